/*
 * Pairs a device with the user's Wi-Fi, using the network name, password, BSSID and device taken
 * from the launching intent. Devices of type 5 or 6 get the credentials from a broadcast
 * EspConfigPacket task under the long timer. Other devices wait for the phone to join the device's
 * own access point, then get a UDP command under the short timer. Both paths end in onlineChecker,
 * which polls the server until the device reports online and then returns its serial number with
 * RESULT_OK. The flags ssidMatched, timedOut, configSent and finished are shared by the receiver,
 * the handler runnables, the timers and the network callbacks, and a timer firing leads to the
 * failure screen instead.
 */
package com.belviren.lemobar.rovos.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.ViewAnimator;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.ui.binding.AnimatedGifBinding;
import app.util.Logger;

import com.belviren.commonlib.base.ApiResponse;
import com.belviren.commonlib.base.BaseActivity;
import com.belviren.commonlib.bean.DeviceBean;
import com.belviren.commonlib.business.CommonDialog;
import com.belviren.commonlib.business.LogReporter;
import com.belviren.commonlib.net.RetrofitClient;
import com.belviren.commonlib.net.ResponseTransformer;
import com.belviren.commonlib.task.SimpleTask;
import com.belviren.commonlib.task.TaskRunner;
import com.belviren.commonlib.util.CountDownTimer2;
import com.belviren.commonlib.util.DeviceModels;
import com.belviren.commonlib.util.NetworkHelper;
import com.belviren.lemobar.R;
import com.belviren.lemobar.rovos.util.ActivityLauncher;
import com.belviren.reslib.ui.GifImageView;
import com.valvanex.udp.business.UdpClient;

import esputil.EspByteUtil;
import esputil.EspNetUtil;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.List;

import me.codeboy.android.aligntextview.AlignTextView;

import espconfig.EspConfigPacket;
import espconfig.EspNetConfigTask;
import espconfig.EspSendResult;

import udpmodel.UdpResponse;

public final class ChooseNetActivity extends BaseActivity<AnimatedGifBinding> {

    /**
     * Home network credentials from the extras "wifi_ssid", "wifi_pass" and "wifi_bssid"; they are
     * sent to the device, and onUdpSent reuses them to rejoin that network.
     */
    private String ssid, wifiPassword, bssid;
    private DeviceBean device;
    private AlignTextView tipView;
    private Toolbar toolbar;
    private AppCompatTextView titleView;

    /**
     * Bound to the main looper, so every posted sendRunner and onlineChecker runs on the UI
     * thread, and removeCallbacks on this handler is how resends and polls are cancelled.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ViewAnimator switcher;
    private GifImageView gifView;

    /**
     * The short timeout covers the access-point path and starts only when the phone joins the
     * matching SSID; the long one covers the type 5/6 path and starts at once in onPostExecute.
     */
    private static final int TIMEOUT_SHORT_MS = 127_000;
    private static final int TIMEOUT_LONG_MS = 187_000;
    /**
     * sendCmd2 copies only the entries from index 2 onward and writes the first two values by
     * hand.
     */
    private static final byte[] CMD_TAIL_BYTES = new byte[]{
            (byte) 0xA2, 0x06, 0x10, 0x21, 0x32, 0x43, 0x54};

    private UdpClient udpClient = null;
    /**
     * Set on the first SSID match so that later connection events cannot start a second command;
     * cleared by either timer and on success.
     */
    private boolean ssidMatched = false;
    /**
     * Set by either timer and by onDestroy; onlineChecker returns early while it is true.
     */
    private boolean timedOut = false;
    /**
     * Set once the UDP sends are done, so the first OK-but-offline poll after that sends a single
     * start log and clears it.
     */
    private boolean configSent = false;
    /**
     * Lets finishConfigSuccess set the result and finish only once, even if several polls report
     * online.
     */
    private boolean finished = false;
    private boolean stopped = false;
    /**
     * With a start value of 10, the command is sent 11 times, 200 ms apart: one initial post, then
     * one resend for each decrement. It is never reset, so a later sendCmd2 on this instance sends
     * only once.
     */
    private int retryCount = 10;
    private CountDownTimer2 shortTimer, longTimer;
    private BroadcastReceiver wifiStateReceiver;
    private EspNetConfigTask espTask;
    /**
     * The command built by sendCmd2, read again by every sendRunner post.
     */
    private byte[] pendingCmd;
    private WifiManager wifiManager;

    /**
     * Registered while the activity is being constructed, as the result API requires; onTimeout
     * uses it to open the failure screen, and onLaunchResult handles the answer.
     */
    private final ActivityResultLauncher<Intent> resultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onLaunchResult);

    @Override
    public AnimatedGifBinding createBinding() {
        return AnimatedGifBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The three callbacks run in order: the toolbar is set up, then the extras are read, then
        // the screen is set up using those extras.
        TaskRunner.execute("ChooseNetActivity_onCreate", new SimpleTask<Object, Integer, Integer>() {
            @Override
            public void onPreExecute() {
                toolbar = binding.includedBar.toolbar;
                titleView = binding.includedBar.titleView;
                setSupportActionBar(toolbar);
                ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setDisplayShowTitleEnabled(false);
                }
                titleView.setText(getString(R.string.choose_net));
            }

            @Override
            public Integer doInBackground(Object... objects) {
                // wifiManager is obtained only when an intent exists; a missing device extra is
                // handled in onPostExecute.
                Intent intent = getIntent();
                if (intent != null) {
                    ssid = intent.getStringExtra("wifi_ssid");
                    wifiPassword = intent.getStringExtra("wifi_pass");
                    bssid = intent.getStringExtra("wifi_bssid");
                    device = (DeviceBean) intent.getSerializableExtra("device_bean");
                    wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
                }
                timedOut = false;
                return super.doInBackground(objects);
            }

            @Override
            public void onPostExecute(Integer integer) {
                // Returning here means no timer, receiver or send is ever started without a
                // device.
                if (device == null) {
                    finish();
                    return;
                }
                tipView = binding.alignedText;
                switcher = binding.animator;
                gifView = binding.gifImage;
                // The type code picks the pairing path below.
                int deviceType = DeviceModels.getDeviceTypeCode(device);

                gifView.setMovieResource(R.drawable.wifi_connect_gif);

                // Both timers have the same onFinish: clearing configSent and ssidMatched and
                // setting timedOut stops polling and allows a fresh match before the failure
                // screen opens.
                shortTimer = new CountDownTimer2(TIMEOUT_SHORT_MS, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        ChooseNetActivity.this.configSent = false;
                        timedOut = true;
                        ChooseNetActivity.this.ssidMatched = false;
                        ChooseNetActivity.this.onTimeout();
                    }
                };
                longTimer = new CountDownTimer2(TIMEOUT_LONG_MS, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        ChooseNetActivity.this.configSent = false;
                        timedOut = true;
                        ChooseNetActivity.this.ssidMatched = false;
                        ChooseNetActivity.this.onTimeout();
                    }
                };
                if (deviceType == 5 || deviceType == 6) { //esp
                    switcher.setDisplayedChild(1);
                    longTimer.start();
                    sendConfig();
                    // The first poll comes after 7 s; after that onlineChecker reschedules itself
                    // every 7.5 s while the device stays offline.
                    handler.postDelayed(onlineChecker, 7000);
                } else {
                    switcher.setDisplayedChild(0);
                    tipView.setText(getString(R.string.choose_net_tip, device.getDeviceId()));
                    // Nothing is sent on this path until the receiver sees a connection to the
                    // device's access point.
                    ChooseNetActivity.this.registerWifiReceiver();
                }
                // Opens the system Wi-Fi settings so the user can join the device's access point;
                // coming back triggers the check in onResume.
                binding.titleText.setOnClickListener(v -> NetworkHelper.getInstance().openWifiSettings());
            }
        });
    }

    /**
     * Each call reads the current SSID, which the platform reports wrapped in quotes. For example,
     * "\"EXAMPLEAP-123\"" becomes EXAMPLEAP-123, which matches when the device id is 123; a match
     * shows the progress view, starts the short timer and sends the UDP command.
     */
    private void checkWifiConnected() {
        if (ssidMatched) return;
        if (wifiManager != null) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            if (wifiInfo != null && !TextUtils.isEmpty(wifiInfo.getSSID())
                    && wifiInfo.getSSID().startsWith("\"") && wifiInfo.getSSID().endsWith("\"")) {
                String currentSsid = wifiInfo.getSSID().substring(1, wifiInfo.getSSID().length() - 1);
                // An SSID without the prefix is ignored without notice; only a prefixed SSID for a
                // different device id leads to the log and the dialog.
                if (currentSsid.startsWith("EXAMPLEAP-")) {
                    if (currentSsid.equals("EXAMPLEAP-" + device.getDeviceId())) {
                        ssidMatched = true;
                        timedOut = false;
                        Logger.info("开始配网");
                        switcher.setDisplayedChild(1);
                        shortTimer.start();
                        sendCmd2();
                    } else {
                        LogReporter.getInstance().sendLog(device.getDeviceId(), "扫码与配网设备不一致");
                        CommonDialog.getInstance().showTips(this, getString(R.string.i_know), getString(R.string.add_net_tip_toast));
                    }
                }
            }
        }
    }

    private final Runnable onlineChecker = new Runnable() {
        @Override
        public void run() {
            // Once a timer has fired or the screen is destroyed, a queued poll stops here and does
            // not reschedule itself.
            if (timedOut) return;
            Logger.info("请求设备是否在线，mNetRunnable");
            if (device != null) {
                RetrofitClient.createTokenService().getDeviceStatus(device.getSerialNum())
                        .compose(new ResponseTransformer<>())
                        .subscribe(response -> {
                            // Success needs both an OK code and a net status of 1; any other
                            // response, including a non-OK code, schedules another poll.
                            if (response.code == ApiResponse.CODE_OK && response.data.getNetStatus() == 1) {
                                Logger.info("设备在线");
                                finishConfigSuccess();
                            } else {
                                // configSent is cleared here, so the start log goes out only once
                                // per round of UDP sends.
                                if (response.code == ApiResponse.CODE_OK && configSent) {
                                    configSent = false;
                                    LogReporter.getInstance().sendLog(device.getDeviceId(), "开始配网");
                                }
                                Logger.info("设备离线");
                                handler.postDelayed(onlineChecker, 7500);
                            }
                        });
            }
        }
    };

    /**
     * Encodes the credentials and runs the broadcast pairing task; success is judged only by
     * onlineChecker, not by the task's result.
     */
    private void sendConfig() {
        Logger.info("ssid=" + ssid + ",bssid=" + bssid);
        byte[] ssidBytes = EspByteUtil.toBytes(ssid);
        byte[] pwdBytes = EspByteUtil.toBytes(wifiPassword);
        byte[] bssidBytes = EspNetUtil.parseBssid(bssid);
        byte[] countBytes = "1".getBytes();
        byte[] broadcastBytes = new byte[]{(byte) 1};
        // A task left over from an earlier call is cancelled by its tag and interrupted before a
        // new one starts.
        if (espTask != null) {
            TaskRunner.cancel("AddEspNetActivity_onClickNextAddNetwork");
            espTask.interrupt();
        }
        // The array order (ssid, bssid, password, count, broadcast) is what the indexes in
        // doInBackground rely on, and it differs from the order of the local declarations above.
        TaskRunner.execute("AddEspNetActivity_onClickNextAddNetwork",
                new SimpleTask<byte[], EspSendResult, List<EspSendResult>>() {
                    @Override
                    public List<EspSendResult> doInBackground(byte[]... params) {
                        byte[] ssidBytes = params[0];
                        byte[] bssidBytes = params[1];
                        byte[] pwdBytes = params[2];
                        byte[] countBytes = params[3];
                        byte[] broadcastBytes = params[4];
                        int count;
                        // The count bytes "1" parse to 1; an empty array gives -1.
                        if (countBytes.length == 0) {
                            count = -1;
                        } else {
                            count = Integer.parseInt(new String(countBytes));
                        }
                        Context context = getApplicationContext();
                        Logger.info("taskResultCount=" + count + ",broadCast=" + broadcastBytes[0]);
                        // Keeping the task in the field lets onDestroy and the next sendConfig
                        // interrupt it.
                        espTask = new EspConfigPacket(ssidBytes, bssidBytes, pwdBytes, context);
                        espTask.setTimeout(180_000);//180 秒
                        espTask.setBroadcast(true);
                        // The listener only logs the outcome.
                        espTask.setListener(result -> onEspResult(result));
                        return espTask.execute(count);
                    }

                    private static void onEspResult(EspSendResult result) {
                        if (result != null && result.isSuccess()) {
                            Logger.info("配网成功");
                        } else {
                            Logger.info("配网失败");
                        }
                    }
                }, new byte[][]{ssidBytes, bssidBytes, pwdBytes, countBytes, broadcastBytes});
    }

    private String intToIp(int addr) {
        return (addr & 0xFF) + "." +
                ((addr >> 8) & 0xFF) + "." +
                ((addr >> 16) & 0xFF) + "." +
                (addr >> 24 & 0xFF);
    }

    /**
     * Needs sendCmd2 to have created and connected udpClient and set pendingCmd; each completed
     * send calls onUdpSent, which may post this again.
     */
    private final Runnable sendRunner = new Runnable() {
        @Override
        public void run() {
            udpClient.send(udpCallback, pendingCmd);
        }
    };

    private final UdpClient.SendCallback udpCallback = this::onUdpSent;

    /**
     * Only RESULT_OK is passed back to this screen's caller and closes it; any other result leaves
     * the screen open.
     */
    private void onLaunchResult(ActivityResult result) {
        Intent intent = result.getData();
        int rawResultCode = result.getResultCode();
        Logger.info("AddWiFiActivity resultCode=" + rawResultCode + ",intent=" + intent);
        if (rawResultCode == RESULT_OK) {
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    // Resends the command until the retries run out, then rejoins the home Wi-Fi and polls the device
    private void onUdpSent(int status, String errMsg, UdpResponse bean) {
        Logger.info("配置信息发送成功" + " times=" + retryCount);
        if (retryCount == 0) {
            configSent = true;
            // Switches the phone back to the home network so the device and the server can be
            // reached, then polls after 3 s.
            NetworkHelper.getInstance().connectWifi(wifiManager, ssid, wifiPassword);
            handler.postDelayed(onlineChecker, 3000);
        } else {
            retryCount--;
            handler.postDelayed(sendRunner, 200);
        }
    }

    /**
     * Callbacks are removed before the finished check, so a repeated call still stops queued polls
     * and resends.
     */
    private void finishConfigSuccess() {
        handler.removeCallbacks(onlineChecker);
        handler.removeCallbacks(sendRunner);
        if (finished) return;
        finished = true;
        configSent = false;
        ssidMatched = false;
        timedOut = false;
        if (shortTimer != null) shortTimer.cancel();
        if (longTimer != null) longTimer.cancel();

        LogReporter.getInstance().sendLog(device.getDeviceId(), "配网成功");
        stopUdp();
        Intent intent = new Intent();
        intent.putExtra("device_sn", device.getSerialNum());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Registered only on the access-point path; onDestroy unregisters it.
     */
    private void registerWifiReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        wifiStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Wi-Fi state changes pass the filter but are ignored; only a network state of
                // CONNECTED triggers the SSID check.
                if (intent != null && intent.getAction() != null && intent.getAction().equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                    Parcelable parcelableExtra = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    if (parcelableExtra != null) {
                        NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                        NetworkInfo.State state = networkInfo.getState();
                        if (state == NetworkInfo.State.CONNECTED) {
                            checkWifiConnected();
                        }
                    }
                }
            }
        };
        registerReceiver(wifiStateReceiver, filter);
    }

    /**
     * Builds the credential command and sends it by UDP to the gateway of the network the phone is
     * now on.
     */
    private void sendCmd2() {
        byte[] ssidBytes;
        byte[] pwdBytes;
        try {
            // Any encoding failure returns with nothing sent, leaving the short timer as the only
            // way out.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                ssidBytes = ssid.getBytes(StandardCharsets.UTF_8.name());
                pwdBytes = wifiPassword.getBytes(StandardCharsets.UTF_8.name());
            } else {
                ssidBytes = ssid.getBytes(Charset.defaultCharset());
                pwdBytes = wifiPassword.getBytes(Charset.defaultCharset());
            }
        } catch (Exception e) {
            return;
        }
        // Command layout: 0xA0 ssid, 0xA1 password, 0xA2 fixed tail
        byte[] cmdBytes = new byte[ssidBytes.length + pwdBytes.length + 14];
        Logger.info("sendCmd()");
        // Each field is followed by a zero byte, and its length byte counts that byte (field
        // length plus one, cut to 8 bits by the cast). Example: a 2-byte SSID and a 3-byte
        // password give 19 bytes: A0 at 0, 3 at 1, SSID at 2–3, zero at 4, A1 at 5, 4 at 6,
        // password at 7–9, zero at 10, A2 at 11, 06 at 12, the tail at 13–17, and zero at 18.
        cmdBytes[0] = (byte) 0xA0;
        cmdBytes[1] = (byte) (ssidBytes.length + 1);
        System.arraycopy(ssidBytes, 0, cmdBytes, 2, ssidBytes.length);
        int curLen = 2 + ssidBytes.length;
        curLen++;
        cmdBytes[curLen] = (byte) 0xA1;
        cmdBytes[++curLen] = (byte) (pwdBytes.length + 1);
        System.arraycopy(pwdBytes, 0, cmdBytes, ++curLen, pwdBytes.length);
        curLen += pwdBytes.length;
        curLen++;
        cmdBytes[curLen] = (byte) 0xA2;
        cmdBytes[++curLen] = 0x06;
        System.arraycopy(CMD_TAIL_BYTES, 2, cmdBytes, ++curLen, 5);

        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // Returning here leaves ssidMatched true, so nothing is sent again until a timer fires.
        if (wifiInfo == null || wifiInfo.getSSID() == null || wifiInfo.getBSSID() == null) return;
        String curBssid = wifiInfo.getBSSID();
        // Strips quotes from the BSSID and pads one-digit parts with a leading zero.
        String[] bssids = curBssid.replaceAll("\"", "").split(":");
        for (int i = 0; i < bssids.length; i++) {
            if (bssids[i].length() == 1) bssids[i] = "0" + bssids[i];
        }
        // The device is reached at the gateway (.1) of the current subnet
        String wifiIp = intToIp(wifiInfo.getIpAddress());
        String prefixStr = wifiIp.substring(0, wifiIp.lastIndexOf("."));
        String hostStr = prefixStr + ".1";
        // The client is created once and reused on later calls.
        if (udpClient == null)
            udpClient = new UdpClient("reqApConfig", 0, false);
        udpClient.connect(hostStr, 9917);

        pendingCmd = cmdBytes;
        // The first send is posted through the handler, and onUdpSent takes over the repeats.
        handler.post(sendRunner);
    }

    /**
     * Called on success, on timeout, on back and on up navigation.
     */
    private void stopUdp() {
        if (udpClient != null) udpClient.close();
    }

    /**
     * Stops UDP and polling, then opens the failure screen, whose result comes back to
     * onLaunchResult.
     */
    private void onTimeout() {
        LogReporter.getInstance().sendLog(device.getDeviceId(), "配网超时");
        Logger.info("配网超时");
        stopUdp();
        handler.removeCallbacks(onlineChecker);
        ActivityLauncher.openAddNetFail(resultLauncher);
    }

    /**
     * Guarded because the receiver exists only on the access-point path.
     */
    private void unregisterWifiReceiver() {
        if (wifiStateReceiver != null) unregisterReceiver(wifiStateReceiver);
    }

    /**
     * Interrupts the pairing task, stops polling and the timers, closes UDP and unregisters the
     * receiver; any exception on the way is printed and not rethrown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (espTask != null) espTask.interrupt();
            timedOut = true;
            handler.removeCallbacks(onlineChecker);
            TaskRunner.cancel("AddEspNetActivity_onClickNextAddNetwork");

            if (shortTimer != null) shortTimer.cancel();
            if (longTimer != null) longTimer.cancel();

            stopUdp();
            unregisterWifiReceiver();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back closes UDP before finishing, without setting a result.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            stopUdp();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true for every item, so only home is acted on and no item reaches the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            stopUdp();
            finish();
        }
        return true;
    }

    /**
     * Marks that the screen left the foreground, for example while the Wi-Fi settings are open.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    /**
     * Rechecks the SSID only after a stop, so joining the device's access point in settings is
     * noticed on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (stopped) {
            stopped = false;
            checkWifiConnected();
        }
    }
}
