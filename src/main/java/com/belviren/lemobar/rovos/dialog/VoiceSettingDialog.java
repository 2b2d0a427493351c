/*
 * Offers a panel for device volume and several device switches. The volume buttons step the level
 * through VolumeHelper and show the returned value on the seek bar. Three switches send a command
 * to the device and only change the shared static flags in DeviceModels when a matching reply
 * arrives, with a loading panel shown meanwhile. The record switch flips its flag locally and
 * saves it for the device. Button and icon rows are shown or hidden from the device's
 * capabilities.
 */
package com.belviren.lemobar.rovos.dialog;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import app.ui.binding.SeekbarPanelBinding;

import app.util.Logger;

import com.belviren.commonlib.base.BaseDialog;
import com.belviren.commonlib.bean.DeviceBean;
import com.belviren.commonlib.util.CommandSender;
import com.belviren.commonlib.util.DeviceModels;
import com.belviren.commonlib.util.SystemSettings;
import com.belviren.lemobar.rovos.util.VoicePlayer;
import com.belviren.lemobar.rovos.util.VolumeHelper;
import com.belviren.reslib.ui.CustomSeekbar;
import com.wang.avi.AVLoadingIndicatorView;

public final class VoiceSettingDialog extends BaseDialog<SeekbarPanelBinding> implements View.OnClickListener {
    private final DeviceBean device;
    private final VolumeHelper volumeHelper;
    private final CustomSeekbar volumeSeekBar;
    private final AppCompatImageView speakerSwitch;
    private final AppCompatImageView recordSwitch;
    private final AppCompatButton muteSwitch;
    private final AppCompatButton lockSwitch;
    private final LinearLayout loadingContainer;
    private final AVLoadingIndicatorView loadingIndicator;
    private final AppCompatButton voiceUpButton;
    private final AppCompatButton voiceDownButton;

    public VoiceSettingDialog(Context ctx, int resId,
                              VolumeHelper audioMngHelper, DeviceBean mDeviceInfo) {
        super(ctx, resId);
        this.volumeHelper = audioMngHelper;
        final SeekbarPanelBinding binding = this.binding;
        this.volumeSeekBar = binding.seekBar;
        this.speakerSwitch = binding.firstIcon;
        this.recordSwitch = binding.secondIcon;
        this.muteSwitch = binding.firstButton;
        this.lockSwitch = binding.secondButton;
        this.loadingContainer = binding.secondPanel;
        this.loadingIndicator = binding.loadingIndicator;
        this.voiceUpButton = binding.fourthButton;
        this.voiceDownButton = binding.thirdButton;
        LinearLayout buttonRow = binding.buttonRow;
        LinearLayout iconRow = binding.iconRow;
        ImageView thirdIcon = binding.thirdIcon;
        device = mDeviceInfo;
        // The seek bar starts at the helper's current volume percent.
        volumeSeekBar.setProgress(audioMngHelper.getVolumePercent());
        // 配置UI显示
        if (!DeviceModels.canUseModeOne(mDeviceInfo)) {
            buttonRow.setVisibility(View.GONE);
        } else {
            buttonRow.setVisibility(View.VISIBLE);
        }
        if (DeviceModels.canUseModeTwo(mDeviceInfo)) {
            iconRow.setVisibility(View.VISIBLE);
        } else {
            iconRow.setVisibility(View.GONE);
        }
        // 初始化开关状态
        speakerSwitch.setSelected(DeviceModels.isDebugMode);
        recordSwitch.setSelected(DeviceModels.isVibrationEnabled);
        lockSwitch.setSelected(DeviceModels.isSoundEnabled);
        muteSwitch.setSelected(DeviceModels.isNotifyEnabled);
        // 绑定点击事件
        thirdIcon.setOnClickListener((view) -> onCloseClick());
        speakerSwitch.setOnClickListener(this);
        recordSwitch.setOnClickListener(this);
        muteSwitch.setOnClickListener(this);
        lockSwitch.setOnClickListener(this);
        voiceDownButton.setOnClickListener(this);
        voiceUpButton.setOnClickListener(this);
    }

    @Override
    public SeekbarPanelBinding createBinding() {
        return SeekbarPanelBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onClick(View v) {
        if (v == speakerSwitch) {
            toggleSpeaker();
        } else if (v == recordSwitch) {
            toggleRecord();
        } else if (v == muteSwitch) {
            toggleMute();
        } else if (v == lockSwitch) {
            toggleLock();
        } else if (v == voiceUpButton) {
            int volume = volumeHelper.stepUpVolume();
            volumeSeekBar.setProgress(volume);
            Logger.info("add voice=" + volume);
        } else if (v == voiceDownButton) {
            int volume = volumeHelper.stepDownVolume();
            volumeSeekBar.setProgress(volume);
            Logger.info("sub voice=" + volume);
        }
    }

    /**
     * Every command goes to the device id with the fixed values 2, 0 and 0, and the loading panel
     * stays visible until one of the two callbacks hides it. For example, tapping the lock switch
     * while isSoundEnabled is true sends 17 with 0, and a reply of cType 2, param1 17 and param2 0
     * clears the flag and deselects lockSwitch.
     */
    private void sendCommand(int cType, int cmdValue) {
        showLoading();
        CommandSender.getInstance().sendCommand(getContext(), device.getDeviceId(), 2, cType, cmdValue, 0, 0, new CommandSender.CommandCallback() {
            @Override
            public void onSuccess(int cType, int param1, int param2, int param3, int param4) {
                hideLoading();
                // A matching reply sets the flag from param2, so the switch follows the device
                // state.
                // Replies that match no branch, and failures, leave the flags untouched.
                if (cType == 2 && param1 == 17 && param2 == 1) {
                    DeviceModels.isSoundEnabled = true;
                    lockSwitch.setSelected(DeviceModels.isSoundEnabled);
                } else if (cType == 2 && param1 == 17 && param2 == 0) {
                    DeviceModels.isSoundEnabled = false;
                    lockSwitch.setSelected(DeviceModels.isSoundEnabled);
                } else if (cType == 2 && param1 == 18 && param2 == 1) {
                    DeviceModels.isNotifyEnabled = true;
                    muteSwitch.setSelected(DeviceModels.isNotifyEnabled);
                } else if (cType == 2 && param1 == 18 && param2 == 0) {
                    DeviceModels.isNotifyEnabled = false;
                    muteSwitch.setSelected(DeviceModels.isNotifyEnabled);
                } else if (cType == 2 && param1 == 7 && param2 == 1) {
                    DeviceModels.isDebugMode = true;
                    speakerSwitch.setSelected(DeviceModels.isDebugMode);

                } else if (cType == 2 && param1 == 7 && param2 == 0) {
                    DeviceModels.isDebugMode = false;
                    speakerSwitch.setSelected(DeviceModels.isDebugMode);
                }
            }

            @Override
            public void onFailure(int cmdErrorCode, int cType, int param1, int param2, int param3, int param4) {
                hideLoading();
            }
        });
    }

    private void onCloseClick() {
        dismiss();
    }

    /**
     * Sends the opposite of the current flag, but the flag changes only when the reply arrives, so
     * two taps before a reply send the same value twice.
     */
    private void toggleMute() {
        if (DeviceModels.isNotifyEnabled) {
            sendCommand(18, 0);
        } else {
            sendCommand(18, 1);
        }
    }

    /**
     * Same pattern for command 7, which drives isDebugMode and the speaker switch.
     */
    private void toggleSpeaker() {
        if (DeviceModels.isDebugMode) {
            sendCommand(7, 0);
        } else {
            sendCommand(7, 1);
        }
    }

    /**
     * Same pattern for command 17, which drives isSoundEnabled and the lock switch.
     */
    private void toggleLock() {
        if (DeviceModels.isSoundEnabled) {
            sendCommand(17, 0);
        } else {
            sendCommand(17, 1);
        }
    }

    /**
     * Unlike the other switches, this one sends no command. Playback is stopped only when the flag
     * is on before the flip, that is when turning it off. The new value is saved under the device
     * id, and with no device it stays only in the static flag.
     */
    private void toggleRecord() {
        if (DeviceModels.isVibrationEnabled) {
            VoicePlayer.getInstance().stopPlayback();
        }
        DeviceModels.isVibrationEnabled = !DeviceModels.isVibrationEnabled;
        recordSwitch.setSelected(DeviceModels.isVibrationEnabled);
        if (device != null) {
            SystemSettings.putBoolean2(device.getDeviceId(), DeviceModels.isVibrationEnabled);
        }
    }

    /**
     * Shown by sendCommand before each command and hidden by both of its callbacks.
     */
    private void showLoading() {
        loadingIndicator.smoothToShow();
        loadingContainer.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        loadingContainer.setVisibility(View.GONE);
        loadingIndicator.smoothToHide();
    }

    /**
     * Re-syncs the three command-driven switches from the shared flags; the record switch is not
     * re-read.
     */
    public void refreshSwitches() {
        speakerSwitch.setSelected(DeviceModels.isDebugMode);
        lockSwitch.setSelected(DeviceModels.isSoundEnabled);
        muteSwitch.setSelected(DeviceModels.isNotifyEnabled);
    }
}
