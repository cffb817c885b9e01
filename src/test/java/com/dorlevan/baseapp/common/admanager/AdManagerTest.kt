/*
 * Exercises AdManager, one shared object set up through its Builder, against fake networks whose
 * ad units report a fixed state. Each test builds the manager again with its own networks and
 * settings, then checks which units it picks. Interstitials are picked by call count and repeat
 * limit, banners by network id and load state, and native ads by offset and interval within a
 * list. Koin is stopped after each test.
 */
package com.dorlevan.baseapp.common.admanager

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.dorlevan.base.library.recyclerview.RVModel
import com.dorlevan.baseapp.common.admanager.interfaces.IBanner
import com.dorlevan.baseapp.common.admanager.interfaces.IInterstitial
import com.dorlevan.baseapp.common.admanager.interfaces.INative
import com.dorlevan.baseapp.common.admanager.interfaces.INetwork
import com.dorlevan.baseapp.common.admanager.interfaces.IRewarded
import com.dorlevan.baseapp.data.model.AdFacebook
import com.dorlevan.baseapp.data.model.Image
import com.facebook.ads.NativeAd
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdManagerTest {

    private val context = RuntimeEnvironment.getApplication()

    // The ad SDKs load nothing here, so each network hands over units in a fixed state.
    private class Network(private val id: Int, private val banner: IBanner? = null,
                          private val interstitial: IInterstitial? = null,
                          private val native: INative? = null) : INetwork {
        override fun getNetworkId() = id
        override fun isInitialized(): Boolean? = true
        override fun initialize(context: Context) {}
        override fun getBanner() = banner
        override fun getInterstitial() = interstitial
        override fun getNative() = native
        override fun getRewarded(): IRewarded? = null
    }

    /**
     * Reports a fixed state and ad id and hands back its own view, so a test can tell which banner
     * was placed by comparing views.
     */
    private class Banner(private val id: Int, private val state: AdStates, val adView: View) : IBanner {
        override fun getState() = state
        override fun getView() = adView
        override fun getAdId() = id
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun interstitialShowsOnFirstCallThenEveryRepeatLimitAndWhenForced() {
        // AdManager is one object for the whole run: start from a fresh count.
        AdManager::class.java.getDeclaredField("interstitialShown").apply { isAccessible = true }.setBoolean(null, false)
        // The expected sequence below depends on this starting count as well as on the flag
        // cleared above.
        AdManager::class.java.getDeclaredField("interstitialCount").apply { isAccessible = true }.setInt(null, 1)
        var shows = 0
        val interstitial = object : IInterstitial {
            override fun getState() = AdStates.SUCCESS
            override fun getAdId() = 1
            override fun show(): Boolean {
                shows++
                return true
            }
        }
        AdManager.Builder(context).addNetwork(Network(1, interstitial = interstitial))
            .setRepeatInterstitialLimit(3).build()

        // Records the running show count after each of seven calls. It shows on the first call,
        // then on the fourth and the seventh: once every three calls with the limit at 3.
        val seen = (1..7).map { AdManager.showInterstitial(); shows }
        assertEquals(listOf(1, 1, 1, 2, 2, 2, 3), seen)

        // Forcing shows the interstitial even right after the seventh call, outside the
        // every-third rhythm, so the total reaches 4.
        AdManager.showInterstitial(force = true)
        assertEquals(4, shows)
    }

    @Test
    fun bannerComesFromTheLowestLoadedIdAndNetworksWithoutIdAreLeftOut() {
        // Both id-1 banners sit on different networks. High has id 2, loading is not loaded, and
        // noId belongs to network -1, so none of those three may be shown.
        val low = Banner(1, AdStates.SUCCESS, View(context))
        val lowToo = Banner(1, AdStates.SUCCESS, View(context))
        val high = Banner(2, AdStates.SUCCESS, View(context))
        val loading = Banner(0, AdStates.LOADING, View(context))
        val noId = Banner(0, AdStates.SUCCESS, View(context))
        AdManager.Builder(context)
            .addNetwork(Network(3, banner = high))
            .addNetwork(Network(4, banner = low))
            .addNetwork(Network(5, banner = loading))
            .addNetwork(Network(6, banner = lowToo))
            .addNetwork(Network(-1, banner = noId))
            .build()

        val container = FrameLayout(context)
        // Each call places a banner in the container and its first child is read. The set must
        // equal both id-1 views, so the four calls have to reach both of them.
        val shown = (1..4).map {
            AdManager.showBanner(container)
            container.getChildAt(0)
        }

        assertEquals(setOf(low.adView, lowToo.adView), shown.toSet())
    }

    @Test
    fun nativeAdsGoAfterTheOffsetThenEveryIntervalRotatingWhenSlotsOutnumberAds() {
        val first = NativeAd(context, "first")
        val second = NativeAd(context, "second")
        val native = object : INative {
            override fun getState() = AdStates.SUCCESS
            override fun getAdCount() = 1
            override fun getList(count: Int): Observable<List<*>> = Observable.just(listOf(first, second))
        }
        // Worked example for 10 images: ads go after the first 2 items, then after every 3 more.
        // That gives slots after "2", "5" and "8": three slots for two ads, so the third slot
        // wraps back to the first ad.
        AdManager.Builder(context).addNetwork(Network(1, native = native)).setOffset(2).setInterval(3).build()

        var result: List<RVModel>? = null
        AdManager.applyNativeList((1..10).map { Image(name = "$it") }) { result = it }
        // The result arrives through the callback on the main looper, so this loop sleeps and
        // idles the looper until it has been delivered.
        while (result == null) {
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // Images become their names and ads become A or B, told apart by the identity of their
        // NativeAd.
        val names = result!!.map { (it as? Image)?.name ?: if ((it as AdFacebook).nativeAd === first) "A" else "B" }
        assertEquals(listOf("1", "2", "A", "3", "4", "5", "B", "6", "7", "8", "A", "9", "10"), names)
    }
}
