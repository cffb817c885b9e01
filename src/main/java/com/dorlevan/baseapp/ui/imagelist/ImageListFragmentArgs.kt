/*
 * Rebuilds the image list screen's three navigation arguments from a Bundle, checking each key
 * before reading it. A key holding null still passes, so both tag fields stay nullable, while a
 * missing key throws IllegalArgumentException.
 */
package com.dorlevan.baseapp.ui.imagelist

import android.os.Bundle

data class ImageListFragmentArgs(
    val tagName: String?,
    val tagPackageName: String?,
    val isDataFromDB: Boolean
) {
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ImageListFragmentArgs {
            // Set before the first read, since the Bundle uses its class loader when it unpacks
            // stored values.
            bundle.classLoader = ImageListFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("tagName")) {
                throw IllegalArgumentException("Required argument \"tagName\" is missing and does not have an android:defaultValue")
            }
            val tagName = bundle.getString("tagName")
            if (!bundle.containsKey("tagPackageName")) {
                throw IllegalArgumentException("Required argument \"tagPackageName\" is missing and does not have an android:defaultValue")
            }
            val tagPackageName = bundle.getString("tagPackageName")
            if (!bundle.containsKey("isDataFromDB")) {
                throw IllegalArgumentException("Required argument \"isDataFromDB\" is missing and does not have an android:defaultValue")
            }
            // getBoolean returns false for an absent key, so only the containsKey check above
            // makes this argument required.
            val isDataFromDB = bundle.getBoolean("isDataFromDB")
            return ImageListFragmentArgs(
                tagName,
                tagPackageName,
                isDataFromDB
            )
        }
    }
}
