/*
 * Stores and reads Recommended rows through Room: two insert adapters that differ only in conflict
 * policy, a shared DELETE that empties the table, and one query that returns the rows for an app
 * key. Both adapters fill their six placeholders through bindRecommended, so the column order in
 * the SQL and the bind indexes must match. Every write runs in its own transaction through
 * CoroutinesRoom. The read maps cursor columns back by name into Recommended objects, and
 * Converters turns the stored long back into the time stamp.
 */
package com.dorlevan.baseapp.data.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorlevan.baseapp.data.db.Converters;
import com.dorlevan.baseapp.data.model.Recommended;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for Recommended rows, one per package name.
 */
public final class RecommendedDao_Impl extends RecommendedDao {
    /**
     * One Converters instance serves both directions: the time stamp goes to a nullable Long on
     * write and comes back from a Long on read.
     */
    public final Converters converters = new Converters();
    public final RoomDatabase database;
    /**
     * Used only by insertIgnoringAll: a row whose key already exists is skipped and keeps its
     * stored values.
     */
    public final EntityInsertionAdapter<Recommended> insertIgnoreAdapter;
    /**
     * Used by insertAll and insert: a conflicting row is dropped and the new one written, so the
     * latest data for a key wins.
     */
    public final EntityInsertionAdapter<Recommended> insertReplaceAdapter;
    /**
     * SharedSQLiteStatement compiles the DELETE once and lends it out through acquire and release,
     * so deleteAll must hand it back after each use.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    public RecommendedDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertIgnoreAdapter = new EntityInsertionAdapter<Recommended>(database) {
            @Override
            public String createQuery() {
                // Placeholder order is appKey 1, image 2, name 3, packageName 4, status 5,
                // timeStamp 6, which is the index order bindRecommended uses.
                return "INSERT OR IGNORE INTO `Recommended` (`appKey`,`image`,`name`,`packageName`,`status`,`timeStamp`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Recommended entity) {
                // Both adapters share this binder, so the column lists in both SQL strings must
                // stay in the same order.
                bindRecommended(statement, entity);
            }
        };
        this.insertReplaceAdapter = new EntityInsertionAdapter<Recommended>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Recommended` (`appKey`,`image`,`name`,`packageName`,`status`,`timeStamp`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Recommended entity) {
                bindRecommended(statement, entity);
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so rows for every app key are removed.
                return "DELETE FROM RECOMMENDED";
            }
        };
    }

    /**
     * Fills the 1-based placeholders from the entity; each nullable field gets an explicit
     * bindNull branch because bindString and bindLong take primitives or non-null text. For
     * example, a row with no image binds NULL at 2 and leaves the other five as they are.
     */
    private void bindRecommended(SupportSQLiteStatement statement, Recommended entity) {
        if (entity.getAppKey() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getAppKey());
        }
        if (entity.getImage() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getImage());
        }
        if (entity.getName() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getName());
        }
        // packageName has no null branch, unlike the other five fields.
        statement.bindString(4, entity.getPackageName());
        if (entity.getStatus() == null) {
            statement.bindNull(5);
        } else {
            // Status is stored as an integer column; intValue unboxes the Integer that was just
            // checked for null.
            statement.bindLong(5, entity.getStatus().intValue());
        }
        // The converter can return null, and that case stores NULL in column 6.
        Long timeStampLong = this.converters.dateToLong(entity.getTimeStamp());
        if (timeStampLong == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, timeStampLong);
        }
    }

    @Override
    public Object insertIgnoringAll(final List<? extends Recommended> list, Continuation<? super List<Long>> continuation) {
        // The true flag runs the Callable as a transaction on Room's coroutine path, and the call
        // suspends until the Callable returns.
        return CoroutinesRoom.execute(this.database, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                // If the insert throws, setTransactionSuccessful is skipped and the endTransaction
                // in finally rolls back, so the whole list is written or none of it is.
                RecommendedDao_Impl.this.database.beginTransaction();
                try {
                    // Returns one row id per list element, in list order.
                    List<Long> id = RecommendedDao_Impl.this.insertIgnoreAdapter.insertAndReturnIdsList(list);
                    RecommendedDao_Impl.this.database.setTransactionSuccessful();
                    return id;
                } finally {
                    RecommendedDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<? extends Recommended> list, Continuation<? super List<Long>> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                RecommendedDao_Impl.this.database.beginTransaction();
                try {
                    // REPLACE overwrites a row with an existing key, so a conflict still yields a
                    // row id.
                    List<Long> id = RecommendedDao_Impl.this.insertReplaceAdapter.insertAndReturnIdsList(list);
                    RecommendedDao_Impl.this.database.setTransactionSuccessful();
                    return id;
                } finally {
                    RecommendedDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final Recommended recommended, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                RecommendedDao_Impl.this.database.beginTransaction();
                try {
                    // This is the single-row form of insertAll, with the same replace policy.
                    long insertedId = RecommendedDao_Impl.this.insertReplaceAdapter.insertAndReturnId(recommended);
                    RecommendedDao_Impl.this.database.setTransactionSuccessful();
                    return Long.valueOf(insertedId);
                } finally {
                    RecommendedDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired before the transaction starts and released in finally
                // after it ends, so it goes back to the pool even when the delete throws.
                SupportSQLiteStatement acquire = RecommendedDao_Impl.this.deleteAllStatement.acquire();
                RecommendedDao_Impl.this.database.beginTransaction();
                try {
                    // The count of deleted rows is dropped; callers get Unit.
                    acquire.executeUpdateDelete();
                    RecommendedDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    RecommendedDao_Impl.this.database.endTransaction();
                    RecommendedDao_Impl.this.deleteAllStatement.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public Object selectRecommended(final String str, Continuation<? super List<Recommended>> continuation) {
        // RANDOM() gives a new order on each call.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM RECOMMENDED WHERE APPKEY == ? ORDER BY RANDOM()", 1);
        // A null key binds NULL, and APPKEY == NULL is never true in SQL, so the result is an
        // empty list rather than every row.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // false: a single read needs no transaction.
        return CoroutinesRoom.execute(this.database, false, new Callable<List<Recommended>>() {
            @Override
            public List<Recommended> call() throws Exception {
                // The cursor is not copied, and no cancellation signal is passed.
                Cursor cursorQuery = DBUtil.query(RecommendedDao_Impl.this.database, acquire, false, null);
                try {
                    // Indexes are looked up by column name once, so the column order of SELECT *
                    // does not matter; a missing column throws here.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "appKey");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "image");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "packageName");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "status");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "timeStamp");
                    // Sized to the row count so the list does not grow while it is filled.
                    ArrayList<Recommended> arrayList = new ArrayList<>(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        // A NULL status stays null instead of becoming the 0 that getInt returns
                        // for NULL.
                        Integer status = cursorQuery.isNull(columnIndexOrThrow5) ? null : Integer.valueOf(cursorQuery.getInt(columnIndexOrThrow5));
                        // Constructor arguments follow appKey, image, name, packageName, status,
                        // time stamp; a NULL time stamp reaches longToDate as null.
                        arrayList.add(new Recommended(cursorQuery.getString(columnIndexOrThrow), cursorQuery.getString(columnIndexOrThrow2),
                                cursorQuery.getString(columnIndexOrThrow3), cursorQuery.getString(columnIndexOrThrow4), status,
                                RecommendedDao_Impl.this.converters.longToDate(cursorQuery.isNull(columnIndexOrThrow6) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow6)))));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed and the query released even when mapping a row throws,
                    // so the query object must not be used after this call.
                    cursorQuery.close();
                    acquire.release();
                }
            }
        }, continuation);
    }
}
