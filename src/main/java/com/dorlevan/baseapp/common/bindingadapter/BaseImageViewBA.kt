/*
 * Data-binding helpers that load images into ImageViews with Glide. Each loader returns early on a
 * dead context or a null or empty URL, leaving the view unchanged. Each builds request headers
 * that carry a Bearer token only when the cached app config enables image security and a token is
 * cached. loadImage shows a spinner and a thumbnail while the image loads. loadImageWithListener
 * preloads without a target and reports success or failure. loadImageWithPlaceholder adds an
 * optional placeholder and circle crop.
 */
package com.dorlevan.baseapp.common.bindingadapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dorlevan.base.GlideApp
import com.dorlevan.base.GlideRequest
import com.dorlevan.base.extensions.dpToPx
import com.dorlevan.baseapp.data.CacheSource

object BaseImageViewBA {

    @JvmStatic
    fun isContextAlive(context: Context?): Boolean {
        // Returns false for a null context, or for an Activity that is destroyed or finishing. Any
        // other context, such as the application context, counts as alive.
        if (context == null) return false
        if (context is Activity) {
            // isDestroyed exists only from API 17, so on older devices only isFinishing is
            // checked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (context.isDestroyed) {
                    return false
                }
            }
            if (context.isFinishing) {
                return false
            }
        }
        return true
    }

    @JvmStatic
    @BindingAdapter("image_url", "placeholder_url")
    fun loadImage(view: ImageView, url: String?, thumbnailUrl: String?) {
        // A null or empty URL leaves whatever the view already shows.
        if (url.isNullOrEmpty()) {
            return
        }

        val context = view.context
        // Glide refuses to start a load for a destroyed Activity, so such contexts are skipped.
        if (!isContextAlive(context)) {
            return
        }

        val circularProgressDrawable = CircularProgressDrawable(context)
        // Sizes are converted from dp so the spinner keeps the same physical size at any density:
        // a 5dp stroke and a 20dp radius.
        circularProgressDrawable.strokeWidth = 5.dpToPx.toFloat()
        circularProgressDrawable.centerRadius = 20.dpToPx.toFloat()
        circularProgressDrawable.setColorSchemeColors(Color.WHITE) // Todo: COLOR
        // The drawable only animates once started; it then spins while it serves as the
        // placeholder.
        circularProgressDrawable.start()

        val headers = LazyHeaders.Builder()
        // Without both conditions the request is sent with no Authorization header.
        if (CacheSource.app?.imageSecurityEnabled == true && CacheSource.token != null) {
            headers.addHeader("Authorization", "Bearer ${CacheSource.token}")
        }

        // The thumbnail request loads thumbnailUrl, which may be null, without the auth headers,
        // and shows until the full image is ready.
        GlideApp.with(context)
            .load(GlideUrl(url, headers.build()))
            .placeholder(circularProgressDrawable)
            .thumbnail(GlideApp.with(context).load(thumbnailUrl))
            .into(view)
    }

    @JvmStatic
    @BindingAdapter("image_url_with_listener")
    fun loadImageWithListener(view: ImageView, url: String?, listener: (Boolean) -> Unit) {
        if (url.isNullOrEmpty()) {
            return
        }

        val context = view.context
        if (!isContextAlive(context)) {
            return
        }

        val headers = LazyHeaders.Builder()
        if (CacheSource.app?.imageSecurityEnabled == true && CacheSource.token != null) {
            headers.addHeader("Authorization", "Bearer ${CacheSource.token}")
        }

        // preload() only fetches into Glide's cache with no view target, so the listener below
        // must put the drawable into the view itself.
        GlideApp.with(context)
            .asDrawable()
            .load(GlideUrl(url, headers.build()))
            .listener(object : RequestListener<Drawable?> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    isFirstResource: Boolean
                ): Boolean {
                    // The caller is told false on any load failure; nothing is set on the view.
                    listener(false)
                    // Returning true marks the event as handled, so Glide does nothing further
                    // with it.
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable?>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // This line is the only way the loaded image reaches the view.
                    view.setImageDrawable(resource)
                    listener(true)
                    return true
                }
            })
            .preload()
    }

    @JvmStatic
    fun loadImageWithPlaceholder(
        view: ImageView,
        url: String?,
        placeholder: Drawable?,
        isCircle: Boolean?
    ) {

        val context = view.context
        if (!isContextAlive(context)) {
            return
        }

        val headers = LazyHeaders.Builder()
        if (CacheSource.app?.imageSecurityEnabled == true && CacheSource.token != null) {
            headers.addHeader("Authorization", "Bearer ${CacheSource.token}")
        }

        // Here the URL check comes after the context check and the header setup. A null or empty
        // URL still returns before any request, so not even the placeholder is shown.
        if (url.isNullOrEmpty())
            return

        var data: GlideRequest<Drawable> = GlideApp.with(context)
            .load(GlideUrl(url, headers.build()))

        // The same drawable serves as the placeholder while loading and as the error image on
        // failure.
        if (placeholder != null) {
            data = data
                .placeholder(placeholder)
                .error(placeholder)
        }

        // A null isCircle is treated as false.
        if (isCircle == true) {
            data = data.optionalCircleCrop()
        }
        data.into(view)

    }
}
