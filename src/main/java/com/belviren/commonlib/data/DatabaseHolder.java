/*
 * Holds the app's single Room database, built lazily from the application context on first access.
 * Both methods are synchronized on the class, so two threads never build it at once. Queries are
 * allowed on the main thread, and a schema version change drops and recreates the tables instead
 * of migrating them.
 */
package com.belviren.commonlib.data;

import android.content.Context;

import androidx.room.Room;

import com.belviren.lemobar.tool.app.BaseApplication;

public class DatabaseHolder {
    private static DaoSession database;

    public static synchronized DaoSession getDatabase() {
        if (database == null) {
            initDatabase(BaseApplication.getAppContext());
        }
        return database;
    }

    public static synchronized void initDatabase(Context context) {
        database = Room.databaseBuilder(context, DaoSession.class,
                        "lmb_belviRen")
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }
}
