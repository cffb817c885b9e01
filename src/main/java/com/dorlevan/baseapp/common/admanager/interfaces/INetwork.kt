/*
 * Contract for an ad network: an id, initialization with a Context, and one nullable accessor for
 * each ad format (banner, interstitial, native, rewarded).
 */
package com.dorlevan.baseapp.common.admanager.interfaces

import android.content.Context

interface INetwork {
    fun getNetworkId(): Int

    fun isInitialized(): Boolean?

    fun initialize(context: Context)

    fun getBanner(): IBanner?

    fun getInterstitial(): IInterstitial?

    fun getNative(): INative?

    fun getRewarded(): IRewarded?
}
