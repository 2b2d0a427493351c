/*
 * Concrete Room database for DaoSession. It builds the SQLite open helper, whose callbacks create,
 * drop, open and check the single user table; it sets up change tracking for that table and hands
 * out one lazily created UserInfoDao. On open, the stored identity hash and the on-disk table
 * layout are compared with what this class expects, and a mismatch yields a failed validation
 * result that includes both layouts. The DatabaseConfiguration passed in supplies the context,
 * database name, callbacks and helper factory.
 */
package com.belviren.commonlib.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class DaoSession_Impl extends DaoSession {
    /**
     * volatile so that the double-checked creation in getUserDao publishes a fully built instance
     * to other threads.
     */
    private volatile UserInfoDao _userDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) carries schema version 1, matching the @Database version. The two strings
        // passed after the delegate are the identity hashes that RoomOpenHelper compares with the
        // one stored in room_master_table.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Must match onValidateSchema exactly. kid is the autoincrement primary key,
                // userId and userSex are NOT NULL integers, and every other column is nullable
                // text.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `user` (`kid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` INTEGER NOT NULL, `userHeadImg` TEXT, `userNickName` TEXT, `userWeight` TEXT, `userHeight` TEXT, `userAge` TEXT, `userBirthday` TEXT, `userPhone` TEXT, `userLaseReportDate` TEXT, `userOpenId` TEXT, `userSex` INTEGER NOT NULL, `userToken` TEXT, `userRefreshToken` TEXT)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records this schema's identity hash so later opens can tell whether the file was
                // built by the same schema.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f1a187b07a645689fdb0ef9720aead68')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Used for destructive migration, which DatabaseHolder enables; once the table is
                // dropped, each registered callback is notified.
                _db.execSQL("DROP TABLE IF EXISTS `user`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                // Runs only when the database file is first created, after createAllTables has
                // made the tables.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database reference and invalidation tracker are set before user callbacks
                // run, so those callbacks can already query through this database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                // Removes full-text sync triggers after a migration; this schema declares no
                // full-text tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Describes the expected user table column by column: name, type, NOT NULL flag
                // and primary-key position, with kid the only key column at position 1. Any
                // difference from the on-disk table, including a missing table, returns an invalid
                // result listing the expected and found layouts.
                final HashMap<String, TableInfo.Column> _columnsUser = new HashMap<String, TableInfo.Column>(14);
                _columnsUser.put("kid", new TableInfo.Column("kid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("userId", new TableInfo.Column("userId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("userHeadImg", new TableInfo.Column("userHeadImg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("userNickName", new TableInfo.Column("userNickName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("userWeight", new TableInfo.Column("userWeight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("userHeight", new TableInfo.Column("userHeight", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("userAge", new TableInfo.Column("userAge", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("userBirthday", new TableInfo.Column("userBirthday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("userPhone", new TableInfo.Column("userPhone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("userLaseReportDate", new TableInfo.Column("userLaseReportDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("userOpenId", new TableInfo.Column("userOpenId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("userSex", new TableInfo.Column("userSex", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("userToken", new TableInfo.Column("userToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUser.put("userRefreshToken", new TableInfo.Column("userRefreshToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUser = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUser = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUser = new TableInfo("user", _columnsUser, _foreignKeysUser, _indicesUser);
                final TableInfo _existingUser = TableInfo.read(_db, "user");
                if (!_infoUser.equals(_existingUser)) {
                    return new RoomOpenHelper.ValidationResult(false, "user(com.belviren.commonlib.bean.UserInfo).\n"
                            + " Expected:\n" + _infoUser + "\n"
                            + " Found:\n" + _existingUser);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "f1a187b07a645689fdb0ef9720aead68", "37352f167eb7358c32b95b5504305b73");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // With no shadow tables or views, only the user table is watched for changes.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "user");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        // The delete runs inside a transaction. The checkpoint and VACUUM run in finally, after
        // the transaction ends, and VACUUM is skipped while an outer transaction is still open,
        // because SQLite cannot VACUUM inside a transaction.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `user`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The full checkpoint flushes the write-ahead log into the main file before it is
            // compacted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public UserInfoDao getUserDao() {
        // Returns without locking once the DAO exists; otherwise it checks again under the lock so
        // that only one UserDaoImpl is ever built.
        if (_userDao != null) {
            return _userDao;
        } else {
            synchronized(this) {
                if(_userDao == null) {
                    _userDao = new UserDaoImpl(this);
                }
                return _userDao;
            }
        }
    }
}
