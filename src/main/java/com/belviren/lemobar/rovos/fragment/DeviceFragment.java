/*
 * Runs a massage device control screen: it turns taps and long presses into numbered commands sent
 * through CommandSender, and mirrors what the device reports back onto labels, option highlights,
 * a countdown and two child fragments. Taps reach onClick or onTouch, which call sendCommand
 * (passing the LoadingDialog) or sendMoveCommand (showing the loading overlay of the open popup);
 * each success callback updates the views and index fields for the branch whose reported codes
 * match. Sync messages from SocketManager pass through postDeviceStatus into applyDeviceState,
 * which rewrites the same index fields and the static DeviceModels flags, skipping a block while
 * DeviceModels.lastCommandCode names its command. The index fields decide what a popup highlights
 * when it is rebuilt, and the DeviceModels flags steer togglePower, togglePause and selectMode.
 * Listeners are attached only after onPostExecute has a non-null deviceBean and has bound the
 * views, so handlers run only once both are set.
 */
package com.belviren.lemobar.rovos.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.ui.binding.ContentPanelBinding;
import app.util.Logger;
import app.util.ThreadHelper;

import com.belviren.commonlib.base.BaseFragment;
import com.belviren.commonlib.bean.DeviceBean;
import com.belviren.commonlib.bean.MassageBean;
import com.belviren.commonlib.business.CommonDialog;
import com.belviren.commonlib.task.SimpleTask;
import com.belviren.commonlib.task.TaskRunner;
import com.belviren.commonlib.ui.dialog.ActionDialog;
import com.belviren.commonlib.ui.dialog.LoadingDialog;
import com.belviren.commonlib.util.CommandSender;
import com.belviren.commonlib.util.CountDownTimer2;
import com.belviren.commonlib.util.DeviceModels;
import com.belviren.commonlib.util.ToastUtils;
import com.belviren.lemobar.R;
import com.belviren.lemobar.rovos.adapter.IntelligentMessageAdapter;
import com.belviren.lemobar.rovos.adapter.ManualMessageAdapter;
import com.belviren.lemobar.rovos.business.SocketManager;
import com.belviren.lemobar.rovos.dialog.VoiceSettingDialog;
import com.belviren.lemobar.rovos.util.ActivityLauncher;
import com.belviren.lemobar.rovos.util.VolumeHelper;
import com.belviren.lemobar.tool.util.DateUtils;
import com.hwangjr.rxbus.RxBus;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * One instance serves as the click and touch listener for every view it wires, and onClick and
 * onShoulderTouch tell the sources apart by reference equality against the fields below.
 */
public final class DeviceFragment extends BaseFragment<ContentPanelBinding>
        implements View.OnTouchListener, View.OnClickListener {
    /**
     * Main panel status labels. The back, foot and zero gravity labels are shown in pairs with
     * their icons: a running back or foot motion shows its text and icon and hides
     * footZeroGravityText and footIcon, while a zero gravity preset does the reverse.
     */
    private AppCompatTextView backStatusText, footStatusText, footZeroGravityText, bodyPositionText,
            airbagIntensityText, shoulderPositionText, rollerIntensityText, countdownText;
    private AppCompatImageView backIcon, footStatusIcon, footIcon, pauseIcon, powerButton, deviceInfoButton;
    /**
     * Controls that live inside popups stay null until the matching build*Dialog method inflates
     * them, which is why applyDeviceState null-checks each one before use.
     */
    private AppCompatButton footUpButton, footDownButton, backUpButton, backDownButton,
            airbagStrengthButton, airbagMiddleButton, airbagWeakButton, rollerStrengthButton,
            rollerMiddleButton, rollerWeakButton, rollerCloseButton, shoulderUpButton,
            shoulderDownButton, manualModeButton, intelligentModeButton;
    private RelativeLayout massageTimeButton;
    /**
     * The six massage*Layout fields are set each time showMassageTimeDialog inflates its layout;
     * onClick maps them to 600, 1200, 1800, 2400, 3000 and 3600 seconds.
     */
    private LinearLayout zeroGravityDialogButton, airbagDialogButton, shoulderDialogButton,
            rollerDialogButton, shareButton, modeLayout, massageTenLayout, massageTwentyLayout,
            massageThirtyLayout, massageFortyLayout, massageFiftyLayout, massageSixtyLayout;
    private LinearLayout zeroGravityOneLayout, zeroGravityTwoLayout, zeroGravityThreeLayout,
            airbagOneLayout, airbagTwoLayout, airbagThreeLayout, airbagFourLayout, airbagFiveLayout,
            airbagSixLayout, rollerIntensityLayout, airbagIntensityGroup, loadingLayout;
    /**
     * Both lists are rebuilt by their popup builders and stay null before the first popup. The
     * airbag list has six entries when airbagThreeLayout was found and five otherwise, so an index
     * into it depends on the device type.
     */
    private ArrayList<LinearLayout> zeroGravityLayouts, airbagLayouts;
    private AVLoadingIndicatorView loadingIndicator;
    /**
     * A java.util.Timer runs its tasks on its own background thread, so the shoulder TimerTask and
     * the touch handler share shoulderHeight and shoulderDirection under a lock on this fragment.
     */
    private Timer timer;
    private IntelligentFragment intelligentFragment;
    private ManualFragment manualFragment;
    /**
     * Label text built in the setup task and written to the panel in onPostExecute; backJustText
     * is reused by the back, foot and zero gravity branches as a scratch string.
     */
    private String backJustText = "", bodyPositionLabel = "", airbagIntensityLabel = "",
            rollerIntensityLabel = "", shoulderPositionLabel = "";
    /**
     * zeroGravityIndex is -1 for none or 0 to 2 into zeroGravityLayouts; bodyPositionIndex indexes
     * airbagLayouts; airbagIntensityIndex is 0 strong, 1 middle, 2 weak or -1 none;
     * rollerIntensityIndex is 0 strong to 3 close. shoulderDirection is 0 idle, 1 up, 2 down.
     */
    private int zeroGravityIndex = 1, bodyPositionIndex = 0, airbagIntensityIndex = 1, rollerIntensityIndex = 1,
            shoulderHeight = 0, shoulderDirection = 0, shelfCount = 0, deviceType;
    private CountDownTimer2 countDownTimer;
    private TimerTask shoulderTimerTask;
    /**
     * Each flag is true while a leg or back motion started by its button is running, so the next
     * tap on that button sends the stop variant instead of starting again.
     */
    private boolean backDownFlag = false, footUpFlag = false, footDownFlag = false, backUpFlag = false;
    private Context context;
    private AppCompatActivity activity;
    private DeviceBean deviceBean;
    private LoadingDialog progressDialog;
    /**
     * Created on each deviceInfoButton tap; applyDeviceState refreshes its switches when it is
     * non-null so they follow the flags of the latest sync.
     */
    private VoiceSettingDialog massageDialog;
    private VolumeHelper massageHelper;
    private ActionDialog massageTimeDialog;
    private FrameLayout modeContainer;

    /**
     * Tab modes. getModeValue and getTabButtonId convert between these and the secondary_button /
     * primary_button ids.
     */
    private static final int MODE_INTELLIGENT = 0;
    private static final int MODE_MANUAL = 1;

    /**
     * 模式按钮点击事件
     */
    private void selectMode(int currentMode, boolean isSend) {
        // 如果选择的是智能模式
        if (currentMode == MODE_INTELLIGENT) {
            // Intelligent mode needs both the child fragment and its adapter. With an adapter and
            // isSend set, the tab switch waits for the device to accept command 11; without an
            // adapter the fragment is switched at once and nothing is sent.
            if (intelligentFragment != null) {
                IntelligentMessageAdapter adapter = intelligentFragment.getAdapter();
                if (adapter != null) {
                    int selectedPosition = adapter.getSelectedPosition();
                    if (isSend) {
                        // The param is the adapter position plus one, except that device types 3
                        // and 4 send 7 for position 2. For example, type 1 at position 2 sends 3,
                        // while type 3 at position 2 sends 7; applyDeviceState maps a reported
                        // mode of 7 back to position 2 for those types.
                        CommandSender.getInstance().sendCommandWithDialog(context,
                                deviceBean.getDeviceId(),
                                2,
                                11,
                                (deviceType == 3 || deviceType == 4) && selectedPosition == 2 ? 7 : selectedPosition + 1,
                                0,
                                0,
                                progressDialog,
                                new CommandSender.CommandCallback() {
                                    @Override
                                    public void onSuccess(int i, int i2, int i3, int i4, int i5) {
                                        // selectedPosition was read before the command went out,
                                        // so the log and the tab styling reflect the choice the
                                        // user made even if the adapter changes meanwhile.
                                        Logger.info("自动模式:" + adapter.getBeans().get(selectedPosition).getName());
                                        // Switches the visible child fragment first, then styles
                                        // the tab pair: the intelligent tab gets the left white
                                        // background and the manual tab goes transparent.
                                        switchFragment(currentMode);
                                        modeContainer.setBackgroundResource(R.drawable.manual_mode_background_shape);
                                        intelligentModeButton.setSelected(true);
                                        manualModeButton.setSelected(false);
                                        intelligentModeButton.setBackgroundResource(R.drawable.tab_white_left_background);
                                        manualModeButton.setBackgroundResource(R.color.transparent);
                                    }

                                    @Override
                                    public void onFailure(int cmdErrorCode, int i, int i2, int i3, int i4, int i5) {
                                    }
                                });
                    }
                } else {
                    switchFragment(currentMode);
                }
            }
        }
        // Manual mode is requested only while DeviceModels.isConnected is true and isSend is set.
        // The manual success branch in sendCommand only restyles the tabs; applyDeviceState
        // switches to the manual fragment when a sync reports autoMode 0.
        if (currentMode == MODE_MANUAL && DeviceModels.isConnected) {
            if (isSend) {
                Logger.info("手动模式");
                sendManualCommand();
            }
        }
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroyView() {
        // Teardown stops every source that could touch the views after they are gone: the shoulder
        // stepping task, the countdown, the SocketManager callback path and the Timer thread.
        super.onDestroyView();
        Logger.info("DeviceFragment onDestroyView");
        if (shoulderTimerTask != null) {
            shoulderTimerTask.cancel();
        }
        releaseCountDown();
        SocketManager.getInstance().release();
        // purge drops cancelled tasks from the queue and cancel stops the Timer thread; the Timer
        // is null when onPostExecute never ran because deviceBean was missing.
        if (timer != null) {
            timer.purge();
            timer.cancel();
        }
        // Any exception from unregistering is printed and swallowed so that teardown still
        // completes.
        try {
            RxBus.get().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Logger.info("DeviceFragment onAttach");
        // Stored context is used for every dialog, inflation and command call; activity is set
        // only when the host is an AppCompatActivity, and selectDefaultTab checks it for null.
        this.context = context;
        if ((context instanceof AppCompatActivity)) {
            this.activity = (AppCompatActivity) context;
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setup is split in two steps: the task's doInBackground builds labels, the VolumeHelper
        // and reads deviceBean from the arguments, then onPostExecute binds views and wires state
        // from those results.
        TaskRunner.execute("DeviceFragment_onViewCreated", new SimpleTask<Object, Integer, Integer>() {

            @Override
            public Integer doInBackground(Object... args) {
                RxBus.get().register(DeviceFragment.this);
                backJustText = "无";
                // Initial labels describe the defaults that the index fields start with: all body
                // positions, middle airbag intensity, middle roller intensity and shoulder closed.
                bodyPositionLabel = getString(R.string.airbag_body_position, getString(R.string.body_all));
                airbagIntensityLabel = getString(R.string.airbag_body_intensity, getString(R.string.airbag_intensity_middle));
                rollerIntensityLabel = getString(R.string.roller_foot_intensity, getString(R.string.airbag_intensity_middle));
                shoulderPositionLabel = getString(R.string.close);
                massageHelper = new VolumeHelper(context);
                Bundle arguments = getArguments();
                if (arguments != null) {
                    // deviceBean stays null when the "device_bean" argument is absent, and
                    // onPostExecute then skips all binding, so the screen stays inert.
                    deviceBean = (DeviceBean) arguments.getSerializable("device_bean");
                }
                return super.doInBackground(args);
            }

            @Override
            public void onPostExecute(Integer integer) {
                if (deviceBean != null) {
                    // deviceType must be set before any command or sync handling, since
                    // selectMode, buildAirbagDialog and applyDeviceState branch on it.
                    deviceType = DeviceModels.getDeviceTypeCode(deviceBean);
                    // Views must be bound before the restore step below, because startTimedRun and
                    // applyDeviceState write to countdownText and the other labels.
                    bindViews();
                    MassageBean massageBean = DeviceModels.currentMessage;
                    // Restores a running session from the last cached sync message: a status of 1
                    // resumes the countdown from its time and replays the message onto the views.
                    if (massageBean != null && massageBean.getDeviceStatus() == 1) {
                        startTimedRun(DeviceModels.currentMessage.getTime(), false);
                        postDeviceStatus(DeviceModels.currentMessage);
                    }
                    // The LoadingDialog is passed to every sendCommand call; it is created here,
                    // after the restore step, so restored state does not depend on it.
                    progressDialog = new LoadingDialog.LoadingDialogBuilder(context)
                            .setMessage("")
                            .setCancelable(false)
                            .setCanceledOnTouchOutside(false).build();
                    // The Timer must exist before the shoulder popup can be opened, since
                    // onShoulderTouch schedules on it without a null check.
                    timer = new Timer();
                    // Fragments and tab listeners come before the sync subscription so that a sync
                    // arriving later finds intelligentFragment and manualFragment already created.
                    setupFragments(savedInstanceState);
                    // Start with the back and foot motion pairs hidden, leaving the zero gravity
                    // text, which shows backJustText, as the only leg status visible.
                    backStatusText.setVisibility(View.GONE);
                    backIcon.setVisibility(View.GONE);
                    footStatusIcon.setVisibility(View.GONE);
                    footStatusText.setVisibility(View.GONE);
                    footZeroGravityText.setText(backJustText);
                    bodyPositionText.setText(bodyPositionLabel);
                    airbagIntensityText.setText(airbagIntensityLabel);
                    shoulderPositionText.setText(shoulderPositionLabel);
                    rollerIntensityText.setText(rollerIntensityLabel);
                    // Subscribing last means device syncs only start reaching applyDeviceState
                    // once every view and fragment above is in place.
                    subscribeDeviceSync();
                }
            }
        });
    }

    /**
     * 绑定View
     */
    private void bindViews() {
        // Maps generically named binding views onto role fields; all other methods use the role
        // fields, so a layout change needs only this mapping updated.
        backStatusText = binding.captionText;
        backIcon = binding.iconOne;
        footStatusIcon = binding.iconTwo;
        footStatusText = binding.bodyText;
        footZeroGravityText = binding.footerText;
        bodyPositionText = binding.titleText;
        airbagIntensityText = binding.subtitleText;
        shoulderPositionText = binding.timestampText;
        rollerIntensityText = binding.statusText;
        modeContainer = binding.frameTop;
        modeLayout = binding.rowOneLayout;
        manualModeButton = binding.secondaryButton;
        intelligentModeButton = binding.primaryButton;
        footIcon = binding.iconThree;
        pauseIcon = binding.iconFour;
        countdownText = binding.valueText;
        powerButton = binding.iconSix;
        shareButton = binding.actionLayout;
        deviceInfoButton = binding.iconFive;
        massageTimeButton = binding.toolbarLayout;
        zeroGravityDialogButton = binding.contentLayout;
        airbagDialogButton = binding.headerLayout;
        shoulderDialogButton = binding.rowThreeLayout;
        rollerDialogButton = binding.rowTwoLayout;
        // Main panel listeners only; popup controls are wired in their build*Dialog methods and
        // the two tab buttons in setupFragments.
        powerButton.setOnClickListener(this);
        pauseIcon.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        deviceInfoButton.setOnClickListener(this);
        massageTimeButton.setOnClickListener(this);
        zeroGravityDialogButton.setOnClickListener(this);
        airbagDialogButton.setOnClickListener(this);
        shoulderDialogButton.setOnClickListener(this);
        rollerDialogButton.setOnClickListener(this);
    }

    /**
     * timer倒计时
     */
    private void startTimedRun(final int time, final boolean isShelf) {
        // A shelf run only asks the device for a new duration with command 1; no local countdown
        // starts here, and applyDeviceState restarts it from the time a later sync reports.
        if (isShelf) {
            sendCommand(2, 1, time);
        } else {
            // Releasing first guarantees only one countdown exists. For example, time 1200 gives a
            // CountDownTimer2 of 1,200,000 ms ticking every 1000 ms.
            releaseCountDown();
            countDownTimer = new CountDownTimer2(time * 1000L, 1000L) {
                @Override
                public void onTick(final long millisUntilFinished) {
                    // Each tick is handed to ThreadHelper.postToMain before touching the view, and
                    // the remaining milliseconds are saved in deviceBean so a resume after pause
                    // can restart from them.
                    ThreadHelper.postToMain(() -> upDateTime(millisUntilFinished));
                }

                private void upDateTime(long millisUntilFinished) {
                    deviceBean.setCountTime(millisUntilFinished);
                    countdownText.setText(DateUtils.formatMinuteSecond(millisUntilFinished));
                }

                @Override
                public void onFinish() {
                    // At the end the stored count is zeroed and the label reset, so a later resume
                    // computes 0 seconds.
                    deviceBean.setCountTime(0L);
                    countdownText.setText(DateUtils.formatMinuteSecond(0L));
                }
            };
            countDownTimer.start();
        }
    }

    /**
     * 关闭定时器
     */
    private void releaseCountDown() {
        // Pausing stops the ticks and nulling the field lets the pause branch in sendCommand
        // detect whether its captured timer is still the current one.
        if (countDownTimer != null) {
            countDownTimer.pause();
            countDownTimer = null;
        }
    }

    /**
     * 显示按摩时间的弹窗
     */
    private void showMassageTimeDialog() {
        // A new dialog and new option views are built on every tap; onClick matches the option
        // fields from this latest inflation and dismisses the dialog before sending the chosen
        // duration.
        View inflate = View.inflate(context, R.layout.massage_time_layout, null);
        massageTimeDialog = new ActionDialog.Builder(context).setCancelable(true).setGravityAndScale(Gravity.BOTTOM, 1.0);
        massageTimeDialog.init();
        massageTimeDialog.setTitleVisible(false);
        massageTimeDialog.setTitle(0, "");
        massageTenLayout = inflate.findViewById(R.id.massage_time_ten_layout);
        massageTenLayout.setOnClickListener(this);
        massageTwentyLayout = inflate.findViewById(R.id.massage_time_twenty_layout);
        massageTwentyLayout.setOnClickListener(this);
        massageThirtyLayout = inflate.findViewById(R.id.massage_time_thirty_layout);
        massageThirtyLayout.setOnClickListener(this);
        massageFortyLayout = inflate.findViewById(R.id.massage_time_forty_layout);
        massageFortyLayout.setOnClickListener(this);
        massageFiftyLayout = inflate.findViewById(R.id.massage_time_fifty_layout);
        massageFiftyLayout.setOnClickListener(this);
        massageSixtyLayout = inflate.findViewById(R.id.massage_time_sixty_layout);
        massageSixtyLayout.setOnClickListener(this);
        massageTimeDialog.setCustomView(inflate);
        massageTimeDialog.show();
    }

    /**
     * 启动commandSender命令
     *
     * @param type    系统
     * @param command 命令
     * @param param   参数
     */
    private void sendCommand(final int type, final int command, final int param) {
        // Every call goes through sendCommandWithDialog with the shared LoadingDialog and zeros
        // for the last two params; the callback then branches on the reported type and params.
        CommandSender.getInstance().sendCommandWithDialog(context, deviceBean.getDeviceId(), type, command, param, 0, 0, progressDialog, new CommandSender.CommandCallback() {
            @Override
            public void onSuccess(int cType, int param1, int param2, int param3, int param4) {
                Logger.info("cType=" + cType + ",param1=" + param1 + ",param2=" + param2 + ",param3=" + param3 + ",param4=" + param4);

                // Manual mode accepted: resets the failure counter and styles the manual tab as
                // selected with the right white background.
                if (cType == 2 && param1 == 8 && param2 == 1) {
                    shelfCount = 0;
                    modeContainer.setBackgroundResource(R.drawable.manual_mode_background_shape);
                    manualModeButton.setSelected(true);
                    intelligentModeButton.setSelected(false);
                    manualModeButton.setBackgroundResource(R.drawable.tab_white_right_background);
                    intelligentModeButton.setBackgroundResource(R.color.transparent);
                } else if (cType == 4 && param1 == 0) {
                    DeviceModels.isUpgrading = false;
                } else if (cType == 2 && param1 == 0 && param2 == 3) {
                    Logger.info("取消暂停");
                    startTimedRun((int) (deviceBean.getCountTime() / 1000L), false);
                    DeviceModels.isRemoteMode = false;
                    pauseIcon.setSelected(false);
                    pauseIcon.setEnabled(true);
                } else if (cType == 2 && param1 == 0 && param2 == 2) {
                    Logger.info("暂停");
                    DeviceModels.isRemoteMode = true;
                    pauseIcon.setSelected(true);
                    // The captured timer is released only if it is still current after one second,
                    // so a timer started meanwhile by a sync or a resume is left running.
                    final CountDownTimer2 pausedTimer = countDownTimer;
                    ThreadHelper.postToMainDelayed(() -> {
                        if (countDownTimer == pausedTimer) {
                            releaseCountDown();
                        }
                    }, 1000L);
                    // DeviceModels.isRemoteMode doubles as the paused flag here: togglePause reads
                    // it to choose between pause (2) and resume (3).
                    deviceBean.setPause(true);
                    pauseIcon.setEnabled(true);
                } else if (cType == 2 && param1 == 0 && param2 == 1) {
                    // Power on resets the leg status to the has_not label with the zero gravity
                    // pair visible, marks the device connected and starts a 1200 second countdown.
                    Logger.info("开机");
                    final String count = getString(R.string.has_not);
                    footZeroGravityText.setText(count);
                    footZeroGravityText.setVisibility(View.VISIBLE);
                    footIcon.setVisibility(View.VISIBLE);
                    footStatusIcon.setVisibility(View.GONE);
                    footStatusText.setVisibility(View.GONE);
                    backStatusText.setVisibility(View.GONE);
                    backIcon.setVisibility(View.GONE);
                    DeviceModels.isConnected = true;
                    startTimedRun(1200, false);
                } else if (cType == 2 && param1 == 0 && param2 == 0) {
                    // Power off marks the device disconnected, so the next togglePower sends power
                    // on, and stops the local countdown.
                    Logger.info("关机");
                    DeviceModels.isConnected = false;
                    releaseCountDown();
                }
            }

            @Override
            public void onFailure(int cmdErrorCode, int cType, int param1, int param2, int param3, int param4) {
                // Failed manual-mode requests raise shelfCount to at most 1; the success branch
                // above resets it to 0.
                if (type == 2 && param1 == 8 && param2 == 1) {
                    if (shelfCount < 1) {
                        shelfCount++;
                    }
                } else if (cType == 2 && param1 == 0) {
                    pauseIcon.setEnabled(true);
                }
            }
        });
    }

    /**
     * 发送调整命令
     *
     * @param command 命令
     * @param param   参数
     */
    private void sendDefaultCommand(int command, int param) {
        // Shortcut for type 2 commands that need no local adjustValue tag; it takes the inline
        // overlay path rather than the LoadingDialog.
        sendMoveCommand(2, command, param, 0);
    }

    /**
     * 调整时
     *
     * @param cType       系统
     * @param command     命令
     * @param param       参数
     * @param adjustValue 调整值
     */
    private void sendMoveCommand(int cType, int command, int param, int adjustValue) {
        // Shows the overlay of whichever popup was built last, since each builder reassigns
        // loadingLayout and loadingIndicator; both callbacks hide it again.
        showLoading();
        // adjustValue is not transmitted; it only stays in the closure so onSuccess can tell a
        // stop tap or a shoulder direction apart when the reported codes alone are the same.
        CommandSender.getInstance().sendCommand(context, deviceBean.getDeviceId(), cType, command, param, 0, 0, new CommandSender.CommandCallback() {
            @Override
            public void onFailure(int cmdErrorCode, int cType, int param1, int param2, int param3, int param4) {
                hideLoading();
                // On failure only the matching motion flag is cleared, so a failed start does not
                // leave the button waiting to send a stop.
                if (cType == 2 && param1 == 14 && param2 == 2) {
                    backDownFlag = false;
                } else if (cType == 2 && param1 == 14 && param2 == 1) {
                    backUpFlag = false;
                } else if (cType == 2 && param1 == 13 && param2 == 2) {
                    footDownFlag = false;
                } else if (cType == 2 && param1 == 13 && param2 == 1) {
                    footUpFlag = false;
                }
            }

            @Override
            public void onSuccess(int cType, int param1, int param2, int param3, int param4) {
                hideLoading();
                // Shoulder results are told apart by the local tag: 2 came from the down button
                // and 1 from the up button, and each sets the label accordingly.
                if (cType == 2 && param1 == 16 && adjustValue == 2) {
                    Logger.info("肩位下降");
                    shoulderPositionLabel = getString(R.string.shoulder_position, getString(R.string.turn_down));
                    shoulderPositionText.setText(shoulderPositionLabel);
                } else if (cType == 2 && param1 == 16 && adjustValue == 1) {
                    Logger.info("肩位上升");
                    shoulderPositionLabel = getString(R.string.shoulder_position, getString(R.string.turn_up));
                    shoulderPositionText.setText(shoulderPositionLabel);
                } else if (cType == 2 && param1 == 0) {
                    Logger.info("开机成功");
                    final String count = getString(R.string.has_not);
                    footZeroGravityText.setText(count);
                    footZeroGravityText.setVisibility(View.VISIBLE);
                    footIcon.setVisibility(View.VISIBLE);
                    footStatusIcon.setVisibility(View.GONE);
                    footStatusText.setVisibility(View.GONE);
                    backStatusText.setVisibility(View.GONE);
                    backIcon.setVisibility(View.GONE);
                    DeviceModels.isConnected = true;
                    startTimedRun(1200, false);
                } else if (cType == 4) {
                    DeviceModels.isUpgrading = false;
                    Logger.info("开机前停止检测成功");
                } else if (cType == 2 && param1 == 14 && param2 == 0 && adjustValue == 3) {
                    Logger.info("释放肩高上升");
                    backUpFlag = false;
                } else if (cType == 2 && param1 == 14 && param2 == 0 && adjustValue == 4) {
                    Logger.info("释放肩高下降");
                    backDownFlag = false;
                } else if (cType == 2 && param1 == 14 && param2 == 2) {
                    backDownFlag = true;
                    zeroGravityIndex = -1;
                    highlightLayout(zeroGravityLayouts, null);
                    backJustText = getString(R.string.back_just, getString(R.string.drop_down));
                    backStatusText.setText(backJustText);
                    backStatusText.setVisibility(View.VISIBLE);
                    backIcon.setVisibility(View.VISIBLE);
                    footIcon.setVisibility(View.GONE);
                    footZeroGravityText.setVisibility(View.GONE);
                    Logger.info("按下背降");
                } else if (cType == 2 && param1 == 14 && param2 == 1) {
                    zeroGravityIndex = -1;
                    backUpFlag = true;
                    highlightLayout(zeroGravityLayouts, null);
                    backJustText = getString(R.string.back_just, getString(R.string.raise_up));
                    backStatusText.setText(backJustText);
                    backStatusText.setVisibility(View.VISIBLE);
                    backIcon.setVisibility(View.VISIBLE);
                    footIcon.setVisibility(View.GONE);
                    footZeroGravityText.setVisibility(View.GONE);
                    Logger.info("按下背升");
                } else if (cType == 2 && param1 == 13 && adjustValue == 5) {
                    Logger.info("释放脚降");
                    footDownFlag = false;
                } else if (cType == 2 && param1 == 13 && param2 == 2) {
                    zeroGravityIndex = -1;
                    footDownFlag = true;
                    highlightLayout(zeroGravityLayouts, null);
                    backJustText = getString(R.string.foot_just, getString(R.string.drop_down));
                    footStatusText.setText(backJustText);
                    footStatusText.setVisibility(View.VISIBLE);
                    footStatusIcon.setVisibility(View.VISIBLE);
                    footIcon.setVisibility(View.GONE);
                    footZeroGravityText.setVisibility(View.GONE);
                    Logger.info("按下脚降");
                } else if (cType == 2 && param1 == 13 && adjustValue == 6) {
                    Logger.info("释放脚升");
                    footUpFlag = false;
                } else if (cType == 2 && param1 == 13 && param2 == 1) {
                    footUpFlag = true;
                    zeroGravityIndex = -1;
                    highlightLayout(zeroGravityLayouts, null);
                    backJustText = getString(R.string.foot_just, getString(R.string.raise_up));
                    footStatusText.setText(backJustText);
                    footStatusText.setVisibility(View.VISIBLE);
                    footStatusIcon.setVisibility(View.VISIBLE);
                    footIcon.setVisibility(View.GONE);
                    footZeroGravityText.setVisibility(View.GONE);
                    Logger.info("按下脚升");
                } else if (cType == 2 && param1 == 5 && param2 == 1) {
                    Logger.info("气囊力度弱");
                    airbagIntensityLabel = getString(R.string.airbag_body_intensity, getString(R.string.airbag_intensity_weak));
                    airbagIntensityIndex = 2;
                    airbagIntensityText.setText(airbagIntensityLabel);
                    selectChild(airbagIntensityGroup, airbagIntensityIndex);
                } else if (cType == 2 && param1 == 5 && param2 == 3) {
                    Logger.info("气囊力度中");
                    airbagIntensityLabel = getString(R.string.airbag_body_intensity, getString(R.string.airbag_intensity_middle));
                    airbagIntensityIndex = 1;
                    airbagIntensityText.setText(airbagIntensityLabel);
                    selectChild(airbagIntensityGroup, airbagIntensityIndex);
                } else if (cType == 2 && param1 == 5 && param2 == 5) {
                    Logger.info("气囊力度强");
                    airbagIntensityLabel = getString(R.string.airbag_body_intensity, getString(R.string.airbag_intensity_strength));
                    airbagIntensityIndex = 0;
                    airbagIntensityText.setText(airbagIntensityLabel);
                    selectChild(airbagIntensityGroup, airbagIntensityIndex);
                } else if (cType == 2 && param1 == 4 && param2 == 0) {
                    rollerIntensityLabel = getString(R.string.close);
                    rollerIntensityIndex = 3;
                    rollerIntensityText.setText(rollerIntensityLabel);
                    selectChild(rollerIntensityLayout, rollerIntensityIndex);
                } else if (cType == 2 && param1 == 4 && param2 == 1) {
                    rollerIntensityLabel = getString(R.string.roller_foot_intensity, getString(R.string.airbag_intensity_weak));
                    rollerIntensityIndex = 2;
                    rollerIntensityText.setText(rollerIntensityLabel);
                    selectChild(rollerIntensityLayout, rollerIntensityIndex);
                } else if (cType == 2 && param1 == 4 && param2 == 2) {
                    rollerIntensityLabel = getString(R.string.roller_foot_intensity, getString(R.string.airbag_intensity_middle));
                    rollerIntensityIndex = 1;
                    rollerIntensityText.setText(rollerIntensityLabel);
                    selectChild(rollerIntensityLayout, rollerIntensityIndex);
                } else if (cType == 2 && param1 == 4 && param2 == 3) {
                    rollerIntensityLabel = getString(R.string.roller_foot_intensity, getString(R.string.airbag_intensity_strength));
                    rollerIntensityIndex = 0;
                    rollerIntensityText.setText(rollerIntensityLabel);
                    selectChild(rollerIntensityLayout, rollerIntensityIndex);
                } else if (cType == 2 && param1 == 6 && param2 == 0) {
                    // The four, five and six entries are located with indexOf because their index
                    // shifts by one when airbagThreeLayout is absent from the list.
                    bodyPositionIndex = airbagLayouts.indexOf(airbagSixLayout);
                    bodyPositionLabel = getString(R.string.airbag_body_position, getString(R.string.close));
                    highlightLayout(airbagLayouts, airbagSixLayout);
                    bodyPositionText.setText(bodyPositionLabel);
                } else if (cType == 2 && param1 == 6 && param2 == 1) {
                    bodyPositionIndex = airbagLayouts.indexOf(airbagFiveLayout);
                    bodyPositionLabel = getString(R.string.airbag_body_position, getString(R.string.body_shoulder));
                    highlightLayout(airbagLayouts, airbagFiveLayout);
                    bodyPositionText.setText(bodyPositionLabel);
                } else if (cType == 2 && param1 == 6 && param2 == 2) {
                    bodyPositionIndex = airbagLayouts.indexOf(airbagFourLayout);
                    bodyPositionLabel = getString(R.string.airbag_body_position, getString(R.string.body_arm));
                    highlightLayout(airbagLayouts, airbagFourLayout);
                    bodyPositionText.setText(bodyPositionLabel);
                } else if (cType == 2 && param1 == 6 && param2 == 4) {
                    bodyPositionIndex = 2;
                    bodyPositionLabel = getString(R.string.airbag_body_position, getString(R.string.body_waist));
                    highlightLayout(airbagLayouts, airbagThreeLayout);
                    bodyPositionText.setText(bodyPositionLabel);
                } else if (cType == 2 && param1 == 6 && param2 == 16) {
                    bodyPositionIndex = 1;
                    bodyPositionLabel = getString(R.string.airbag_body_position, getString(R.string.body_foot));
                    highlightLayout(airbagLayouts, airbagTwoLayout);
                    bodyPositionText.setText(bodyPositionLabel);
                } else if (cType == 2 && param1 == 6 && param2 == 23) {
                    bodyPositionIndex = 0;
                    bodyPositionLabel = getString(R.string.airbag_body_position, getString(R.string.body_all));
                    highlightLayout(airbagLayouts, airbagOneLayout);
                    bodyPositionText.setText(bodyPositionLabel);
                } else if (cType == 2 && param1 == 15 && param2 == 4) {
                    zeroGravityIndex = 2;
                    backJustText = getString(R.string.zero_gravity, getString(R.string.zero_gravity_three));
                    highlightLayout(zeroGravityLayouts, zeroGravityThreeLayout);
                    footZeroGravityText.setText(backJustText);
                    backStatusText.setVisibility(View.GONE);
                    backIcon.setVisibility(View.GONE);
                    footStatusIcon.setVisibility(View.GONE);
                    footStatusText.setVisibility(View.GONE);
                } else if (cType == 2 && param1 == 15 && param2 == 3) {
                    zeroGravityIndex = 1;
                    backJustText = getString(R.string.zero_gravity, getString(R.string.zero_gravity_two));
                    highlightLayout(zeroGravityLayouts, zeroGravityTwoLayout);
                    footZeroGravityText.setText(backJustText);
                    backStatusText.setVisibility(View.GONE);
                    backIcon.setVisibility(View.GONE);
                    footStatusIcon.setVisibility(View.GONE);
                    footStatusText.setVisibility(View.GONE);
                } else if (cType == 2 && param1 == 15 && param2 == 2) {
                    zeroGravityIndex = 0;
                    backJustText = getString(R.string.zero_gravity, getString(R.string.zero_gravity_one));
                    highlightLayout(zeroGravityLayouts, zeroGravityOneLayout);
                    footZeroGravityText.setText(backJustText);
                    backStatusText.setVisibility(View.GONE);
                    backIcon.setVisibility(View.GONE);
                    footStatusIcon.setVisibility(View.GONE);
                    footStatusText.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 启动手动模式命令
     */
    private void sendManualCommand() {
        // Requests manual mode as type 2, command 8, param 1, the combination the success branch
        // of sendCommand matches.
        sendCommand(2, 8, 1);
    }

    /**
     * 只显示选中项的标记
     *
     * @param linearLayouts 所有选项
     * @param linearLayout  选中的view
     */
    private void highlightLayout(List<LinearLayout> linearLayouts, LinearLayout linearLayout) {
        // A null list is ignored, which lets applyDeviceState call this before the zero gravity
        // popup was ever built.
        if (linearLayouts != null) {
            for (LinearLayout layout : linearLayouts) {
                if (linearLayout != null && layout == linearLayout) {
                    // Each option's child at index 1 is its selection marker; a null selection
                    // hides every marker.
                    layout.getChildAt(1).setVisibility(View.VISIBLE);
                } else {
                    layout.getChildAt(1).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * 选中
     *
     * @param parent      parent
     * @param selectIndex 选中index
     */
    private void selectChild(LinearLayout parent, int selectIndex) {
        // Marks the child at selectIndex and clears the rest; an index of -1 or one past the end
        // clears every child.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            view.setSelected(i == selectIndex);
        }
    }

    /**
     * 更新手动模式列表中某一项的值
     */
    private void updateManualItem(int position, int value) {
        // Rows are used by applyDeviceState as 0 technique, 1 travel, 2 width and 3 speed; nothing
        // happens until the manual fragment's adapter exists.
        if (manualFragment != null) {
            ManualMessageAdapter adapter = manualFragment.getAdapterInstance();
            if (adapter != null) {
                adapter.getBeans().get(position).setValue(value);
                adapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * 初始化fragment
     */
    private void setupFragments(Bundle inSaveStance) {
        // On a restore the child fragment manager may already hold both fragments, so they are
        // looked up by class and only created when absent; both paths then receive the current
        // deviceBean.
        if (inSaveStance != null) {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            intelligentFragment = (IntelligentFragment) findFragment(fragments, IntelligentFragment.class);
            manualFragment = (ManualFragment) findFragment(fragments, ManualFragment.class);
            if (intelligentFragment == null) {
                intelligentFragment = new IntelligentFragment();
            }
            if (manualFragment == null) {
                manualFragment = new ManualFragment();
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("device_bean", deviceBean);
            intelligentFragment.setArguments(bundle);
            manualFragment.setArguments(bundle);
        } else {
            if (intelligentFragment == null) {
                intelligentFragment = new IntelligentFragment();
            }
            if (manualFragment == null) {
                manualFragment = new ManualFragment();
            }
            Bundle bundle = new Bundle();
            bundle.putSerializable("device_bean", deviceBean);
            intelligentFragment.setArguments(bundle);
            manualFragment.setArguments(bundle);
            // selectDefaultTab returns true in every path shown, after selecting the intelligent
            // tab and calling selectMode without sending.
            if (!selectDefaultTab()) {
                modeLayout.findViewById(getTabButtonId(MODE_INTELLIGENT)).setSelected(true);
            }
        }
        // Tab listeners are attached last so a tap cannot reach selectMode before both fragments
        // exist.
        manualModeButton.setOnClickListener(this);
        intelligentModeButton.setOnClickListener(this);
    }

    /**
     * 默认选中智能模式
     */
    private boolean selectDefaultTab() {
        // The intelligent tab is looked up through the activity's views; when the host is not an
        // AppCompatActivity that step is skipped but selectMode still runs.
        if (activity != null) {
            ((Button) activity.findViewById(getTabButtonId(MODE_INTELLIGENT))).setSelected(true);
        }
        selectMode(MODE_INTELLIGENT, false);
        return true;
    }

    /**
     * 显示弹窗
     */
    private void showPopup(View contentView) {
        // Hands the built view to CommonDialog, passing Gravity.BOTTOM and a scale of 1.0, the
        // same placement the massage time dialog uses.
        CommonDialog.getInstance().show(context, true, true, false, 1, Gravity.BOTTOM, 1.0,
                "", "","", "", contentView, null);
    }

    /**
     * 创建零重力设置dialog
     */
    private View buildZeroGravityDialog() {
        // Each build takes a new inflation and reassigns the loading fields, so showLoading acts
        // on this popup until another one is built.
        View inflate = View.inflate(context, R.layout.angle_adjust_dialog_layout, null);
        loadingLayout = inflate.findViewById(R.id.dialog_loading_layout);
        loadingIndicator = inflate.findViewById(R.id.airbag_loading);
        zeroGravityOneLayout = inflate.findViewById(R.id.zero_gravity_one_layout);
        zeroGravityTwoLayout = inflate.findViewById(R.id.zero_gravity_two_layout);
        zeroGravityThreeLayout = inflate.findViewById(R.id.zero_gravity_three_layout);
        zeroGravityLayouts = new ArrayList<>();
        zeroGravityLayouts.add(zeroGravityOneLayout);
        zeroGravityLayouts.add(zeroGravityTwoLayout);
        zeroGravityLayouts.add(zeroGravityThreeLayout);
        // Highlights the saved preset, or none when a leg or back motion set the index to -1.
        if (zeroGravityIndex != -1) {
            highlightLayout(zeroGravityLayouts, zeroGravityLayouts.get(zeroGravityIndex));
        } else {
            highlightLayout(zeroGravityLayouts, null);
        }
        footUpButton = inflate.findViewById(R.id.btn_foot_up);
        footDownButton = inflate.findViewById(R.id.btn_foot_down);
        backUpButton = inflate.findViewById(R.id.btn_back_up);
        backDownButton = inflate.findViewById(R.id.btn_back_down);
        // The four motion buttons and three presets all route to onClick, which toggles start and
        // stop per button.
        footUpButton.setOnClickListener(this);
        footDownButton.setOnClickListener(this);
        backUpButton.setOnClickListener(this);
        backDownButton.setOnClickListener(this);
        zeroGravityOneLayout.setOnClickListener(this);
        zeroGravityTwoLayout.setOnClickListener(this);
        zeroGravityThreeLayout.setOnClickListener(this);
        return inflate;
    }

    /**
     * 创建气囊设置dialog
     */
    private View buildAirbagDialog() {
        View inflate = null;
        // Types 3 and 4 use a layout without airbag_three_layout; types 1 and 2 use the one that
        // has it. Any other type code leaves inflate null and returns null.
        int typeCode = DeviceModels.getDeviceTypeCode(deviceBean);
        if (typeCode == 4 || typeCode == 3) {
            inflate = View.inflate(context, R.layout.airbag_adjust_dialog_two_layout, null);
        } else if (typeCode == 2 || typeCode == 1) {
            inflate = View.inflate(context, R.layout.airbag_adjust_dialog_layout, null);
            airbagThreeLayout = inflate.findViewById(R.id.airbag_three_layout);
        }
        if (inflate != null) {
            loadingLayout = inflate.findViewById(R.id.dialog_loading_layout);
            loadingIndicator = inflate.findViewById(R.id.airbag_loading);
            airbagOneLayout = inflate.findViewById(R.id.airbag_one_layout);
            airbagTwoLayout = inflate.findViewById(R.id.airbag_two_layout);
            airbagFourLayout = inflate.findViewById(R.id.airbag_four_layout);
            airbagFiveLayout = inflate.findViewById(R.id.airbag_five_layout);
            airbagSixLayout = inflate.findViewById(R.id.airbag_six_layout);
            airbagIntensityGroup = inflate.findViewById(R.id.rg_airbag_intensity);
            airbagLayouts = new ArrayList<>();
            airbagLayouts.add(airbagOneLayout);
            airbagLayouts.add(airbagTwoLayout);

            // airbagThreeLayout is only added when it was found, which gives the six-entry list
            // for types 1 and 2.
            if (airbagThreeLayout != null) {
                airbagLayouts.add(airbagThreeLayout);
                airbagThreeLayout.setOnClickListener(this);
            }

            airbagLayouts.add(airbagFourLayout);
            airbagLayouts.add(airbagFiveLayout);
            airbagLayouts.add(airbagSixLayout);

            // bodyPositionIndex must fit the list built here; applyDeviceState sets it per device
            // type so that the close entry is 5 for types 1 and 2 and 4 for types 3 and 4.
            highlightLayout(airbagLayouts, airbagLayouts.get(bodyPositionIndex));

            airbagStrengthButton = (AppCompatButton) airbagIntensityGroup.findViewById(R.id.rb_airbag_strength);
            airbagStrengthButton.setOnClickListener(this);
            airbagMiddleButton = (AppCompatButton) airbagIntensityGroup.findViewById(R.id.rb_airbag_middle);
            airbagMiddleButton.setOnClickListener(this);
            airbagWeakButton = (AppCompatButton) airbagIntensityGroup.findViewById(R.id.rb_airbag_weak);
            airbagWeakButton.setOnClickListener(this);

            // Marks the saved airbag intensity in the group; -1 from a sync reporting an unknown
            // strength leaves none marked.
            selectChild(airbagIntensityGroup, airbagIntensityIndex);

            airbagOneLayout.setOnClickListener(this);
            airbagTwoLayout.setOnClickListener(this);
            airbagFourLayout.setOnClickListener(this);
            airbagFiveLayout.setOnClickListener(this);
            airbagSixLayout.setOnClickListener(this);
        }
        return inflate;
    }

    /**
     * 创建肩位调整dialog
     */
    @SuppressLint("ClickableViewAccessibility")
    private View buildShoulderDialog() {
        View inflate = View.inflate(context, R.layout.shoulder_adjust_dialog_layout, null);
        loadingLayout = inflate.findViewById(R.id.dialog_loading_layout);
        loadingIndicator = inflate.findViewById(R.id.airbag_loading);
        shoulderUpButton = inflate.findViewById(R.id.btn_shoulder_up);
        shoulderDownButton = inflate.findViewById(R.id.btn_shoulder_down);
        // The shoulder buttons use touch instead of click so that holding a button steps the
        // height and releasing sends it.
        shoulderUpButton.setOnTouchListener(this);
        shoulderDownButton.setOnTouchListener(this);
        return inflate;
    }

    /**
     * 创建滚轮力度dialog
     */
    private View buildRollerDialog() {
        View inflate = View.inflate(context, R.layout.roller_adjust_dialog_layout, null);
        loadingLayout = inflate.findViewById(R.id.dialog_loading_layout);
        loadingIndicator = inflate.findViewById(R.id.airbag_loading);
        rollerIntensityLayout = inflate.findViewById(R.id.rg_roller_foot_intensity);
        // Marks the saved roller intensity before the buttons are wired.
        selectChild(rollerIntensityLayout, rollerIntensityIndex);
        rollerStrengthButton = (AppCompatButton) rollerIntensityLayout.findViewById(R.id.rb_roller_foot_strength);
        rollerStrengthButton.setOnClickListener(this);
        rollerMiddleButton = (AppCompatButton) rollerIntensityLayout.findViewById(R.id.rb_roller_foot_middle);
        rollerMiddleButton.setOnClickListener(this);
        rollerWeakButton = (AppCompatButton) rollerIntensityLayout.findViewById(R.id.rb_roller_foot_weak);
        rollerWeakButton.setOnClickListener(this);
        rollerCloseButton = (AppCompatButton) rollerIntensityLayout.findViewById(R.id.rb_roller_foot_close);
        rollerCloseButton.setOnClickListener(this);
        return inflate;
    }

    /**
     * show loading
     */
    private void showLoading() {
        // Both overlay parts are null-checked because no popup may have been built yet.
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.VISIBLE);
        }
        if (loadingIndicator != null) {
            loadingIndicator.smoothToShow();
        }
    }

    /**
     * hide loading
     */
    private void hideLoading() {
        if (loadingLayout != null) {
            loadingLayout.setVisibility(View.GONE);
        }
        if (loadingIndicator != null) {
            loadingIndicator.smoothToHide();
        }
    }

    /**
     * 切换显示的fragment
     */
    private void switchFragment(int currentMode) {
        // Shows the target fragment and hides every other child; all exceptions are printed and
        // swallowed so a failed transaction does not crash the screen.
        try {
            List<Fragment> fragments = getChildFragmentManager().getFragments();
            Fragment willShowFragment = getTabFragment(currentMode);
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            boolean isExist = false;
            if (!fragments.isEmpty()) {
                for (Fragment fragment : fragments) {
                    if (fragment == null) continue;
                    if (fragment.equals(willShowFragment)) {
                        transaction.show(fragment);
                        isExist = true;
                    } else {
                        transaction.hide(fragment);
                    }
                }
            }
            try {
                // The target is added to R.id.fl_content the first time it is shown; later calls
                // only show or hide it.
                if (!isExist) {
                    if (!fragments.contains(willShowFragment)) {
                        transaction.add(R.id.fl_content, willShowFragment);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.error("e=" + e.getMessage());
            }
            // executePendingTransactions makes the show and hide take effect before this method
            // returns instead of on a later main-loop pass.
            transaction.commit();
            getChildFragmentManager().executePendingTransactions();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取tabFragment
     */
    private Fragment getTabFragment(int currentMode) {
        // Any mode other than MODE_MANUAL resolves to the intelligent fragment.
        if (currentMode == MODE_MANUAL) {
            return manualFragment;
        } else {
            return intelligentFragment;
        }
    }

    /**
     * 查找是否已存在
     */
    private Fragment findFragment(List<Fragment> fragments, Class<?> targetClass) {
        // Returns the first child that is an instance of the class, or null when none is found.
        Fragment foundFragment = null;
        for (Fragment fragment : fragments) {
            if (targetClass.isInstance(fragment)) {
                foundFragment = fragment;
                break;
            }
        }
        return foundFragment;
    }

    /**
     * 暂停/取消暂停
     */
    private void togglePause() {
        // DeviceModels.isRemoteMode false means running, so this sends pause (2); true sends
        // resume (3). The success branches then flip the flag.
        if (!DeviceModels.isRemoteMode) {
            sendCommand(2, 0, 2);
        } else {
            sendCommand(2, 0, 3);
        }
    }

    private void dismissDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    private void showProgressDialog() {
        if (progressDialog != null) {
            progressDialog.showLoading();
        }
    }

    /**
     * 肩位按钮按下/松开
     */
    private void onShoulderTouch(View view, boolean isDown) {
        // Pressing seeds the height from DeviceModels.retryCount, which applyDeviceState fills
        // from the last reported shoulder height, then steps it on the Timer in the chosen
        // direction.
        if (view == shoulderUpButton) {
            if (isDown) {
                showLoading();
                shoulderHeight = DeviceModels.retryCount;
                shoulderDirection = 1;
                startShoulderTimer();
                // Delay 0 runs the first step at once, then every 200 ms. Holding up for about one
                // second from 500 ends near 550 to 560.
                timer.schedule(shoulderTimerTask, 0L, 200L);
            } else {
                Logger.info("释放肩位上升");
                // Cancelling and zeroing the direction under the same lock the task uses means no
                // step can land after the height is read for the command below.
                synchronized (this) {
                    shoulderTimerTask.cancel();
                    shoulderDirection = 0;
                }
                // Sends the accumulated height as the param; tag 1 makes the success branch set
                // the turn_up label.
                sendMoveCommand(2, 16, shoulderHeight, 1);
            }
        } else if (view == shoulderDownButton) {
            if (isDown) {
                Logger.info("长按肩位下降");
                showLoading();
                shoulderHeight = DeviceModels.retryCount;
                shoulderDirection = 2;
                startShoulderTimer();
                timer.schedule(shoulderTimerTask, 0L, 200L);
            } else {
                Logger.info("释放肩位下降");
                synchronized (this) {
                    shoulderTimerTask.cancel();
                    shoulderDirection = 0;
                }
                sendMoveCommand(2, 16, shoulderHeight, 2);
            }
        }
    }

    /**
     * 长按时逐步调整肩位高度
     */
    private void startShoulderTimer() {
        // Cancels any earlier task so a second press cannot leave two tasks stepping the same
        // height.
        if (shoulderTimerTask != null) {
            shoulderTimerTask.cancel();
        }
        shoulderTimerTask = new TimerTask() {
            @Override
            public void run() {
                synchronized (DeviceFragment.this) {
                    if (shoulderDirection == 1) {
                        // Steps by 10 and clamps to 300 to 790. From 770 going up: 780, 790, then
                        // it stays 790; from 320 going down: 310, 300, then it stays 300.
                        shoulderHeight = shoulderHeight < 790 ? shoulderHeight + 10 : 790;
                    } else if (shoulderDirection == 2) {
                        shoulderHeight = shoulderHeight > 300 ? shoulderHeight - 10 : 300;
                    }
                }
            }
        };
    }

    /**
     * 在主线程更新设备状态
     */
    private void postDeviceStatus(final MassageBean message) {
        // Startup restores and sync messages both go through here, so applyDeviceState runs
        // through ThreadHelper.postToMain rather than directly on the caller's thread.
        ThreadHelper.postToMain(() -> applyDeviceState(message));
    }

    /**
     * 切换电源
     */
    private void togglePower() {
        // An offline device only gets a toast and no command. Otherwise DeviceModels.isConnected
        // picks power off (0) or power on (1), handled by the matching sendCommand branches.
        if (DeviceModels.isOffline) {
            ToastUtils.showToast(R.string.device_reset);
            return;
        }

        if (DeviceModels.isConnected) {
            sendCommand(2, 0, 0);
        } else {
            sendCommand(2, 0, 1);
        }
    }

    /**
     * 停止检测
     */
    private void stopDetection() {
        // The stop command goes out only while DeviceModels.isUpgrading is set; its success branch
        // clears the flag.
        if (DeviceModels.isUpgrading) {
            sendCommand(4, 0, 0);
        }
    }

    /**
     * 监听设备同步数据
     */
    private void subscribeDeviceSync() {
        // Each MassageBean from SocketManager goes to onDeviceSync; onDestroyView calls
        // SocketManager.release as the counterpart.
        SocketManager.getInstance().setMassageCallBack(bean -> onDeviceSync(bean));
    }

    private void onDeviceSync(MassageBean bean) {
        Logger.info("DeviceFragment 接收到同步数据\n" + bean);
        postDeviceStatus(bean);
    }

    /**
     * 根据设备同步数据刷新界面
     */
    private void applyDeviceState(MassageBean message) {
        // Applies a device sync to the UI on the main thread. Each block is skipped while
        // DeviceModels.lastCommandCode equals the code it covers. Those codes match the param1 values this
        // class sends: 11 auto mode, 4 roller, 5 airbag strength, 6 airbag position, 13/14/15
        // leg/back/zero gravity, and 8 manual. Every block runs inside one try, so an exception in
        // an early block also skips every later block for this message.
        try {
            Logger.info("CMD_TYPE=" + DeviceModels.lastCommandCode);
            // Caches the message so onPostExecute can restore the screen from it when the fragment
            // view is created again.
            DeviceModels.currentMessage = message;
            int deviceStatus = message.getDeviceStatus();
            // speedIndex starts at 1 because the speed switch below leaves it untouched for speed
            // 2.
            int speedIndex = 1;
            // A status of 0 means disconnected; the time check below can still clear the flag for
            // a nonzero status.
            DeviceModels.isConnected = deviceStatus != 0;
            DeviceModels.isSyncing = message.getOtherStatus() == 2 || message.getOtherStatus() == 3;
            // DeviceModels.retryCount holds the reported shoulder height, which onShoulderTouch
            // uses as the starting point for a press.
            DeviceModels.retryCount = message.getShoulderHeight();
            DeviceModels.isDebugMode = message.getHeartStatus() == 1;
            DeviceModels.isSoundEnabled = message.getLightStatus() == 1;
            DeviceModels.isUpgrading = message.getExperienceStatus() == 1;
            DeviceModels.isOffline = message.getOtherStatus() == 1;
            DeviceModels.isNotifyEnabled = message.getBlueToothStatus() != 0;
            if (massageDialog != null) {
                massageDialog.refreshSwitches();
            }
            // Mode sync runs only while online and connected. autoMode 0 selects the manual tab;
            // any other value selects intelligent and the adapter position autoMode - 1.
            if (DeviceModels.lastCommandCode != 11 && !DeviceModels.isOffline && DeviceModels.isConnected) {
                if (message.getAutoMode() == 0) {
                    switchFragment(MODE_MANUAL);
                    modeContainer.setBackgroundResource(R.drawable.manual_mode_background_shape);
                    manualModeButton.setSelected(true);
                    intelligentModeButton.setSelected(false);
                    manualModeButton.setBackgroundResource(R.drawable.tab_white_right_background);
                    intelligentModeButton.setBackgroundResource(R.color.transparent);
                } else {
                    switchFragment(MODE_INTELLIGENT);
                    modeContainer.setBackgroundResource(R.drawable.manual_mode_background_shape);
                    intelligentModeButton.setSelected(true);
                    manualModeButton.setSelected(false);
                    intelligentModeButton.setBackgroundResource(R.drawable.tab_white_left_background);
                    manualModeButton.setBackgroundResource(R.color.transparent);
                    IntelligentMessageAdapter adapter = intelligentFragment.getAdapter();
                    if (adapter != null) {
                        // For example, autoMode 3 gives position 2 on any type, and autoMode 7
                        // gives 6, which types 3 and 4 show as position 2, mirroring the mapping
                        // in selectMode.
                        int position = message.getAutoMode() - 1;
                        adapter.setSelectedPosition((deviceType == 4 || deviceType == 3) && position == 6 ? 2 : position);
                    }
                }
            }
            // Countdown sync is skipped while lastCommandCode is 0 or 1, the param1 values of the
            // power, pause and massage time commands this class sends.
            if (DeviceModels.lastCommandCode != 0 && DeviceModels.lastCommandCode != 1) {
                if (message.getPauseStatus() != 1 && !DeviceModels.isOffline) {
                    Logger.info("未暂停 time=" + message.getTime());
                    pauseIcon.setSelected(false);
                    // Running with time left: stores time × 1000 + 300 ms and restarts the
                    // countdown; for example, time 600 stores 600,300 ms. Time 0 instead marks the
                    // device disconnected, clears the cached message and shows zero.
                    if (message.getTime() > 0 && DeviceModels.isConnected) {
                        deviceBean.setCountTime(message.getTime() * 1000L + 300L);
                        startTimedRun(message.getTime(), false);
                    } else {
                        DeviceModels.isConnected = false;
                        DeviceModels.currentMessage = null;
                        countdownText.setText(DateUtils.formatMinuteSecond(0L));
                        releaseCountDown();
                    }
                    DeviceModels.isRemoteMode = false;
                } else {
                    Logger.info("暂停了");
                    pauseIcon.setSelected(true);
                    releaseCountDown();
                    // Only the first paused sync writes the reported time into the countdown;
                    // while DeviceModels.isRemoteMode is already set the frozen text is left as
                    // is.
                    if (!DeviceModels.isRemoteMode) {
                        countdownText.setText(DateUtils.formatMinuteSecond(message.getTime() * 1000L));
                    }
                    deviceBean.setPause(true);
                    DeviceModels.isRemoteMode = true;
                }
            }
            String zeroGravityLabel = "";
            if (DeviceModels.lastCommandCode != 4) {
                // Roller speed 0 to 3 maps to index 3 down to 0. A negative value shows close at
                // index 3, while a value above 3 leaves the index as it was and shows an empty
                // label.
                if (message.getRollerSpeed() >= 0) {
                    int rollerSpeed = message.getRollerSpeed();
                    String label;
                    if (rollerSpeed == 0) {
                        label = getString(R.string.roller_foot_intensity, getString(R.string.close));
                        rollerIntensityIndex = 3;
                    } else if (rollerSpeed == 1) {
                        rollerIntensityIndex = 2;
                        label = getString(R.string.roller_foot_intensity, getString(R.string.airbag_intensity_weak));
                    } else if (rollerSpeed == 2) {
                        rollerIntensityIndex = 1;
                        label = getString(R.string.roller_foot_intensity, getString(R.string.airbag_intensity_middle));
                    } else if (rollerSpeed == 3) {
                        rollerIntensityIndex = 0;
                        label = getString(R.string.roller_foot_intensity, getString(R.string.airbag_intensity_strength));
                    } else {
                        label = "";
                    }
                    if (rollerIntensityLayout != null) {
                        selectChild(rollerIntensityLayout, rollerIntensityIndex);
                    }
                    rollerIntensityText.setText(label);
                } else {
                    rollerIntensityIndex = 3;
                    if (rollerIntensityLayout != null) {
                        selectChild(rollerIntensityLayout, 3);
                    }
                    rollerIntensityText.setText(getString(R.string.close));
                }
            }
            if (DeviceModels.lastCommandCode != 5) {
                int balloonStrength = message.getBalloonStrength();
                String label;
                // Strength 1 or 2 is weak (index 2), 3 or 4 middle (1), 5 strong (0); anything
                // else shows close and uses -1, which selects no button.
                if (balloonStrength == 1 || balloonStrength == 2) {
                    airbagIntensityIndex = 2;
                    label = getString(R.string.airbag_body_intensity, getString(R.string.airbag_intensity_weak));
                } else if (balloonStrength == 3 || balloonStrength == 4) {
                    airbagIntensityIndex = 1;
                    label = getString(R.string.airbag_body_intensity, getString(R.string.airbag_intensity_middle));
                } else if (balloonStrength == 5) {
                    airbagIntensityIndex = 0;
                    label = getString(R.string.airbag_body_intensity, getString(R.string.airbag_intensity_strength));
                } else {
                    airbagIntensityIndex = -1;
                    label = getString(R.string.airbag_body_intensity, getString(R.string.close));
                }
                if (airbagIntensityGroup != null) {
                    selectChild(airbagIntensityGroup, airbagIntensityIndex);
                }
                airbagIntensityText.setText(label);
            }
            if (DeviceModels.lastCommandCode != 6) {
                Logger.error("气囊位置：" + message.getBalloonPosition());
                int balloonPosition = message.getBalloonPosition();
                String label;
                // Position indexes depend on the list length. For example, reported position 1
                // (shoulder) gives index 4 for types 1 and 2 and 3 for types 3 and 4, both
                // pointing at airbagFiveLayout.
                if (balloonPosition == 0) {
                    if (deviceType == 1 || deviceType == 2) {
                        bodyPositionIndex = 5;
                    } else if (deviceType == 3 || deviceType == 4) {
                        bodyPositionIndex = 4;
                    }
                    label = getString(R.string.airbag_body_position, getString(R.string.close));
                } else if (balloonPosition == 1) {
                    if (deviceType == 2 || deviceType == 1) {
                        bodyPositionIndex = 4;
                    } else if (deviceType == 4 || deviceType == 3) {
                        bodyPositionIndex = 3;
                    }
                    label = getString(R.string.airbag_body_position, getString(R.string.body_shoulder));
                } else if (balloonPosition == 2) {
                    if (deviceType == 2 || deviceType == 1) {
                        bodyPositionIndex = 3;
                    } else if (deviceType == 3 || deviceType == 4) {
                        bodyPositionIndex = 2;
                    }
                    label = getString(R.string.airbag_body_position, getString(R.string.body_arm));
                } else if (balloonPosition == 4) {
                    bodyPositionIndex = 2;
                    label = getString(R.string.airbag_body_position, getString(R.string.body_waist));
                } else if (balloonPosition == 16) {
                    bodyPositionIndex = 1;
                    label = getString(R.string.airbag_body_position, getString(R.string.body_foot));
                } else if (balloonPosition == 23) {
                    label = getString(R.string.airbag_body_position, getString(R.string.body_all));
                    bodyPositionIndex = 0;
                } else {
                    // Unknown positions fall back to the close entry, index 4 for types 3 and 4
                    // and 5 otherwise. For positions 0 to 2 on a type outside 1 to 4, the index
                    // keeps its previous value.
                    bodyPositionIndex = deviceType == 3 || deviceType == 4 ? 4 : 5;
                    label = getString(R.string.airbag_body_position, getString(R.string.close));
                }
                // The highlight is applied only once the airbag popup has built its list; the
                // label is always updated.
                if (airbagLayouts != null) {
                    highlightLayout(airbagLayouts, airbagLayouts.get(bodyPositionIndex));
                }
                bodyPositionText.setText(label);
            }
            if (DeviceModels.lastCommandCode != 13 && DeviceModels.lastCommandCode != 14 && DeviceModels.lastCommandCode != 15) {
                int electricStatus = message.getElectricStatus();
                // Electric status 0 or 1 means no preset (-1), 2 is preset one (0), 4 is preset
                // three (2), and any other value, such as 3, is preset two (1).
                if (electricStatus == 0 || electricStatus == 1) {
                    zeroGravityIndex = -1;
                } else if (electricStatus == 2) {
                    zeroGravityIndex = 0;
                    zeroGravityLabel = getString(R.string.zero_gravity, getString(R.string.zero_gravity_one));
                } else if (electricStatus == 4) {
                    zeroGravityIndex = 2;
                    zeroGravityLabel = getString(R.string.zero_gravity, getString(R.string.zero_gravity_three));
                } else {
                    zeroGravityIndex = 1;
                    zeroGravityLabel = getString(R.string.zero_gravity, getString(R.string.zero_gravity_two));
                }
                // With leg and back both idle, the zero gravity label shows when a preset is set
                // and all four motion buttons are cleared; otherwise leg and back are reflected
                // separately.
                if (message.getLegStatus() == 0 && message.getBackStatus() == 0) {
                    if (zeroGravityIndex != -1) {
                        footZeroGravityText.setText(zeroGravityLabel);
                        footZeroGravityText.setVisibility(View.VISIBLE);
                        footIcon.setVisibility(View.VISIBLE);
                        footStatusIcon.setVisibility(View.GONE);
                        footStatusText.setVisibility(View.GONE);
                        backStatusText.setVisibility(View.GONE);
                        backIcon.setVisibility(View.GONE);
                        if (zeroGravityLayouts != null) {
                            highlightLayout(zeroGravityLayouts, zeroGravityLayouts.get(zeroGravityIndex));
                        }
                    } else {
                        if (zeroGravityLayouts != null) {
                            highlightLayout(zeroGravityLayouts, null);
                        }
                    }
                    if (footUpButton != null) {
                        footUpButton.setSelected(false);
                    }
                    if (footDownButton != null) {
                        footDownButton.setSelected(false);
                    }
                    if (backUpButton != null) {
                        backUpButton.setSelected(false);
                    }
                    if (backDownButton != null) {
                        backDownButton.setSelected(false);
                    }
                } else {
                    // highlightLayout ignores a null list, so this needs no popup check unlike the
                    // calls above.
                    highlightLayout(zeroGravityLayouts, null);
                    int legStatus = message.getLegStatus();
                    if (legStatus == 0) {
                        if (footUpButton != null) {
                            footUpButton.setSelected(false);
                        }
                        if (footDownButton != null) {
                            footDownButton.setSelected(false);
                        }
                    } else if (legStatus == 1) {
                        String label = getString(R.string.foot_just, getString(R.string.raise_up));
                        footStatusText.setText(label);
                        footStatusText.setVisibility(View.VISIBLE);
                        footStatusIcon.setVisibility(View.VISIBLE);
                        footIcon.setVisibility(View.GONE);
                        footZeroGravityText.setVisibility(View.GONE);
                        if (footUpButton != null) {
                            footUpButton.setSelected(true);
                        }
                        if (footDownButton != null) {
                            footDownButton.setSelected(false);
                        }
                    } else if (legStatus == 2) {
                        String label = getString(R.string.foot_just, getString(R.string.drop_down));
                        footStatusText.setText(label);
                        footStatusText.setVisibility(View.VISIBLE);
                        footStatusIcon.setVisibility(View.VISIBLE);
                        footIcon.setVisibility(View.GONE);
                        footZeroGravityText.setVisibility(View.GONE);
                        if (footUpButton != null) {
                            footUpButton.setSelected(false);
                        }
                        if (footDownButton != null) {
                            footDownButton.setSelected(true);
                        }
                    }
                    int backStatus = message.getBackStatus();
                    if (backStatus == 0) {
                        if (backUpButton != null) {
                            backUpButton.setSelected(false);
                        }
                        if (backDownButton != null) {
                            backDownButton.setSelected(false);
                        }
                    } else if (backStatus == 1) {
                        String label = getString(R.string.back_just, getString(R.string.raise_up));
                        backStatusText.setText(label);
                        backStatusText.setVisibility(View.VISIBLE);
                        backIcon.setVisibility(View.VISIBLE);
                        footIcon.setVisibility(View.GONE);
                        footZeroGravityText.setVisibility(View.GONE);
                        if (backUpButton != null) {
                            backUpButton.setSelected(true);
                        }
                        if (backDownButton != null) {
                            backDownButton.setSelected(false);
                        }
                    } else if (backStatus == 2) {
                        String label = getString(R.string.back_just, getString(R.string.drop_down));
                        backStatusText.setText(label);
                        backStatusText.setVisibility(View.VISIBLE);
                        backIcon.setVisibility(View.VISIBLE);
                        footIcon.setVisibility(View.GONE);
                        footZeroGravityText.setVisibility(View.GONE);
                        if (backUpButton != null) {
                            backUpButton.setSelected(false);
                        }
                        if (backDownButton != null) {
                            backDownButton.setSelected(true);
                        }
                    }
                }
            }
            // Technique sync is also skipped while DeviceModels.isRemoteMode is set. Mode 0 maps
            // to row value and index 5, modes 1 to 5 map to n - 1, and any other mode selects
            // index 0 without changing the row.
            if (DeviceModels.lastCommandCode != 8 && !DeviceModels.isRemoteMode) {
                Logger.info("手法getManipulatorMode=" + message.getManipulatorMode());
                int manipulatorMode = message.getManipulatorMode();
                int modeIndex;
                if (manipulatorMode == 0) {
                    updateManualItem(0, 5);
                    modeIndex = 5;
                } else if (manipulatorMode == 1) {
                    updateManualItem(0, 0);
                    modeIndex = 0;
                } else if (manipulatorMode == 2) {
                    updateManualItem(0, 1);
                    modeIndex = 1;
                } else if (manipulatorMode == 3) {
                    updateManualItem(0, 2);
                    modeIndex = 2;
                } else if (manipulatorMode == 4) {
                    updateManualItem(0, 3);
                    modeIndex = 3;
                } else if (manipulatorMode == 5) {
                    updateManualItem(0, 4);
                    modeIndex = 4;
                } else {
                    modeIndex = 0;
                }
                if (manualFragment != null) {
                    manualFragment.selectTechnique(modeIndex);
                }
            }
            if (DeviceModels.lastCommandCode != 10) {
                Logger.info("manipulatorTravelMode=" + message.getManipulatorTravelMode());
                int travelIndex = -1;
                // Travel 1 gives index 0; travel 2 to 5 sets the local position to n - 2 and index
                // 1; travel 6 or 7 gives index 2; travel 0 keeps -1; and unlisted values give 0.
                switch (message.getManipulatorTravelMode()) {
                    case 0:
                        updateManualItem(1, -1);
                        break;
                    case 1:
                        updateManualItem(1, 0);
                        travelIndex = 0;
                        break;
                    case 2:
                        updateManualItem(1, 1);
                        if (manualFragment != null) {
                            manualFragment.setLocalPosition(0);
                        }
                        travelIndex = 1;
                        break;
                    case 3:
                        if (manualFragment != null) {
                            manualFragment.setLocalPosition(1);
                        }
                        updateManualItem(1, 2);
                        travelIndex = 1;
                        break;
                    case 4:
                        if (manualFragment != null) {
                            manualFragment.setLocalPosition(2);
                        }
                        updateManualItem(1, 3);
                        travelIndex = 1;
                        break;
                    case 5:
                        if (manualFragment != null) {
                            manualFragment.setLocalPosition(3);
                        }
                        updateManualItem(1, 4);
                        travelIndex = 1;
                        break;
                    case 6:
                    case 7:
                        updateManualItem(1, 5);
                        travelIndex = 2;
                        break;
                    default:
                        travelIndex = 0;
                        break;
                }
                if (manualFragment != null) {
                    manualFragment.updateBodySelection(travelIndex);
                }
            }
            if (DeviceModels.lastCommandCode != 2) {
                int manipulatorWidth = message.getManipulatorWidth();
                int widthIndex;
                // Width 0 and 2 both map to 1, width 1 to 2, width 3 to row value 0, and any other
                // width selects index 0 without changing the row.
                if (manipulatorWidth == 0) {
                    updateManualItem(2, 1);
                    widthIndex = 1;
                } else if (manipulatorWidth == 1) {
                    updateManualItem(2, 2);
                    widthIndex = 2;
                } else if (manipulatorWidth == 2) {
                    updateManualItem(2, 1);
                    widthIndex = 1;
                } else {
                    if (manipulatorWidth == 3) {
                        updateManualItem(2, 0);
                    }
                    widthIndex = 0;
                }
                if (manualFragment != null) {
                    manualFragment.selectWidth(widthIndex);
                }
            }
            if (DeviceModels.lastCommandCode != 3) {
                // Speeds 1 and 4 to 6 set index speed - 1; speed 2 keeps the initial 1; speed 3
                // falls through to the default, which gives 2 for it and for any unlisted value.
                switch (message.getManipulatorSpeed()) {
                    case 1:
                        if (manualFragment != null) {
                            manualFragment.selectIntensity(0);
                        }
                        updateManualItem(3, 0);
                        speedIndex = 0;
                        break;
                    case 2:
                        if (manualFragment != null) {
                            manualFragment.selectIntensity(1);
                        }
                        updateManualItem(3, 1);
                        break;
                    case 3:
                        if (manualFragment != null) {
                            manualFragment.selectIntensity(2);
                        }
                        updateManualItem(3, 2);
                        // 继续执行 default
                    default:
                        speedIndex = 2;
                        break;
                    case 4:
                        if (manualFragment != null) {
                            manualFragment.selectIntensity(3);
                        }
                        updateManualItem(3, 3);
                        speedIndex = 3;
                        break;
                    case 5:
                        if (manualFragment != null) {
                            manualFragment.selectIntensity(4);
                        }
                        updateManualItem(3, 4);
                        speedIndex = 4;
                        break;
                    case 6:
                        if (manualFragment != null) {
                            manualFragment.selectIntensity(5);
                        }
                        updateManualItem(3, 5);
                        speedIndex = 5;
                        break;
                }
                if (manualFragment != null) {
                    manualFragment.setIntensityPosition(speedIndex);
                }
            }
        } catch (Exception e) {
            Logger.error("error=" + e);
        }
    }

    @Override
    public void onClick(View view) {
        // Popup option fields may still hold views from a popup that was closed, so each branch
        // matches by reference to the most recently built view.
        if (view == powerButton) {
            togglePower();
        } else if (view == pauseIcon) {
            togglePause();
        } else if (view == zeroGravityOneLayout) {
            // Zero gravity presets send param2 2, 3 and 4; the airbag options below send 23, 16,
            // 4, 2, 1 and 0, the values the success branches map back to each layout.
            sendDefaultCommand(15, 2);
        } else if (view == zeroGravityTwoLayout) {
            sendDefaultCommand(15, 3);
        } else if (view == zeroGravityThreeLayout) {
            sendDefaultCommand(15, 4);
        } else if (view == airbagOneLayout) {
            sendDefaultCommand(6, 23);
        } else if (view == airbagTwoLayout) {
            sendDefaultCommand(6, 16);
        } else if (view == airbagThreeLayout) {
            sendDefaultCommand(6, 4);
        } else if (view == airbagFourLayout) {
            sendDefaultCommand(6, 2);
        } else if (view == airbagFiveLayout) {
            sendDefaultCommand(6, 1);
        } else if (view == airbagSixLayout) {
            sendDefaultCommand(6, 0);
        } else if (view == massageTenLayout) {
            if (massageTimeDialog != null && massageTimeDialog.isShowing()) {
                massageTimeDialog.dismiss();
            }
            // Each duration is in seconds: ten to sixty steps of 600. With isShelf true,
            // startTimedRun only sends command 1 and leaves the countdown to the next sync.
            startTimedRun(600, true);
        } else if (view == massageTwentyLayout) {
            if (massageTimeDialog != null && massageTimeDialog.isShowing()) {
                massageTimeDialog.dismiss();
            }
            startTimedRun(1200, true);
        } else if (view == massageThirtyLayout) {
            if (massageTimeDialog != null && massageTimeDialog.isShowing()) {
                massageTimeDialog.dismiss();
            }
            startTimedRun(1800, true);
        } else if (view == massageFortyLayout) {
            if (massageTimeDialog != null && massageTimeDialog.isShowing()) {
                massageTimeDialog.dismiss();
            }
            startTimedRun(2400, true);
        } else if (view == massageFiftyLayout) {
            if (massageTimeDialog != null && massageTimeDialog.isShowing()) {
                massageTimeDialog.dismiss();
            }
            startTimedRun(3000, true);
        } else if (view == massageSixtyLayout) {
            if (massageTimeDialog != null && massageTimeDialog.isShowing()) {
                massageTimeDialog.dismiss();
            }
            startTimedRun(3600, true);
        } else if (view == rollerStrengthButton) {
            sendDefaultCommand(4, 3);
        } else if (view == rollerMiddleButton) {
            sendDefaultCommand(4, 2);
        } else if (view == rollerWeakButton) {
            sendDefaultCommand(4, 1);
        } else if (view == rollerCloseButton) {
            sendDefaultCommand(4, 0);
        } else if (view == airbagStrengthButton) {
            sendDefaultCommand(5, 5);
        } else if (view == airbagMiddleButton) {
            // These two send the same type 2, command 5 requests as sendDefaultCommand would, with
            // params 3 and 1.
            sendMoveCommand(2, 5, 3, 0);
        } else if (view == airbagWeakButton) {
            sendMoveCommand(2, 5, 1, 0);
        } else if (view == manualModeButton) {
            // Converts the button id to a mode and sends it, so a tab tap goes through the device
            // before the tabs change.
            int manual = getModeValue(R.id.secondary_button);
            selectMode(manual, true);
        } else if (view == intelligentModeButton) {
            int intelligent = getModeValue(R.id.primary_button);
            selectMode(intelligent, true);
        } else if (view == footUpButton) {
            backDownFlag = false;
            backUpFlag = false;
            footDownFlag = false;
            if (!footUpFlag) {
                sendMoveCommand(2, 13, 1, 0);
            } else {
                sendMoveCommand(2, 13, 0, 6);
            }
        } else if (view == footDownButton) {
            footUpFlag = false;
            backUpFlag = false;
            backDownFlag = false;
            if (!footDownFlag) {
                sendMoveCommand(2, 13, 2, 0);
            } else {
                sendMoveCommand(2, 13, 0, 5);
            }
        } else if (view == backUpButton) {
            footUpFlag = false;
            footDownFlag = false;
            backDownFlag = false;
            if (!backUpFlag) {
                sendMoveCommand(2, 14, 1, 0);
            } else {
                sendMoveCommand(2, 14, 0, 3);
            }
        } else if (view == backDownButton) {
            footUpFlag = false;
            footDownFlag = false;
            backUpFlag = false;
            if (!backDownFlag) {
                sendMoveCommand(2, 14, 2, 0);
            } else {
                sendMoveCommand(2, 14, 0, 4);
            }
        } else if (view == shareButton) {
            ActivityLauncher.openHealthTest(context, deviceBean);
        } else if (view == deviceInfoButton) {
            // The settings dialog needs the VolumeHelper built during setup, so taps before that
            // task finishes are ignored.
            if (massageHelper != null) {
                massageDialog = new VoiceSettingDialog(context, R.style.MyDialogStyle, massageHelper, deviceBean);
                massageDialog.show();
            }
        } else if (view == massageTimeButton) {
            showMassageTimeDialog();
        } else if (view == zeroGravityDialogButton) {
            showPopup(buildZeroGravityDialog());
        } else if (view == airbagDialogButton) {
            showPopup(buildAirbagDialog());
        } else if (view == shoulderDialogButton) {
            showPopup(buildShoulderDialog());
        } else if (view == rollerDialogButton) {
            showPopup(buildRollerDialog());
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // ACTION_CANCEL counts as a release, so an interrupted press still stops the stepping and
        // sends the height.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            onShoulderTouch(view, true);
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP
                || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
            onShoulderTouch(view, false);
        }
        // Returning false leaves the event unconsumed, so the button still gets its normal
        // pressed-state handling.
        return false;
    }

    @Override
    public ContentPanelBinding createBinding(View view) {
        return ContentPanelBinding.bind(view);
    }

    private int getTabButtonId(int mode) {
        // MODE_MANUAL maps to secondary_button and any other mode to primary_button.
        return mode == MODE_MANUAL ? R.id.secondary_button : R.id.primary_button;
    }

    /**
     * Any id other than secondary_button maps to intelligent mode.
     */
    private int getModeValue(int mode) {
        return mode == R.id.secondary_button ? MODE_MANUAL : MODE_INTELLIGENT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_device;
    }
}
