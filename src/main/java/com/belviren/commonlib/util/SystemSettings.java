/*
 * Wraps one private SharedPreferences file, named by SETTINGS_NAME and fetched from the
 * application context on each call, with typed static getters and setters. Setters use apply(), so
 * the write reaches disk in the background, while later reads in the same process already see the
 * new value. Reading a key with a different type than it was stored with throws
 * ClassCastException.
 */
package com.belviren.commonlib.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.belviren.lemobar.tool.app.BaseApplication;

public final class SystemSettings {

    public static final String SETTINGS_NAME = "M_SYSTEM_SETTING";

    /**
     * Needs BaseApplication's context to be available. Android returns the same SharedPreferences
     * object for the same name.
     */
    public static SharedPreferences getPreferences() {
        return BaseApplication.getAppContext().getSharedPreferences(SETTINGS_NAME, Context.MODE_PRIVATE);
    }

    public static void putInt2(String key, int inVal) {
        SystemSettings.getPreferences().edit().putInt(key, inVal).apply();
    }

    public static int getInt2(String key, int defaultVal) {
        return SystemSettings.getPreferences().getInt(key, defaultVal);
    }

    public static void putFloat2(String key, float inVal) {
        SystemSettings.getPreferences().edit().putFloat(key, inVal).apply();
    }

    public static float getFloat2(String key, float defaultVal) {
        return SystemSettings.getPreferences().getFloat(key, defaultVal);
    }

    public static void putLong2(String key, long inVal) {
        SystemSettings.getPreferences().edit().putLong(key, inVal).apply();
    }

    public static long getLong2(String key, long defaultVal) {
        return SystemSettings.getPreferences().getLong(key, defaultVal);
    }

    public static void putString2(String key, String inVal) {
        SystemSettings.getPreferences().edit().putString(key, inVal).apply();
    }

    /**
     * Returns null for a missing key; getStringOrDefault takes a different fallback.
     */
    public static String getString2(String key) {
        return SystemSettings.getPreferences().getString(key, null);
    }

    public static void putBoolean2(String key, boolean inVal) {
        SystemSettings.getPreferences().edit().putBoolean(key, inVal).apply();
    }

    /**
     * Returns false for a missing key; getBooleanOrDefault takes a different fallback.
     */
    public static boolean getBoolean2(String key) {
        return SystemSettings.getPreferences().getBoolean(key, false);
    }

    public static String getStringOrDefault(String key, String defaultVal) {
        return SystemSettings.getPreferences().getString(key, defaultVal);
    }

    public static boolean getBooleanOrDefault(String key, boolean defaultVal) {
        return SystemSettings.getPreferences().getBoolean(key, defaultVal);
    }

    public static final String AGREEMENT_KEY = "user_agreement_privacy";
}
