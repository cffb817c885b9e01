/*
 * Wraps an AdMob AdView that starts loading as soon as it is constructed and records the outcome
 * in an AdStates value. The init block configures the view from the shared builder, attaches a
 * listener and calls loadAd. The listener then sets SUCCESS or ERROR, calls setVisible or setGone
 * on the view, and schedules delayed retries after a failure. getState can replace the stored
 * value with LOADING while the view reports a request in flight.
 */
package com.dorlevan.baseapp.common.admanager.admob

import android.content.Context
import android.os.Bundle
import android.os.Handler
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.dorlevan.base.extensions.setGone
import com.dorlevan.base.extensions.setVisible
import com.dorlevan.baseapp.common.admanager.AdManager
import com.dorlevan.baseapp.common.admanager.AdStates
import com.dorlevan.baseapp.common.admanager.interfaces.IBanner
import java.util.concurrent.TimeUnit

@Suppress("DEPRECATION")
class AdmobBanner(context: Context, builder: AdmobConfig.Builder) : IBanner {

    private val adView : AdView
    /**
     * Counts consecutive failed loads. onAdLoaded resets it to zero, so the retry cap applies to
     * each failure streak.
     */
    private var retryCount = 0
    private val builder: AdmobConfig.Builder
    private val context: Context
    private var state: AdStates

    /**
     * Reads the shared builder's count, so every ad object built from the same builder reports the
     * same id.
     */
    override fun getAdId(): Int {
        return this.builder.getCount()
    }

    override fun getView(): AdView {
        return this.adView
    }

    override fun getState(): AdStates {

        // This only ever moves the state to LOADING. A finished request keeps whatever state the
        // listener last set.
        if (this.adView.isLoading())
            this.setState(AdStates.LOADING)

        return this.state
    }

    private fun loadAd() {
        this.setState(AdStates.LOADING)

        val extras       = Bundle()
        extras.putString("max_ad_content_rating", this.builder.getContentRating())

        if (this.builder.isNonPersonalized())
            extras.putString("npa", "1")

        val adRequest    = AdRequest.Builder()

        adRequest.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)


        // When AdManager.isAdsEnabled() returns true, the request is also tagged with the fixed
        // test device id.
        if (AdManager.isAdsEnabled()) {

            adRequest.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
        }

        this.adView.loadAd(adRequest.build())
    }

    private fun setState(status: AdStates) {

        this.state = status

        AdManager.logDebug("Admob - Banner - AdStatus : $status")
    }

    init {

        this.context     = context
        this.builder     = builder
        this.adView      = AdView(context)
        this.state       = AdStates.LOADING

        // The unit id is read only once, here. It reflects ids swapped in by useTestIds, because
        // AdmobConfig.initialize calls that before building this object.
        this.adView.adUnitId = builder.getBannerId()
        this.adView.setAdSize(builder.getBannerSize())

        // The listener is attached before the loadAd call at the end of init, so the result of the
        // first request reaches it.
        adView.adListener = object : AdListener() {

            override fun onAdFailedToLoad(errorCode: Int) {

                super.onAdFailedToLoad(errorCode)

                AdManager.logDebug("Admob - Banner - " +
                        "onAdFailedToLoad : $errorCode - counter : $retryCount")

                setState(AdStates.ERROR)

                adView.setGone()

                // Retry a limited number of times after a delay
                if (retryCount < 8) {

                    // With the cap at 8 and a 30 s delay, a banner that keeps failing is retried 8
                    // times over about 4 minutes, then stays in ERROR with the view hidden.
                    // Handler() posts to the looper of the thread running this callback.
                    retryCount++

                    Handler().postDelayed(
                        this@AdmobBanner::loadAd, TimeUnit.SECONDS.toMillis(30))
                }
            }

            override fun onAdLoaded() {

                super.onAdLoaded()

                AdManager.logDebug("Admob - Banner - onAdLoaded")

                setState(AdStates.SUCCESS)

                adView.setVisible()

                // Resetting here gives a later failure streak a full 8 retries again.
                retryCount = 0
            }
        }

        loadAd()
    }
}
