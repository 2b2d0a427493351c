package com.belviren.commonlib.data;

import android.database.Cursor;

import androidx.room.x_2;
import androidx.room.z_2;

import com.belviren.commonlib.bean.UserInfo;

import d2.h_2;

import java.util.ArrayList;
import java.util.List;

import z1.j_2;

/**
 * Maps UserInfo to the `user` table. In each statement the bind indices follow that statement's
 * column list, so adding or reordering a column means changing the SQL, the binding code and both
 * read loops together.
 */
public final class UserDaoImpl implements UserInfoDao {
    private final z1.b_2<UserInfo> __deletionAdapterOfUserInfo;
    private final z1.c_2<UserInfo> __insertionAdapterOfUserInfo;
    private final j_2 __preparedStmtOfDeleteAll;
    private final z1.b_2<UserInfo> __updateAdapterOfUserInfo;
    private final x_2 __db;

    public UserDaoImpl(x_2 __db) {
        this.__db = __db;
        // Nullable string fields branch on null before binding. kid, userId and userSex are
        // primitives and are always bound directly.
        this.__insertionAdapterOfUserInfo = new z1.c_2<UserInfo>(__db) {
            @Override
            public void g(h_2 stmt, UserInfo value) {
                stmt.E(1, value.getKid());
                stmt.E(2, value.getUserId());
                if (value.getUserHeadImg() == null) {
                    stmt.c(3);
                } else {
                    stmt.b(3, value.getUserHeadImg());
                }
                if (value.getUserNickName() == null) {
                    stmt.c(4);
                } else {
                    stmt.b(4, value.getUserNickName());
                }
                if (value.getUserWeight() == null) {
                    stmt.c(5);
                } else {
                    stmt.b(5, value.getUserWeight());
                }
                if (value.getUserHeight() == null) {
                    stmt.c(6);
                } else {
                    stmt.b(6, value.getUserHeight());
                }
                if (value.getUserAge() == null) {
                    stmt.c(7);
                } else {
                    stmt.b(7, value.getUserAge());
                }
                if (value.getUserBirthday() == null) {
                    stmt.c(8);
                } else {
                    stmt.b(8, value.getUserBirthday());
                }
                if (value.getUserPhone() == null) {
                    stmt.c(9);
                } else {
                    stmt.b(9, value.getUserPhone());
                }
                if (value.getUserLaseReportDate() == null) {
                    stmt.c(10);
                } else {
                    stmt.b(10, value.getUserLaseReportDate());
                }
                if (value.getUserOpenId() == null) {
                    stmt.c(11);
                } else {
                    stmt.b(11, value.getUserOpenId());
                }
                stmt.E(12, value.getUserSex());
                if (value.getUserToken() == null) {
                    stmt.c(13);
                } else {
                    stmt.b(13, value.getUserToken());
                }
                if (value.getUserRefreshToken() == null) {
                    stmt.c(14);
                } else {
                    stmt.b(14, value.getUserRefreshToken());
                }
            }

            @Override
            public String d() {
                // nullif(?, 0) sends kid 0 as NULL and any other kid as itself; for example kid 0
                // goes in as NULL and kid 5 as 5. OR ABORT makes a constraint conflict fail this
                // statement.
                return "INSERT OR ABORT INTO `user` (`kid`,`userId`,`userHeadImg`,`userNickName`,`userWeight`,`userHeight`,`userAge`,`userBirthday`,`userPhone`,`userLaseReportDate`,`userOpenId`,`userSex`,`userToken`,`userRefreshToken`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Matches on kid alone; every other field of the passed entity is ignored.
        this.__deletionAdapterOfUserInfo = new z1.b_2<UserInfo>(__db) {
            @Override
            public void g(h_2 stmt, UserInfo value) {
                stmt.E(1, value.getKid());
            }

            @Override
            public String d() {
                return "DELETE FROM `user` WHERE `kid` = ?";
            }
        };
        // Rewrites all fourteen columns of the row whose kid equals parameter 15. Parameters 1 and
        // 15 both come from getKid, so the key is written back unchanged.
        this.__updateAdapterOfUserInfo = new z1.b_2<UserInfo>(__db) {
            @Override
            public void g(h_2 stmt, UserInfo value) {
                stmt.E(1, value.getKid());
                stmt.E(2, value.getUserId());
                if (value.getUserHeadImg() == null) {
                    stmt.c(3);
                } else {
                    stmt.b(3, value.getUserHeadImg());
                }
                if (value.getUserNickName() == null) {
                    stmt.c(4);
                } else {
                    stmt.b(4, value.getUserNickName());
                }
                if (value.getUserWeight() == null) {
                    stmt.c(5);
                } else {
                    stmt.b(5, value.getUserWeight());
                }
                if (value.getUserHeight() == null) {
                    stmt.c(6);
                } else {
                    stmt.b(6, value.getUserHeight());
                }
                if (value.getUserAge() == null) {
                    stmt.c(7);
                } else {
                    stmt.b(7, value.getUserAge());
                }
                if (value.getUserBirthday() == null) {
                    stmt.c(8);
                } else {
                    stmt.b(8, value.getUserBirthday());
                }
                if (value.getUserPhone() == null) {
                    stmt.c(9);
                } else {
                    stmt.b(9, value.getUserPhone());
                }
                if (value.getUserLaseReportDate() == null) {
                    stmt.c(10);
                } else {
                    stmt.b(10, value.getUserLaseReportDate());
                }
                if (value.getUserOpenId() == null) {
                    stmt.c(11);
                } else {
                    stmt.b(11, value.getUserOpenId());
                }
                stmt.E(12, value.getUserSex());
                if (value.getUserToken() == null) {
                    stmt.c(13);
                } else {
                    stmt.b(13, value.getUserToken());
                }
                if (value.getUserRefreshToken() == null) {
                    stmt.c(14);
                } else {
                    stmt.b(14, value.getUserRefreshToken());
                }
                // WHERE parameter; it must stay the last index, after the fourteen SET values.
                stmt.E(15, value.getKid());
            }

            @Override
            public String d() {
                return "UPDATE OR ABORT `user` SET `kid` = ?,`userId` = ?,`userHeadImg` = ?,`userNickName` = ?,`userWeight` = ?,`userHeight` = ?,`userAge` = ?,`userBirthday` = ?,`userPhone` = ?,`userLaseReportDate` = ?,`userOpenId` = ?,`userSex` = ?,`userToken` = ?,`userRefreshToken` = ? WHERE `kid` = ?";
            }
        };
        // No parameters; removes every row in `user`.
        this.__preparedStmtOfDeleteAll = new j_2(__db) {
            @Override
            public String d() {
                return "delete from user";
            }
        };
    }

    /**
     * Returns what the insertion adapter yields for the entity. Keep this order: the call after
     * the write is skipped if the write throws, while the finally call runs on every path.
     */
    @Override
    public long insert(final UserInfo entity) {
        this.__db.b();
        this.__db.c();
        try {
            long insertId = this.__insertionAdapterOfUserInfo.k(entity);
            this.__db.A();
            return insertId;
        } finally {
            this.__db.i();
        }
    }

    @Override
    public void delete(final UserInfo word) {
        this.__db.b();
        this.__db.c();
        try {
            this.__deletionAdapterOfUserInfo.h(word);
            this.__db.A();
        } finally {
            this.__db.i();
        }
    }

    @Override
    public int update(final UserInfo user) {
        this.__db.b();
        this.__db.c();
        try {
            int i = this.__updateAdapterOfUserInfo.h(user) + 0;
            this.__db.A();
            return i;
        } finally {
            this.__db.i();
        }
    }

    @Override
    public void deleteAll() {
        this.__db.b();
        // The statement is taken before the try and handed back in finally, even when execution
        // throws; it must not be used after that.
        h_2 stmt = this.__preparedStmtOfDeleteAll.a();
        this.__db.c();
        try {
            stmt.q();
            this.__db.A();
        } finally {
            this.__db.i();
            this.__preparedStmtOfDeleteAll.f(stmt);
        }
    }

    @Override
    public UserInfo getById(final long id) {
        UserInfo _result;
        // One bound parameter, the id at index 1. Returns null when no row matches, and only the
        // first row is read if several do.
        final z_2 _statement = z_2.Y("select `user`.`kid` AS `kid`, `user`.`userId` AS `userId`, `user`.`userHeadImg` AS `userHeadImg`, `user`.`userNickName` AS `userNickName`, `user`.`userWeight` AS `userWeight`, `user`.`userHeight` AS `userHeight`, `user`.`userAge` AS `userAge`, `user`.`userBirthday` AS `userBirthday`, `user`.`userPhone` AS `userPhone`, `user`.`userLaseReportDate` AS `userLaseReportDate`, `user`.`userOpenId` AS `userOpenId`, `user`.`userSex` AS `userSex`, `user`.`userToken` AS `userToken`, `user`.`userRefreshToken` AS `userRefreshToken` FROM user where kid = ?", 1);
        _statement.E(1, id);
        this.__db.b();
        Cursor _cursor = androidx.room.util.a_2.d(this.__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before any row is read.
            int _cursorIndexOfKid = b2.b_2.c(_cursor, "kid");
            int _cursorIndexOfUserId = b2.b_2.c(_cursor, "userId");
            int _cursorIndexOfUserHeadImg = b2.b_2.c(_cursor, "userHeadImg");
            int _cursorIndexOfUserNickName = b2.b_2.c(_cursor, "userNickName");
            int _cursorIndexOfUserWeight = b2.b_2.c(_cursor, "userWeight");
            int _cursorIndexOfUserHeight = b2.b_2.c(_cursor, "userHeight");
            int _cursorIndexOfUserAge = b2.b_2.c(_cursor, "userAge");
            int _cursorIndexOfUserBirthday = b2.b_2.c(_cursor, "userBirthday");
            int _cursorIndexOfUserPhone = b2.b_2.c(_cursor, "userPhone");
            int _cursorIndexOfUserLaseReportDate = b2.b_2.c(_cursor, "userLaseReportDate");
            int _cursorIndexOfUserOpenId = b2.b_2.c(_cursor, "userOpenId");
            int _cursorIndexOfUserSex = b2.b_2.c(_cursor, "userSex");
            int _cursorIndexOfUserToken = b2.b_2.c(_cursor, "userToken");
            int _cursorIndexOfUserRefreshToken = b2.b_2.c(_cursor, "userRefreshToken");
            if (_cursor.moveToFirst()) {
                _result = new UserInfo();
                _result.setKid(_cursor.getLong(_cursorIndexOfKid));
                _result.setUserId(_cursor.getLong(_cursorIndexOfUserId));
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
            // Both calls run even when reading a row throws.
            _cursor.close();
            _statement.d0();
        }
    }

    @Override
    public List<UserInfo> getAll() {
        // Unfiltered query with no bound parameters.
        final z_2 _statement = z_2.Y("select `user`.`kid` AS `kid`, `user`.`userId` AS `userId`, `user`.`userHeadImg` AS `userHeadImg`, `user`.`userNickName` AS `userNickName`, `user`.`userWeight` AS `userWeight`, `user`.`userHeight` AS `userHeight`, `user`.`userAge` AS `userAge`, `user`.`userBirthday` AS `userBirthday`, `user`.`userPhone` AS `userPhone`, `user`.`userLaseReportDate` AS `userLaseReportDate`, `user`.`userOpenId` AS `userOpenId`, `user`.`userSex` AS `userSex`, `user`.`userToken` AS `userToken`, `user`.`userRefreshToken` AS `userRefreshToken` FROM user", 0);
        this.__db.b();
        Cursor _cursor = androidx.room.util.a_2.d(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfKid = b2.b_2.c(_cursor, "kid");
            int _cursorIndexOfUserId = b2.b_2.c(_cursor, "userId");
            int _cursorIndexOfUserHeadImg = b2.b_2.c(_cursor, "userHeadImg");
            int _cursorIndexOfUserNickName = b2.b_2.c(_cursor, "userNickName");
            int _cursorIndexOfUserWeight = b2.b_2.c(_cursor, "userWeight");
            int _cursorIndexOfUserHeight = b2.b_2.c(_cursor, "userHeight");
            int _cursorIndexOfUserAge = b2.b_2.c(_cursor, "userAge");
            int _cursorIndexOfUserBirthday = b2.b_2.c(_cursor, "userBirthday");
            int _cursorIndexOfUserPhone = b2.b_2.c(_cursor, "userPhone");
            int _cursorIndexOfUserLaseReportDate = b2.b_2.c(_cursor, "userLaseReportDate");
            int _cursorIndexOfUserOpenId = b2.b_2.c(_cursor, "userOpenId");
            int _cursorIndexOfUserSex = b2.b_2.c(_cursor, "userSex");
            int _cursorIndexOfUserToken = b2.b_2.c(_cursor, "userToken");
            int _cursorIndexOfUserRefreshToken = b2.b_2.c(_cursor, "userRefreshToken");
            // Sized from the row count. An empty table gives an empty list, never null.
            List<UserInfo> _result = new ArrayList<>(_cursor.getCount());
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
            _statement.d0();
        }
    }
}
