/*
 * Concrete Room database for the zip_codes table. createOpenHelper wires a schema delegate into
 * the SQLite open helper. The delegate creates the tables on first open and checks the stored
 * schema against the expected column set. It also drops the table on destructive migration and
 * forwards lifecycle events to registered callbacks. The invalidation tracker watches zip_codes,
 * clearAllTables empties it, and zipCodeDao lazily builds one shared DAO.
 */
package com.renmenia.database.domain.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ZipCodeDatabase_Impl extends ZipCodeDatabase {
    /**
     * Declared volatile so the unlocked first read in zipCodeDao sees a fully constructed
     * instance.
     */
    public volatile ZipCodeDaoImpl _zipCodeDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The 1 passed here is the schema version the delegate reports.
        RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `zip_codes` (`_id` INTEGER, `zip` TEXT, `city` TEXT, `state` TEXT, PRIMARY KEY(`_id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // This hash equals the first hash passed to RoomOpenHelper below; Room compares it
                // with the stored value when opening an existing file.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '73d389c843b12050f4c654718481e4f3')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops only zip_codes, leaving room_master_table in place, and tells each
                // callback that the migration was destructive.
                _db.execSQL("DROP TABLE IF EXISTS `zip_codes`");
                if (ZipCodeDatabase_Impl.this.mCallbacks != null) {
                    int size = ZipCodeDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ZipCodeDatabase_Impl.this.mCallbacks.get(i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
                if (ZipCodeDatabase_Impl.this.mCallbacks != null) {
                    int size = ZipCodeDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ZipCodeDatabase_Impl.this.mCallbacks.get(i).onCreate(_db);
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                // The database handle and invalidation tracker are set before the callbacks run,
                // so a callback's onOpen can already work through Room.
                ZipCodeDatabase_Impl.this.mDatabase = _db;
                ZipCodeDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (ZipCodeDatabase_Impl.this.mCallbacks != null) {
                    int size = ZipCodeDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ZipCodeDatabase_Impl.this.mCallbacks.get(i).onOpen(_db);
                    }
                }
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase _db) {
                // Any FTS sync triggers are dropped before a migration alters the tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                HashMap<String, TableInfo.Column> _columnsZipCodes = new HashMap<>(4);
                // Column arguments are name, type, not-null flag, primary key position, default
                // value and origin. Only _id has primary key position 1, and all four columns are
                // nullable.
                _columnsZipCodes.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                _columnsZipCodes.put("zip", new TableInfo.Column("zip", "TEXT", false, 0, null, 1));
                _columnsZipCodes.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, 1));
                _columnsZipCodes.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysZipCodes = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesZipCodes = new HashSet<>(0);
                TableInfo _infoZipCodes = new TableInfo("zip_codes", _columnsZipCodes, _foreignKeysZipCodes, _indicesZipCodes);
                TableInfo _existingZipCodes = TableInfo.read(_db, "zip_codes");
                // Any difference in columns, foreign keys or indices fails validation, and the
                // message lists both the expected and the found table description.
                if (!_infoZipCodes.equals(_existingZipCodes)) {
                    return new RoomOpenHelper.ValidationResult(false, "zip_codes(com.renmenia.database.domain.db.ZipCodeEntity).\n Expected:\n" + _infoZipCodes + "\n Found:\n" + _existingZipCodes);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "73d389c843b12050f4c654718481e4f3", "33b960a6376ac6935a83c0f21b1288d4");
        // Uses the configured file name and opener factory, with the RoomOpenHelper as the
        // callback that drives the delegate.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // Only zip_codes is tracked; no shadow tables or views are registered.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "zip_codes");
    }

    @Override
    public final void clearAllTables() {
        // Throws if called on the main thread, because the delete, checkpoint and vacuum all
        // block.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();

        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `zip_codes`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs in finally, so a failed delete rolls back instead of leaving the
            // transaction open.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // The checkpoint first writes WAL pages into the main file. VACUUM cannot run inside a
            // transaction, so it is skipped while an outer transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // The DAO needs no type converters, so it maps to an empty list.
        _typeConvertersMap.put(ZipCodeDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    /**
     * No auto migrations are declared, so this set and the migration list below are both empty.
     */
    @Override
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public final List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public final ZipCodeDao zipCodeDao() {
        // Returns early without locking once the DAO exists; the locked re-check makes concurrent
        // first calls share a single instance.
        if (this._zipCodeDao != null) {
            return this._zipCodeDao;
        }
        synchronized (this) {
            if (this._zipCodeDao == null) {
                this._zipCodeDao = new ZipCodeDaoImpl(this);
            }
            return this._zipCodeDao;
        }
    }
}
