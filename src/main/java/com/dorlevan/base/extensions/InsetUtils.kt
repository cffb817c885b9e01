package com.dorlevan.base.extensions

import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat

fun View.setBottomInsetMargin(bottom: Int = 0) {

    // Before Lollipop, inset listeners are not called, so only the fixed bottom value is set.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        setBottomMargin(bottom)
        return
    }

    // This replaces any earlier listener on the view and reruns on every inset change, setting
    // the system window's bottom inset plus bottom. The insets are returned unchanged.
    ViewCompat.setOnApplyWindowInsetsListener(this, OnApplyWindowInsetsListener { _, insets ->
        setBottomMargin(insets.systemWindowInsetBottom + bottom)
        insets
    })
}

fun View.setBottomInsetPadding(bottom: Int) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
        setBottomPadding(bottom)
        return
    }

    ViewCompat.setOnApplyWindowInsetsListener(this, OnApplyWindowInsetsListener { _, insets ->
        setBottomPadding(insets.systemWindowInsetBottom + bottom)
        insets
    })
}

/**
 * Has no effect when the layout params carry no margins.
 */
fun View.setBottomMargin(bottomMargin: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = bottomMargin
}

fun View.setBottomPadding(bottom: Int) {
    setPadding(paddingLeft, paddingTop, paddingRight, bottom)
}
