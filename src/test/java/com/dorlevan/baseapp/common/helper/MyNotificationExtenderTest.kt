package com.dorlevan.baseapp.common.helper

import com.dorlevan.baseapp.data.CacheSource
import com.onesignal.OSNotificationPayload
import com.onesignal.OSNotificationReceivedResult
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyNotificationExtenderTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun process(data: String?): Boolean {
        val result = OSNotificationReceivedResult().apply {
            payload = OSNotificationPayload().apply { additionalData = data?.let { JSONObject(it) } }
        }
        return MyNotificationExtender().onNotificationProcessing(result)
    }

    @Test
    fun resetAndSilentNotificationsAreHiddenAndOnlyResetRaisesTheFlag() {
        CacheSource.resetDb = false

        assertEquals(false, process(null))
        assertEquals(false, process("""{"imageName":"a.jpg"}"""))
        assertEquals(true, process("""{"silent":1}"""))
        assertEquals(false, CacheSource.resetDb)

        assertEquals(true, process("""{"reset":1}"""))
        assertEquals(true, CacheSource.resetDb)
    }
}
