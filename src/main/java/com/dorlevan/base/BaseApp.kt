/*
 * Application base that enables vector drawables from resources, sends otherwise undeliverable
 * RxJava errors to Timber as warnings, and constructs TimberLogger.
 */
package com.dorlevan.base

import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDexApplication
import com.dorlevan.base.tool.TimberLogger
import io.reactivex.plugins.RxJavaPlugins
import timber.log.Timber

abstract class BaseApp : MultiDexApplication() {

    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        RxJavaPlugins.setErrorHandler { e: Throwable -> Timber.w(e) }

        TimberLogger()
    }

}
