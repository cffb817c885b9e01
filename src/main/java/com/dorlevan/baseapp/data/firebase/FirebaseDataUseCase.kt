/*
 * Implements DataUseCase on Cloud Firestore; each call awaits a server-only read (Source.SERVER)
 * and maps the documents to model classes. Recommended apps and the app record are fetched whole
 * each time. Categories, collections and per-tag images are incremental: they ask only for
 * documents stamped after the time stored under "category", "collection" or "tag_<name>". A
 * repeated call for one key therefore returns only documents newer than the previous batch's
 * newest.
 */
package com.dorlevan.baseapp.data.firebase

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Source
import com.dorlevan.baseapp.common.constant.Config
import com.dorlevan.baseapp.common.extensions.awaitTask
import com.dorlevan.baseapp.data.CacheSource
import com.dorlevan.baseapp.data.CachedTimeStampHashMap
import com.dorlevan.baseapp.data.model.App
import com.dorlevan.baseapp.data.model.Image
import com.dorlevan.baseapp.data.model.Recommended
import com.dorlevan.baseapp.data.model.Tag
import java.util.Date

/**
 * The tag and image queries pass a per-key timestamp held in cachedTimeStampHashMap, then move it
 * to the newest fetched document's stamp, a server time (it stays when nothing arrived).
 */
class FirebaseDataUseCase(private val cachedTimeStampHashMap: CachedTimeStampHashMap) : DataUseCase {

    /**
     * Reads the whole items collection on every call, with no timestamp filter.
     */
    override suspend fun getRecommendedApps(): List<Recommended> {
        return FirebaseFirestore.getInstance()
            .collection("recommended")
            .document("v1")
            .collection("items").get(Source.SERVER).awaitTask().toObjects(Recommended::class.java)
    }

    override suspend fun getCategories(): List<Tag> {
        // On the first call this falls back to Config.tagTimestamp, and the !! throws if that is
        // null.
        val date = cachedTimeStampHashMap.getTimeStamp("category") ?: Date(Config.tagTimestamp!!)
        val tags = FirebaseFirestore.getInstance()
            .collection("tags").document("v1")
            .collection("items").whereArrayContains("appKeys","godzilla").whereGreaterThan("timeStamp",date).get(Source.SERVER).awaitTask().toObjects(Tag::class.java)
        // For example, stamps of 10:00 and 10:05 move the key to 10:05. Documents with a null
        // timeStamp are skipped.
        cachedTimeStampHashMap.setTimeStamp("category", tags.mapNotNull { it.timeStamp }.maxOrNull() ?: date)
        return tags
    }

    /**
     * Reads a single document; toObject gives null when that document does not exist.
     */
    override suspend fun getApp(): App? {
        return FirebaseFirestore.getInstance()
            .collection("apps").document("v3")
            .collection("items").document("godzilla").collection("flavors").document("godzilla").get(Source.SERVER).awaitTask().toObject(App::class.java)
    }

    override suspend fun getCollections(): List<Tag> {
        // Uses the same scheme as getCategories, but filters on the "collection" app key under its
        // own map key.
        val date = cachedTimeStampHashMap.getTimeStamp("collection") ?: Date(Config.tagTimestamp!!)
        val tags = FirebaseFirestore.getInstance().collection("tags").document("v1")
            .collection("items").whereArrayContains("appKeys","collection").whereGreaterThan("timeStamp", date).get(Source.SERVER).awaitTask().toObjects(Tag::class.java)
        cachedTimeStampHashMap.setTimeStamp("collection", tags.mapNotNull { it.timeStamp }.maxOrNull() ?: date)
        return tags
    }

    override suspend fun getImagesByTag(tag: String): List<Image> {
        // The app's own tag starts from the configured image timestamp, any other tag from the epoch
        val defaultDate = if(tag == CacheSource.app?.appName) Date(Config.imageTimestamp!!) else Date(0)
        // Each tag has its own map key, so each tag's stamp advances independently of the others.
        val date =   cachedTimeStampHashMap.getTimeStamp("tag_${tag}") ?: defaultDate
        val images = FirebaseFirestore.getInstance().collection("images").document("v1")
            .collection("items").whereGreaterThan("timeStamp",date).whereArrayContains("tags",tag)
            .get(Source.SERVER).awaitTask().toObjects(Image::class.java)
        cachedTimeStampHashMap.setTimeStamp("tag_${tag}", images.mapNotNull { it.timeStamp }.maxOrNull() ?: date)
        return images
    }
}
