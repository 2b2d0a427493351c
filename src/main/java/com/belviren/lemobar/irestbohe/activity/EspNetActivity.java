/*
 * Pre-configuration screen for network setup. It reads Wi-Fi SSID, password, BSSID and a
 * DeviceBean from the launching Intent, picks an illustration by device type, and ties the next
 * button's enabled state to a checkbox. Tapping next passes those values to
 * WifiConnector.startNetConfig through a result launcher; a RESULT_OK coming back is forwarded to
 * this activity's caller, and the activity closes. Setup runs as one task: the toolbar is prepared
 * first, the extras are read next, and the views are wired last, so nextButton and the click
 * listeners do not exist until that final step.
 */
package com.belviren.lemobar.irestbohe.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.activity.result.ActivityResult;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.ui.binding.ConstraintPanelBinding2;

import app.util.Logger;

import com.belviren.commonlib.base.BaseActivity;
import com.belviren.commonlib.bean.DeviceBean;
import com.belviren.commonlib.task.SimpleTask;
import com.belviren.commonlib.task.TaskRunner;
import com.belviren.commonlib.util.DeviceModels;
import com.belviren.lemobar.R;

import androidx.activity.result.contract.ActivityResultContracts;

import androidx.annotation.Nullable;

import androidx.activity.result.ActivityResultLauncher;

import wifi.WifiConnector;

public final class EspNetActivity extends BaseActivity<ConstraintPanelBinding2> implements View.OnClickListener {

    private final ActivityResultLauncher<Intent> resultLauncher;

    {
        // Registering in an instance initializer runs during construction, before the activity
        // starts, which registerForActivityResult requires; onDestroy releases it.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleResult);
    }

    private void handleResult(ActivityResult result) {
        final Intent data = result.getData();
        final int resultCode = result.getResultCode();
        Logger.info("AddNetActivity resultCode=" + resultCode + ",intent=" + data);
        // Only a successful result is relayed upward; cancel or any other code leaves this screen
        // open so the user can start configuration again.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, data);
            finish();
        }
    }

    private Toolbar toolbar;
    private AppCompatTextView titleView;
    private AppCompatTextView nextButton;

    private String wifiSsid;
    private String wifiPass;
    private String wifiBssid;
    private DeviceBean deviceBean;

    @Override
    public ConstraintPanelBinding2 createBinding() {
        return ConstraintPanelBinding2.inflate(getLayoutInflater());
    }

    @Override
    public void onClick(View v) {
        if (v == nextButton) {
            // The values come from the Intent as read in doInBackground and may be null if an
            // extra was absent; only deviceBean is checked.
            WifiConnector.startNetConfig(resultLauncher, wifiSsid, wifiPass, wifiBssid, deviceBean);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TaskRunner.execute("SearchNetActivity_onCreate", new SimpleTask<Object, Integer, Integer>() {

            private void setStartEnabled(CompoundButton buttonView, boolean isChecked) {
                nextButton.setEnabled(isChecked);
            }

            @Override
            public void onPreExecute() {
                toolbar = binding.contentBinding.toolbar;
                titleView = binding.contentBinding.titleView;
                setSupportActionBar(toolbar);
                ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setDisplayShowTitleEnabled(false);
                }
                titleView.setText(getString(R.string.device_net));
            }

            @Override
            public Integer doInBackground(Object... parameter) {
                final Intent popIntent = EspNetActivity.this.getIntent();
                if (popIntent != null) {
                    wifiSsid = popIntent.getStringExtra("wifi_ssid");
                    wifiPass = popIntent.getStringExtra("wifi_pass");
                    wifiBssid = popIntent.getStringExtra("wifi_bssid");
                    // A missing or differently keyed extra leaves deviceBean null, which
                    // onPostExecute treats as fatal for this screen.
                    deviceBean = (DeviceBean) popIntent.getSerializableExtra("device_bean");
                }
                return super.doInBackground(parameter);
            }

            @Override
            public void onPostExecute(Integer retval) {
                // Without a device there is nothing to configure, so the screen closes before any
                // view is wired; nextButton stays unassigned.
                if (deviceBean == null) {
                    EspNetActivity.this.finish();
                    return;
                }

                nextButton = binding.titleText;
                final CheckBox checkBox = binding.checkBox;
                final AppCompatImageView iconView = binding.iconView;
                // Type code 5 gets the irest artwork; every other code, for example 3, falls
                // through to the bohe artwork.
                if (DeviceModels.getDeviceTypeCode(deviceBean) == 5) {
                    iconView.setBackgroundResource(R.drawable.icon_net_control_irest);
                } else {
                    iconView.setBackgroundResource(R.drawable.icon_net_control_bohe);
                }

                nextButton.setOnClickListener(EspNetActivity.this);
                // The lambda ignores which button fired; the checked state alone decides whether
                // next is clickable.
                checkBox.setOnCheckedChangeListener((button, isChecked) -> setStartEnabled(button, isChecked));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the launcher registered in the initializer so no callback outlives the
        // activity.
        resultLauncher.unregister();
    }
}
