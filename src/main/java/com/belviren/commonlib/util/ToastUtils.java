package com.belviren.commonlib.util;

import android.widget.Toast;

import com.belviren.lemobar.tool.app.BaseApplication;

import app.util.ThreadHelper;

/** Toasts on the application context, shown from the main thread whatever thread calls. */
public class ToastUtils {
    public static void showToast(String text) {
        make(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(int resId) {
        showToast(BaseApplication.getAppContext().getString(resId));
    }

    public static void showLong(String text) {
        make(text, Toast.LENGTH_LONG);
    }

    public static void showLong(int resId) {
        showLong(BaseApplication.getAppContext().getString(resId));
    }

    private static void make(String text, int duration) {
        ThreadHelper.runOnMain(() -> Toast.makeText(BaseApplication.getAppContext(), text, duration).show());
    }
}
