/*
 * Wraps one Audience Network banner view and keeps it loading. Construction starts a load at once,
 * and the SDK calls back into this same object as its ad listener. Each load sets the state to
 * LOADING. Success marks it SUCCESS and shows the view. Failure marks it ERROR, hides the view and
 * schedules another load 30 seconds later, with the retry counter linking the two callbacks.
 */
package com.dorlevan.baseapp.common.admanager.facebook

import android.content.Context
import android.os.Handler
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdListener
import com.facebook.ads.AdView
import com.dorlevan.base.extensions.setGone
import com.dorlevan.base.extensions.setVisible
import com.dorlevan.baseapp.common.admanager.AdManager
import com.dorlevan.baseapp.common.admanager.AdStates
import com.dorlevan.baseapp.common.admanager.interfaces.IBanner

class FacebookBanner(private val context: Context, private val builder: FacebookConfig.Builder) :
    IBanner, AdListener {


    /**
     * Counts retries scheduled since the last success; once it reaches 8, onError schedules no
     * more.
     */
    private var retryCount = 0
    private val adView = AdView(context, builder.getBannerPlacementId(), builder.getAdSize())

    private var state: AdStates = AdStates.LOADING

    init {
        loadAd()
    }


    /**
     * Returns the builder's refresh interval, which is -1 when it was never set.
     */
    override fun getAdId(): Int {
        return builder.getRefreshInterval()
    }


    override fun getView(): AdView {
        return adView
    }

    fun loadAd() {
        setState(AdStates.LOADING)
        adView.loadAd(
            adView
                .buildLoadAdConfig()
                .withAdListener(this)
                .build()
        )

    }


    private fun setState(state: AdStates) {
        this.state = state
        AdManager.logDebug("Facebook - Banner - AdStatus : $state")
    }

    override fun getState(): AdStates {
        return state
    }

    override fun onAdLoaded(ad: Ad?) {
        AdManager.logDebug("Facebook - Banner - onAdLoaded")
        setState(AdStates.SUCCESS)
        adView.setVisible()
        // Resetting the counter gives the next run of failures a fresh set of 8 retries.
        retryCount = 0
    }

    override fun onError(ad: Ad?, error: AdError?) {


        AdManager.logDebug("Facebook - Banner - onError : ${error?.errorCode} - ${error?.errorMessage}")
        setState(AdStates.ERROR)
        adView.setGone()

        // Retry loading up to 8 times, 30 seconds apart
        if (retryCount < 8) {
            retryCount++
            Handler().postDelayed({
                loadAd()
            }, 30000L)
        }


    }

    override fun onAdClicked(ad: Ad?) {

    }

    override fun onLoggingImpression(ad: Ad?) {

    }


}
