/*
 * Wraps the shared openDetail action so callers get NavDirections carrying the image array and
 * optional name that DetailFragmentArgs reads back.
 */
package com.dorlevan.baseapp.ui.detail

import androidx.navigation.NavDirections
import com.dorlevan.baseapp.WallpaperNavigationDirections
import com.dorlevan.baseapp.data.model.Image

class DetailFragmentDirections {
  companion object {
    public fun actionToDetail(
      itemList: Array<Image>,
      itemName: String?
    ): NavDirections = WallpaperNavigationDirections.openDetail(itemList, itemName)
  }
}
