/*
 * Keeps one AdMob interstitial loaded and ready to show. Construction starts the first load, and
 * closing a shown ad starts the next one. A failed load is retried after 15 seconds, up to 8 times
 * per failure streak. The listener moves the state from LOADING to SUCCESS or ERROR. show()
 * displays only an ad the SDK already reports as loaded, and returns whether it did.
 */
package com.dorlevan.baseapp.common.admanager.admob

import android.content.Context
import android.os.Bundle
import android.os.Handler
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.dorlevan.baseapp.common.admanager.AdManager
import com.dorlevan.baseapp.common.admanager.AdStates
import com.dorlevan.baseapp.common.admanager.interfaces.IInterstitial
import java.util.concurrent.TimeUnit

class AdmobInterstitial(context: Context, builder: AdmobConfig.Builder) : IInterstitial {

    private val interstitialAd: InterstitialAd
    /**
     * Counts consecutive failures. Only onAdLoaded clears it; a close does not.
     */
    private var retryCount = 0
    private val builder: AdmobConfig.Builder
    private val context: Context
    private var state : AdStates

    override fun getAdId(): Int {
        return this.builder.getCount()
    }

    private fun loadAd() {

        this.setState(AdStates.LOADING)

        val extras       = Bundle()
        extras.putString("max_ad_content_rating", this.builder.getContentRating())

        if (this.builder.isNonPersonalized())
            extras.putString("npa", "1")

        val adRequest    = AdRequest.Builder()

        adRequest.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)

        // When AdManager.isAdsEnabled() returns true, the request carries the fixed test device
        // id.
        if (AdManager.isAdsEnabled()) {

            adRequest.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
        }

        this.interstitialAd.loadAd(adRequest.build())
    }

    private fun setState(status: AdStates) {

        this.state = status

        AdManager.logDebug("Admob - Interstitial - AdStatus : $status")
    }

    override fun getState(): AdStates {

        // A request in flight overrides the stored state with LOADING. Otherwise the last state
        // set by the listener is returned.
        if (this.interstitialAd.isLoading)
            this.setState(AdStates.LOADING)

        return this.state
    }

    /**
     * Nothing is loaded from here. When no ad is ready, the method logs whether a request is in
     * flight and returns false, and the caller must try again later. The state is not changed
     * either, so it reads SUCCESS until onAdClosed starts the next load.
     */
    override fun show() : Boolean {

        if (this.interstitialAd.isLoaded) {

            AdManager.logDebug("Admob - Interstitial - isLoaded (show)")

            this.interstitialAd.show()

            return true
        }

        if (this.interstitialAd.isLoading) {

            AdManager.logDebug("Admob - Interstitial - isLoading")
        }
        else {

            AdManager.logDebug("Admob - Interstitial - other")
        }

        return false
    }

    init {

        this.context     = context
        this.builder     = builder
        this.interstitialAd = InterstitialAd(context)
        this.state       = AdStates.LOADING

        // The unit id is read once here, after any useTestIds call in AdmobConfig.initialize.
        this.interstitialAd.adUnitId = builder.getInterstitialId()

        // Set before the loadAd call at the end of init, so the first result is received.
        this.interstitialAd.adListener = object : AdListener() {

            override fun onAdClosed() {

                super.onAdClosed()

                AdManager.logDebug("Admob - Interstitial - onAdClosed")

                // Reloading on close keeps an ad ready for the next show call.
                loadAd()
            }

            override fun onAdFailedToLoad(errorCode: Int) {

                super.onAdFailedToLoad(errorCode)

                AdManager.logDebug("Admob - Interstitial - " +
                        "onAdFailedToLoad : $errorCode")

                setState(AdStates.ERROR)

                // Retry a limited number of times after a delay
                if (retryCount < 8) {

                    // With the cap at 8 and a 15 s delay, steady failure is retried 8 times over 2
                    // minutes. After that the state stays ERROR and show() keeps returning false.
                    // Handler() posts to the looper of the thread running this callback.
                    retryCount++

                    Handler().postDelayed(
                        this@AdmobInterstitial::loadAd, TimeUnit.SECONDS.toMillis(15))
                }
            }

            override fun onAdLoaded() {

                super.onAdLoaded()

                AdManager.logDebug("Admob - Interstitial - onAdLoaded")

                setState(AdStates.SUCCESS)

                retryCount = 0
            }
        }

        loadAd()
    }
}
