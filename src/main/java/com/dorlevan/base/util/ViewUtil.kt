/*
 * Sets one TextView compound drawable at the start or the end, using both the absolute and the
 * relative setters.
 */
package com.dorlevan.base.util

import android.os.Build
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources

class ViewUtil {

    fun setDrawableStart(view: TextView, resId: Int) {
        val drawable = AppCompatResources.getDrawable(view.context, resId)
        view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        // The first call sizes the drawable to its intrinsic bounds, which the relative setter
        // reuses, so on API 17+ right-to-left layouts also place the drawable correctly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            view.setCompoundDrawablesRelative(drawable, null, null, null)
        }
    }

    fun setDrawableEnd(view: TextView, resId: Int) {
        val drawable = AppCompatResources.getDrawable(view.context, resId)
        view.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            view.setCompoundDrawablesRelative(null, null, drawable, null)
        }
    }

}
