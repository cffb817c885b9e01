/*
 * Fragment that shows a one-column list whose content comes from MarketFragmentViewModel through
 * the layout's state view. onNavigationReady must run before onFirstVisible, because the latter
 * reads binding, a lateinit set only in the former, which also hands the adapter its nav
 * controller.
 */
package com.dorlevan.baseapp.ui.tabs.market

import android.os.Bundle
import com.hvmobile.kaiju.godzilla.wallpapers.R
import com.dorlevan.base.annotation.SetLayout
import com.dorlevan.base.extensions.dpToPx
import com.dorlevan.base.extensions.setBottomInsetPadding
import com.dorlevan.base.library.recyclerview.setVerticalGridLayoutManager
import com.dorlevan.baseapp.common.base.BaseFragmentNavigation
import com.dorlevan.baseapp.databinding.LayoutListBinding
import com.dorlevan.baseapp.ui.ItemRVA
import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.getViewModel

@SetLayout(R.layout.layout_list)
class MarketFragment : BaseFragmentNavigation() {

    lateinit var binding: LayoutListBinding
    /**
     * LazyThreadSafetyMode.NONE skips locking, so both values must first be read on one thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<MarketFragmentViewModel>() }
    private val adapter by lazy(LazyThreadSafetyMode.NONE) { get<ItemRVA>() }

    override fun onFirstVisible() {
        // From here on, loads are driven by the state view calling the view model's onLoad.
        binding.stateview.setOnLoadListener(viewModel)
    }

    override fun onNavigationReady() {
        binding = getBinding<LayoutListBinding>().also {
            it.recyclerview.setBottomInsetPadding(100.dpToPx)
            adapter.navController = getNavController()
            // A span count of 1 gives a single column.
            it.recyclerview.setVerticalGridLayoutManager(1)
            it.recyclerview.adapter = adapter
        }
    }

    companion object {
        fun newInstance(): MarketFragment {
            // Built reflectively through the no-argument constructor.
            return MarketFragment::class.java.newInstance().apply {
                val bundle = Bundle()
                if (!bundle.isEmpty) {
                    arguments = bundle
                }
            }
        }
    }
}
