/*
 * Room queries for tag rows filtered by app_key: a key's categories, every tag, or the rows under
 * the collection key, plus clearing the table.
 */
package com.dorlevan.baseapp.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.dorlevan.baseapp.data.model.Tag

@Dao
abstract class TagDao : BaseDao<Tag>() {

    /**
     * Called without an argument, it reads the tags of the fixed default key.
     */
    @Transaction
    @Query("SELECT * FROM tag WHERE :appKey = app_key")
    abstract suspend fun selectCategories(appKey: String = "godzilla"): List<Tag>

    /**
     * Has no key filter, so tags of every app key, collections included, are returned.
     */
    @Transaction
    @Query("SELECT * FROM tag")
    abstract suspend fun selectAllTags(): List<Tag>

    /**
     * Collections are the tags listed under the "collection" key.
     */
    @Transaction
    @Query("SELECT * FROM tag WHERE 'collection' = app_key")
    abstract suspend fun selectCollections(): List<Tag>

    @Transaction
    @Query("DELETE FROM tag")
    abstract suspend fun deleteAll()
}
