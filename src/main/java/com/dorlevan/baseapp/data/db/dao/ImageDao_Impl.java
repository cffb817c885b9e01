/*
 * Stores Image rows in Room and serves them to suspending callers; each row holds an app key,
 * name, status, tag list, timestamp and favorited flag. The constructor builds insertion adapters
 * for IGNORE and REPLACE conflicts. It also builds two shared statements: one sets every row's
 * status to -1, and one rewrites the row matched by name. Writes run through
 * CoroutinesRoom.execute inside an explicit transaction. Reads bind a pooled query and map each
 * cursor row back to an Image, converting tags from text, timestamps from longs and favorited from
 * 0/1. Rows with status -1 are left out by both queries.
 */
package com.dorlevan.baseapp.data.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.dorlevan.baseapp.data.db.Converters;
import com.dorlevan.baseapp.data.model.Image;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class ImageDao_Impl extends ImageDao {
    /**
     * Shared by every bind and every read, so tags and dates round-trip through the same pair of
     * conversions.
     */
    public final Converters converters = new Converters();
    public final RoomDatabase database;
    public final EntityInsertionAdapter<Image> insertIgnoreAdapter;
    public final EntityInsertionAdapter<Image> insertReplaceAdapter;
    /**
     * Backs deleteAll; it is compiled once and handed out through acquire and release.
     */
    public final SharedSQLiteStatement statusResetStatement;
    /**
     * Backs upsertImage; its parameters 1 and 6 both receive the name.
     */
    public final SharedSQLiteStatement updateStatement;

    public ImageDao_Impl(RoomDatabase database) {
        this.database = database;
        this.insertIgnoreAdapter = new EntityInsertionAdapter<Image>(database) {
            @Override
            public String createQuery() {
                // Bind indexes 1 to 6 follow this column list, so reordering columns here needs
                // the same change in bind.
                return "INSERT OR IGNORE INTO `Image` (`appKey`,`name`,`status`,`tags`,`timeStamp`,`favorited`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Image entity) {
                if (entity.getAppKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getAppKey());
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                // status is a nullable Integer kept as an integer column; NULL stays distinct from
                // 0.
                if (entity.getStatus() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getStatus().intValue());
                }
                // The tag list is stored as a single text value made by the converter, and both
                // queries match tags against that text with LIKE.
                String tagsString = ImageDao_Impl.this.converters.arrayListToJson(entity.getTags());
                if (tagsString == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, tagsString);
                }
                Long timeStampLong = ImageDao_Impl.this.converters.dateToLong(entity.getTimeStamp());
                if (timeStampLong == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, timeStampLong);
                }
                // favorited is stored as 1 for true, 0 for false and NULL when unset, so all three
                // states survive the round-trip.
                Integer val = null;
                if (entity.getFavorited() != null) {
                    val = Integer.valueOf(entity.getFavorited().booleanValue() ? 1 : 0);
                }
                if (val == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, val.intValue());
                }
            }
        };
        // Used by insertAll and insert. A row clashing on a unique or primary key is deleted
        // first, so the whole Image, favorited included, is overwritten.
        this.insertReplaceAdapter = new EntityInsertionAdapter<Image>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `Image` (`appKey`,`name`,`status`,`tags`,`timeStamp`,`favorited`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Image entity) {
                if (entity.getAppKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getAppKey());
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                if (entity.getStatus() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getStatus().intValue());
                }
                String tagsString = ImageDao_Impl.this.converters.arrayListToJson(entity.getTags());
                if (tagsString == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, tagsString);
                }
                Long timeStampLong = ImageDao_Impl.this.converters.dateToLong(entity.getTimeStamp());
                if (timeStampLong == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, timeStampLong);
                }
                Integer val = null;
                if (entity.getFavorited() != null) {
                    val = Integer.valueOf(entity.getFavorited().booleanValue() ? 1 : 0);
                }
                if (val == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, val.intValue());
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<Image>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `Image` WHERE `name` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Image entity) {
                statement.bindString(1, entity.getName());
            }
        };
        new EntityDeletionOrUpdateAdapter<Image>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `Image` SET `appKey` = ?,`name` = ?,`status` = ?,`tags` = ?,`timeStamp` = ?,`favorited` = ? WHERE `name` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Image entity) {
                if (entity.getAppKey() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getAppKey());
                }
                statement.bindString(2, entity.getName());
                if (entity.getStatus() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, entity.getStatus().intValue());
                }
                String tagsString = ImageDao_Impl.this.converters.arrayListToJson(entity.getTags());
                if (tagsString == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, tagsString);
                }
                Long timeStampLong = ImageDao_Impl.this.converters.dateToLong(entity.getTimeStamp());
                if (timeStampLong == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, timeStampLong);
                }
                if (entity.getFavorited() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, entity.getFavorited().booleanValue() ? 1 : 0);
                }
                statement.bindString(7, entity.getName());
            }
        };
        // Every row gets status -1 and no row is removed; rows marked this way drop out of both
        // select queries.
        this.statusResetStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "UPDATE IMAGE SET STATUS = -1";
            }
        };
        this.updateStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The name is set to the same value it is matched on, so this statement never
                // renames a row. favorited is not in the SET list, so it keeps its stored value.
                return "UPDATE IMAGE SET NAME = ?, APPKEY = ?, TAGS = ?, STATUS = ?, TIMESTAMP = ? WHERE NAME = ?";
            }
        };
    }

    @Override
    public Object insertIgnoringAll(final List<? extends Image> list, Continuation<? super List<Long>> continuation) {
        // true marks a write; the explicit transaction makes the batch all-or-nothing if an insert
        // throws.
        return CoroutinesRoom.execute(this.database, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                ImageDao_Impl.this.database.beginTransaction();
                try {
                    // Returns one id per Image in list order, with -1 for each one skipped because
                    // of a conflict.
                    List<Long> id = ImageDao_Impl.this.insertIgnoreAdapter.insertAndReturnIdsList(list);
                    ImageDao_Impl.this.database.setTransactionSuccessful();
                    return id;
                } finally {
                    ImageDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<? extends Image> list, Continuation<? super List<Long>> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                ImageDao_Impl.this.database.beginTransaction();
                try {
                    // Every Image yields a row id. A clashing row is deleted and inserted again,
                    // so its id may change.
                    List<Long> id = ImageDao_Impl.this.insertReplaceAdapter.insertAndReturnIdsList(list);
                    ImageDao_Impl.this.database.setTransactionSuccessful();
                    return id;
                } finally {
                    ImageDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Runs the status reset rather than a DELETE. After this call the rows are still
                // in the table, with status -1, and selectImages and selectImagesByKeyAndPage no
                // longer return them.
                SupportSQLiteStatement acquire = ImageDao_Impl.this.statusResetStatement.acquire();
                ImageDao_Impl.this.database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    ImageDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ImageDao_Impl.this.database.endTransaction();
                    ImageDao_Impl.this.statusResetStatement.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public Object selectImages(final String str, Continuation<? super List<Image>> continuation) {
        // The pattern wraps the bound tag in double quotes and wildcards, so it matches tag text
        // holding the whole quoted tag. With tag cat, text ["cat","dog"] matches but ["cats"] does
        // not; LIKE ignores ASCII case in SQLite. Only status 0 or 1 qualifies, so NULL status is
        // excluded too. Rows come newest first, and NULL timestamps sort last because SQLite
        // orders NULL lowest.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM IMAGE WHERE TAGS LIKE '%\"'||?||'\"%' AND (STATUS == 0 OR STATUS == 1) ORDER BY TIMESTAMP DESC", 1);
        // A null tag makes the concatenated pattern NULL, so LIKE is never true and the list comes
        // back empty.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        return CoroutinesRoom.execute(this.database, false, new Callable<List<Image>>() {
            @Override
            public List<Image> call() throws Exception {
                Boolean bool;
                Cursor cursorQuery = DBUtil.query(ImageDao_Impl.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "appKey");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "status");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "tags");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "timeStamp");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "favorited");
                    // getCount presizes the list; when nothing matches the result is an empty
                    // list, not null.
                    ArrayList<Image> arrayList = new ArrayList<>(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        String string = cursorQuery.getString(columnIndexOrThrow);
                        String string2 = cursorQuery.getString(columnIndexOrThrow2);
                        Integer status = cursorQuery.isNull(columnIndexOrThrow3) ? null : Integer.valueOf(cursorQuery.getInt(columnIndexOrThrow3));
                        // getString yields null for a NULL column, and that null goes to the
                        // converter unchanged.
                        ArrayList<String> tags = ImageDao_Impl.this.converters.jsonToArrayList(cursorQuery.getString(columnIndexOrThrow4));
                        Date timeStamp = ImageDao_Impl.this.converters.longToDate(cursorQuery.isNull(columnIndexOrThrow5) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow5)));
                        Integer favoritedValue = cursorQuery.isNull(columnIndexOrThrow6) ? null : Integer.valueOf(cursorQuery.getInt(columnIndexOrThrow6));
                        // Undoes the 0/1 encoding: any non-zero value reads as true, and NULL
                        // stays null.
                        if (favoritedValue == null) {
                            bool = null;
                        } else {
                            bool = Boolean.valueOf(favoritedValue.intValue() != 0);
                        }
                        arrayList.add(new Image(string, string2, status, tags, timeStamp, bool));
                    }
                    return arrayList;
                } finally {
                    cursorQuery.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object selectImagesByKeyAndPage(final String str, final String str2, final int i, Continuation<? super List<Image>> continuation) {
        // Returns up to i rows carrying the tag, in random order, skipping the image named str2
        // and any row whose status is -1 or NULL. The NULL case follows because NULL != -1 is not
        // true in SQL. Example: i = 5 with 12 matching rows gives 5 of them, and repeated calls
        // can give different subsets. A negative LIMIT means no limit in SQLite.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM IMAGE WHERE TAGS LIKE '%\"'||?||'\"%' AND NAME != ? AND STATUS != -1 ORDER BY RANDOM() LIMIT ?", 3);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // A null str2 makes NAME != NULL never true, so no row is returned.
        if (str2 == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str2);
        }
        // Bound as the LIMIT value, the third placeholder.
        acquire.bindLong(3, i);
        return CoroutinesRoom.execute(this.database, false, new Callable<List<Image>>() {
            @Override
            public List<Image> call() throws Exception {
                Boolean bool;
                Cursor cursorQuery = DBUtil.query(ImageDao_Impl.this.database, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursorQuery, "appKey");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "status");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "tags");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "timeStamp");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "favorited");
                    ArrayList<Image> arrayList = new ArrayList<>(cursorQuery.getCount());
                    while (cursorQuery.moveToNext()) {
                        String string = cursorQuery.getString(columnIndexOrThrow);
                        String string2 = cursorQuery.getString(columnIndexOrThrow2);
                        Integer status = cursorQuery.isNull(columnIndexOrThrow3) ? null : Integer.valueOf(cursorQuery.getInt(columnIndexOrThrow3));
                        ArrayList<String> tags = ImageDao_Impl.this.converters.jsonToArrayList(cursorQuery.getString(columnIndexOrThrow4));
                        Date timeStamp = ImageDao_Impl.this.converters.longToDate(cursorQuery.isNull(columnIndexOrThrow5) ? null : Long.valueOf(cursorQuery.getLong(columnIndexOrThrow5)));
                        Integer favoritedValue = cursorQuery.isNull(columnIndexOrThrow6) ? null : Integer.valueOf(cursorQuery.getInt(columnIndexOrThrow6));
                        if (favoritedValue == null) {
                            bool = null;
                        } else {
                            bool = Boolean.valueOf(favoritedValue.intValue() != 0);
                        }
                        arrayList.add(new Image(string, string2, status, tags, timeStamp, bool));
                    }
                    return arrayList;
                } finally {
                    cursorQuery.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * str is both the name to match and the name written back; str2 is appKey, str3 is tags and
     * num is status. str3 and l are bound as given, without the converters, so they must already
     * be in stored form: tag text, and the timestamp as a long.
     */
    @Override
    public Object upsertImage(final String str, final String str2, final String str3, final Integer num, final Long l, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement acquire = ImageDao_Impl.this.updateStatement.acquire();
                // Values are bound in the order of the ? marks in updateStatement's text, which
                // differs from the parameter order.
                String str4 = str;
                if (str4 == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, str4);
                }
                String str5 = str2;
                if (str5 == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, str5);
                }
                String str6 = str3;
                if (str6 == null) {
                    acquire.bindNull(3);
                } else {
                    acquire.bindString(3, str6);
                }
                Integer num2 = num;
                if (num2 == null) {
                    acquire.bindNull(4);
                } else {
                    acquire.bindLong(4, num2.intValue());
                }
                Long l2 = l;
                if (l2 == null) {
                    acquire.bindNull(5);
                } else {
                    acquire.bindLong(5, l2.longValue());
                }
                // Same value as parameter 1, bound again for the WHERE clause.
                String str7 = str;
                if (str7 == null) {
                    acquire.bindNull(6);
                } else {
                    acquire.bindString(6, str7);
                }
                ImageDao_Impl.this.database.beginTransaction();
                try {
                    // Changes only rows whose name equals str. If no row has that name, nothing
                    // changes and no row is added; a null str matches nothing.
                    acquire.executeUpdateDelete();
                    ImageDao_Impl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ImageDao_Impl.this.database.endTransaction();
                    ImageDao_Impl.this.updateStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * If the inherited body throws, withTransaction rolls back every write it made. Database calls
     * it makes through this DAO run inside the same transaction.
     */
    @Override
    public Object upsertImageList(final List<Image> list, Continuation<? super Unit> continuation) {
        // Runs the inherited implementation inside a database transaction
        return RoomDatabaseKt.withTransaction(this.database, new Function1<Continuation<? super Unit>, Object>() {
            @Override
            public Object invoke(Continuation<? super Unit> continuation2) {
                // Passing continuation2 keeps the inherited suspend body running within the
                // transaction block rather than after it.
                return ImageDao_Impl.super.upsertImageList(list, continuation2);
            }
        }, continuation);
    }

    @Override
    public Object insert(final Image image, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                ImageDao_Impl.this.database.beginTransaction();
                try {
                    // A clashing row is replaced, and the caller resumes with the new row's id.
                    long insertedId = ImageDao_Impl.this.insertReplaceAdapter.insertAndReturnId(image);
                    ImageDao_Impl.this.database.setTransactionSuccessful();
                    return Long.valueOf(insertedId);
                } finally {
                    ImageDao_Impl.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
