/*
 * Pairs a non-null string key with an optional Date as a list item, with equality and hashing
 * based on both values.
 */
package com.dorlevan.baseapp.data.model

import com.dorlevan.base.library.recyclerview.RVModel

import java.util.Date

class AppTimeStamp(
    var key: String = "",
    var timeStamp: Date? = null
) : RVModel {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppTimeStamp) return false

        if (key != other.key) return false
        // Date equality compares the millisecond time values, so two different Date objects
        // holding the same instant match.
        if (timeStamp != other.timeStamp) return false

        return true
    }

    override fun hashCode(): Int {
        // With a null timeStamp, the result is 31 * key.hashCode().
        var result = key.hashCode()
        result = 31 * result + (timeStamp?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "AppTimeStamp(key=$key, timeStamp=$timeStamp)"
    }


}
