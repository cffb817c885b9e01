/*
 * Runs InstallReferrerUseCase against Robolectric's shadow package manager, first with no store
 * service and then with a fake referrer service bound in. It checks the stored flag and how often
 * the service is read. A missing answer leaves the flag unset, one good answer sets it, and a set
 * flag stops further reads.
 */
package com.dorlevan.baseapp.ui

import android.app.Application
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import android.os.Looper
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InstallReferrerUseCaseTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * The flag the use case stores once a referrer read has succeeded.
     */
    private val checked get() = context.getSharedPreferences("", 0).getBoolean("checkedInstallReferrer", false)

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Starts one check, then idles the main looper every 10 ms until the condition holds or one
     * second passes. With { false } it always waits the full second, giving the check time to
     * finish.
     */
    private fun check(until: () -> Boolean) {
        InstallReferrerUseCase(context).checkInstallReferrer()
        val end = System.currentTimeMillis() + 1000
        while (!until() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun referrerIsReadOncePerInstallAndOnlyAnOkAnswerStoresTheFlag() {
        // No store app answers yet: the flag stays unset, so the next start asks again.
        check { false }
        assertEquals(false, checked)

        var reads = 0
        val store = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        // Registers the store package, its referrer service and the bind intent filter, so that
        // the client finds a service to bind to.
        shadowOf(context.packageManager).apply {
            installPackage(PackageInfo().apply {
                packageName = store.packageName
                versionCode = 80837300
                applicationInfo = ApplicationInfo().apply { packageName = store.packageName }
            })
            addServiceIfNotPresent(store)
            addIntentFilterForService(store, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        }
        // The stub's c answers every request with a referrer string and counts each call in reads.
        shadowOf(context).setComponentNameAndServiceForBindService(store, object : IGetInstallReferrerService.Stub() {
            override fun c(request: Bundle): Bundle {
                reads++
                return Bundle().apply { putString("install_referrer", "a=1&b=2") }
            }
        })

        check { checked }
        assertTrue(checked)
        assertEquals(1, reads)

        // The flag is now set, so a further check makes no read and the count stays at 1.
        check { false }
        assertEquals(1, reads)
    }
}
