/*
 * Stores AppTimeStamp rows in a Room database and serves them to suspending callers; each row is a
 * string key plus a Date kept as a long. The constructor builds two insertion adapters once: one
 * for INSERT OR IGNORE and one for INSERT OR REPLACE. It also builds a shared DELETE statement.
 * The insert methods run an adapter inside an explicit transaction on Room's coroutine executor.
 * selectTimeStamp reads back at most one row, turning the stored long into a Date through the same
 * Converters instance used when writing.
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
import com.dorlevan.baseapp.data.model.AppTimeStamp;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class AppTimeStampDao_Impl extends AppTimeStampDao {
    /**
     * One instance is shared by both adapters and the query, so a Date written by bind and read
     * back by selectTimeStamp goes through the same pair of conversions.
     */
    public final Converters converters = new Converters();
    public final RoomDatabase database;
    /**
     * Used by insertIgnoringAll: on a conflict the existing row keeps its values and SQLite
     * reports -1 as that entity's id.
     */
    public final EntityInsertionAdapter<AppTimeStamp> insertIgnoreAdapter;
    /**
     * Used by insertAll and insert: on a uniqueness conflict SQLite deletes the clashing row and
     * inserts the new one, so the new timestamp wins.
     */
    public final EntityInsertionAdapter<AppTimeStamp> insertReplaceAdapter;

    public AppTimeStampDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertIgnoreAdapter = new EntityInsertionAdapter<AppTimeStamp>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `AppTimeStamp` (`key`,`timeStamp`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AppTimeStamp entity) {
                // Parameter indexes are 1-based and follow the column list in the INSERT text: 1
                // is key, 2 is timeStamp.
                if (entity.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getKey());
                }
                // When the converter yields null, the column gets SQL NULL instead of a number, so
                // an unset Date stays unset on read.
                Long timeStampLong = AppTimeStampDao_Impl.this.converters.dateToLong(entity.getTimeStamp());
                if (timeStampLong == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, timeStampLong);
                }
            }
        };
        this.insertReplaceAdapter = new EntityInsertionAdapter<AppTimeStamp>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `AppTimeStamp` (`key`,`timeStamp`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AppTimeStamp entity) {
                if (entity.getKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getKey());
                }
                Long timeStampLong = AppTimeStampDao_Impl.this.converters.dateToLong(entity.getTimeStamp());
                if (timeStampLong == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, timeStampLong);
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<AppTimeStamp>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `AppTimeStamp` WHERE `key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AppTimeStamp entity) {
                statement.bindString(1, entity.getKey());
            }
        };
        new EntityDeletionOrUpdateAdapter<AppTimeStamp>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `AppTimeStamp` SET `key` = ?,`timeStamp` = ? WHERE `key` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, AppTimeStamp entity) {
                statement.bindString(1, entity.getKey());
                Long timeStampLong = AppTimeStampDao_Impl.this.converters.dateToLong(entity.getTimeStamp());
                if (timeStampLong == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, timeStampLong);
                }
                statement.bindString(3, entity.getKey());
            }
        };
        // One compiled statement is reused across calls; deleteAll hands it out with acquire and
        // takes it back with release. The unquoted upper-case table name reaches the same table
        // because SQLite identifiers ignore case.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM APPTIMESTAMP";
            }
        };
    }

    public final SharedSQLiteStatement deleteAllStatement;

    @Override
    public Object insertIgnoringAll(final List<? extends AppTimeStamp> list, Continuation<? super List<Long>> continuation) {
        // The true flag asks Room to run the callable as a write. The explicit begin,
        // setTransactionSuccessful and end calls wrap the whole batch, so if any insert throws,
        // none of the list is kept.
        return CoroutinesRoom.execute(this.database, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                AppTimeStampDao_Impl.this.database.beginTransaction();
                try {
                    // Returns one id per entity in list order, with -1 for each ignored duplicate.
                    // Example: two entities where the second key already exists give [new row id,
                    // -1]. An empty list commits nothing and gives an empty list.
                    List<Long> id = AppTimeStampDao_Impl.this.insertIgnoreAdapter.insertAndReturnIdsList(list);
                    AppTimeStampDao_Impl.this.database.setTransactionSuccessful();
                    return id;
                } finally {
                    AppTimeStampDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<? extends AppTimeStamp> list, Continuation<? super List<Long>> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                AppTimeStampDao_Impl.this.database.beginTransaction();
                try {
                    // With REPLACE every entity yields a row id. An existing key is removed and
                    // re-inserted, so its id can differ from the one it had before.
                    List<Long> id = AppTimeStampDao_Impl.this.insertReplaceAdapter.insertAndReturnIdsList(list);
                    AppTimeStampDao_Impl.this.database.setTransactionSuccessful();
                    return id;
                } finally {
                    AppTimeStampDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired before the transaction begins and released in finally
                // after it ends, so a failed delete still returns it for reuse.
                SupportSQLiteStatement acquire = AppTimeStampDao_Impl.this.deleteAllStatement.acquire();
                AppTimeStampDao_Impl.this.database.beginTransaction();
                try {
                    // Removes every row in the table; the affected-row count is discarded.
                    acquire.executeUpdateDelete();
                    AppTimeStampDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    AppTimeStampDao_Impl.this.database.endTransaction();
                    AppTimeStampDao_Impl.this.deleteAllStatement.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public Object selectTimeStamp(final String str, Continuation<? super AppTimeStamp> continuation) {
        // A pooled query with one argument slot is bound here, before the callable runs; the
        // callable gives it back to the pool once the cursor is closed.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM APPTIMESTAMP WHERE `KEY` = ?", 1);
        // A null key binds NULL, and `KEY` = NULL is never true in SQL, so a null argument always
        // resumes with null.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // false: a plain read that opens no transaction.
        return CoroutinesRoom.execute(this.database, false, new Callable<AppTimeStamp>() {
            @Override
            public AppTimeStamp call() throws Exception {
                AppTimeStamp result = null;
                Cursor cursorQuery = DBUtil.query(AppTimeStampDao_Impl.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "key");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "timeStamp");
                    // Only the first row is read. If nothing matches, result stays null and the
                    // caller resumes with null.
                    if (cursorQuery.moveToFirst()) {
                        // A NULL timeStamp column is handed to the converter as null rather than
                        // read with getLong, which would turn it into 0.
                        result = new AppTimeStamp(cursorQuery.getString(columnIndexOrThrow), AppTimeStampDao_Impl.this.converters.longToDate(cursorQuery.isNull(columnIndexOrThrow2) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow2))));
                    }
                    return result;
                } finally {
                    cursorQuery.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final AppTimeStamp appTimeStamp, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                AppTimeStampDao_Impl.this.database.beginTransaction();
                try {
                    long insertedId = AppTimeStampDao_Impl.this.insertReplaceAdapter.insertAndReturnId(appTimeStamp);
                    AppTimeStampDao_Impl.this.database.setTransactionSuccessful();
                    return Long.valueOf(insertedId);
                } finally {
                    AppTimeStampDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
