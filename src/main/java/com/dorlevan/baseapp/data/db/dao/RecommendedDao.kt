/*
 * Room queries for recommended rows of one app key, plus clearing the table; inserts come from
 * BaseDao.
 */
package com.dorlevan.baseapp.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.dorlevan.baseapp.data.model.Recommended

@Dao
abstract class RecommendedDao : BaseDao<Recommended>() {

    /**
     * ORDER BY RANDOM() returns a freshly shuffled list on each call.
     */
    @Transaction
    @Query("SELECT * FROM recommended WHERE :appKey = app_key ORDER BY RANDOM()")
    abstract suspend fun selectRecommended(appKey: String): List<Recommended>

    @Transaction
    @Query("DELETE FROM recommended")
    abstract suspend fun deleteAll()
}
