/*
 * Reads and changes the volume of one Android audio stream through AudioManager, music by default.
 * The setters for stream type, flags and step return this so calls can chain, and every later call
 * acts on the last stream chosen. The percent methods convert between a 0–100 share and the
 * stream's own index range from getMaxVolume, and each returns the percent read back after
 * setting.
 */
package com.belviren.lemobar.rovos.util;

import android.content.Context;
import android.media.AudioManager;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

//system 回铃， alarm 闹钟
public class VolumeHelper {
	private final String tag = "AudioMngHelper";
	private final AudioManager audioManager;
	private final boolean enabled = true;
	private int streamType = AudioManager.STREAM_MUSIC;
	private int flags = 0;
	/**
	 * Measured in percentage points, not volume index units.
	 */
	private int step = 2;
	
	public VolumeHelper(Context context) {
		this.audioManager = (AudioManager) context
				.getSystemService(Context.AUDIO_SERVICE);
	}

	public VolumeHelper raiseVolume() {
		audioManager
				.adjustStreamVolume(streamType, AudioManager.ADJUST_RAISE, flags);
		return this;
	}

	public VolumeHelper lowerVolume() {
		audioManager
				.adjustStreamVolume(streamType, AudioManager.ADJUST_LOWER, flags);
		return this;
	}

	/**
	 * Integer division truncates: current 7 of max 15 gives 700 / 15 = 46.
	 */
	public int getVolumePercent() {
		return getCurrentVolume() * 100 / getMaxVolume();
	}

	/**
	 * Rounds up, so any positive percent sets at least index 1. With max 15, 50 gives ceil(7.5) =
	 * 8, and the read-back is 8 * 100 / 15 = 53, not 50. Unlike the step methods it passes 0
	 * instead of the configured flags.
	 */
	public int setVolumePercent(int percent) {
		int volume = (int) Math.ceil(getMaxVolume() * percent * 0.01);
		if(volume <= 0){
			volume = 0;
		}
		if(volume >= 100){
			volume = 100;
		}
		audioManager.setStreamVolume(streamType, volume, 0);
		return getVolumePercent();
	}

	/**
	 * Adds step to the current percent and rounds up: at 46 percent of 15, ceil(15 * 0.48) = 8, so
	 * index 7 becomes 8 and 53 is returned.
	 */
	public int stepUpVolume() {
		int volume = (int) Math
				.ceil(getMaxVolume() * (getVolumePercent() + step) * 0.01);
		if(volume <= 0){
			volume = 0;
		}
		if(volume >= 100){
			volume = 100;
		}
		audioManager.setStreamVolume(streamType, volume, flags);
		return getVolumePercent();
	}

	/**
	 * Rounds down, so the index drops below the current one: at 46 percent of 15, floor(15 * 0.44)
	 * = 6, which returns 40. The lower bound holds it at 0.
	 */
	public int stepDownVolume() {
		int volume = (int) Math.floor(getMaxVolume() * (getVolumePercent() - step) * 0.01);
		if(volume <= 0){
			volume = 0;
		}
		if(volume >= 100){
			volume = 100;
		}
		audioManager.setStreamVolume(streamType, volume, flags);
		return getVolumePercent();
	}

	public int getCurrentVolume() {
		return audioManager.getStreamVolume(streamType);
	}

	public int getMaxVolume() {
		return audioManager.getStreamMaxVolume(streamType);
	}

	@Retention(RetentionPolicy.SOURCE)
	@IntDef({
			AudioManager.FLAG_VIBRATE,
			AudioManager.FLAG_PLAY_SOUND,
			AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE,
			AudioManager.FLAG_SHOW_UI,
			AudioManager.FLAG_ALLOW_RINGER_MODES
	})
	public @interface VolumeFlag{}
	/**
	 * These flags go to raiseVolume, lowerVolume and both step methods; 0 means none.
	 */
	public VolumeHelper setFlags(@VolumeFlag int flags) {
		this.flags = flags;
		return this;
	}

	@Retention(RetentionPolicy.SOURCE)
	@IntDef({AudioManager.STREAM_VOICE_CALL, AudioManager.STREAM_SYSTEM,
			AudioManager.STREAM_RING, AudioManager.STREAM_MUSIC, AudioManager.STREAM_ALARM})
	public @interface StreamType{}
    /**
     * The annotation has source retention, so only lint checks the value and nothing is checked at
     * run time.
     */
    public VolumeHelper setStreamType(@StreamType int streamType) {
		this.streamType = streamType;
		return this;
	}

    //voice_call
    //system
    //ring
    public static final int STREAM_VOICE_CALL = 0x00000000;
    public static final int STREAM_SYSTEM = 0x00000001;
	public static final int STREAM_RING = 0x00000002;
	//music
	public static final int STREAM_MUSIC = 0x00000003;
    //alarm
    public static final int STREAM_ALARM = 0x00000004;
	public static final int STREAM_ALARM_ALT = 0x00000004;

	public VolumeHelper setStep(int step){
		this.step = step;
		return this;
	}
}
