/*
 * Checks that push payloads posted to RxPush open the detail screen for the named image. A payload
 * posted before any activity listens is delivered once one subscribes. A name that is not among
 * the loaded images leaves the screen as it is, and a known name replaces the shown image. A post
 * made after the activity is destroyed reaches the next activity built.
 */
package com.dorlevan.baseapp.ui

import com.dorlevan.baseapp.AppStart
import com.dorlevan.baseapp.common.rxbus.RxPush
import com.dorlevan.stubs.ImageHost
import com.hvmobile.kaiju.godzilla.wallpapers.R
import io.reactivex.disposables.Disposable
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun openedNotificationOpensTheNamedImageAndOnePostedBeforeTheListenerIsReplayed() {
        // RxPush lives for the whole run: drop a listener that an earlier test's activity left.
        (RxPush::class.java.getDeclaredField("subscription").apply { isAccessible = true }.get(null) as Disposable?)?.dispose()
        // Posted before any activity exists, so it must be held and delivered once the activity
        // below subscribes.
        RxPush.post(JSONObject().put("imageName", "city_night.png"))

        // The image host stub starts before the activity so that the named images can load.
        ImageHost.start()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val nav = AppStart.navHost(controller.get()).navController
        AppStart.waitUntil { nav.currentDestination?.id == R.id.detailFragment }
        assertEquals("city_night.png", nav.currentBackStackEntry?.arguments?.getString("itemName"))

        RxPush.post(JSONObject().put("imageName", "not_loaded.png"))
        AppStart.waitUntil { true }
        // The unknown name leaves the shown image unchanged.
        assertEquals("city_night.png", nav.currentBackStackEntry?.arguments?.getString("itemName"))

        RxPush.post(JSONObject().put("imageName", "ocean_wave.png"))
        AppStart.waitUntil { nav.currentBackStackEntry?.arguments?.getString("itemName") == "ocean_wave.png" }
        assertEquals(R.id.detailFragment, nav.currentDestination?.id)

        // A post after the activity is gone waits for the next one
        controller.pause().stop().destroy()
        RxPush.post(JSONObject().put("imageName", "forest_path.png"))
        val next = AppStart.navHost(Robolectric.buildActivity(MainActivity::class.java).setup().get()).navController
        AppStart.waitUntil { next.currentBackStackEntry?.arguments?.getString("itemName") == "forest_path.png" }
    }
}
