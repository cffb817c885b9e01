/*
 * Binding adapter for isVisible: false sets GONE, so the view takes no layout space.
 */
package com.dorlevan.base.databinding

import android.view.View
import androidx.databinding.BindingAdapter

object BaseViewBA {
    @JvmStatic
    @BindingAdapter("isVisible")
    fun setViewVisible(view: View, visible: Boolean) {
        view.visibility = (if (visible) View.VISIBLE else View.GONE)
    }
}
