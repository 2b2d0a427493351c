/*
 * Runs a timed fingertip heart-rate test on the device passed in the intent, from member selection
 * through the device's start acknowledgement to success, timeout or user exit. Tapping a start
 * label loads a paged member dialog; confirming binds the chosen member on the server and sends
 * command type 4 with command 1 through CommandSender. The test proper begins in startTesting only
 * once both the command acknowledgement (testing) and the device's state 1 from SocketManager
 * (pendingStart) have arrived, in either order. While DeviceModels.isUpgrading is true, heart
 * samples are shifted into the chart, and device status values trigger voice tips throttled by
 * heartbeatPaused and the mainHandler runnables. A 90-second CountDownTimer turns the run into a
 * failure, after which the action button rebinds the same member and restarts.
 */
package com.belviren.lemobar.rovos.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewAnimator;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belviren.commonlib.base.ApiResponse;
import com.belviren.commonlib.base.BaseActivity;
import com.belviren.commonlib.base.StatusTipHelper;
import com.belviren.commonlib.bean.DeviceBean;
import com.belviren.commonlib.bean.HealthyBean;
import com.belviren.commonlib.bean.MemberBean;
import com.belviren.commonlib.bean.MemberResult;
import com.belviren.commonlib.bean.ReportBean;
import com.belviren.commonlib.business.CommonDialog;
import com.belviren.commonlib.business.LogReporter;
import com.belviren.commonlib.business.UserManager;
import com.belviren.commonlib.net.ResponseTransformer;
import com.belviren.commonlib.net.RetrofitClient;
import com.belviren.commonlib.task.SimpleTask;
import com.belviren.commonlib.task.TaskRunner;
import com.belviren.commonlib.ui.dialog.ActionDialog;
import com.belviren.commonlib.ui.dialog.LoadingDialog;
import com.belviren.commonlib.util.CommandSender;
import com.belviren.commonlib.util.DeviceModels;
import com.belviren.commonlib.util.PhoneInputFilter;
import com.belviren.commonlib.util.SystemSettings;
import com.belviren.commonlib.util.ToastUtils;
import com.belviren.lemobar.R;
import com.belviren.lemobar.rovos.adapter.AssociateMemberAdapter;
import com.belviren.lemobar.rovos.business.SocketManager;
import com.belviren.lemobar.rovos.util.ActivityLauncher;
import com.belviren.lemobar.rovos.util.VoicePlayer;
import com.belviren.lemobar.tool.util.DateUtils;
import com.belviren.reslib.ui.ChartDrawingView;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;

import app.ui.binding.ChartPanelBinding;
import app.login.CommonEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.AppConfig;
import app.util.DisplayUtils;
import app.util.Logger;
import app.util.ThreadHelper;

/**
 * 健康检测页面
 */
public final class HealthTestActivity extends BaseActivity<ChartPanelBinding>
        implements View.OnClickListener {

    private LoadingDialog progressDialog;
    private Toolbar toolbar;
    private AppCompatTextView titleLabel;

    /**
     * Read from the intent in onCreate; its id is used for every command, bind and log.
     */
    private DeviceBean device;

    private AppCompatTextView resultText;
    private AppCompatButton actionButton;

    private ChartDrawingView rateChart;

    /**
     * Set when the timer expires so a late device state 2 cannot mark the run successful; cleared
     * by a new start or a retest.
     */
    private boolean stopping = false;
    /**
     * True from the start command's acknowledgement until success, timeout or a stop
     * acknowledgement; it decides whether back and home leave at once or ask for confirmation.
     */
    private boolean testing = false;
    /**
     * 设备已上报进入检测状态
     */
    private boolean pendingStart;
    /**
     * 是否检测失败
     */
    private boolean testFailed = false;

    private View loadingView;
    private StatusTipHelper loadingHolder;
    private ActionDialog memberDialog;
    /**
     * Page-one rows plus the user's own entry at index 0, handed to the adapter through
     * addBeanList.
     */
    private List<MemberBean> memberList;
    private AssociateMemberAdapter memberAdapter;
    private LinearLayout reportLayout, noReportLayout;
    private AppCompatTextView timeText;
    private AppCompatTextView viewReportButton;
    private AppCompatTextView titleText;

    private AppCompatImageView stepOneIcon;  // 第一步状态icon
    private AppCompatImageView stepTwoIcon;
    private AppCompatImageView stepThreeIcon;
    private AppCompatImageView stepFourIcon;
    private AppCompatImageView stepFiveIcon;
    private AppCompatImageView progressLineOne;
    private AppCompatImageView progressLineTwo;
    private AppCompatTextView stepOneText;
    private AppCompatTextView hintText;
    private AppCompatTextView stepTwoText;

    private AppCompatTextView startTestText;
    private AppCompatTextView secondStartTestText;
    private AppCompatTextView realTimeTipText; // 提示文案
    private ViewAnimator switcher;

    private int pageIndex = 1; // 成员列表的页码
    private final int pageSize = 5; // 成员列表每页的个数
    private int reportType = -1; // 报告类型：1 本人，2 列表第二位成员，3 其他成员，未检测为 -1
    /**
     * Works as a stop flag for scroll paging: paging runs only while it is false. It becomes true
     * once a page returns fewer rows than requested or the total is reached, when the add-member
     * footer replaces the loading footer.
     */
    private boolean hasMoreMembers = false;
    /**
     * Keeps a second page request from being issued while one is in flight.
     */
    private boolean isLoadingMore;
    private MemberBean selectedMember; // 再次检测时使用的成员

    /**
     * While true, device status values in onHeartData schedule no new voice tip; the runnables
     * below set it and clear it after a delay.
     */
    private boolean heartbeatPaused = false;
    /**
     * Set only when a stop with closeAfterStop is acknowledged, so the delayed finger tip in
     * scheduleClearRunning is skipped after the user has left.
     */
    private boolean stopRequested = false;

    /**
     * Created with no looper argument, so it posts to the looper of the thread constructing the
     * activity. The three runnables below are removed on success, timeout, an unknown state and in
     * onDestroy.
     */
    private final Handler mainHandler = new Handler();

    /**
     * Reopens voice tips after the pause set by startHeartbeat (12 s) or invalidateSocket (14 s).
     */
    private final Runnable resumeTask = () -> resumeHeartbeat();
    private final Runnable startTask = () -> startHeartbeat();
    private final Runnable reconnectTask = () -> invalidateSocket();

    /**
     * 总共的检测时长
     */
    private CountDownTimer testTimer;

    /**
     * These static accessors let AddMemberCallback reach the activity's private progress dialog,
     * member adapter and member dialog.
     */
    public static void callShowProgress(HealthTestActivity activity, String message) {
        activity.showProgress(message);
    }

    public static void callDismissProgress(HealthTestActivity activity) {
        activity.dismissProgress();
    }

    public static AssociateMemberAdapter getMemberAdapter(HealthTestActivity activity) {
        return activity.memberAdapter;
    }

    public static ActionDialog getMemberDialog(HealthTestActivity activity) {
        return activity.memberDialog;
    }

    private void openAllReports(View view) {
        ActivityLauncher.openAllReports(this);
    }

    // 新值写入末尾后整体左移
    private void pushHeartRate(int value) {
        // Trace with a length-4 buffer [a, b, c, d] and value v: the write gives [a, b, c, v], and
        // the shift gives [b, c, v, v], so the oldest sample drops out.
        rateChart.getRateY()[rateChart.getRateY().length - 1] = value;

        for (int i = 0; i < rateChart.getRateY().length - 1; ++i) {
            rateChart.getRateY()[i] = rateChart.getRateY()[i + 1];
        }

        rateChart.postInvalidate();
    }

    /**
     * Resets paging and fetches page 1 of members (5 per page), then builds and shows the member
     * dialog with the user's own entry prepended. A non-OK response only dismisses progress, so no
     * dialog appears.
     */
    private void loadMembers() {
        showProgress("");
        memberAdapter.getBeans().clear();
        pageIndex = 1;
        hasMoreMembers = false;
        RetrofitClient.createLoggedTokenService()
                .getMembers(0, pageIndex, pageSize)
                .compose(new ResponseTransformer<>())
                .subscribe(res -> {
                    // Progress is dismissed first for every response, including failures.
                    dismissProgress();
                    if (res.code == ApiResponse.CODE_OK) {
                        if (res.data != null && res.data.getRows() != null) {
                            List<MemberBean> rows = Arrays.asList(res.data.getRows());
                            memberList = new ArrayList<>(rows);
                        } else {
                            memberList = new ArrayList<>();
                        }
                        // The loading footer is installed first; addMemberFooter below replaces it
                        // when the first page is already the last.
                        loadingView = View.inflate(this, R.layout.load_next_wait, null);
                        loadingHolder = new StatusTipHelper(loadingView);
                        memberAdapter.setFootView(loadingView);

                        // Example: 5 rows fill the page, so more may exist and scroll paging stays
                        // enabled; 3 rows mean the list is complete, so the add-member entry is
                        // shown and paging stops.
                        if (res.data != null &&
                                res.data.getRows() != null &&
                                res.data.getRows().length >= pageSize) {
                            hasMoreMembers = false;
                        } else {
                            addMemberFooter();  // 返回不足一页时显示添加成员入口
                            hasMoreMembers = true;
                        }
                        // The user's own entry is built from the logged-in user id and put at
                        // index 0, which is why position 0 later uses getId while other rows use
                        // getMemberId.
                        MemberBean userInfo = new MemberBean();
                        userInfo.setId(UserManager.getInstance().getUserInfo().getUserId());
                        userInfo.setMemberUserName(getString(R.string.main_tab_name_personal));
                        memberList.add(0, userInfo);
                        memberAdapter.addBeanList(memberList);

                        // Selection starts on the user's own entry.
                        memberAdapter.setSelectedPosition(0);
                        memberDialog = new ActionDialog.Builder(this)
                                .setCancelable(false)
                                .setGravityAndScale(17, 0.85);
                        memberDialog.setCancelOnBack(false);
                        memberDialog.setCancelOnOutside(false);
                        memberDialog.setMessage(2, "");
                        memberDialog.setTitle(getString(R.string.associate_mem_title));
                        // Counted after the user's entry is added: the user plus two members gives
                        // size 3 and a fixed height of 383 dp.
                        if (memberAdapter.getBeans().size() > 2) {
                            memberDialog.setHeight(DisplayUtils.dp2px(this, 383.0F));
                        }
                        memberDialog.setNegativeButton(getString(R.string.cancel));
                        memberDialog.setCustomView(createMemberListView());
                        memberDialog.setPositiveButton(getString(R.string.BtnOK), (dialog, which) -> {
                            showProgress("\u8bbe\u5907\u590d\u4f4d\u4e2d");
                            // A negative selection falls back to the user's own entry at 0.
                            int newPosition = Math.max(memberAdapter.getSelectedPosition(), 0);
                            selectedMember = memberAdapter.getBeans().get(newPosition);
                            String any;
                            // Position decides both the id sent and reportType, which later
                            // selects the report and drives the rebind in onRetestClick.
                            if (newPosition == 0) {
                                // 测试自己
                                any = String.valueOf(selectedMember.getId());
                                reportType = 1;
                            } else if (newPosition == 1) {
                                any = String.valueOf(selectedMember.getMemberId());
                                reportType = 2;
                            } else {
                                any = String.valueOf(selectedMember.getMemberId());
                                reportType = 3;
                            }
                            // On an OK bind, onRetestResponse sends the start command; the member
                            // dialog is closed only when that command is acknowledged.
                            RetrofitClient.createLoggedTokenService()
                                    .bindTestMember(device.getDeviceId(), any)
                                    .compose(new ResponseTransformer<>())
                                    .subscribe(this::onRetestResponse);
                        });
                        // The response can arrive after the activity has begun finishing; showing
                        // the dialog is skipped then.
                        if (!isFinishing()) {
                            memberDialog.show();
                        }
                    }
                });
    }

    private void showTestingState() {
        // Resets the step indicators to the first step; also used after a timeout to return the
        // page to its starting look.
        realTimeTipText.setText(R.string.test_real_time_tip_one);
        stepOneIcon.setEnabled(true);
        stepTwoIcon.setEnabled(false);
        stepThreeIcon.setEnabled(false);
        stepFourIcon.setEnabled(false);
        stepFiveIcon.setEnabled(false);
        stepOneText.setEnabled(false);
        stepTwoText.setEnabled(false);
        progressLineTwo.setBackgroundResource(R.drawable.grey_line_bg_shape);
        progressLineOne.setBackgroundResource(R.drawable.testing_line_bg);
    }

    /**
     * Handles the bind made by a retry after timeout. On OK it pauses voice tips and sends start
     * with closeAfterStop set through startTestRequest, which uses the shared progress dialog.
     */
    private void onStartTestResponse(ApiResponse res) {
        if (res.code == ApiResponse.CODE_OK) {
            heartbeatPaused = true;
            showProgress("");
            startTestRequest(1, true);
        } else {
            LogReporter.getInstance().sendLog(device.getDeviceId(),
                    "\u5065\u5eb7\u68c0\u6d4b\u6210\u5458\u5217\u8868\u63a5\u53e3\u8bf7\u6c42\u5931\u8d25");
            ToastUtils.showToast(R.string.empty_server_error);
            dismissProgress();
        }
    }

    /**
     * Handles the bind made from the member dialog; on OK the start goes through sendTestCommand,
     * whose acknowledgement advances the page switcher.
     */
    private void onRetestResponse(ApiResponse res) {
        if (res.code == ApiResponse.CODE_OK) {
            sendTestCommand(1);
        } else {
            LogReporter.getInstance().sendLog(device.getDeviceId(),
                    "\u5065\u5eb7\u68c0\u6d4b\u6210\u5458\u5217\u8868\u63a5\u53e3\u8bf7\u6c42\u5931\u8d25");
            ToastUtils.showToast(R.string.empty_server_error);
            dismissProgress();
        }
    }

    /**
     * Device state 1 handler. pendingStart records that the device is ready; if the start command
     * is not yet acknowledged, the acknowledgement handler calls startTesting instead, so the test
     * starts on whichever of the two arrives last.
     */
    private void onStartTestRequested() {
        Logger.info("isTesting=" + testing);
        pendingStart = true;
        if (!testing) {
            return;
        }
        startTesting();
    }

    /**
     * Shows the latest report's time and enables its link when the service returns data; otherwise
     * shows the no-report row.
     */
    private void onReportLoaded(ApiResponse res) {
        if (res.code == ApiResponse.CODE_OK && res.data != null) {
            reportLayout.setVisibility(View.VISIBLE);
            noReportLayout.setVisibility(View.GONE);
            titleText.setText(getString(R.string.lately_report));
            // Drops the last three characters of the time, e.g. "10:20:30" becomes "10:20"; a
            // value of three characters or fewer leaves the previous text in place.
            if (((ReportBean) res.data).getTestTime() != null && ((ReportBean) res.data).getTestTime().length() > 3) {
                timeText.setText(((ReportBean) res.data).getTestTime().substring(0, ((ReportBean) res.data).getTestTime().length() - 3));
            }
            timeText.setVisibility(View.VISIBLE);
            viewReportButton.setEnabled(true);
            viewReportButton.setOnClickListener(view -> openReportDetail(res, view));
        } else {
            reportLayout.setVisibility(View.GONE);
            noReportLayout.setVisibility(View.VISIBLE);
            titleText.setText(getString(R.string.not_new_report));
            timeText.setVisibility(View.GONE);
            viewReportButton.setEnabled(false);
        }
    }

    private void openReportDetail(ApiResponse res, View view) {
        // The URL is built by plain concatenation with the user's token and a fixed report_type of
        // 1, unlike onReportDetailResponse, which sends the current reportType.
        ActivityLauncher.openWebPageOfType(AppConfig.testReportUrl +
                "token="
                + UserManager.getInstance().getUserInfo().getUserToken() +
                "&report_type=1" +
                "&report_id=" + ((ReportBean) res.data).getReportId(), getString(R.string.report_detail), 1);
    }

    /**
     * Runs on status 0 during a test: pauses further tips, plays the failure tip and reopens tips
     * after 14 s.
     */
    private void invalidateSocket() {
        heartbeatPaused = true;
        VoicePlayer.getInstance().playTestingFailTip();
        mainHandler.postDelayed(resumeTask, 14000L);
    }

    /**
     * Maps device test states: 1 and 2 run their handlers on the main thread, and 3 is ignored.
     * Any other value cancels scheduled tips and clears isUpgrading, which stops onHeartData from
     * processing samples.
     */
    private void onStateChanged(int state) {
        switch (state) {
            case 1:
                ThreadHelper.runOnMain(() -> onStartTestRequested());
                break;
            case 2:
                ThreadHelper.runOnMain(() -> onTestSuccess());
                break;
            case 3:
                break;
            default:
                mainHandler.removeCallbacks(startTask);
                mainHandler.removeCallbacks(reconnectTask);
                mainHandler.removeCallbacks(resumeTask);
                DeviceModels.isUpgrading = false;
                break;
        }
    }

    private void onHeartData(HealthyBean data) {
        // Samples and status values are dropped unless a test is running, since isUpgrading is set
        // only in startTesting.
        if (DeviceModels.isUpgrading) {
            if (data.getStatus() == 0) {
                if (!heartbeatPaused) {
                    // Status 0 schedules the failure tip and status 1 the testing tip, each only
                    // while tips are not paused; status 1 also cancels any pending failure tip and
                    // resume.
                    mainHandler.post(reconnectTask);
                }
            } else if (data.getStatus() == 1) {
                if (!heartbeatPaused) {
                    mainHandler.post(startTask);
                    mainHandler.removeCallbacks(reconnectTask);
                    mainHandler.removeCallbacks(resumeTask);
                }
            }
            // Each sample goes to the chart on the main thread, 19 ms apart; the sleep blocks the
            // calling thread, so a batch of 50 samples takes about 950 ms.
            for (int i = 0; i < data.gethInt().length; i++) {
                postHeartBeat(data.gethInt()[i]);
                try {
                    Thread.sleep(19L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void resumeHeartbeat() {
        heartbeatPaused = false;
    }

    /**
     * Pauses tips, picks the voice tip by device type code (5 and 6 get their own tip, as in
     * updateDeviceTypeViews) and reopens tips after 12 s.
     */
    private void startHeartbeat() {
        heartbeatPaused = true;
        int type = DeviceModels.getDeviceTypeCode(device);
        if (type != 5 && type != 6) {
            VoicePlayer.getInstance().playTestingTip();
        } else {
            VoicePlayer.getInstance().playEspTestingTip();
        }
        mainHandler.postDelayed(resumeTask, 12000L);
    }

    /**
     * Replaces the current footer with the add-member entry; a click on it opens the add-member
     * dialog.
     */
    private void addMemberFooter() {
        View footer = View.inflate(this, R.layout.foot_add_mem_layout, null);
        memberAdapter.setFootView(footer);
        // 添加成员
        RelativeLayout addMemberLayout = footer.findViewById(R.id.layout_add_member);
        addMemberLayout.setOnClickListener(this::showAddMemberDialog);

    }

    private void sendTestCommand(int commandType) {
        // Sends command type 4 without a loading dialog; callers pass 1 to start and 0 to stop.
        // Acknowledgements are matched on type, command and arg1 == 0.
        CommandSender.getInstance().sendCommand(this, device.getDeviceId(), 4,
                commandType, 0, 0, 0, new CommandSender.CommandCallback() {
                    @Override
                    public void onSuccess(int type, int command, int arg1, int arg2, int arg3) {
                        dismissProgress();
                        if (type == 4 && command == 1 && arg1 == 0) {
                            if (!isFinishing()) {
                                memberDialog.dismiss();
                            }
                            // The first acknowledged start moves the page switcher to its next
                            // child.
                            switcher.showNext();
                            testing = true;
                            DeviceModels.isConnected = false;
                            Logger.info("startTest=" + pendingStart);
                            // Starts now only if device state 1 has already arrived; otherwise
                            // onStartTestRequested will start it.
                            if (pendingStart) {
                                startTesting();
                            }
                        } else if (type == 4 && command == 0 && arg1 == 0) {
                            // A stop acknowledgement here clears the running flags without
                            // finishing the page.
                            DeviceModels.isUpgrading = false;
                            testing = false;
                            pendingStart = false;
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, int type, int command, int arg1, int arg2, int arg3) {
                        dismissProgress();
                        // Error codes 1 to 4 are passed over silently; any other failure of the
                        // start command is logged and shown as a server error.
                        if (errorCode != 1 && errorCode != 2 && errorCode != 3 && errorCode != 4
                                && type == 4 && command == 1 && arg1 == 0) {
                            Logger.info("\u5f00\u59cb\u68c0\u6d4b\u63a5\u53e3\u8bf7\u6c42\u5931\u8d25");
                            LogReporter.getInstance().sendLog(device.getDeviceId(),
                                    "\u5f00\u59cb\u68c0\u6d4b\u63a5\u53e3\u8bf7\u6c42\u5931\u8d25");
                            ToastUtils.showToast(R.string.empty_server_error);
                        }
                    }
                });
    }

    /**
     * 启动检测指令
     */
    private void startTestRequest(final int commandType, final boolean closeAfterStop) {
        // Same command as sendTestCommand but sent with the shared progress dialog. A start
        // acknowledgement turns the action button into a disabled view-report button until
        // success. A stop acknowledgement with closeAfterStop tears the test down and finishes the
        // activity; without it (the timeout path) it only logs.
        CommandSender.getInstance().sendCommandWithDialog(this, device.getDeviceId(), 4,
                commandType, 0, 0, 0, progressDialog, new CommandSender.CommandCallback() {
                    @Override
                    public void onSuccess(int type, int command, int arg1, int arg2, int arg3) {
                        if (type == 4 && command == 1 && arg1 == 0) {
                            actionButton.setText(getString(R.string.check_test_report));
                            rateChart.refresh();
                            actionButton.setEnabled(false);
                            testing = true;
                            DeviceModels.isConnected = false;
                            Logger.info("startTest=" + pendingStart);
                            if (pendingStart) {
                                startTesting();
                            }
                        } else if (type == 4 && command == 0 && arg1 == 0) {
                            // stopRequested is set before finish so the delayed finger tip is
                            // skipped, and the timer is cancelled so onFinish cannot run on the
                            // closing page.
                            if (closeAfterStop) {
                                VoicePlayer.getInstance().stopPlayback();
                                stopRequested = true;
                                CommonDialog.getInstance().dismissDialog();
                                DeviceModels.isUpgrading = false;
                                testing = false;
                                pendingStart = false;
                                if (testTimer != null) {
                                    testTimer.cancel();
                                }
                                LogReporter.getInstance().sendLog(device.getDeviceId(),
                                        "\u505c\u6b62\u6307\u5c16\u68c0\u6d4b\u6210\u529f");
                                finish();
                            }
                            Logger.info("\u505c\u6b62\u68c0\u6d4b\u6210\u529f");
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, int type, int command, int arg1, int arg2, int arg3) {
                        // Error codes 1 to 4 end here with no log or toast.
                        if (errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 4) {
                            return;
                        }

                        if (type == 4 && command == 1 && arg1 == 0) {
                            Logger.info("\u5f00\u59cb\u68c0\u6d4b\u63a5\u53e3\u8bf7\u6c42\u5931\u8d25");
                            LogReporter.getInstance().sendLog(device.getDeviceId(),
                                    "\u5f00\u59cb\u68c0\u6d4b\u63a5\u53e3\u8bf7\u6c42\u5931\u8d25");
                            ToastUtils.showToast(R.string.empty_server_error);
                        } else if (type == 4 && command == 0 && arg1 == 0) {
                            LogReporter.getInstance().sendLog(device.getDeviceId(),
                                    "\u505c\u6b62\u6307\u5c16\u68c0\u6d4b\u5931\u8d25");
                        }
                    }
                });
    }

    /**
     * Runs 5.5 s after startTesting: plays the finger tip and reopens status tips 5 s later, so
     * status tips stay paused for about 10.5 s after the start tip.
     */
    private void scheduleClearRunning() {
        if (stopRequested) {
            return;
        }
        VoicePlayer.getInstance().playFingerTestTip();

        ThreadHelper.postToMainDelayed(() -> clearRunning(), 5000L);
    }

    private void clearRunning() {
        heartbeatPaused = false;
    }

    private void onRetestClick() {
        // After success testFailed is false and the button opens the report for the current
        // reportType; after a timeout it rebinds the previously chosen member and restarts.
        if (!testFailed) {
            showProgress("");
            if (device != null) {
                RetrofitClient.createLoggedTokenService()
                        .getReportDetail(device.getDeviceId(), reportType)
                        .compose(new ResponseTransformer<>())
                        .subscribe(this::onReportDetailResponse);
            }
        } else {
            stopping = false;
            // Without an earlier member choice, the retry branch does nothing.
            if (selectedMember != null) {
                // 使用之前选中的成员重新检测
                String any = "";
                // Only reportType 1 uses the user id; 2 and 3 both send the member id, matching
                // the mapping in the member dialog.
                if (reportType == 1) {
                    // 测试自己
                    any = String.valueOf(selectedMember.getId());
                } else if (reportType == 2) {
                    any = String.valueOf(selectedMember.getMemberId());
                } else {
                    any = String.valueOf(selectedMember.getMemberId());
                }
                // onStartTestResponse then sends start with closeAfterStop set.
                RetrofitClient.createLoggedTokenService()
                        .bindTestMember(device.getDeviceId(), any)
                        .compose(new ResponseTransformer<>())
                        .subscribe(this::onStartTestResponse);
            }
        }
    }

    private void onReportDetailResponse(ApiResponse res) {
        // Opens the report page only when data is returned, passing the current reportType as
        // report_type.
        dismissProgress();
        if (res.code == ApiResponse.CODE_OK && res.data != null) {
            ActivityLauncher.openWebPageOfType(AppConfig.testReportUrl +
                    "token="
                    + UserManager.getInstance().getUserInfo().getUserToken() +
                    "&report_type=" + reportType +
                    "&report_id=" + ((ReportBean) res.data).getReportId(), getString(R.string.report_detail), 1);
        }
    }

    private void showProgress(String message) {
        if (progressDialog != null) {
            progressDialog.setMessage("");
            progressDialog.showLoading();
        }
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the task's stages running in order. The toolbar is set up first, then the
        // device is read and RxBus and the voice player are set up, and only then are views bound
        // and SocketManager registered, because those steps use device.
        TaskRunner.execute("", new SimpleTask<Object, Integer, Integer>() {

            @Override
            public void onPreExecute() {
                toolbar = binding.headerInclude.toolbar;
                titleLabel = binding.headerInclude.titleView;
                setSupportActionBar(toolbar);
                ActionBar actionBar = getSupportActionBar();
                if (null != actionBar) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setDisplayShowTitleEnabled(false);
                }
                titleLabel.setText(getString(R.string.health_test));
            }

            @Override
            public Integer doInBackground(Object... params) {
                if (getIntent() != null) {
                    // The device arrives as the serializable extra "device_bean"; without it,
                    // device stays null.
                    device = (DeviceBean) getIntent().getSerializableExtra("device_bean");
                }
                if (device != null) {
                    // The vibration preference is read per device id and defaults to true.
                    DeviceModels.isVibrationEnabled = SystemSettings.getBooleanOrDefault(device.getDeviceId(), true);
                }
                RxBus.get().register(HealthTestActivity.this);
                VoicePlayer.getInstance().initPlayer();
                return super.doInBackground(params);
            }

            @Override
            public void onPostExecute(Integer integer) {
                resultText = binding.text1;
                switcher = binding.flipper;
                stepOneIcon = binding.image1;
                stepTwoIcon = binding.image2;
                stepFourIcon = binding.image4;
                stepThreeIcon = binding.image3;
                stepFiveIcon = binding.image5;
                progressLineOne = binding.image6;
                stepOneText = binding.text2;
                hintText = binding.footerInclude.firstLabel;
                stepTwoText = binding.text3;
                reportLayout = binding.footerInclude.secondRow;
                noReportLayout = binding.footerInclude.firstRow;
                titleText = binding.footerInclude.fourthLabel;
                timeText = binding.footerInclude.thirdLabel;
                viewReportButton = binding.footerInclude.secondLabel;
                startTestText = binding.text4;
                actionButton = binding.button;
                rateChart = binding.chartView;
                progressLineTwo = binding.image7;
                secondStartTestText = binding.text5;
                realTimeTipText = binding.text6;

                resultText.getPaint().setFakeBoldText(true);
                hintText.setVisibility(View.GONE);
                reportLayout.setVisibility(View.GONE);
                noReportLayout.setVisibility(View.VISIBLE);
                updateDeviceTypeViews(); // 按设备类型切换引导内容
                registerHeartbeat();
                initMemberAdapterAndTimer();
                showTestingState(); // 重置页面
                loadLatestReport(); // 获取上一次的报告

                // Built after the setup calls above; until then showProgress and dismissProgress
                // do nothing, because both check for null.
                progressDialog = new LoadingDialog.LoadingDialogBuilder(HealthTestActivity.this)
                        .setMessage("").setCancelable(false).setCanceledOnTouchOutside(false).build();
                startTestText.setOnClickListener(HealthTestActivity.this);
                secondStartTestText.setOnClickListener(HealthTestActivity.this);
                actionButton.setOnClickListener(HealthTestActivity.this);
            }
        });
    }

    @Override
    public ChartPanelBinding createBinding() {
        return ChartPanelBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onClick(View v) {
        // Only one of the two start labels is visible, chosen by device type. stopping is reset so
        // that a new run's success is not ignored.
        if (v == startTestText || v == secondStartTestText) {
            // 保证每次检测都是可响应的
            stopping = false;
            loadMembers();
        } else if (v == actionButton) {
            onRetestClick();
        }
    }

    /**
     * 退出确认
     */
    private void confirmExit() {
        // Confirming sends the stop command with closeAfterStop, so the page closes only after the
        // device acknowledges the stop.
        CommonDialog.getInstance().show(this, false, false, false,
                2, 17, 0.85,
                getString(R.string.cancel), getString(R.string.BtnOK),
                "", getString(R.string.finish_test), null, new CommonDialog.DialogCallback() {

                    @Override
                    public void onPositive(final ActionDialog dialog) {
                        startTestRequest(0, true);
                    }


                    @Override
                    public void onNegative(ActionDialog dialog) {

                    }
                });
    }

    @Subscribe
    public void onChangeTab(CommonEvent event) {
        if (event != null) {
            // Codes 1 and 3 also dismiss any CommonDialog before finishing; 5 and 6 just finish;
            // other codes are ignored.
            if (event.getCode() == 1 || event.getCode() == 3) {
                CommonDialog.getInstance().dismissDialog();
                finish();
            } else if (event.getCode() == 5 || event.getCode() == 6) {
                finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed in both cases; during a test it asks for confirmation instead of
        // leaving with the device still testing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!testing) {
                finish();
            } else {
                confirmExit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 打开报告
     *
     * @param menu 菜单
     * @return 返回值
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The click is attached to the action view's layout and opens the list of all reports.
        getMenuInflater().inflate(R.menu.right_top_menu_textview, menu);
        LinearLayout layout = (LinearLayout) menu.findItem(R.id.menu_all_report).getActionView()
                .findViewById(R.id.layout_menu_all_report);
        layout.setOnClickListener(this::openAllReports);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (!testing) {
                finish();
            } else {
                confirmExit();
            }
        }
        // Every item is reported as handled, including items other than home.
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending tip runnables are removed so that none run after destruction.
        mainHandler.removeCallbacks(startTask);
        mainHandler.removeCallbacks(reconnectTask);
        mainHandler.removeCallbacks(resumeTask);
        Logger.info("onDestroy onDestroy onDestroy");
        // 音乐停掉
        VoicePlayer.getInstance().stopPlayback();
        if (progressDialog != null) {
            progressDialog.release();
        }

        if (testTimer != null) {
            testTimer.cancel();
        }

        // If a test is still active and a device is known, a stop command is sent for it.
        if (DeviceModels.isUpgrading) {
            if (device != null) {
                sendTestCommand(0);
            }
        }

        // Clearing both callbacks keeps SocketManager from calling back into this activity.
        SocketManager.getInstance().setTestCallBack(null);
        SocketManager.getInstance().setHealthCallBack(null);

        // Unregister is wrapped so that an exception from RxBus does not escape onDestroy.
        try {
            RxBus.get().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadLatestReport() {
        RetrofitClient.createLoggedTokenService()
                .getLatestReport()
                .compose(new ResponseTransformer<>())
                .subscribe(this::onReportLoaded);
    }

    /**
     * Builds the dialog's RecyclerView over the shared memberAdapter and adds scroll paging.
     */
    private View createMemberListView() {
        View memberListView = View.inflate(this, R.layout.associate_member_list, null);
        if (memberListView != null) {
            final RecyclerView memberListRv = memberListView.findViewById(R.id.associate_member_list);
            memberListRv.setLayoutManager(new LinearLayoutManager(this));
            memberListRv.setAdapter(memberAdapter);
            memberListRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    if (!hasMoreMembers) {
                        LinearLayoutManager layoutManager = (LinearLayoutManager) memberListRv.getLayoutManager();
                        if (layoutManager != null
                                && layoutManager.getItemCount() <= layoutManager.findLastVisibleItemPosition() + 1) {
                            if (!isLoadingMore
                                    && !hasMoreMembers
                                    && dy > 0) {
                                isLoadingMore = true;
                                loadingHolder.showDefaultLoading();
                                // pageIndex is advanced before the request, so the response
                                // handler sees the page it asked for.
                                pageIndex++;
                                RetrofitClient.createLoggedTokenService()
                                        .getMembers(0, pageIndex, pageSize)
                                        .compose(new ResponseTransformer<>())
                                        .subscribe(this::onMoreMembersLoaded);
                            }
                        }
                    }

                }

                private void onMoreMembersLoaded(ApiResponse res) {
                    isLoadingMore = false;
                    if (res.code == ApiResponse.CODE_OK) {
                        if (res.data != null && ((MemberResult) res.data).getRows() != null &&
                                ((MemberResult) res.data).getRows().length > 0) {
                            List<MemberBean> rows = Arrays.asList(((MemberResult) res.data).getRows());
                            memberAdapter.addBeanList(rows);
                            // Example with 5 per page: page 2 returning 5 rows of a total of 12
                            // gives 5 + 5 = 10 < 12, so paging continues; page 3 returning 2 rows
                            // gives 10 + 2 = 12, not less, so the add-member footer appears.
                            if ((pageIndex - 1) * pageSize * 1.0 +
                                    ((MemberResult) res.data).getRows().length < ((MemberResult) res.data).getTotal()) {
                                hasMoreMembers = false;
                                return;
                            }
                            addMemberFooter();
                            hasMoreMembers = true;
                            return;
                        }
                    }
                    // An empty page or a non-OK response also ends paging and shows the add-member
                    // entry.
                    addMemberFooter();
                    hasMoreMembers = true;
                }
            });
        }
        return memberListView;
    }

    private void showAddMemberDialog(View view) {
        View contentView = CommonDialog.getInstance().createView(this);
        EditText addMemberEt = contentView.findViewById(R.id.et_input);
        // Input is limited by PhoneInputFilter and to 11 characters; AddMemberCallback reads this
        // field on confirm.
        addMemberEt.setFilters(new InputFilter[]{new PhoneInputFilter(), new InputFilter.LengthFilter(11)});
        CommonDialog.getInstance().show(this, false, false, false,
                2, 17, 0.85,
                getString(R.string.cancel), getString(R.string.BtnOK),
                "", getString(R.string.add_member_title), contentView, new AddMemberCallback(this, addMemberEt));

    }

    /**
     * 注册检测状态与心率数据回调
     */
    private void registerHeartbeat() {
        // SocketManager is initialised for this device before both callbacks are set; onDestroy
        // sets them back to null.
        SocketManager.getInstance().init(device);

        SocketManager.getInstance().setTestCallBack(state -> onStateChanged(state));
        SocketManager.getInstance().setHealthCallBack(data -> onHeartData(data));
    }


    private void postHeartBeat(final int value) {
        // Each chart update is posted to the main thread, so pushHeartRate touches the chart only
        // there.
        ThreadHelper.runOnMain(() -> pushHeartRate(value));
    }

    private void updateDeviceTypeViews() {
        ChartPanelBinding binding = this.binding;
        // Device type codes 5 and 6 show the alternate guide and its start label; all other codes
        // show the normal guide.
        int type = DeviceModels.getDeviceTypeCode(device);
        int normalVisibility;
        if (type != 6 && type != 5) {
            normalVisibility = View.VISIBLE;
        } else {
            normalVisibility = View.GONE;
        }
        int alternateVisibility;
        if (type != 5 && type != 6) {
            alternateVisibility = View.GONE;
        } else {
            alternateVisibility = View.VISIBLE;
        }
        binding.image8.setVisibility(normalVisibility);
        binding.image9.setVisibility(normalVisibility);
        binding.image10.setVisibility(normalVisibility);
        binding.image11.setVisibility(normalVisibility);
        binding.text7.setVisibility(normalVisibility);
        binding.text8.setVisibility(normalVisibility);
        binding.text9.setVisibility(normalVisibility);
        binding.text10.setVisibility(normalVisibility);
        binding.text11.setVisibility(normalVisibility);
        startTestText.setVisibility(normalVisibility);
        binding.text12.setVisibility(alternateVisibility);
        binding.text13.setVisibility(alternateVisibility);
        binding.text14.setVisibility(alternateVisibility);
        secondStartTestText.setVisibility(alternateVisibility);
        binding.text15.setVisibility(alternateVisibility);
        binding.image12.setVisibility(alternateVisibility);
        binding.image13.setVisibility(alternateVisibility);
        binding.image14.setVisibility(alternateVisibility);
    }

    /**
     * Runs once both the start acknowledgement and device state 1 are in. Setting isUpgrading
     * opens onHeartData to samples, and tips stay paused until scheduleClearRunning reopens them.
     */
    private void startTesting() {
        stopping = false;
        testFailed = false;
        Logger.info("\u5f00\u59cb\u68c0\u6d4b");
        LogReporter.getInstance().sendLog(device.getDeviceId(), "\u5f00\u59cb\u68c0\u6d4b");
        dismissProgress();
        heartbeatPaused = true;
        VoicePlayer.getInstance().playStartTip();
        ThreadHelper.postToMainDelayed(() -> scheduleClearRunning(), 5500L);
        // The same timer object is reused, and start counts down from the full 90.1 s each time.
        if (testTimer != null) {
            testTimer.start();
        }
        DeviceModels.isUpgrading = true;
        realTimeTipText.setText(R.string.test_real_time_tip_two);
        progressLineOne.setBackgroundResource(R.drawable.blue_line_bg_shape);
        stepOneIcon.setEnabled(false);
        stepTwoIcon.setEnabled(true);
        stepThreeIcon.setEnabled(false);
        stepFourIcon.setEnabled(true);
        stepOneText.setEnabled(true);
    }


    private void onTestSuccess() {
        // A success after a timeout (stopping) or outside a running test is ignored.
        if (stopping) {
            return;
        }
        if (!testing) {
            return;
        }
        if (testTimer != null) {
            testTimer.cancel();
        }
        realTimeTipText.setText(R.string.test_real_time_tip_three);
        testing = false;
        testFailed = false;
        resultText.setText(getString(R.string.health_test_success));
        LogReporter.getInstance().sendLog(device.getDeviceId(), "\u68c0\u6d4b\u6210\u529f");

        mainHandler.removeCallbacks(startTask);
        mainHandler.removeCallbacks(reconnectTask);
        mainHandler.removeCallbacks(resumeTask);

        VoicePlayer.getInstance().playTestSuccessTip();
        DeviceModels.isUpgrading = false;
        progressLineOne.setBackgroundResource(R.drawable.blue_line_bg_shape);
        progressLineTwo.setBackgroundResource(R.drawable.blue_line_bg_shape);
        stepOneIcon.setEnabled(false);
        stepTwoIcon.setEnabled(false);
        stepThreeIcon.setEnabled(true);
        stepFourIcon.setEnabled(true);
        stepOneText.setEnabled(true);
        stepFiveIcon.setEnabled(true);
        stepTwoText.setEnabled(true);
        actionButton.setEnabled(true);
    }

    private void initMemberAdapterAndTimer() {
        // The adapter is created here, before any member list is loaded.
        memberAdapter = new AssociateMemberAdapter(1);
        // 90 秒检测倒计时
        testTimer = new CountDownTimer(90100L, 1000L) {
            @Override
            public void onFinish() {
                testing = false;
                pendingStart = false;
                // stopping blocks a late success, and testFailed routes the action button to the
                // rebind branch of onRetestClick.
                stopping = true;
                dismissProgress();
                mainHandler.removeCallbacks(startTask);
                mainHandler.removeCallbacks(reconnectTask);
                mainHandler.removeCallbacks(resumeTask);
                VoicePlayer.getInstance().playTestTimeoutTip();
                LogReporter.getInstance().sendLog(device.getDeviceId(), "\u68c0\u6d4b\u8d85\u65f6");
                DeviceModels.isUpgrading = false;

                testTimer.cancel();

                resultText.setText(getString(R.string.health_test_fail));
                testFailed = true;
                showTestingState();
                actionButton.setText(
                        getString(R.string.health_test_again));
                actionButton.setEnabled(true);
                // Stop is sent with closeAfterStop false, so the page stays open for a retry.
                startTestRequest(0, false);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Clears the shared inFirstMinute flag once less than 60 s remain, about 30 s into
                // the run.
                if (millisUntilFinished < 60000L) {
                    DeviceModels.inFirstMinute = false;
                }

                resultText.setText(DateUtils.formatMinuteSecondChinese(millisUntilFinished));
            }
        };
    }

}
