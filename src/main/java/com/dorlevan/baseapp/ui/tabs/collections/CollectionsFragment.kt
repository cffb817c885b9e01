/*
 * Shows the stored collections as a two-column grid, with the view model acting as the state
 * view's load listener. onNavigationReady assigns the binding and wires the adapter, grid and fast
 * scroller. onFirstVisible then hooks loading to the state view, so it depends on the binding
 * already being set.
 */
package com.dorlevan.baseapp.ui.tabs.collections

import android.os.Bundle
import com.hvmobile.kaiju.godzilla.wallpapers.R
import com.dorlevan.base.annotation.SetLayout
import com.dorlevan.base.extensions.dpToPx
import com.dorlevan.base.extensions.setBottomInsetPadding
import com.dorlevan.base.extensions.setVisible
import com.dorlevan.base.library.recyclerview.setVerticalGridLayoutManager
import com.dorlevan.baseapp.common.base.BaseFragmentNavigation
import com.dorlevan.baseapp.databinding.LayoutListBinding
import com.dorlevan.baseapp.ui.ItemRVA
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import kotlin.LazyThreadSafetyMode

@SetLayout(R.layout.layout_list)
class CollectionsFragment : BaseFragmentNavigation() {
    private val viewModel by viewModel<CollectionsFragmentViewModel>()

    /**
     * Resolved on first access without locking.
     */
    private val adapter: ItemRVA by inject(mode = LazyThreadSafetyMode.NONE)

    /**
     * Assigned in onNavigationReady; reading it before then throws, since the field is lateinit.
     */
    private lateinit var binding: LayoutListBinding

    override fun onFirstVisible() {
        binding.stateview.setOnLoadListener(viewModel)
    }

    override fun onNavigationReady() {
        binding = getBinding<LayoutListBinding>()

        binding.recyclerview.setBottomInsetPadding(100.dpToPx)
        // Handed to the adapter before it is attached to the list.
        adapter.navController = getNavController()
        // Two items per row.
        binding.recyclerview.setVerticalGridLayoutManager(2)
        binding.recyclerview.adapter = adapter
        binding.fastscroll.setRecyclerView(binding.recyclerview)
        binding.fastscroll.setVisible()
    }

    companion object {
        fun newInstance(): CollectionsFragment =
            CollectionsFragment::class.java.newInstance().apply {
                val bundle = Bundle()
                if (!bundle.isEmpty) {
                    arguments = bundle
                }
            }
    }
}
