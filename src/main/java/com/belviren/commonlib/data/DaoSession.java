/*
 * Declares the Room database at schema version 1 with one entity, UserInfo, uses DateConverter for
 * Date fields, and exposes the DAO for it.
 */
package com.belviren.commonlib.data;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.belviren.commonlib.bean.UserInfo;

@Database(entities = {UserInfo.class}, version = 1)
@TypeConverters(DateConverter.class)
public abstract class DaoSession extends RoomDatabase {
    public abstract UserInfoDao getUserDao();
}
