/*
 * Shows a device's ID, main-board version and Wi-Fi version, and drives a firmware upgrade over
 * SocketManager. Clicking the update button either opens the upgrade dialog at once or first asks
 * UpdateChecker which kind of update applies. Confirming releases the current socket, and through
 * the socket-close callback and a 500 ms delay opens a second socket with this activity's
 * callbacks registered. Device messages then send command 5,0,1 or 2,0,0, progress reports advance
 * the dialog and restart a five-minute timeout, and at 100 command 6,0,0 is sent. When the device
 * logs in again, the server's firmware versions decide success or a retry state, with the flags
 * isUpgrade, connected, okUpdate and timeOutTime shared across these callbacks.
 */
package com.belviren.lemobar.rovos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.ui.binding.DetailHeaderBinding;
import app.login.CommonEvent;
import p6.SocketLoginCallBack;
import app.util.Logger;
import app.util.ThreadHelper;

import com.belviren.commonlib.base.ApiResponse;
import com.belviren.commonlib.base.BaseActivity;
import com.belviren.commonlib.bean.DeviceBean;
import com.belviren.commonlib.bean.MassageBean;
import com.belviren.commonlib.business.LogReporter;
import com.belviren.commonlib.net.ResponseTransformer;
import com.belviren.commonlib.net.RetrofitClient;
import com.belviren.commonlib.task.SimpleTask;
import com.belviren.commonlib.task.TaskRunner;
import com.belviren.commonlib.ui.dialog.LoadingDialog;
import com.belviren.commonlib.util.CommandSender;
import com.belviren.commonlib.util.CountDownTimer2;
import com.belviren.commonlib.util.DeviceModels;
import com.belviren.commonlib.util.ToastUtils;
import com.belviren.lemobar.R;
import com.belviren.lemobar.rovos.business.SocketManager;
import com.belviren.lemobar.rovos.business.UpdateChecker;
import com.belviren.lemobar.rovos.dialog.UpdateDialog;
import com.belviren.lemobar.rovos.util.ActivityLauncher;
import com.hwangjr.rxbus.RxBus;

import androidx.annotation.Nullable;

/**
 * The view binding supplies the header toolbar and title, plus four text views used for the device
 * ID, the two versions and the update button.
 */
public final class UpdateInfoActivity extends BaseActivity<DetailHeaderBinding> {
    /**
     * Read from the intent's "device_bean" extra; later steps use its ID, serial number and target
     * versions.
     */
    private DeviceBean device;

    private LoadingDialog loadingDialog;
    private UpdateDialog updateDialog;  // 固件升级进度框

    /**
     * 0 means the kind of update is unknown and must be checked, 1 a normal update, 2 a forced
     * one; set from the intent and updated by UpdateChecker results.
     */
    private int updateType;
    /**
     * Becomes true once the device acknowledges command 5,0,1 or 2,0,0; onDeviceMessage sends
     * nothing while it is true, and onReconnected acts only when it is true.
     */
    private boolean isUpgrade;
    /**
     * Guards onSocketConnected so the second socket is built once; failure, timeout and re-login
     * paths reset it to false.
     */
    private boolean connected;
    private boolean socketStarted;  // set once the upgrade has taken over the socket

    private CountDownTimer2 updateTimer;  // 固件升级超时timer
    private CountDownTimer2 loginTimer;   // 固件升级重启等待登录
    private boolean timeOutTime = false;   // 升级超时

    private AppCompatTextView tipView;
    private AppCompatTextView deviceIdView;
    private AppCompatTextView mainBoardVersionView;
    private AppCompatTextView wifiVersionView;
    private AppCompatTextView updateButton;

    private Toolbar toolbar;
    /**
     * Set when 2,0,0 is acknowledged, so later online messages do not resend it; cleared when the
     * device reports offline.
     */
    private boolean okUpdate;
    /**
     * Recorded when the upgrade is confirmed, so failure paths show the force or normal wording of
     * the dialog that was confirmed.
     */
    private boolean isForceUpdate;

    @Override
    public DetailHeaderBinding createBinding() {
        return DetailHeaderBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent is read in doInBackground, so views, dialogs and timers are only set up in
        // onPostExecute; with no device bean the button gets no listener and the timers stay null.
        TaskRunner.execute("UpdateInfoActivity_onCreate", new SimpleTask<Object, Integer, Integer>() {
            @Override
            public void onPreExecute() {
                toolbar = binding.headerInclude.toolbar;
                tipView = binding.headerInclude.titleView;
                setSupportActionBar(toolbar);
                ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setDisplayShowTitleEnabled(false);
                }
                tipView.setText(getString(R.string.update_notify));
            }

            @Override
            public Integer doInBackground(Object... param) {
                Intent intent = getIntent();
                if (intent != null) {
                    // A missing "isUpdate" extra gives 0, which makes startUpgrade run the update
                    // check instead of opening the dialog directly.
                    updateType = intent.getIntExtra("isUpdate", 0);
                    device = (DeviceBean) intent.getSerializableExtra("device_bean");
                }
                return super.doInBackground(param);
            }

            @Override
            public void onPostExecute(Integer result) {
                if (device == null) {
                    return;
                }

                deviceIdView = binding.subtitleText;
                mainBoardVersionView = binding.valueText;
                wifiVersionView = binding.hintText;
                updateButton = binding.titleText;

                // Shown by hideLoadingDialog during the update check and by onProgress at 100;
                // hideDialog dismisses it.
                loadingDialog = new LoadingDialog.LoadingDialogBuilder(UpdateInfoActivity.this)
                        .setMessage("")
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false).build();

                deviceIdView.setText(device.getDeviceId());
                mainBoardVersionView.setText(device.getMainBoardVersion());
                wifiVersionView.setText(device.getWifiVersion());

                updateButton.setOnClickListener(v -> startUpgrade());

                // 300000 ms is five minutes with one-second ticks that do nothing; only onFinish
                // matters.
                updateTimer = new CountDownTimer2(300000L, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        // Puts the dialog back to its "new version found" state and drops the
                        // message and network callbacks so later device messages and re-logins are
                        // not acted on; timeOutTime makes onProgress and onReconnected ignore
                        // reports that still arrive.
                        Logger.info("固件升级超时");
                        LogReporter.getInstance().sendLog(device.getDeviceId(), "产品百科--固件升级超时");
                        connected = false;
                        isUpgrade = false;
                        SocketManager.getInstance().setMassageCallBack(null);
                        SocketManager.getInstance().setNetWorkCallBack(null);
                        updateDialog.showUpdateButton(false);
                        updateDialog.getConfirmButton().setText(getString(R.string.app_start_download));
                        ToastUtils.showToast(getString(R.string.update_fail));
                        updateDialog.showContent(getString(R.string.find_new_version), true, updateType == 2 ?
                                getString(R.string.firmware_force_update) : getString(R.string.firmware_update), "", "");
                        updateDialog.getConfirmButton().setSelected(true);
                        timeOutTime = true;
                    }
                };

                // Started when progress reaches 100; onReconnected cancels it, otherwise after 30
                // s it only dismisses the loading dialog.
                loginTimer = new CountDownTimer2(30000L, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        Logger.info("等待设备登录超时");
                        hideDialog();
                    }
                };
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (updateTimer != null) {
            updateTimer.cancel();
        }
        if (loginTimer != null) {
            loginTimer.cancel();
        }
        // The socket callbacks are cleared and the socket released only if the upgrade took the
        // socket over; otherwise this activity never installed them.
        if (socketStarted) {
            SocketManager.getInstance().setSocketCloseCallBack(null);
            SocketManager.getInstance().setLoginCallBack(null);
            SocketManager.getInstance().setProgressCallBack(null);
            SocketManager.getInstance().setNetWorkCallBack(null);
            SocketManager.getInstance().setMassageCallBack(null);
            SocketManager.getInstance().release();
        }
        connected = false;
        timeOutTime = false;
    }

    /**
     * Called only for command 6,0,0 after progress reaches 100; either outcome just dismisses the
     * "device starting" loading dialog, and the result itself is not examined.
     */
    private void sendUpgradeCommand(int command, int param1, int param2) {
        CommandSender.getInstance().sendCommand(this, device.getDeviceId(), command, param1, param2, 0, 0, new CommandSender.CommandCallback() {
            @Override
            public void onSuccess(int command, int param1, int param2, int param3, int param4) {
                hideDialog();
            }

            @Override
            public void onFailure(int errorCode, int command, int param1, int param2, int param3, int param4) {
                hideDialog();
            }
        });
    }

    private void sendCommand(int command, int param1, int param2) {
        sendCommandWithCode(command, param1, param2, 0);
    }

    /**
     * onDeviceMessage passes 5,0,1 when the device is offline and 2,0,0 when it is online; the
     * callback matches the echoed command and parameters to move the dialog on.
     */
    private void sendCommandWithCode(int command, int param1, int param2, int param3) {
        CommandSender.getInstance().sendCommand(this, device.getDeviceId(), command, param1, param2, 0, 0, new CommandSender.CommandCallback() {
            @Override
            public void onSuccess(int command2, int param1, int param2, int param3, int param4) {
                // An acknowledged 5,0,1 marks the upgrade as started and clears a previous
                // timeout, so progress reports are handled again.
                if (command2 == 5 && param1 == 0 && param2 == 1) {  // 进入升级包模式
                    isUpgrade = true;
                    updateDialog.showContent(getString(R.string.firmware_update_title), false,
                            getString(R.string.firmware_update_content), "", "");
                    timeOutTime = false;
                } else if (command2 == 2 && param1 == 0 && param2 == 0) {   // 发送升级包命令
                    isUpgrade = true;
                    updateDialog.showContent(getString(R.string.updating), true, getString(R.string.device_close_reset), "", "");
                    okUpdate = true;
                }
            }

            @Override
            public void onFailure(int errorCode, int command2, int param1, int param2, int param3, int param4) {
                // Other errors act only on 5,0,1: flags are reset, the timeout stops and the
                // dialog returns to its retry state, with the force wording chosen from
                // isForceUpdate.
                if (errorCode == 1 || errorCode == 2 ||
                        errorCode == 3 || errorCode == 4) {
                    // 连接类错误不处理
                } else {
                    if (command2 == 5 && param1 == 0 && param2 == 1) {  // 进入升级包模式
                        timeOutTime = false;
                        isUpgrade = false;
                        connected = false;
                        updateDialog.showUpdateButton(false);
                        if (updateTimer != null) {
                            updateTimer.cancel();
                        }
                        updateDialog.getConfirmButton().setText(getString(R.string.app_start_download));
                        LogReporter.getInstance().sendLog(device.getDeviceId(), "产品百科--固件升级接口请求失败");
                        if (isForceUpdate) {
                            updateDialog.showContent(getString(R.string.find_new_version), true, getString(R.string.firmware_force_update), "", "");
                        } else {
                            updateDialog.showContent(getString(R.string.find_new_version), true, getString(R.string.firmware_update), "", "");
                        }
                        updateDialog.getConfirmButton().setSelected(true);
                        ToastUtils.showToast(R.string.update_fail);
                    }
                }
            }
        });
    }

    private void hideDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Installed by onSocketConnected for the second socket: login failures end the session,
     * progress goes through postProgress, re-login goes to onReconnected and device status to
     * onDeviceMessage.
     */
    private void registerDeviceCallbacks() {
        // 实现登录相关回调接口方法
        SocketManager.getInstance().setLoginCallBack(new SocketLoginCallBack() {
            @Override
            public void onLoginSuccess() {
            }

            @Override
            public void onLoginFailed(String deviceId, int type) {
                switch (type) {
                    // The follow-up dialog is opened only when an upgrade dialog exists, which it
                    // does once the user has clicked the update button.
                    case 2: {
                        // 设备被占用
                        connected = false;
                        if (updateTimer != null) {
                            updateTimer.cancel();
                        }
                        LogReporter.getInstance().sendLog(device.getDeviceId(), "产品百科--设备被占用");
                        SocketManager.getInstance().setLoginCallBack(null);
                        SocketManager.getInstance().release();
                        if (updateDialog != null) {
                            updateDialog.dismiss();
                            ActivityLauncher.openDialog(UpdateInfoActivity.this);
                        }
                        break;
                    }

                    case 3: {
                        // 设备断开
                        ThreadHelper.postToMain(this::onDisconnected);
                        break;
                    }
                }
            }

            private void onDisconnected() {
                connected = false;
                if (updateTimer != null) {
                    updateTimer.cancel();
                }
                LogReporter.getInstance().sendLog(device.getDeviceId(), "产品百科--设备未联网");
                SocketManager.getInstance().setLoginCallBack(null);
                SocketManager.getInstance().release();
                if (updateDialog != null) {
                    ToastUtils.showToast(R.string.device_login_un_line);
                    updateDialog.dismiss();
                }
            }
        });

        SocketManager.getInstance().setProgressCallBack(this::postProgress);
        SocketManager.getInstance().setNetWorkCallBack(this::onReconnected);
        SocketManager.getInstance().setMassageCallBack(this::onDeviceMessage);
    }

    private void startUpgrade() {
        // The default case runs UpdateChecker and stores the kind it finds, so a later click skips
        // the check unless the result was no update (0).
        switch (updateType) {
            case 1:
                showUpdateDialog(getString(R.string.firmware_update), false);
                break;

            case 2:
                showUpdateDialog(getString(R.string.firmware_force_update), true);
                break;

            default: {
                // Shows the loading dialog for the check; each UpdateChecker callback dismisses it
                // through hideDialog.
                hideLoadingDialog();
                UpdateChecker.getInstance().checkUpdate(device, new UpdateChecker.UpdateCallback() {
                    @Override
                    public void onNoUpdate(DeviceBean deviceBean) {
                        hideDialog();
                        ToastUtils.showToast(R.string.custom_no_update);
                        updateType = 0;
                        Logger.info("UpdateInfoActivity onFail");
                    }

                    @Override
                    public void onFullUpdate(DeviceBean deviceBean) {
                        hideDialog();
                        updateType = 2;
                        Logger.info("UpdateInfoActivity onForce");
                        showUpdateDialog(getString(R.string.firmware_force_update), true);
                    }

                    @Override
                    public void onMainUpdate(DeviceBean deviceBean) {
                        hideDialog();
                        updateType = 1;
                        Logger.info("UpdateInfoActivity onUpdate");
                        showUpdateDialog(getString(R.string.firmware_update), false);
                    }
                });
            }
            break;
        }
    }

    private void showUpdateDialog(String title, boolean isForce) {
        // The dialog is built once with the force flag of the first call; later calls reuse it and
        // only reset its text and listeners.
        if (updateDialog == null) {
            updateDialog = new UpdateDialog(this, R.style.MyDialogStyle, null, isForce);
        }

        updateDialog.showContent(getString(R.string.find_new_version), true, title, "", "");
        updateDialog.getConfirmButton().setSelected(true);
        // The timeout starts, RxBus subscribers get CommonEvent 2, socketStarted makes onDestroy
        // clean up, and retryReconnect is registered before release is called so it is in place
        // when the socket closes.
        updateDialog.getConfirmButton().setOnClickListener(v -> {
            if (updateTimer != null) {
                updateTimer.start();
            }
            LogReporter.getInstance().sendLog(device.getDeviceId(), "产品百科--开始固件升级");
            RxBus.get().post(new CommonEvent(2, ""));
            socketStarted = true;
            SocketManager.getInstance().setSocketCloseCallBack(this::retryReconnect);
            SocketManager.getInstance().release();
            updateDialog.setUpdatingState();
            updateDialog.showGifState();
            updateDialog.getConfirmButton().setText(R.string.updating);
            isForceUpdate = isForce;
            updateDialog.showContent(getString(R.string.updating), true, getString(R.string.updating_later), "", "");
        });

        updateDialog.getCloseButton().setOnClickListener(v -> {
            updateDialog.dismiss();
            isUpgrade = false;
        });
        updateDialog.show();
    }

    private void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.showLoading();
        }
    }

    private void retryReconnect() {
        // Posting with a 500 ms delay runs the socket setup on the main thread after the close
        // callback has returned.
        ThreadHelper.postToMainDelayed(this::onSocketConnected, 500L);
    }

    private void onSocketConnected() {
        Logger.info("socket关闭成功 isConnect=" + connected);
        // A repeated close callback finds connected already true and does nothing.
        if (!connected) {
            connected = true;
            SocketManager.getInstance().setSocketCloseCallBack(null);
            SocketManager.getInstance().setManualClose(false);
            SocketManager.getInstance().setReConnect(true);
            SocketManager.getInstance().init(device);
            // Registered between init and initSocket, so the callbacks are in place before the
            // second socket starts.
            registerDeviceCallbacks();
            SocketManager.getInstance().initSocket(device);
        }
    }

    /**
     * Logs the raw value and hands it to onProgress on the main thread, where the views are
     * updated.
     */
    private void postProgress(int progress) {
        Logger.info("progress=" + progress);
        ThreadHelper.postToMain(() -> onProgress(progress));
    }

    // 设备重新登录后查询升级结果
    private void onReconnected() {
        // A re-login before the device acknowledged an upgrade command is ignored.
        if (!isUpgrade) {
            return;
        }

        if (loginTimer != null) {
            loginTimer.cancel();
        }

        if (updateTimer != null) {
            updateTimer.cancel();
        }

        // The upgrade socket is released and its network callback cleared even when the timeout
        // has already fired.
        connected = false;
        SocketManager.getInstance().setNetWorkCallBack(null);
        SocketManager.getInstance().release();
        Logger.info("接收到设备重新登录成功");

        // After a timeout the dialog already shows the retry state, so no result is fetched.
        if (timeOutTime) {
            return;
        }

        ThreadHelper.postToMainDelayed(this::requestFirmwareInfo, 1000L);
    }

    private void requestFirmwareInfo() {
        // A request error is passed on as a new, empty ApiResponse, so onLoginResult handles both
        // outcomes in one place.
        RetrofitClient.createLoggedTokenService().getDeviceInfo(device.getSerialNum()).compose(new ResponseTransformer<>()).subscribe(this::onLoginResult, e -> onLoginResult(new ApiResponse<>()));
    }

    private void onLoginResult(ApiResponse<DeviceBean> deviceBean) {
        hideDialog();
        // Success needs an OK code, non-empty target and reported versions, and reported versions
        // at or above the targets as integers: reported main board 105 and Wi-Fi 32 against
        // targets 105 and 30 pass, main board 104 fails.
        if (deviceBean.code == ApiResponse.CODE_OK &&
                !TextUtils.isEmpty(device.getNovelWiFiVersion()) && !TextUtils.isEmpty(device.getNovelMainBoardVersion()) &&
                !TextUtils.isEmpty(deviceBean.data.getMainBoardVersion()) && !TextUtils.isEmpty(deviceBean.data.getWifiVersion()) &&
                Integer.parseInt(deviceBean.data.getMainBoardVersion()) >= Integer.parseInt(device.getNovelMainBoardVersion()) &&
                Integer.parseInt(deviceBean.data.getWifiVersion()) >= Integer.parseInt(device.getNovelWiFiVersion())) {

            LogReporter.getInstance().sendLog(device.getDeviceId(), "产品百科--固件升级成功");
            updateDialog.dismiss();
            ToastUtils.showToast(R.string.update_success);

            wifiVersionView.setText(deviceBean.data.getWifiVersion());
            mainBoardVersionView.setText(deviceBean.data.getMainBoardVersion());

            // RxBus subscribers get CommonEvent 4 before the activity closes.
            RxBus.get().post(new CommonEvent(4, ""));
            finish();
        } else {
            // Failure returns the dialog to its start-download state, so the user can confirm and
            // run the upgrade again.
            isUpgrade = false;
            updateDialog.showUpdateButton(false);
            updateDialog.getConfirmButton().setText(getString(R.string.app_start_download));
            updateDialog.showContent(getString(R.string.find_new_version), true, isForceUpdate ?
                    getString(R.string.firmware_force_update) : getString(R.string.firmware_update), "", "");
            timeOutTime = false;
            connected = false;
            LogReporter.getInstance().sendLog(device.getDeviceId(), "产品百科--固件升级失败");
            ToastUtils.showToast(R.string.update_fail_title);
        }
    }

    private void onProgress(int progress) {
        // Reports arriving after the timeout has fired are dropped.
        if (timeOutTime) {
            return;
        }

        // Restarted on every report before a timeout, so the timeout measures time since the last
        // progress, not the whole upgrade.
        if (updateTimer != null) {
            updateTimer.cancel();
            updateTimer.start();
        }

        if (updateDialog != null) {
            // 255 counts as a failure: the socket is released, the dialog keeps only a close
            // button wired to onCancelClick, and the timeout stops.
            if (progress == 255) {
                LogReporter.getInstance().sendLog(device.getDeviceId(), "产品百科--固件升级出现255错误");
                SocketManager.getInstance().setNetWorkCallBack(null);
                SocketManager.getInstance().setMassageCallBack(null);
                SocketManager.getInstance().release();
                updateDialog.showContent(getString(R.string.update_fail_title), true, getString(R.string.update_fail_content), "", "");
                updateDialog.showCloseOnly();
                updateDialog.getCloseButton().setTextColor(getResources().getColor(R.color.blue_sms_color));
                connected = false;
                isUpgrade = false;

                updateDialog.getCloseButton().setOnClickListener(this::onCancelClick);
                updateTimer.cancel();
            } else {
                updateDialog.getProgressBar().setProgress(progress);
                // At 100 the upgrade dialog closes and command 6,0,0 is sent under the loading
                // dialog; the final result comes only when the device logs in again and
                // onReconnected fetches the versions.
                if (progress == 100) {
                    ToastUtils.showToast(R.string.update_success);
                    updateDialog.dismiss();

                    loginTimer.start();
                    updateTimer.cancel();
                    loadingDialog.showWithMessage(getString(R.string.device_try_starting));
                    sendUpgradeCommand(6, 0, 0);
                }
            }
        }
    }

    /**
     * Closes the dialog after a 255 failure and clears isUpgrade, so later device messages can
     * start the command sequence again.
     */
    private void onCancelClick(View view) {
        updateDialog.dismiss();
        isUpgrade = false;
    }

    private void onDeviceMessage(MassageBean massageBean) {
        Logger.info("UpdateInfoActivity同步消息\n" + massageBean);
        // Status 0 means offline; the shared DeviceModels.isConnected flag is updated on every
        // message, also during an upgrade.
        DeviceModels.isConnected = massageBean.getDeviceStatus() != 0;
        // Before the upgrade starts, an online device gets 2,0,0 once, because okUpdate stops
        // repeats; an offline one gets 5,0,1 and okUpdate is cleared, so the next online message
        // sends 2,0,0 again.
        if (!isUpgrade) {
            if (DeviceModels.isConnected) {
                if (!okUpdate) {
                    sendCommand(2, 0, 0);
                }
            } else {
                okUpdate = false;
                sendCommand(5, 0, 1);
            }
        }
    }
}
