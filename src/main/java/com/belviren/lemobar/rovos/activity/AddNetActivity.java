/*
 * First step of adding a device to a network. It shows the instruction page that fits the device
 * type, and either button opens the network-choosing screen with the Wi-Fi name, password, BSSID
 * and device. The result launcher is registered in the constructor. onAddNetResult passes a
 * RESULT_OK result, with its data, back up as this activity's own result and finishes. Any other
 * result keeps this screen open. If no device bean came in the intent, the onCreate task finishes
 * the activity.
 */
package com.belviren.lemobar.rovos.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ViewAnimator;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.ui.binding.ViewAnimatorLayoutBinding;

import app.util.Logger;

import com.belviren.commonlib.base.BaseActivity;
import com.belviren.commonlib.bean.DeviceBean;
import com.belviren.commonlib.task.SimpleTask;
import com.belviren.commonlib.task.TaskRunner;
import com.belviren.commonlib.util.DeviceModels;
import com.belviren.lemobar.R;
import com.belviren.lemobar.rovos.util.ActivityLauncher;

import androidx.annotation.Nullable;

public final class AddNetActivity extends BaseActivity<ViewAnimatorLayoutBinding> implements View.OnClickListener {

    private final ActivityResultLauncher<Intent> resultLauncher;
    private DeviceBean deviceBean;
    private Toolbar toolbar;
    private AppCompatTextView startButton;
    private AppCompatTextView connectButton;
    private AppCompatTextView titleView;
    private ViewAnimator stateSwitcher;
    private String wifiSsid;
    private String wifiPassword;
    private String wifiBssid;
    /**
     * Index of the ViewAnimator child to show. It stays 0 when the device type code matches no
     * case.
     */
    private int stateIndex = 0;

    public AddNetActivity() {
        // AndroidX requires result launchers to be registered before the activity is started.
        // Registering in the constructor meets that rule.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> onAddNetResult(result));
    }

    @Override
    public ViewAnimatorLayoutBinding createBinding() {
        return ViewAnimatorLayoutBinding.inflate(getLayoutInflater());
    }

    private void onAddNetResult(final ActivityResult result) {
        Intent data = result.getData();
        int resultCode = result.getResultCode();
        Logger.info("AddNetActivity resultCode=" + resultCode + ",intent=" + data);
        if (resultCode == Activity.RESULT_OK) {
            // The child's intent is forwarded unchanged, so extras set by the next screen reach
            // this activity's caller.
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == startButton || v == connectButton) {
            // Both buttons open the same screen. The Wi-Fi fields passed along are null for any
            // extra that was missing.
            ActivityLauncher.openChooseNet(resultLauncher, wifiSsid, wifiPassword, wifiBssid, deviceBean);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SimpleTask<Object, Integer, Integer> simpleTask = new SimpleTask<Object, Integer, Integer>() {

            @Override
            public void onPreExecute() {
                toolbar = binding.includedLayout.toolbar;
                titleView = binding.includedLayout.titleText;
                setSupportActionBar(toolbar);
                ActionBar actionBar = getSupportActionBar();
                if (null != actionBar) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setDisplayShowTitleEnabled(false);
                }
                titleView.setText(getString(R.string.device_net));
            }

            @Override
            public Integer doInBackground(Object... objects) {
                Intent intent = getIntent();
                if (null != intent) {
                    // Each missing extra leaves its field null. Only a missing device bean stops
                    // the screen, in onPostExecute.
                    wifiSsid = intent.getStringExtra("wifi_ssid");
                    wifiPassword = intent.getStringExtra("wifi_pass");
                    wifiBssid = intent.getStringExtra("wifi_bssid");
                    deviceBean = (DeviceBean) intent.getSerializableExtra("device_bean");
                }
                return super.doInBackground(objects);
            }

            @Override
            public void onPostExecute(Integer integer) {
                if (deviceBean == null) {
                    // Finishes without setting any result, because the screens that follow need
                    // the device.
                    finish();
                    return;
                }
                stateSwitcher = binding.contentAnimator;
                startButton = binding.firstText;
                connectButton = binding.secondText;
                // Pick the animator child that matches the device type code
                switch (DeviceModels.getDeviceTypeCode(deviceBean)) {
                    case 1:
                    case 2:
                        stateIndex = 1;
                        break;
                    case 3:
                    case 4:
                        stateIndex = 0;
                        break;
                    case 5:
                    case 6:
                        stateIndex = 2;
                        break;
                }
                // The index must be a child that exists in the layout's animator.
                stateSwitcher.setDisplayedChild(stateIndex);
                startButton.setOnClickListener(AddNetActivity.this);
                connectButton.setOnClickListener(AddNetActivity.this);
            }

        };
        TaskRunner.execute("AddNetActivity_onCreate", simpleTask);
    }

}
