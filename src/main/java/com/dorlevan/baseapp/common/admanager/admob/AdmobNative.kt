/*
 * Loads AdMob unified native ads on demand through an RxJava Observable and caches them for later
 * calls. Nothing loads at construction. Each subscription to getList either replays the cached
 * list, or builds a fresh AdLoader with muted video, asks it for the given number of ads, and
 * emits once the loader stops loading or fails. Every emission hands out the shared cached list.
 * getState consults the most recent loader, which each fresh load replaces.
 */
package com.dorlevan.baseapp.common.admanager.admob

import android.content.Context
import android.os.Bundle
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.dorlevan.baseapp.common.admanager.AdManager
import com.dorlevan.baseapp.common.admanager.AdStates
import com.dorlevan.baseapp.common.admanager.interfaces.INative
import io.reactivex.Observable
import java.util.ArrayList

@Suppress("DEPRECATION")
class AdmobNative(context: Context, builder: AdmobConfig.Builder) : INative {

    /**
     * Grows only through addAll in the load callback and is never cleared here. Once it is
     * non-empty, every later getList returns it.
     */
    private val ads = ArrayList<UnifiedNativeAd>()
    val builder: AdmobConfig.Builder
    val context: Context
    private var state: AdStates
    /**
     * Null until the first subscription to getList builds a loader.
     */
    private var adLoader: AdLoader? = null

    override fun getAdCount(): Int {
        // Returns the builder's count, not the number of cached ads.
        return this.builder.getCount()
    }

    override fun getState(): AdStates {

        // Before any subscription, adLoader is null and the LOADING value set in init is returned.
        if (this.adLoader != null && this.adLoader!!.isLoading)
            this.setState(AdStates.LOADING)

        return this.state
    }

    private fun setState(status : AdStates) {

        this.state = status

        AdManager.logDebug("Admob - Native - AdStatus : $status")
    }

    /**
     * The Observable is cold: this block runs once per subscription, so calling getList without
     * subscribing loads nothing. It never signals onError. A failed load still emits the cached
     * list and then completes.
     */
    override fun getList(count: Int): Observable<List<*>> {

        return Observable.create { emitter ->

            this.setState(AdStates.LOADING)

            if (this.ads.isNotEmpty()) {

                // A cache hit ignores count. For example, 2 cached ads are emitted even for
                // getList(5).
                this.setState(AdStates.SUCCESS)

                emitter.onNext(this.ads)
                emitter.onComplete()

                return@create
            }

            // A buffer for this subscription only, kept separate from the shared cache until
            // loading ends.
            val adsArray = ArrayList<UnifiedNativeAd>()

            val videoOptions = VideoOptions.Builder()
                .setStartMuted(true)

            val options = videoOptions.build()

            val adOptions = NativeAdOptions.Builder()
                .setVideoOptions(options)

            val nativeAdOptions = adOptions.build()

            val adLoaderBuilder = AdLoader.Builder(this.context, this.builder.getNativeId())

            adLoaderBuilder.forUnifiedNativeAd(

                object : UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

                    // Called once per ad. While the loader reports loading, the ad is buffered.
                    // Once loading has ended, the last ad joins the buffer, the buffer is emitted
                    // and the stream completes.
                    override fun onUnifiedNativeAdLoaded(unifiedNativeAd: UnifiedNativeAd) {

                        // Collect ads while the loader is still loading, emit once it is done
                        if (adLoader == null || !adLoader!!.isLoading) {

                            // For example, with count 3: if the loader reports loading during the
                            // first two callbacks, both ads are buffered. The third callback finds
                            // it idle, so adsArray reaches 3 and all three are appended to ads and
                            // emitted.
                            adsArray.add(unifiedNativeAd)

                            AdManager.logDebug("Admob - Native - Success Count : ${adsArray.size}")

                            setState(AdStates.SUCCESS)

                            ads.addAll(adsArray)

                            // The emitted object is ads itself, so subscribers hold the same list
                            // that later loads append to.
                            emitter.onNext(ads)
                            emitter.onComplete()

                        }
                        else {

                            adsArray.add(unifiedNativeAd)
                        }

                    }
                }
            )

            adLoaderBuilder.withNativeAdOptions(nativeAdOptions)

            adLoaderBuilder.withAdListener(object : AdListener() {

                override fun onAdFailedToLoad(errorCode: Int) {

                    AdManager.logDebug("Admob - Native - " +
                            "onAdFailedToLoad : $errorCode")

                    setState(AdStates.ERROR)

                    // Emits whatever is cached, which is an empty list on a first failure.
                    // Subscribers therefore see onComplete, never an error.
                    emitter.onNext(ads)
                    emitter.onComplete()
                }
            })

            // Assigned before loadAds, so the loaded callback checks isLoading on this loader.
            this.adLoader = adLoaderBuilder.build()

            val extras = Bundle()
            extras.putString("max_ad_content_rating", this.builder.getContentRating())

            if (this.builder.isNonPersonalized())
                extras.putString("npa", "1")

            val adRequest = AdRequest.Builder()

            adRequest.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)

            if (AdManager.isAdsEnabled()) {

                adRequest.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
            }

            // Asks the loader for up to count ads in one request.
            this.adLoader?.loadAds(adRequest.build(), count)
        }
    }

    init {

        this.context = context
        this.builder = builder
        this.state = AdStates.LOADING
    }
}
