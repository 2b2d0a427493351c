/*
 * Sends device commands through one shared instance and reports each outcome to a CommandCallback.
 * Both public methods call dispatchCommand. It logs the command, then tests the static
 * DeviceModels flags for offline, disconnected, remote mode and syncing, in that order. At the
 * first failed test it stops with a failure code and a toast. A command that passes is recorded in
 * DeviceModels.lastCommandCode and sent over the network; handleResult then resets that field to
 * -1, calls the callback and dismisses any loading dialog.
 */
package com.belviren.commonlib.util;

import android.content.Context;
import android.text.TextUtils;

import com.belviren.commonlib.base.ApiResponse;
import com.belviren.commonlib.business.LogReporter;
import com.belviren.commonlib.net.ResponseTransformer;
import com.belviren.commonlib.net.RetrofitClient;
import com.belviren.commonlib.ui.dialog.LoadingDialog;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import resources.text.Messages;

/**
 * 命令发送类
 */
public final class CommandSender {

    private static CommandSender instance;

    public static CommandSender getInstance() {
        if (instance == null) {
            synchronized (CommandSender.class) {
                if (instance == null) {
                    instance = new CommandSender();
                }
            }
        }
        return instance;
    }
    /**
     * Shows loadingDialog only once the command passes every state check, and dismisses it after
     * the response. The lock on this instance is held only while dispatchCommand runs.
     */
    public synchronized void sendCommandWithDialog(final Context context,String deviceid, final int cmdType, final int action, final int paramOne, final int paramTwo, final int paramThree, @NonNull LoadingDialog loadingDialog, final CommandCallback cmdCallBack) {
        dispatchCommand(deviceid,cmdType, action, paramOne, paramTwo, paramThree, loadingDialog, cmdCallBack);
    }

    public synchronized void sendCommand(final Context context,String deviceid, final int cmdType, final int action, final int paramOne, final int paramTwo, final int paramThree, final CommandCallback cmdCallBack) {
        dispatchCommand(deviceid,cmdType, action, paramOne, paramTwo, paramThree, null, cmdCallBack);
    }

    /**
     * 发送命令，有弹窗时显示加载弹窗
     *
     * @param cmdType     命令类型
     * @param action      参数一
     * @param paramOne    参数二
     * @param paramTwo    参数三
     * @param paramThree  参数四
     * @param cmdCallBack 命令回调
     */
    private void dispatchCommand(String deviceid, final int cmdType, final int action, final int paramOne, final int paramTwo, final int paramThree,@Nullable LoadingDialog loadingDialog, final CommandCallback cmdCallBack) {

        // Every attempt is logged, including ones rejected below, with only cmdType, action and
        // paramOne in the text.
        LogReporter.getInstance().sendLog(deviceid,"CmdType=" + cmdType + ",p1=" + action + ",p2=" + paramOne);

        //如果设备是离线状态，则不允许发送命令
        if (DeviceModels.isOffline && cmdType != 4 && cmdType != 5&& cmdType != 6) {
            // Command types 4, 5 and 6 pass all four checks. The checks run in order, so a device
            // that is both offline and disconnected gets code 1, not 2. The callback is called
            // here without a null test, so callers must pass one.
            cmdCallBack.onFailure(1, cmdType, action, paramOne, paramTwo, paramThree);
            ToastUtils.showToast(Messages.DEVICE_OFFLINE);
            return;
        }
        //如果设备断开连接，则不允许发送命令
        if (!DeviceModels.isConnected && (cmdType != 4 && cmdType != 5&& cmdType != 6 && (cmdType != 2 || action != 0 || paramOne != 1))) {
            // While disconnected, the only command outside types 4 to 6 that passes is cmdType 2
            // with action 0 and paramOne 1; for example (2, 0, 0) fails here with code 2.
            cmdCallBack.onFailure(2, cmdType, action, paramOne, paramTwo, paramThree);
            ToastUtils.showToast(Messages.DEVICE_DISCONNECTED);
            return;
        }
        //远程模式下只允许部分命令
        if (DeviceModels.isRemoteMode &&
                (cmdType != 4 && cmdType != 5&& cmdType != 6) &&
                (cmdType != 2 || action != 0 || (paramOne != 0 && paramOne != 3 && paramOne != 1))) {
            // In remote mode, cmdType 2 with action 0 passes only for paramOne 0, 1 or 3; (2, 0,
            // 2) fails with code 4.
            cmdCallBack.onFailure(4, cmdType, action, paramOne, paramTwo, paramThree);
            ToastUtils.showToast(Messages.REMOTE_MODE_RESTRICTED);
            return;
        }
        //如果正在同步状态，则只允许部分命令
        if (DeviceModels.isSyncing &&
                (cmdType != 4 && cmdType != 5&& cmdType != 6) &&
                (cmdType != 2
                        || action != 0 || (paramOne != 1 && paramOne != 0))) {
            // While syncing, cmdType 2 with action 0 passes only for paramOne 0 or 1. This branch
            // shows the toast before calling the callback.
            ToastUtils.showToast(Messages.SYNCING_RESTRICTED);
            cmdCallBack.onFailure(3, cmdType, action, paramOne, paramTwo, paramThree);
            return;
        }
        //命令发送之前记录该命令
        DeviceModels.lastCommandCode = action;

        // lastCommandCode is set just above, and only after every check passes, so a rejected
        // command leaves it unchanged.
        if (loadingDialog != null) {
            loadingDialog.showLoading();
        }

        RetrofitClient.createLoggedTokenService().sendCommand(deviceid,cmdType, action, paramOne, paramTwo, paramThree)
                .compose(new ResponseTransformer<>())
                .subscribe(r -> {
                    CommandSender.handleResult(cmdCallBack, cmdType, action, paramOne, paramTwo, paramThree, loadingDialog, r);
                });
    }

    /**
     * Code 1 calls onSuccess. Code -903 calls onFailure with 0 and shows no toast. Any other code
     * shows r.msg when it is not empty, then calls onFailure with 0. With a null callback the
     * toast is skipped too. lastCommandCode is reset first and the dialog dismissed last, in every
     * branch.
     */
    private static void handleResult(CommandCallback cmdCallBack, int cmdType, int action, int paramOne, int paramTwo, int paramThree, LoadingDialog loadingDialog, ApiResponse r) {
        //命令返回之后重置DeviceModels.lastCommandCode为-1
        DeviceModels.lastCommandCode = -1;
        switch (r.code) {
            case 1: {
                //命令发送成功
                if (cmdCallBack != null) {
                    cmdCallBack.onSuccess(cmdType, action, paramOne, paramTwo, paramThree);
                }
                break;
            }
            case -903: {
                if (cmdCallBack != null) {
                    cmdCallBack.onFailure(0, cmdType, action, paramOne, paramTwo, paramThree);
                }
                break;
            }
            default: {
                //命令发送失败
                if (cmdCallBack != null) {
                    if (!TextUtils.isEmpty(r.msg)) {
                        ToastUtils.showToast(r.msg);
                    }
                    cmdCallBack.onFailure(0, cmdType, action, paramOne, paramTwo, paramThree);
                }
                break;
            }
        }
        //取消弹窗
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 命令回调
     */
    public interface CommandCallback {

        void onSuccess(int cmdType, int action, int paramOne, int paramTwo, int paramThree);

        /**
         * errcode is 1, 2, 4 or 3 from the offline, disconnected, remote-mode and syncing checks,
         * and 0 for any server response other than code 1.
         */
        void onFailure(int errcode, int cmdType, int action, int paramOne, int paramTwo, int paramThree);
    }
}
