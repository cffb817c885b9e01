/*
 * Inspects the extra data of each incoming OneSignal notification, and the returned Boolean tells
 * the library whether this code has handled it.
 */
package com.dorlevan.baseapp.common.helper

import com.onesignal.NotificationExtenderService
import com.onesignal.OSNotificationReceivedResult
import com.dorlevan.baseapp.data.CacheSource

class MyNotificationExtender : NotificationExtenderService() {

    override fun onNotificationProcessing(receivedResult: OSNotificationReceivedResult): Boolean {
        val data = receivedResult.payload.additionalData
        if (data != null){
            // A reset flag is stored in the persisted CacheSource.resetDb and counts as handled.
            if (data.has("reset")){
                CacheSource.resetDb = true
                return true
            }
            return data.has("silent")
        }
        return false
    }
}
