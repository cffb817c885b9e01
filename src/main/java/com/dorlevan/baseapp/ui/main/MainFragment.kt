/*
 * Builds the main screen: once navigation is ready it colours the window, pins the banner above
 * the bottom inset, and fills a tab bar and a view pager from the cached tab list. Each tab string
 * adds one tab and one matching page, so tab order and page order stay aligned. The
 * activity-shared view model's loading signal and later resumes trigger banner loads, both using
 * the binding assigned in onNavigationReady. It also wires the share and rate buttons, sets the
 * favourites cache flag from the tab list, and may open a rating dialog based on a stored counter.
 */
package com.dorlevan.baseapp.ui.main

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.hvmobile.kaiju.godzilla.wallpapers.R
import com.dorlevan.base.annotation.SetLayout
import com.dorlevan.base.extensions.buildUtmUrl
import com.dorlevan.base.extensions.addTabLayout
import com.dorlevan.base.extensions.observe
import com.dorlevan.base.extensions.setBottomInsetMargin
import com.dorlevan.base.extensions.toast
import com.dorlevan.base.util.BaseUtils
import com.dorlevan.baseapp.app.MyApp
import com.dorlevan.baseapp.common.admanager.AdManager
import com.dorlevan.baseapp.common.analytics.AnalyticsHelper
import com.dorlevan.baseapp.common.base.BaseFragmentNavigation
import com.dorlevan.baseapp.data.CacheSource
import com.dorlevan.baseapp.data.model.TabType
import com.dorlevan.baseapp.databinding.LayoutRatingDialogBinding
import com.dorlevan.baseapp.databinding.MainFragmentBinding
import com.dorlevan.baseapp.ui.MainVPA
import com.dorlevan.baseapp.ui.MainViewModel
import com.dorlevan.baseapp.ui.tabs.categories.CategoriesFragment
import com.dorlevan.baseapp.ui.tabs.collections.CollectionsFragment
import com.dorlevan.baseapp.ui.tabs.favorites.FavoritesFragment
import com.dorlevan.baseapp.ui.tabs.home.HomeFragment
import com.dorlevan.baseapp.ui.tabs.market.MarketFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import timber.log.Timber

@SetLayout(R.layout.main_fragment)
class MainFragment : BaseFragmentNavigation() {
    /**
     * Koin's sharedViewModel scopes this to the host activity, so sibling screens see the same
     * loading state.
     */
    private val viewModel by sharedViewModel<MainViewModel>()
    private lateinit var binding: MainFragmentBinding
    /**
     * The first resume skips the banner; each later resume reloads it and assumes binding was
     * already assigned in onNavigationReady, since reading an unset lateinit throws.
     */
    private var firstResume = true

    override fun onResume() {
        super.onResume()
        if (firstResume)
            firstResume = false
        else
            AdManager.showBanner(binding.banner)

    }

    override fun onNavigationReady() {

        // If the fragment is not attached to an activity, window is null and the background change
        // is skipped.
        val window = activity?.window
        window?.run {
            val color = ContextCompat.getColor(
                requireContext(),
                R.color.home_tab_background
            )
            val colorDrawable = ColorDrawable(color)
            setBackgroundDrawable(colorDrawable)
        }


        binding = getBinding<MainFragmentBinding>()
        binding.banner.setBottomInsetMargin()


        // Only a true emission loads the banner; false and null are ignored.
        observe(viewModel.loading) {
            if (it == true)
                AdManager.showBanner(binding.banner)
        }

        // A tab and its page are always added together, so tab i and page i match; a string that
        // matches no TabType adds neither, and a repeated string adds the pair twice.
        val fragments = arrayListOf<Fragment>()
        val tabs = CacheSource.app?.tabs
        if (tabs != null)
            tabs.forEach {
                when (it) {
                    TabType.LATEST.toString() -> {
                        binding.tabs.addTab(
                            binding.tabs.newTab()
                                .setText(R.string.latest)
                        )
                        fragments.add(HomeFragment.newInstance())
                    }
                    TabType.CATEGORY.toString() -> {
                        binding.tabs.addTab(
                            binding.tabs.newTab()
                                .setText(R.string.categories)
                        )
                        fragments.add(CategoriesFragment.newInstance())
                    }
                    TabType.COLLECTION.toString() -> {
                        binding.tabs.addTab(
                            binding.tabs.newTab()
                                .setText(R.string.collections)
                        )
                        fragments.add(CollectionsFragment.newInstance())
                    }
                    TabType.RECOMMENDED.toString() -> {
                        binding.tabs.addTab(
                            binding.tabs.newTab()
                                .setText(R.string.recomended)
                        )
                        fragments.add(MarketFragment.newInstance())
                    }
                    TabType.FAVORITE.toString() -> {
                        binding.tabs.addTab(
                            binding.tabs.newTab()
                                .setText(R.string.favorites)
                        )
                        fragments.add(FavoritesFragment.newInstance())
                    }
                }
            }
        else {
            binding.tabs.addTab(
                binding.tabs.newTab()
                    .setText(R.string.latest)
            )
            fragments.add(HomeFragment.newInstance())
            binding.tabs.addTab(
                binding.tabs.newTab()
                    .setText(R.string.favorites)
            )
            fragments.add(FavoritesFragment.newInstance())
        }

        // The connectivity check only warns with a toast; setup goes on offline.
        if (!BaseUtils.network.isConnected(MyApp.requireContext())) {
            context?.run {
                toast("No internet connection!", Toast.LENGTH_LONG)
            }
        }

        // Example: tabs ["LATEST", "CATEGORY"] gives false, and an empty list also gives false; a
        // missing list gives true, matching the fallback that includes Favorites.
        CacheSource.enabled =
            if (tabs != null) tabs.contains(TabType.FAVORITE.toString()) else true

        val adapter = MainVPA(childFragmentManager, fragments)
        binding.viewPager.adapter = adapter
        // The limit equals the tab count, so with 4 tabs all 4 pages stay in memory instead of
        // being rebuilt while swiping.
        binding.viewPager.offscreenPageLimit = binding.tabs.tabCount
        binding.viewPager.addTabLayout(binding.tabs)


        // The shared body holds the app name, a download prompt and the store link, which
        // buildUtmUrl tags with the source "godzilla" and the label "share_app".
        binding.shareThisApp.setOnClickListener {
            BaseUtils.social.shareText(
                context,
                subject = getString(R.string.app_name),
                body = "${getString(R.string.app_name)}\n\nDownload Now!\n\n${
                    "https://play.google.com/store/apps/details?id=com.hvmobile.kaiju.godzilla.wallpapers".buildUtmUrl(
                        "godzilla",
                        "share_app"
                    )
                }"
            )
        }
        // Opens the same store listing, tagged with "rate_app" instead of "share_app".
        binding.rateThisApp.setOnClickListener {
            BaseUtils.social.openMarketPageWithParams(
                context,
                "com.hvmobile.kaiju.godzilla.wallpapers",
                "godzilla",
                "rate_app"
            )
        }
        // Any failure while reading the counter or building the dialog is logged instead of
        // escaping onNavigationReady.
        try {
            // Ask for a rating once the stored rate counter reaches 3
            if (CacheSource.rateCount == 3) {
                // The check is exact equality, so a counter of 4 or more does not open the dialog.
                showRateDialog()
            }
        } catch (ex: Exception) {
            Timber.e(ex)
        }
    }

    /**
     * Returns quietly when the fragment is detached; otherwise shows a dialog that cannot be
     * dismissed without pressing OK.
     */
    private fun showRateDialog() {
        val ctx = context ?: return
        val ratingBinding = LayoutRatingDialogBinding.inflate(LayoutInflater.from(ctx))
        val alertDialog = AlertDialog.Builder(ctx).apply {
            setView(ratingBinding.root)
            setCancelable(false)
            setTitle("Rate this app")
            setMessage("if you like this app please rate it.")
            // The rating is logged as a string; a rating of 4 or 5 opens the store page, and 3 or
            // below only shows a thank-you toast.
            setPositiveButton("OK") { _, _ ->
                val rating = ratingBinding.smileRating.rating
                AnalyticsHelper.analyticsManager.logEventWithParams("app_rated") { put("rate_value", "$rating") }

                if (rating > 3) {
                    BaseUtils.social.openMarketPage(
                        context,
                        "com.hvmobile.kaiju.godzilla.wallpapers"
                    )
                } else
                    ctx.toast("Thank you for feedback!")
            }
        }.create()
        alertDialog.show()
        // AlertDialog creates its buttons only when shown, so the button is disabled after show()
        // rather than in the builder.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false
        // The OK button stays disabled until the user picks a rating
        ratingBinding.smileRating.setOnRatingSelectedListener { _, _ ->
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = true
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


}
