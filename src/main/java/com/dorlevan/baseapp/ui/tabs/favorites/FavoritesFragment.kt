/*
 * Shows the cached favorites in a three-column grid. onNavigationReady takes the layout binding,
 * pads the bottom of the list by 100 dp, sets up the grid and gives the injected adapter the
 * navigation controller. Each onResume then pushes CacheSource.favorites into the state view, so
 * the list is reloaded every time the tab comes back into view.
 */
package com.dorlevan.baseapp.ui.tabs.favorites

import android.os.Bundle
import com.hvmobile.kaiju.godzilla.wallpapers.R
import com.dorlevan.base.annotation.SetLayout
import com.dorlevan.base.extensions.dpToPx
import com.dorlevan.base.extensions.setBottomPadding
import com.dorlevan.base.library.recyclerview.setVerticalGridLayoutManager
import com.dorlevan.baseapp.common.base.BaseFragmentNavigation
import com.dorlevan.baseapp.data.CacheSource
import com.dorlevan.baseapp.databinding.LayoutListBinding
import com.dorlevan.baseapp.ui.ItemRVA
import org.koin.android.ext.android.inject

@SetLayout(R.layout.layout_list)
class FavoritesFragment : BaseFragmentNavigation() {
    companion object {
        /**
         * The bundle is left empty, so the new fragment has no arguments.
         */
        fun newInstance(): FavoritesFragment {
            val fragment = FavoritesFragment()
            val bundle = Bundle().apply { }
            // Arguments are only attached when something was put into the bundle
            if (!bundle.isEmpty) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    /**
     * Assigned only in onNavigationReady, so onResume expects that callback to have run first;
     * reading it earlier throws.
     */
    lateinit var binding: LayoutListBinding

    private val adapter: ItemRVA by inject()

    override fun onResume() {
        super.onResume()
        val liveList = CacheSource.favorites
        // A null favorites cache leaves the state view as it was.
        liveList?.let {
            binding.stateview.setData(liveList, true)
        }
    }

    override fun onNavigationReady() {

        binding = getBinding<LayoutListBinding>()
        binding.recyclerview.setBottomPadding(100.dpToPx)
        binding.recyclerview.setVerticalGridLayoutManager(3)
        adapter.navController = getNavController()
        binding.recyclerview.adapter = adapter

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
