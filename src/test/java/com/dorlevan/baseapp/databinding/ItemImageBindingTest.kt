/*
 * Inflates the item_image layout through data binding, gives it a size, and binds an Image. It
 * then waits until the image view holds a drawable, loaded from the local ImageHost through the
 * image URL template set in CacheSource.
 */
package com.dorlevan.baseapp.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.dorlevan.baseapp.AppStart
import com.dorlevan.baseapp.data.CacheSource
import com.dorlevan.baseapp.data.model.App
import com.dorlevan.baseapp.data.model.Image
import com.dorlevan.stubs.ImageHost
import com.hvmobile.kaiju.godzilla.wallpapers.R
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ItemImageBindingTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun boundImageShowsItsThumbnail() {
        ImageHost.start()
        // The binding builds the thumbnail address from this template, which points at a local
        // address.
        CacheSource.app = App(imageUrlTemplate = "http://127.0.0.1:8089/{key}/{name}")
        val context = RuntimeEnvironment.getApplication()
        val binding: ItemImageBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_image, FrameLayout(context), false)
        // Measured at exactly 90 px wide with a free height, then laid out, so the image view has
        // real bounds before any load starts.
        binding.root.measure(View.MeasureSpec.makeMeasureSpec(90, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED)
        binding.root.layout(0, 0, binding.root.measuredWidth, binding.root.measuredHeight)
        // Empty before binding, so the drawable awaited below can only come from the bound image.
        assertNull(binding.imageView.drawable)

        binding.image = Image("godzilla", "ocean_wave.png")
        // Applies the new variable now, not on a later frame.
        binding.executePendingBindings()
        AppStart.waitUntil { binding.imageView.drawable != null }
    }
}
