package com.belviren.lemobar.rovos.util;

import android.content.Context;
import android.media.MediaPlayer;

import com.belviren.lemobar.tool.app.BaseApplication;

import app.util.Logger;

/**
 * Plays the health test's voice tips. Each tip is the raw sound resource of that name; a tip
 * without a sound file plays nothing. One tip plays at a time: a new one stops the last.
 */
public final class VoicePlayer {

    private static final VoicePlayer INSTANCE = new VoicePlayer();

    private MediaPlayer player;
    private Context context;

    private VoicePlayer() {
    }

    public static VoicePlayer getInstance() {
        return INSTANCE;
    }

    public synchronized void initPlayer() {
        context = BaseApplication.getAppContext();
    }

    public void playStartTip() {
        play("voice_start_test");
    }

    public void playFingerTestTip() {
        play("voice_finger_test");
    }

    public void playTestingTip() {
        play("voice_testing");
    }

    public void playEspTestingTip() {
        play("voice_esp_testing");
    }

    public void playTestingFailTip() {
        play("voice_testing_fail");
    }

    public void playTestSuccessTip() {
        play("voice_test_success");
    }

    public void playTestTimeoutTip() {
        play("voice_test_timeout");
    }

    /**
     * 停止当前播放
     */
    public synchronized void stopPlayback() {
        if (player != null) {
            try {
                player.stop();
            } catch (IllegalStateException e) {
                Logger.error("stopPlayback " + e.getMessage());
            }
            player.release();
            player = null;
        }
    }

    public synchronized void release() {
        stopPlayback();
        context = null;
    }

    private synchronized void play(String name) {
        stopPlayback();
        if (context == null) {
            return;
        }
        int resId = context.getResources().getIdentifier(name, "raw", context.getPackageName());
        if (resId == 0) {
            return;
        }
        player = MediaPlayer.create(context, resId);
        if (player != null) {
            player.setOnCompletionListener(mp -> stopPlayback());
            player.start();
        }
    }
}
