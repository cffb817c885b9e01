/*
 * Shows a horizontal pager of images that opens on the one named in the navigation arguments, with
 * a bottom sheet of suggested images under it. The current image can be downloaded, shared, set as
 * wallpaper (or sent to the cropper) and marked as a favourite. The fields images, currentPosition
 * and currentImage describe the shown page: onNavigationReady sets them first, and the page-change
 * callback keeps them in step. Every action reads currentImage when it runs. Images with a
 * rewarded status are routed through AdManager.showRewarded, whose callback unlocks them and
 * records them in CacheSource.watched. onNavigationReady must run before any other method because
 * it assigns detailBinding.
 */
package com.dorlevan.baseapp.ui.detail

import android.Manifest
import android.app.DownloadManager
import android.app.WallpaperManager
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StrictMode
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.esafirm.rxdownloader.RxDownloader
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.hvmobile.kaiju.godzilla.wallpapers.BuildConfig
import com.hvmobile.kaiju.godzilla.wallpapers.R
import com.dorlevan.base.annotation.SetLayout
import com.dorlevan.base.extensions.buildUtmUrl
import com.dorlevan.base.extensions.dpToPx
import com.dorlevan.base.extensions.observe
import com.dorlevan.base.extensions.setBottomInsetMargin
import com.dorlevan.base.extensions.setBottomInsetPadding
import com.dorlevan.base.extensions.setGone
import com.dorlevan.base.extensions.setVisible
import com.dorlevan.base.library.recyclerview.RVListener
import com.dorlevan.base.library.recyclerview.RVModel
import com.dorlevan.base.library.recyclerview.setVerticalGridLayoutManager
import com.dorlevan.baseapp.common.admanager.AdManager
import com.dorlevan.baseapp.common.analytics.AnalyticsHelper
import com.dorlevan.baseapp.common.base.BaseFragmentNavigation
import com.dorlevan.baseapp.common.constant.Config
import com.dorlevan.baseapp.data.CacheSource
import com.dorlevan.baseapp.data.model.FStatusImage
import com.dorlevan.baseapp.data.model.Image
import com.dorlevan.baseapp.databinding.DetailFragmentBinding
import com.dorlevan.baseapp.ui.ItemRVA
import com.dorlevan.baseapp.ui.cropper.CropperFragmentDirections
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlin.concurrent.thread
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

@SetLayout(R.layout.detail_fragment)
class DetailFragment : BaseFragmentNavigation() {
    /**
     * Assigned in onNavigationReady; any method that reads it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var detailBinding: DetailFragmentBinding
    private var images: List<Image>? = null
    private var currentImage: Image? = null
    /**
     * Index into images of the page being shown; a name lookup that fails gives -1, which
     * onNavigationReady replaces with 0.
     */
    private var currentPosition = 0

    private val viewModel: DetailViewModel by viewModel()
    /**
     * Backs the ViewPager2; it gets the full argument list, so pager indices and images indices
     * match.
     */
    private val imageAdapter = DetailRVA()
    /**
     * Supplied by Koin and shared with the suggestion grid in the bottom sheet.
     */
    private val suggestionAdapter: ItemRVA by inject()
    // The share download's callback needs this screen, so it ends when the screen is destroyed.
    private val disposables = CompositeDisposable()

    /**
     * Items that are not an Image are ignored. After the rewarded ad's callback the item becomes
     * UNLOCKED, is appended to the watched list, and the list is assigned back so CacheSource
     * receives the change; the page is then redrawn. If the stored list is not an ArrayList, the
     * cast gives null and null is what gets assigned back.
     */
    private fun onItemClicked(items: List<RVModel>, position: Int) {
        val item = items[position] as? Image ?: return
        AdManager.showRewarded {
            item.status = FStatusImage.UNLOCKED
            val watched = CacheSource.watched as? ArrayList<Image>
            watched?.add(item)
            CacheSource.watched = watched
            imageAdapter.notifyItemChanged(position)
        }
    }

    /**
     * Returns the public Downloads directory and a relative path. Example: appKey "kaiju" and name
     * "a.jpg" give "kaiju/a.jpg"; if both are null it falls back to "wallpaper/image.jpg".
     */
    private fun getDownloadDestination(): Pair<String, String> {
        val path = "${currentImage?.appKey ?: "wallpaper"}${File.separator}${currentImage?.name ?: "image.jpg"}"
        return Pair(Environment.DIRECTORY_DOWNLOADS, path)
    }

    private fun onDownloadClick() {
        // A rewarded status sends the tap through the rewarded flow in onItemClicked instead of
        // starting the download.
        if (currentImage?.status == FStatusImage.REWARDED) {
            onCurrentItemClicked()
        } else {
            // Storage permissions are requested before DownloadManager writes into the public
            // directory; if they are denied, nothing happens.
            RxPermissions(activity!!).request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ).subscribe { granted ->
                if (granted) {
                    // With no current image or URL the tap does nothing, apart from the permission
                    // prompt.
                    currentImage?.getImageUrl()?.let { imageUrl ->
                        Toast.makeText(context, getString(R.string.downloading), Toast.LENGTH_SHORT).show()
                        val uri = Uri.parse(imageUrl)
                        val request = DownloadManager.Request(uri)
                        // When a token is cached it is sent as a bearer header, so the download is
                        // made with the user's credentials.
                        CacheSource.token?.let {
                            request.addRequestHeader("Authorization", "Bearer $it")
                        }
                        val destination = getDownloadDestination()
                        request.setDescription(getString(R.string.downloading))
                        request.setMimeType("image/jpg")
                        request.setDestinationInExternalPublicDir(destination.first, destination.second)
                        // The system notification stays visible while the file downloads and after
                        // it finishes.
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        RxDownloader(context!!).download(request).subscribe({
                            // currentImage is read when the download completes, so after a swipe
                            // the logged name can belong to a different page.
                            AnalyticsHelper.analyticsManager.logEventWithParams("image_downloaded") {
                                put("item_name", currentImage?.name)
                            }
                        }, {
                            Timber.e(it)
                        })
                    }
                }
            }
        }
    }

    /**
     * The pager's current index selects the same item in the adapter's list, which onItemClicked
     * then handles.
     */
    private fun onCurrentItemClicked() {
        onItemClicked(imageAdapter.getItems(), detailBinding.viewpager.currentItem)
    }

    /**
     * Flips the favorited flag and the list membership together, then updates the icon and logs
     * the change. Removal depends on Image equality to find the entry. As in onItemClicked, a list
     * that is not an ArrayList is assigned back as null.
     */
    private fun toggleFavorite(item: Image?) {
        item ?: return
        if (item.favorited == true) {
            item.favorited = false
            val favorites = CacheSource.favorites as? ArrayList<Image>
            favorites?.remove(item)
            CacheSource.favorites = favorites
            setFavoriteIcon(false)
            AnalyticsHelper.analyticsManager.logEventWithParams("image_favorite_removed") {
                put("item_name", currentImage?.name)
            }
        } else {
            item.favorited = true
            val favorites = CacheSource.favorites as? ArrayList<Image>
            favorites?.add(item)
            CacheSource.favorites = favorites
            setFavoriteIcon(true)
            AnalyticsHelper.analyticsManager.logEventWithParams("image_favorite_added") {
                put("item_name", currentImage?.name)
            }
        }
    }

    private fun onShareClick() {
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
        RxPermissions(activity!!).request(
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ).subscribe { granted ->
            if (granted) {
                Toast.makeText(context, getString(R.string.sharing), Toast.LENGTH_SHORT).show()
                // The image is downloaded to the same destination the download button uses, but
                // with no notification, and it is shared only after the file is on disk.
                val uri = Uri.parse(currentImage?.getImageUrl())
                val request = DownloadManager.Request(uri)
                CacheSource.token?.let {
                    request.addRequestHeader("Authorization", "Bearer $it")
                }
                val destination = getDownloadDestination()
                request.setDescription(getString(R.string.downloading))
                request.setMimeType("image/jpg")
                request.setDestinationInExternalPublicDir(destination.first, destination.second)
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
                disposables.add(RxDownloader(context!!).download(request).subscribe({
                    // The shared text is a store link with UTM parameters; the image name is the
                    // campaign content.
                    val shareBody = "https://play.google.com/store/apps/details?id=${BuildConfig.APPLICATION_ID}".buildUtmUrl(
                        "godzilla",
                        "share_image",
                        currentImage?.name
                    )
                    val sharingIntent = Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + "\n\nDownload Now!\n\n" + shareBody)
                        // it is the local URI string that RxDownloader emits once the download
                        // finishes.
                        putExtra(Intent.EXTRA_STREAM, Uri.parse(it))
                        type = "image/jpg"
                        // Lets the receiving app read the attached stream.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }
                    startActivity(Intent.createChooser(sharingIntent, getString(R.string.send)))
                    AnalyticsHelper.analyticsManager.logEventWithParams("image_shared") {
                        put("item_name", currentImage?.name)
                    }
                }, {
                    Timber.e(it)
                }))
            }
        }
    }

    private fun onWallpaperClick() {
        // Same status rule as the download button: a rewarded image goes through the rewarded flow
        // first.
        if (currentImage?.status == FStatusImage.REWARDED) {
            onCurrentItemClicked()
        } else {
            // With editing enabled, the image is passed to the cropper screen; otherwise the
            // wallpaper is set directly from the URL.
            if (Config.IMAGE_EDIT_ENABLED) {
                currentImage?.let { image ->
                    getNavController()?.navigate(CropperFragmentDirections.actionGlobalCropperFragment(image))
                }
            } else {
                showWallpaperDialog(currentImage?.getImageUrl())
            }
        }
    }

    /**
     * Premium users get no suggestions, and the adapter's loading state is cleared at once.
     * Otherwise suggestions are requested using the current image's first tag and its name. Each
     * emitted list goes through AdManager.applyNativeList, and the list it hands back replaces the
     * adapter's items. This runs once, from onNavigationReady, so the observer is registered once.
     */
    private fun loadSuggestions() {
        if (Config.isPremium) {
            detailBinding.recyclerviewSuggested.setGone()
            suggestionAdapter.onLoadingStateChanged(false)
        } else {
            viewModel.loadSuggestedImages(currentImage?.tags?.firstOrNull(), currentImage?.name)
            observe(viewModel.suggestedImages) { contentList ->
                AdManager.applyNativeList(contentList) {
                    suggestionAdapter.replaceItems(it)
                    suggestionAdapter.onLoadingStateChanged(false)
                }
            }
        }
    }

    private fun showWallpaperDialog(imageUrl: String?) {
        if (imageUrl.isNullOrEmpty()) return
        // The index of the chosen option becomes which below: 0 home, 1 lock, 2 both. Before API
        // 24 only option 0 exists, because flags to choose a target screen are unavailable.
        val options: Array<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            arrayOf(getString(R.string.home_screen), getString(R.string.lock_screen), getString(R.string.home_and_lock_screen))
        } else {
            arrayOf(getString(R.string.home_screen))
        }
        AlertDialog.Builder(context!!)
            .setItems(options) { _, which ->
                Toast.makeText(context, getString(R.string.wallpaper_set), Toast.LENGTH_LONG).show()
                try {
                    // Glide's submit().get() blocks until the file is in its cache, so the fetch,
                    // decode and setBitmap run on a worker thread.
                    thread {
                        // Failures on this thread would not reach the outer catch
                        try {
                            val future = Glide.with(context!!)
                                .downloadOnly()
                                .load(imageUrl)
                                .submit()
                            val file = future.get()
                            val bitmap = BitmapFactory.decodeFile(file.absolutePath)
                            val wallpaperManager = WallpaperManager.getInstance(context)
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                when (which) {
                                    0 -> wallpaperManager?.setBitmap(bitmap, null, true, WallpaperManager.FLAG_SYSTEM)
                                    1 -> wallpaperManager?.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK)
                                    else -> wallpaperManager?.setBitmap(bitmap)
                                }
                            } else {
                                wallpaperManager?.setBitmap(bitmap)
                            }
                            // Toasts and ads must run on the main thread; if the fragment has lost
                            // its activity, the result is silently dropped.
                            activity?.runOnUiThread {
                                Toast.makeText(context, getString(R.string.wallpaper_set_done), Toast.LENGTH_SHORT).show()
                                AdManager.showInterstitial(force = true)
                                AnalyticsHelper.analyticsManager.logEventWithParams("image_set_wallpaper") {
                                    put("item_name", currentImage?.name)
                                }
                            }
                        } catch (e: Exception) {
                            // Any failure in fetching, decoding or setting the bitmap ends here
                            // with an error toast.
                            activity?.runOnUiThread {
                                Toast.makeText(context, getString(R.string.wallpaper_set_error), Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                } catch (e: Exception) {
                    Toast.makeText(context, getString(R.string.wallpaper_set_error), Toast.LENGTH_SHORT).show()
                }
            }
            .create()
            .show()
    }

    /**
     * The favourite lookup runs on the io scheduler and the icon is updated on the main thread.
     * When favorites is null, favorited becomes null, and the == true check treats that as not
     * favourite.
     */
    private fun updateCurrentImage(image: Image?) {
        image ?: return
        Observable.just(image)
            .map {
                it.favorited = CacheSource.favorites?.contains(it)
                it
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                setFavoriteIcon(it?.favorited == true)
            }
    }

    private fun setFavoriteIcon(favorited: Boolean) {
        val drawable = if (favorited) R.drawable.ic_favorite_white else R.drawable.ic_favorite_border_white
        detailBinding.tvFavorites.setImageResource(drawable)
    }

    override fun onResume() {
        super.onResume()
        // The banner is requested again on every resume, into the container at the bottom of the
        // layout.
        AdManager.showBanner(viewGroup = detailBinding.banner)
    }

    override fun onDestroy() {
        // Clearing before super ends a pending share, so its callback cannot start a chooser for a
        // destroyed fragment.
        disposables.clear()
        super.onDestroy()
    }

    override fun onNavigationReady() {
        // All setup below depends on the binding, which exists only once navigation is ready.
        detailBinding = getBinding<DetailFragmentBinding>()
        detailBinding.banner.setBottomInsetMargin()
        detailBinding.recyclerviewSuggested.setBottomInsetPadding(100.dpToPx)
        arguments?.let {
            val itemName = DetailFragmentArgs.fromBundle(it).itemName
            images = DetailFragmentArgs.fromBundle(it).itemList.toList()
            // indexOfFirst gives -1 when no image has the given name, for example name "x" in a
            // list of "a" and "b".
            currentPosition = if (images != null) images!!.indexOfFirst { it.name == itemName } else -1
        }
        if (currentPosition == -1) {
            currentPosition = 0
        }
        // getOrNull leaves currentImage null for an empty list instead of throwing.
        currentImage = images?.getOrNull(currentPosition)
        updateCurrentImage(currentImage)
        detailBinding.setViewModel(viewModel)
        ViewCompat.setNestedScrollingEnabled(detailBinding.recyclerviewSuggested, false)
        detailBinding.imgBack.setOnClickListener { activity?.onBackPressed() }
        detailBinding.tvDownload.setOnClickListener { onDownloadClick() }
        detailBinding.tvShare.setOnClickListener { onShareClick() }
        detailBinding.tvSet.setOnClickListener { onWallpaperClick() }
        if (CacheSource.enabled == true) {
            detailBinding.tvFavorites.setVisible()
            detailBinding.tvFavorites.setOnClickListener { toggleFavorite(currentImage) }
        } else {
            detailBinding.tvFavorites.setGone()
        }
        imageAdapter.replaceItems(images)
        imageAdapter.setListener(object : RVListener {
            override fun onItemClick(items: List<RVModel>, position: Int) {
                onItemClicked(items, position)
            }
        })
        detailBinding.viewpager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
        detailBinding.viewpager.setAdapter(imageAdapter)
        // Keeping two pages on each side laid out lets neighbours show beside the current page as
        // they are shifted.
        detailBinding.viewpager.setOffscreenPageLimit(2)
        val pageMarginPx = 28.dpToPx
        val offsetPx = 28.dpToPx
        // position is the page's offset from centre in page widths. Each unit moves the page back
        // by 2*28dp + 28dp = 84dp, so the next page (position 1) moves 84dp toward the centre and
        // its edge shows. The sign is flipped for RTL layouts.
        detailBinding.viewpager.setPageTransformer { page, position ->
            val offset = position * -(2 * offsetPx + pageMarginPx)
            if (detailBinding.viewpager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                if (ViewCompat.getLayoutDirection(detailBinding.viewpager) == View.LAYOUT_DIRECTION_RTL) {
                    page.translationX = -offset
                } else {
                    page.translationX = offset
                }
            } else {
                page.translationY = offset
            }
        }
        // The initial jump is not animated; if it is reported to the callback, the equality guard
        // ignores it.
        detailBinding.viewpager.setCurrentItem(currentPosition, false)
        detailBinding.viewpager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The guard skips a repeated report of the same page, so the image state and the
                // interstitial are not repeated.
                if (currentPosition == position) return
                currentPosition = position
                currentImage = images?.get(position)
                updateCurrentImage(currentImage)
                AdManager.showInterstitial()
            }
        })
        AdManager.showInterstitial()
        // Suggestions are shown in a three-column vertical grid.
        detailBinding.recyclerviewSuggested.setVerticalGridLayoutManager(3)
        detailBinding.recyclerviewSuggested.setAdapter(suggestionAdapter)
        // The suggestion adapter gets the nav controller so its items can navigate.
        suggestionAdapter.navController = getNavController()
        loadSuggestions()
        AnalyticsHelper.analyticsManager.logEventWithParams("image_viewed") {
            put("item_name", currentImage?.name)
        }
        val behavior = BottomSheetBehavior.from(detailBinding.bottomSheet)
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            var isExpanded = true
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                val color = ContextCompat.getColor(requireContext(), R.color.colorPrimary)
                // Offsets below 0.5 are held at 0.5, so the app bar never falls below alpha 127.
                // Example: 0.8 * 255 = 204; fully expanded gives 255.
                val coef = (if (slideOffset < 0.5f) 0.5f else slideOffset) * 255
                val alpha = coef.toInt()
                if (alpha in 0..255) {
                    val mixedColor = ColorUtils.setAlphaComponent(color, alpha)
                    detailBinding.appBarLayout.setBackgroundColor(mixedColor)
                }
                // The two thresholds leave a dead zone from 0.2 to 0.8, so the views do not flip
                // back and forth while dragging mid-sheet. isExpanded true means the action
                // buttons are showing.
                if (!isExpanded && slideOffset < 0.2f) {
                    isExpanded = true
                    hideTitle()
                } else if (isExpanded && slideOffset > 0.8f) {
                    isExpanded = false
                    showTitle()
                }
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {}

            // Near full expansion the title replaces the download, favourite and share buttons;
            // the set-wallpaper button is left unchanged.
            private fun showTitle() {
                detailBinding.tvTitle.setVisible()
                detailBinding.scrollUp.setGone()
                detailBinding.tvDownload.setGone()
                detailBinding.tvFavorites.setGone()
                detailBinding.tvShare.setGone()
            }

            private fun hideTitle() {
                detailBinding.tvTitle.setGone()
                detailBinding.scrollUp.setVisible()
                detailBinding.tvDownload.setVisible()
                // Stays hidden while favourites are disabled.
                if (CacheSource.enabled == true) detailBinding.tvFavorites.setVisible()
                detailBinding.tvShare.setVisible()
            }
        })
    }
}
