/*
 * Finds timestamps by key from an in-memory map once a key has been set, and falls back to the DAO
 * otherwise.
 */
package com.dorlevan.baseapp.data

import com.dorlevan.baseapp.data.db.dao.AppTimeStampDao
import com.dorlevan.baseapp.data.model.AppTimeStamp
import java.util.Date
import java.util.HashMap

class CachedTimeStampHashMap(private val dao: AppTimeStampDao){

    private val cache : HashMap<String, Date?> = HashMap()
    suspend fun getTimeStamp(key: String) : Date?{
        return if (cache.containsKey(key)){
            cache[key]
        } else dao.selectTimeStamp(key)?.timeStamp
    }
    suspend fun setTimeStamp(key: String, value: Date){
        val timeStamp = AppTimeStamp(key, value)
        dao.insert(timeStamp)
        cache[key] = value
    }
    fun clear() = cache.clear()
}
