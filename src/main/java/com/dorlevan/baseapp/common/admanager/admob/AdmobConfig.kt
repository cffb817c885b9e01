/*
 * Holds the AdMob network's settings in a nested Builder and turns them into ad objects when
 * initialize runs. Builder.build passes itself to the private constructor. initialize then starts
 * the Mobile Ads SDK, optionally swaps in test unit ids, and creates a banner, interstitial,
 * rewarded or native object only for a format whose unit id is non-null. All of these objects
 * receive the same Builder instance and read their ids, count, content rating and personalization
 * flag from it. Each getter returns null until initialize has created the matching object.
 */
package com.dorlevan.baseapp.common.admanager.admob

import android.content.Context
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.MobileAds
import com.dorlevan.baseapp.common.admanager.AdManager
import com.dorlevan.baseapp.common.admanager.interfaces.IBanner
import com.dorlevan.baseapp.common.admanager.interfaces.IInterstitial
import com.dorlevan.baseapp.common.admanager.interfaces.INative
import com.dorlevan.baseapp.common.admanager.interfaces.INetwork
import com.dorlevan.baseapp.common.admanager.interfaces.IRewarded

/**
 * The AdMob network. It is configured through Builder, and its ad objects exist only after
 * initialize has run.
 */
@Suppress("DEPRECATION")
class AdmobConfig : INetwork {

    /**
     * Every field is nullable. The public constructor sets all of them to null, and only the
     * builder constructor fills in builder.
     */
    private var builder         : Builder?
    private var banner          : IBanner?
    private var interstitial    : IInterstitial?
    private var rewarded        : IRewarded?
    private var nativeAd        : INative?
    private var initialized     : Boolean?

    override fun getNetworkId(): Int {

        // Gives -1 both when there is no builder and when setCount never received a non-null
        // value, because Builder starts _count at -1.
        return this.builder?.getCount() ?: -1
    }

    override fun getBanner(): IBanner? {

        return this.banner
    }

    override fun getInterstitial(): IInterstitial? {

        return this.interstitial
    }

    override fun getRewarded(): IRewarded? {

        return this.rewarded
    }

    override fun getNative(): INative? {

        return this.nativeAd
    }

    /**
     * Stays null until initialize runs with a builder. It is never set to false.
     */
    override fun isInitialized(): Boolean? {
        return this.initialized
    }

    override fun initialize(context: Context) {

        // Without a builder, initialize does nothing and every ad getter keeps returning null.
        if (this.builder != null) {

            // Copied to a local so the rest of the block works with a non-null Builder.
            val builder: Builder = this.builder!!

            MobileAds.initialize(context, builder.getAppId())

            // Test ids are swapped in here, before any ad object exists. Banner and interstitial
            // read their ids in their constructors and so pick these up. Rewarded reads its id on
            // every load, and native on every getList.
            if (AdManager.isAdsEnabled())
                builder.useTestIds()

            // Each format is created only if its id is set. For example, a builder given only
            // setBannerId yields a banner, while getInterstitial, getRewarded and getNative keep
            // returning null.
            if (builder.getBannerId() != null) {

                // Constructing AdmobBanner, and likewise AdmobInterstitial, starts a load
                // immediately.
                this.banner = AdmobBanner(context, builder)
            }

            if (builder.getInterstitialId() != null) {

                this.interstitial = AdmobInterstitial(context, builder)
            }

            if (builder.getRewardedId() != null) {

                this.rewarded = AdmobRewarded(context, builder)
            }

            if (builder.getNativeId() != null) {

                this.nativeAd = AdmobNative(context, builder)
            }

            this.initialized = true
        }
    }

    /**
     * Every setter returns the same Builder, so calls can be chained. build hands this very
     * instance to the network and then to every ad object, so a setter called later changes what
     * they read on their next load.
     */
    class Builder {

        private var _appId: String?             = null
        private var _bannerId: String?          = null
        private var _interstitialId: String?    = null
        private var _rewardedId: String?        = null
        private var _nativeId: String?          = null
        private var _nonPersonalized    : Boolean = false
        /**
         * Sent as max_ad_content_rating in every request made by the ad objects.
         */
        private var _contentRating      : String = "MA"
        private var _bannerSize         : AdSize
        /**
         * The default of -1 is what getCount, getNetworkId and every getAdId return until setCount
         * receives a value.
         */
        private var _count              : Int

        fun setAppId(value: String?) : Builder {

            this._appId = value
            return this
        }

        fun setBannerId(value: String?) : Builder {

            this._bannerId = value
            return this
        }

        fun setBannerSize(bannerType: AdSize) : Builder {
            this._bannerSize = bannerType
            return this
        }

        fun setInterstitialId(value: String?) : Builder {

            this._interstitialId = value
            return this
        }

        fun setNativeId(value: String?) : Builder {

            this._nativeId = value
            return this
        }

        fun setRewardedId(value: String?) : Builder {

            this._rewardedId = value
            return this
        }

        /**
         * A null argument keeps the current count rather than clearing it. For example,
         * setCount(5).setCount(null) leaves 5.
         */
        fun setCount(value: Int?) : Builder {

            if (value != null)
                this._count = value

            return this
        }

        fun getAppId() : String? {
            return this._appId
        }

        fun getBannerId() : String? {
            return this._bannerId
        }

        fun getInterstitialId() : String? {
            return this._interstitialId
        }

        fun getRewardedId() : String? {
            return this._rewardedId
        }

        fun getNativeId() : String? {
            return this._nativeId
        }

        fun isNonPersonalized() : Boolean {
            return this._nonPersonalized
        }

        fun getContentRating() : String {
            return this._contentRating
        }

        fun getBannerSize() : AdSize {
            return this._bannerSize
        }

        fun getCount() : Int {
            return this._count
        }

        // Replaces every configured ad unit id with the matching AdMob test unit id
        fun useTestIds()  {

            // Only ids that are already set get replaced. A format left null stays null and is
            // still skipped by initialize.
            if (this._bannerId != null)
                _bannerId = "ca-app-pub-3940256099942544/6300978111"

            if (this._interstitialId != null)
                _interstitialId = "ca-app-pub-3940256099942544/1033173712"

            if (this._rewardedId != null)
                _rewardedId = "ca-app-pub-3940256099942544/5224354917"

            if (this._nativeId != null)
                _nativeId = "ca-app-pub-3940256099942544/2247696110"
        }

        fun build() : AdmobConfig {

            // Passes this same Builder object, which the new network stores as it is.
            return AdmobConfig(this)
        }

        init {
            // Banners use SMART_BANNER unless setBannerSize chooses another size.
            _bannerSize = AdSize.SMART_BANNER
            _count = -1
        }
    }
    
    /**
     * Creates a network with no builder. Calling initialize on it does nothing, and isInitialized
     * stays null.
     */
    constructor() {

        this.builder        = null
        this.banner         = null
        this.nativeAd       = null
        this.interstitial   = null
        this.rewarded       = null
        this.initialized    = null
    }

    /**
     * Delegates to the public constructor first so every field starts null, then stores the
     * builder. Builder.build is the caller.
     */
    private constructor(builder: Builder) : this() {

        this.builder = builder

        this.initialized = null
        this.nativeAd = null
    }
}
