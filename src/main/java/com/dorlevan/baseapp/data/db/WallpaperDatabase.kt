/*
 * Room database for recommended items, apps, images, tags and timestamps, kept as one process-wide
 * instance. getInstance builds it once and registers a callback so that, when the database is
 * first created or wiped by a destructive migration, bundled tag and image JSON from the assets is
 * parsed and inserted. The callback reaches the database through INSTANCE, so seeding is skipped
 * if that field is still null when the background task runs.
 */
package com.dorlevan.baseapp.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.withTransaction
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dorlevan.base.extensions.loadJSONFromAssets
import com.dorlevan.baseapp.app.MyApp
import com.dorlevan.baseapp.common.constant.Config
import com.dorlevan.baseapp.data.db.dao.AppDao
import com.dorlevan.baseapp.data.db.dao.AppTimeStampDao
import com.dorlevan.baseapp.data.db.dao.ImageDao
import com.dorlevan.baseapp.data.db.dao.RecommendedDao
import com.dorlevan.baseapp.data.db.dao.TagDao
import com.dorlevan.baseapp.data.model.App
import com.dorlevan.baseapp.data.model.AppTimeStamp
import com.dorlevan.baseapp.data.model.Image
import com.dorlevan.baseapp.data.model.Recommended
import com.dorlevan.baseapp.data.model.Tag
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.Executors

@Database(
    entities = [Recommended::class, App::class, Image::class, Tag::class, AppTimeStamp::class],
    version = Config.DATABASE_VERSION
)
/**
 * Lets entity fields use the Date and string-list conversions defined in Converters.
 */
@TypeConverters(Converters::class)
abstract class WallpaperDatabase : RoomDatabase() {

    abstract fun getRecommendedDao(): RecommendedDao
    abstract fun getAppDao(): AppDao
    abstract fun getImageDao(): ImageDao
    abstract fun getTagDao(): TagDao
    abstract fun getAppTimeStampDao(): AppTimeStampDao


    companion object {
        /**
         * Volatile so the seeding threads, which read INSTANCE outside the lock, see the assigned
         * database.
         */
        @Volatile
        private var INSTANCE: WallpaperDatabase? = null

        /**
         * Synchronized so that two callers cannot build and assign INSTANCE at the same time. Later
         * calls get the database the first one built.
         */
        @Synchronized
        fun getInstance(context: Context): WallpaperDatabase? {
            // An already built database is returned, so only one is ever built per process;
            // wallpaper is the database file name.
            INSTANCE?.let { return it }
            val builder = Room.databaseBuilder(
                context.applicationContext,
                WallpaperDatabase::class.java,
                "wallpaper"
            )

            // On a version change with no migration, Room drops and recreates the tables, which
            // fires onDestructiveMigration and reseeds.
            builder.fallbackToDestructiveMigration()

            // Seed the bundled data whenever the database starts out empty
            builder.addCallback(object : Callback() {
                override fun onCreate(db: SupportSQLiteDatabase) {
                    // Seeding runs on its own background thread rather than inside the open call.
                    Executors.newSingleThreadExecutor().execute {
                        INSTANCE?.populateInitialData()
                    }
                }

                override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
                    Executors.newSingleThreadExecutor().execute {
                        INSTANCE?.populateInitialData()
                    }
                }

            })

            INSTANCE = builder.build()

            return INSTANCE
        }

    }

    fun populateInitialData() {
        GlobalScope.launch {
            // Each asset file is loaded only when its configured timestamp is positive; the !!
            // throws if the value is null.
            if (Config.tagTimestamp!! > 0) {
                // The transaction makes the tag insert all-or-nothing.
                withTransaction {
                    val jsonData = MyApp.requireContext().loadJSONFromAssets("tags.json")
                    val list: MutableList<Tag>? = try {
                        Gson().fromJson(
                            jsonData, object : TypeToken<List<Tag>>() {}.type
                        )
                    } catch (e: Exception) {
                        // Unparseable JSON is logged and the list becomes null, so nothing is
                        // inserted.
                        Timber.e(e)
                        null
                    }
                    list?.let { getTagDao().insertAll(it) }
                }
            }
            // Images are seeded in a separate transaction after the tags, so a failure here leaves
            // the tags in place.
            if (Config.imageTimestamp!! > 0) {
                withTransaction {
                    val jsonData = MyApp.requireContext().loadJSONFromAssets("images.json")
                    val list: MutableList<Image>? = try {
                        Gson().fromJson(
                            jsonData, object : TypeToken<List<Image>>() {}.type
                        )
                    } catch (e: Exception) {
                        Timber.e(e)
                        null
                    }
                    list?.let { getImageDao().insertAll(it) }
                }
            }
        }
    }

}
