/*
 * Declares the suspending reads the remote data source offers: recommended apps, category and
 * collection tags, the app record, and images for one tag.
 */
package com.dorlevan.baseapp.data.firebase

import com.dorlevan.baseapp.data.model.App
import com.dorlevan.baseapp.data.model.Image
import com.dorlevan.baseapp.data.model.Recommended
import com.dorlevan.baseapp.data.model.Tag

interface DataUseCase {
    suspend fun getRecommendedApps() : List<Recommended>

    suspend fun getCategories() : List<Tag>

    suspend fun getApp() : App?

    suspend fun getCollections() : List<Tag>

    suspend fun getImagesByTag(tag : String) : List<Image>
}
