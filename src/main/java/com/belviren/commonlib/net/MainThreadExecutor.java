/*
 * Runs each submitted Runnable on the Android main thread by posting it to a Handler on the main
 * looper. It also exposes an RxJava Scheduler built from the executor, so that work observed on it
 * is delivered on the main thread. One instance is created lazily and shared.
 */
package com.belviren.commonlib.net;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public final class MainThreadExecutor implements Executor {
    private static MainThreadExecutor instance;
    private final Handler mainHandler;
    private final Scheduler scheduler;

    private MainThreadExecutor() {
        Handler handler = new Handler(Looper.getMainLooper());
        this.mainHandler = handler;
        // The handler is assigned before the scheduler is built from this executor, so execute
        // already works once the scheduler exists.
        this.scheduler = Schedulers.from(this);
    }

    public static synchronized Scheduler getScheduler() {
        Scheduler scheduler;
        synchronized (MainThreadExecutor.class) {
            // The instance is created on the first call only, under the class lock; later calls
            // return the same scheduler.
            if (instance == null) {
                instance = new MainThreadExecutor();
            }
            scheduler = instance.scheduler;
        }
        return scheduler;
    }

    @Override
    public void execute(@NonNull Runnable command) {
        // post queues the command on the main thread's message queue, so it runs later even when
        // execute is called from the main thread itself.
        this.mainHandler.post(command);
    }
}
