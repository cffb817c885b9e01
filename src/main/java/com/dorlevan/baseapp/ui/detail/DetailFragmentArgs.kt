/*
 * Rebuilds the detail screen's two arguments from a navigation Bundle and turns the stored
 * Parcelable array into a typed Image array. Both keys must be present. itemName may hold null,
 * but itemList may not, and a missing key or a null list raises IllegalArgumentException.
 */
package com.dorlevan.baseapp.ui.detail

import android.os.Bundle
import com.dorlevan.baseapp.data.model.Image

public data class DetailFragmentArgs(
  public val itemList: Array<Image>,
  public val itemName: String?
) {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): DetailFragmentArgs {
      // The class loader is set first so the Image parcelables in the bundle can be unmarshalled.
      bundle.setClassLoader(DetailFragmentArgs::class.java.getClassLoader())
      val __itemList : Array<Image>?
      if (bundle.containsKey("itemList")) {
        val __array = bundle.getParcelableArray("itemList")
        if (__array != null) {
          // getParcelableArray returns Parcelable elements, so each one is cast to Image in turn;
          // any other element type throws ClassCastException.
          __itemList = Array<Image>(__array.size) { __array[it] as Image}
        } else {
          throw IllegalArgumentException("Argument \"itemList\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"itemList\" is missing and does not have an android:defaultValue")
      }
      val __itemName : String?
      if (bundle.containsKey("itemName")) {
        // A present key with a null value is accepted here, unlike itemList.
        __itemName = bundle.getString("itemName")
      } else {
        throw IllegalArgumentException("Required argument \"itemName\" is missing and does not have an android:defaultValue")
      }
      return DetailFragmentArgs(__itemList, __itemName)
    }
  }
}
