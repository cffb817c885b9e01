/*
 * Keeps one Audience Network interstitial loaded and ready to show. The constructor starts a load,
 * failures retry every 15 seconds up to 8 times, and each dismissal starts a fresh load, so
 * another ad is prepared after every showing. The object is its own SDK listener, so its state
 * changes only through these callbacks and loadAd. show displays an ad only when the SDK reports
 * one loaded, and returns whether it did.
 */
package com.dorlevan.baseapp.common.admanager.facebook

import android.content.Context
import android.os.Handler
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.InterstitialAd
import com.facebook.ads.InterstitialAdListener
import com.dorlevan.baseapp.common.admanager.AdManager
import com.dorlevan.baseapp.common.admanager.AdStates
import com.dorlevan.baseapp.common.admanager.interfaces.IInterstitial

class FacebookInterstitial(private val context: Context, private val builder: FacebookConfig.Builder) : IInterstitial, InterstitialAdListener {





    /**
     * Retries scheduled since the last successful load; onError compares it against 8.
     */
    private var retryCount = 0


    private val interstitialAd = InterstitialAd(context, builder.getInterstitialPlacementId())

    private var state: AdStates = AdStates.LOADING

    init {
        loadAd()
    }


    override fun getAdId(): Int {
        return builder.getRefreshInterval()
    }


    fun loadAd() {
        setState(AdStates.LOADING)
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(this).build())
    }


    private fun setState(state: AdStates) {
        this.state = state
        AdManager.logDebug("Facebook - Interstitial - AdStatus : $state")
    }

    override fun getState(): AdStates {
        return state
    }


    override fun onInterstitialDisplayed(ad: Ad?) {
    }

    override fun onAdLoaded(ad: Ad?) {
        AdManager.logDebug("Facebook - Interstitial - onAdLoaded")
        setState(AdStates.SUCCESS)
        retryCount = 0
    }

    override fun onError(ad: Ad, error: AdError?) {
        AdManager.logDebug("Facebook - Interstitial - onError : ${error?.errorCode} - ${error?.errorMessage}")
        setState(AdStates.ERROR)
        // Retry loading up to 8 times, 15 seconds apart
        if (retryCount < 8) {
            retryCount++
            Handler().postDelayed({
                loadAd()
            }, 15000L)
        }
    }

    override fun onAdClicked(ad: Ad?) {

    }

    /**
     * Starts the next load as soon as the shown ad is closed, which sets the state back to
     * LOADING.
     */
    override fun onInterstitialDismissed(ad: Ad?) {
        AdManager.logDebug("Facebook - Interstitial - dismissed")
        loadAd()
    }

    override fun onLoggingImpression(ad: Ad?) {
    }

    /**
     * Returns true only when an ad was loaded and show was called; otherwise it just logs and
     * returns false.
     */
    override fun show(): Boolean {
        if (interstitialAd.isAdLoaded){
            AdManager.logDebug("Facebook - Interstitial - isLoaded (show)")
            interstitialAd.show()
            return true
        }else{
            AdManager.logDebug("Facebook - Interstitial - isNotLoaded (show)")

            return false
        }


    }


}
