/*
 * A RecyclerView adapter that mixes recommended apps, images, tags and AdMob or Facebook native
 * ads, and adds an optional loading footer after the data items. showProgress drives the footer:
 * getItemCount adds a slot for it, getItemViewType maps that slot to type 0, onBindViewHolder
 * skips it, and onLoadingStateChanged sends insert or remove notifications when it flips.
 * getItemViewType maps each model class to view types 1 to 5, and onCreateViewHolder maps them
 * back to holders, so both tables must change together. Holders bind their model through data
 * binding and wire clicks to navController navigation, the market page or ad registration.
 */
package com.dorlevan.baseapp.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import com.facebook.ads.AdOptionsView
import com.facebook.ads.NativeAd
import com.futuremind.recyclerviewfastscroll.SectionTitleProvider
import com.hvmobile.kaiju.godzilla.wallpapers.R
import com.dorlevan.base.databinding.ItemPagingProgressBinding
import com.dorlevan.base.extensions.setGone
import com.dorlevan.base.extensions.setVisible
import com.dorlevan.base.library.recyclerview.RVAdapter
import com.dorlevan.base.library.recyclerview.RVHolder
import com.dorlevan.base.library.recyclerview.RVListener
import com.dorlevan.base.library.recyclerview.RVModel
import com.dorlevan.base.util.BaseUtils
import com.dorlevan.baseapp.common.analytics.AnalyticsHelper
import com.dorlevan.baseapp.data.model.AdAdmob
import com.dorlevan.baseapp.data.model.AdFacebook
import com.dorlevan.baseapp.data.model.Image
import com.dorlevan.baseapp.data.model.Recommended
import com.dorlevan.baseapp.data.model.Tag
import com.dorlevan.baseapp.databinding.ItemAdAdmobBinding
import com.dorlevan.baseapp.databinding.ItemAdFacebookBinding
import com.dorlevan.baseapp.databinding.ItemCategoryBinding
import com.dorlevan.baseapp.databinding.ItemImageBinding
import com.dorlevan.baseapp.databinding.ItemMarketBinding
import com.dorlevan.baseapp.databinding.LayoutAdFacebookBinding
import com.dorlevan.baseapp.ui.detail.DetailFragmentDirections
import com.dorlevan.baseapp.ui.imagelist.ImageListFragmentDirections

class ItemRVA(
        var navController: NavController? = null) : RVAdapter<RVModel>(null, null), SectionTitleProvider {

    /**
     * Starts true, so the footer shows before any loading state is reported.
     */
    private var showProgress = true

    /**
     * Items of the same class match on one key field. Mixed or other classes fall back to the base
     * comparison.
     */
    override fun areItemsTheSame(oldItem: RVModel, newItem: RVModel): Boolean {
        return when {
            oldItem is Image && newItem is Image -> {
                oldItem.name == newItem.name
            }
            oldItem is Recommended && newItem is Recommended -> {
                oldItem.packageName == newItem.packageName
            }
            oldItem is Tag && newItem is Tag -> {
                oldItem.name == newItem.name
            }
            oldItem is AdAdmob && newItem is AdAdmob -> {
                // Two AdAdmob items match when both headline and body of nativeAd are equal. Two
                // null nativeAds also match.
                oldItem.nativeAd?.headline == newItem.nativeAd?.headline &&
                        oldItem.nativeAd?.body == newItem.nativeAd?.body
            }
            else -> super.areItemsTheSame(oldItem, newItem)
        }
    }

    /**
     * The notification must come before showProgress changes. Example: with 10 items and the
     * footer shown, itemCount is 11, and stopping removes position 10. When loading starts,
     * itemCount is still 10, so the footer is inserted at 10.
     */
    override fun onLoadingStateChanged(loading: Boolean) {
        if (loading != showProgress) {
            if (showProgress) {
                notifyItemRemoved(itemCount - 1)
            } else {
                notifyItemInserted(itemCount)
            }
            showProgress = loading
        }
    }

    override fun getSpanSize(position: Int, spanCount: Int): Int {
        // The footer and non-ad items take one span, and ads take the full row. The footer test
        // comes first, so getItem is never called for the footer slot.
        return if (isProgressPosition(position) || !isAdItem(position)) 1 else spanCount
    }

    override fun hasLoadingFooter() = showProgress

    override fun onBindViewHolder(holder: RVHolder<RVModel, *>, position: Int) {
        // The footer holder has no model to bind.
        if (!isProgressPosition(position)) super.onBindViewHolder(holder, position)
    }

    /**
     * -1 when there is no footer, which matches no real position.
     */
    fun getProgressPosition() = if (showProgress) itemCount - 1 else -1

    fun isProgressPosition(position: Int) = showProgress && position == getProgressPosition()

    /**
     * Expects a data position, not the footer slot.
     */
    fun isAdItem(position: Int): Boolean {
        val item = getItem(position)
        return item is AdAdmob || item is AdFacebook
    }

    /**
     * getItemViewType returns -1 for unknown models, which reaches the else branch and throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RVHolder<RVModel, *> {
        return when (viewType) {
            0 -> {
                EmptyViewHolder(inflateBinding(parent, R.layout.item_paging_progress))
            }
            1 -> {
                MarketViewHolder(inflateBinding(parent, R.layout.item_market))
            }
            2 -> {
                ImageViewHolder(inflateBinding(parent, R.layout.item_image))
            }
            3 -> {
                TagViewHolder(inflateBinding(parent, R.layout.item_category))
            }
            4 -> {
                AdAdmobViewHolder(inflateBinding(parent, R.layout.item_ad_admob))
            }
            5 -> {
                AdFacebookViewHolder(inflateBinding(parent, R.layout.item_ad_facebook))
            }
            else -> throw IllegalArgumentException("Invalid viewType : $viewType")
        }
    }

    inner class EmptyViewHolder(
        binding: ItemPagingProgressBinding
    ) : RVHolder<RVModel, ItemPagingProgressBinding>(binding) {
        override fun bind(items: List<RVModel>, position: Int, listener: RVListener?) {
        }
    }

    inner class MarketViewHolder(
        binding: ItemMarketBinding
    ) : RVHolder<RVModel, ItemMarketBinding>(binding) {
        override fun bind(items: List<RVModel>, position: Int, listener: RVListener?) {
            // Each cast depends on getItemViewType having routed this model class to this holder.
            val item = items[position] as Recommended
            binding.recommended = item
            binding.root.setOnClickListener {
                AnalyticsHelper.analyticsManager.logEventWithParams("open_market") {
                    this["package_name"] = item.packageName
                }
                BaseUtils.social.openMarketPageWithParams(it.context, item.packageName,
                    "godzilla",
                    "recommended",
                    item.name)
            }
        }
    }

    inner class ImageViewHolder(
        binding: ItemImageBinding
    ) : RVHolder<RVModel, ItemImageBinding>(binding) {
        override fun bind(items: List<RVModel>, position: Int, listener: RVListener?) {
            val item = items[position] as Image
            binding.image = item
            binding.container.setOnClickListener {
                // If adapterPosition is out of range, for example -1 after the item is removed, it
                // is clamped to 0. If item 0 is not an Image, the name passed on is null.
                val index = adapterPosition.let { index ->
                    if (index < 0 || index >= itemCount) 0 else index
                }
                val current = items[index] as? Image
                // Every Image in adapter order goes to the detail screen, and current's name marks
                // the one to open.
                val images = items.filterIsInstance<Image>()
                navController?.navigate(DetailFragmentDirections.actionToDetail(
                        images.toTypedArray(),  current?.name
                ))
            }
        }
    }

    inner class TagViewHolder(
        binding: ItemCategoryBinding
    ) : RVHolder<RVModel, ItemCategoryBinding>(binding) {
        override fun bind(items: List<RVModel>, position: Int, listener: RVListener?) {
            val item = items[position] as Tag
            binding.category = item
            binding.root.setOnClickListener {
                // True only when appKeys is non-null and contains "godzilla"; null appKeys gives
                // false.
                val godzilla = item.appKeys?.contains("godzilla") == true
                navController?.navigate(ImageListFragmentDirections.actionToImageList(
                        item.name,
                        item.packageName,
                        godzilla
                ))
            }
        }
    }

    inner class AdAdmobViewHolder(
        binding: ItemAdAdmobBinding
    ) : RVHolder<RVModel, ItemAdAdmobBinding>(binding) {
        override fun bind(items: List<RVModel>, position: Int, listener: RVListener?) {
            val item = items[position] as AdAdmob
            binding.admob = item
            // Visibility is set both ways because a recycled holder may have been hidden for an
            // earlier item with no ad.
            item.nativeAd?.also {
                binding.nativeAd.setVisible()
                binding.nativeAd.setNativeAd(it)
            } ?: binding.nativeAd.setGone()
        }
    }

    inner class AdFacebookViewHolder(
        binding: ItemAdFacebookBinding
    ) : RVHolder<RVModel, ItemAdFacebookBinding>(binding) {
        override fun bind(items: List<RVModel>, position: Int, listener: RVListener?) {
            val item = items[position] as AdFacebook
            // The layout is rebuilt only for a non-null ad.
            binding.ad = item.nativeAd
            item.nativeAd?.also {
                bindFacebookAd(binding, it)
            }
        }
    }

    private fun bindFacebookAd(binding: ItemAdFacebookBinding, ad: NativeAd) {
        // Clears any earlier registration of this ad before it is registered with the new views
        // below.
        ad.unregisterView()

        // Create native UI using the ad metadata.

        val inflater = LayoutInflater.from(binding.root.context)
        // Not attached on inflation, so it can be added after the container is cleared.
        val adView: LayoutAdFacebookBinding = LayoutAdFacebookBinding.inflate(inflater, binding.nativeAdContainer, false)
        // A recycled holder still shows its earlier ad's layout, which this one replaces.
        binding.nativeAdContainer.removeAllViews()
        binding.nativeAdContainer.addView(adView.root)

        // Add the AdOptionsView
        val adChoicesContainer = adView.adChoicesContainer
        val adOptionsView = AdOptionsView(adView.root.context, ad, binding.nativeAdContainer)
        // Cleared first so only one options view is shown.
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)

        // Set the Text.
        adView.nativeAdTitle.setText(ad.getAdvertiserName())
        adView.nativeAdBody.setText(ad.getAdBodyText())
        adView.nativeAdSocialContext.setText(ad.getAdSocialContext())

        // INVISIBLE keeps the button's space, so the layout does not shift when there is no call
        // to action.
        adView.callToAction.setVisibility(if (ad.hasCallToAction()) View.VISIBLE else View.INVISIBLE)
        adView.callToAction.setText(ad.getAdCallToAction())
        adView.nativeAdSponsoredLabel.setText(ad.sponsoredTranslation)

        // Create a list of clickable views
        val clickableViews = ArrayList<View>()
        // Only the title and the button are clickable; the media and icon views are passed
        // separately below.
        clickableViews.add(adView.nativeAdTitle)
        clickableViews.add(adView.callToAction)

        // Register the Title and CTA button to listen for clicks.
        ad.registerViewForInteraction(
                adView.root,
                adView.nativeAdMedia,
                adView.nativeAdIcon,
                clickableViews)
    }

    /**
     * Gives the fast-scroll bubble letter for Tags, upper-cased. Tag names must be non-empty,
     * because first() throws otherwise. Other items, and the loading footer, show no letter.
     */
    override fun getSectionTitle(position: Int): String {
        return when (val item = getItems().getOrNull(position)) {
            is Tag -> {
                item.name.first().toUpperCase().toString()
            }
            else -> {
                ""
            }
        }
    }

    override fun getItemCount(): Int {
        // One extra slot for the footer, which has no backing item.
        return if (showProgress) super.getItemCount() + 1 else super.getItemCount()
    }

    /**
     * The footer is checked first. Example: with 5 items and the footer, position 5 gives 0, and
     * an Image at position 2 gives 2.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            isProgressPosition(position) -> 0
            else -> {
                when (getItem(position)) {
                    is Recommended -> 1
                    is Image -> 2
                    is Tag -> 3
                    is AdAdmob -> 4
                    is AdFacebook -> 5
                    else -> -1
                }
            }
        }
    }
}
