package com.belviren.commonlib.task;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util.Logger;

/** Runs {@link SimpleTask}s under a tag; a later task under the same tag replaces the earlier one in cancel(tag). */
public class TaskRunner {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "TaskRunner");
        t.setDaemon(true);
        return t;
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, SimpleTask<?, ?, ?>> TASKS = new ConcurrentHashMap<>();
    private static final Object LOCK = new Object();
    private static int running;
    private static boolean ranSinceIdle;

    /** onPreExecute runs now when called on the main thread, else it is posted there. */
    @SafeVarargs
    public static <P, R> void execute(String tag, SimpleTask<P, ?, R> task, P... params) {
        TASKS.put(tag, task);
        Runnable start = () -> {
            if (task.cancelled) {
                return;
            }
            task.onPreExecute();
            synchronized (LOCK) {
                running++;
                ranSinceIdle = true;
            }
            EXECUTOR.execute(() -> {
                try {
                    R result = task.doInBackground(params);
                    MAIN.post(() -> {
                        TASKS.remove(tag, task);
                        if (!task.cancelled) {
                            task.onPostExecute(result);
                        }
                    });
                } catch (RuntimeException e) {
                    Logger.error("TaskRunner " + tag + ": " + e);
                    MAIN.post(() -> {
                        throw e;
                    });
                } finally {
                    synchronized (LOCK) {
                        running--;
                        LOCK.notifyAll();
                    }
                }
            });
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            MAIN.post(start);
        }
    }

    /** The task under this tag gets no onPreExecute or onPostExecute any more; a running doInBackground finishes. */
    public static void cancel(String tag) {
        SimpleTask<?, ?, ?> task = TASKS.remove(tag);
        if (task != null) {
            task.cancelled = true;
        }
    }

    /**
     * For tests: waits until no doInBackground is running. Returns whether any started since the
     * last call, so a caller can idle the main looper and call again until it returns false.
     */
    public static boolean awaitIdle() throws InterruptedException {
        synchronized (LOCK) {
            while (running > 0) {
                LOCK.wait();
            }
            boolean ran = ranSinceIdle;
            ranSinceIdle = false;
            return ran;
        }
    }
}
