package com.dorlevan.baseapp

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.dorlevan.base.library.recyclerview.RVAdapter
import com.dorlevan.baseapp.data.db.WallpaperDatabase
import com.dorlevan.baseapp.databinding.MainFragmentBinding
import com.dorlevan.baseapp.ui.MainActivity
import com.dorlevan.baseapp.ui.main.MainFragment
import com.dorlevan.stubs.ImageHost
import com.hvmobile.kaiju.godzilla.wallpapers.R
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import java.io.File
import java.time.Duration

/**
 * The app's start under Robolectric, its host here: `mvn test -Dtest=AppStart`. The host creates
 * MyApp and MainActivity against the stand-ins in stubs/; this waits until the main screen shows,
 * prints the tab titles and the items of the visible list, and saves the window to target/start.png.
 * The screen tests start the app through [launch] too.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        val activity = launch()
        val main = mainFragment(activity)
        // Until the list shows its first image, served by the image host stand-in
        waitUntil { visibleLists(activity.window.decorView).any { hasImage(it) } }
        val tabs = main.getBinding<MainFragmentBinding>().tabs
        println("Tabs: " + (0 until tabs.tabCount).map { tabs.getTabAt(it)?.text })
        visibleLists(activity.window.decorView).forEach { list ->
            val adapter = list.adapter as RVAdapter<*>
            println("Visible list (${adapter.itemCount} items):")
            (0 until adapter.itemCount).forEach { println("  " + adapter.getItem(it)) }
        }
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File("target/start.png").apply { parentFile?.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Window saved to ${file.path}")
    }

    companion object {
        /** Starts the app as the host does and returns once the main screen shows. */
        fun launch(): MainActivity {
            ImageHost.start()
            // -Dapp.log=true prints the app's log (Timber, the SDKs) while it runs
            if (System.getProperty("app.log") == "true") ShadowLog.stream = System.out
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            waitUntil { navHost(activity).navController.currentDestination?.id == R.id.mainFragment }
            return activity
        }

        /**
         * Ends a test as the process's end would: the database closed and forgotten, Koin stopped.
         * Robolectric keeps statics between the tests of a class, each of them a new start.
         */
        fun stop() {
            WallpaperDatabase::class.java.getDeclaredField("INSTANCE").apply { isAccessible = true }.run {
                (get(null) as WallpaperDatabase?)?.close()
                set(null, null)
            }
            stopKoin()
        }

        fun navHost(activity: MainActivity) =
            activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment

        fun mainFragment(activity: MainActivity) =
            navHost(activity).childFragmentManager.primaryNavigationFragment as MainFragment

        /** Runs the main looper, while the app's background work goes on, until [condition] holds. */
        fun waitUntil(timeoutMs: Long = 120_000, condition: () -> Boolean) {
            val end = System.currentTimeMillis() + timeoutMs
            while (true) {
                // Advances the clock too, so delayed posts and the frames that lay out views run
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                if (condition()) return
                check(System.currentTimeMillis() < end) { "Timed out waiting for the app" }
                Thread.sleep(20)
            }
        }

        private fun hasImage(view: View): Boolean =
            (view as? ImageView)?.drawable != null ||
                (view is ViewGroup && (0 until view.childCount).any { hasImage(view.getChildAt(it)) })

        /** The RecyclerViews that are shown on screen now. */
        fun visibleLists(view: View): List<RecyclerView> = when {
            !view.isShown || !view.getGlobalVisibleRect(android.graphics.Rect()) -> emptyList()
            view is RecyclerView -> listOf(view)
            view is ViewGroup -> (0 until view.childCount).flatMap { visibleLists(view.getChildAt(it)) }
            else -> emptyList()
        }
    }
}
