/*
 * Fetches app, tag, image and recommended-app data from the remote source, writes it into the
 * local database and returns the database's rows rather than the fetched objects. Each getter
 * checks connectivity first and throws when offline. An empty fetch leaves stored rows as they
 * are. Image lists get favorite and watched state copied in from CacheSource. Suggested images are
 * searched by tag, with the app name as a fallback.
 */
package com.dorlevan.baseapp.data.db.usecase

import com.dorlevan.base.util.BaseUtils
import com.dorlevan.baseapp.app.MyApp
import com.dorlevan.baseapp.data.CacheSource
import com.dorlevan.baseapp.data.firebase.DataUseCase
import com.dorlevan.baseapp.data.model.App
import com.dorlevan.baseapp.data.model.Image
import com.dorlevan.baseapp.data.model.Recommended
import com.dorlevan.baseapp.data.model.Tag

class DBDataUseCase(private val dbUseCase: DBUseCase, private val dataUseCase: DataUseCase) {
    suspend fun getApp(): App? {
        if (BaseUtils.network.isConnected(MyApp.requireContext())) {
            val app = dataUseCase.getApp()
            if (app != null) {
                // An app is stored only when its tabs are non-null; otherwise the previously
                // stored current app is returned.
                if (app.tabs != null) {
                    dbUseCase.appDao.insert(app)
                }
            }
        } else {
            // Offline, the exception is thrown before any database read, so stored rows are not
            // returned in this case.
            throw Exception("no internet connection!")
        }
        return dbUseCase.appDao.selectCurrentApp()
    }

    suspend fun getCategories(): List<Tag> {
        if (BaseUtils.network.isConnected(MyApp.requireContext())) {
            val fetchedList = dataUseCase.getCategories()
            // An empty remote list skips the insert, so the categories already stored remain the
            // result.
            if (fetchedList.isNotEmpty()) {
                dbUseCase.tagDao.insertAll(fetchedList)
            }
        } else {
            throw Exception("no internet connection!")
        }
        return dbUseCase.tagDao.selectCategories()
    }

    suspend fun getCollections(): List<Tag> {
        if (BaseUtils.network.isConnected(MyApp.requireContext())) {
            val fetchedList = dataUseCase.getCollections()
            if (fetchedList.isNotEmpty()) {
                dbUseCase.tagDao.insertAll(fetchedList)
            }
        } else {
            throw Exception("no internet connection!")
        }
        return dbUseCase.tagDao.selectCollections()
    }

    suspend fun getImagesByTag(category: String, localOnly: Boolean = false): List<Image> {
        // Even with localOnly set, the connectivity check still runs and throws when offline.
        if (BaseUtils.network.isConnected(MyApp.requireContext())) {
            // When localOnly is set, nothing is fetched remotely and only the stored images are read
            val fetchedList = if (localOnly) {
                emptyList()
            } else {
                dataUseCase.getImagesByTag(category)
            }
            if (fetchedList.isNotEmpty()) {
                dbUseCase.imageDao.upsertImageList(fetchedList)
            }
        } else {
            throw Exception("no internet connection!")
        }
        val images = dbUseCase.imageDao.selectImages(category)
        // The flags are set on the returned objects in memory only; they are not written back to
        // the database.
        applyCachedData(images)
        return images
    }

    suspend fun getRecommendedApps(): List<Recommended> {
        if (BaseUtils.network.isConnected(MyApp.requireContext())) {
            val fetchedList = dataUseCase.getRecommendedApps()
            if (fetchedList.isNotEmpty()) {
                dbUseCase.recommendedDao.insertAll(fetchedList)
            }
        } else {
            throw Exception("no internet connection!")
        }
        // Rows are selected by the cached app's key, so the result depends on CacheSource.app
        // being set.
        return dbUseCase.recommendedDao.selectRecommended(CacheSource.app?.appKey ?: "")
    }

    suspend fun getSuggestedImages(tagName: String?, imageName: String?): List<Image>? {
        var suggestedImages: List<Image>? = if (tagName.isNullOrEmpty().not()) {
            searchImages(tagName, imageName)
        } else {
            null
        }
        // Falls back only when a search ran and found nothing. A null result from an empty tagName
        // is returned without retrying.
        if (suggestedImages?.isEmpty() == true) {
            suggestedImages = searchImages(CacheSource.app?.appName, imageName)
        }
        applyCachedData(suggestedImages)
        return suggestedImages
    }

    suspend fun searchImages(tagName: String?, imageName: String?): List<Image>? {
        // A null tag or image name is replaced by the literal string noValue before querying.
        return dbUseCase.imageDao.selectImagesByKeyAndPage(
            tagName ?: "noValue",
            imageName ?: "noValue",
            33
        )
    }

    /**
     * Mutates the given images in place, copying favorited and status from the first cached entry
     * that matches both name and appKey. A null list, a null cache or no match leaves the image's
     * values unchanged.
     */
    fun applyCachedData(images: List<Image>?) {
        val favoriteCache = CacheSource.favorites
        val watchedCache = CacheSource.watched
        images?.forEach { image ->
            favoriteCache?.find { it.name == image.name && it.appKey == image.appKey }
                ?.apply { image.favorited = favorited }
            watchedCache?.find { it.name == image.name && it.appKey == image.appKey }
                ?.apply { image.status = status }
        }
    }
}
