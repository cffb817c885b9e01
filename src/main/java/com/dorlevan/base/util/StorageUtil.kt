/*
 * Passes straight through to Hawk, which must be initialized before use.
 */
package com.dorlevan.base.util

import com.orhanobut.hawk.Hawk

class StorageUtil {

    operator fun <T> get(key: String): T = Hawk.get(key)

    fun <T> put(key: String, value: T): Boolean = Hawk.put(key, value)
}
