/*
 * Shows a three-column grid of images for one tag, along with a back button, an optional market
 * link and a bottom banner. onNavigationReady reads the arguments and gives ImageListViewModel the
 * data-source flag and the tag query. It also links the injected ItemRVA to the nav controller and
 * the grid, and makes the view model the state view's load listener. When shuffling is enabled,
 * native ads are mixed into the items once content is shown.
 */
package com.dorlevan.baseapp.ui.imagelist

import com.hvmobile.kaiju.godzilla.wallpapers.R
import com.dorlevan.base.annotation.SetLayout
import com.dorlevan.base.extensions.dpToPx
import com.dorlevan.base.extensions.setBottomInsetMargin
import com.dorlevan.base.extensions.setBottomInsetPadding
import com.dorlevan.base.extensions.setVisible
import com.dorlevan.base.library.recyclerview.setVerticalGridLayoutManager
import com.dorlevan.base.util.BaseUtils
import com.dorlevan.baseapp.common.admanager.AdManager
import com.dorlevan.baseapp.common.analytics.AnalyticsHelper
import com.dorlevan.baseapp.common.base.BaseFragmentNavigation
import com.dorlevan.baseapp.common.constant.Config
import com.dorlevan.baseapp.databinding.ImageListFragmentBinding
import com.dorlevan.baseapp.ui.ItemRVA
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

@SetLayout(R.layout.image_list_fragment)
class ImageListFragment : BaseFragmentNavigation() {

    private lateinit var binding: ImageListFragmentBinding

    private val imageViewModel: ImageListViewModel by viewModel()
    private val itemAdapter by inject<ItemRVA>()

    override fun onNavigationReady() {
        binding = getBinding<ImageListFragmentBinding>()
        binding.banner.setBottomInsetMargin()
        binding.content.recyclerview.setBottomInsetPadding(100.dpToPx)

        val bundle = arguments
        // Without arguments, tagName falls back to empty, tagPackageName to null and isDataFromDB
        // to false.
        val args = bundle?.let { ImageListFragmentArgs.fromBundle(it) }
        val tagName: String = args?.tagName ?: ""
        val tagPackageName: String? = args?.tagPackageName
        val isDataFromDB: Boolean = args?.isDataFromDB ?: false
        // Both the source flag and the query are set before the state view is handed the view
        // model as its load listener below.
        imageViewModel.setDataFromDB(isDataFromDB)
        imageViewModel.query = tagName

        binding.toolbarTitle.text = tagName

        // The injected adapter receives this fragment's nav controller before it is attached to
        // the grid.
        itemAdapter.navController = getNavController()
        binding.content.recyclerview.setVerticalGridLayoutManager(3)
        binding.content.recyclerview.adapter = itemAdapter
        binding.content.stateview.setOnLoadListener(imageViewModel)
        binding.imgBack.setOnClickListener { activity?.onBackPressed() }

        // The market button shows only when the tag has a package name. Tapping it logs an
        // analytics event with that name and opens its store page.
        if (!tagPackageName.isNullOrEmpty()) {
            binding.market.setVisible()
            binding.market.setOnClickListener {
                AnalyticsHelper.analyticsManager.logEventWithParams("open_market_from_category") {
                    put("package_name", tagPackageName)
                }
                BaseUtils.social.openMarketPageWithParams(context, tagPackageName, "godzilla", "collection", tagPackageName)
            }
        }

        if (Config.IS_SHUFFLE_ENABLED) {
            // Mixes native ads into the adapter's items once the content is ready
            binding.content.stateview.setOnContentListener {
                // A copy of the current items goes to applyNativeList, and its callback replaces
                // the adapter's contents with the list that includes ads.
                AdManager.applyNativeList(itemAdapter.copyItems(), true, true) {
                    itemAdapter.replaceItems(it)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // binding must already be assigned in onNavigationReady; reading the lateinit field before
        // that throws.
        AdManager.showBanner(binding.banner)
    }
}
