/*
 * Gives Room an open helper whose delegate creates, drops and opens the five tables, and registers
 * the same tables with the invalidation tracker. The schema version comes from
 * Config.DATABASE_VERSION. The identity hash written into room_master_table on creation is the
 * value the delegate is built with, and Room compares the two on later opens. Each DAO getter
 * creates its implementation once per database and then returns that instance. clearAllTables
 * empties every table in one transaction and then reclaims file space.
 */
package com.dorlevan.baseapp.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.dorlevan.baseapp.common.constant.Config;

import com.dorlevan.baseapp.data.db.dao.RecommendedDao;
import com.dorlevan.baseapp.data.db.dao.RecommendedDao_Impl;
import com.dorlevan.baseapp.data.db.dao.AppDao;
import com.dorlevan.baseapp.data.db.dao.AppDao_Impl;
import com.dorlevan.baseapp.data.db.dao.ImageDao;
import com.dorlevan.baseapp.data.db.dao.ImageDao_Impl;
import com.dorlevan.baseapp.data.db.dao.TagDao;
import com.dorlevan.baseapp.data.db.dao.TagDao_Impl;
import com.dorlevan.baseapp.data.db.dao.AppTimeStampDao;
import com.dorlevan.baseapp.data.db.dao.AppTimeStampDao_Impl;

import java.util.HashMap;
import java.util.Set;

/**
 * The Room database behind WallpaperDatabase: creates the tables that the *Dao_Impl classes read
 * and write, and hands out one instance of each DAO.
 */
public final class WallpaperDatabase_Impl extends WallpaperDatabase {
  /**
   * These fields are volatile so that the unlocked first check in each getter sees a DAO fully
   * built by another thread.
   */
  private volatile RecommendedDao _recommendedDao;
  private volatile AppDao _appDao;
  private volatile ImageDao _imageDao;
  private volatile TagDao _tagDao;
  private volatile AppTimeStampDao _appTimeStampDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper compares this version with the one stored in the file to decide whether to
    // create or migrate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(Config.DATABASE_VERSION) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each table's primary key is a NOT NULL text column, so two rows here cannot share a
        // packageName.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Recommended` (`appKey` TEXT, `image` TEXT, `name` TEXT, `packageName` TEXT NOT NULL, `status` INTEGER, `timeStamp` INTEGER, PRIMARY KEY(`packageName`))");
        // Every column except appKey may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `App` (`adContentRating` TEXT, `appKey` TEXT NOT NULL, `appName` TEXT, `demoModeEnabled` INTEGER, `imageUrlTemplate` TEXT, `imageEditEnabled` INTEGER, `imageSecurityEnabled` INTEGER, `privacyPolicyUrl` TEXT, `shuffleEnabled` INTEGER, `tabs` TEXT, `updateAvailable` INTEGER, `updateToTargetApp` TEXT, `interstitial_first` INTEGER, `interstitial_frequency` INTEGER, `native_first` INTEGER, `native_frequency` INTEGER, `admob_appId` TEXT, `admob_bannerId` TEXT, `admob_interstitialId` TEXT, `admob_nativeId` TEXT, `admob_rewardedId` TEXT, `admob_status` INTEGER, `facebook_appId` TEXT, `facebook_bannerId` TEXT, `facebook_interstitialId` TEXT, `facebook_nativeId` TEXT, `facebook_rewardedId` TEXT, `facebook_status` INTEGER, PRIMARY KEY(`appKey`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Image` (`appKey` TEXT, `name` TEXT NOT NULL, `status` INTEGER, `tags` TEXT, `timeStamp` INTEGER, `favorited` INTEGER, PRIMARY KEY(`name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Tag` (`name` TEXT NOT NULL, `image` TEXT, `appKeys` TEXT, `packageName` TEXT, `status` INTEGER, `timeStamp` INTEGER, PRIMARY KEY(`name`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `AppTimeStamp` (`key` TEXT NOT NULL, `timeStamp` INTEGER, PRIMARY KEY(`key`))");
        // The master table is created in the same step as the data tables. The row inserted next
        // stores the identity hash that the open helper checks.
        _db.execSQL(RoomMasterTable.CREATE_QUERY);
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '252d662ccf283d6e4b0485f64edd48af')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // The shown SQL declares no foreign keys, so the drop order does not matter.
        _db.execSQL("DROP TABLE IF EXISTS `Recommended`");
        _db.execSQL("DROP TABLE IF EXISTS `App`");
        _db.execSQL("DROP TABLE IF EXISTS `Image`");
        _db.execSQL("DROP TABLE IF EXISTS `Tag`");
        _db.execSQL("DROP TABLE IF EXISTS `AppTimeStamp`");
        // Registered callbacks are told only after all tables are gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored and the invalidation tracker is prepared on it before any
        // registered callback runs.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The schema is checked through the identity hash alone.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "252d662ccf283d6e4b0485f64edd48af", "252d662ccf283d6e4b0485f64edd48af");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper is built by the configuration's factory, using the database name and the callback
    // above.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so both maps are empty. The tracked names must match
    // the table names in createAllTables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Recommended","App","Image","Tag","AppTimeStamp");
  }

  @Override
  public void clearAllTables() {
    // Clearing runs blocking SQL, so a call from the main thread is refused.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The five deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Recommended`");
      _db.execSQL("DELETE FROM `App`");
      _db.execSQL("DELETE FROM `Image`");
      _db.execSQL("DELETE FROM `Tag`");
      _db.execSQL("DELETE FROM `AppTimeStamp`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full checkpoint writes the log back into the main file before VACUUM shrinks it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when this connection is still in
      // one, such as an outer transaction around the call.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public RecommendedDao getRecommendedDao() {
    // This is double-checked locking: the fast path skips the lock once the DAO exists, and the
    // check inside the lock keeps two threads from each creating one.
    if (_recommendedDao != null) {
      return _recommendedDao;
    } else {
      synchronized(this) {
        if(_recommendedDao == null) {
          _recommendedDao = new RecommendedDao_Impl(this);
        }
        return _recommendedDao;
      }
    }
  }

  /**
   * This uses the same once-only creation as getRecommendedDao.
   */
  @Override
  public AppDao getAppDao() {
    if (_appDao != null) {
      return _appDao;
    } else {
      synchronized(this) {
        if(_appDao == null) {
          _appDao = new AppDao_Impl(this);
        }
        return _appDao;
      }
    }
  }

  /**
   * This uses the same once-only creation as getRecommendedDao.
   */
  @Override
  public ImageDao getImageDao() {
    if (_imageDao != null) {
      return _imageDao;
    } else {
      synchronized(this) {
        if(_imageDao == null) {
          _imageDao = new ImageDao_Impl(this);
        }
        return _imageDao;
      }
    }
  }

  /**
   * This uses the same once-only creation as getRecommendedDao.
   */
  @Override
  public TagDao getTagDao() {
    if (_tagDao != null) {
      return _tagDao;
    } else {
      synchronized(this) {
        if(_tagDao == null) {
          _tagDao = new TagDao_Impl(this);
        }
        return _tagDao;
      }
    }
  }

  /**
   * This uses the same once-only creation as getRecommendedDao.
   */
  @Override
  public AppTimeStampDao getAppTimeStampDao() {
    if (_appTimeStampDao != null) {
      return _appTimeStampDao;
    } else {
      synchronized(this) {
        if(_appTimeStampDao == null) {
          _appTimeStampDao = new AppTimeStampDao_Impl(this);
        }
        return _appTimeStampDao;
      }
    }
  }
}
