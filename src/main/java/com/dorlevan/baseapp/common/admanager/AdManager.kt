/*
 * Keeps one configured set of ad networks and decides which network's banner, interstitial, native
 * or rewarded ad to serve next. Builder gathers the networks and the limits, and build() stores
 * itself here and starts each network. Each selection method groups the networks' ad units by load
 * state, prefers SUCCESS over LOADING, then picks the group with the smallest key. applyNativeList
 * takes native ads from that group and spreads them through a list of Image items at
 * interval/offset positions. Until build() runs, these calls return null or false, do nothing, or
 * pass the list through unchanged.
 */
package com.dorlevan.baseapp.common.admanager

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.facebook.ads.NativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.dorlevan.base.extensions.observableZip2
import com.dorlevan.base.library.recyclerview.RVModel
import com.dorlevan.baseapp.common.admanager.interfaces.IBanner
import com.dorlevan.baseapp.common.admanager.interfaces.IInterstitial
import com.dorlevan.baseapp.common.admanager.interfaces.INative
import com.dorlevan.baseapp.common.admanager.interfaces.INetwork
import com.dorlevan.baseapp.common.admanager.interfaces.IRewarded
import com.dorlevan.baseapp.data.model.AdAdmob
import com.dorlevan.baseapp.data.model.AdFacebook
import com.dorlevan.baseapp.data.model.Image
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.concurrent.timer
import timber.log.Timber

object AdManager {

    /**
     * Set only by Builder.build(); every public call reads the configuration through it.
     */
    private var builder: Builder? = null

    private fun setBuilder(builder: Builder) {
        this.builder = builder
    }

    /**
     * Chooses which limit showInterstitial compares against: firstInterstitialLimit before any
     * show, repeatInterstitialLimit after.
     */
    private var interstitialShown: Boolean = false
    /**
     * Counts showInterstitial calls since the last show; it restarts at 1, not 0, after a show.
     */
    private var interstitialCount: Int = 1

    fun applyNativeList(list: List<RVModel>?, resetAds: Boolean = false, restartCount: Boolean = false, items: (List<RVModel>?) -> Unit) {
        // Null when nothing is configured or no network has a native unit in SUCCESS or LOADING;
        // otherwise one observable per unit, with null ads dropped.
        val observables = nextNativeAds()?.map { it.getList().map { ads -> ads.filterNotNull() } }

        if (observables == null) {
            // Without native sources the caller still gets its items, shuffled only when
            // restartCount is set.
            items(if (restartCount) list?.shuffled() else list)
            return
        }

        // One source is subscribed directly; two are zipped so both ad lists arrive together.
        if (observables.size == 1) {
            observables.first().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<List<Any>> {
                    override fun onNext(ads: List<Any>) {
                        if (ads.isNotEmpty()) {
                            // resetAds goes into insertAdsIntoList's restartCount parameter, so it
                            // decides the shuffling of the image list there; restartCount here
                            // only affects the fallback paths.
                            items(insertAdsIntoList(list, ads, resetAds))
                        } else {
                            items(if (restartCount) list?.shuffled() else list)
                        }
                    }

                    // Errors fall back to the plain list so the caller's callback still runs.
                    override fun onError(e: Throwable) {
                        items(if (restartCount) list?.shuffled() else list)
                    }

                    override fun onComplete() {}

                    override fun onSubscribe(d: Disposable) {}
                })
        } else if (observables.size == 2) {
            observableZip2(observables[0], observables[1]).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<Pair<List<Any>, List<Any>>> {
                    override fun onNext(pairAds: Pair<List<Any>, List<Any>>) {
                        // The first source's ads come before the second's, so they fill the
                        // earlier ad slots.
                        val adsList = pairAds.first + pairAds.second
                        if (adsList.isNotEmpty()) {
                            items(insertAdsIntoList(list, adsList, resetAds))
                        } else {
                            items(if (restartCount) list?.shuffled() else list)
                        }
                    }

                    override fun onError(e: Throwable) {
                        items(if (restartCount) list?.shuffled() else list)
                    }

                    override fun onComplete() {}

                    override fun onSubscribe(d: Disposable) {}
                })
        }
    }

    private fun attachView(viewGroup: ViewGroup, view: View) {
        // A View can have only one parent, and addView throws IllegalStateException otherwise, so
        // the view is first removed from wherever it was shown before.
        val parent = view.parent as? ViewGroup
        parent?.removeAllViews()
        viewGroup.removeAllViews()
        // Only FrameLayout and LinearLayout get centred wrap-content params; other containers keep
        // the view's current params.
        if (viewGroup is FrameLayout) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.gravity = Gravity.CENTER_HORIZONTAL
            view.layoutParams = params
        } else if (viewGroup is LinearLayout) {
            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.gravity = Gravity.CENTER_HORIZONTAL
            view.layoutParams = params
        }
        viewGroup.addView(view)
    }

    /**
     * Stepping 0.5 after a SUCCESS pick returns each banner twice before moving on: index 0 and
     * 0.5 both give element 0, and 1.0 gives element 1. LOADING picks step by 1.
     */
    private var bannerIndex = 0f

    fun nextBanner(): IBanner? {
        return builder?.let { builder ->
            val banners = builder.networks.mapNotNull { it.getBanner() }.groupBy { it.getState() }

            // Successful banners are grouped by ad id and the group with the smallest id wins; the
            // index then rotates among the networks sharing that id.
            if (!banners[AdStates.SUCCESS]?.groupBy { it.getAdId() }.isNullOrEmpty()) {
                val groupBy = banners[AdStates.SUCCESS]?.groupBy { it.getAdId() }
                val list = groupBy?.get(groupBy.toSortedMap(compareBy { it }).firstKey())
                list?.get(bannerIndex.toInt() % list.size).also {
                    bannerIndex += 0.5f
                }
            } else {
                // When nothing has loaded yet, a still-loading banner is returned so its view can
                // be attached early.
                if (!banners[AdStates.LOADING]?.groupBy { it.getAdId() }.isNullOrEmpty()) {
                    val groupBy = banners[AdStates.LOADING]?.groupBy { it.getAdId() }
                    val list = groupBy?.get(groupBy.toSortedMap(compareBy { it }).firstKey())
                    list?.get(bannerIndex.toInt() % list.size).also {
                        bannerIndex += 1f
                    }
                } else null
            }
        }
    }

    private var interstitialIndex = 0f

    fun nextInterstitial(): IInterstitial? {
        return builder?.let { builder ->
            val interstitials = builder.networks.mapNotNull { it.getInterstitial() }.groupBy { it.getState() }

            // Unlike banners, interstitials have no LOADING fallback; null is returned until one
            // has loaded.
            if (!interstitials[AdStates.SUCCESS]?.groupBy { it.getAdId() }.isNullOrEmpty()) {
                val groupBy = interstitials[AdStates.SUCCESS]?.groupBy { it.getAdId() }
                val list = groupBy?.get(groupBy.toSortedMap(compareBy { it }).firstKey())
                list?.get(interstitialIndex.toInt() % list.size).also {
                    interstitialIndex += 1f
                }
            } else null
        }
    }

    fun nextNativeAds(): List<INative>? {
        return builder?.let { builder ->
            val natives = builder.networks.mapNotNull { it.getNative() }.groupBy { it.getState() }

            // Returns the whole group with the smallest ad count rather than rotating through it,
            // so every source in that group feeds applyNativeList.
            if (!natives[AdStates.SUCCESS]?.groupBy { it.getAdCount() }.isNullOrEmpty()) {
                val groupBy = natives[AdStates.SUCCESS]?.groupBy { it.getAdCount() }
                groupBy?.get(groupBy.toSortedMap(compareBy { it }).firstKey())
            } else {
                if (!natives[AdStates.LOADING]?.groupBy { it.getAdCount() }.isNullOrEmpty()) {
                    val groupBy = natives[AdStates.LOADING]?.groupBy { it.getAdCount() }
                    groupBy?.get(groupBy.toSortedMap(compareBy { it }).firstKey())
                } else null
            }
        }
    }

    private var rewardedIndex = 0f

    fun nextRewarded(): IRewarded? {
        return builder?.let { builder ->
            val rewardeds = builder.networks.mapNotNull { it.getRewarded() }.groupBy { it.getState() }

            // Same choice as interstitials: the smallest ad id among loaded units, rotated by
            // rewardedIndex.
            if (!rewardeds[AdStates.SUCCESS]?.groupBy { it.getAdId() }.isNullOrEmpty()) {
                val groupBy = rewardeds[AdStates.SUCCESS]?.groupBy { it.getAdId() }
                val list = groupBy?.get(groupBy.toSortedMap(compareBy { it }).firstKey())
                list?.get(rewardedIndex.toInt() % list.size).also {
                    rewardedIndex += 1f
                }
            } else null
        }
    }


    /**
     * Returns null when not built and an empty list for a null list. Non-Image items are always
     * dropped, even when there are no ads to insert.
     */
    private fun insertAdsIntoList(list: List<RVModel>?, ads: List<Any>?, restartCount: Boolean): List<RVModel>? {
        return builder?.let { builder ->
            val newList = arrayListOf<RVModel>()

            if (list == null) {
                return@let newList
            }

            // sadece image item'larını al
            val filteredList = list.filterIsInstance<Image>().run {
                if (restartCount) shuffled() else this
            }

            if (ads.isNullOrEmpty()) {
                return@let filteredList
            }

            newList.addAll(filteredList)

            // add ads in interval
            val listIterator = newList.listIterator()
            var itemCounter = 0
            var adCounter = 0

            while (listIterator.hasNext()) {
                listIterator.next()

                // With interval 12 and offset 9 the test is (4 + itemCounter) % 12 == 0, true at
                // counters 8, 20, 32. So the first ad follows the 9th image and then one follows
                // every 12 images. An interval of 0 throws ArithmeticException.
                if ((builder.interval - builder.offset + 1 + itemCounter) % builder.interval == 0) {
                    // Ads repeat by modulo when slots outnumber ads. An ad of any other type is
                    // skipped but still uses up its turn.
                    val ad = ads[adCounter % ads.size]
                    when (ad) {
                        is UnifiedNativeAd -> listIterator.add(AdAdmob(ad))
                        is NativeAd -> listIterator.add(AdFacebook(ad))
                    }

                    adCounter++
                }

                itemCounter++
            }

            newList
        }
    }

    // ----------------------------------------------- //

    fun logDebug(log: String) {
        builder?.let {
            if (it.debug) Timber.tag("AdManager").d(log)
        }
    }

    fun showBanner(viewGroup: ViewGroup) {
        nextBanner()?.getView()?.let {
            // The container's visibility changes only when a banner view exists.
            viewGroup.visibility = View.VISIBLE
            attachView(viewGroup, it)
        }
    }

    /**
     * Null when not built; Unit otherwise, whether or not an ad was shown.
     */
    fun showInterstitial(force: Boolean = false): Unit? {
        return builder?.let { builder ->
            logDebug("INTERSTITIAL : COUNT = $interstitialCount")

            // With the defaults 1 and 6, the first call shows an ad, then every sixth call after a
            // show does. If no interstitial has loaded, the count stays as it is, so the next call
            // tries again.
            if (force || interstitialCount >= if (interstitialShown) builder.repeatInterstitialLimit else builder.firstInterstitialLimit) {
                nextInterstitial()?.let {
                    it.show()
                    interstitialCount = 1
                    if (!interstitialShown) interstitialShown = true
                }
            } else {
                interstitialCount++
            }

            Unit
        }
    }

    // ----------------------------------------------- //

    fun showRewarded(success: () -> Unit) {
        nextRewarded()?.show(success)
    }

    // ----------------------------------------------- //

    fun isAdsEnabled(): Boolean {
        // False until build() has stored a Builder.
        return builder?.adsEnabled == true
    }

    /**
     * Setters return the builder for chaining and ignore null arguments, keeping the defaults.
     */
    class Builder(private val context: Context) {

        var debug: Boolean = false
            private set

        var adsEnabled: Boolean = false
            private set

        var networks: ArrayList<INetwork> = arrayListOf()
            private set

        var firstInterstitialLimit: Int = 1
            private set

        var repeatInterstitialLimit: Int = 6
            private set

        /**
         * offset places the first native ad and interval spaces the ones after it;
         * insertAdsIntoList reads both.
         */
        var offset: Int = 9
            private set
        var interval: Int = 12
            private set

        private fun areNetworksReady(): Boolean {
            networks.forEach {
                // A null from isInitialized means the network has not finished; any non-null
                // result, true or false, counts as ready.
                if (it.isInitialized() == null) return false
            }

            return true
        }

        fun addNetwork(network: INetwork) = this.apply {
            // Networks reporting id -1 are left out, so they are neither initialized nor used for
            // selection.
            if (network.getNetworkId() != -1) {
                networks.add(network)
            }
        }

        fun setFirstInterstitialLimit(limit: Int?) = this.apply {
            limit?.let {
                this.firstInterstitialLimit = it
            }
        }

        fun setRepeatInterstitialLimit(limit: Int?) = this.apply {
            limit?.let {
                this.repeatInterstitialLimit = it
            }
        }

        fun setOffset(offset: Int?) = this.apply {
            offset?.let {
                this.offset = it
            }
        }

        fun setInterval(interval: Int?) = this.apply {
            interval?.let {
                this.interval = it
            }
        }

        private var onBuilt: (() -> Unit)? = null

        fun setOnBuilt(onBuilt: () -> Unit) = this.apply {
            this.onBuilt = onBuilt
        }

        fun build() {
            // The builder is published before the networks start, so selection calls made during
            // startup see whatever state each network reports.
            setBuilder(this)

            networks.forEach {
                it.initialize(context)
            }

            // Readiness is polled only when an onBuilt callback was given.
            onBuilt?.let { onBuilt ->
                timer(period = 250, initialDelay = 0) {
                    if (this@Builder.areNetworksReady()) {
                        this.cancel()
                        Handler(Looper.getMainLooper()).post {
                            onBuilt()
                        }
                    }
                }
            }
        }
    }
}
