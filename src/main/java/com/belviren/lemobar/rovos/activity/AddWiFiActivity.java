/*
 * Collects the Wi-Fi SSID and password a device should join, hands them to the network setup
 * screen, and passes that screen's successful result back to its own caller. During creation the
 * toolbar is set up in onPreExecute, then the device bean and the Wi-Fi and location managers are
 * read in doInBackground. onPostExecute closes the screen if no device bean arrived; otherwise it
 * binds the fields and asks for location permission. Once permission is granted, the SSID of the
 * current connection is filled in, and onResume asks again while the loading flag keeps requests
 * from overlapping. On submit, an empty SSID or a network reported as 5 GHz is rejected, and a
 * blank password is replaced by a fixed default.
 */
package com.belviren.lemobar.rovos.activity;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import androidx.annotation.Nullable;
import app.util.AppConstants;
import app.util.Logger;
import androidx.activity.result.contract.ActivityResultContracts;
import app.ui.binding.FormEditTextsBinding;
import androidx.activity.result.ActivityResultLauncher;
import io.reactivex.rxjava3.disposables.Disposable;

import com.belviren.commonlib.base.BaseActivity;
import com.belviren.commonlib.bean.DeviceBean;
import com.belviren.commonlib.business.CommonDialog;
import com.belviren.commonlib.task.SimpleTask;
import com.belviren.commonlib.task.TaskRunner;
import com.belviren.commonlib.ui.dialog.ActionDialog;
import com.belviren.commonlib.util.NetworkHelper;
import com.belviren.commonlib.util.ToastUtils;
import com.belviren.lemobar.R;
import com.belviren.lemobar.rovos.util.ActivityLauncher;
import com.belviren.lemobar.tool.app.BaseApplication;
import com.hwangjr.rxbus.RxBus;
import com.tbruyelle.rxpermissions3.RxPermissions;

/**
 * 添加设备网络设置界面
 */
public final class AddWiFiActivity extends BaseActivity<FormEditTextsBinding> implements View.OnClickListener {
    /**
     * Read from the "device_bean" intent extra; if it is null the activity finishes, otherwise it
     * is forwarded unchanged to the next screen.
     */
    private DeviceBean deviceBean;

    private Toolbar toolbar;
    private AppCompatTextView titleView;
    private AppCompatEditText ssidEditText;
    private AppCompatTextView locationTipView;
    private AppCompatEditText passwordEditText;
    private AppCompatTextView nextButton;

    private WifiManager wifiManager;
    private LocationManager locationManager;
    private RxPermissions locationPermissions;
    /**
     * BSSID of the connection read when permission was granted; stays null if that never happened,
     * and is still passed on with the SSID.
     */
    private String bssid;

    /**
     * Set when a permission request starts and cleared in its callback; while it is true, onResume
     * does not issue another request.
     */
    private boolean loading = false;

    /**
     * Only RESULT_OK forwards the returned intent to this screen's caller and closes this screen;
     * any other code leaves the form open for editing.
     */
    private void handleActivityResult(ActivityResult result) {
        Intent intent = result.getData();
        int resultCode = result.getResultCode();
        Logger.info("AddWiFiActivity resultCode="+resultCode+",intent="+intent);
        if(resultCode == RESULT_OK) {
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    /**
     * Registered as a field initializer so it exists before the activity starts, which the
     * Activity Result API requires; it is unregistered in onDestroy.
     */
    private final ActivityResultLauncher<Intent> resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> handleActivityResult(result));

    @Override
    public FormEditTextsBinding createBinding() {
        return FormEditTextsBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity with the bound fields, so both must be assigned in
        // onPostExecute before clicks do anything.
        if (v == locationTipView) {
            showLocationServiceDialog();
        } else if (v == nextButton) {
            submitWifiSettings();
        }
    }

    /**
     * 定位权限判断的回调数据
     */
    private void onLocationPermissionResult(Boolean granted) throws Throwable {
        if (granted) {
            // 清空已输入的SSID
            ssidEditText.setText("");
            ssidEditText.requestFocus();
            // getConnectionInfo may return null, in which case the SSID field just stays cleared.
            WifiInfo connectionInfo = wifiManager.getConnectionInfo();
            if (null != connectionInfo) {
                String mSSID = connectionInfo.getSSID(); // 当前Wi-Fi网络的SSID
                bssid = connectionInfo.getBSSID();
                Logger.info("mSSID="+mSSID);
                String validSSID = "";
                // 如果 SSID 是以双引号括起来的，则去掉引号
                if (!mSSID.equals("<unknown ssid>")) {
                    if (mSSID.startsWith("\"") && mSSID.endsWith("\"")) {
                        validSSID = mSSID.substring(1, mSSID.length() - 1);
                    } else {
                        validSSID = mSSID;
                    }
                }
                // With an empty result, focus stays on the SSID field so the user can type it in.
                if (!TextUtils.isEmpty(validSSID)) {
                    Logger.info("mSSID="+validSSID);
                    ssidEditText.setText(validSSID);
                    passwordEditText.requestFocus();
                }
            }
            // Both branches clear the flag, so the next onResume can request permission and
            // refresh the SSID again.
            loading = false;
        } else {
            loading = false;
        }
    }


    /**
     * 跳转位置服务设置界面
     */
    private void showLocationServiceDialog() {
        // With location enabled, the user is sent to Wi-Fi settings; otherwise a dialog offers to
        // open the system location settings first.
        boolean gpsEnabled = NetworkHelper.getInstance().isGpsEnabled(locationManager);
        if (gpsEnabled) {
            NetworkHelper.getInstance().openWifiSettings();
        } else {
            CommonDialog.getInstance().show(this, false, false, false,
                    2,
                    Gravity.CENTER, 0.85,
                    getString(R.string.cancel),
                    getString(R.string.go_setting),
                    "",
                    getString(R.string.no_location_service),
                    null, new CommonDialog.DialogCallback() {
                        @Override
                        public void onPositive(ActionDialog dialog) {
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

    /**
     * The trimmed SSID must be non-empty and not detected as 5 GHz before the next screen is
     * opened; every other path ends in the empty-field toast.
     */
    private void submitWifiSettings() {
        Editable ssidEditor = ssidEditText.getText();
        Editable passwordEditor = passwordEditText.getText();
        if(ssidEditor != null) {
            String ssid = ssidEditor.toString().trim();
            if(!TextUtils.isEmpty(ssid)) {
                Logger.info("ssid=" + ssid);
                // 获取Wi-Fi频段
                boolean fiveGHzNetwork = NetworkHelper.getInstance().isFiveGhzNetwork(wifiManager, ssid);
                if(fiveGHzNetwork) {
                    // 检测到当前连接的WiFi为5Ghz网络
                    ToastUtils.showToast(R.string.is_5G_not_network);
                    return;
                }
                String password;
                // The empty if-body exists only to assign password inside the condition; a null,
                // empty or whitespace-only entry such as "   " trims to "" and takes the default.
                if( passwordEditor != null &&
                        !TextUtils.isEmpty(password = passwordEditor.toString().trim()) ) {
                }else {
                    password = "lmb12345";
                }
                // 跳转到下一个界面,启动等待设备配网页面
                ActivityLauncher.openAddNet(resultLauncher, ssid, password, bssid,deviceBean);
                // Returning here skips the empty-field toast below, which is reached only when the
                // Editable is null or the trimmed SSID is empty.
                return;
            }
        }
        ToastUtils.showToast(getString(R.string.not_null_name_pass));
    }

    /**
     * Holds the latest permission request; each new request replaces it, and onDestroy disposes
     * it.
     */
    private Disposable subscription;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TaskRunner.execute("AddWiFiActivity_onCreate",
                new SimpleTask<Object, Integer, Integer>() {
                    @Override
                    public void onPreExecute() {
                        toolbar = binding.includedLayout.toolbar;
                        titleView = binding.includedLayout.titleText;

                        // Paired with the unregister call in onDestroy.
                        RxBus.get().register(AddWiFiActivity.this);

                        //添加Toolbar
                        setSupportActionBar(toolbar);
                        ActionBar actionBar = getSupportActionBar();
                        if(actionBar != null) {
                            actionBar.setDisplayHomeAsUpEnabled(true);
                            actionBar.setDisplayShowTitleEnabled(false);
                        }
                        titleView.setText(getString(R.string.device_net));
                    }

                    @Override
                    public Integer doInBackground(Object... params) {
                        Intent intent = getIntent();
                        locationPermissions = new RxPermissions(AddWiFiActivity.this);
                        if (intent != null) {
                            deviceBean = (DeviceBean) intent.getSerializableExtra("device_bean");
                            // System services come from the application context, so the managers
                            // do not hold a reference to this activity.
                            wifiManager = (WifiManager) BaseApplication.getAppContext().getApplicationContext()
                                    .getSystemService(Context.WIFI_SERVICE);
                            locationManager = (LocationManager) BaseApplication.getAppContext().getApplicationContext()
                                    .getSystemService(Context.LOCATION_SERVICE);
                        }
                        return super.doInBackground(params);
                    }

                    @Override
                    public void onPostExecute(Integer integer) {
                        // Without a device bean the fields are never bound, so finishing here also
                        // keeps requestLocationPermission from doing anything.
                        if (null == deviceBean) {
                            finish();
                            return;
                        }
                        // The layout names do not match their roles here: firstInput holds the
                        // password, secondInput the SSID, and titleText is the next button.
                        locationTipView = binding.firstLabel;
                        nextButton = binding.titleText;
                        passwordEditText = binding.firstInput;
                        ssidEditText = binding.secondInput;
                        locationTipView.setOnClickListener(AddWiFiActivity.this);
                        nextButton.setOnClickListener(AddWiFiActivity.this);
                        requestLocationPermission();
                    }
                });
    }

    private void requestLocationPermission() {
        // Does nothing until onPostExecute has bound the SSID field and doInBackground has
        // obtained the Wi-Fi manager.
        if(ssidEditText != null && null != wifiManager) {
            if( loading ) {
            }else {
                loading = true;
                subscription = locationPermissions.request(AppConstants.locationPermissions)
                        .subscribe(granted -> onLocationPermissionResult(granted));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        resultLauncher.unregister();
        if (subscription != null) {
            subscription.dispose();
        }
        // An exception from unregistering is printed instead of thrown, so onDestroy still
        // completes.
        try {
            RxBus.get().unregister(this);
        }catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs again when the user returns from the Wi-Fi or location settings opened from this
        // screen, refreshing the filled-in SSID.
        requestLocationPermission();
    }
}
