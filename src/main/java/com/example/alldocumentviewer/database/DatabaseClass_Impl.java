/*
 * A Room database with two tables, FavoritesFiles and recent_file_table, at schema version 3.
 * createOpenHelper gives SQLite a delegate that creates, drops and checks these tables. On open,
 * that delegate records the database and starts invalidation tracking on both tables, so observers
 * of either table are told about writes. The DAOs are made on first use and kept for the life of
 * this instance. clearAllTables empties both tables in one transaction, then checkpoints and
 * vacuums the file.
 */
package com.example.alldocumentviewer.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DatabaseClass_Impl extends DatabaseClass {
    /**
     * Volatile, so the double-checked creation in favoriteDao and recentDao publishes a fully
     * built DAO to other threads.
     */
    private volatile FavoriteDao _favoriteDao;

    private volatile RecentDao _recentDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // The schema version is 3. The two hash strings are compared with the one stored in
        // room_master_table, and a mismatch without a migration makes Room refuse to open the
        // database.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // filePath and fileName may be null. The id is assigned by SQLite and only grows.
                db.execSQL("CREATE TABLE IF NOT EXISTS `FavoritesFiles` (`filePath` TEXT, `fileName` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // accessTimestamp is NOT NULL, so each recent row needs a time, while recentPath
                // may be null.
                db.execSQL("CREATE TABLE IF NOT EXISTS `recent_file_table` (`recentPath` TEXT, `accessTimestamp` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // A fixed row id makes INSERT OR REPLACE overwrite the stored hash instead of
                // adding another row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '044c2c1304f47128d20bcc9b5e72c9ff')");
            }

            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Only the two entity tables are dropped. Registered callbacks are then told that
                // a destructive migration took place.
                db.execSQL("DROP TABLE IF EXISTS `FavoritesFiles`");
                db.execSQL("DROP TABLE IF EXISTS `recent_file_table`");
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                // The tables already exist here, so this only forwards the event to registered
                // callbacks.
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // The database is stored and tracking is started before callbacks run, so a
                // callback that queries sees a fully working database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                // Removes full-text sync triggers before migrations run.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    @NonNull final SupportSQLiteDatabase db) {
                // Builds the expected shape of each table and compares it with the one read from
                // the file. Each Column gives name, type, not-null flag, primary-key position and
                // default. For example, a file where accessTimestamp allows null differs in the
                // not-null flag, and validation fails.
                final HashMap<String, TableInfo.Column> _columnsFavoritesFiles = new HashMap<String, TableInfo.Column>(3);
                _columnsFavoritesFiles.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFavoritesFiles.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Primary-key position 1 marks id as the only key column.
                _columnsFavoritesFiles.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFavoritesFiles = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFavoritesFiles = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFavoritesFiles = new TableInfo("FavoritesFiles", _columnsFavoritesFiles, _foreignKeysFavoritesFiles, _indicesFavoritesFiles);
                final TableInfo _existingFavoritesFiles = TableInfo.read(db, "FavoritesFiles");
                // FavoritesFiles is checked first. The first mismatch returns at once with the
                // expected and found layouts in the message.
                if (!_infoFavoritesFiles.equals(_existingFavoritesFiles)) {
                    return new RoomOpenHelper.ValidationResult(false, "FavoritesFiles(com.example.alldocumentviewer.database.FavoriteTable).\n"
                                    + " Expected:\n" + _infoFavoritesFiles + "\n"
                                    + " Found:\n" + _existingFavoritesFiles);
                }
                final HashMap<String, TableInfo.Column> _columnsRecentFileTable = new HashMap<String, TableInfo.Column>(3);
                _columnsRecentFileTable.put("recentPath", new TableInfo.Column("recentPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Not-null here matches the NOT NULL in the create statement.
                _columnsRecentFileTable.put("accessTimestamp", new TableInfo.Column("accessTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRecentFileTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRecentFileTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRecentFileTable = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRecentFileTable = new TableInfo("recent_file_table", _columnsRecentFileTable, _foreignKeysRecentFileTable, _indicesRecentFileTable);
                final TableInfo _existingRecentFileTable = TableInfo.read(db, "recent_file_table");
                // Reached only after FavoritesFiles matched.
                if (!_infoRecentFileTable.equals(_existingRecentFileTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "recent_file_table(com.example.alldocumentviewer.database.RecentTable).\n"
                                    + " Expected:\n" + _infoRecentFileTable + "\n"
                                    + " Found:\n" + _existingRecentFileTable);
                }
                // Both tables match exactly, so the database is accepted.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "044c2c1304f47128d20bcc9b5e72c9ff", "6055e37ff73d86cd18bab683bc22749b");
        // The helper comes from the factory in the config. A null config name gives an in-memory
        // database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // There are no full-text shadow tables and no views, so only the two tables are tracked,
        // by name.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "FavoritesFiles","recent_file_table");
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless main-thread queries were allowed.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // One transaction makes both deletes apply together or not at all.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `FavoritesFiles`");
            _db.execSQL("DELETE FROM `recent_file_table`");
            super.setTransactionSuccessful();
        } finally {
            // Ending the transaction rolls it back if the deletes did not both succeed. The
            // checkpoint then writes the WAL into the main file. VACUUM runs only when no outer
            // transaction is open, because SQLite does not allow VACUUM inside one.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO to the converter classes its implementation needs.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(FavoriteDao.class, FavoriteDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(RecentDao.class, RecentDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty, so no auto-migration specs are required.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // Empty: versions are upgraded only by migrations supplied on the builder, or by a
        // destructive fallback.
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public FavoriteDao favoriteDao() {
        // Fast path without locking. The second null check inside the lock keeps two threads from
        // each building a DAO.
        if (_favoriteDao != null) {
            return _favoriteDao;
        } else {
            synchronized(this) {
                if(_favoriteDao == null) {
                    _favoriteDao = new FavoriteDao_Impl(this);
                }
                return _favoriteDao;
            }
        }
    }

    @Override
    public RecentDao recentDao() {
        // Same lazy, locked creation as favoriteDao, so each database instance keeps one
        // RecentDao.
        if (_recentDao != null) {
            return _recentDao;
        } else {
            synchronized(this) {
                if(_recentDao == null) {
                    _recentDao = new RecentDao_Impl(this);
                }
                return _recentDao;
            }
        }
    }
}
