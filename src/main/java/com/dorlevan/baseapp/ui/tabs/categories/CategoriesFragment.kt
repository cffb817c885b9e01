/*
 * Shows the category list in a two-column grid. onNavigationReady fetches the binding and sets up
 * the list and its shared adapter, and onFirstVisible then hands the view model to the state view
 * so the data loads. binding is lateinit, so onFirstVisible must run after onNavigationReady.
 */
package com.dorlevan.baseapp.ui.tabs.categories

import android.os.Bundle
import com.hvmobile.kaiju.godzilla.wallpapers.R
import com.dorlevan.base.annotation.SetLayout
import com.dorlevan.base.extensions.dpToPx
import com.dorlevan.base.extensions.setBottomInsetPadding
import com.dorlevan.base.library.recyclerview.setVerticalGridLayoutManager
import com.dorlevan.baseapp.common.base.BaseFragmentNavigation
import com.dorlevan.baseapp.databinding.LayoutListBinding
import com.dorlevan.baseapp.ui.ItemRVA
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@SetLayout(R.layout.layout_list)
class CategoriesFragment : BaseFragmentNavigation() {
    private val viewModel by viewModel<CategoriesFragmentViewModel>()
    private val adapter: ItemRVA by inject()

    private lateinit var binding: LayoutListBinding

    override fun onFirstVisible() {
        // Setting the listener makes the state view ask the view model for page 1 at once.
        binding.stateview.setOnLoadListener(viewModel)
    }

    override fun onNavigationReady() {
        binding = getBinding<LayoutListBinding>()

        binding.recyclerview.setBottomInsetPadding(100.dpToPx)
        // Hands the adapter this fragment's NavController.
        adapter.navController = getNavController()
        binding.recyclerview.setVerticalGridLayoutManager(2)
        binding.recyclerview.adapter = adapter
    }

    companion object {
        fun newInstance() = CategoriesFragment()
    }
}
