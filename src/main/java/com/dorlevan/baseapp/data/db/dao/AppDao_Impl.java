/*
 * Stores and reads App records in a SQLite table named App through Room, flattening each App and
 * its nested ad settings into one row of 28 columns and rebuilding them on the way back. Two
 * insertion adapters bind columns the same way and differ only in their conflict rule: IGNORE for
 * insertIgnoringAll, REPLACE for insertAll and insert. deleteAll reuses one shared prepared
 * statement, and selectCurrentApp rebuilds at most one App from a cursor. Each public method takes
 * a Continuation and returns Object, handing a Callable to CoroutinesRoom.execute so the work runs
 * as a suspending call, and each write is wrapped in begin, mark-successful and end calls on the
 * shared RoomDatabase. Nullable Booleans are stored as 1, 0 or NULL, and the tabs list passes
 * through one Converters instance in both directions.
 */
package com.dorlevan.baseapp.data.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorlevan.baseapp.data.db.Converters;
import com.dorlevan.baseapp.data.model.App;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every field is assigned once, at declaration or in the constructor, and every adapter and
 * statement is built against the database passed in, so one instance serves all calls made with
 * that database.
 */
public final class AppDao_Impl extends AppDao {
  /**
   * The database that every adapter, statement and query here runs against. Its beginTransaction,
   * setTransactionSuccessful and endTransaction calls bracket each write method.
   */
  public final RoomDatabase __db;

  /**
   * Used only by insertIgnoringAll. With INSERT OR IGNORE, a row that hits a constraint conflict
   * is skipped, and the row already stored keeps all of its old column values.
   */
  public final EntityInsertionAdapter<App> __insertionAdapterOfApp;

  /**
   * Used by insertAll and insert. With INSERT OR REPLACE, SQLite deletes the conflicting row
   * and inserts the new one, so every column is rewritten from the passed App.
   */
  public final EntityInsertionAdapter<App> __replacementAdapterOfApp;

  /**
   * Holds the one compiled statement for deleteAll. Each use must pair acquire with release so
   * that later calls can get the statement again.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * The single converter used for the tabs column on both paths: listToJson when binding and
   * jsonToList when reading. Whatever one of them writes must stay readable by the other.
   */
  public final Converters __converters = new Converters();

  /**
   * Builds both insertion adapters, two further adapters and the shared delete statement. Nothing
   * is executed here; each object only holds SQL text and binding rules for later calls.
   */
  public AppDao_Impl(RoomDatabase database) {
    this.__db = database;
    this.__insertionAdapterOfApp = new EntityInsertionAdapter<App>(database) {
      @Override
      public String createQuery() {
        // The 28 column names and 28 placeholders must stay in the same order as the bind indexes
        // below: 1 to 12 are the plain App fields, 13 to 16 the four ad timing integers, 17 to 22
        // the first network and 23 to 28 the second network.
        return "INSERT OR IGNORE INTO `App` (`adContentRating`,`appKey`,`appName`,`demoModeEnabled`,`imageUrlTemplate`,`imageEditEnabled`,`imageSecurityEnabled`,`privacyPolicyUrl`,`shuffleEnabled`,`tabs`,`updateAvailable`,`updateToTargetApp`,`interstitial_first`,`interstitial_frequency`,`native_first`,`native_frequency`,`admob_appId`,`admob_bannerId`,`admob_interstitialId`,`admob_nativeId`,`admob_rewardedId`,`admob_status`,`facebook_appId`,`facebook_bannerId`,`facebook_interstitialId`,`facebook_nativeId`,`facebook_rewardedId`,`facebook_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills all 28 placeholders for one App. The statement is reused from entity to entity, so
      // every index is bound on every call, either to a value or to NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, App value) {
        // A String column binds NULL when its getter returns null and the text otherwise. SQLite
        // parameter indexes start at 1.
        if (value.getAdContentRating() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAdContentRating());
        }
        if (value.getAppKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppKey());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppName());
        }
        // A nullable Boolean becomes an integer: TRUE binds 1, FALSE binds 0 and null binds NULL,
        // so the column keeps all three states. The same pattern repeats for the other Boolean
        // columns.
        final Integer _tmp;
        if (value.getDemoModeEnabled() == null) {
          _tmp = null;
        } else {
          _tmp = value.getDemoModeEnabled() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getImageUrlTemplate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageUrlTemplate());
        }
        final Integer _tmp_1;
        if (value.getImageEditEnabled() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getImageEditEnabled() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getImageSecurityEnabled() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getImageSecurityEnabled() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
        if (value.getPrivacyPolicyUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPrivacyPolicyUrl());
        }
        final Integer _tmp_3;
        if (value.getShuffleEnabled() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getShuffleEnabled() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_3);
        }
        // The tabs list is stored as the single string returned by listToJson. If that result is
        // null, the column gets NULL.
        final String _tmp_4 = __converters.listToJson(value.getTabs());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.getUpdateAvailable() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getUpdateAvailable() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_5);
        }
        if (value.getUpdateToTargetApp() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUpdateToTargetApp());
        }
        // The nested AdNetworks object is spread over columns 13 to 28. When it is null, the else
        // branch nulls all 16 columns. Leaving any of them unbound would let a value bound for the
        // previous entity on the reused statement carry over into this row.
        final App.AdNetworks _tmpAds = value.getAds();
        if (_tmpAds != null) {
          if (_tmpAds.getInterstitial_first() == null) {
            stmt.bindNull(13);
          } else {
            // The Integer is unboxed to long for bindLong. The null check must come first, because
            // unboxing null would throw.
            stmt.bindLong(13, _tmpAds.getInterstitial_first());
          }
          if (_tmpAds.getInterstitial_frequency() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindLong(14, _tmpAds.getInterstitial_frequency());
          }
          if (_tmpAds.getNative_first() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindLong(15, _tmpAds.getNative_first());
          }
          if (_tmpAds.getNative_frequency() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindLong(16, _tmpAds.getNative_frequency());
          }
          // The first network fills columns 17 to 22. The second network is bound from its own
          // object afterwards, so either network can be present without the other.
          final App.AdNetwork _tmpAdmob = _tmpAds.getAdmob();
          if (_tmpAdmob != null) {
            if (_tmpAdmob.getAppId() == null) {
              stmt.bindNull(17);
            } else {
              stmt.bindString(17, _tmpAdmob.getAppId());
            }
            if (_tmpAdmob.getBannerId() == null) {
              stmt.bindNull(18);
            } else {
              stmt.bindString(18, _tmpAdmob.getBannerId());
            }
            if (_tmpAdmob.getInterstitialId() == null) {
              stmt.bindNull(19);
            } else {
              stmt.bindString(19, _tmpAdmob.getInterstitialId());
            }
            if (_tmpAdmob.getNativeId() == null) {
              stmt.bindNull(20);
            } else {
              stmt.bindString(20, _tmpAdmob.getNativeId());
            }
            if (_tmpAdmob.getRewardedId() == null) {
              stmt.bindNull(21);
            } else {
              stmt.bindString(21, _tmpAdmob.getRewardedId());
            }
            if (_tmpAdmob.getStatus() == null) {
              stmt.bindNull(22);
            } else {
              stmt.bindLong(22, _tmpAdmob.getStatus());
            }
          } else {
            // The ads object exists but this network is null, so only positions 17 to 22 are
            // nulled. Positions 13 to 16 keep the timing values bound above.
            stmt.bindNull(17);
            stmt.bindNull(18);
            stmt.bindNull(19);
            stmt.bindNull(20);
            stmt.bindNull(21);
            stmt.bindNull(22);
          }
          final App.AdNetwork _tmpFacebook = _tmpAds.getFacebook();
          if (_tmpFacebook != null) {
            if (_tmpFacebook.getAppId() == null) {
              stmt.bindNull(23);
            } else {
              stmt.bindString(23, _tmpFacebook.getAppId());
            }
            if (_tmpFacebook.getBannerId() == null) {
              stmt.bindNull(24);
            } else {
              stmt.bindString(24, _tmpFacebook.getBannerId());
            }
            if (_tmpFacebook.getInterstitialId() == null) {
              stmt.bindNull(25);
            } else {
              stmt.bindString(25, _tmpFacebook.getInterstitialId());
            }
            if (_tmpFacebook.getNativeId() == null) {
              stmt.bindNull(26);
            } else {
              stmt.bindString(26, _tmpFacebook.getNativeId());
            }
            if (_tmpFacebook.getRewardedId() == null) {
              stmt.bindNull(27);
            } else {
              stmt.bindString(27, _tmpFacebook.getRewardedId());
            }
            if (_tmpFacebook.getStatus() == null) {
              stmt.bindNull(28);
            } else {
              stmt.bindLong(28, _tmpFacebook.getStatus());
            }
          } else {
            stmt.bindNull(23);
            stmt.bindNull(24);
            stmt.bindNull(25);
            stmt.bindNull(26);
            stmt.bindNull(27);
            stmt.bindNull(28);
          }
        } else {
          // Example: an App whose ads is null writes NULL into all 16 ad columns, and
          // selectCurrentApp reads that row back with ads null.
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
      }
    };
    // Binds exactly like the IGNORE adapter above, field for field and index for index; only the
    // conflict clause in the SQL differs. A column change must therefore be made in both bind
    // methods and in both column lists.
    this.__replacementAdapterOfApp = new EntityInsertionAdapter<App>(database) {
      @Override
      public String createQuery() {
        // Same column list and order as the IGNORE statement. Any column added to the entity has
        // to appear here, in both bind methods and in the cursor mapping of selectCurrentApp.
        return "INSERT OR REPLACE INTO `App` (`adContentRating`,`appKey`,`appName`,`demoModeEnabled`,`imageUrlTemplate`,`imageEditEnabled`,`imageSecurityEnabled`,`privacyPolicyUrl`,`shuffleEnabled`,`tabs`,`updateAvailable`,`updateToTargetApp`,`interstitial_first`,`interstitial_frequency`,`native_first`,`native_frequency`,`admob_appId`,`admob_bannerId`,`admob_interstitialId`,`admob_nativeId`,`admob_rewardedId`,`admob_status`,`facebook_appId`,`facebook_bannerId`,`facebook_interstitialId`,`facebook_nativeId`,`facebook_rewardedId`,`facebook_status`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, App value) {
        if (value.getAdContentRating() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAdContentRating());
        }
        if (value.getAppKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppKey());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppName());
        }
        final Integer _tmp;
        if (value.getDemoModeEnabled() == null) {
          _tmp = null;
        } else {
          _tmp = value.getDemoModeEnabled() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getImageUrlTemplate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageUrlTemplate());
        }
        final Integer _tmp_1;
        if (value.getImageEditEnabled() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getImageEditEnabled() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getImageSecurityEnabled() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getImageSecurityEnabled() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
        if (value.getPrivacyPolicyUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPrivacyPolicyUrl());
        }
        final Integer _tmp_3;
        if (value.getShuffleEnabled() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getShuffleEnabled() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_3);
        }
        final String _tmp_4 = __converters.listToJson(value.getTabs());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.getUpdateAvailable() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getUpdateAvailable() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_5);
        }
        if (value.getUpdateToTargetApp() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUpdateToTargetApp());
        }
        final App.AdNetworks _tmpAds = value.getAds();
        if (_tmpAds != null) {
          if (_tmpAds.getInterstitial_first() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindLong(13, _tmpAds.getInterstitial_first());
          }
          if (_tmpAds.getInterstitial_frequency() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindLong(14, _tmpAds.getInterstitial_frequency());
          }
          if (_tmpAds.getNative_first() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindLong(15, _tmpAds.getNative_first());
          }
          if (_tmpAds.getNative_frequency() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindLong(16, _tmpAds.getNative_frequency());
          }
          final App.AdNetwork _tmpAdmob = _tmpAds.getAdmob();
          if (_tmpAdmob != null) {
            if (_tmpAdmob.getAppId() == null) {
              stmt.bindNull(17);
            } else {
              stmt.bindString(17, _tmpAdmob.getAppId());
            }
            if (_tmpAdmob.getBannerId() == null) {
              stmt.bindNull(18);
            } else {
              stmt.bindString(18, _tmpAdmob.getBannerId());
            }
            if (_tmpAdmob.getInterstitialId() == null) {
              stmt.bindNull(19);
            } else {
              stmt.bindString(19, _tmpAdmob.getInterstitialId());
            }
            if (_tmpAdmob.getNativeId() == null) {
              stmt.bindNull(20);
            } else {
              stmt.bindString(20, _tmpAdmob.getNativeId());
            }
            if (_tmpAdmob.getRewardedId() == null) {
              stmt.bindNull(21);
            } else {
              stmt.bindString(21, _tmpAdmob.getRewardedId());
            }
            if (_tmpAdmob.getStatus() == null) {
              stmt.bindNull(22);
            } else {
              stmt.bindLong(22, _tmpAdmob.getStatus());
            }
          } else {
            stmt.bindNull(17);
            stmt.bindNull(18);
            stmt.bindNull(19);
            stmt.bindNull(20);
            stmt.bindNull(21);
            stmt.bindNull(22);
          }
          final App.AdNetwork _tmpFacebook = _tmpAds.getFacebook();
          if (_tmpFacebook != null) {
            if (_tmpFacebook.getAppId() == null) {
              stmt.bindNull(23);
            } else {
              stmt.bindString(23, _tmpFacebook.getAppId());
            }
            if (_tmpFacebook.getBannerId() == null) {
              stmt.bindNull(24);
            } else {
              stmt.bindString(24, _tmpFacebook.getBannerId());
            }
            if (_tmpFacebook.getInterstitialId() == null) {
              stmt.bindNull(25);
            } else {
              stmt.bindString(25, _tmpFacebook.getInterstitialId());
            }
            if (_tmpFacebook.getNativeId() == null) {
              stmt.bindNull(26);
            } else {
              stmt.bindString(26, _tmpFacebook.getNativeId());
            }
            if (_tmpFacebook.getRewardedId() == null) {
              stmt.bindNull(27);
            } else {
              stmt.bindString(27, _tmpFacebook.getRewardedId());
            }
            if (_tmpFacebook.getStatus() == null) {
              stmt.bindNull(28);
            } else {
              stmt.bindLong(28, _tmpFacebook.getStatus());
            }
          } else {
            stmt.bindNull(23);
            stmt.bindNull(24);
            stmt.bindNull(25);
            stmt.bindNull(26);
            stmt.bindNull(27);
            stmt.bindNull(28);
          }
        } else {
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
      }
    };
    // Delete and update adapters are built but never kept.
    new EntityDeletionOrUpdateAdapter<App>(database) {
      @Override
      public String createQuery() {
        // Matches on appKey alone, so only position 1 is bound, from getAppKey.
        return "DELETE FROM `App` WHERE `appKey` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, App value) {
        if (value.getAppKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAppKey());
        }
      }
    };
    new EntityDeletionOrUpdateAdapter<App>(database) {
      @Override
      public String createQuery() {
        // Sets all 28 columns and matches the row by appKey, which gives 29 placeholders. With OR
        // ABORT, a constraint conflict stops the statement and undoes that statement's changes.
        return "UPDATE OR ABORT `App` SET `adContentRating` = ?,`appKey` = ?,`appName` = ?,`demoModeEnabled` = ?,`imageUrlTemplate` = ?,`imageEditEnabled` = ?,`imageSecurityEnabled` = ?,`privacyPolicyUrl` = ?,`shuffleEnabled` = ?,`tabs` = ?,`updateAvailable` = ?,`updateToTargetApp` = ?,`interstitial_first` = ?,`interstitial_frequency` = ?,`native_first` = ?,`native_frequency` = ?,`admob_appId` = ?,`admob_bannerId` = ?,`admob_interstitialId` = ?,`admob_nativeId` = ?,`admob_rewardedId` = ?,`admob_status` = ?,`facebook_appId` = ?,`facebook_bannerId` = ?,`facebook_interstitialId` = ?,`facebook_nativeId` = ?,`facebook_rewardedId` = ?,`facebook_status` = ? WHERE `appKey` = ?";
      }

      // Positions 1 to 28 are bound exactly as in the insertion adapters, so the SET list follows
      // their column order.
      @Override
      public void bind(SupportSQLiteStatement stmt, App value) {
        if (value.getAdContentRating() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAdContentRating());
        }
        if (value.getAppKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAppKey());
        }
        if (value.getAppName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAppName());
        }
        final Integer _tmp;
        if (value.getDemoModeEnabled() == null) {
          _tmp = null;
        } else {
          _tmp = value.getDemoModeEnabled() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getImageUrlTemplate() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageUrlTemplate());
        }
        final Integer _tmp_1;
        if (value.getImageEditEnabled() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getImageEditEnabled() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        final Integer _tmp_2;
        if (value.getImageSecurityEnabled() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = value.getImageSecurityEnabled() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_2);
        }
        if (value.getPrivacyPolicyUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPrivacyPolicyUrl());
        }
        final Integer _tmp_3;
        if (value.getShuffleEnabled() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getShuffleEnabled() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_3);
        }
        final String _tmp_4 = __converters.listToJson(value.getTabs());
        if (_tmp_4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.getUpdateAvailable() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getUpdateAvailable() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_5);
        }
        if (value.getUpdateToTargetApp() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUpdateToTargetApp());
        }
        final App.AdNetworks _tmpAds = value.getAds();
        if (_tmpAds != null) {
          if (_tmpAds.getInterstitial_first() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindLong(13, _tmpAds.getInterstitial_first());
          }
          if (_tmpAds.getInterstitial_frequency() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindLong(14, _tmpAds.getInterstitial_frequency());
          }
          if (_tmpAds.getNative_first() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindLong(15, _tmpAds.getNative_first());
          }
          if (_tmpAds.getNative_frequency() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindLong(16, _tmpAds.getNative_frequency());
          }
          final App.AdNetwork _tmpAdmob = _tmpAds.getAdmob();
          if (_tmpAdmob != null) {
            if (_tmpAdmob.getAppId() == null) {
              stmt.bindNull(17);
            } else {
              stmt.bindString(17, _tmpAdmob.getAppId());
            }
            if (_tmpAdmob.getBannerId() == null) {
              stmt.bindNull(18);
            } else {
              stmt.bindString(18, _tmpAdmob.getBannerId());
            }
            if (_tmpAdmob.getInterstitialId() == null) {
              stmt.bindNull(19);
            } else {
              stmt.bindString(19, _tmpAdmob.getInterstitialId());
            }
            if (_tmpAdmob.getNativeId() == null) {
              stmt.bindNull(20);
            } else {
              stmt.bindString(20, _tmpAdmob.getNativeId());
            }
            if (_tmpAdmob.getRewardedId() == null) {
              stmt.bindNull(21);
            } else {
              stmt.bindString(21, _tmpAdmob.getRewardedId());
            }
            if (_tmpAdmob.getStatus() == null) {
              stmt.bindNull(22);
            } else {
              stmt.bindLong(22, _tmpAdmob.getStatus());
            }
          } else {
            stmt.bindNull(17);
            stmt.bindNull(18);
            stmt.bindNull(19);
            stmt.bindNull(20);
            stmt.bindNull(21);
            stmt.bindNull(22);
          }
          final App.AdNetwork _tmpFacebook = _tmpAds.getFacebook();
          if (_tmpFacebook != null) {
            if (_tmpFacebook.getAppId() == null) {
              stmt.bindNull(23);
            } else {
              stmt.bindString(23, _tmpFacebook.getAppId());
            }
            if (_tmpFacebook.getBannerId() == null) {
              stmt.bindNull(24);
            } else {
              stmt.bindString(24, _tmpFacebook.getBannerId());
            }
            if (_tmpFacebook.getInterstitialId() == null) {
              stmt.bindNull(25);
            } else {
              stmt.bindString(25, _tmpFacebook.getInterstitialId());
            }
            if (_tmpFacebook.getNativeId() == null) {
              stmt.bindNull(26);
            } else {
              stmt.bindString(26, _tmpFacebook.getNativeId());
            }
            if (_tmpFacebook.getRewardedId() == null) {
              stmt.bindNull(27);
            } else {
              stmt.bindString(27, _tmpFacebook.getRewardedId());
            }
            if (_tmpFacebook.getStatus() == null) {
              stmt.bindNull(28);
            } else {
              stmt.bindLong(28, _tmpFacebook.getStatus());
            }
          } else {
            stmt.bindNull(23);
            stmt.bindNull(24);
            stmt.bindNull(25);
            stmt.bindNull(26);
            stmt.bindNull(27);
            stmt.bindNull(28);
          }
        } else {
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
        // Position 29 is the WHERE appKey value, taken from the same getter as position 2. The
        // statement can therefore only rewrite a row that already carries this object's key.
        if (value.getAppKey() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getAppKey());
        }
      }
    };
    // Shared so that deleteAll calls reuse one compiled statement instead of preparing the SQL
    // each time.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every row in the table is removed. SQLite matches table
        // names without regard to case, so APP refers to the App table.
        final String _query = "DELETE FROM APP";
        return _query;
      }
    };
  }

  /**
   * Inserts the list through the IGNORE adapter inside one transaction. The continuation then
   * resumes with the ids from insertAndReturnIdsList, one entry per list element, in list order.
   */
  @Override
  public Object insertIgnoringAll(final List<? extends App> app,
      Continuation<? super List<Long>> p1) {
    // The true flag tells Room this block is a transactional write. The returned Object is what
    // CoroutinesRoom.execute gives back for a suspending call: either the result or the coroutine
    // suspension marker.
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        // The three __db calls are ordered on purpose. setTransactionSuccessful runs only if the
        // insert returns without throwing, and endTransaction runs in finally either way.
        __db.beginTransaction();
        try {
          // All inserts share one transaction. If any of them throws, setTransactionSuccessful is
          // skipped and endTransaction rolls back the rows already written from this list, so the
          // list is stored whole or not at all.
          List<Long> _result = __insertionAdapterOfApp.insertAndReturnIdsList(app);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Same transaction shape as insertIgnoringAll, but through the REPLACE adapter. Example: if two
   * Apps in the list conflict on a unique column, only the second stays stored, because the
   * inserts run in list order and the later one replaces the earlier.
   */
  @Override
  public Object insertAll(final List<? extends App> app, Continuation<? super List<Long>> p1) {
    return CoroutinesRoom.execute(__db, true, new Callable<List<Long>>() {
      @Override
      public List<Long> call() throws Exception {
        __db.beginTransaction();
        try {
          List<Long> _result = __replacementAdapterOfApp.insertAndReturnIdsList(app);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }

  /**
   * Removes every row inside one transaction and resumes with Unit. The row count from
   * executeUpdateDelete is not passed on.
   */
  @Override
  public Object deleteAll(Continuation<? super Unit> p0) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction begins and before the try, so the release in finally
        // always has a statement to hand back.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // If this throws, the transaction ends without being marked successful, so no rows are
          // deleted.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Runs after endTransaction, even when executeUpdateDelete throws, so the shared statement is never
          // lost.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, p0);
  }

  /**
   * Looks up the App whose appKey equals the argument and resumes with it, or with null when no
   * row matches.
   */
  @Override
  public Object selectCurrentApp(final String appKey, Continuation<? super App> p1) {
    // In SQLite, == means the same as =. Comparing anything with NULL is never true, so a null
    // appKey binds NULL, the query finds no row and the result is null.
    final String _sql = "SELECT * FROM APP WHERE APPKEY == ?";
    // Takes a pooled query object sized for one argument. It is bound here, when selectCurrentApp
    // is called, and released only in the Callable's finally, so it must not be touched after that
    // call has run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (appKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appKey);
    }
    // False: a plain read that Room does not treat as a transactional write.
    return CoroutinesRoom.execute(__db, false, new Callable<App>() {
      @Override
      public App call() throws Exception {
        // No cancellation signal is passed, so once started the query runs to completion.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before any row is read.
          // getColumnIndexOrThrow throws if a column is missing, so a table that no longer has
          // these 28 names fails here instead of returning partial data.
          final int _cursorIndexOfAdContentRating = CursorUtil.getColumnIndexOrThrow(_cursor, "adContentRating");
          final int _cursorIndexOfAppKey = CursorUtil.getColumnIndexOrThrow(_cursor, "appKey");
          final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
          final int _cursorIndexOfDemoModeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "demoModeEnabled");
          final int _cursorIndexOfImageUrlTemplate = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrlTemplate");
          final int _cursorIndexOfImageEditEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "imageEditEnabled");
          final int _cursorIndexOfImageSecurityEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "imageSecurityEnabled");
          final int _cursorIndexOfPrivacyPolicyUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "privacyPolicyUrl");
          final int _cursorIndexOfShuffleEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "shuffleEnabled");
          final int _cursorIndexOfTabs = CursorUtil.getColumnIndexOrThrow(_cursor, "tabs");
          final int _cursorIndexOfUpdateAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "updateAvailable");
          final int _cursorIndexOfUpdateToTargetApp = CursorUtil.getColumnIndexOrThrow(_cursor, "updateToTargetApp");
          final int _cursorIndexOfInterstitialFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "interstitial_first");
          final int _cursorIndexOfInterstitialFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "interstitial_frequency");
          final int _cursorIndexOfNativeFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "native_first");
          final int _cursorIndexOfNativeFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "native_frequency");
          final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "admob_appId");
          final int _cursorIndexOfBannerId = CursorUtil.getColumnIndexOrThrow(_cursor, "admob_bannerId");
          final int _cursorIndexOfInterstitialId = CursorUtil.getColumnIndexOrThrow(_cursor, "admob_interstitialId");
          final int _cursorIndexOfNativeId = CursorUtil.getColumnIndexOrThrow(_cursor, "admob_nativeId");
          final int _cursorIndexOfRewardedId = CursorUtil.getColumnIndexOrThrow(_cursor, "admob_rewardedId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "admob_status");
          final int _cursorIndexOfAppId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook_appId");
          final int _cursorIndexOfBannerId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook_bannerId");
          final int _cursorIndexOfInterstitialId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook_interstitialId");
          final int _cursorIndexOfNativeId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook_nativeId");
          final int _cursorIndexOfRewardedId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook_rewardedId");
          final int _cursorIndexOfStatus_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "facebook_status");
          final App _result;
          // Only the first matching row is mapped. Any further rows with this appKey are ignored,
          // and an empty cursor gives null.
          if(_cursor.moveToFirst()) {
            final String _tmpAdContentRating;
            // getString returns null for a NULL column, so String fields need no isNull check. The
            // integer columns below do need one, because getInt would return 0 for NULL.
            _tmpAdContentRating = _cursor.getString(_cursorIndexOfAdContentRating);
            final String _tmpAppKey;
            _tmpAppKey = _cursor.getString(_cursorIndexOfAppKey);
            final String _tmpAppName;
            _tmpAppName = _cursor.getString(_cursorIndexOfAppName);
            final Boolean _tmpDemoModeEnabled;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfDemoModeEnabled)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfDemoModeEnabled);
            }
            // Any nonzero stored value reads as true and 0 as false, while NULL stays null.
            // Example: a stored 1 gives TRUE and a stored 0 gives FALSE, matching what the bind
            // methods wrote.
            _tmpDemoModeEnabled = _tmp == null ? null : _tmp != 0;
            final String _tmpImageUrlTemplate;
            _tmpImageUrlTemplate = _cursor.getString(_cursorIndexOfImageUrlTemplate);
            final Boolean _tmpImageEditEnabled;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfImageEditEnabled)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfImageEditEnabled);
            }
            _tmpImageEditEnabled = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _tmpImageSecurityEnabled;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfImageSecurityEnabled)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfImageSecurityEnabled);
            }
            _tmpImageSecurityEnabled = _tmp_2 == null ? null : _tmp_2 != 0;
            final String _tmpPrivacyPolicyUrl;
            _tmpPrivacyPolicyUrl = _cursor.getString(_cursorIndexOfPrivacyPolicyUrl);
            final Boolean _tmpShuffleEnabled;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfShuffleEnabled)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfShuffleEnabled);
            }
            _tmpShuffleEnabled = _tmp_3 == null ? null : _tmp_3 != 0;
            final String _tmpTabs;
            _tmpTabs = _cursor.getString(_cursorIndexOfTabs);
            final List<String> _tmpTabs_1;
            // jsonToList receives the raw column value, which is null when the column is NULL. Its
            // result goes straight to the App constructor.
            _tmpTabs_1 = __converters.jsonToList(_tmpTabs);
            final Boolean _tmpUpdateAvailable;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfUpdateAvailable)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfUpdateAvailable);
            }
            _tmpUpdateAvailable = _tmp_4 == null ? null : _tmp_4 != 0;
            final String _tmpUpdateToTargetApp;
            _tmpUpdateToTargetApp = _cursor.getString(_cursorIndexOfUpdateToTargetApp);
            final App.AdNetworks _tmpAds;
            // AdNetworks is rebuilt only when at least one of the 16 ad columns is not NULL.
            // Example: a row whose ad columns are all NULL reads back with ads null; a row where
            // only native_first holds 3 gives an AdNetworks with native_first 3, the other timing
            // values null and both networks null.
            if (_cursor.isNull(_cursorIndexOfInterstitialFirst) && _cursor.isNull(_cursorIndexOfInterstitialFrequency)
                    && _cursor.isNull(_cursorIndexOfNativeFirst) && _cursor.isNull(_cursorIndexOfNativeFrequency)
                    && _cursor.isNull(_cursorIndexOfAppId) && _cursor.isNull(_cursorIndexOfBannerId) && _cursor.isNull(_cursorIndexOfInterstitialId)
                    && _cursor.isNull(_cursorIndexOfNativeId) && _cursor.isNull(_cursorIndexOfRewardedId) && _cursor.isNull(_cursorIndexOfStatus)
                    && _cursor.isNull(_cursorIndexOfAppId_1) && _cursor.isNull(_cursorIndexOfBannerId_1) && _cursor.isNull(_cursorIndexOfInterstitialId_1)
                    && _cursor.isNull(_cursorIndexOfNativeId_1) && _cursor.isNull(_cursorIndexOfRewardedId_1)
                    && _cursor.isNull(_cursorIndexOfStatus_1)) {
              _tmpAds = null;
            } else {
              final Integer _tmpInterstitialFirst;
              if (_cursor.isNull(_cursorIndexOfInterstitialFirst)) {
                _tmpInterstitialFirst = null;
              } else {
                _tmpInterstitialFirst = _cursor.getInt(_cursorIndexOfInterstitialFirst);
              }
              final Integer _tmpInterstitialFrequency;
              if (_cursor.isNull(_cursorIndexOfInterstitialFrequency)) {
                _tmpInterstitialFrequency = null;
              } else {
                _tmpInterstitialFrequency = _cursor.getInt(_cursorIndexOfInterstitialFrequency);
              }
              final Integer _tmpNativeFirst;
              if (_cursor.isNull(_cursorIndexOfNativeFirst)) {
                _tmpNativeFirst = null;
              } else {
                _tmpNativeFirst = _cursor.getInt(_cursorIndexOfNativeFirst);
              }
              final Integer _tmpNativeFrequency;
              if (_cursor.isNull(_cursorIndexOfNativeFrequency)) {
                _tmpNativeFrequency = null;
              } else {
                _tmpNativeFrequency = _cursor.getInt(_cursorIndexOfNativeFrequency);
              }
              final App.AdNetwork _tmpAdmob;
              // A network is null only when all six of its columns are NULL. So an AdNetwork saved
              // with every field null reads back as null, not as an object holding null fields.
              if ((((((_cursor.isNull(_cursorIndexOfAppId) && _cursor.isNull(_cursorIndexOfBannerId)) && _cursor.isNull(_cursorIndexOfInterstitialId))
                      && _cursor.isNull(_cursorIndexOfNativeId)) && _cursor.isNull(_cursorIndexOfRewardedId)) && _cursor.isNull(_cursorIndexOfStatus))) {
                _tmpAdmob = null;
              } else {
                final String _tmpAppId;
                _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
                final String _tmpBannerId;
                _tmpBannerId = _cursor.getString(_cursorIndexOfBannerId);
                final String _tmpInterstitialId;
                _tmpInterstitialId = _cursor.getString(_cursorIndexOfInterstitialId);
                final String _tmpNativeId;
                _tmpNativeId = _cursor.getString(_cursorIndexOfNativeId);
                final String _tmpRewardedId;
                _tmpRewardedId = _cursor.getString(_cursorIndexOfRewardedId);
                final Integer _tmpStatus;
                if (_cursor.isNull(_cursorIndexOfStatus)) {
                  _tmpStatus = null;
                } else {
                  _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                }
                // Arguments go in the order appId, bannerId, interstitialId, nativeId, rewardedId,
                // status, which matches columns 17 to 22.
                _tmpAdmob = new App.AdNetwork(_tmpAppId,_tmpBannerId,_tmpInterstitialId,_tmpNativeId,_tmpRewardedId,_tmpStatus);
              }
              final App.AdNetwork _tmpFacebook;
              // The same all-NULL test applied to columns 23 to 28. The two networks are decided
              // independently, so either can be null while the other is set.
              if ((((((_cursor.isNull(_cursorIndexOfAppId_1) && _cursor.isNull(_cursorIndexOfBannerId_1)) && _cursor.isNull(_cursorIndexOfInterstitialId_1))
                      && _cursor.isNull(_cursorIndexOfNativeId_1)) && _cursor.isNull(_cursorIndexOfRewardedId_1)) && _cursor.isNull(_cursorIndexOfStatus_1))) {
                _tmpFacebook = null;
              } else {
                final String _tmpAppId_1;
                _tmpAppId_1 = _cursor.getString(_cursorIndexOfAppId_1);
                final String _tmpBannerId_1;
                _tmpBannerId_1 = _cursor.getString(_cursorIndexOfBannerId_1);
                final String _tmpInterstitialId_1;
                _tmpInterstitialId_1 = _cursor.getString(_cursorIndexOfInterstitialId_1);
                final String _tmpNativeId_1;
                _tmpNativeId_1 = _cursor.getString(_cursorIndexOfNativeId_1);
                final String _tmpRewardedId_1;
                _tmpRewardedId_1 = _cursor.getString(_cursorIndexOfRewardedId_1);
                final Integer _tmpStatus_1;
                if (_cursor.isNull(_cursorIndexOfStatus_1)) {
                  _tmpStatus_1 = null;
                } else {
                  _tmpStatus_1 = _cursor.getInt(_cursorIndexOfStatus_1);
                }
                _tmpFacebook = new App.AdNetwork(_tmpAppId_1,_tmpBannerId_1,_tmpInterstitialId_1,_tmpNativeId_1,_tmpRewardedId_1,_tmpStatus_1);
              }
              // The constructor takes the two networks before the four timing integers, the
              // reverse of their column order, so the argument order here follows the constructor
              // rather than the table.
              _tmpAds = new App.AdNetworks(_tmpAdmob,_tmpFacebook,_tmpInterstitialFirst,_tmpInterstitialFrequency,_tmpNativeFirst,_tmpNativeFrequency);
            }
            // Here ads is the second argument, right after adContentRating, although its columns
            // come last in the row. tabs is passed as the decoded list, not the raw string.
            _result = new App(_tmpAdContentRating,_tmpAds,_tmpAppKey,_tmpAppName,_tmpDemoModeEnabled,_tmpImageUrlTemplate,_tmpImageEditEnabled,_tmpImageSecurityEnabled,_tmpPrivacyPolicyUrl,_tmpShuffleEnabled,_tmpTabs_1,_tmpUpdateAvailable,_tmpUpdateToTargetApp);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed first and then the query is released, in finally, whether
          // mapping succeeded or threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, p1);
  }

  /**
   * Writes a single App with OR REPLACE semantics, so an existing row with the same key is
   * replaced. The call returns the row id of that row.
   */
  @Override
  public Object insert(final App app, Continuation<? super Long> p1) {
    // Same transaction shape as insertAll, for a single entity. The single id comes from
    // insertAndReturnId instead of a list.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          long _result = __replacementAdapterOfApp.insertAndReturnId(app);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, p1);
  }
}
