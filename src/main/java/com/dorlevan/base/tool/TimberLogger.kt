/*
 * Constructing this plants one Timber tree, and each further instance plants another.
 */
package com.dorlevan.base.tool

import timber.log.Timber

class TimberLogger() {

    init {
        Timber.plant(CrashlyticsTree())
    }

    inner class CrashlyticsTree : Timber.Tree() {
        override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            // Discards all log output
        }
    }
}
