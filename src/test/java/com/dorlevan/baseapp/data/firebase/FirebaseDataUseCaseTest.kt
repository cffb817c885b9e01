package com.dorlevan.baseapp.data.firebase

import android.os.Looper
import com.dorlevan.baseapp.AppStart
import com.dorlevan.baseapp.data.CachedTimeStampHashMap
import com.dorlevan.baseapp.data.db.dao.ImageDao
import com.dorlevan.baseapp.data.db.usecase.DBDataUseCase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Instant
import java.util.Date

/** Sync stamps of the Firestore fetches, against the sample data in stubs/firestore-sample.json. */
@RunWith(RobolectricTestRunner::class)
class FirebaseDataUseCaseTest {

    private val koin get() = GlobalContext.get()
    private val stamps get() = koin.get<CachedTimeStampHashMap>()

    private fun date(iso: String) = Date.from(Instant.parse(iso))

    // The bundled assets are inserted in the background once the new database opens: wait for them
    // so that they don't race the fetched rows.
    @Before
    fun awaitFirstData() {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (runBlocking { koin.get<ImageDao>().selectImages("wallpapers").size } == 3) return
            Thread.sleep(25)
        }
    }

    @After
    fun tearDown() {
        System.clearProperty("firestore.offline")
        AppStart.stop()
    }

    @Test
    fun onlyImagesNewerThanTheStampArriveAndTheStampMoves() = runBlocking {
        // The sample's Forest images are stamped 2021-02-10 (forest_path) and 2021-02-20 (forest_leaves).
        stamps.setTimeStamp("tag_Forest", date("2021-02-15T00:00:00Z"))

        val images = koin.get<DBDataUseCase>().getImagesByTag("Forest")

        assertEquals(listOf("forest_leaves.png", "forest_path.png"), images.map { it.name })
        // forest_path kept the seeded row's stamp: its older document did not arrive.
        assertEquals(date("2020-09-20T10:00:00Z"), images[1].timeStamp)
        // The stamp moves to the newest document's, a server time
        assertEquals(date("2021-02-20T10:00:00Z"), stamps.getTimeStamp("tag_Forest"))
        assertEquals(emptyList<Any>(), koin.get<DataUseCase>().getImagesByTag("Forest"))
    }

    @Test
    fun aFailedFetchLeavesTheStampWhereItWas() = runBlocking {
        val stamp = date("2021-02-01T00:00:00Z")
        stamps.setTimeStamp("category", stamp)
        System.setProperty("firestore.offline", "true")

        assertThrows(Exception::class.java) { runBlocking { koin.get<DBDataUseCase>().getCategories() } }

        assertEquals(stamp, stamps.getTimeStamp("category"))
        System.clearProperty("firestore.offline")
        assertEquals(listOf("Forest", "City"), koin.get<DataUseCase>().getCategories().map { it.name })
    }
}
