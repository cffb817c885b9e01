/*
 * Room queries for app_time_stamp rows, keyed by param_key, plus clearing the table; inserts come
 * from BaseDao.
 */
package com.dorlevan.baseapp.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.dorlevan.baseapp.data.model.AppTimeStamp

@Dao
abstract class AppTimeStampDao : BaseDao<AppTimeStamp>() {

    /**
     * Returns null when no row carries that key, so callers must handle a missing stamp.
     */
    @Transaction
    @Query("SELECT * FROM app_time_stamp WHERE :appKey = param_key")
    abstract suspend fun selectTimeStamp(appKey: String): AppTimeStamp?

    @Transaction
    @Query("DELETE FROM app_time_stamp")
    abstract suspend fun deleteAll()
}
