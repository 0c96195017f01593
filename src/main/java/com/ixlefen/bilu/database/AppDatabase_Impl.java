/*
 * Gives AppDatabase a Room implementation with a single userdata table. createOpenHelper builds a
 * RoomOpenHelper whose delegate creates the table and Room's master table on a new file and drops
 * userdata when tables must be recreated. When the database opens, the delegate hands it to the
 * invalidation tracker. clearAllTables empties userdata in one transaction. userdataDao makes one
 * UserdataDaoImpl per database instance, on first call.
 */
package com.ixlefen.bilu.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.userdata.UserdataDaoImpl;

import com.ixlefen.bilu.dao.UserdataDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of AppDatabase (what Room's compiler would generate; no annotation
 * processor runs in this build). Room.databaseBuilder finds it by the name AppDatabase_Impl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
    // The same value is written into room_master_table and passed to RoomOpenHelper as both hashes
    // to compare on open.
    private static final String IDENTITY_HASH = "6f1c2b8e4a7d4f0e9b3c5a1d2e8f7a60";

    private volatile UserdataDao _userdataDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The delegate declares schema version 1.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `userdata` (`lid` INTEGER PRIMARY KEY AUTOINCREMENT, `token` TEXT, `refresh_token` TEXT, `exp` INTEGER, `avatar` TEXT, `nickname` TEXT, `id` INTEGER, `tt_username` TEXT, `tt_display_name` TEXT, `username` TEXT, `points` INTEGER, `balance` TEXT, `email` TEXT, `tt_union_id` TEXT, `tt_uid` TEXT, `show_profile_red_dot` INTEGER, `video_users` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row at this id, so running it again rewrites
                // the hash instead of adding a row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only userdata is dropped; room_master_table is kept.
                db.execSQL("DROP TABLE IF EXISTS `userdata`");
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // mDatabase is set before the invalidation tracker is initialised with the same
                // database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // The schema is reported valid without inspecting any table.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The file name comes from config.name; under SupportSQLiteOpenHelper a null name opens an
        // in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name).callback(_openCallback).build();
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Only userdata is tracked, with no shadow tables and no views.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "userdata");
    }

    @Override
    public void clearAllTables() {
        // Calls on the main thread are refused unless the database builder allowed main-thread
        // queries.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If the delete throws, setTransactionSuccessful is never reached, and endTransaction
            // in finally rolls it back.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `userdata`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // UserdataDaoImpl makes its own AccountInfoConverter.
        return new HashMap<>();
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs and no auto-migrations are declared.
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        return new ArrayList<>();
    }

    @Override
    public UserdataDao userdataDao() {
        // The volatile field plus the synchronized second check mean threads racing on the first
        // call share one DAO, and each sees it fully built.
        if (_userdataDao == null) {
            synchronized (this) {
                if (_userdataDao == null) {
                    _userdataDao = new UserdataDaoImpl(this);
                }
            }
        }
        return _userdataDao;
    }
}
