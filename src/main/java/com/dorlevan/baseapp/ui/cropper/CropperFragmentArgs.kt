/*
 * Rebuilds the cropper's required image argument from a navigation Bundle. fromBundle sets the
 * bundle's class loader so the Image can be unmarshalled. It then rejects a missing key, an Image
 * type that is neither Parcelable nor Serializable, or a null value, each with an exception. A
 * returned instance therefore always holds a non-null image.
 */
package com.dorlevan.baseapp.ui.cropper

import android.os.Bundle
import android.os.Parcelable
import com.dorlevan.baseapp.data.model.Image
import java.io.Serializable

data class CropperFragmentArgs(val image: Image) {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CropperFragmentArgs {
            bundle.classLoader = CropperFragmentArgs::class.java.classLoader
            val __image : Image?
            if (bundle.containsKey("image")) {
                // This checks the declared class, not the stored value; a stored value of another
                // type fails the cast below with ClassCastException.
                if (Parcelable::class.java.isAssignableFrom(Image::class.java) || Serializable::class.java.isAssignableFrom(
                        Image::class.java
                    )
                ) {
                    __image = bundle.get("image") as Image?
                    if (__image == null) {
                        throw IllegalArgumentException("Argument \"image\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Image::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"image\" is missing and does not have an android:defaultValue")
            }
            return CropperFragmentArgs(__image)
        }
    }
}
