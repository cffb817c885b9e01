/*
 * Reads connectivity from the system ConnectivityManager.
 */
package com.dorlevan.base.util

import android.content.Context
import android.net.ConnectivityManager

class NetworkUtil {

    /**
     * True while the active network is connected.
     */
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network counts as not connected.
        return manager.activeNetworkInfo?.isConnected == true
    }
}
