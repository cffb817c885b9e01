/*
 * Contract for an interstitial ad: its state, its id, and a show call returning a Boolean.
 */
package com.dorlevan.baseapp.common.admanager.interfaces

import com.dorlevan.baseapp.common.admanager.AdStates

interface IInterstitial {
    fun getState(): AdStates

    fun getAdId(): Int

    fun show(): Boolean
}
