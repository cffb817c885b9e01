/*
 * Keeps one Audience Network rewarded video loaded and pays out through a callback supplied at
 * show time. Loading starts in the constructor, failures retry every 15 seconds up to 8 times, and
 * closing the video schedules a reload one second later. show stores the caller's callback and
 * onRewardedVideoCompleted invokes it, so the reward runs only if the viewer reaches completion.
 */
package com.dorlevan.baseapp.common.admanager.facebook

import android.content.Context
import android.os.Handler
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.RewardedVideoAd
import com.facebook.ads.RewardedVideoAdListener
import com.dorlevan.baseapp.common.admanager.AdManager
import com.dorlevan.baseapp.common.admanager.AdStates
import com.dorlevan.baseapp.common.admanager.interfaces.IRewarded

class FacebookRewarded(private val context: Context, private val builder: FacebookConfig.Builder) : IRewarded, RewardedVideoAdListener {





    /**
     * Retries scheduled since the last success; onAdLoaded resets it.
     */
    private var retryCount = 0

    /**
     * Set by show just before the video is displayed and read by onRewardedVideoCompleted.
     */
    private var rewardCallback: (() -> Unit)? = null

    private val rewardedVideoAd = RewardedVideoAd(context, builder.getRewardedPlacementId())

    private var state: AdStates = AdStates.LOADING

    init {
        loadAd()
    }


    override fun getAdId(): Int {
        return builder.getRefreshInterval()
    }


    fun loadAd() {
        setState(AdStates.LOADING)
        rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig().withAdListener(this).build())
    }


    private fun setState(state: AdStates) {
        this.state = state
        AdManager.logDebug("Facebook - Rewarded - AdStatus : $state")
    }

    override fun getState(): AdStates {
        return state
    }

    override fun onAdLoaded(ad: Ad?) {
        AdManager.logDebug("Facebook - Rewarded - onAdLoaded")
        setState(AdStates.SUCCESS)
        retryCount = 0
    }

    override fun onError(ad: Ad?, error: AdError?) {

        AdManager.logDebug("Facebook - Rewarded - onError : ${error?.errorCode} - ${error?.errorMessage}")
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

    override fun onLoggingImpression(ad: Ad?) {
    }

    /**
     * Reloads one second after closing rather than immediately, through a Handler on the calling
     * thread's Looper.
     */
    override fun onRewardedVideoClosed() {
        AdManager.logDebug("Facebook - Rewarded - closed")
        Handler().postDelayed({
            loadAd()
        }, 1000L)
    }

    override fun onRewardedVideoCompleted() {
        rewardCallback?.invoke()
        AdManager.logDebug("Facebook - Rewarded - completed")

    }

    /**
     * The callback is stored before show so it is already in place when the completion event
     * arrives; false means nothing was stored or shown.
     */
    override fun show(onComplete: () -> Unit): Boolean {
        if (rewardedVideoAd.isAdLoaded){
            AdManager.logDebug("Facebook - Rewarded - isLoaded (show)")
            rewardCallback = onComplete
            rewardedVideoAd.show()
            return true
        }else{
            AdManager.logDebug("Facebook - Rewarded - isNotLoaded (show)")

            return false
        }


    }


}
