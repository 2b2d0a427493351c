package tracking;

import android.app.Activity;

/**
 * Stand-in for the analytics SDK's page tracking (page shown / page left), which is not rebuilt
 * here: it does nothing.
 */
public class PageTracker {
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
