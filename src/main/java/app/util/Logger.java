package app.util;

import android.util.Log;

public class Logger {
    private static final String TAG = "lemobar";

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    /** Logged at info level, for lines worth keeping. */
    public static void writeInfo(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
