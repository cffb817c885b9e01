/*
 * Writes Tag rows through an ignore adapter and a replace adapter that share bindTag, clears the
 * table with a shared DELETE, and reads rows through three query methods that all pass their query
 * to selectTags. The list of app keys goes through Converters as JSON text on write and is parsed
 * back from that text on read. Every write runs in its own transaction through CoroutinesRoom.
 * selectTags owns each query it is handed and releases it once the cursor has been read.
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
import com.dorlevan.baseapp.data.model.Tag;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for Tag rows. appKeys is stored as JSON text, so a tag belongs to a key when that text
 * holds the key in quotes: categories hold the app key, collections hold "collection".
 */
public final class TagDao_Impl extends TagDao {
    /**
     * One Converters instance handles both the app-key list as JSON and the time stamp, in each
     * direction.
     */
    public final Converters converters = new Converters();
    public final RoomDatabase database;
    /**
     * Used only by insertIgnoringAll: a tag whose key already exists is skipped and keeps its
     * stored values.
     */
    public final EntityInsertionAdapter<Tag> insertIgnoreAdapter;
    /**
     * Used by insertAll and insert: a conflicting tag is replaced by the new one.
     */
    public final EntityInsertionAdapter<Tag> insertReplaceAdapter;
    /**
     * Compiled once and lent out by acquire and release around each deleteAll.
     */
    public final SharedSQLiteStatement deleteAllStatement;

    public TagDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertIgnoreAdapter = new EntityInsertionAdapter<Tag>(database) {
            @Override
            public String createQuery() {
                // Placeholder order is name 1, image 2, appKeys 3, packageName 4, status 5,
                // timeStamp 6, which bindTag matches by index.
                return "INSERT OR IGNORE INTO `Tag` (`name`,`image`,`appKeys`,`packageName`,`status`,`timeStamp`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Tag entity) {
                bindTag(statement, entity);
            }
        };
        this.insertReplaceAdapter = new EntityInsertionAdapter<Tag>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Tag` (`name`,`image`,`appKeys`,`packageName`,`status`,`timeStamp`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Tag entity) {
                bindTag(statement, entity);
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Clears every tag, whatever keys its appKeys text holds.
                return "DELETE FROM TAG";
            }
        };
    }

    /**
     * Fills the 1-based placeholders; here name is the field bound with no null branch, and the
     * five others bind NULL when absent.
     */
    private void bindTag(SupportSQLiteStatement statement, Tag entity) {
        statement.bindString(1, entity.getName());
        if (entity.getImage() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getImage());
        }
        // This JSON text is what selectCategories searches with LIKE, so its format decides which
        // keys match; a null result binds NULL, which no LIKE pattern matches.
        String appKeysString = this.converters.arrayListToJson(entity.getAppKeys());
        if (appKeysString == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, appKeysString);
        }
        if (entity.getPackageName() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getPackageName());
        }
        if (entity.getStatus() == null) {
            statement.bindNull(5);
        } else {
            statement.bindLong(5, entity.getStatus().intValue());
        }
        Long timeStampLong = this.converters.dateToLong(entity.getTimeStamp());
        if (timeStampLong == null) {
            statement.bindNull(6);
        } else {
            statement.bindLong(6, timeStampLong);
        }
    }

    @Override
    public Object insertIgnoringAll(final List<? extends Tag> list, Continuation<? super List<Long>> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                // If the batch insert throws, the transaction is never marked successful and
                // endTransaction rolls back every row of the list.
                TagDao_Impl.this.database.beginTransaction();
                try {
                    // One row id per tag, in list order.
                    List<Long> id = TagDao_Impl.this.insertIgnoreAdapter.insertAndReturnIdsList(list);
                    TagDao_Impl.this.database.setTransactionSuccessful();
                    return id;
                } finally {
                    TagDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<? extends Tag> list, Continuation<? super List<Long>> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                TagDao_Impl.this.database.beginTransaction();
                try {
                    // REPLACE overwrites an existing tag, so a conflict still yields a row id.
                    List<Long> id = TagDao_Impl.this.insertReplaceAdapter.insertAndReturnIdsList(list);
                    TagDao_Impl.this.database.setTransactionSuccessful();
                    return id;
                } finally {
                    TagDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insert(final Tag tag, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                TagDao_Impl.this.database.beginTransaction();
                try {
                    // This is the single-row form of insertAll, with the same replace policy.
                    long insertedId = TagDao_Impl.this.insertReplaceAdapter.insertAndReturnId(tag);
                    TagDao_Impl.this.database.setTransactionSuccessful();
                    return Long.valueOf(insertedId);
                } finally {
                    TagDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired before the transaction and released in finally, so the shared statement
                // returns to the pool even if the delete fails.
                SupportSQLiteStatement acquire = TagDao_Impl.this.deleteAllStatement.acquire();
                TagDao_Impl.this.database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    TagDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    TagDao_Impl.this.database.endTransaction();
                    TagDao_Impl.this.deleteAllStatement.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public Object selectCategories(final String str, Continuation<? super List<Tag>> continuation) {
        // The bound key is joined to literal quote marks in SQL, so for key abc the pattern
        // becomes %"abc"%; a key that is only part of another, such as ab inside "abc", does not
        // match, and a null key makes the whole pattern NULL, which matches no row.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM TAG WHERE APPKEYS LIKE '%\"'||?||'\"%'", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // Ownership of the bound query passes to selectTags, which releases it.
        return selectTags(acquire, continuation);
    }

    @Override
    public Object selectCollections(Continuation<? super List<Tag>> continuation) {
        // Collections use the same LIKE search with the fixed key collection.
        return selectCategories("collection", continuation);
    }

    @Override
    public Object selectAllTags(Continuation<? super List<Tag>> continuation) {
        // No placeholders, so the query is acquired with zero arguments.
        return selectTags(RoomSQLiteQuery.acquire("SELECT * FROM TAG", 0), continuation);
    }

    /**
     * Shared reader for all three queries: it runs the query without a transaction, maps each row
     * to a Tag and releases the query in finally, so callers must not reuse it.
     */
    private Object selectTags(final RoomSQLiteQuery acquire, Continuation<? super List<Tag>> continuation) {
        return CoroutinesRoom.execute(this.database, false, new Callable<List<Tag>>() {
            @Override
            public List<Tag> call() throws Exception {
                Cursor cursorQuery = DBUtil.query(TagDao_Impl.this.database, acquire, false, null);
                try {
                    // Indexes are looked up by column name once, so the column order of SELECT *
                    // does not matter; a missing column throws.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "image");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "appKeys");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "packageName");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "status");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "timeStamp");
                    // Sized to the row count so the list does not grow while it is filled.
                    ArrayList<Tag> arrayList = new ArrayList<>(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        // A NULL status stays null instead of the 0 that getInt gives.
                        Integer status = cursorQuery.isNull(columnIndexOrThrow5) ? null : Integer.valueOf(cursorQuery.getInt(columnIndexOrThrow5));
                        // A NULL appKeys column reaches jsonToArrayList as a null string, and a
                        // NULL time stamp reaches longToDate as null.
                        arrayList.add(new Tag(cursorQuery.getString(columnIndexOrThrow), cursorQuery.getString(columnIndexOrThrow2),
                                TagDao_Impl.this.converters.jsonToArrayList(cursorQuery.getString(columnIndexOrThrow3)),
                                cursorQuery.getString(columnIndexOrThrow4), status,
                                TagDao_Impl.this.converters.longToDate(cursorQuery.isNull(columnIndexOrThrow6) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow6)))));
                    }
                    return arrayList;
                } finally {
                    // Closed and released even when mapping a row throws.
                    cursorQuery.close();
                    acquire.release();
                }
            }
        }, continuation);
    }
}
