/*
 * Shows the success screen after a device joins the network. It reads a DeviceBean from the
 * "device_bean" extra and closes at once if there is none. Otherwise it shows a description that
 * includes the device type and loads the device image with Glide. A tap on the title view returns
 * the device serial number as "device_sn" with RESULT_OK. deviceBean is filled in the task's
 * background step and read in its post-execute step and in the click handler.
 */
package com.belviren.lemobar.irestbohe.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.ui.binding.ConstraintIconBinding;

import com.bumptech.glide.Glide;
import com.belviren.commonlib.base.BaseActivity;
import com.belviren.commonlib.bean.DeviceBean;
import com.belviren.commonlib.task.SimpleTask;
import com.belviren.commonlib.task.TaskRunner;
import com.belviren.lemobar.R;

import androidx.annotation.Nullable;

public final class EspAddNetSuccessActivity extends BaseActivity<ConstraintIconBinding> {

    private Toolbar toolbar;
    private AppCompatTextView titleView;
    private DeviceBean deviceBean;

    @Override
    public ConstraintIconBinding createBinding() {
        return ConstraintIconBinding.inflate(getLayoutInflater());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TaskRunner.execute("SearchAddNetSuccessActivity_onCreate", new SimpleTask<Object, Integer, Integer>() {
            @Override
            public void onPreExecute() {
                toolbar = binding.headerBinding.toolbar;
                titleView = binding.headerBinding.titleText;

                setSupportActionBar(toolbar);
                androidx.appcompat.app.ActionBar supportActionBar = getSupportActionBar();
                if (supportActionBar != null) {
                    supportActionBar.setDisplayHomeAsUpEnabled(true);
                    supportActionBar.setDisplayShowTitleEnabled(false);
                }
                titleView.setText(getString(R.string.add_net_fail_title));
            }

            @Override
            public Integer doInBackground(Object... objects) {
                Intent extra = getIntent();
                // deviceBean stays null when the intent or the extra is missing, and onPostExecute
                // checks for that.
                if (extra != null) {
                    deviceBean = (DeviceBean) extra.getSerializableExtra("device_bean");
                }
                // The base result is passed through unchanged, and onPostExecute never reads it.
                return super.doInBackground(objects);
            }

            @Override
            public void onPostExecute(Integer integer) {
                if (deviceBean == null) {
                    // Closing without setResult leaves the caller with the default RESULT_CANCELED
                    // and no intent.
                    finish();
                } else {
                    // The success_des string is formatted with the device type as its one
                    // argument.
                    binding.footerText.setText(getString(R.string.success_des, deviceBean.getDeviceType()));
                    binding.titleText.setOnClickListener(this::returnDeviceSerial);
                    AppCompatImageView imageView = binding.iconView;
                    // Glide.with(activity) ties the image request to this activity's lifecycle.
                    Glide.with(EspAddNetSuccessActivity.this).load(deviceBean.getImgUrl()).into(imageView);
                }
            }

            // The listener is attached only in the non-null branch, so deviceBean is set whenever
            // this runs.
            private void returnDeviceSerial(View view) {
                Intent intent = new Intent();
                // The caller receives only the serial number, not the whole DeviceBean.
                intent.putExtra("device_sn", deviceBean.getSerialNum());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
