/*
 * Wraps one optional Facebook native ad as a list item; equality and hashing look only at the
 * wrapped ad, and null ads compare equal.
 */
package com.dorlevan.baseapp.data.model

import com.facebook.ads.NativeAd
import com.dorlevan.base.library.recyclerview.RVModel

class AdFacebook(
    var nativeAd: NativeAd? = null
) : RVModel {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdFacebook) return false

        if (nativeAd != other.nativeAd) return false

        return true
    }

    override fun hashCode(): Int {
        // Reassigning nativeAd changes this hash, so do not change it while the item sits in a
        // hashed collection.
        return nativeAd?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "AdFacebook(nativeAd=$nativeAd)"
    }
}
