/*
 * Lets the user pick a 2.4 GHz Wi-Fi network and type its password, then passes the SSID, BSSID,
 * password and the device bean from the intent to WifiConnector.startConfig along with a result
 * launcher. Setup reads the intent and system services, binds the views and starts a permission
 * chain: location permissions, then phone and network state, then checks for location service and
 * enabled Wi-Fi, sending the user to settings if either is off. Once ready, a one-second poller
 * waits for scan results and runs a task that builds the 2.4 GHz list with the connected network
 * first. The scanning flag keeps a second poll from starting, and resumeCheckPending makes
 * onResume rerun the chain after a settings visit.
 */
package com.belviren.lemobar.irestbohe.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.ui.binding.SearchFormBinding;
import app.util.AppConstants;
import app.util.Logger;

import com.belviren.commonlib.base.BaseActivity;
import com.belviren.commonlib.bean.DeviceBean;
import com.belviren.commonlib.bean.WiFiBean;
import com.belviren.commonlib.business.CommonDialog;
import com.belviren.commonlib.task.SimpleTask;
import com.belviren.commonlib.task.TaskRunner;
import com.belviren.commonlib.ui.dialog.ActionDialog;
import com.belviren.commonlib.ui.dialog.LoadingDialog;
import com.belviren.commonlib.util.NetworkHelper;
import com.belviren.commonlib.util.ToastUtils;
import com.belviren.lemobar.R;
import com.belviren.lemobar.irestbohe.dialog.WiFiDialog;
import com.belviren.lemobar.irestbohe.receiver.NetworkChangeReceiver;
import com.belviren.lemobar.tool.app.BaseApplication;
import com.hwangjr.rxbus.RxBus;
import com.tbruyelle.rxpermissions3.RxPermissions;

import io.reactivex.rxjava3.disposables.Disposable;
import wifi.WifiConnector;

import java.util.ArrayList;
import java.util.List;

public final class EspWiFiActivity extends BaseActivity<SearchFormBinding> implements View.OnClickListener {
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so the
     * poller's posts run on that thread.
     */
    private final Handler handler = new Handler();
    // Polls once a second until Wi-Fi is enabled and scan results are available, then loads the 2.4 GHz list.
    private final Runnable wifiStateChecker = new Runnable() {
        @Override
        public void run() {
            int state = wifiManager.getWifiState();
            Logger.info("state=" + state);
            WifiInfo myWifiInfo = wifiManager.getConnectionInfo();
            // All three must hold; with Wi-Fi on but an empty scan list, the poller keeps
            // rescheduling itself every second.
            if ((state == WifiManager.WIFI_STATE_ENABLED) && (myWifiInfo != null) && wifiManager.getScanResults().size() > 0) {
                // Clearing the flag lets a later permission grant or network change start a fresh
                // poll.
                scanning = false;
                // Drops any other pending post of this runnable so only one scan task is started
                // per successful check.
                handler.removeCallbacks(wifiStateChecker);
                TaskRunner.execute("open_wifi", wifiScanTask);
            } else {
                handler.postDelayed(wifiStateChecker, 1000);
            }
        }
    };
    /**
     * Assigned in the constructor because the Activity Result API requires registration before the
     * activity is started.
     */
    private final ActivityResultLauncher<Intent> wifiLauncher;
    private NetworkChangeReceiver networkReceiver;
    /**
     * Guards registerNetworkReceiver against registering the same receiver twice.
     */
    private boolean receiverRegistered;
    /**
     * True while a poll is queued or running; checked before every handler.post of the poller.
     */
    private boolean scanning;
    private WifiManager wifiManager;
    private LocationManager locationManager;
    /**
     * Chosen network; both are set together, either from the connected network or from a dialog
     * pick.
     */
    private String ssid;
    private String bssid;
    private DeviceBean deviceBean;
    private Toolbar toolbar;
    private LoadingDialog loadingDialog;
    private WiFiDialog wifiDialog;
    private AppCompatEditText passwordInput;
    private AppCompatImageView passwordToggle;
    private boolean passwordVisible;
    private AppCompatTextView titleView;
    private AppCompatTextView wifiNameView;
    private AppCompatTextView nextButton;
    private RxPermissions rxPermissions;
    /**
     * Set just before sending the user to a settings screen, so onResume knows to restart the
     * permission chain.
     */
    private boolean resumeCheckPending;
    private Disposable permissionDisposable;
    private final SimpleTask<Object, Integer, List<WiFiBean>> wifiScanTask;
    /**
     * True only when the list was asked for by tapping the network name; the automatic scan at
     * startup just prefills the field.
     */
    private boolean wifiListRequested;

    public EspWiFiActivity() {
        wifiLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onWifiResult);
        wifiScanTask = new SimpleTask<Object, Integer, List<WiFiBean>>() {
            // Written by doInBackground and read by onPostExecute to prefill the connected
            // network.
            private String connectedSsid;
            private String connectedBssid;

            @Override
            public List<WiFiBean> doInBackground(Object... objects) {
                WifiInfo myWifiInfo = wifiManager.getConnectionInfo();
                List<WiFiBean> list = new ArrayList<>();
                // Reset on each run so that with no connection info the prefill in onPostExecute
                // is skipped.
                connectedSsid = "";
                if (myWifiInfo != null) {
                    // Android returns the name in quotes, or "<unknown ssid>" when it cannot
                    // report it; for example "\"Home\"" becomes Home, and the unknown marker
                    // becomes empty.
                    String ssid = myWifiInfo.getSSID();
                    connectedBssid = myWifiInfo.getBSSID();
                    Logger.info("mSSID=" + ssid);
                    if (ssid.equals("<unknown ssid>")) {
                        ssid = "";
                    } else {
                        if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                            ssid = ssid.substring(1, ssid.length() - 1);
                        }
                    }
                    connectedSsid = ssid;
                    // The scan list is only built while connected to a named network; otherwise an
                    // empty list is returned.
                    if (!TextUtils.isEmpty(ssid)) {
                        List<ScanResult> scanWifiList = wifiManager.getScanResults();
                        for (ScanResult scanResult : scanWifiList) {
                            int frequency = scanResult.frequency;
                            // Frequency is in MHz, so this keeps only the 2.4 GHz band: 2437 is
                            // kept, 5180 is dropped.
                            if (frequency > 2400 && frequency < 2500) {
                                // Hidden networks with an empty SSID are left out.
                                if (!TextUtils.isEmpty(scanResult.SSID)) {
                                    WiFiBean scanWifi = new WiFiBean();
                                    scanWifi.setWifiName(scanResult.SSID);
                                    scanWifi.setBSSid(scanResult.BSSID);
                                    scanWifi.setFrequency(scanResult.frequency);
                                    // Entries matching the connected network are moved to the
                                    // front. An SSID seen from several access points appears once
                                    // per BSSID, and the last one scanned ends up first.
                                    if (ssid.contentEquals(scanResult.SSID)) {
                                        list.add(0, scanWifi);
                                    } else {
                                        list.add(scanWifi);
                                    }
                                }
                            }
                        }
                    }
                }
                return list;
            }

            // Closing the list also stops any queued poll.
            private void onWifiDialogDismissed(DialogInterface dialog) {
                scanning = false;
                handler.removeCallbacks(wifiStateChecker);
            }

            @Override
            public void onPostExecute(List<WiFiBean> scanResults) {
                // A new dialog is built on every scan and replaces the field, so onDestroy only
                // dismisses the latest one.
                wifiDialog = new WiFiDialog(EspWiFiActivity.this, R.style.libui_BDTheme_Dialog_Noframe);
                wifiDialog.updateWifiList(scanResults);
                String wifi = wifiNameView.getText().toString();
                // Prefills only while the name field still shows the 2.4 GHz hint, so a network
                // the user already picked is not overwritten.
                if (!TextUtils.isEmpty(connectedSsid) && wifi.contentEquals(getString(R.string.tip_wifi_2_4))) {
                    ssid = connectedSsid;
                    bssid = connectedBssid;
                    wifiNameView.setText(ssid);
                    nextButton.setEnabled(true);
                }
                wifiDialog.setClickListener(this::onWifiSelected);
                dismissLoadingDialog();
                // The list dialog opens only for a user tap and only when at least one 2.4 GHz
                // network was found.
                if (null != wifiDialog && wifiListRequested && scanResults.size() > 0) {
                    wifiDialog.show();
                    wifiDialog.setOnDismissListener(this::onWifiDialogDismissed);
                }
            }

            // A pick enables the next button and moves focus to the password field.
            private void onWifiSelected(WiFiBean wifi) {
                ssid = wifi.getWifiName();
                bssid = wifi.getBSSid();
                nextButton.setEnabled(true);
                wifiNameView.setText(wifi.getWifiName());
                wifiDialog.dismiss();
                passwordInput.requestFocus();
            }
        };
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void registerNetworkReceiver() {
        if (!receiverRegistered) {
            receiverRegistered = true;
            networkReceiver = new NetworkChangeReceiver(this::onNetworkChanged);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(networkReceiver, intentFilter);
        }
    }

    /**
     * The receiver unregisters itself on the first callback, so it acts once, then starts the
     * poller unless one is already running.
     */
    private void onNetworkChanged() {
        receiverRegistered = false;
        unregisterReceiver(networkReceiver);
        if (!scanning) {
            scanning = true;
            handler.post(wifiStateChecker);
        }
    }

    /**
     * Only RESULT_OK is passed back to the caller, with the same data, and closes this screen; any
     * other code leaves it open to retry.
     */
    private void onWifiResult(ActivityResult result) {
        Intent intent = result.getData();
        int resultCode = result.getResultCode();
        Logger.info("SearchWiFiActivity resultCode=" + resultCode + ",intent=" + intent);
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    /**
     * g is the outcome of the phone and network state request; on refusal nothing happens.
     */
    private void onPermissionsGranted(Boolean g) throws Throwable {
        Logger.info("g=" + g);
        if (g) {
            // Wi-Fi scan results need location services on, so they are checked before Wi-Fi
            // itself.
            boolean isLocationService = NetworkHelper.getInstance().isGpsEnabled(locationManager);
            Logger.info("isLocationService=" + isLocationService);
            if (isLocationService) {
                boolean wifiEnable = wifiManager.isWifiEnabled();
                Logger.info("wifiEnable=" + wifiEnable);
                if (!wifiEnable) {
                    // Positive opens Wi-Fi settings and marks the resume check; negative only
                    // closes the dialog, leaving the screen without a scan.
                    CommonDialog.getInstance().show(this, false, false, false, 2, Gravity.CENTER, 0.85,
                            getString(R.string.cancel), getString(R.string.go_open),
                            "", getString(R.string.wifi_disable), null, new CommonDialog.DialogCallback() {
                                @Override
                                public void onPositive(ActionDialog dialog) {
                                    resumeCheckPending = true;
                                    NetworkHelper.getInstance().openWifiSettings();
                                    dialog.dismiss();
                                }

                                @Override
                                public void onNegative(ActionDialog dialog) {
                                }
                            });
                } else {
                    // The loading dialog is shown here and dismissed in the scan task's
                    // onPostExecute.
                    if (!scanning) {
                        scanning = true;
                        showLoadingDialog();
                        handler.post(wifiStateChecker);
                    }
                }
            } else {
                CommonDialog.getInstance().show(this, false, false, false, 2, Gravity.CENTER, 0.85,
                        getString(R.string.cancel), getString(R.string.go_setting), "",
                        getString(R.string.new_no_location_service), null, new CommonDialog.DialogCallback() {
                            @Override
                            public void onPositive(ActionDialog dialog) {
                                resumeCheckPending = true;
                                // Opens the system location settings; on return, onResume repeats
                                // the whole permission chain.
                                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                                startActivity(intent);
                                dialog.dismiss();
                            }

                            @Override
                            public void onNegative(ActionDialog dialog) {

                            }
                        });
            }
        }
    }

    /**
     * First link of the chain: the second permission request is made only after the location
     * permissions are granted.
     */
    private void onPermissionResult(Boolean granted) throws Throwable {
        Logger.info("granted=" + granted);
        if (granted) {
            permissionDisposable = rxPermissions.request(Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_NETWORK_STATE).subscribe(this::onPermissionsGranted);
        }
    }

    @Override
    public SearchFormBinding createBinding() {
        return SearchFormBinding.inflate(getLayoutInflater());
    }

    /**
     * Checks run in order: a chosen network, not a 5 GHz network, then password length.
     */
    private void submitWifiConfig() {
        Editable editable = passwordInput.getText();
        if (TextUtils.isEmpty(ssid)) {
            ToastUtils.showToast(getString(R.string.not_null_name_pass));
        } else if (NetworkHelper.getInstance().isFiveGhzNetwork(wifiManager, ssid)) {
            ToastUtils.showToast(R.string.is_5G_not_network);
        } else {
            // An empty password is allowed through and sent as an empty string.
            String password = "";
            if (null != editable) {
                password = editable.toString().trim();
            }
            // Counts bytes in the default charset, not characters, so 21 three-byte characters (63
            // bytes) pass while 22 (66 bytes) are refused.
            if (password.getBytes().length >= 64) {
                ToastUtils.showToast(R.string.pass_too_long);
            } else {
                Logger.info("mSSID=" + ssid + ",mBssid=" + bssid);
                WifiConnector.startConfig(wifiLauncher, ssid, password, bssid, deviceBean);
            }
        }
    }

    private void showLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.showLoading();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == wifiNameView) {
            wifiListRequested = true;
            requestLocationPermission();
        } else if (v == nextButton) {
            // Cleared so a later scan does not pop up the list on its own.
            wifiListRequested = false;
            submitWifiConfig();
        } else if (v == passwordToggle) {
            // Toggles between plain and masked text and mirrors the state in the icon's selected
            // flag.
            if (!passwordVisible) {
                passwordVisible = true;
                passwordToggle.setSelected(true);
                passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                passwordVisible = false;
                passwordToggle.setSelected(false);
                passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Changing the transformation moves the cursor, so it is put back at the end of the
            // text.
            passwordInput.setSelection(passwordInput.getText() != null ? passwordInput.getText().toString().length() : 0);
        }
    }

    private void requestLocationPermission() {
        permissionDisposable = rxPermissions.request(AppConstants.locationPermissions).subscribe(this::onPermissionResult);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onPreExecute sets up the toolbar and registers with RxBus, doInBackground reads the
        // intent and system services, and onPostExecute binds the views and starts the permission
        // chain.
        TaskRunner.execute("AddWiFiActivity_onCreate", new SimpleTask<Object, Integer, Integer>() {
            @Override
            public void onPreExecute() {
                toolbar = binding.includedBar.toolbar;
                titleView = binding.includedBar.titleText;
                RxBus.get().register(EspWiFiActivity.this);
                setSupportActionBar(toolbar);
                ActionBar ab = getSupportActionBar();
                if (ab != null) {
                    ab.setDisplayHomeAsUpEnabled(true);
                    ab.setDisplayShowTitleEnabled(false);
                }
                titleView.setText(getString(R.string.device_net));
            }

            @Override
            public Integer doInBackground(Object... objects) {
                Intent intent = getIntent();
                rxPermissions = new RxPermissions(EspWiFiActivity.this);
                if (intent != null) {
                    deviceBean = (DeviceBean) intent.getSerializableExtra("device_bean");
                }
                // The application context is used so the system services hold no reference to this
                // activity.
                Context context = BaseApplication.getAppContext().getApplicationContext();
                wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                return super.doInBackground(objects);
            }

            @Override
            public void onPostExecute(Integer integer) {
                // A device bean is required for configuration; without one the screen closes
                // before any view is bound.
                if (deviceBean == null) {
                    finish();
                    return;
                }
                loadingDialog = new LoadingDialog.LoadingDialogBuilder(EspWiFiActivity.this)
                        .setMessage("")
                        .setCancelable(false)
                        .setCanceledOnTouchOutside(false)
                        .build();
                wifiNameView = binding.firstLabel;
                passwordInput = binding.inputField;
                passwordToggle = binding.iconImage;
                nextButton = binding.titleText;
                wifiNameView.setOnClickListener(EspWiFiActivity.this);
                nextButton.setOnClickListener(EspWiFiActivity.this);
                passwordToggle.setOnClickListener(EspWiFiActivity.this);
                // This first request runs with wifiListRequested false, so the scan that follows
                // only prefills the connected network.
                requestLocationPermission();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (wifiDialog != null) {
            wifiDialog.dismiss();
        }
        if (loadingDialog != null) {
            // The listener is cleared before release so no dismiss callback fires during teardown.
            loadingDialog.setOnDismissListener(null);
            loadingDialog.release();
        }
        if (networkReceiver != null) {
            // The receiver may already have been unregistered by onNetworkChanged, and
            // unregistering it again throws, so the exception is caught.
            try {
                unregisterReceiver(networkReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Stops the poller so it does not post into a destroyed activity.
        handler.removeCallbacks(wifiStateChecker);
        wifiLauncher.unregister();
        if (permissionDisposable != null) {
            permissionDisposable.dispose();
        }
        try {
            RxBus.get().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumeCheckPending) {
            resumeCheckPending = false;
            requestLocationPermission();
        }
    }
}
