package com.dorlevan.baseapp.ui

import androidx.lifecycle.ViewModelProvider
import com.dorlevan.baseapp.AppStart
import com.dorlevan.baseapp.data.CacheSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The launch. In a class of its own: the ad SDKs start once per process, as in the app, so the ads are
 * built only by the first start in a test JVM (surefire gives each test class its own).
 */
@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun launchLoadsTheConfigSignsInBuildsTheAdsAndOpensTheMainScreen() {
        val activity = AppStart.launch()
        assertEquals("godzilla", CacheSource.app?.appKey)
        // The sample config turns image security on: the anonymous user's ID token is kept.
        assertNotNull(CacheSource.token)
        val viewModel = ViewModelProvider(activity).get(MainViewModel::class.java)
        AppStart.waitUntil { viewModel.loading.value == true }
    }
}
