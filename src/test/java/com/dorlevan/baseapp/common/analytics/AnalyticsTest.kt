/*
 * Logs an event through AnalyticsHelper's manager with app_key mapped to null. It checks that the
 * app key is written into the caller's own map while item_name keeps its value.
 */
package com.dorlevan.baseapp.common.analytics

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Every analytics event carries the app key, whatever its caller put under it. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun everyEventCarriesTheAppKey() {
        val values = hashMapOf<String, String?>("item_name" to "city_night.png", "app_key" to null)
        AnalyticsHelper.analyticsManager.logEvent("image_viewed", values)
        assertEquals("godzilla", values["app_key"])
        assertEquals("city_night.png", values["item_name"])
    }
}
