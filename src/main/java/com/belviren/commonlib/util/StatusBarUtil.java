package com.belviren.commonlib.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/** Status bar look: drawn by the app, content laid out under it, dark or light icons. */
public class StatusBarUtil {
    /** enabled: the app draws the status bar background (so its colour can be set). */
    public static void applyStatusBarMode(Window window, boolean enabled) {
        if (enabled) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        }
    }

    /** translucent: the content reaches under a transparent status bar. */
    public static void setTranslucentStatus(Activity activity, boolean translucent) {
        View decor = activity.getWindow().getDecorView();
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decor.setSystemUiVisibility(translucent ? decor.getSystemUiVisibility() | flags : decor.getSystemUiVisibility() & ~flags);
        if (translucent) {
            activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /** Pads the content below the status bar. */
    public static void fitStatusBar(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null) {
            content.setFitsSystemWindows(true);
        }
    }

    /** Sets dark (dark true) or light status bar icons; false when this Android cannot. */
    public static boolean hasStatusBarFlag(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
