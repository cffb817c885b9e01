/*
 * Generic Room insert methods shared by the DAOs here, differing only in how a conflicting row is
 * handled.
 */
package com.dorlevan.baseapp.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Transaction

@Dao
abstract class BaseDao<T> {

    /**
     * Returns the new row id, or -1 when a conflicting row already exists and the item is skipped.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insert(item: T): Long

    /**
     * Conflicting rows are replaced, so existing values are overwritten.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertAll(list: List<T>): List<Long>

    /**
     * Yields one id per item in list order, with -1 for each skipped item; ImageDao uses this to
     * find the rows it must update.
     */
    @Transaction
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract suspend fun insertIgnoringAll(list: List<T>): List<Long>
}
