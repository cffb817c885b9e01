package com.dorlevan.base.util

import com.orhanobut.hawk.Hawk

class StorageUtil {

    /**
     * T is not checked here. The caller's T must match what was stored under key.
     */
    fun <T> getValue(key: String): T = Hawk.get(key)

    fun <T> putValue(key: String, value: T): Boolean = Hawk.put(key, value)
}
