/*
 * Runs a remote control screen for a massage chair: it reads a DeviceBean from the fragment
 * arguments, sends chair commands through CommandSender, and redraws itself from MassageBean
 * status messages pushed by SocketManager. Button clicks go to sendDeviceCommand or
 * sendSilentCommand, and the success callback updates the matching button at once. Each status
 * message is posted to the main thread into applyMassageStatus, which rewrites the shared static
 * flags in DeviceModels and then refreshes the countdown, the mode label, the zero-gravity choice
 * and the body-position animation. The time and mode pickers are inflated on demand into
 * CommonDialog, and onClick identifies their views by comparing them with fields. currentMode
 * picks which of the two mode menus and label sets is used.
 */
package com.belviren.lemobar.irestbohe.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.ui.binding.PlayerControlsBinding;

import app.util.Logger;
import app.util.ThreadHelper;

import com.belviren.commonlib.base.BaseFragment;
import com.belviren.commonlib.bean.DeviceBean;
import com.belviren.commonlib.bean.MassageBean;
import com.belviren.commonlib.business.CommonDialog;
import com.belviren.commonlib.business.LogReporter;
import com.belviren.commonlib.task.SimpleTask;
import com.belviren.commonlib.task.TaskRunner;
import com.belviren.commonlib.ui.dialog.ActionDialog;
import com.belviren.commonlib.ui.dialog.LoadingDialog;
import com.belviren.commonlib.util.CommandSender;
import com.belviren.commonlib.util.CountDownTimer2;
import com.belviren.commonlib.util.DeviceModels;
import com.belviren.lemobar.R;
import com.belviren.lemobar.rovos.business.SocketManager;
import com.belviren.lemobar.rovos.util.ActivityLauncher;
import com.belviren.lemobar.tool.util.DateUtils;
import com.hwangjr.rxbus.RxBus;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class TwoTypeDeviceFragment extends BaseFragment<PlayerControlsBinding> implements View.OnClickListener {

    /**
     * Saved in onAttach and used for the loading dialog, for view inflation, for CommonDialog and
     * for every CommandSender call.
     */
    private Context context;
    /**
     * Built in onPostExecute only when deviceBean is present; handed to sendCommandWithDialog for
     * each command, and dismissed in onDestroy if it exists.
     */
    private LoadingDialog loadingDialog;
    /**
     * Deserialized from the "device_bean" argument on a background thread. Every command and log
     * call reads its device id, so the click handlers depend on it being set.
     */
    private DeviceBean deviceBean;
    /**
     * Local display timer, or null when no countdown runs. cancelCountdown pauses it and drops it;
     * startCountdown always replaces it with a new one.
     */
    private CountDownTimer2 countdownTimer;
    /**
     * Last body position drawn by updateMassagePosition. The value 0 matches none of the drawn
     * positions, so after a reset the next position 1, 2 or 3 is always redrawn.
     */
    private int lastPosition;
    /**
     * Device type code from DeviceModels.getDeviceTypeCode. The value 5 selects the irest menu and
     * labels, 6 selects the bohe ones, and any other value makes applyModeSelection do nothing.
     */
    private int currentMode = 0;
    /**
     * Mode picked in the open mode dialog, sent as param2 of command (2, 11, modeIndex) when OK is
     * pressed. It is set by icon clicks and is also overwritten with the synced auto mode whenever
     * a status message is applied.
     */
    private int modeIndex;
    /*0无自动模式 1快 2舒适 3放松 4全身 5肩颈 6背部 7拖 8运动模式*/
    private int autoModeValue;
    /**
     * Time option picked in the time dialog: 0 means none, and 1 to 6 mean 10 to 60 minutes. It is
     * reset to 0 each time the dialog opens, so OK without a pick does nothing.
     */
    private int selectedTimeIndex;
    /**
     * Two looping alpha animations from createBlinkAnimations, shared by the indicator and the
     * region highlights. updateMassagePosition needs them to exist before a position arrives.
     */
    private Animation blinkOutAnimation;
    private Animation blinkInAnimation;

    /**
     * Its selected state shows that the chair is paused. It is set from sync messages and from the
     * pause and resume command results.
     */
    private AppCompatImageView powerButton;
    private AppCompatTextView countdownText;
    private AppCompatTextView modeText;
    private AppCompatImageView massageTypeIcon;
    private AppCompatImageView modeIcon;
    private AppCompatImageView massageIndicator;
    private AppCompatImageView timeButton;
    private AppCompatImageView shoulderAnimView;
    private AppCompatImageView waistAnimView;
    private AppCompatImageView hipAnimView;

    private AppCompatImageView startStopButton;
    private AppCompatTextView settingsButton;

    /*选择时间*/
    private AppCompatTextView tenMinuteText;
    /**
     * The time dialog views are reassigned each time createTimeMenu inflates a new dialog. Until
     * then they are null, and the identity checks in onClick simply never match them.
     */
    private AppCompatTextView twentyMinuteText;
    private AppCompatTextView thirtyMinuteText;
    private AppCompatTextView fortyMinuteText;
    private AppCompatTextView fiftyMinuteText;
    private AppCompatTextView sixtyMinuteText;
    private AppCompatTextView cancelTimeText;
    private AppCompatTextView confirmTimeText;

    /*模式*/
    private AppCompatImageView ceoModeIcon;
    /**
     * Assigned by createBoheModeMenu each time the bohe dialog is built; their values 1 to 6
     * follow getSelectedModeView case 2.
     */
    private AppCompatImageView queenModeIcon;
    private AppCompatImageView oldModeIcon;
    private AppCompatImageView releaseModeIcon;
    private AppCompatImageView sleepModeIcon;
    private AppCompatImageView vitalityModeIcon;
    private AppCompatImageView modeBackground;

    /*模式*/
    private AppCompatImageView fastModeIcon;
    /**
     * Assigned by createIrestModeMenu each time the irest dialog is built; their values 1 to 8
     * follow getSelectedModeView case 1.
     */
    private AppCompatImageView comfortableModeIcon;
    private AppCompatImageView relaxedModeIcon;
    private AppCompatImageView wholeBodyModeIcon;
    private AppCompatImageView shoulderModeIcon;
    private AppCompatImageView backModeIcon;
    private AppCompatImageView towModeIcon;
    private AppCompatImageView sportModeIcon;

    /**
     * Three zero-gravity presets. At most one is selected through updateElectricSelection, either
     * from electric status 2 to 4 or from a successful (2, 15, 2..4) command.
     */
    private AppCompatTextView zeroGravityOneText;
    private AppCompatTextView zeroGravityTwoText;
    private AppCompatTextView zeroGravityThreeText;

    /**
     * Roller and heat toggles. Their selected state is set from sync messages unless the last
     * command code was their own, and from command success.
     */
    private AppCompatTextView rollerButton;
    private AppCompatTextView heatButton;
    private AppCompatTextView modeSubtitle;
    private AppCompatTextView modeHint;
    /**
     * Together with modeBackground, modeSubtitle and modeHint, this forms the manual-mode panel
     * that updateAutoModeVisibility shows or hides as one group.
     */
    private View modeMenuAnchor;

    /*腰背*/
    private AppCompatImageButton backUpButton;
    /**
     * Backrest buttons, sent silently as param1 14 with param2 1 for up and 2 for down.
     */
    private AppCompatImageButton backDownButton;

    /*大小腿*/
    private AppCompatImageButton legUpButton;
    /**
     * Leg buttons, sent as param1 13. applyModeSelection disables both when currentMode is 6.
     */
    private AppCompatImageButton legDownButton;

    /*常用变量*/
    private boolean rollerOn;

    /**
     * Keeps the host context, because onViewCreated builds its dialogs later inside a task
     * callback.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) loadingDialog.dismiss();
        // Resetting to 0 makes the next instance's first position draw even if it equals the last
        // one.
        lastPosition = 0;
        cancelCountdown();
        // Clearing the single SocketManager callback stops handleSyncData from being called after
        // destroy.
        SocketManager.getInstance().setMassageCallBack(null);
        try {
            // Any exception from unregister is caught and printed, so onDestroy still completes.
            RxBus.get().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TaskRunner.execute("TwoTypeDeviceFragment_onViewCreated", new SimpleTask<Object, Integer, Integer>() {
            @Override
            public Integer doInBackground(Object... objects) {
                // Only the argument read happens in the background. All view work waits for
                // onPostExecute.
                Bundle bundle = TwoTypeDeviceFragment.this.getArguments();
                if (bundle != null) {
                    deviceBean = (DeviceBean) bundle.getSerializable("device_bean");
                }
                return super.doInBackground(objects);
            }

            @Override
            public void onPostExecute(Integer integer) {
                // Without a device nothing else is initialised, and loadingDialog stays null.
                if (deviceBean == null) return;
                loadingDialog = new LoadingDialog.LoadingDialogBuilder(context)
                        .setMessage("")
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .build();
                String deviceName = deviceBean.getDeviceType();
                binding.label3.setText(deviceName);
                // Must be set before any status is applied, because applyModeSelection branches on
                // it.
                currentMode = DeviceModels.getDeviceTypeCode(deviceBean);


                // These binding views are copied into role-named fields. onClick and the update
                // methods compare and modify them through those fields.
                powerButton = binding.icon6;
                countdownText = binding.label14;
                modeText = binding.label13;
                modeIcon = binding.icon5;
                massageTypeIcon = binding.icon3;
                massageIndicator = binding.icon4;
                timeButton = binding.icon1;

                shoulderAnimView = binding.icon8;
                waistAnimView = binding.icon9;
                hipAnimView = binding.icon7;

                startStopButton = binding.icon2;
                settingsButton = binding.label10;
                zeroGravityOneText = binding.label7;
                zeroGravityTwoText = binding.label9;
                zeroGravityThreeText = binding.label8;
                rollerButton = binding.label5;
                heatButton = binding.label4;

                backUpButton = binding.secondButton;
                backDownButton = binding.firstButton;
                legUpButton = binding.fourthButton;
                legDownButton = binding.thirdButton;

                modeMenuAnchor = binding.divider;
                modeBackground = binding.icon10;
                modeSubtitle = binding.label12;
                modeHint = binding.label2;

                // Every control routes to this fragment's single onClick, which tells them apart
                // by view identity.
                backUpButton.setOnClickListener(TwoTypeDeviceFragment.this);
                legUpButton.setOnClickListener(TwoTypeDeviceFragment.this);
                backDownButton.setOnClickListener(TwoTypeDeviceFragment.this);
                legDownButton.setOnClickListener(TwoTypeDeviceFragment.this);
                heatButton.setOnClickListener(TwoTypeDeviceFragment.this);
                rollerButton.setOnClickListener(TwoTypeDeviceFragment.this);
                zeroGravityOneText.setOnClickListener(TwoTypeDeviceFragment.this);
                zeroGravityTwoText.setOnClickListener(TwoTypeDeviceFragment.this);
                zeroGravityThreeText.setOnClickListener(TwoTypeDeviceFragment.this);
                powerButton.setOnClickListener(TwoTypeDeviceFragment.this);
                timeButton.setOnClickListener(TwoTypeDeviceFragment.this);
                modeText.setOnClickListener(TwoTypeDeviceFragment.this);
                modeIcon.setOnClickListener(TwoTypeDeviceFragment.this);
                startStopButton.setOnClickListener(TwoTypeDeviceFragment.this);
                settingsButton.setOnClickListener(TwoTypeDeviceFragment.this);
                // Starts with the mode icon, countdown and mode text hidden until a status message
                // arrives and calls updateModeLabel(2).
                updateModeLabel(1);
                // Created before the cached status is replayed, because that status may reach
                // updateMassagePosition.
                createBlinkAnimations();
                // Replays the last status held in DeviceModels, but only while the chair is marked
                // connected, so a reopened screen shows the running state at once.
                if (DeviceModels.currentMessage != null) {
                    Logger.info("是否开机=" + DeviceModels.isConnected);
                    if (DeviceModels.isConnected) {
                        postMassageUpdate(DeviceModels.currentMessage);
                    }
                }
                // Registered last, so live status messages follow the replayed one.
                registerRxCallback();
            }
        });

    }


    @Override
    public PlayerControlsBinding createBinding(View view) {
        return PlayerControlsBinding.bind(view);
    }

    @Override
    public void onClick(View v) {
        if (v == powerButton) {
            //点击暂停或继续
            if (!DeviceModels.isRemoteMode) {
                sendDeviceCommand(2, 0, 2);
            } else {
                sendDeviceCommand(2, 0, 3);
            }
        } else if (v == timeButton) {
            //点击时间
            selectedTimeIndex = 0;
            // The content view comes from createTimeMenu. A null callback means only that layout's
            // own cancel and confirm views, which route back to onClick, close the dialog.
            CommonDialog.getInstance().show(context,
                    true,
                    false,
                    false,
                    0,
                    17,
                    0.0,
                    "",
                    "",
                    "",
                    "",
                    createTimeMenu(),
                    null);
            // The width is set after show, on the dialog that show just opened.
            CommonDialog.getInstance().setWidth(getResources().getDimensionPixelSize(R.dimen.common_size_290dp));
        } else if (v == tenMinuteText) {
            //十分钟
            selectedTimeIndex = 1;
            // Only highlights the pick; nothing is sent until confirm.
            updateTimeSelection(v);
        } else if (v == twentyMinuteText) {
            //二十分钟
            selectedTimeIndex = 2;
            updateTimeSelection(v);
        } else if (v == thirtyMinuteText) {
            //三十分钟
            selectedTimeIndex = 3;
            updateTimeSelection(v);
        } else if (v == fortyMinuteText) {
            //四十分钟
            selectedTimeIndex = 4;
            updateTimeSelection(v);
        } else if (v == fiftyMinuteText) {
            //五十分钟
            selectedTimeIndex = 5;
            updateTimeSelection(v);
        } else if (v == sixtyMinuteText) {
            //六十分钟
            selectedTimeIndex = 6;
            updateTimeSelection(v);
        } else if (v == cancelTimeText) {
            //取消时间
            CommonDialog.getInstance().dismissDialog();
        } else if (v == confirmTimeText) {
            //确定
            if (selectedTimeIndex > 0) {
                // Closes the dialog only when a time was picked; with selectedTimeIndex 0 the
                // dialog stays open.
                CommonDialog.getInstance().dismissDialog();
                //发送时间指令 算秒
                int minute = selectedTimeIndex * 10;
                // Example: index 3 gives 30 minutes, and 60 × 30 = 1800 seconds.
                LogReporter.getInstance().sendLog(deviceBean.getDeviceId(), "按摩时间" + minute);
                int second = 60 * minute;
                // With isShelf true this only sends (2, 1, 1800). The on-screen countdown starts
                // from the next status message that reports a remaining time.
                startCountdown(second, true);
            }
        } else if (v == modeIcon || v == modeText) {
            //点击模式
            openModeMenu();
        } else if (v == startStopButton) {
            //开始停止
            if (DeviceModels.isConnected) {
                // Connected sends (2, 0, 0), which the success callback treats as power off;
                // otherwise it sends (2, 0, 1) to power on and marks the chair connected on
                // success.
                sendDeviceCommand(2, 0, 0);
            } else {
                sendDeviceCommand(2, 0, 1);
            }
        } else if (v == fastModeIcon) {
            //快
            modeIndex = 1;
            // The irest icon clicks set modeIndex to 1 through 8 and highlight that icon. The mode
            // command is sent only by the dialog's OK button.
            updateAutoModeIconSelection(v);
        } else if (v == comfortableModeIcon) {
            //舒适
            modeIndex = 2;
            updateAutoModeIconSelection(v);
        } else if (v == relaxedModeIcon) {
            //放松
            modeIndex = 3;
            updateAutoModeIconSelection(v);
        } else if (v == wholeBodyModeIcon) {
            //全身
            modeIndex = 4;
            updateAutoModeIconSelection(v);
        } else if (v == shoulderModeIcon) {
            //肩颈
            modeIndex = 5;
            updateAutoModeIconSelection(v);
        } else if (v == backModeIcon) {
            //背部
            modeIndex = 6;
            updateAutoModeIconSelection(v);
        } else if (v == towModeIcon) {
            //拖
            modeIndex = 7;
            updateAutoModeIconSelection(v);
        } else if (v == sportModeIcon) {
            //运动
            modeIndex = 8;
            updateAutoModeIconSelection(v);
        } else if (v == ceoModeIcon) {
            //CEO
            modeIndex = 1;
            // The bohe icon clicks set modeIndex to 1 through 6, the same numbering that
            // getSelectedModeView case 2 uses to restore the highlight.
            updateModeIconSelection(v);
        } else if (v == queenModeIcon) {
            //皇后
            modeIndex = 2;
            updateModeIconSelection(v);
        } else if (v == oldModeIcon) {
            //老人
            modeIndex = 3;
            updateModeIconSelection(v);
        } else if (v == releaseModeIcon) {
            //释放
            modeIndex = 4;
            updateModeIconSelection(v);
        } else if (v == sleepModeIcon) {
            //睡眠
            modeIndex = 5;
            updateModeIconSelection(v);
        } else if (v == vitalityModeIcon) {
            //活力恢复
            modeIndex = 6;
            updateModeIconSelection(v);
        } else if (v == settingsButton) {
            //设置
            ActivityLauncher.openHealthTest(context, deviceBean);
        } else if (v == zeroGravityOneText) {
            //零重力一
            LogReporter.getInstance().sendLog(deviceBean.getDeviceId(), "零重力一");
            // Zero-gravity presets use param1 15 with param2 2, 3 or 4, the same values that
            // electric status reports in sync messages, so command success and sync select the
            // same view.
            sendDeviceCommand(2, 15, 2);
        } else if (v == zeroGravityTwoText) {
            //零重力二
            LogReporter.getInstance().sendLog(deviceBean.getDeviceId(), "零重力二");
            sendDeviceCommand(2, 15, 3);
        } else if (v == zeroGravityThreeText) {
            //零重力三
            LogReporter.getInstance().sendLog(deviceBean.getDeviceId(), "零重力三");
            sendDeviceCommand(2, 15, 4);
        } else if (v == rollerButton) {
            //脚底滚轮开关
            if (rollerOn) {
                LogReporter.getInstance().sendLog(deviceBean.getDeviceId(), "脚底滚轮关");
                // The direction comes from rollerOn, which tracks sync roller speed > 0 and the
                // last roller command result. 0 turns the roller off and 2 turns it on.
                sendDeviceCommand(2, 4, 0);
            } else {
                sendDeviceCommand(2, 4, 2);
                LogReporter.getInstance().sendLog(deviceBean.getDeviceId(), "脚底滚轮开");
            }
        } else if (v == heatButton) {
            //加热开关
            if (DeviceModels.isDebugMode) {
                LogReporter.getInstance().sendLog(deviceBean.getDeviceId(), "加热关");
                // The heat state is held in DeviceModels.isDebugMode, which applyMassageStatus
                // sets from heart status == 1 and the heat command result updates. 0 turns heat
                // off and 1 turns it on.
                sendDeviceCommand(2, 7, 0);
            } else {
                sendDeviceCommand(2, 7, 1);
                LogReporter.getInstance().sendLog(deviceBean.getDeviceId(), "加热开");
            }
        } else if (v == backUpButton) {
            //腰部上升
            Logger.info("点击腰背上升");
            LogReporter.getInstance().sendLog(deviceBean.getDeviceId(), "靠背升");
            // Backrest and leg moves go through sendSilentCommand, so they show no loading dialog
            // and change no UI on success.
            sendLegOrBackCommand(14, 1);
        } else if (v == backDownButton) {
            //腰部下降
            Logger.info("点击腰背下降");
            LogReporter.getInstance().sendLog(deviceBean.getDeviceId(), "靠背降");
            sendLegOrBackCommand(14, 2);
        } else if (v == legUpButton) {
            //腿部上升
            Logger.info("点击腿部上升");
            LogReporter.getInstance().sendLog(deviceBean.getDeviceId(), "小腿升");
            sendLegOrBackCommand(13, 1);
        } else if (v == legDownButton) {
            //腿部下降
            Logger.info("点击腿部下降");
            LogReporter.getInstance().sendLog(deviceBean.getDeviceId(), "小腿降");
            sendLegOrBackCommand(13, 2);
        }
    }

    /*注册回调*/
    private void registerRxCallback() {
        // Replaces whatever massage callback SocketManager held, so only the most recently
        // registered screen receives status messages.
        SocketManager.getInstance().setMassageCallBack((message) -> {
            Logger.info("TwoTypeDeviceFragment 接收到同步数据\n" + message);
            handleSyncData(message);
        });
    }

    /*刷新UI*/
    private void postMassageUpdate(MassageBean message) {
        // Posting to the main thread is needed because applyMassageStatus changes views and the
        // socket callback may run on another thread.
        ThreadHelper.postToMain(() -> applyMassageStatus(message));
    }

    /*同步数据*/
    private void handleSyncData(MassageBean message) {
        // All live status messages pass through here to the same main-thread update used for the
        // cached replay.
        postMassageUpdate(message);
    }

    /*同步数据*/
    private void applyMassageStatus(MassageBean message) {
        // The whole update sits in a try block, so a malformed message or a view that is not yet
        // assigned is logged without breaking the main thread.
        try {
            Logger.info("CMD_TYPE=" + DeviceModels.lastCommandCode);
            // Writes to static DeviceModels state that other screens read, so the flags below
            // outlive this fragment.
            DeviceModels.currentMessage = message;
            // Any nonzero device status counts as connected; the else branch below can clear it
            // again when no time remains.
            DeviceModels.isConnected = message.getDeviceStatus() != 0;
            DeviceModels.retryCount = message.getShoulderHeight();
            DeviceModels.isDebugMode = message.getHeartStatus() == 1;
            DeviceModels.isSoundEnabled = message.getLightStatus() == 1;
            DeviceModels.isUpgrading = message.getExperienceStatus() == 1;
            DeviceModels.isOffline = message.getOtherStatus() == 1;
            // Other status 1 means offline, and 2 or 3 set the syncing flag; these two conditions
            // never hold at once.
            DeviceModels.isSyncing = message.getOtherStatus() == 2 || message.getOtherStatus() == 3;
            DeviceModels.isNotifyEnabled = message.getBlueToothStatus() != 0;
            // Any positive roller speed counts as on, and the roller click handler reads this.
            rollerOn = message.getRollerSpeed() > 0;
            // Paused or offline: stop the local timer and show the reported time as frozen instead
            // of counting down.
            if (message.getPauseStatus() == 1 || DeviceModels.isOffline) {
                powerButton.setSelected(true);
                cancelCountdown();
                if (!DeviceModels.isRemoteMode) {
                    // The time is drawn only while isRemoteMode is still false, which means on the
                    // first paused message. Example: time 125 is formatted from 125000 ms, and
                    // later paused messages leave the text alone because the line below sets
                    // isRemoteMode.
                    countdownText.setText(DateUtils.formatMinuteSecond(message.getTime() * 1000L));
                }
                if (DeviceModels.isOffline) {
                    // Offline also stops every blink and forces the display to zero.
                    clearAnimations();
                    countdownText.setText(DateUtils.formatMinuteSecond(0));
                }
                deviceBean.setPause(true);
                DeviceModels.isRemoteMode = true;
            } else {
                powerButton.setSelected(false);
                // Running with time left: restart the local countdown from the reported seconds.
                // Example: time 90 stores 90300 ms as the count time and counts down 90 seconds.
                if (message.getTime() > 0 && DeviceModels.isConnected) {
                    Logger.info("time=" + message.getTime());
                    deviceBean.setCountTime(message.getTime() * 1000L + 300);
                    startCountdown(message.getTime(), false);
                } else {
                    // No time left while running is treated as stopped: the cached message is
                    // dropped, so the next screen does not replay it, and lastPosition is reset so
                    // the next session redraws.
                    DeviceModels.isConnected = false;
                    DeviceModels.currentMessage = null;
                    countdownText.setText(DateUtils.formatMinuteSecond(0));
                    cancelCountdown();
                    clearAnimations();
                    lastPosition = 0;
                }
                DeviceModels.isRemoteMode = false;
            }
            // Handle type 2 updates the mode label from message.getAutoMode without opening any
            // dialog.
            applyModeSelection(message, 2);

            // When DeviceModels.lastCommandCode equals the param1 of a command this screen sends
            // (4 for roller, 7 for heat, 13 to 15 for legs, back and zero gravity), the matching
            // control keeps the state its command callback set instead of the synced one.
            if (DeviceModels.lastCommandCode != 4) {
                rollerButton.setSelected(rollerOn);
            }
            if (DeviceModels.lastCommandCode != 7) {
                heatButton.setSelected(DeviceModels.isDebugMode);
            }

            if (DeviceModels.lastCommandCode != 13 &&
                    DeviceModels.lastCommandCode != 14 &&
                    DeviceModels.lastCommandCode != 15) {
                int electric = message.getElectricStatus();
                // Status 1 clears all three presets, 2 to 4 select one, and any other value leaves
                // the current selection unchanged.
                switch (electric) {
                    case 1:
                        updateElectricSelection(null);
                        break;
                    case 2:
                        updateElectricSelection(zeroGravityOneText);
                        break;
                    case 3:
                        updateElectricSelection(zeroGravityTwoText);
                        break;
                    case 4:
                        updateElectricSelection(zeroGravityThreeText);
                        break;
                }
            }

            // Runs last, after isConnected and isOffline have been updated for this message.
            updateMassagePosition(message.getMovementPosition());
        } catch (Exception e) {
            Logger.error("error=" + e);
        }
    }

    /*更新按摩位置*/
    private void updateMassagePosition(int position) {
        // Nothing is drawn while the chair is stopped or offline; the existing blinks keep their
        // current state.
        if (!DeviceModels.isConnected || DeviceModels.isOffline) {
            return;
        }
        Logger.info("lastPosition=" + lastPosition + ",position=" + position);
        // Identical consecutive positions are skipped, so the blink does not restart on every
        // status message.
        if (lastPosition == position) {
            return;
        }
        lastPosition = position;
        // The indicator fades out whenever the position changes to a new value.
        massageIndicator.setAnimation(blinkOutAnimation);
        // Position 3 is the shoulder, 2 the waist and 1 the hip. Each shows one highlight with the
        // blink and hides the other two. Any other value changes only the indicator.
        if (position == 3) {
            shoulderAnimView.setVisibility(View.VISIBLE);
            shoulderAnimView.setAnimation(blinkInAnimation);

            massageTypeIcon.setBackgroundResource(R.drawable.icon_massage_chair_shoulder);
            waistAnimView.setVisibility(View.GONE);
            waistAnimView.clearAnimation();

            hipAnimView.setVisibility(View.GONE);
            hipAnimView.clearAnimation();
        } else if (position == 2) {
            shoulderAnimView.setVisibility(View.GONE);
            shoulderAnimView.clearAnimation();

            massageTypeIcon.setBackgroundResource(R.drawable.icon_massage_chair_waist);
            waistAnimView.setVisibility(View.VISIBLE);
            waistAnimView.setAnimation(blinkInAnimation);
            hipAnimView.setVisibility(View.GONE);
            hipAnimView.clearAnimation();
        } else if (position == 1) {
            shoulderAnimView.setVisibility(View.GONE);
            shoulderAnimView.clearAnimation();

            massageTypeIcon.setBackgroundResource(R.drawable.icon_massage_chair_hip);
            waistAnimView.setVisibility(View.GONE);
            waistAnimView.clearAnimation();

            hipAnimView.setVisibility(View.VISIBLE);
            hipAnimView.setAnimation(blinkInAnimation);
        }
    }

    /*停止倒计时*/
    private void cancelCountdown() {
        // Pausing and nulling the timer means no further ticks write to deviceBean, and a later
        // startCountdown starts from a clean state.
        if (countdownTimer != null) {
            countdownTimer.pause();
            countdownTimer = null;
        }
    }

    /*开始倒计时*/
    private void startCountdown(final int second, boolean isShelf) {
        // When isShelf is true, the seconds are sent to the chair as (2, 1, second) and no local
        // timer starts. When it is false, the display timer is restarted from the reported
        // seconds.
        if (isShelf) {
            sendDeviceCommand(2, 1, second);
        } else {
            cancelCountdown();
            // Counts down second × 1000 ms in 1000 ms steps; 90 seconds gives 90 ticks before
            // onFinish.
            countdownTimer = new CountDownTimer2(second * 1000L, 1000L) {
                @Override
                public void onFinish() {
                    // On finish, the stored count time and the display are both set to zero.
                    deviceBean.setCountTime(0);
                    countdownText.setText(DateUtils.formatMinuteSecond(0));
                }

                @Override
                public void onTick(final long millisUntilFinished) {
                    // Ticks are posted to the main thread before they touch the text view.
                    ThreadHelper.postToMain(() -> updateCountdownDisplay(millisUntilFinished));
                }

                private void updateCountdownDisplay(long millisUntilFinished) {
                    deviceBean.setCountTime(millisUntilFinished);
                    countdownText.setText(DateUtils.formatMinuteSecond(millisUntilFinished));
                }
            };
            countdownTimer.start();
        }
    }

    /*发送设备指令*/
    private void sendDeviceCommand(final int cType, final int param1, final int param2) {
        // Sends through the dialog variant with the shared loadingDialog. On success, the callback
        // maps the (cType, param1, param2) result back to UI state; on failure nothing changes.
        CommandSender.getInstance().sendCommandWithDialog(context,
                deviceBean.getDeviceId(),
                cType,
                param1,
                param2,
                0,
                0,
                loadingDialog,
                new CommandSender.CommandCallback() {
                    @Override
                    public void onSuccess(int cType, int param1, int param2, int param3, int param4) {
                        Logger.info("TwoTypeDeviceFragment cType=" + cType + ",param1=" + param1 + ",param2=" + param2 + ",param3=" + param3 + ",param4=" + param4);
                        // Each branch matches one command this screen sends. Results not listed
                        // here, such as the time (2, 1, n) and mode (2, 11, n) commands, only log.
                        if (cType == 2 && param1 == 0 && param2 == 1) {
                            Logger.info("TwoTypeDeviceFragment 开机成功");
                            DeviceModels.isConnected = true;
                        } else if (cType == 2 && param1 == 0 && param2 == 2) {
                            Logger.info("TwoTypeDeviceFragment 暂停");
                            DeviceModels.isRemoteMode = true;
                            // After a pause succeeds, the local timer is cancelled one second
                            // later on the main thread instead of immediately.
                            ThreadHelper.postToMainDelayed(this::cancelCountdownLater, 1000L);
                            powerButton.setSelected(true);
                            deviceBean.setPause(true);
                        } else if (cType == 2 && param1 == 0 && param2 == 3) {
                            Logger.info("TwoTypeDeviceFragment 取消暂停");
                            DeviceModels.isRemoteMode = false;
                            powerButton.setSelected(false);
                        } else if (cType == 2 && param1 == 15 && param2 == 2) {
                            updateElectricSelection(zeroGravityOneText);
                        } else if (cType == 2 && param1 == 15 && param2 == 3) {
                            updateElectricSelection(zeroGravityTwoText);
                        } else if (cType == 2 && param1 == 15 && param2 == 4) {
                            updateElectricSelection(zeroGravityThreeText);
                        } else if (cType == 2 && param1 == 4 && param2 == 2) {
                            rollerButton.setSelected(true);
                            rollerOn = true;
                        } else if (cType == 2 && param1 == 4 && param2 == 0) {
                            rollerButton.setSelected(false);
                            rollerOn = false;
                        } else if (cType == 2 && param1 == 7 && param2 == 0) {
                            heatButton.setSelected(false);
                            DeviceModels.isDebugMode = false;
                        } else if (cType == 2 && param1 == 7 && param2 == 1) {
                            heatButton.setSelected(true);
                            DeviceModels.isDebugMode = true;
                        } else if (cType == 2 && param1 == 0 && param2 == 0) {
                            Logger.info("关机");
                            // Power off marks the chair disconnected and stops the local timer.
                            // The display is cleared by the next status message.
                            DeviceModels.isConnected = false;
                            cancelCountdown();
                        }
                    }

                    @Override
                    public void onFailure(int error, int cType, int param1, int param2, int param3, int param4) {

                    }

                    private void cancelCountdownLater() {
                        cancelCountdown();
                    }
                });

    }

    /*更新时间选择*/
    private void updateTimeSelection(View view) {
        // Selects exactly the view passed in by identity; passing null deselects every option.
        tenMinuteText.setSelected(view == tenMinuteText);
        twentyMinuteText.setSelected(view == twentyMinuteText);
        thirtyMinuteText.setSelected(view == thirtyMinuteText);
        fortyMinuteText.setSelected(view == fortyMinuteText);
        fiftyMinuteText.setSelected(view == fiftyMinuteText);
        sixtyMinuteText.setSelected(view == sixtyMinuteText);
    }

    /*更新零重力选择*/
    private void updateElectricSelection(View view) {
        // Passing null, as electric status 1 does, deselects all three presets.
        zeroGravityOneText.setSelected(view == zeroGravityOneText);
        zeroGravityTwoText.setSelected(view == zeroGravityTwoText);
        zeroGravityThreeText.setSelected(view == zeroGravityThreeText);
    }

    /*更新自动按摩选择*/
    private void updateAutoModeIconSelection(View view) {
        // Same single-selection rule for the eight irest icons. If the view is null, no icon is
        // highlighted.
        fastModeIcon.setSelected(view == fastModeIcon);
        comfortableModeIcon.setSelected(view == comfortableModeIcon);
        relaxedModeIcon.setSelected(view == relaxedModeIcon);
        wholeBodyModeIcon.setSelected(view == wholeBodyModeIcon);
        shoulderModeIcon.setSelected(view == shoulderModeIcon);
        backModeIcon.setSelected(view == backModeIcon);
        towModeIcon.setSelected(view == towModeIcon);
        sportModeIcon.setSelected(view == sportModeIcon);
    }

    /*更新模式选择*/
    private void updateModeIconSelection(View view) {
        // Same single-selection rule for the six bohe icons.
        ceoModeIcon.setSelected(view == ceoModeIcon);
        queenModeIcon.setSelected(view == queenModeIcon);
        releaseModeIcon.setSelected(view == releaseModeIcon);
        oldModeIcon.setSelected(view == oldModeIcon);
        sleepModeIcon.setSelected(view == sleepModeIcon);
        vitalityModeIcon.setSelected(view == vitalityModeIcon);
    }

    /*发送靠背和腿部指令*/
    private void sendLegOrBackCommand(int param1, int param2) {
        // Backrest and leg moves always use cType 2 and go out without the loading dialog.
        sendSilentCommand(2, param1, param2, 0);
    }

    private void sendSilentCommand(int cType, int param1, int param2, int oldPause) {
        // Uses the plain sendCommand variant; success is only logged and failure is ignored, so
        // these buttons give no visual feedback.
        CommandSender.getInstance().sendCommand(context,
                deviceBean.getDeviceId(),
                cType,
                param1,
                param2,
                0,
                0,
                new CommandSender.CommandCallback() {
                    @Override
                    public void onSuccess(int cType, int param1, int param2, int param3, int param4) {
                        Logger.info("TwoTypeDeviceFragment cType=" + cType + ",param1=" + param1 + ",param2=" + param2 + ",param3=" + param3 + ",param4=" + param4);
                    }

                    @Override
                    public void onFailure(int error, int cType, int param1, int param2, int param3, int param4) {

                    }
                });
    }

    /*获取当前选中的模式视图*/
    private View getSelectedModeView(int selectType) {
        // Maps the last synced autoModeValue to the icon of the menu being built: type 1 uses the
        // irest icons and type 2 the bohe icons. A mode of 0 or an unmapped value yields null, so
        // no icon is highlighted.
        switch (selectType) {
            case 1:
                switch (autoModeValue) {
                    case 1:
                        return fastModeIcon;
                    case 2:
                        return comfortableModeIcon;
                    case 3:
                        return relaxedModeIcon;
                    case 4:
                        return wholeBodyModeIcon;
                    case 5:
                        return shoulderModeIcon;
                    case 6:
                        return backModeIcon;
                    case 7:
                        return towModeIcon;
                    case 8:
                        return sportModeIcon;
                }
            case 2:
                switch (autoModeValue) {
                    case 1:
                        return ceoModeIcon;
                    case 2:
                        return queenModeIcon;
                    case 3:
                        return oldModeIcon;
                    case 4:
                        return releaseModeIcon;
                    case 5:
                        return sleepModeIcon;
                    case 6:
                        return vitalityModeIcon;
                }
        }
        return null;
    }

    /*创建伯赫按摩模式菜单*/
    private View createBoheModeMenu() {
        // Inflates a new menu and rebinds the six icon fields each time the dialog opens, so
        // onClick matches only the views of the dialog currently shown.
        View massageMenu = View.inflate(context, R.layout.massage_bohe_mode_menu, null);
        ceoModeIcon = massageMenu.findViewById(R.id.iv_mode_ceo);
        queenModeIcon = massageMenu.findViewById(R.id.iv_mode_queen);
        oldModeIcon = massageMenu.findViewById(R.id.iv_mode_old);
        releaseModeIcon = massageMenu.findViewById(R.id.iv_mode_release);
        sleepModeIcon = massageMenu.findViewById(R.id.iv_mode_sleep);
        vitalityModeIcon = massageMenu.findViewById(R.id.iv_mode_vitality_recovery);
        sleepModeIcon.setOnClickListener(this);
        oldModeIcon.setOnClickListener(this);
        ceoModeIcon.setOnClickListener(this);
        queenModeIcon.setOnClickListener(this);
        releaseModeIcon.setOnClickListener(this);
        vitalityModeIcon.setOnClickListener(this);
        // Pre-highlights the mode the chair last reported.
        updateModeIconSelection(getSelectedModeView(2));
        return massageMenu;
    }

    /*创建irest按摩模式菜单*/
    private View createIrestModeMenu() {
        // Like the bohe menu, but with the eight irest icons, rebound on every open.
        View massageMenu = View.inflate(context, R.layout.massage_irest_mode_menu, null);
        fastModeIcon = massageMenu.findViewById(R.id.iv_mode_fast);
        comfortableModeIcon = massageMenu.findViewById(R.id.iv_mode_comfortable);
        relaxedModeIcon = massageMenu.findViewById(R.id.iv_mode_relaxed);
        wholeBodyModeIcon = massageMenu.findViewById(R.id.iv_mode_whole_body);
        shoulderModeIcon = massageMenu.findViewById(R.id.iv_mode_shoulder);
        backModeIcon = massageMenu.findViewById(R.id.iv_mode_back);
        towModeIcon = massageMenu.findViewById(R.id.iv_mode_tow);
        sportModeIcon = massageMenu.findViewById(R.id.iv_mode_sport);
        fastModeIcon.setOnClickListener(this);
        comfortableModeIcon.setOnClickListener(this);
        relaxedModeIcon.setOnClickListener(this);
        wholeBodyModeIcon.setOnClickListener(this);
        shoulderModeIcon.setOnClickListener(this);
        backModeIcon.setOnClickListener(this);
        towModeIcon.setOnClickListener(this);
        sportModeIcon.setOnClickListener(this);
        // Pre-highlights the irest mode from the last status message.
        updateAutoModeIconSelection(getSelectedModeView(1));
        return massageMenu;
    }

    /*创建时间菜单*/
    private View createTimeMenu() {
        // Inflates a new time menu on each open. No option is pre-selected, which matches
        // selectedTimeIndex being reset to 0.
        View timeMenu = View.inflate(context, R.layout.massage_time_menu, null);
        tenMinuteText = timeMenu.findViewById(R.id.tv_time_ten_minute);
        twentyMinuteText = timeMenu.findViewById(R.id.tv_time_twenty_minute);
        thirtyMinuteText = timeMenu.findViewById(R.id.tv_time_thirty_minute);
        fortyMinuteText = timeMenu.findViewById(R.id.tv_time_forty_minute);
        fiftyMinuteText = timeMenu.findViewById(R.id.tv_time_fifty_minute);
        sixtyMinuteText = timeMenu.findViewById(R.id.tv_time_sixty_minute);
        cancelTimeText = timeMenu.findViewById(R.id.tv_time_menu_cancel_btn);
        confirmTimeText = timeMenu.findViewById(R.id.tv_time_menu_confirm_btn);
        tenMinuteText.setOnClickListener(this);
        twentyMinuteText.setOnClickListener(this);
        thirtyMinuteText.setOnClickListener(this);
        fortyMinuteText.setOnClickListener(this);
        fiftyMinuteText.setOnClickListener(this);
        sixtyMinuteText.setOnClickListener(this);
        cancelTimeText.setOnClickListener(this);
        confirmTimeText.setOnClickListener(this);
        return timeMenu;
    }

    /*开关标签显示模式*/
    private void updateModeLabel(int modeLabelValue) {
        // The value 1 hides the mode icon and countdown and clears the label. Any other value
        // shows them with the bordered background but leaves the text for the caller to set.
        if (modeLabelValue == 1) {
            modeIcon.setVisibility(View.GONE);
            modeText.setText("");
            countdownText.setVisibility(View.GONE);
            modeText.setBackgroundResource(R.color.transparent);
        } else {
            modeIcon.setVisibility(View.VISIBLE);
            countdownText.setVisibility(View.VISIBLE);
            modeText.setBackgroundResource(R.drawable.gray_stroke_1_radis_15_bg);
        }
    }

    /*选择模式*/
    private void openModeMenu() {
        // Handle type 1 only opens the menu that matches currentMode; no message is needed.
        applyModeSelection(null, 1);
    }

    /*显示模式对话框*/
    private void showModeDialog(View modeView, int width) {
        // Shows the mode view with cancel and OK buttons. OK sends the chosen mode and logs its
        // name, and cancel does nothing more.
        CommonDialog.getInstance().show(context,
                true,
                false,
                false,
                2,
                17,
                0.0,
                getString(R.string.cancel),
                getString(R.string.BtnOK),
                "",
                "",
                modeView,
                new CommonDialog.DialogCallback() {
                    @Override
                    public void onPositive(ActionDialog dialog) {
                        /*模式 模式分为irest 伯赫界面*/
                        Logger.info("modePosition=" + modeIndex);
                        // A modeIndex of 0 keeps the dialog open and sends nothing.
                        if (modeIndex > 0) {
                            CommonDialog.getInstance().dismissDialog();
                            // The mode number goes out as param2 of command (2, 11).
                            sendDeviceCommand(2, 11, modeIndex);
                            String modeName = "";
                            // The logged name follows the same per-device numbering as
                            // applyModeSelection, and only a non-empty name is logged.
                            if (currentMode == 5) {
                                switch (modeIndex) {
                                    case 0:
                                        modeName = getString(R.string.mode_manual);
                                        break;
                                    case 1:
                                        modeName = getString(R.string.massage_type_fast);
                                        break;
                                    case 2:
                                        modeName = getString(R.string.massage_type_comfortable);
                                        break;
                                    case 3:
                                        modeName = getString(R.string.massage_type_relaxed);
                                        break;
                                    case 4:
                                        modeName = getString(R.string.massage_type_whole_body);
                                        break;
                                    case 5:
                                        modeName = getString(R.string.massage_type_shoulder_mode);
                                        break;
                                    case 6:
                                        modeName = getString(R.string.massage_type_back);
                                        break;
                                    case 7:
                                        modeName = getString(R.string.massage_type_tow);
                                        break;
                                    case 8:
                                        modeName = getString(R.string.massage_type_sport_mode);
                                        break;
                                }
                            } else {
                                switch (modeIndex) {
                                    case 0:
                                        modeName = getString(R.string.mode_manual);
                                        break;
                                    case 1:
                                        modeName = getString(R.string.massage_type_ceo);
                                        break;
                                    case 2:
                                        modeName = getString(R.string.massage_type_queen);
                                        break;
                                    case 3:
                                        modeName = getString(R.string.massage_type_old);
                                        break;
                                    case 4:
                                        modeName = getString(R.string.massage_type_release);
                                        break;
                                    case 5:
                                        modeName = getString(R.string.massage_type_sleep);
                                        break;
                                    case 6:
                                        modeName = getString(R.string.massage_type_vitality_recovery);
                                        break;
                                }
                            }
                            if (!TextUtils.isEmpty(modeName)) {
                                LogReporter.getInstance().sendLog(deviceBean.getDeviceId(), modeName);
                            }
                        }
                    }

                    @Override
                    public void onNegative(ActionDialog dialog) {

                    }
                });
        // The width is applied after show, matching the time dialog.
        CommonDialog.getInstance().setWidth(width);
    }

    /**
     * Handle type 1 opens the picker; type 2 redraws the label from a status message and syncs
     * autoModeValue and modeIndex from it. With a device code other than 5 or 6, nothing happens.
     */
    private void applyModeSelection(MassageBean message, int handleType) {
        if (currentMode == 5) {
            //irest
            if (handleType == 1) {
                // The irest menu is built fresh and shown 345dp wide.
                showModeDialog(createIrestModeMenu(), getResources().getDimensionPixelSize(R.dimen.common_size_345dp));
            } else if (handleType == 2 && message != null) {
                // Stored both as the highlight source for the next menu and as the value OK would
                // send.
                autoModeValue = message.getAutoMode();
                modeIndex = autoModeValue;
                updateAutoModeVisibility(autoModeValue);
                // Shows the mode icon and countdown first; auto mode 0 while stopped or offline
                // hides them again below.
                updateModeLabel(2);
                switch (autoModeValue) {
                    case 0:
                        if (DeviceModels.isConnected && !DeviceModels.isOffline) {
                            modeBackground.setBackgroundResource(R.drawable.icon_manual_irest_bg);
                            modeText.setText(R.string.mode_manual);
                        } else {
                            updateModeLabel(1);
                        }
                        break;
                    case 1:
                        modeText.setText(R.string.massage_type_fast);
                        break;
                    case 2:
                        modeText.setText(R.string.massage_type_comfortable);
                        break;
                    case 3:
                        modeText.setText(R.string.massage_type_relaxed);
                        break;
                    case 4:
                        modeText.setText(R.string.massage_type_whole_body);
                        break;
                    case 5:
                        modeText.setText(R.string.massage_type_shoulder_mode);
                        break;
                    case 6:
                        modeText.setText(R.string.massage_type_back);
                        break;
                    case 7:
                        modeText.setText(R.string.massage_type_tow);
                        break;
                    case 8:
                        modeText.setText(R.string.massage_type_sport_mode);
                        break;
                    default:
                        break;
                }
            }
        } else if (currentMode == 6) {
            //伯赫
            legUpButton.setEnabled(false);
            // The bohe branch disables both leg buttons every time it runs, whether opening the
            // picker or applying a status message.
            legDownButton.setEnabled(false);
            if (handleType == 1) {
                showModeDialog(createBoheModeMenu(), getResources().getDimensionPixelSize(R.dimen.common_size_345dp));
            } else if (handleType == 2 && message != null) {
                autoModeValue = message.getAutoMode();
                modeIndex = autoModeValue;
                updateAutoModeVisibility(autoModeValue);
                updateModeLabel(2);
                switch (autoModeValue) {
                    case 0:
                        if (DeviceModels.isConnected && !DeviceModels.isOffline) {
                            modeBackground.setBackgroundResource(R.drawable.icon_manual_bohe_bg);
                            modeText.setText(R.string.mode_manual);
                        } else {
                            updateModeLabel(1);
                        }
                        break;
                    case 1:
                        modeText.setText(R.string.massage_type_ceo);
                        break;
                    case 2:
                        modeText.setText(R.string.massage_type_queen);
                        break;
                    case 3:
                        modeText.setText(R.string.massage_type_old);
                        break;
                    case 4:
                        modeText.setText(R.string.massage_type_release);
                        break;
                    case 5:
                        modeText.setText(R.string.massage_type_sleep);
                        break;
                    case 6:
                        modeText.setText(R.string.massage_type_vitality_recovery);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private void updateAutoModeVisibility(int message) {
        // The manual-mode panel is shown only when the auto mode is 0 and the chair is both
        // connected and online.
        int visibility;
        if (message == 0) {
            visibility = View.VISIBLE;
        } else {
            visibility = View.GONE;
        }
        // Stopped or offline overrides the mode check; auto mode 0 while stopped still hides the
        // panel.
        if (DeviceModels.isOffline || !DeviceModels.isConnected) {
            visibility = View.GONE;
        }
        modeMenuAnchor.setVisibility(visibility);
        modeBackground.setVisibility(visibility);
        modeSubtitle.setVisibility(visibility);
        modeHint.setVisibility(visibility);
    }

    private void createBlinkAnimations() {
        // Each animation runs 1500 ms one way, repeats forever and reverses, giving a full blink
        // cycle of 3000 ms.
        blinkOutAnimation = new AlphaAnimation(1.0F, 0.1F);
        blinkOutAnimation.setDuration(1500L);
        blinkOutAnimation.setInterpolator(new LinearInterpolator());
        blinkOutAnimation.setRepeatCount(Animation.INFINITE);
        blinkOutAnimation.setRepeatMode(Animation.REVERSE);
        blinkInAnimation = new AlphaAnimation(0.1F, 1.0F);
        blinkInAnimation.setDuration(1500L);
        blinkInAnimation.setInterpolator(new LinearInterpolator());
        blinkInAnimation.setRepeatCount(Animation.INFINITE);
        blinkInAnimation.setRepeatMode(Animation.REVERSE);
    }

    private void clearAnimations() {
        // Stops the blinks on all three region highlights and the indicator. Visibility is left as
        // it is.
        Logger.info("clearAnimation");
        hipAnimView.clearAnimation();
        waistAnimView.clearAnimation();
        shoulderAnimView.clearAnimation();
        massageIndicator.clearAnimation();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_two_type_device;
    }
}
