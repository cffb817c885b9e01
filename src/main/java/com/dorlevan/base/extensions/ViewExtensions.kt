/*
 * View and dialog helpers: visibility toggles, a toast, a positive-button shortcut, two-way pager
 * and tab syncing, and a one-call dialog builder.
 */
package com.dorlevan.base.extensions

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

/**
 * Listeners go both ways, so swiping moves the tab and tapping a tab changes the page; calling
 * this twice adds duplicates.
 */
inline fun ViewPager.addTabLayout(tabs: TabLayout) {
    addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabs))
    tabs.addOnTabSelectedListener(TabLayout.ViewPagerOnTabSelectedListener(this))
}

inline fun AlertDialog.Builder.positiveButton(text: String, crossinline handleClick: (dialogInterface: DialogInterface) -> Unit) {
    setPositiveButton(text) { dialogInterface, _ ->
        handleClick(dialogInterface)
    }
}

inline fun View.setGone() {
    this.visibility = View.GONE
}

inline fun View.setVisible() {
    this.visibility = View.VISIBLE
}

inline fun Context.toast(message: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}

/**
 * builderFunction runs first, then the cancel flags set here override any it set, and the dialog
 * is already showing when returned.
 */
inline fun Context.showDialog(
    cancelable: Boolean = false,
    canceledOnTouchOutside: Boolean = false,
    builderFunction: AlertDialog.Builder.() -> Unit
): AlertDialog {
    val dialogBuilder = AlertDialog.Builder(this)
    builderFunction(dialogBuilder)
    val dialog = dialogBuilder.create()
    dialog.setCancelable(cancelable)
    dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
    dialog.show()
    return dialog
}
