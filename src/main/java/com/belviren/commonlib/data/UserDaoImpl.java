/*
 * Implements UserInfoDao on a Room database, mapping UserInfo objects to and from rows of the
 * `user` table. The constructor builds each write path once. Insert, delete and update adapters
 * bind an entity's fields to a prepared statement's placeholders and run it. deleteAll uses a
 * shared statement. Each write runs inside a transaction opened and closed on the one
 * RoomDatabase. Each read acquires a pooled RoomSQLiteQuery, opens a cursor, looks up column
 * indexes by alias and copies values into new UserInfo objects; the cursor and query are released
 * in finally blocks. Every public operation first asserts it is not inside a suspending
 * transaction.
 */
package com.belviren.commonlib.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.belviren.commonlib.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no per-call state: the adapters and the shared statement are built once and reused by
 * every call, all against the same database.
 */
public final class UserDaoImpl implements UserInfoDao {
    private final EntityDeletionOrUpdateAdapter<UserInfo> __deletionAdapterOfUserInfo;
    private final EntityInsertionAdapter<UserInfo> __insertionAdapterOfUserInfo;
    /**
     * Reused across deleteAll calls through acquire and release rather than being compiled each
     * time.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    private final EntityDeletionOrUpdateAdapter<UserInfo> __updateAdapterOfUserInfo;
    /**
     * Database that every adapter, statement and query runs against; its begin, set-successful and
     * end calls bracket every write.
     */
    private final RoomDatabase __db;

    public UserDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Insert adapter: bind fills 14 placeholders in the order of the column list in
        // createQuery, so the indices 1 to 14 must stay aligned with that list if a column is
        // added or moved.
        this.__insertionAdapterOfUserInfo = new EntityInsertionAdapter<UserInfo>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, UserInfo value) {
                // The query wraps this placeholder in nullif(?, 0), so a kid of 0 is sent as NULL
                // while any other value is sent as-is; for example kid 0 becomes NULL, kid 7 stays
                // 7.
                stmt.bindLong(1, value.getKid());
                stmt.bindLong(2, value.getUserId());
                // bindString is never passed null: each nullable String field is checked first and
                // bound as SQL NULL instead, and the same pattern repeats for every String column
                // below.
                if (value.getUserHeadImg() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUserHeadImg());
                }
                if (value.getUserNickName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUserNickName());
                }
                if (value.getUserWeight() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUserWeight());
                }
                if (value.getUserHeight() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getUserHeight());
                }
                if (value.getUserAge() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getUserAge());
                }
                if (value.getUserBirthday() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getUserBirthday());
                }
                if (value.getUserPhone() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getUserPhone());
                }
                if (value.getUserLaseReportDate() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getUserLaseReportDate());
                }
                if (value.getUserOpenId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getUserOpenId());
                }
                // userSex has no null branch and is always bound as a number.
                stmt.bindLong(12, value.getUserSex());
                if (value.getUserToken() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getUserToken());
                }
                if (value.getUserRefreshToken() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getUserRefreshToken());
                }
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation throw out of insertAndReturnId; insert
                // then skips setTransactionSuccessful, so endTransaction rolls the transaction
                // back.
                return "INSERT OR ABORT INTO `user` (`kid`,`userId`,`userHeadImg`,`userNickName`,`userWeight`,`userHeight`,`userAge`,`userBirthday`,`userPhone`,`userLaseReportDate`,`userOpenId`,`userSex`,`userToken`,`userRefreshToken`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Delete adapter binds only kid, so the other fields of the passed entity play no part in
        // which row is removed.
        this.__deletionAdapterOfUserInfo = new EntityDeletionOrUpdateAdapter<UserInfo>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, UserInfo value) {
                stmt.bindLong(1, value.getKid());
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `user` WHERE `kid` = ?";
            }
        };
        // Update adapter: placeholders 1 to 14 are the SET values in column order and placeholder
        // 15 is the WHERE key.
        this.__updateAdapterOfUserInfo = new EntityDeletionOrUpdateAdapter<UserInfo>(__db) {
            @Override
            public void bind(SupportSQLiteStatement stmt, UserInfo value) {
                stmt.bindLong(1, value.getKid());
                stmt.bindLong(2, value.getUserId());
                if (value.getUserHeadImg() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUserHeadImg());
                }
                if (value.getUserNickName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getUserNickName());
                }
                if (value.getUserWeight() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getUserWeight());
                }
                if (value.getUserHeight() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getUserHeight());
                }
                if (value.getUserAge() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getUserAge());
                }
                if (value.getUserBirthday() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getUserBirthday());
                }
                if (value.getUserPhone() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getUserPhone());
                }
                if (value.getUserLaseReportDate() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getUserLaseReportDate());
                }
                if (value.getUserOpenId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getUserOpenId());
                }
                stmt.bindLong(12, value.getUserSex());
                if (value.getUserToken() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getUserToken());
                }
                if (value.getUserRefreshToken() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getUserRefreshToken());
                }
                // kid is bound twice, as the new value and as the match key, so the matched row
                // keeps its key; for kid 7 the statement ends up SET kid = 7, … WHERE kid = 7.
                stmt.bindLong(15, value.getKid());
            }

            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation throw, which leaves update's transaction
                // unmarked so it rolls back.
                return "UPDATE OR ABORT `user` SET `kid` = ?,`userId` = ?,`userHeadImg` = ?,`userNickName` = ?,`userWeight` = ?,`userHeight` = ?,`userAge` = ?,`userBirthday` = ?,`userPhone` = ?,`userLaseReportDate` = ?,`userOpenId` = ?,`userSex` = ?,`userToken` = ?,`userRefreshToken` = ? WHERE `kid` = ?";
            }
        };
        // No WHERE clause, so running it empties the whole table.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "delete from user";
            }
        };
    }

    /**
     * Returns the row id that insertAndReturnId reports for the new row.
     */
    @Override
    public long insert(final UserInfo entity) {
        // Room's guard that throws if this blocking call is made while a suspending transaction is
        // active; it precedes every operation in this class.
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            long insertId = this.__insertionAdapterOfUserInfo.insertAndReturnId(entity);
            // Marking success before endTransaction is what commits; if the insert throws, this
            // line is skipped and the finally block rolls back.
            this.__db.setTransactionSuccessful();
            return insertId;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void delete(final UserInfo word) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle returns the number of rows deleted, but it is dropped here, so deleting an
            // entity whose kid is not in the table passes silently.
            this.__deletionAdapterOfUserInfo.handle(word);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public int update(final UserInfo user) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // handle returns how many rows matched kid, so the result is 0 when no row has that
            // key and 1 when one does.
            int i = this.__updateAdapterOfUserInfo.handle(user) + 0;
            this.__db.setTransactionSuccessful();
            return i;
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction starts and released in the finally
        // block after endTransaction, so it goes back to the shared holder even if the delete
        // throws.
        SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(stmt);
        }
    }

    @Override
    public UserInfo getById(final long id) {
        UserInfo _result;
        // Pooled query sized for one bind argument, the id bound next.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select `user`.`kid` AS `kid`, `user`.`userId` AS `userId`, `user`.`userHeadImg` AS `userHeadImg`, `user`.`userNickName` AS `userNickName`, `user`.`userWeight` AS `userWeight`, `user`.`userHeight` AS `userHeight`, `user`.`userAge` AS `userAge`, `user`.`userBirthday` AS `userBirthday`, `user`.`userPhone` AS `userPhone`, `user`.`userLaseReportDate` AS `userLaseReportDate`, `user`.`userOpenId` AS `userOpenId`, `user`.`userSex` AS `userSex`, `user`.`userToken` AS `userToken`, `user`.`userRefreshToken` AS `userRefreshToken` FROM user where kid = ?", 1);
        _statement.bindLong(1, id);
        this.__db.assertNotSuspendingTransaction();
        // Runs the query without copying the cursor into memory and without a cancellation signal.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // getColumnIndexOrThrow throws if an alias is missing, so the AS names in the select
            // list must match these strings exactly.
            int _cursorIndexOfKid = CursorUtil.getColumnIndexOrThrow(_cursor, "kid");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfUserHeadImg = CursorUtil.getColumnIndexOrThrow(_cursor, "userHeadImg");
            int _cursorIndexOfUserNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "userNickName");
            int _cursorIndexOfUserWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "userWeight");
            int _cursorIndexOfUserHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "userHeight");
            int _cursorIndexOfUserAge = CursorUtil.getColumnIndexOrThrow(_cursor, "userAge");
            int _cursorIndexOfUserBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "userBirthday");
            int _cursorIndexOfUserPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "userPhone");
            int _cursorIndexOfUserLaseReportDate = CursorUtil.getColumnIndexOrThrow(_cursor, "userLaseReportDate");
            int _cursorIndexOfUserOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "userOpenId");
            int _cursorIndexOfUserSex = CursorUtil.getColumnIndexOrThrow(_cursor, "userSex");
            int _cursorIndexOfUserToken = CursorUtil.getColumnIndexOrThrow(_cursor, "userToken");
            int _cursorIndexOfUserRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "userRefreshToken");
            // Only the first row is read; when no row has the id, the method returns null, so
            // callers must check for null.
            if (_cursor.moveToFirst()) {
                _result = new UserInfo();
                _result.setKid(_cursor.getLong(_cursorIndexOfKid));
                _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
                // For a NULL column getString yields null, so fields stored as NULL come back as
                // null.
                _result.setUserHeadImg(_cursor.getString(_cursorIndexOfUserHeadImg));
                _result.setUserNickName(_cursor.getString(_cursorIndexOfUserNickName));
                _result.setUserWeight(_cursor.getString(_cursorIndexOfUserWeight));
                _result.setUserHeight(_cursor.getString(_cursorIndexOfUserHeight));
                _result.setUserAge(_cursor.getString(_cursorIndexOfUserAge));
                _result.setUserBirthday(_cursor.getString(_cursorIndexOfUserBirthday));
                _result.setUserPhone(_cursor.getString(_cursorIndexOfUserPhone));
                _result.setUserLaseReportDate(_cursor.getString(_cursorIndexOfUserLaseReportDate));
                _result.setUserOpenId(_cursor.getString(_cursorIndexOfUserOpenId));
                _result.setUserSex(_cursor.getInt(_cursorIndexOfUserSex));
                _result.setUserToken(_cursor.getString(_cursorIndexOfUserToken));
                _result.setUserRefreshToken(_cursor.getString(_cursorIndexOfUserRefreshToken));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Closing the cursor and then releasing the query returns the statement to Room's pool
            // on both the normal and the throwing path.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<UserInfo> getAll() {
        // Pooled query with zero bind arguments, since it selects every row.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select `user`.`kid` AS `kid`, `user`.`userId` AS `userId`, `user`.`userHeadImg` AS `userHeadImg`, `user`.`userNickName` AS `userNickName`, `user`.`userWeight` AS `userWeight`, `user`.`userHeight` AS `userHeight`, `user`.`userAge` AS `userAge`, `user`.`userBirthday` AS `userBirthday`, `user`.`userPhone` AS `userPhone`, `user`.`userLaseReportDate` AS `userLaseReportDate`, `user`.`userOpenId` AS `userOpenId`, `user`.`userSex` AS `userSex`, `user`.`userToken` AS `userToken`, `user`.`userRefreshToken` AS `userRefreshToken` FROM user", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfKid = CursorUtil.getColumnIndexOrThrow(_cursor, "kid");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            int _cursorIndexOfUserHeadImg = CursorUtil.getColumnIndexOrThrow(_cursor, "userHeadImg");
            int _cursorIndexOfUserNickName = CursorUtil.getColumnIndexOrThrow(_cursor, "userNickName");
            int _cursorIndexOfUserWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "userWeight");
            int _cursorIndexOfUserHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "userHeight");
            int _cursorIndexOfUserAge = CursorUtil.getColumnIndexOrThrow(_cursor, "userAge");
            int _cursorIndexOfUserBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "userBirthday");
            int _cursorIndexOfUserPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "userPhone");
            int _cursorIndexOfUserLaseReportDate = CursorUtil.getColumnIndexOrThrow(_cursor, "userLaseReportDate");
            int _cursorIndexOfUserOpenId = CursorUtil.getColumnIndexOrThrow(_cursor, "userOpenId");
            int _cursorIndexOfUserSex = CursorUtil.getColumnIndexOrThrow(_cursor, "userSex");
            int _cursorIndexOfUserToken = CursorUtil.getColumnIndexOrThrow(_cursor, "userToken");
            int _cursorIndexOfUserRefreshToken = CursorUtil.getColumnIndexOrThrow(_cursor, "userRefreshToken");
            // Presized to the row count; an empty table yields an empty list, never null.
            List<UserInfo> _result = new ArrayList<>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once,
            // in the order the query returns them.
            while (_cursor.moveToNext()) {
                UserInfo _item = new UserInfo();
                _item.setKid(_cursor.getLong(_cursorIndexOfKid));
                _item.setUserId(_cursor.getLong(_cursorIndexOfUserId));
                _item.setUserHeadImg(_cursor.getString(_cursorIndexOfUserHeadImg));
                _item.setUserNickName(_cursor.getString(_cursorIndexOfUserNickName));
                _item.setUserWeight(_cursor.getString(_cursorIndexOfUserWeight));
                _item.setUserHeight(_cursor.getString(_cursorIndexOfUserHeight));
                _item.setUserAge(_cursor.getString(_cursorIndexOfUserAge));
                _item.setUserBirthday(_cursor.getString(_cursorIndexOfUserBirthday));
                _item.setUserPhone(_cursor.getString(_cursorIndexOfUserPhone));
                _item.setUserLaseReportDate(_cursor.getString(_cursorIndexOfUserLaseReportDate));
                _item.setUserOpenId(_cursor.getString(_cursorIndexOfUserOpenId));
                _item.setUserSex(_cursor.getInt(_cursorIndexOfUserSex));
                _item.setUserToken(_cursor.getString(_cursorIndexOfUserToken));
                _item.setUserRefreshToken(_cursor.getString(_cursorIndexOfUserRefreshToken));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
