/*
 * Gives callers a companion shortcut to the image list: its one function passes all three
 * arguments unchanged to WallpaperNavigationDirections.openImageList.
 */
package com.dorlevan.baseapp.ui.imagelist

import androidx.navigation.NavDirections

import com.dorlevan.baseapp.WallpaperNavigationDirections

class ImageListFragmentDirections{

    companion object {
        fun actionToImageList(tagName: String?, tagPackageName: String?, isDataFromDB: Boolean): NavDirections{
            return WallpaperNavigationDirections.openImageList(tagName,tagPackageName,isDataFromDB)
        }
    }
}
