/*
 * Room access methods for the user table: read all rows or one row by kid, insert, update, delete
 * one row, or delete all rows.
 */
package com.belviren.commonlib.data;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.belviren.commonlib.bean.UserInfo;

import java.util.List;

@Dao
public interface UserInfoDao {
    @Query("select * FROM user")
    List<UserInfo> getAll();

    @Query("select * FROM user where kid = :id")
    UserInfo getById(long id);

    @Insert
    long insert(UserInfo user);

    @Update
    int update(UserInfo user);

    @Delete
    void delete(UserInfo user);

    @Query("delete from user")
    void deleteAll();
}
