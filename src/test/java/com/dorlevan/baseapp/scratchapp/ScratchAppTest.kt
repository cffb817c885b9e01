package com.dorlevan.baseapp.scratchapp

import android.view.LayoutInflater
import com.dorlevan.baseapp.common.admanager.TemplateView
import com.dorlevan.baseapp.databinding.ItemAdAdmobBinding
import com.hvmobile.kaiju.godzilla.wallpapers.R
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import androidx.databinding.DataBindingUtil

@RunWith(RobolectricTestRunner::class)
class ScratchAppTest {
    @After fun tearDown() { stopKoin() }
    @Test fun scratch() {
        val ctx = RuntimeEnvironment.getApplication()
        val b = DataBindingUtil.inflate<ItemAdAdmobBinding>(LayoutInflater.from(ctx), R.layout.item_ad_admob, null, false)
        println("SCRATCH " + b.nativeAd + " children=" + (b.nativeAd as TemplateView).childCount)
        val fb = com.facebook.ads.NativeAd(ctx, "x")
        println("SCRATCH fb " + fb)
    }
}
