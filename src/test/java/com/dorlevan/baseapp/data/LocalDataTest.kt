/*
 * Runs the database, its DAOs and the data use cases as resolved from the global Koin context. It
 * checks the assets seeded on creation, upserts of fetched images, stored favorite and unlocked
 * states, tag splitting, suggestions, sync stamps and the reset flag. Each test first waits for
 * the seed data. Around every test the shared Config and CacheSource values are cleared, and
 * AppStart.stop closes the database and stops Koin so that the next test opens a new one.
 */
package com.dorlevan.baseapp.data

import android.app.Application
import com.dorlevan.baseapp.AppStart
import com.dorlevan.baseapp.common.constant.Config
import com.dorlevan.baseapp.data.db.WallpaperDatabase
import com.dorlevan.baseapp.data.db.dao.AppTimeStampDao
import com.dorlevan.baseapp.data.db.dao.ImageDao
import com.dorlevan.baseapp.data.db.dao.TagDao
import com.dorlevan.baseapp.data.db.usecase.DBDataUseCase
import com.dorlevan.baseapp.data.db.usecase.DBUseCase
import com.dorlevan.baseapp.data.model.App
import com.dorlevan.baseapp.data.model.FStatusImage
import com.dorlevan.baseapp.data.model.Image
import com.dorlevan.baseapp.ui.MainViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class LocalDataTest {

    /**
     * Getters instead of stored values, so each access resolves from whatever Koin context is
     * current and never keeps a DAO of a stopped one.
     */
    private val koin get() = GlobalContext.get()
    private val imageDao get() = koin.get<ImageDao>()
    private val tagDao get() = koin.get<TagDao>()

    // Config and CacheSource are objects, so their values would carry over between tests.
    @Before
    fun clearObjects() {
        Config.tagTimestamp = null
        Config.imageTimestamp = null
        CacheSource.app = null
        CacheSource.favorites = null
        CacheSource.watched = null
    }

    @After
    fun tearDown() {
        clearObjects()
        AppStart.stop()
    }

    // The bundled assets are inserted in the background once the new database opens.
    private fun awaitFirstData() = AppStart.waitUntil {
        // Three images tagged wallpapers plus three tags (two categories and one collection, as
        // checked below) make 6.
        runBlocking { imageDao.selectImages("wallpapers").size + tagDao.selectAllTags().size } == 6
    }

    @Test
    fun firstDataIsSeededFromTheAssetsWhenTheDatabaseIsCreated() = runBlocking {
        awaitFirstData()
        assertEquals(
            listOf("city_night.png", "forest_path.png", "ocean_wave.png"),
            imageDao.selectImages("wallpapers").map { it.name }
        )
        assertEquals(listOf("Ocean", "Forest"), tagDao.selectCategories().map { it.name })
        assertEquals(listOf("Blue"), tagDao.selectCollections().map { it.name })
        // Whoever asks next gets this same database
        assertSame(koin.get<WallpaperDatabase>(), WallpaperDatabase.getInstance(RuntimeEnvironment.getApplication()))
    }

    @Test
    fun fetchedImagesInsertNewRowsAndUpdateExistingOnes() = runBlocking {
        awaitFirstData()
        // ocean_wave.png is already seeded and new.png is not, so the count grows from 3 to 4. The
        // two upserted rows come first, the later stamp ahead, and ocean_wave takes the new status
        // 1.
        imageDao.upsertImageList(
            listOf(
                Image("godzilla", "ocean_wave.png", 1, arrayListOf("wallpapers"), Date(4_000_000_000_000L)),
                Image("godzilla", "new.png", 0, arrayListOf("wallpapers", "Blue"), Date(3_000_000_000_000L))
            )
        )
        val images = imageDao.selectImages("wallpapers")
        assertEquals(4, images.size)
        assertEquals(listOf("ocean_wave.png", "new.png"), images.take(2).map { it.name })
        assertEquals(1, images[0].status)
        // The stored tags were replaced, so the old "Blue" tag no longer finds the updated image.
        assertEquals(listOf("new.png"), imageDao.selectImages("Blue").map { it.name })
    }

    @Test
    fun storedFavoriteAndUnlockedStatesApplyToImagesReadFromTheDatabase() = runBlocking {
        awaitFirstData()
        // Favorites and watched images held in CacheSource are matched to the rows read.
        // city_night comes back favorited and forest_path unlocked, while ocean_wave, in neither
        // list, keeps status 0.
        CacheSource.favorites = listOf(Image("godzilla", "city_night.png", favorited = true))
        CacheSource.watched = listOf(Image("godzilla", "forest_path.png", status = FStatusImage.UNLOCKED))
        val images = koin.get<DBDataUseCase>().getImagesByTag("wallpapers", localOnly = true)
        assertEquals(true, images.first { it.name == "city_night.png" }.favorited)
        assertEquals(FStatusImage.UNLOCKED, images.first { it.name == "forest_path.png" }.status)
        assertEquals(0, images.first { it.name == "ocean_wave.png" }.status)
        // Images equal by name are one in a hashed set too
        assertEquals(1, setOf(Image(name = "a.png"), Image(name = "a.png", status = FStatusImage.UNLOCKED)).size)
    }

    @Test
    fun fetchedTagsSplitIntoCategoriesAndCollections() = runBlocking {
        awaitFirstData()
        val useCase = koin.get<DBDataUseCase>()
        // The seeded tags are Ocean, Forest and Blue. City, Green and Red reach the sets only
        // through the use case's fetch, each sorted into categories or collections.
        assertEquals(
            setOf("Ocean", "Forest", "City"),
            useCase.getCategories().map { it.name }.toSet()
        )
        assertEquals(setOf("Blue", "Green", "Red"), useCase.getCollections().map { it.name }.toSet())
    }

    @Test
    fun suggestionsLeaveOutTheImageAndFallBackToTheAppTag() = runBlocking {
        awaitFirstData()
        val useCase = koin.get<DBDataUseCase>()
        // ocean_wave.png, the image being viewed, is not among its own suggestions.
        assertEquals(
            listOf("forest_path.png"),
            useCase.getSuggestedImages("demo", "ocean_wave.png")!!.map { it.name }
        )
        // No other image is tagged Ocean, so the app's own tag is searched instead.
        CacheSource.app = App(appName = "wallpapers")
        assertEquals(
            setOf("forest_path.png", "city_night.png"),
            useCase.getSuggestedImages("Ocean", "ocean_wave.png")!!.map { it.name }.toSet()
        )
    }

    @Test
    fun syncStampsPersistAndAreOverwritten() = runBlocking {
        awaitFirstData()
        val dao = koin.get<AppTimeStampDao>()
        // Every call builds a new CachedTimeStampHashMap over the same DAO, so the value read must
        // come from storage. The second set replaces the first.
        assertNull(CachedTimeStampHashMap(dao).getTimeStamp("category"))
        CachedTimeStampHashMap(dao).setTimeStamp("category", Date(1000L))
        CachedTimeStampHashMap(dao).setTimeStamp("category", Date(2000L))
        assertEquals(Date(2000L), CachedTimeStampHashMap(dao).getTimeStamp("category"))
    }

    @Test
    fun resetFlagEmptiesTheTablesAndStampsBeforeTheConfigLoadsAndTheNextLoadFetchesAllAgain() {
        awaitFirstData()
        // Stamps held by the same single that FirebaseDataUseCase reads
        runBlocking {
            // Stamps are set so that the reset has something to clear.
            koin.get<CachedTimeStampHashMap>().setTimeStamp("category", Date())
            koin.get<CachedTimeStampHashMap>().setTimeStamp("tag_wallpapers", Date())
        }
        CacheSource.resetDb = true

        // Built straight from Koin's pieces, with no activity. loadData ends once the app config
        // is published, which is what the wait below watches.
        val viewModel = MainViewModel(
            RuntimeEnvironment.getApplication() as Application, koin.get<DBUseCase>(), koin.get()
        )
        viewModel.loadData()
        AppStart.waitUntil { viewModel.app.value != null }

        assertEquals("godzilla", viewModel.app.value!!.appKey)
        // The flag is lowered again, the tag stamp is zeroed, and the stamp row and both tables
        // are empty. The load without localOnly then returns six wallpapers images, fetched again
        // in full.
        assertEquals(false, CacheSource.resetDb)
        assertEquals(0L, Config.tagTimestamp)
        runBlocking {
            assertNull(koin.get<AppTimeStampDao>().selectTimeStamp("category"))
            assertEquals(0, tagDao.selectAllTags().size)
            assertEquals(0, imageDao.selectImages("wallpapers").size)
            assertEquals(6, koin.get<DBDataUseCase>().getImagesByTag("wallpapers").size)
        }
    }
}
