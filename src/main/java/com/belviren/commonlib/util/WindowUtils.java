package com.belviren.commonlib.util;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/** Window settings of a screen. */
public class WindowUtils {
    /**
     * softInputMode is a WindowManager.LayoutParams SOFT_INPUT_* value (3 = keyboard always
     * hidden); fullScreen hides the status bar, or shows it again.
     */
    public static void applyWindowMode(Activity activity, int softInputMode, boolean fullScreen) {
        Window window = activity.getWindow();
        window.setSoftInputMode(softInputMode);
        if (fullScreen) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }
}
