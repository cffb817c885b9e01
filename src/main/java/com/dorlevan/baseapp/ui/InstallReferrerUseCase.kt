/*
 * Reads the install referrer once per install, splits its query string into key/value pairs, and
 * sends them as OneSignal tags and an "install_referrer" analytics event. checkInstallReferrer
 * checks a stored boolean flag, builds a client and passes it to connectClient on a background
 * thread. connectClient opens the connection and, only on an OK response, parses and sends the
 * referrer, sets the flag and ends the connection. Any other response leaves the flag unset, so a
 * later call tries again.
 */
package com.dorlevan.baseapp.ui

import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import com.onesignal.OneSignal
import com.dorlevan.baseapp.common.analytics.AnalyticsHelper
import org.json.JSONObject
import timber.log.Timber
import java.util.HashMap
import java.util.concurrent.Executors

class InstallReferrerUseCase(context: Context) : ContextWrapper(context) {
    /**
     * Nullable; every read and write below uses null checks or safe calls, so with no preferences
     * the check runs on each call.
     */
    private val preferences: SharedPreferences? = getSharedPreferences("", Context.MODE_PRIVATE) // 0 for private mode

    private val referrerFlagKey = "checkedInstallReferrer"

    fun checkInstallReferrer() {
        try {
            // A missing key reads as false, so the first call always proceeds.
            if (preferences != null && preferences.getBoolean(referrerFlagKey, false)) {
                return
            }
            val referrerClient = InstallReferrerClient.newBuilder(this).build()

            // The connection and parsing run on a new single thread rather than the caller's; the
            // thread ends once that task is done.
            Executors.newSingleThreadExecutor().apply { execute { connectClient(referrerClient) } }.shutdown()
        } catch (e: Exception) {
            // Failures to build the client or start the task are only logged; this call does not
            // retry.
            Timber.e(e)
        }
    }

    private fun connectClient(referrerClient: InstallReferrerClient) {
        referrerClient.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                when (responseCode) {
                    InstallReferrerClient.InstallReferrerResponse.OK -> {
                        try {
                            val splitQuery = HashMap<String, String?>()
                            // Example: "a=1&b=2" gives {a=1, b=2}. "x" and "a=b=c" are dropped
                            // because their splits give 1 or 3 parts, and a repeated key keeps its
                            // last value.
                            referrerClient.installReferrer?.also { response ->
                                response.installReferrer?.split("&")?.forEach { param ->
                                    val value = param.split("=")
                                    if (value.size == 2) {
                                        splitQuery[value[0]] = value[1]
                                    }
                                }
                            }

                            // If nothing parsed, nothing is sent, but the flag below is still set.
                            if (splitQuery.isNotEmpty()) {
                                OneSignal.sendTags(JSONObject(splitQuery))
                                AnalyticsHelper.analyticsManager.logEvent("install_referrer", splitQuery)
                            }
                        } catch (e: Exception) {
                            Timber.e(e)
                        }
                        // This runs even after a parsing failure, so that failure is not retried.
                        preferences?.edit()?.putBoolean(referrerFlagKey, true)?.apply()
                        referrerClient.endConnection()
                    }
                }
            }

            override fun onInstallReferrerServiceDisconnected() {
            }
        })
    }
}
