/*
 * Opens the detail screen by tapping an image in whichever visible list holds it, then uses its
 * actions through Robolectric shadows. These cover paging and favourites stored in Hawk, downloads
 * queued in the DownloadManager shadow and finished by a completion broadcast, and sharing. They
 * also cover a rewarded unlock through a hand-built ad network and the cropper path to the
 * wallpaper. Native graphics mode lets bitmaps be decoded for the crop checks. The download
 * helpers read the first queued request, so each test queues one download before using them.
 */
package com.dorlevan.baseapp.ui.detail

import android.Manifest
import android.app.DownloadManager
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.SystemClock
import android.view.MotionEvent
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.dorlevan.base.library.recyclerview.RVAdapter
import com.dorlevan.base.library.recyclerview.RVHolder
import com.dorlevan.baseapp.AppStart
import com.dorlevan.baseapp.common.admanager.AdManager
import com.dorlevan.baseapp.common.admanager.AdStates
import com.dorlevan.baseapp.common.admanager.interfaces.INetwork
import com.dorlevan.baseapp.common.admanager.interfaces.IRewarded
import com.dorlevan.baseapp.data.CacheSource
import com.dorlevan.baseapp.data.model.FStatusImage
import com.dorlevan.baseapp.data.model.Image
import com.dorlevan.baseapp.databinding.CropperFragmentBinding
import com.dorlevan.baseapp.databinding.DetailFragmentBinding
import com.dorlevan.baseapp.databinding.ItemImageBinding
import com.dorlevan.baseapp.ui.MainActivity
import com.dorlevan.baseapp.ui.cropper.CropperFragment
import com.hvmobile.kaiju.godzilla.wallpapers.R
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import timber.log.Timber
import java.io.File

/** The detail screen, opened by tapping an image in the Latest tab. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DetailFragmentTest {

    /**
     * Set by openDetail; the helpers that read it work only after that call.
     */
    private lateinit var activity: MainActivity

    @After
    fun tearDown() {
        AppStart.stop()
    }

    private fun openDetail(name: String): DetailFragmentBinding {
        activity = AppStart.launch()
        var list: RecyclerView? = null
        AppStart.waitUntil {
            // Searches every visible list, since the image may sit in any of them, and keeps the
            // first that holds the name; the wait retries until one has loaded it.
            list = AppStart.visibleLists(activity.window.decorView).firstOrNull { positionOf(it, name) >= 0 }
            list != null
        }
        val position = positionOf(list!!, name)
        // Scrolled first because a holder exists only for a position that has been laid out.
        list!!.scrollToPosition(position)
        AppStart.waitUntil { list!!.findViewHolderForAdapterPosition(position) != null }
        (list!!.findViewHolderForAdapterPosition(position) as RVHolder<*, *>).binding.let { it as ItemImageBinding }
            .container.performClick()
        AppStart.waitUntil { currentFragment() is DetailFragment }
        return (currentFragment() as DetailFragment).getBinding()
    }

    private fun positionOf(list: RecyclerView, name: String) =
        (list.adapter as? RVAdapter<*>)?.getItems()?.indexOfFirst { (it as? Image)?.name == name } ?: -1

    private fun currentFragment() = AppStart.navHost(activity).childFragmentManager.primaryNavigationFragment

    private fun pages(binding: DetailFragmentBinding) = (binding.viewpager.adapter as DetailRVA).getItems()

    private fun downloadManager() = shadowOf(activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)

    private fun grantStorage() = shadowOf(activity.application)
        .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)

    private fun requestId() = (activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        .query(DownloadManager.Query()).use { it.moveToFirst(); it.getLong(it.getColumnIndex(DownloadManager.COLUMN_ID)) }

    private fun completeDownload() {
        val id = requestId()
        // The shadow's request is marked successful before the broadcast so that a receiver
        // checking its status finds it finished.
        shadowOf(downloadManager().getRequest(id)).status = DownloadManager.STATUS_SUCCESSFUL
        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        AppStart.waitUntil { true }
    }

    /**
     * Counts receivers still registered for download completion; the download test expects 1 while
     * one is pending and 0 after completion.
     */
    private fun downloadReceivers() = shadowOf(activity.application).registeredReceivers
        .count { it.intentFilter.hasAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE) }

    private fun chooseWallpaperTarget(which: Int) {
        AppStart.waitUntil { ShadowAlertDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        // Three targets are offered and one is picked by index; the crop tests pick 0.
        assertEquals(3, dialog.listView.adapter.count)
        dialog.listView.performItemClick(null, which, which.toLong())
    }

    @Test
    fun pagerOpensOnTheTappedImageMovesAndTogglesTheFavourite() {
        val binding = openDetail("forest_path.png")
        val images = pages(binding)
        // The pager starts on the tapped image's index within the pager's own list.
        assertEquals(images.indexOfFirst { (it as Image).name == "forest_path.png" }, binding.viewpager.currentItem)

        // The modulo wraps to the first page when the tapped image is the last, e.g. current 5 of
        // 6 pages gives (5 + 1) % 6 = 0.
        val next = (binding.viewpager.currentItem + 1) % images.size
        binding.viewpager.setCurrentItem(next, false)
        AppStart.waitUntil { binding.viewpager.currentItem == next }
        binding.tvFavorites.performClick()
        // The first tap stores the current page's image under the Hawk key favorites, and the
        // second tap removes it, leaving an empty list rather than no entry.
        assertEquals(listOf(images[next]), Hawk.get<List<Image>>("favorites"))
        binding.tvFavorites.performClick()
        assertEquals(emptyList<Image>(), Hawk.get<List<Image>>("favorites"))

        // Suggestions: other images of the first tag of the tapped image
        val firstTag = (images.first { (it as Image).name == "forest_path.png" } as Image).tags!!.first()
        val suggested = binding.recyclerviewSuggested.adapter as RVAdapter<*>
        AppStart.waitUntil { suggested.getItems().isNotEmpty() }
        val suggestions = suggested.getItems().filterIsInstance<Image>()
        // There is at least one suggestion and at most 33, and each one carries the first tag of
        // the tapped image.
        assertTrue(suggestions.isNotEmpty() && suggestions.size <= 33 && suggestions.all { firstTag in it.tags!! })
    }

    @Test
    fun downloadQueuesTheImageWithTheTokenAndFinishesOnCompletion() {
        val binding = openDetail("forest_path.png")
        grantStorage()
        binding.tvDownload.performClick()
        AppStart.waitUntil { downloadManager().requestCount == 1 }
        assertEquals(activity.getString(R.string.downloading), ShadowToast.getTextOfLatestToast())
        val request = shadowOf(downloadManager().getRequest(requestId()))
        // The file goes to Download/godzilla/<name>, the URL ends in the same app key and name,
        // and a single Authorization header carries the kept token as a bearer.
        assertTrue(request.destination.path!!.endsWith("Download/godzilla/forest_path.png"))
        assertTrue(request.uri.toString().endsWith("/godzilla/forest_path.png"))
        assertEquals(listOf("Bearer ${CacheSource.token}"), request.requestHeaders.filter { it.first == "Authorization" }.map { it.second })
        // One completion receiver is registered while the download is pending.
        assertEquals(1, downloadReceivers())

        completeDownload()
        // Handling the completion unregisters the receiver.
        assertEquals(0, downloadReceivers())
    }

    @Test
    fun shareDownloadsTheImageThenOffersItWithTheStoreLink() {
        val binding = openDetail("forest_path.png")
        grantStorage()
        binding.tvShare.performClick()
        AppStart.waitUntil { downloadManager().requestCount == 1 }
        completeDownload()

        // After completion the share goes out as a chooser wrapping a SEND intent, with the file
        // as its stream and a text that carries UTM parameters.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM))
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("utm_"))
    }

    @Test
    fun leavingBeforeTheShareDownloadEndsDropsItsCallback() {
        // Every throwable that Timber logs is collected, so an IllegalStateException raised when
        // the completion arrives after the screen is left fails the test.
        val failures = ArrayList<Throwable>()
        val log = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { t?.let { failures.add(it) } }
        }
        Timber.plant(log)
        val binding = openDetail("forest_path.png")
        grantStorage()
        binding.tvShare.performClick()
        AppStart.waitUntil { downloadManager().requestCount == 1 }
        // Back leaves the detail screen while the share's download is still pending.
        activity.onBackPressed()
        AppStart.waitUntil { AppStart.navHost(activity).navController.currentDestination?.id == R.id.mainFragment }
        completeDownload()
        // Uprooted before the assertion so that the tree does not outlive this test.
        Timber.uproot(log)
        assertEquals(emptyList<Throwable>(), failures.filterIsInstance<IllegalStateException>())
    }

    @Test
    fun lockedImageWaitsForTheRewardThenDownloads() {
        val binding = openDetail("ocean_deep.png")
        grantStorage()
        // The ad SDKs load nothing here: a network hands over a rewarded ad whose user watches it.
        val rewarded = object : IRewarded {
            override fun getState() = AdStates.SUCCESS
            override fun getAdId() = 1
            override fun show(onComplete: () -> Unit): Boolean = true.also { rewardedShown = onComplete }
        }
        // AdManager is built with only this network, whose other ad kinds are null.
        AdManager.Builder(activity).addNetwork(object : INetwork {
            override fun getNetworkId() = 1
            override fun isInitialized(): Boolean? = true
            override fun initialize(context: Context) {}
            override fun getBanner() = null
            override fun getInterstitial() = null
            override fun getNative() = null
            override fun getRewarded() = rewarded
        }).build()

        binding.tvDownload.performClick()
        AppStart.waitUntil { true }
        // Nothing is queued while the image is still locked, and it keeps status 1 until the
        // reward is earned.
        assertEquals(0, downloadManager().requestCount)
        val image = pages(binding)[binding.viewpager.currentItem] as Image
        assertEquals(1, image.status)

        // Calling the kept callback acts as the watched ad: the image becomes UNLOCKED and is
        // stored under the Hawk key watched, after which a download is queued.
        rewardedShown!!.invoke()
        assertEquals(FStatusImage.UNLOCKED, image.status)
        assertTrue(Hawk.get<List<Image>>("watched").contains(image))
        binding.tvDownload.performClick()
        AppStart.waitUntil { downloadManager().requestCount == 1 }
    }

    /**
     * Filled in by the rewarded ad's show, and null until then.
     */
    private var rewardedShown: (() -> Unit)? = null

    /** Set on the detail screen opens the cropper; returns it once its image has loaded. */
    private fun openCropper(): CropperFragmentBinding {
        openDetail("forest_path.png").tvSet.performClick()
        AppStart.waitUntil { currentFragment() is CropperFragment }
        val cropper = (currentFragment() as CropperFragment).getBinding<CropperFragmentBinding>()
        AppStart.waitUntil { cropper.tvSet.isEnabled }
        return cropper
    }

    @Test
    fun setWallpaperGoesThroughTheCropperAndSetsTheViewportsPart() {
        val cropper = openCropper()

        val cropView = cropper.cropView
        // The viewport ratio is the view's width over its height, e.g. 1080 by 1920 gives 0.5625.
        assertEquals(cropView.width.toFloat() / cropView.height, cropView.viewportRatio, 0.001f)
        // The image fills the viewport (the whole view here) and starts centred, overflowing it
        fun imageOffset() = FloatArray(9).also { cropView.imageMatrix.getValues(it) }.let { it[Matrix.MTRANS_X] to it[Matrix.MTRANS_Y] }
        // MTRANS_X and MTRANS_Y are the image's top left corner relative to the view; a negative
        // value means the image overflows past the left or top.
        assertTrue(imageOffset().first < 0 || imageOffset().second < 0)
        val time = SystemClock.uptimeMillis()
        cropView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        // A drag of thousands of pixels right and down overshoots the image's range, so what is
        // checked is where it clamps.
        cropView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, 5000f, 5000f, 0))
        cropView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 5000f, 5000f, 0))
        // Dragged as far as it goes, the image's top left corner stops at the viewport's
        assertEquals(0f to 0f, imageOffset())

        cropper.tvSet.performClick()
        chooseWallpaperTarget(0)
        // The crop is written to cacheDir/cropped.png; the next test blocks that path with a
        // folder.
        val saved = File(activity.cacheDir, "cropped.png")
        AppStart.waitUntil { AppStart.navHost(activity).navController.currentDestination?.id == R.id.detailFragment }
        val crop = BitmapFactory.decodeFile(saved.path)
        // The saved crop's aspect matches the viewport ratio within 0.05.
        assertEquals(cropView.viewportRatio, crop.width.toFloat() / crop.height, 0.05f)
        // Choosing index 0 sets a bitmap as the system wallpaper in the shadow.
        assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM))
        assertEquals(activity.getString(R.string.wallpaper_set_done), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aCropThatCannotBeSavedShowsTheErrorToast() {
        val cropper = openCropper()
        // A folder where the crop's file goes: the write fails
        File(activity.cacheDir, "cropped.png").mkdirs()

        cropper.tvSet.performClick()
        chooseWallpaperTarget(0)
        // With the write failing, the outcome is the error toast, awaited here.
        AppStart.waitUntil { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.wallpaper_set_error) }
    }
}
