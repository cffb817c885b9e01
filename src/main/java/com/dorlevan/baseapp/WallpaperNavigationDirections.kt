/*
 * Builds the navigation actions for the wallpaper screens. Each companion factory wraps its
 * arguments in a data class whose getActionId gives the destination action and whose getArguments
 * packs every field into a new Bundle under a key spelled like the field. The receiving screen
 * reads those same keys back, so keys and value types here must match what the destinations
 * expect.
 */
package com.dorlevan.baseapp

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.hvmobile.kaiju.godzilla.wallpapers.R
import com.dorlevan.baseapp.data.model.Image
import java.io.Serializable

public class WallpaperNavigationDirections private constructor() {
  public companion object {
    /**
     * Null tag values go into the Bundle as null strings rather than being left out, so the keys
     * are always present.
     */
    public fun openImageList(
      tagName: String?,
      tagPackageName: String?,
      isDataFromDB: Boolean,
    ): NavDirections = OpenImageList(tagName, tagPackageName, isDataFromDB)

    public fun openDetail(itemList: Array<Image>, itemName: String?): NavDirections =
        OpenDetail(itemList, itemName)

    public fun openCropper(image: Image): NavDirections = OpenCropper(image)

    /**
     * This action carries no arguments, so it uses the library's ActionOnlyNavDirections instead
     * of a class of its own.
     */
    public fun openMain(): NavDirections = ActionOnlyNavDirections(R.id.openMain)
  }

  public data class OpenImageList(
    public val tagName: String?,
    public val tagPackageName: String?,
    public val isDataFromDB: Boolean,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.openImageList

    public override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("tagName", this.tagName)
        result.putString("tagPackageName", this.tagPackageName)
        result.putBoolean("isDataFromDB", this.isDataFromDB)
        return result
      }
  }

  public data class OpenDetail(
    public val itemList: Array<Image>,
    public val itemName: String?,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.openDetail

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The whole list travels as one Parcelable array, so the receiver must read it back with
        // getParcelableArray under "itemList".
        result.putParcelableArray("itemList", this.itemList)
        result.putString("itemName", this.itemName)
        return result
      }
  }

  public data class OpenCropper(
    public val image: Image,
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.openCropper

    public override fun getArguments(): Bundle {
        val result = Bundle()
        // Image's type is checked at run time: Parcelable is tried first, then Serializable.
        // Otherwise getArguments throws instead of returning a Bundle.
        if (Parcelable::class.java.isAssignableFrom(Image::class.java)) {
          result.putParcelable("image", this.image as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Image::class.java)) {
          result.putSerializable("image", this.image as Serializable)
        } else {
          throw UnsupportedOperationException(Image::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
