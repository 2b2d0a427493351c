/*
 * Stores the running application in a static field during onCreate, so getAppContext can return
 * its context, and sets up ThreadHelper handlers at startup.
 */
package com.belviren.lemobar.tool.app;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import app.util.ThreadHelper;

public class BaseApplication extends MultiDexApplication {

    private static BaseApplication instance;

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ThreadHelper.initHandlers();
    }
}
