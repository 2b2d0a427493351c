package com.belviren.commonlib.util;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * 可暂停的倒计时器。
 * 时间基于 SystemClock.elapsedRealtime()（系统启动后经过的时间）。
 */
public abstract class CountDownTimer2 {
    private final long millisInFuture;
    private final long countDownInterval;
    private long stopTimeInFuture;
    private long pausedMillis = 0;
    /**
     * boolean representing if the timer was cancelled
     */
    private boolean cancelled = false;
    /**
     * boolean representing if the timer was paused
     */
    private boolean paused = false;
    /**
     * boolean representing if the timer is running
     */
    private boolean running = false;
    private static final int MSG_TICK = 1;
    private static final int MSG_PAUSE = 2;

    /**
     * 创建一个倒计时器
     *
     * @param millisInFuture    倒计时的总毫秒数。
     * @param countDownInterval onTick 回调的间隔毫秒数。
     */
    public CountDownTimer2(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    /**
     * Cancel the countdown.
     */
    public synchronized final void cancel() {
        cancelled = true;
        paused = false;
        setRunning(false);
        handler.removeMessages(MSG_TICK);
        handler.removeMessages(MSG_PAUSE);
        pausedMillis = 0;
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    /**
     * Start the countdown.
     */
    public synchronized final CountDownTimer2 start() {
        cancelled = false;
        paused = false;

        if (millisInFuture <= 0) {
            onFinish();
            return this;
        }

        setRunning(true);
        stopTimeInFuture = SystemClock.elapsedRealtime() + millisInFuture - pausedMillis;

        handler.sendMessage(handler.obtainMessage(MSG_TICK));
        return this;
    }

    /**
     * Pause the countdown
     */
    public synchronized final void pause() {
        paused = true;
        cancelled = false;
        setRunning(false);
        handler.removeMessages(MSG_TICK);
        handler.sendMessage(handler.obtainMessage(MSG_PAUSE));
    }

    /**
     * 每次超过 interval 的毫秒数后，就会实际调用该回调函数一次。
     *
     * @param millisUntilFinished 表示 还剩余多少毫秒计时。剩余时间少于时间间隔后，就不会再被回调。
     */
    public abstract void onTick(long millisUntilFinished);

    /**
     * 表示 如果倒计时已经结束了，则会被回调。
     */
    public abstract void onFinish();

    private final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {

            synchronized (CountDownTimer2.this) {
                final long millisLeft = stopTimeInFuture - SystemClock.elapsedRealtime();

                if (msg.what == MSG_PAUSE) {
                    // 记录已经过去的时间，再次 start() 时从这里继续
                    pausedMillis = millisInFuture - millisLeft;
                } else {
                    if (cancelled || paused) {
                        return; // 暂停 或者 停止
                    }

                    if (millisLeft <= 0) {
                        pausedMillis = 0;
                        onFinish();
                        setRunning(false);

                    } else if (millisLeft < countDownInterval) { // 时间已经快到了。
                        sendMessageDelayed(obtainMessage(MSG_TICK), millisLeft);

                    } else {
                        final long lastTickStart = SystemClock.elapsedRealtime();
                        onTick(millisLeft);
                        // Take into account user's onTick taking time to execute
                        long delay = lastTickStart + countDownInterval - SystemClock.elapsedRealtime();
                        // delay 表示 每次的时间矫正。
                        // Special case: user's onTick took more than interval to complete, skip to next interval
                        while (delay < 0) delay += countDownInterval; // 该矫正不能为负的。

                        sendMessageDelayed(obtainMessage(MSG_TICK), delay); // 发送 延迟消息
                    }
                }
            }
        }
    };
}
