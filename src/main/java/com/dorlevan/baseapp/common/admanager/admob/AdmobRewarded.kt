/*
 * Wraps the AdMob rewarded video instance. Construction attaches a listener and starts the first
 * load, and closing a shown ad starts the next one. A failed load is retried every 15 seconds, up
 * to 8 times in a row. show(onComplete) plays a loaded ad and stores the callback, which the
 * listener invokes when the SDK grants the reward. Unlike the banner and interstitial, getState
 * returns the stored value without asking the SDK whether a load is in progress.
 */
package com.dorlevan.baseapp.common.admanager.admob

import android.content.Context
import android.os.Bundle
import android.os.Handler
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.reward.RewardItem
import com.google.android.gms.ads.reward.RewardedVideoAd
import com.google.android.gms.ads.reward.RewardedVideoAdListener
import com.dorlevan.baseapp.common.admanager.AdManager
import com.dorlevan.baseapp.common.admanager.AdStates
import com.dorlevan.baseapp.common.admanager.interfaces.IRewarded
import java.util.concurrent.TimeUnit

class AdmobRewarded(context: Context, builder: AdmobConfig.Builder) : IRewarded {

    /**
     * Every use goes through a null check or a safe call.
     */
    private var rewardedAd : RewardedVideoAd?
    private var retryCount = 0
    private val builder: AdmobConfig.Builder
    private val context: Context
    private var state: AdStates
    /**
     * Not cleared after it is invoked. Only the next show that returns true replaces it.
     */
    private var callback: (() -> Unit)? = null

    /**
     * The callback is kept only when a loaded ad is shown. Otherwise show() returns false and
     * onComplete is never stored.
     */
    override fun show(onComplete: () -> Unit): Boolean {

        if (this.rewardedAd != null && this.rewardedAd!!.isLoaded) {

            AdManager.logDebug("Admob - Rewarded - isLoaded (show)")

            // Stored before show() so that a reward granted during playback finds it.
            this.callback = onComplete

            this.rewardedAd?.show()

            return true
        }

        return false
    }

    override fun getAdId(): Int {
        return this.builder.getCount()
    }

    /**
     * Reads LOADING from init or loadAd until a listener callback sets SUCCESS or ERROR.
     */
    override fun getState(): AdStates {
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


        if (AdManager.isAdsEnabled()) {

            adRequest.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
        }

        // The unit id is read from the builder on every load, so it reflects test ids from
        // useTestIds and any later setRewardedId.
        this.rewardedAd?.loadAd(this.builder.getRewardedId(), adRequest.build())
    }

    private fun setState(status: AdStates) {

        this.state = status

        AdManager.logDebug("Admob - Rewarded - AdStatus : $status")
    }

    init {

        this.context     = context
        this.builder     = builder
        this.state       = AdStates.LOADING
        this.rewardedAd  = MobileAds.getRewardedVideoAdInstance(context)

        // Attached before the this.loadAd call at the end of init, so the first result is
        // received.
        rewardedAd?.rewardedVideoAdListener = object : RewardedVideoAdListener {

            override fun onRewardedVideoAdClosed() {

                AdManager.logDebug("Admob - Rewarded - onRewardedVideoAdClosed")

                // The close reloads whether or not a reward was granted, which puts the state back
                // to LOADING.
                loadAd()
            }

            // These playback events are ignored. Only load, close, reward and failure change the
            // state or trigger the callback.
            override fun onRewardedVideoCompleted() {}

            override fun onRewardedVideoAdOpened() {}

            override fun onRewardedVideoAdLeftApplication() { }

            override fun onRewardedVideoAdLoaded() {

                AdManager.logDebug("Admob - Rewarded - onRewardedVideoAdLoaded")

                setState(AdStates.SUCCESS)

                // Resetting here gives a later failure streak the full 8 retries.
                retryCount = 0
            }

            override fun onRewarded(item: RewardItem?) {

                AdManager.logDebug("Admob - Rewarded - onRewarded")

                // The reward is delivered here, not on close, so closing early without a reward
                // never calls onComplete.
                this@AdmobRewarded.callback?.invoke()
            }

            override fun onRewardedVideoAdFailedToLoad(errorCode: Int) {

                AdManager.logDebug("Admob - Rewarded - " +
                        "onRewardedVideoAdFailedToLoad : $errorCode")

                setState(AdStates.ERROR)

                // Retry a limited number of times after a delay
                if (retryCount < 8) {

                    // With the cap at 8 and a 15 s delay, steady failure is retried 8 times over 2
                    // minutes, then the state stays ERROR. Handler() posts to the looper of the
                    // thread running this callback.
                    retryCount++

                    Handler().postDelayed(
                        this@AdmobRewarded::loadAd, TimeUnit.SECONDS.toMillis(15))
                }
            }

            override fun onRewardedVideoStarted() {}

        }

        this.loadAd()
    }
}
