/*
 * Sets up process-wide services in the Application's onCreate before any screen runs. It stores
 * itself for static context access and adds a TLS security provider on old devices. It then
 * initialises Hawk storage, turns off Firestore's local persistence, starts OneSignal push and
 * tags this install, starts Koin with the app modules, and finally starts analytics.
 */
package com.dorlevan.baseapp.app

import android.content.Context
import android.os.Build
import androidx.lifecycle.LifecycleObserver
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.onesignal.OneSignal
import com.orhanobut.hawk.Hawk
import com.dorlevan.base.BaseApp
import com.dorlevan.baseapp.common.analytics.AnalyticsHelper
import com.dorlevan.baseapp.common.rxbus.RxPush
import org.conscrypt.Conscrypt
import org.json.JSONObject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import java.security.Security

class MyApp : BaseApp(), LifecycleObserver {

    override fun onCreate() {
        super.onCreate()
        // Assigned first so requireContext works during the later setup steps. Calling it before
        // onCreate throws, because the lateinit field is still unset.
        context = this

        if (Build.VERSION.SDK_INT < 21) {
            // Inserted at position 1, the highest priority, so Conscrypt serves security requests
            // ahead of the platform's providers.
            Security.insertProviderAt(Conscrypt.newProvider(), 1)
        }

        Hawk.init(this).build()

        with(FirebaseFirestore.getInstance()) {
            setFirestoreSettings(
                FirebaseFirestoreSettings.Builder()
                    .setPersistenceEnabled(false).build()
            )
        }

        val builder =
            OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
        builder.unsubscribeWhenNotificationsAreDisabled(true)
        // The extra data from an opened notification is posted to RxPush, so subscribers elsewhere
        // can react to the push payload.
        builder.setNotificationOpenedHandler { data ->
            RxPush.post(data.notification.payload.additionalData)
        }
        builder.init()

        // Sent after builder.init(), so the tags go to the subscription that was just set up.
        OneSignal.sendTags(JSONObject().apply {
            put("app_key", "godzilla")
            put("firestore_app_version", "v3")
        })

        startKoin {
            androidLogger(Level.DEBUG)
            androidContext(this@MyApp)
            modules(AppModules.getModule())
        }

        AnalyticsHelper.initialize(this)
    }


    companion object {
        private lateinit var context: Context
        fun requireContext(): Context {
            return context
        }
    }
}
