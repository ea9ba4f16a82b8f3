/*
 * Stores and reads favourite documents in the FavoritesFiles table, one row per path and display
 * name with an integer id, through the RoomDatabase passed to the constructor. The constructor
 * builds one insert adapter and two reusable statements, which the later calls borrow. Each write
 * runs its statement in a transaction that commits only if execution returns normally, and each
 * read pairs a pooled query with a cursor closed in a finally block. Callers add a favourite with
 * insertFile, rename it with updateFav, remove it with deleteFile, list all with getFiles and test
 * membership by name with isFvrtExist.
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

public final class FavoriteDao_Impl implements FavoriteDao {

    /**
     * Database that every statement compiles against and every transaction begins on; shared by
     * all methods.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<FavoriteTable> __insertionAdapterOfFavoriteTable;

    /**
     * Compiled once and lent out per call; each acquire must be paired with a release so the
     * statement can be reused by the next caller.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteFile;

    private final SharedSQLiteStatement __preparedStmtOfUpdateFav;

    /**
     * No type converters are needed because every bound column is a string or an integer.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    public FavoriteDao_Impl(@NonNull final RoomDatabase db) {

        this.__db = db;

        this.__insertionAdapterOfFavoriteTable = new EntityInsertionAdapter<FavoriteTable>(db) {

            @NonNull
            @Override
            public String createQuery() {

                // nullif turns an id of 0 into NULL, so an unsaved entity does not insert the
                // literal key 0; OR REPLACE makes a row that conflicts on a unique key be replaced
                // instead of failing the insert.
                return "INSERT OR REPLACE INTO `FavoritesFiles` (`filePath`,`fileName`,`id`) VALUES (?,?,nullif(?, 0))";

            }

            @Override
            public void bind(@NonNull final SupportSQLiteStatement statement,
                                @NonNull final FavoriteTable entity) {

                // Placeholders are 1-based and follow the column order in the query: path, then
                // name, then id.
                if (entity.getFilePath() == null) {

                    statement.bindNull(1);

                }
                else {

                    statement.bindString(1, entity.getFilePath());

                }

                if (entity.getFileName() == null) {

                    statement.bindNull(2);

                }
                else {

                    statement.bindString(2, entity.getFileName());

                }

                // The id needs no null check because it is a primitive; the value 0 is handled by
                // nullif in the query.
                statement.bindLong(3, entity.getId());

            }

        };

        this.__preparedStmtOfDeleteFile = new SharedSQLiteStatement(db) {

            @NonNull
            @Override
            public String createQuery() {

                final String query = "Delete  from FavoritesFiles  where filePath = ?";

                return query;

            }

        };

        this.__preparedStmtOfUpdateFav = new SharedSQLiteStatement(db) {

            @NonNull
            @Override
            public String createQuery() {

                final String query = "UPDATE FavoritesFiles SET filePath = ? , fileName = ? WHERE filePath = ?";

                return query;

            }

        };

    }

    @Override
    public void insertFile(final FavoriteTable fav) {

        // Room's check that this blocking call is not made from inside a coroutine-based
        // transaction.
        this.__db.assertNotSuspendingTransaction();

        this.__db.beginTransaction();

        try {

            // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
            // write back.
            this.__insertionAdapterOfFavoriteTable.insert(fav);

            this.__db.setTransactionSuccessful();

        }

        finally {

            this.__db.endTransaction();

        }

    }

    @Override
    public void deleteFile(final String favPath) {

        this.__db.assertNotSuspendingTransaction();

        final SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteFile.acquire();

        int _argIndex = 1;

        // A null path binds NULL, and since filePath = NULL is never true in SQL, nothing is
        // deleted.
        if (favPath == null) {

            stmt.bindNull(_argIndex);

        }
        else {

            stmt.bindString(_argIndex, favPath);

        }

        this.__db.beginTransaction();

        try {

            stmt.executeUpdateDelete();

            this.__db.setTransactionSuccessful();

        }

        finally {

            this.__db.endTransaction();

            // Released after the transaction ends, even on failure, so the shared statement is
            // free for the next call.
            this.__preparedStmtOfDeleteFile.release(stmt);

        }

    }

    @Override
    public void updateFav(final String newFilePath, final String newFileName, final String previousPath) {

        this.__db.assertNotSuspendingTransaction();

        final SupportSQLiteStatement stmt = this.__preparedStmtOfUpdateFav.acquire();

        // Arguments fill the new path, the new name, then the old path in WHERE; every row whose
        // filePath equals previousPath is renamed, so two rows holding /a.pdf would both take the
        // new path and name.
        int _argIndex = 1;

        if (newFilePath == null) {

            stmt.bindNull(_argIndex);

        }
        else {

            stmt.bindString(_argIndex, newFilePath);

        }

        _argIndex = 2;

        if (newFileName == null) {

            stmt.bindNull(_argIndex);

        }
        else {

            stmt.bindString(_argIndex, newFileName);

        }

        _argIndex = 3;

        if (previousPath == null) {

            stmt.bindNull(_argIndex);

        }
        else {

            stmt.bindString(_argIndex, previousPath);

        }

        this.__db.beginTransaction();

        try {

            stmt.executeUpdateDelete();

            this.__db.setTransactionSuccessful();

        }

        finally {

            this.__db.endTransaction();

            this.__preparedStmtOfUpdateFav.release(stmt);

        }

    }

    @Override
    public List<FavoriteTable> getFiles() {

        // Highest id first, so rows with ids 1, 2, 3 come back as 3, 2, 1.
        final String _sql = "Select * from FavoritesFiles order by id DESC";

        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

        this.__db.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

        try {

            // Column positions are resolved once before the loop; a missing column throws rather
            // than reading the wrong field.
            final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");

            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");

            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");

            // Presized from the row count; an empty table yields an empty list, not null.
            final List<FavoriteTable> _result = new ArrayList<>(_cursor.getCount());

            while (_cursor.moveToNext()) {

                final FavoriteTable _item;

                final String _tmpFilePath;

                if (_cursor.isNull(_cursorIndexOfFilePath)) {

                    _tmpFilePath = null;

                }
                else {

                    _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);

                }

                final String _tmpFileName;

                if (_cursor.isNull(_cursorIndexOfFileName)) {

                    _tmpFileName = null;

                }
                else {

                    _tmpFileName = _cursor.getString(_cursorIndexOfFileName);

                }

                // The constructor takes only path and name, so the id is applied with setId
                // afterwards.
                _item = new FavoriteTable(_tmpFilePath, _tmpFileName);

                final int _tmpId;

                _tmpId = _cursor.getInt(_cursorIndexOfId);

                _item.setId(_tmpId);

                _result.add(_item);

            }

            return _result;

        }

        finally {

            // Runs even if mapping throws, so the cursor is closed and the pooled query released
            // on every path.
            _cursor.close();

            _statement.release();

        }

    }

    @Override
    public boolean isFvrtExist(final String fileName) {

        // Matches on fileName, not filePath, so two files with the same name in different folders
        // both report as favourites once either is stored.
        final String _sql = "select exists(select * from FavoritesFiles where fileName=?)";

        // The 1 is the number of placeholders the pooled query must hold.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);

        int _argIndex = 1;

        if (fileName == null) {

            _statement.bindNull(_argIndex);

        }
        else {

            _statement.bindString(_argIndex, fileName);

        }

        this.__db.assertNotSuspendingTransaction();

        final Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);

        try {

            final boolean _result;

            // EXISTS yields one row holding 0 or 1, so the else branch covers only an empty
            // cursor; a null name binds NULL, which compares false and gives false.
            if (_cursor.moveToFirst()) {

                final int _tmp;

                _tmp = _cursor.getInt(0);

                _result = _tmp != 0;

            }
            else {

                _result = false;

            }

            return _result;

        }

        finally {

            _cursor.close();

            _statement.release();

        }

    }

}
