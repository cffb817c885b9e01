/*
 * Contract for a banner ad that exposes its state, a view and an id.
 */
package com.dorlevan.baseapp.common.admanager.interfaces

import android.view.View
import com.dorlevan.baseapp.common.admanager.AdStates

interface IBanner {
    fun getState(): AdStates

    fun getView(): View?

    fun getAdId(): Int
}
