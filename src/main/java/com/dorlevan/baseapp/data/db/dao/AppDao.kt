/*
 * Room queries for the app table: reading the row whose param_key matches a key, with a fixed
 * default key, and emptying the table.
 */
package com.dorlevan.baseapp.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.dorlevan.baseapp.data.model.App

@Dao
abstract class AppDao : BaseDao<App>() {

    @Transaction
    @Query("SELECT * FROM app WHERE :appKey = param_key")
    abstract suspend fun selectCurrentApp(appKey: String = "godzilla"): App

    @Transaction
    @Query("DELETE FROM app")
    abstract suspend fun deleteAll()
}
