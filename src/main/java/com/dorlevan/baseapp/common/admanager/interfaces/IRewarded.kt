/*
 * Contract for a rewarded ad whose show call takes a callback to run on completion.
 */
package com.dorlevan.baseapp.common.admanager.interfaces

import com.dorlevan.baseapp.common.admanager.AdStates

interface IRewarded {
    fun getState(): AdStates

    fun show(onComplete: () -> Unit): Boolean

    fun getAdId(): Int
}
