/*
 * Holds a single shared AnalyticsManager for the process and forwards initialization to it.
 */
package com.dorlevan.baseapp.common.analytics

import android.content.Context

object AnalyticsHelper {

    val analyticsManager = AnalyticsManager()

    fun initialize(context: Context) {
        analyticsManager.initialize(context)
    }

}
