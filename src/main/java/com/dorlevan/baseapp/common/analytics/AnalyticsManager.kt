/*
 * Wraps Firebase Analytics. initialize creates the instance, sets a fixed app_key user property
 * and sets the user id. Until initialize has run, logEvent drops every event, because the instance
 * is still null. Events go out as string-only bundles.
 */
package com.dorlevan.baseapp.common.analytics

import android.content.Context
import android.os.Bundle
import android.provider.Settings
import com.google.firebase.analytics.FirebaseAnalytics
import timber.log.Timber

class AnalyticsManager() {

    private var firebaseAnalytics: FirebaseAnalytics? = null

    fun logEvent(key: String, values: HashMap<String, String?>) {
        // This writes into the caller's map, and any app_key the caller supplied is overwritten.
        values["app_key"] = "godzilla"

        val bundle = Bundle()
        values.forEach { (key, value) -> bundle.putString(key, value) }
        firebaseAnalytics?.logEvent(key, bundle)
    }

    fun logEventWithParams(key: String, values: HashMap<String, String?>.() -> Unit) {
        // The lambda fills a fresh map as its receiver, e.g. { put("screen", "home") }.
        val map = HashMap<String, String?>().apply(values)
        logEvent(key, map)
    }

    fun setUserId(context: Context, userId: String? = null) {
        var id = userId
        // With no explicit id, the device's ANDROID_ID is used instead. If that lookup throws, the
        // error is logged, id stays null, and no user id is set.
        if (id == null) {
            try {
                id = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }

        id?.let {
            FirebaseAnalytics.getInstance(context).setUserId(id)
        }
    }

    fun initialize(context: Context) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics?.setUserProperty(
            "app_key",
            "godzilla"
        )
        setUserId(context)
    }

}
