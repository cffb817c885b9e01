/*
 * Shows the image passed in the navigation arguments in a crop view and sets the chosen crop as
 * the device wallpaper. After the crop view's first layout gives its size, the viewport ratio is
 * fixed and the image is loaded. The set button stays disabled until the load reports success.
 * Tapping the button opens a chooser of target screens. Picking one saves the crop to a cache file
 * on a background thread, decodes it and hands the bitmap to WallpaperManager. The UI thread then
 * confirms, shows an interstitial, logs an analytics event and navigates back.
 */
package com.dorlevan.baseapp.ui.cropper

import android.app.WallpaperManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.hvmobile.kaiju.godzilla.wallpapers.R
import com.dorlevan.base.annotation.SetLayout
import com.dorlevan.base.extensions.setGone
import com.dorlevan.base.extensions.setVisible
import com.dorlevan.baseapp.common.admanager.AdManager
import com.dorlevan.baseapp.common.analytics.AnalyticsHelper
import com.dorlevan.baseapp.common.base.BaseFragmentNavigation
import com.dorlevan.baseapp.common.bindingadapter.BaseImageViewBA
import com.dorlevan.baseapp.data.model.Image
import com.dorlevan.baseapp.databinding.CropperFragmentBinding
import kotlin.concurrent.thread
import timber.log.Timber
import java.io.File

@SetLayout(R.layout.cropper_fragment)
class CropperFragment : BaseFragmentNavigation() {

    private lateinit var binding: CropperFragmentBinding
    /**
     * Stays null when the fragment has no arguments; the load then gets a null URL and the saved
     * file falls back to the jpg extension.
     */
    private var image: Image? = null
    /**
     * Holds the last chooser shown, so a second tap while it is open does nothing.
     */
    private var dialog: AlertDialog? = null

    override fun onNavigationReady() {
        binding = getBinding<CropperFragmentBinding>()
        image = arguments?.let { CropperFragmentArgs.fromBundle(it).image }
        binding.image = image
        binding.cropView.viewTreeObserver.addOnGlobalLayoutListener(object: ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed at once so the ratio and image load run only for the first layout, not
                // on every relayout.
                binding.cropView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // Match the crop viewport to the view's measured aspect ratio
                val cropHeight: Float = binding.cropView.measuredHeight.toFloat()
                val cropWidth: Float = binding.cropView.measuredWidth.toFloat()
                // For example, a 1080x1920 view gives a ratio of 0.5625.
                binding.cropView.viewportRatio = cropWidth / cropHeight
                binding.tvSet.isEnabled = false
                binding.progress.setVisible()
                try {
                    // Only success is handled: on failure the progress stays visible and the
                    // button stays disabled.
                    BaseImageViewBA.loadImageWithListener(binding.cropView, image?.getImageUrl()) { success ->
                        if (success) {
                            activity?.runOnUiThread {
                                binding.progress.setGone()
                                binding.tvSet.isEnabled = true
                            }
                        }
                    }
                } catch (ex: Exception) {
                    Timber.e(ex)
                }
            }
        })

        binding.tvSet.setOnClickListener {
            if (dialog?.isShowing == true) return@setOnClickListener
            showWallpaperDialog()
        }
    }

    fun showWallpaperDialog() {
        // Below API 24 (N) WallpaperManager cannot target screens separately, so only the home
        // screen option is offered; the index of the picked option becomes which.
        val options: Array<String> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                arrayOf(
                    getString(R.string.home_screen),
                    getString(R.string.lock_screen),
                    getString(R.string.home_and_lock_screen)
                )
            } else arrayOf(getString(R.string.home_screen))

        val builder = AlertDialog.Builder(context!!)
        builder.setItems(options) { _, which ->
            Toast.makeText(context, getString(R.string.wallpaper_set), Toast.LENGTH_LONG).show()
            try {
                thread {
                    // Failures on this thread would not reach the outer catch
                    try {
                        // Takes the text after the last dot, so photo.png gives png; a name
                        // without a dot yields the whole name.
                        val ext: String = image?.name?.substringAfterLast(".") ?: "jpg"
                        val file = File(binding.cropView.context.cacheDir, "cropped.$ext")
                        // Any extension other than png keeps JPEG.
                        var format = Bitmap.CompressFormat.JPEG
                        if (ext == "jpg") format = Bitmap.CompressFormat.JPEG
                        else if (ext == "png") format = Bitmap.CompressFormat.PNG
                        val future = binding.cropView.newRequest().build().apply {
                            this.compressFormat = format
                        }.save(file)
                        // Blocks this background thread until the cropped image has been written
                        // to the file.
                        future.get()
                        val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                        // If decoding fails, no wallpaper is set and no further message follows
                        // the first toast.
                        if (bitmap != null) {
                            val wm = WallpaperManager.getInstance(context)
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                // which 0 sets the home screen, 1 the lock screen, and 2 both,
                                // through the call without flags.
                                when (which) {
                                    0 -> wm?.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM)
                                    1 -> wm?.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK)
                                    else -> wm?.setBitmap(bitmap)
                                }
                            } else {
                                wm?.setBitmap(bitmap)
                            }
                            // Toasts and navigation must run on the main thread.
                            activity?.runOnUiThread {
                                Toast.makeText(context, getString(R.string.wallpaper_set_done), Toast.LENGTH_SHORT).show()
                                AdManager.showInterstitial(true)
                                AnalyticsHelper.analyticsManager.logEventWithParams("image_set_wallpaper") {
                                    put("item_name", image?.name)
                                }
                                activity?.onBackPressed()
                            }
                        }
                    } catch (ex: Exception) {
                        activity?.runOnUiThread {
                            Toast.makeText(context, getString(R.string.wallpaper_set_error), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            } catch (ex: Exception) {
                // This catch covers only starting the thread; errors inside it are handled by the
                // inner catch.
                Toast.makeText(context, getString(R.string.wallpaper_set_error), Toast.LENGTH_SHORT).show()
            }
        }

        val alert = builder.create()
        alert.show()
        dialog = alert
    }
}
