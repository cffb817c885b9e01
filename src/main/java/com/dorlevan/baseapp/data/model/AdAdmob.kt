/*
 * Wraps one optional AdMob native ad as a list item; equality and hashing depend only on that ad,
 * so two wrappers holding null are equal.
 */
package com.dorlevan.baseapp.data.model

import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.dorlevan.base.library.recyclerview.RVModel

class AdAdmob(
    var nativeAd: UnifiedNativeAd? = null
) : RVModel {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdAdmob) return false

        if (nativeAd != other.nativeAd) return false

        return true
    }

    override fun hashCode(): Int {
        // A null ad hashes to 0, matching equals, which treats two null ads as equal.
        return nativeAd?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "AdAdmob(nativeAd=$nativeAd)"
    }
}
