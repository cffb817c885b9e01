/*
 * Room storage for image rows keyed by name and app key. upsertImageList first inserts the whole
 * list while ignoring conflicts. For each row that already existed, it then runs the upsertImage
 * UPDATE, which refreshes tags, status and timestamp and keeps the row. Reads filter by app key,
 * and optionally by name with a fixed page size of 12.
 */
package com.dorlevan.baseapp.data.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.google.gson.Gson
import com.dorlevan.baseapp.data.model.Image

@Dao
abstract class ImageDao : BaseDao<Image>() {

    @Transaction
    @Query("SELECT * FROM image WHERE :appKey = app_key")
    abstract suspend fun selectImages(appKey: String): List<Image>

    /**
     * :page is used as the row OFFSET, not a page index: page = 24 skips 24 rows and returns up to
     * the next 12.
     */
    @Transaction
    @Query("SELECT * FROM image WHERE :name = name AND :appKey = app_key LIMIT 12 OFFSET :page")
    abstract suspend fun selectImagesByKeyAndPage(
        appKey: String,
        name: String,
        page: Int,
    ): List<Image>

    /**
     * A stored status of 1 is never overwritten, and any other status takes the new value; the
     * statement only updates, so if no row matches the name and app key, nothing happens.
     */
    @Transaction
    @Query(
        "UPDATE image SET tags = :tags, status = CASE WHEN status = 1 THEN status ELSE :status END, " +
            "time_stamp = :timeStamp WHERE name = :name AND app_key = :appKey",
    )
    abstract suspend fun upsertImage(
        name: String,
        appKey: String?,
        tags: String,
        status: Int?,
        timeStamp: Long?,
    )

    @Transaction
    @Query("DELETE FROM image")
    abstract suspend fun deleteAll()

    // Rows whose insert was ignored (-1) already exist and are updated instead
    @Transaction
    open suspend fun upsertImageList(list: List<Image>) {
        // Ids come back in list order, so index i maps each -1 back to list[i].
        val rowIds = insertIgnoringAll(list)
        val ignoredList = mutableListOf<Image>()
        rowIds.forEachIndexed { index, element ->
            if (element == -1L) {
                ignoredList.add(list[index])
            }
        }
        // Nothing conflicted, so no updates are needed.
        if (ignoredList.isEmpty()) return

        ignoredList.forEach {
            // Tags are written as a Gson JSON string, and the timestamp as its time value, or null
            // when absent.
            upsertImage(
                it.name,
                it.appKey,
                Gson().toJson(it.tags),
                it.status,
                it.timeStamp?.time,
            )
        }
    }
}
