/*
 * Room type converters: dates are stored as epoch milliseconds and string lists as JSON text, with
 * each writer paired with a reader that reverses it.
 */
package com.dorlevan.baseapp.data.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import timber.log.Timber
import java.util.Date

class Converters {

    @TypeConverter
    fun dateToLong(date: Date?): Long? {
        // A null date stays null, so no timestamp is stored for it.
        return date?.let { date.time }
    }

    @TypeConverter
    fun listToJson(list: List<String>?): String? {
        // Gson writes a null list as the text null, which the readers turn back into null.
        return Gson().toJson(list)
    }

    @TypeConverter
    fun arrayListToJson(list: ArrayList<String>?): String? {
        return Gson().toJson(list)
    }

    @TypeConverter
    fun jsonToList(json: String?): List<String>? {
        return try {
            Gson().fromJson<List<String>>(
                json,
                object : TypeToken<List<String>>() {}.type
            )
        } catch (e: Exception) {
            // Malformed JSON is logged and read as null instead of throwing.
            Timber.e(e)
            null
        }
    }

    @TypeConverter
    fun jsonToArrayList(json: String?): ArrayList<String>? {
        return try {
            Gson().fromJson<ArrayList<String>>(
                json,
                object : TypeToken<ArrayList<String>>() {}.type
            )
        } catch (e: Exception) {
            Timber.e(e)
            null
        }
    }

    @TypeConverter
    fun longToDate(date: Long?): Date? {
        return date?.let { Date(date) }
    }

}
