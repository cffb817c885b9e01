/*
 * Wipes the app's local persisted data in one call: deleteDB empties the app, image, tag,
 * recommended and timestamp tables in turn, then clears the in-memory timestamp map.
 */
package com.dorlevan.baseapp.data.db.usecase

import com.dorlevan.baseapp.data.CachedTimeStampHashMap
import com.dorlevan.baseapp.data.db.dao.AppDao
import com.dorlevan.baseapp.data.db.dao.AppTimeStampDao
import com.dorlevan.baseapp.data.db.dao.ImageDao
import com.dorlevan.baseapp.data.db.dao.RecommendedDao
import com.dorlevan.baseapp.data.db.dao.TagDao

class DBUseCase(val appDao: AppDao, val imageDao: ImageDao,
val tagDao: TagDao, val recommendedDao: RecommendedDao,
private val cachedTimeStampHashMap: CachedTimeStampHashMap,
private val appTimeStampDao: AppTimeStampDao) {

    /**
     * The steps run one after another in the calling coroutine, so if one deleteAll throws, the
     * later tables and the map are left untouched.
     */
    suspend fun deleteDB(){
        appDao.deleteAll()
        imageDao.deleteAll()
        tagDao.deleteAll()
        recommendedDao.deleteAll()
        appTimeStampDao.deleteAll()
        cachedTimeStampHashMap.clear()
    }
}
