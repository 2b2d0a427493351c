package app.util;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread. */
public class ThreadHelper {
    private static Handler mainHandler;

    public static void initHandlers() {
        mainHandler = new Handler(Looper.getMainLooper());
    }

    private static Handler main() {
        if (mainHandler == null) {
            initHandlers();
        }
        return mainHandler;
    }

    public static void postToMain(Runnable runnable) {
        main().post(runnable);
    }

    public static void postToMainDelayed(Runnable runnable, long delayMillis) {
        main().postDelayed(runnable, delayMillis);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        postToMainDelayed(runnable, delayMillis);
    }

    /** Runs now when already on the main thread, else posts it there. */
    public static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            postToMain(runnable);
        }
    }
}
