// Stand-in for the Firestore client (firebase-firestore is not served): a local document store with
// only the members this app calls. Its documents come from a JSON file whose top-level keys are
// document paths ("tags/v1/items/ocean") and whose values are the documents' fields, dates as
// ISO-8601 strings. Settings (system properties): firestore.data, the file (default
// stubs/firestore-sample.json, relative to the working directory); firestore.offline=true, every
// get() fails as an offline client's does.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File

class FirebaseFirestore private constructor() {
    // The store keeps no local cache, so turning persistence off changes nothing here.
    private var settings = FirebaseFirestoreSettings.Builder().build()

    fun setFirestoreSettings(settings: FirebaseFirestoreSettings) {
        this.settings = settings
    }

    fun collection(path: String) = CollectionReference(path)

    companion object {
        private val instance = FirebaseFirestore()
        internal val gson = Gson()

        @JvmStatic
        fun getInstance() = instance

        // Reads the documents afresh, as a server would answer them, unless the client is offline
        internal fun <T> fetch(answer: (Map<String, JsonObject>) -> T): Task<T> {
            if (System.getProperty("firestore.offline") == "true") {
                return Tasks.forException(Exception("Failed to get documents from server: the client is offline."))
            }
            val file = File(System.getProperty("firestore.data", "stubs/firestore-sample.json"))
            val documents = JsonParser.parseString(file.readText()).asJsonObject.entrySet()
                .associate { it.key to it.value.asJsonObject }
            return Tasks.forResult(answer(documents))
        }
    }
}

class FirebaseFirestoreSettings private constructor(private val persistenceEnabled: Boolean) {
    class Builder {
        private var persistenceEnabled = true

        fun setPersistenceEnabled(enabled: Boolean) = apply { persistenceEnabled = enabled }

        fun build() = FirebaseFirestoreSettings(persistenceEnabled)
    }
}

enum class Source { SERVER }

open class Query internal constructor(protected val path: String, private val filters: List<(JsonObject) -> Boolean>) {

    fun whereArrayContains(field: String, value: Any) = Query(path, filters + { document ->
        document.get(field)?.let { it.isJsonArray && it.asJsonArray.contains(FirebaseFirestore.gson.toJsonTree(value)) } == true
    })

    // The field is read as the value's own type (an ISO-8601 string as a Date) and compared with it
    @Suppress("UNCHECKED_CAST")
    fun whereGreaterThan(field: String, value: Any) = Query(path, filters + { document ->
        document.get(field)?.let { FirebaseFirestore.gson.fromJson(it, value.javaClass) as Comparable<Any>? }
            ?.let { it > value } == true
    })

    // The documents directly under this collection that pass every filter
    fun get(source: Source): Task<QuerySnapshot> = FirebaseFirestore.fetch { documents ->
        QuerySnapshot(documents.filter { (documentPath, document) ->
            documentPath.substringBeforeLast('/') == path && filters.all { it(document) }
        }.values.toList())
    }
}

class CollectionReference internal constructor(path: String) : Query(path, emptyList()) {
    fun document(id: String) = DocumentReference("$path/$id")
}

class DocumentReference internal constructor(private val path: String) {
    fun collection(id: String) = CollectionReference("$path/$id")

    fun get(source: Source): Task<DocumentSnapshot> = FirebaseFirestore.fetch { DocumentSnapshot(it[path]) }
}

class QuerySnapshot internal constructor(private val documents: List<JsonObject>) {
    fun <T> toObjects(clazz: Class<T>): List<T> = documents.map { FirebaseFirestore.gson.fromJson(it, clazz) }
}

class DocumentSnapshot internal constructor(private val data: JsonObject?) {
    // Null when the document does not exist
    fun <T> toObject(clazz: Class<T>): T? = data?.let { FirebaseFirestore.gson.fromJson(it, clazz) }
}

// Marks a member that is left out of the document's fields
annotation class Exclude

// Marks a class whose documents may hold fields it has no property for
annotation class IgnoreExtraProperties

// Marks a date that the server fills on write when it is null
annotation class ServerTimestamp
