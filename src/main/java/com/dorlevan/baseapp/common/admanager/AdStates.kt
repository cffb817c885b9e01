/*
 * Ad load states. Each constant's toString returns its own name.
 */
package com.dorlevan.baseapp.common.admanager

enum class AdStates {
    SUCCESS,
    LOADING,
    ERROR;

    override fun toString(): String {
        return when (this) {
            SUCCESS -> "SUCCESS"
            LOADING -> "LOADING"
            ERROR -> "ERROR"
        }
    }
}
