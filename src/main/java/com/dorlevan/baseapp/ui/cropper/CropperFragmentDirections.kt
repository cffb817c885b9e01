/*
 * Exposes the global action that opens the cropper for an image by delegating to
 * WallpaperNavigationDirections.openCropper.
 */
package com.dorlevan.baseapp.ui.cropper

import androidx.navigation.NavDirections
import com.dorlevan.baseapp.WallpaperNavigationDirections
import com.dorlevan.baseapp.data.model.Image

class CropperFragmentDirections {
    companion object {
        fun actionGlobalCropperFragment(image: Image): NavDirections =
            WallpaperNavigationDirections.openCropper(image)
    }
}
