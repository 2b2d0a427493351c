/*
 * Runs ESP Wi-Fi provisioning for one device. It reads the SSID, password, BSSID and DeviceBean
 * from the intent, starts a countdown, sends the network settings from a background task, and
 * after a delay polls the server for the device's status. The device counts as set up when the
 * server reports it online on the same Wi-Fi name as ssid. It fails when the device is online on
 * another network or when the countdown ends. Either outcome stops polling and the countdown, then
 * opens a result page through resultLauncher. If the activity is stopped at that moment, the
 * outcome waits in pendingStatus until onResume. A RESULT_OK from the result page is passed
 * straight back to this screen's caller.
 */
package com.belviren.lemobar.irestbohe.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.ui.binding.GifCardBinding;

import com.belviren.commonlib.base.ApiResponse;
import com.belviren.commonlib.base.BaseActivity;
import com.belviren.commonlib.bean.DeviceBean;
import com.belviren.commonlib.business.LogReporter;
import com.belviren.commonlib.net.ResponseTransformer;
import com.belviren.commonlib.net.RetrofitClient;
import com.belviren.commonlib.task.SimpleTask;
import com.belviren.commonlib.task.TaskRunner;
import com.belviren.commonlib.util.CountDownTimer2;
import com.belviren.lemobar.R;
import com.belviren.reslib.ui.GifImageView;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.ActivityResultLauncher;

import java.util.List;

import app.util.Logger;
import esputil.EspNetUtil;
import esputil.EspByteUtil;
import wifi.WifiConnector;
import espconfig.EspConfigPacket;
import espconfig.EspNetConfigTask;
import espconfig.EspSendResult;

public final class EspChooseNetActivity extends BaseActivity<GifCardBinding> {

    private Toolbar toolbar;
    private AppCompatTextView titleView;
    private DeviceBean deviceBean;
    private String ssid;
    private String wifiPassword;
    private String bssid;
    private GifImageView gifView;
    private CountDownTimer2 countDownTimer;
    private EspNetConfigTask configTask;
    /**
     * Set true by the countdown's finish and by onDestroy; pollRunnable returns at once while it
     * is true.
     */
    private boolean timedOut = false;
    /**
     * Makes onNetConfigSuccess open the success page once; later calls still remove polling and
     * interrupt the config task.
     */
    private boolean netSuccessDone = false;
    private boolean connectPending = false;
    /**
     * 187000 ms is 3 min 7 s, 7 s longer than the 180000 ms timeout given to the config packet
     * task.
     */
    private static final int WIFI_CONNECT_TIMEOUT_MS = 187000;
    private final ActivityResultLauncher<Intent> resultLauncher;
    private final Handler handler;
    private boolean stopped;
    // 页面停止时暂存的结果：1 配网失败，2 配网成功
    private int pendingStatus;

    {
        // Registered in an instance initializer, so it exists before the activity is created, as
        // registerForActivityResult requires.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onAddWifiResult);
        // Bound to the main looper, so pollRunnable and every repost of it run on the main thread.
        handler = new Handler(Looper.getMainLooper());
        pendingStatus = 0;
    }

    @Override
    public GifCardBinding createBinding() {
        return GifCardBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TaskRunner.execute("SearchChooseNetActivity_onCreate", new SimpleTask<Object, Integer, Integer>() {
            @Override
            public void onPreExecute() {
                toolbar = binding.itemInfo.toolbar;
                titleView = binding.itemInfo.titleView;

                setSupportActionBar(toolbar);
                androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
                if (supportActionBar != null) {
                    supportActionBar.setDisplayHomeAsUpEnabled(true);
                    supportActionBar.setDisplayShowTitleEnabled(false);
                }
                titleView.setText(getString(R.string.device_net));
            }

            @Override
            public Integer doInBackground(Object... objects) {
                // Any missing string extra stays null; only a missing DeviceBean stops the flow.
                Intent extra = getIntent();
                if (extra != null) {
                    ssid = extra.getStringExtra("wifi_ssid");
                    wifiPassword = extra.getStringExtra("wifi_pass");
                    bssid = extra.getStringExtra("wifi_bssid");
                    deviceBean = (DeviceBean) extra.getSerializableExtra("device_bean");
                }
                timedOut = false;
                return super.doInBackground(objects);
            }

            @Override
            public void onPostExecute(Integer integer) {
                // Without a DeviceBean, no countdown, sending or polling is started.
                if (deviceBean == null) {
                    finish();
                    return;
                }
                gifView = binding.gifView;
                gifView.setMovieResource(R.drawable.wifi_connect_gif);
                // --- 配网倒计时 ---
                countDownTimer = new CountDownTimer2(WIFI_CONNECT_TIMEOUT_MS, 1000) {
                    // Only the end of the countdown matters; the one-second ticks do nothing.
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        // Set before reporting the failure so that a poll already posted does
                        // nothing when it runs.
                        timedOut = true;
                        onNetConfigFail("配网超时");
                    }
                };
                countDownTimer.start();
                // --- 发送配网数据 ---
                startSendingConfig();
                // --- 启动轮询任务，延迟 30 秒开始 ---
                handler.postDelayed(pollRunnable, 30000L);
            }
        });
    }

    private final Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            if (timedOut) return; // 配网已超时或页面已销毁，不再轮询
            Logger.info("请求设备是否在线，mNetRunnable");
            if (deviceBean == null) return;
            // Only a success consumer is subscribed, so an error from this call triggers no
            // repost, and polling stops until an outcome or the countdown.
            RetrofitClient.createTokenService().getDeviceStatus(deviceBean.getSerialNum())
                    .compose(new ResponseTransformer<>()).subscribe(deviceBean -> handlePollResult(deviceBean));
        }

        private void handlePollResult(ApiResponse<DeviceBean> deviceBean) {
            // Online means code CODE_OK and netStatus 1. For example, if ssid is "Home" and the
            // server reports "Home", the setup succeeds; if it reports "Office" or an empty name,
            // the setup fails.
            if (deviceBean.code == ApiResponse.CODE_OK && deviceBean.data.getNetStatus() == 1) {
                Logger.info("设备在线");
                if (!TextUtils.isEmpty(deviceBean.data.getWifiName()) && ssid.contentEquals(deviceBean.data.getWifiName())) {
                    onNetConfigSuccess();
                } else {
                    onNetConfigFail("配网失败");
                }
            } else {
                // Any other reply, whether offline or a non-OK code, schedules the next poll 7.5 s
                // later.
                if (deviceBean.code == ApiResponse.CODE_OK) {
                    if (connectPending) {
                        connectPending = false;
                        LogReporter.getInstance().sendLog(EspChooseNetActivity.this.deviceBean.getDeviceId(), "开始配网");
                    }
                }
                Logger.info("设备离线");
                handler.postDelayed(pollRunnable, 7500);
            }
        }
    };

    /**
     * 开始发送网络配置
     * 1、ssid
     * 2、bssid
     * 3、password
     * 4、resultCount 解析的时候使用
     * 5、broadcast 广播
     */
    private void startSendingConfig() {
        String mSsid = ssid;
        String wifiPsw = wifiPassword;
        String mac = bssid;
        Logger.info("mSsid=" + mSsid + ",wifiPsw=***,bssid=" + mac);
        // The SSID and password are converted with EspByteUtil, and the BSSID string is parsed
        // into bytes by EspNetUtil.
        byte[] ssidBytes = EspByteUtil.toBytes(mSsid);
        byte[] passwordBytes = EspByteUtil.toBytes(wifiPsw);
        byte[] bssidBytes = EspNetUtil.parseBssid(mac);
        // "1" is parsed back to the result count 1 inside the task. The broadcast byte is only
        // logged, because the task enables broadcast itself.
        byte[] resultCountBytes = "1".getBytes();
        byte[] broadcastBytes = {1};
        // 停止上一次的配网任务
        if (configTask != null) {
            TaskRunner.cancel("AddEspNetActivity_onClickNextAddNetwork");
            configTask.interrupt();
        }
        TaskRunner.execute("AddEspNetActivity_onClickNextAddNetwork", new SimpleTask<byte[], EspSendResult, List<EspSendResult>>() {
            @Override
            public List<EspSendResult> doInBackground(byte[]... params) {
                // Parameters are read by position and must match the array order given at the end
                // of the call: SSID, BSSID, password, count, broadcast.
                byte[] ssidInfo = params[0];
                byte[] bssid = params[1];
                byte[] pssWdinfo = params[2];
                byte[] resultCountBytes = params[3];
                byte[] broadcastBytes = params[4];
                int resultCount = -1;
                // An empty count array leaves resultCount at -1, and that value is passed to
                // execute.
                if (resultCountBytes.length != 0)
                    resultCount = Integer.parseInt(new String(resultCountBytes));
                Context context = getApplicationContext();
                Logger.info("taskResultCount=" + resultCount + ",broadCast=" + broadcastBytes[0]);
                // Stored in the field so that onNetConfigSuccess, onDestroy and the next run can
                // interrupt it.
                configTask = new EspConfigPacket(ssidInfo, bssid, pssWdinfo, context);
                configTask.setTimeout(3 * 60 * 1000);
                configTask.setBroadcast(true);
                configTask.setListener(result -> logSendResult(result));
                return configTask.execute(resultCount);
            }

            private static void logSendResult(EspSendResult result) {
                if (result != null && result.isSuccess()) {
                    Logger.info("数据发送成功");
                } else {
                    Logger.info("数据发送失败");
                }
            }
        }, new byte[][]{ssidBytes, bssidBytes, passwordBytes, resultCountBytes, broadcastBytes});
    }

    // 下一页以 RESULT_OK 返回时，把结果继续传回上一页
    private void onAddWifiResult(ActivityResult result) {
        Intent intent = result.getData();
        int resultCode = result.getResultCode();
        Logger.info("AddWiFiActivity resultCode=" + resultCode + ",intent=" + intent);
        // Any other result code is ignored, and this screen stays open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private void onNetConfigSuccess() {
        // These two steps run before the netSuccessDone check, so they repeat on every call.
        handler.removeCallbacks(pollRunnable);
        if (configTask != null) configTask.interrupt();
        if (netSuccessDone) return;
        netSuccessDone = true;
        timedOut = false;
        if (countDownTimer != null) countDownTimer.cancel();
        LogReporter.getInstance().sendLog(deviceBean.getDeviceId(), "配网成功");
        // stopped is true between onStop and onResume; opening a page then is deferred, with 2
        // marking success.
        if (!stopped) {
            Logger.info("netSuccess stop=false");
            WifiConnector.openSuccessPage(resultLauncher, deviceBean);
        } else {
            pendingStatus = 2;
        }
    }

    private void onNetConfigFail(String errMsg) {
        // deviceBean is non-null here, because both callers are reached only after onPostExecute
        // checked it.
        LogReporter.getInstance().sendLog(deviceBean.getDeviceId(), errMsg);
        Logger.info(errMsg);
        handler.removeCallbacks(pollRunnable);
        // The countdown stops too, so it can't report a second failure while the fail page shows.
        if (countDownTimer != null) countDownTimer.cancel();
        if (!stopped) {
            WifiConnector.openFailPage(resultLauncher);
        } else {
            pendingStatus = 1;
        }
    }

    @Override
    public void onDestroy() {
        // Every step below is wrapped in the try block, so an exception during cleanup is printed
        // and does not propagate.
        super.onDestroy();
        try {
            // Also set, so a poll that a reply still in flight reposts returns at once.
            timedOut = true;
            handler.removeCallbacks(pollRunnable);
            // Uses the same name as in startSendingConfig, so it cancels the sending task.
            TaskRunner.cancel("AddEspNetActivity_onClickNextAddNetwork");
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            if (configTask != null) {
                configTask.interrupt();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A deferred outcome is replayed only on the first resume after a stop, and pendingStatus
        // is then cleared so it opens once.
        if (stopped) {
            stopped = false;
            if (pendingStatus == 1) {
                WifiConnector.openFailPage(resultLauncher);
            } else if (pendingStatus == 2) {
                Logger.info("onResume espStatus=2");
                WifiConnector.openSuccessPage(resultLauncher, deviceBean);
            }
            pendingStatus = 0;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (!stopped) stopped = true;
    }
}
