/*
 * Contract for native ads: their state, a count, and an Observable list whose requested size
 * defaults to three.
 */
package com.dorlevan.baseapp.common.admanager.interfaces

import com.dorlevan.baseapp.common.admanager.AdStates
import io.reactivex.Observable

interface INative {
    fun getState(): AdStates

    fun getList(count: Int = 3): Observable<List<*>>

    fun getAdCount(): Int
}
