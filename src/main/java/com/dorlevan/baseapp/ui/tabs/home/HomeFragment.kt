/*
 * Loads items for a three-column grid through HomeFragmentViewModel and mixes native ads into
 * them. onNavigationReady sets up the list and registers the observers. Each result is also
 * published to the shared MainViewModel's models, and whenever the shared loading flag becomes
 * true, ads are applied to a copy of the adapter items, which then replaces the adapter's list.
 * onFirstVisible connects the state view's load requests to the view model, so it needs the
 * binding from onNavigationReady.
 */
package com.dorlevan.baseapp.ui.tabs.home

import android.os.Bundle
import com.hvmobile.kaiju.godzilla.wallpapers.R
import com.dorlevan.base.annotation.SetLayout
import com.dorlevan.base.extensions.dpToPx
import com.dorlevan.base.extensions.observe
import com.dorlevan.base.extensions.setBottomPadding
import com.dorlevan.base.library.recyclerview.setVerticalGridLayoutManager
import com.dorlevan.baseapp.common.admanager.AdManager
import com.dorlevan.baseapp.common.base.BaseFragmentNavigation
import com.dorlevan.baseapp.common.constant.Config
import com.dorlevan.baseapp.databinding.LayoutListBinding
import com.dorlevan.baseapp.ui.ItemRVA
import com.dorlevan.baseapp.ui.MainViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@SetLayout(R.layout.layout_list)
class HomeFragment : BaseFragmentNavigation() {
    companion object {
        fun newInstance(): HomeFragment {
            val fragment = HomeFragment()
            val bundle = Bundle().apply {

            }
            // Arguments are only attached when something was put into the bundle
            if (!bundle.isEmpty) {
                fragment.arguments = bundle
            }
            return fragment
        }
    }

    lateinit var binding: LayoutListBinding
    /**
     * Scoped to this fragment, while sharedViewModel is shared through the hosting activity.
     */
    private val viewModel by viewModel<HomeFragmentViewModel>()
    private val sharedViewModel by sharedViewModel<MainViewModel>()
    private val adapter: ItemRVA by inject()

    override fun onFirstVisible() {

        binding.stateview.setOnLoadListener(viewModel)
    }


    override fun onNavigationReady() {



        binding = getBinding<LayoutListBinding>()

        binding.recyclerview.setBottomPadding(100.dpToPx)
        binding.recyclerview.setVerticalGridLayoutManager(3)
        adapter.navController = getNavController()
        // The adapter's whole list is swapped by replaceItems, and diffing and change animations
        // are turned off for those swaps.
        adapter.disableDiffUtil()
        binding.recyclerview.itemAnimator = null
        binding.recyclerview.adapter = adapter
        // With shuffling enabled, showing content also re-applies ads, with restartCount set.
        if (Config.IS_SHUFFLE_ENABLED) {
            binding.stateview.setOnContentListener {
                // Mix native ads into the current adapter items.
                AdManager.applyNativeList(adapter.copyItems(), true, restartCount = true) { list ->
                    adapter.replaceItems(list)
                }
            }

        }

        observe(viewModel.results) {
            // Puts the results in the shared view model so code outside this fragment can read
            // them.
            sharedViewModel.models.value = it
            // This loading observer is registered inside the results observer, so it only starts
            // once a result has arrived; it replaces the one an earlier result registered.
            sharedViewModel.loading.removeObservers(this)
            observe(sharedViewModel.loading) {
                if (it == true) {
                    // Mix native ads into the current adapter items.
                    AdManager.applyNativeList(adapter.copyItems()) { list ->
                        adapter.replaceItems(list)
                    }

                }
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
