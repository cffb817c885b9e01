/*
 * Supplies Audience Network native ads through an RxJava Observable and caches loaded ads in a
 * list shared across subscriptions. Each subscription runs the create block anew. If the cache
 * already holds ads, it emits them at once. Otherwise it loads one new native ad and emits the
 * cache once media has downloaded or the load has failed. Each completing path emits one list and
 * then completes, and failures never reach onError.
 */
package com.dorlevan.baseapp.common.admanager.facebook

import android.content.Context
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdListener
import com.dorlevan.baseapp.app.MyApp
import com.dorlevan.baseapp.common.admanager.AdManager
import com.dorlevan.baseapp.common.admanager.AdStates
import com.dorlevan.baseapp.common.admanager.interfaces.INative
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe

class FacebookNative(context: Context, val builder: FacebookConfig.Builder) : INative {


    private var state: AdStates = AdStates.LOADING
    /**
     * Grows by one ad per successful load and is not cleared here, so after the first success
     * every later subscription takes the cached branch.
     */
    private val ads = arrayListOf<Ad>()


    override fun getList(count: Int): Observable<List<*>> {

        return Observable.create(ObservableOnSubscribe<List<*>> {
            setState(AdStates.LOADING)
            // Already loaded ads are emitted again instead of loading a new one
            if (ads.isNotEmpty()) {
                setState(AdStates.SUCCESS)
                it.onNext(ads)
                it.onComplete()
            } else {
                // Built with the application context from MyApp rather than the constructor's
                // context.
                val nativeAd = NativeAd(
                    MyApp.requireContext(),
                    builder.getNativePlacementId()
                )
                val loadAdConfig =
                    nativeAd.buildLoadAdConfig().withAdListener(object : NativeAdListener {
                        // Only logs; emission waits for onMediaDownloaded, so subscribers receive
                        // an ad whose media has finished downloading.
                        override fun onAdLoaded(ad: Ad?) {
                            AdManager.logDebug("Facebook - Native - onAdLoaded")
                        }

                        // Emits the current cache, which is empty on a first-time failure, and
                        // completes, so subscribers see an empty list rather than an error.
                        override fun onError(ad: Ad?, error: AdError?) {
                            AdManager.logDebug(
                                "Facebook - Native - onError : ${error?.errorCode} - ${error?.errorMessage}"
                            )
                            setState(AdStates.ERROR)
                            it.onNext(ads)
                            it.onComplete()
                        }

                        override fun onAdClicked(ad: Ad?) {
                        }

                        override fun onMediaDownloaded(ad: Ad?) {
                            AdManager.logDebug("Facebook - Native - onMediaDownloaded : " + 1)
                            setState(AdStates.SUCCESS)
                            if (ad != null) {
                                ads.add(ad)
                            }
                            it.onNext(ads)
                            it.onComplete()
                        }

                        override fun onLoggingImpression(ad: Ad?) {

                        }
                    }).build()
                nativeAd.loadAd(
                    //configとlistenerを登録
                    loadAdConfig
                )


            }

        })

    }


    override fun getAdCount(): Int {
        return builder.getRefreshInterval()
    }


    private fun setState(state: AdStates) {
        this.state = state
        AdManager.logDebug("Facebook - Native - AdStatus : $state")
    }

    override fun getState(): AdStates {
        return state
    }

}
