/*
 * Builds the ad layout in code at construction. The row holds an icon, a vertical
 * headline-and-body column and a button, all inside the SDK's ad view, which is told which view
 * shows each asset. setNativeAd fills those views from the ad and then passes the ad to the ad
 * view.
 */
package com.dorlevan.baseapp.common.admanager

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView

/**
 * Shows an AdMob native ad in item_ad_admob: icon, headline, body and call to action, registered
 * with the SDK's UnifiedNativeAdView so clicks and impressions reach the ad.
 */
@Suppress("DEPRECATION")
class TemplateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val adView = UnifiedNativeAdView(context)
    private val icon = ImageView(context)
    private val headline = TextView(context)
    private val body = TextView(context)
    private val callToAction = Button(context)

    init {
        // This converts 48 density-independent pixels to pixels. For example, at density 3 the
        // icon is 144 px square.
        val iconSize = (48 * resources.displayMetrics.density).toInt()
        val texts = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(headline)
            addView(body)
        }
        val row = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            addView(icon, LinearLayout.LayoutParams(iconSize, iconSize))
            // Zero width with weight 1 lets the text column take whatever space the icon and
            // button leave.
            addView(texts, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            addView(callToAction)
        }
        adView.addView(row)
        adView.iconView = icon
        adView.headlineView = headline
        adView.bodyView = body
        adView.callToActionView = callToAction
        addView(adView)
    }

    fun setNativeAd(nativeAd: UnifiedNativeAd) {
        headline.text = nativeAd.headline
        body.text = nativeAd.body
        callToAction.text = nativeAd.callToAction
        // An ad without an icon clears the image.
        icon.setImageDrawable(nativeAd.icon?.drawable)
        // The ad is handed to the ad view last, after its text and icon are already in the
        // registered views.
        adView.setNativeAd(nativeAd)
    }
}
