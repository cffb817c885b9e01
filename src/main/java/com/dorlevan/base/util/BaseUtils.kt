/*
 * Holds one shared instance of each helper, exposed to Java as static getters.
 */
package com.dorlevan.base.util

object BaseUtils {

    @JvmStatic
    val network = NetworkUtil()
    @JvmStatic
    val storage = StorageUtil()
    @JvmStatic
    val view = ViewUtil()
    @JvmStatic
    val social = SocialUtil()
}
