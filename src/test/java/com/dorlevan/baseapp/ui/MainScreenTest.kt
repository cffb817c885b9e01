/*
 * Drives the launched main screen through Robolectric as a user would. It toggles connectivity
 * through the ConnectivityManager shadow and serves edited copies of the sample Firestore data
 * through the firestore.data property. It taps tabs, list items and buttons, then reads back
 * navigation destinations, started intents, dialogs and toasts. Helpers find each tab's page and
 * list binding through the MainVPA adapter, wait for list contents or the state view's error text,
 * and take the next started activity from the application shadow. tearDown clears both system
 * properties and stops the app, so no test's settings reach the next.
 */
package com.dorlevan.baseapp.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlevan.base.base.BaseFragment
import com.dorlevan.baseapp.AppStart
import com.dorlevan.baseapp.common.admanager.AdManager
import com.dorlevan.baseapp.data.CacheSource
import com.dorlevan.baseapp.data.model.Image
import com.dorlevan.baseapp.data.model.Recommended
import com.dorlevan.baseapp.data.model.Tag
import com.dorlevan.baseapp.databinding.ImageListFragmentBinding
import com.dorlevan.baseapp.databinding.LayoutListBinding
import com.dorlevan.baseapp.databinding.MainFragmentBinding
import com.dorlevan.baseapp.ui.detail.DetailFragmentArgs
import com.dorlevan.baseapp.ui.imagelist.ImageListFragmentArgs
import com.dorlevan.baseapp.ui.imagelist.ImageListFragmentDirections
import com.dorlevan.baseapp.ui.tabs.home.HomeFragmentViewModel
import com.dorlevan.stubs.ImageHost
import com.google.gson.JsonParser
import com.hsalf.smilerating.SmileRating
import com.hvmobile.kaiju.godzilla.wallpapers.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The app started as the host starts it, then the main screen used by tapping. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The package id the store links are expected to carry; it is the R class's package, not the
     * com.dorlevan code package.
     */
    private val store = "com.hvmobile.kaiju.godzilla.wallpapers"

    @After
    fun tearDown() {
        System.clearProperty("firestore.data")
        System.clearProperty("firebaseauth.offline")
        AppStart.stop()
    }

    private fun setOnline(online: Boolean) {
        val manager = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Offline means no active network; online restores the first of all known networks, and
        // first() throws if the shadow lists none.
        shadowOf(manager).setActiveNetworkInfo(if (online) manager.allNetworkInfo.first() else null)
    }

    /** Serves the sample data with the app config's [changes]. */
    private fun useConfig(vararg changes: Pair<String, Any>) {
        // The config is read by a single member name that contains slashes, so the sample file
        // stores document paths as flat keys, not nested objects.
        val data = JsonParser.parseString(File("stubs/firestore-sample.json").readText()).asJsonObject
        val config = data.getAsJsonObject("apps/v3/items/godzilla/flavors/godzilla")
        // Gson turns each value into JSON and add replaces any member of that name, e.g. "tabs" to
        // listOf("COLLECTION", "NEWS") becomes a JSON array.
        changes.forEach { (key, value) -> config.add(key, com.google.gson.Gson().toJsonTree(value)) }
        // The whole document is written back, since config is a live view into data and carries
        // the changes with it.
        val file = File.createTempFile("firestore", ".json").apply { deleteOnExit(); writeText(data.toString()) }
        System.setProperty("firestore.data", file.path)
    }

    private fun tabs(activity: MainActivity) = AppStart.mainFragment(activity).getBinding<MainFragmentBinding>()

    /** Selects the tab at [index] and returns its page's list once it holds items or shows an error. */
    private fun openTab(activity: MainActivity, index: Int): LayoutListBinding {
        val main = tabs(activity)
        main.tabs.getTabAt(index)!!.select()
        val page = (main.viewPager.adapter as MainVPA).getItem(index) as BaseFragment
        val list = page.getBinding<LayoutListBinding>()
        AppStart.waitUntil { items(list).isNotEmpty() || errorText(list) != null }
        return list
    }

    private fun items(list: LayoutListBinding) = (list.recyclerview.adapter as ItemRVA).getItems()

    /**
     * Takes the state view's last child as the error TextView and returns null while it isn't
     * shown, so callers can poll until an error appears.
     */
    private fun errorText(list: LayoutListBinding) =
        (list.stateview.getChildAt(list.stateview.childCount - 1) as TextView).takeIf { it.isShown }?.text?.toString()

    private fun tap(list: LayoutListBinding, position: Int) {
        // The holder exists only once the RecyclerView has laid out that position, hence the wait
        // before clicking.
        AppStart.waitUntil { list.recyclerview.findViewHolderForAdapterPosition(position) != null }
        list.recyclerview.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun destination(activity: MainActivity) = AppStart.navHost(activity).navController.currentDestination?.id

    private fun shownFragment(activity: MainActivity) =
        AppStart.navHost(activity).childFragmentManager.primaryNavigationFragment!!

    private fun nextStarted(): Intent {
        // peek leaves the intent queued, so the following nextStartedActivity call still takes it.
        AppStart.waitUntil { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    /**
     * Null until a dialog has been shown; the cast fails if the latest dialog is not an
     * AlertDialog.
     */
    private fun latestDialog() = ShadowDialog.getLatestDialog() as AlertDialog?

    @Test
    fun offlineLaunchOpensTheDefaultTabsWithAToast() {
        // Going offline before the launch gives only the Latest and Favorites tabs and a toast,
        // with favorites still enabled.
        setOnline(false)
        val activity = AppStart.launch()
        val main = tabs(activity)
        assertEquals(listOf("Latest", "Favorites"), (0 until main.tabs.tabCount).map { main.tabs.getTabAt(it)!!.text.toString() })
        assertEquals(2, main.viewPager.adapter!!.count)
        assertEquals("No internet connection!", ShadowToast.getTextOfLatestToast())
        // Enabled here because a Favorites tab exists; in the unknown-tabs test its absence turns
        // this off.
        assertTrue(CacheSource.enabled)
    }

    @Test
    fun failedSignInStillOpensTheMainScreenWithoutAToken() {
        // With sign-in made to fail, the launch still completes and no token is kept.
        System.setProperty("firebaseauth.offline", "true")
        AppStart.launch()
        assertNull(CacheSource.token)
    }

    @Test
    fun updateDialogShowsInsteadOfTheMainScreenAndAgainOnResume() {
        useConfig("updateAvailable" to true, "updateToTargetApp" to "com.example.next")
        // Built directly rather than through AppStart.launch so that the controller can be paused
        // and resumed below.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        AppStart.waitUntil { latestDialog()?.isShowing == true }
        val dialog = latestDialog()!!
        // Navigation stays on the splash destination while the update dialog is up.
        assertEquals(R.id.splashFragment, destination(controller.get()))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The positive button opens the store page of the configured updateToTargetApp package,
        // not this app's.
        assertEquals("market://details?id=com.example.next", nextStarted().data.toString())
        AppStart.waitUntil { !dialog.isShowing }
        controller.pause().resume()
        // A resume shows a new dialog instance, hence the identity check against the first one as
        // well as isShowing.
        AppStart.waitUntil { latestDialog() !== dialog && latestDialog()?.isShowing == true }
        assertEquals(R.id.splashFragment, destination(controller.get()))
    }

    @Test
    fun mainScreenHasOneLinkedTabAndPagePerConfigTab() {
        val activity = AppStart.launch()
        val main = tabs(activity)
        assertEquals(listOf("Latest", "Categories", "Collections", "Recommended", "Favorites"),
            (0 until main.tabs.tabCount).map { main.tabs.getTabAt(it)!!.text.toString() })
        assertEquals(5, main.viewPager.adapter!!.count)
        // Tab and pager are linked both ways: selecting a tab moves the pager at once, while a
        // pager move selects its tab only after the wait below.
        main.tabs.getTabAt(2)!!.select()
        assertEquals(2, main.viewPager.currentItem)
        main.viewPager.currentItem = 3
        AppStart.waitUntil { main.tabs.selectedTabPosition == 3 }
        assertTrue(CacheSource.enabled)
    }

    @Test
    fun unknownTabsAddNothingAndFavoritesAreOffWithoutTheirTab() {
        // Of the two entries only COLLECTION yields a tab, and without a Favorites tab
        // CacheSource.enabled turns false.
        useConfig("tabs" to listOf("COLLECTION", "NEWS"))
        val main = tabs(AppStart.launch())
        assertEquals(listOf("Collections"), (0 until main.tabs.tabCount).map { main.tabs.getTabAt(it)!!.text.toString() })
        assertEquals(1, main.viewPager.adapter!!.count)
        assertFalse(CacheSource.enabled)
    }

    @Test
    fun shareAndRateButtonsOpenTheStoreLinkWithUtmParameters() {
        val main = tabs(AppStart.launch())
        main.shareThisApp.performClick()
        val chooser = nextStarted()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        // The referrer is URL-encoded: utm_source%3Dgodzilla%26utm_medium%3Dshare_app decodes to
        // utm_source=godzilla&utm_medium=share_app, and the rate button below uses rate_app as the
        // medium.
        assertTrue(text, text.contains("https://play.google.com/store/apps/details?id=$store&referrer=utm_source%3Dgodzilla%26utm_medium%3Dshare_app"))
        main.rateThisApp.performClick()
        assertEquals("market://details?id=$store&referrer=utm_source%3Dgodzilla%26utm_medium%3Drate_app", nextStarted().data.toString())
    }

    /** Starts the app for the third time and picks [fraction] of the way along the smile rating. */
    private fun rateOnThirdStart(fraction: Float): AlertDialog {
        // A stored count of 2 makes this launch the third, which is when the rating dialog is
        // expected.
        CacheSource.rateCount = 2
        AppStart.launch()
        AppStart.waitUntil { latestDialog()?.isShowing == true }
        val dialog = latestDialog()!!
        val ok = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        // OK stays disabled until a smile has been picked.
        assertFalse(ok.isEnabled)
        val rating = dialog.findViewById<SmileRating>(R.id.smile_rating)!!
        // The x position along the widget picks the smile; the tests below use 0.9 of its width as
        // a high rating and 0.3 as a low one.
        val x = rating.width * fraction
        // A lone ACTION_UP at that x is enough for the widget to take a rating.
        rating.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, 1f, 0))
        assertTrue(ok.isEnabled)
        ok.performClick()
        return dialog
    }

    @Test
    fun rateDialogOnTheThirdStartOpensTheStoreForAHighRating() {
        rateOnThirdStart(0.9f)
        // A high rating opens this app's store page without the UTM referrer that the share and
        // rate buttons add.
        assertEquals("market://details?id=$store", nextStarted().data.toString())
    }

    @Test
    fun rateDialogThanksForALowRating() {
        rateOnThirdStart(0.3f)
        AppStart.waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Thank you for feedback!", ShadowToast.getTextOfLatestToast())
        // A low rating only thanks the user and starts no activity.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun latestTabListsTheAppsImagesAndOpensTheTappedOne() {
        val activity = AppStart.launch()
        val list = openTab(activity, 0)
        // A reload posts the results again; a later loading change then mixes the ads in once.
        AppStart.waitUntil { AdManager.nextNativeAds() == null }
        val home = (tabs(activity).viewPager.adapter as MainVPA).getItem(0)
        val homeViewModel = ViewModelProvider(home).get(HomeFragmentViewModel::class.java)
        val loaded = homeViewModel.results.value
        // Reloads page 1 with 20 items; the identity check against the earlier results shows that
        // a new value has been posted.
        homeViewModel.onLoad(list.stateview, 1, 20)
        AppStart.waitUntil { homeViewModel.results.value !== loaded }
        var mixes = 0
        // The observer counts only full data-set changes made after the reload.
        list.recyclerview.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { mixes++ }
        })
        ViewModelProvider(activity).get(MainViewModel::class.java).loading.value = true
        AppStart.waitUntil { true }
        // Exactly one mix after loading turns true shows that the reposted results did not cause a
        // second one.
        assertEquals(1, mixes)

        val images = items(list).filterIsInstance<Image>()
        // Compared as a set because shuffle may reorder the list; the unshuffled order is checked
        // in its own test class.
        assertEquals(setOf("ocean_wave.png", "ocean_deep.png", "forest_path.png", "forest_leaves.png", "city_night.png", "city_sunset.png"),
            images.map { it.name }.toSet())
        // Latest lays its images out in three columns, where Collections uses two.
        assertEquals(3, (list.recyclerview.layoutManager as GridLayoutManager).spanCount)
        tap(list, 1)
        AppStart.waitUntil { destination(activity) == R.id.detailFragment }
        val args = DetailFragmentArgs.fromBundle(shownFragment(activity).requireArguments())
        // The detail screen receives the tapped image's name and the whole list of images, without
        // ads, so it can page through them.
        assertEquals(images[1].name, args.itemName)
        assertEquals(images, args.itemList.toList())
    }

    @Test
    fun categoriesTabListsTheAppsTagsAndOpensTheTappedOne() {
        val activity = AppStart.launch()
        val list = openTab(activity, 1)
        val tags = items(list).map { it as Tag }
        assertEquals(setOf("Ocean", "Forest", "City"), tags.map { it.name }.toSet())
        tap(list, 0)
        AppStart.waitUntil { destination(activity) == R.id.imageListFragment }
        assertEquals(tags[0].name, ImageListFragmentArgs.fromBundle(shownFragment(activity).requireArguments()).tagName)
    }

    @Test
    fun collectionsTabListsCollectionsInTwoColumnsWithTheFastScroller() {
        val activity = AppStart.launch()
        val list = openTab(activity, 2)
        val tags = items(list).map { it as Tag }
        assertEquals(setOf("Blue", "Green", "Red"), tags.map { it.name }.toSet())
        assertEquals(2, (list.recyclerview.layoutManager as GridLayoutManager).spanCount)
        // Dragging the scroller's handle to the bottom shows the last tag's first letter.
        val scroller = list.fastscroll
        assertEquals(View.VISIBLE, scroller.visibility)
        // The touch starts at the right edge where the handle sits and drags to the full height,
        // i.e. the end of the list.
        val x = scroller.width - 1f
        scroller.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 0f, 0))
        scroller.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x, scroller.height.toFloat(), 0))
        // The bubble, the scroller's first child, shows take(1) of the last tag, e.g. "R" if Red
        // were last.
        assertEquals(tags.last().name.take(1), (scroller.getChildAt(0) as TextView).text.toString())
        tap(list, 0)
        AppStart.waitUntil { destination(activity) == R.id.imageListFragment }
    }

    @Test
    fun recommendedTabOpensTheTappedAppsStorePage() {
        val activity = AppStart.launch()
        val list = openTab(activity, 3)
        val apps = items(list).map { it as Recommended }
        assertEquals(setOf("com.example.seaclock", "com.example.forestnotes", "com.example.cityweather"), apps.map { it.packageName }.toSet())
        tap(list, 0)
        val link = nextStarted().data.toString()
        // startsWith because more may follow the recommended medium in the link.
        assertTrue(link, link.startsWith("market://details?id=${apps[0].packageName}&referrer=utm_source%3Dgodzilla%26utm_medium%3Drecommended"))
    }

    @Test
    fun favoritesTabShowsTheStoredFavoritesAfterAResume() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // The main destination must be reached before favorites are stored, so that the resume
        // that follows is what brings them into the tab.
        AppStart.waitUntil { destination(activity) == R.id.mainFragment }
        val favorite = Image("godzilla", "forest_path.png", favorited = true)
        CacheSource.favorites = listOf(favorite)
        controller.pause().resume()
        val list = openTab(activity, 4)
        assertEquals(listOf(favorite), items(list))
        tap(list, 0)
        AppStart.waitUntil { destination(activity) == R.id.detailFragment }
        assertEquals("forest_path.png", DetailFragmentArgs.fromBundle(shownFragment(activity).requireArguments()).itemName)
    }

    @Test
    fun imageListShowsTheTagsImagesAndItsStoreButton() {
        val activity = AppStart.launch()
        // Navigates straight to the image list with a tag name, a store package and a flag; with
        // these the market button shows and opens that package's page.
        AppStart.navHost(activity).navController.navigate(ImageListFragmentDirections.actionToImageList("City", "com.example.citywallpapers", true))
        AppStart.waitUntil { destination(activity) == R.id.imageListFragment }
        val screen = (shownFragment(activity) as BaseFragment).getBinding<ImageListFragmentBinding>()
        assertEquals("City", screen.toolbarTitle.text.toString())
        AppStart.waitUntil { items(screen.content).isNotEmpty() }
        assertEquals(setOf("city_night.png", "city_sunset.png"), items(screen.content).filterIsInstance<Image>().map { it.name }.toSet())
        assertEquals(View.VISIBLE, screen.market.visibility)
        screen.market.performClick()
        val link = nextStarted().data.toString()
        assertTrue(link, link.startsWith("market://details?id=com.example.citywallpapers&referrer=utm_source%3Dgodzilla%26utm_medium%3Dcollection"))
        // The back button returns to the main screen.
        screen.imgBack.performClick()
        AppStart.waitUntil { destination(activity) == R.id.mainFragment }
    }

    @Test
    fun aListWhoseLoadFailsShowsTheErrorState() {
        val activity = AppStart.launch()
        // Going offline only after the launch makes the Collections load fail; its lower-case
        // message shows in the state view, unlike the launch toast.
        setOnline(false)
        val list = openTab(activity, 2)
        assertEquals("no internet connection!", errorText(list))
        assertTrue(items(list).isEmpty())
    }
}
