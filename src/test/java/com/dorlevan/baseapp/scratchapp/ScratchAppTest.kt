package com.dorlevan.baseapp.scratchapp

import android.os.Looper
import com.dorlevan.baseapp.common.admanager.AdManager
import com.dorlevan.baseapp.common.admanager.facebook.FacebookConfig
import com.dorlevan.baseapp.common.admanager.admob.AdmobConfig
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScratchAppTest {
    @After fun tearDown() { stopKoin() }
    @Test fun scratch() {
        val ctx = RuntimeEnvironment.getApplication()
        val fb = FacebookConfig.Builder().setRefreshInterval(2).setBannerPlacementId("b").setInterstitialPlacementId("i").setNativePlacementId("n").setRewardedPlacementId("r").build()
        val am = AdmobConfig.Builder().setAppId("ca-app-pub-3940256099942544~3347511713").setBannerId("ca-app-pub-3940256099942544/6300978111").setInterstitialId("ca-app-pub-3940256099942544/1033173712").setRewardedId("ca-app-pub-3940256099942544/5224354917").setNativeId("ca-app-pub-3940256099942544/2247696110").setCount(1).build()
        var built = false
        AdManager.Builder(ctx).addNetwork(am).addNetwork(fb).setOnBuilt { built = true }.build()
        val end = System.currentTimeMillis() + 15000
        var last = ""
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            val s = "built=$built fb=${fb.isInitialized()} fbBanner=${fb.getBanner()?.getState()} fbInt=${fb.getInterstitial()?.getState()} amBanner=${am.getBanner()?.getState()} amInt=${am.getInterstitial()?.getState()} amRew=${am.getRewarded()?.getState()} amNat=${am.getNative()?.getState()}"
            if (s != last) { println("SCRATCH ${System.currentTimeMillis() % 100000} $s"); last = s }
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(31))
        println("SCRATCH after31 fbBanner=${fb.getBanner()?.getState()} amBanner=${am.getBanner()?.getState()}")
        var got: List<*>? = null
        AdManager.applyNativeList(listOf()) { got = it }
        println("SCRATCH natives=${AdManager.nextNativeAds()} got=$got")
    }
}
