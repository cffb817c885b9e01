/*
 * Starts the Audience Network SDK and, once it reports success, creates one ad unit for each
 * placement type whose id was set on the builder. initialize hands initFacebook a callback, and
 * that callback fills the four unit fields and records the outcome in initialized. The getters
 * therefore return null until the callback has run, and for any type without a placement id. Each
 * created unit begins loading in its own constructor, so creating it already sends requests. The
 * Builder holds the placement ids and options, and every unit it produces shares it by reference.
 */
package com.dorlevan.baseapp.common.admanager.facebook

import android.content.Context
import com.facebook.ads.AdSettings
import com.facebook.ads.AdSize
import com.facebook.ads.AudienceNetworkAds
import com.dorlevan.baseapp.common.admanager.AdManager
import com.dorlevan.baseapp.common.admanager.interfaces.IBanner
import com.dorlevan.baseapp.common.admanager.interfaces.IInterstitial
import com.dorlevan.baseapp.common.admanager.interfaces.INative
import com.dorlevan.baseapp.common.admanager.interfaces.INetwork
import com.dorlevan.baseapp.common.admanager.interfaces.IRewarded

/**
 * Audience Network entry point. Without a builder, initialize does nothing and isInitialized stays
 * null.
 */
class FacebookConfig(private val builder: Builder? = null) : INetwork {

    /**
     * Has three values: null before the SDK callback arrives (and always without a builder), true
     * on success, and false when the SDK failed to start.
     */
    private var initialized: Boolean? = null
    private var banner: IBanner? = null
    private var interstitial: IInterstitial? = null
    private var rewarded: IRewarded? = null
    private var nativeAd: INative? = null


    override fun getInterstitial(): IInterstitial? {
        return interstitial
    }

    override fun getNetworkId(): Int {
        // Reports the builder's refresh interval, falling back to -1 when there is no builder.
        return builder?.getRefreshInterval() ?: -1
    }

    override fun initialize(context: Context) {
        if (builder != null) {
            // The lambda runs synchronously when the SDK is already up, and otherwise later from
            // the SDK init listener, so isInitialized can still be null right after initialize
            // returns.
            initFacebook(context) {
                if (it) {
                    if (builder.getBannerPlacementId() != null) {
                        banner = FacebookBanner(context, builder)
                    }
                    if (builder.getInterstitialPlacementId() != null) {
                        interstitial = FacebookInterstitial(context, builder)
                    }
                    if (builder.getRewardedPlacementId() != null) {
                        rewarded = FacebookRewarded(context, builder)
                    }
                    if (builder.getNativePlacementId() != null) {
                        nativeAd = FacebookNative(context, builder)
                    }
                    initialized=true
                } else {
                    initialized=false
                }
            }
        }


    }

    override fun getNative(): INative? {
        return nativeAd
    }

    override fun getBanner(): IBanner? {
        return banner
    }

    override fun getRewarded(): IRewarded? {
        return rewarded
    }


    override fun isInitialized(): Boolean? {
        return initialized
    }


    /**
     * Turns on SDK debugging and adds a test device when AdManager reports ads enabled. It then
     * reports success straight away if the SDK is already initialized, or else starts
     * initialization and passes the listener's isSuccess flag to function.
     */
    fun initFacebook(context: Context?, function: (Boolean) -> Unit) {

        if (AdManager.isAdsEnabled()) {
            AdSettings.turnOnSDKDebugger(context)
            AdSettings.addTestDevice("YOUR_TEST_DEVICE_HASH");
        }
        if (AudienceNetworkAds.isInitialized(context)) {

            function.invoke(true)
        } else {
            AudienceNetworkAds
                .buildInitSettings(context)
                .withInitListener {
                    function.invoke(it.isSuccess)
                }
                .initialize()
        }
    }

    /**
     * Fluent settings holder: each setter stores its value and returns the same builder, so calls
     * can be chained before build.
     */
    class Builder {
        private var bannerPlacementId: String? = null
        private var interstitialPlacementId: String? = null
        private var rewardedPlacementId: String? = null
        private var nativePlacementId: String? = null
        private var sourceTag: String = "MA"
        private var adSize: AdSize = AdSize.BANNER_HEIGHT_50
        /**
         * -1 means no value was set; getRefreshInterval returns it unchanged.
         */
        private var refreshInterval: Int = -1


        fun getBannerPlacementId(): String? {
            return bannerPlacementId
        }

        fun getAdSize(): AdSize {
            return adSize
        }

        fun getInterstitialPlacementId(): String? {
            return interstitialPlacementId
        }

        fun getNativePlacementId(): String? {
            return nativePlacementId
        }

        fun getRewardedPlacementId(): String? {
            return rewardedPlacementId
        }


        fun getRefreshInterval(): Int {
            return refreshInterval
        }

        fun setBannerPlacementId(bannerPlacementId: String?): Builder {
            this.bannerPlacementId = bannerPlacementId
            return this
        }

        fun setInterstitialPlacementId(interstitialPlacementId: String?): Builder {
            this.interstitialPlacementId = interstitialPlacementId
            return this
        }

        fun setNativePlacementId(nativePlacementId: String?): Builder {
            this.nativePlacementId = nativePlacementId
            return this
        }

        fun setRewardedPlacementId(rewardedPlacementId: String?): Builder {
            this.rewardedPlacementId = rewardedPlacementId
            return this
        }


        /**
         * A null argument is ignored and the earlier value is kept, e.g. setRefreshInterval(30)
         * followed by setRefreshInterval(null) leaves 30.
         */
        fun setRefreshInterval(refreshInterval: Int?): Builder {
            if (refreshInterval != null) {
                this.refreshInterval = refreshInterval
            }
            return this
        }

        /**
         * The new config keeps this builder, so setters called after build still change what
         * initialize and the ad units read.
         */
        fun build(): FacebookConfig {
            return FacebookConfig(this)

        }

    }

}
