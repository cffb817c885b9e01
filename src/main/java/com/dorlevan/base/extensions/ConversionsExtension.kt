/*
 * Converts dp and px using the system display density, truncating: at density 2.75, 10.dpToPx is
 * 27 and 27.pxToDp is 9.
 */
package com.dorlevan.base.extensions

val Int.dpToPx: Int
    get() {
        val density: Float = android.content.res.Resources.getSystem().displayMetrics.density
        return (this * density).toInt()
    }


val Int.pxToDp: Int
    get() {
        val density: Float = android.content.res.Resources.getSystem().displayMetrics.density
        return (this / density).toInt()
    }
