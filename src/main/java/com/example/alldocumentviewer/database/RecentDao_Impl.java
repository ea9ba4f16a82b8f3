/*
 * Records recently opened documents in recent_file_table, each row holding a path, an access time
 * as a long and an integer id, through the RoomDatabase given to the constructor. Writes borrow a
 * statement prepared in the constructor and run it in a transaction that commits only when
 * execution returns normally. getRecent reads every row through a pooled query and a cursor closed
 * in a finally block. insertRecent adds or replaces an entry, updateRecent moves entries to a new
 * path, and deleteRecent drops entries by path.
 */
package com.example.alldocumentviewer.database;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class RecentDao_Impl implements RecentDao {

    private final RoomDatabase __db;

    /**
     * Prepared once and reused by every insertRecent call.
     */
    private final EntityInsertionAdapter<RecentTable> __insertionAdapterOfRecentTable;

    private final SharedSQLiteStatement __preparedStmtOfDeleteRecent;

    private final SharedSQLiteStatement __preparedStmtOfUpdateRecent;

    /**
     * Empty because every column maps to a string or a primitive number.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public RecentDao_Impl(@NonNull final RoomDatabase db) {

        this.__db = db;

        this.__insertionAdapterOfRecentTable = new EntityInsertionAdapter<RecentTable>(db) {

            @NonNull
            @Override
            public String createQuery() {

                // nullif stores NULL rather than 0 for an unsaved entity's id; OR REPLACE
                // overwrites a row that conflicts on a unique key instead of failing the insert.
                return "INSERT OR REPLACE INTO `recent_file_table` (`recentPath`,`accessTimestamp`,`id`) VALUES (?,?,nullif(?, 0))";

            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                                @NonNull final RecentTable entity) {

                if (entity.getRecentPath() == null) {

                    statement.bindNull(1);

                }
                else {

                    statement.bindString(1, entity.getRecentPath());

                }

                // The timestamp is a primitive long and is bound directly; the stored value is
                // whatever the caller set, since no clock is read here.
                statement.bindLong(2, entity.getAccessTimestamp());

                statement.bindLong(3, entity.getId());

            }

        };

        this.__preparedStmtOfDeleteRecent = new SharedSQLiteStatement(db) {

            @NonNull
            @Override
            public String createQuery() {

                final String query = "Delete from recent_file_table  where recentPath = ?";

                return query;

            }

        };

        this.__preparedStmtOfUpdateRecent = new SharedSQLiteStatement(db) {

            @NonNull
            @Override
            public String createQuery() {

                final String query = "UPDATE recent_file_table SET recentPath = ? WHERE recentPath = ?";

                return query;

            }

        };

    }

    @Override
    public void insertRecent(final RecentTable recent) {

        this.__db.assertNotSuspendingTransaction();

        this.__db.beginTransaction();

        try {

            // An exception here skips setTransactionSuccessful, so endTransaction rolls the insert
            // back.
            this.__insertionAdapterOfRecentTable.insert(recent);

            this.__db.setTransactionSuccessful();

        }

        finally {

            this.__db.endTransaction();

        }

    }

    @Override
    public void deleteRecent(final String recentPath) {

        this.__db.assertNotSuspendingTransaction();

        final SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteRecent.acquire();

        int _argIndex = 1;

        // A null path binds NULL; recentPath = NULL is never true in SQL, so no row is removed.
        if (recentPath == null) {

            stmt.bindNull(_argIndex);

        }
        else {

            stmt.bindString(_argIndex, recentPath);

        }

        this.__db.beginTransaction();

        try {

            stmt.executeUpdateDelete();

            this.__db.setTransactionSuccessful();

        }

        finally {

            this.__db.endTransaction();

            // Returned to the shared statement after the transaction ends, on success or failure.
            this.__preparedStmtOfDeleteRecent.release(stmt);

        }

    }

    @Override
    public void updateRecent(final String newFilePath, final String filePath) {

        this.__db.assertNotSuspendingTransaction();

        final SupportSQLiteStatement stmt = this.__preparedStmtOfUpdateRecent.acquire();

        // The first placeholder is the new path in SET and the second is the old path in WHERE;
        // every row holding the old path is changed.
        int _argIndex = 1;

        if (newFilePath == null) {

            stmt.bindNull(_argIndex);

        }
        else {

            stmt.bindString(_argIndex, newFilePath);

        }

        _argIndex = 2;

        if (filePath == null) {

            stmt.bindNull(_argIndex);

        }
        else {

            stmt.bindString(_argIndex, filePath);

        }

        this.__db.beginTransaction();

        try {

            stmt.executeUpdateDelete();

            this.__db.setTransactionSuccessful();

        }

        finally {

            this.__db.endTransaction();

            this.__preparedStmtOfUpdateRecent.release(stmt);

        }

    }

    @Override
    public List<RecentTable> getRecent() {

        // Sorted by id, not by accessTimestamp, so ids 4, 7, 9 come back as 9, 7, 4 whatever their
        // access times.
        final String _sql = "SELECT * FROM recent_file_table ORDER BY id DESC";

        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

        this.__db.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

        try {

            // A missing column throws here instead of reading the wrong field later.
            final int _cursorIndexOfRecentPath = CursorUtil.getColumnIndexOrThrow(_cursor, "recentPath");

            final int _cursorIndexOfAccessTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "accessTimestamp");

            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");

            final List<RecentTable> _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {

                final RecentTable _item;

                final String _tmpRecentPath;

                if (_cursor.isNull(_cursorIndexOfRecentPath)) {

                    _tmpRecentPath = null;

                }
                else {

                    _tmpRecentPath = _cursor.getString(_cursorIndexOfRecentPath);

                }

                final long _tmpAccessTimestamp;

                _tmpAccessTimestamp = _cursor.getLong(_cursorIndexOfAccessTimestamp);

                // id is not a constructor argument and is applied with setId afterwards.
                _item = new RecentTable(_tmpRecentPath, _tmpAccessTimestamp);

                final int _tmpId;

                _tmpId = _cursor.getInt(_cursorIndexOfId);

                _item.setId(_tmpId);

                _result.add(_item);

            }

            return _result;

        }

        finally {

            // Runs even if mapping throws, so the cursor is closed and the query returns to the
            // pool.
            _cursor.close();

            _statement.release();

        }

    }

}
