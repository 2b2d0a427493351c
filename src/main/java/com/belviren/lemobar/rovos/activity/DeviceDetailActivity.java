/*
 * Shows one device's detail page: it reads the device bean from the launching intent, asks
 * UpdateChecker whether firmware updates exist, loads the device image, and offers links to the
 * product instructions and update screens. Setup runs through one TaskRunner task. onPreExecute
 * builds the toolbar and registers with RxBus, doInBackground reads the intent extra, and
 * onPostExecute binds views and starts the check. The update callbacks keep the device field and
 * the state field in step, and the update click later passes both on. onDestroy undoes the RxBus
 * registration.
 */
package com.belviren.lemobar.rovos.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.ui.binding.LoadingPageBinding;
import app.login.CommonEvent;
import app.util.AppConfig;
import app.util.Logger;

import com.bumptech.glide.Glide;
import com.belviren.commonlib.base.BaseActivity;
import com.belviren.commonlib.bean.DeviceBean;
import com.belviren.commonlib.task.SimpleTask;
import com.belviren.commonlib.task.TaskRunner;
import com.belviren.lemobar.R;
import com.belviren.lemobar.rovos.business.UpdateChecker;
import com.belviren.lemobar.rovos.util.ActivityLauncher;
import com.belviren.lemobar.tool.app.BaseApplication;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.annotation.Nullable;

public final class DeviceDetailActivity extends BaseActivity<LoadingPageBinding> {
    private Toolbar toolbar;
    private AppCompatTextView titleView;
    private AVLoadingIndicatorView loadingView;
    private LinearLayout contentLayout;
    private AppCompatImageView badgeView;
    private AppCompatImageView imageView;


    /**
     * 当前固件更新状态
     */
    private int state = 0;
    /**
     * 当前设备
     */
    private DeviceBean device;

    @Override
    public LoadingPageBinding createBinding() {
        return LoadingPageBinding.inflate(getLayoutInflater());
    }

    /**
     * Receives every CommonEvent posted on RxBus once this activity is registered in onPreExecute;
     * only code 4 closes the screen and any other code is ignored.
     */
    @Subscribe
    public void onCommonEvent(CommonEvent commonEvent) {
        if (commonEvent.getCode() == 4) {
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hooks share the activity's fields: device is set in doInBackground and is only read
        // afterwards in onPostExecute and the click handlers.
        TaskRunner.execute("DeviceDetailActivity_onCreate", new SimpleTask<Object, Integer, Integer>() {
            @Override
            public Integer doInBackground(Object... objects) {
                // If the intent or the "device_bean" extra is absent, device stays null and
                // onPostExecute exits early.
                if (getIntent() != null) {
                    device = (DeviceBean) getIntent().getSerializableExtra("device_bean");
                }
                return super.doInBackground(objects);
            }

            @Override
            public void onPreExecute() {
                toolbar = binding.headerBinding.toolbar;
                titleView = binding.headerBinding.titleView;
                // Pairs with the unregister in onDestroy; events are delivered only from this
                // point on.
                RxBus.get().register(DeviceDetailActivity.this);
                setSupportActionBar(toolbar);
                androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setDisplayShowTitleEnabled(false);
                }
                titleView.setText(getString(R.string.product_encyclopedias));
            }

            @Override
            public void onPostExecute(Integer integer) {
                // Without a device nothing below runs: the loading views stay unbound (hence the
                // null check in hideLoading), no update check starts and neither click listener is
                // attached.
                if (device == null) return;
                loadingView = binding.loadingIndicator;
                contentLayout = binding.container;
                badgeView = binding.imageFourth;
                imageView = binding.imageSecond;
                showLoading();

                // Every outcome hides the spinner and replaces device with the returned bean.
                // State becomes 0 for no update, 1 for a main update or 2 for a full update, and
                // the badge shows only for 1 and 2.
                UpdateChecker.getInstance().checkUpdate(device, new UpdateChecker.UpdateCallback() {
                    @Override
                    public void onNoUpdate(DeviceBean deviceBean) {
                        hideLoading();
                        state = 0;
                        device = deviceBean;
                        badgeView.setVisibility(View.GONE);
                        Logger.info("DeviceDetailActivity onFail");
                    }

                    @Override
                    public void onMainUpdate(DeviceBean deviceBean) {
                        hideLoading();
                        device = deviceBean;
                        state = 1;
                        badgeView.setVisibility(View.VISIBLE);
                        Logger.info("DeviceDetailActivity onUpdate");
                    }

                    @Override
                    public void onFullUpdate(DeviceBean deviceBean) {
                        hideLoading();
                        state = 2;
                        device = deviceBean;
                        badgeView.setVisibility(View.VISIBLE);
                        Logger.info("DeviceDetailActivity onForce");
                    }
                });

                // Uses the application context rather than the activity for the image request.
                Glide.with(BaseApplication.getAppContext())
                        .load(device.getImgUrl())
                        .into(imageView);
                binding.instructionsLayout.setOnClickListener(this::onProductInstructionsClick);
                binding.updateLayout.setOnClickListener(this::onUpdateClick);

            }

            private void onProductInstructionsClick(View view) {
                // Opens the page URL chosen by getDocUrl with the product-instructions title and
                // type 0.
                ActivityLauncher.openWebPageOfType(getDocUrl(), getString(R.string.product_instructions), 0);
            }

            private void onUpdateClick(View view) {
                // Sends the state and device as they are at click time; before any update callback
                // arrives that is state 0 and the bean from the intent.
                ActivityLauncher.openUpdateInfo(state, device);
            }

        });
    }

    /**
     * Maps the device's type code to an instruction page under AppConfig.h5BaseUrl; for example,
     * code 3 gives h5BaseUrl + "doc/lmb_9238t.shtml".
     */
    private String getDocUrl() {
        String docUrl = "";
        // Codes outside 1 to 6 match no case and return the initial value unchanged.
        switch (com.belviren.commonlib.util.DeviceModels.getDeviceTypeCode(device)) {
            case 1:
                docUrl = AppConfig.h5BaseUrl + "doc/lmb_9266V.shtml";
                break;
            case 2:
                docUrl = AppConfig.h5BaseUrl + "doc/lmb_9266.shtml";
                break;
            case 3:
                docUrl = AppConfig.h5BaseUrl + "doc/lmb_9238t.shtml";
                break;
            case 4:
                docUrl = AppConfig.h5BaseUrl + "doc/lmb_9236D.shtml";
                break;
            case 5:
                docUrl = AppConfig.h5BaseUrl + "doc/lmb_8816S.shtml";
                break;
            case 6:
                docUrl = AppConfig.h5BaseUrl + "doc/lmb_8216S.shtml";
                break;
        }
        return docUrl;
    }

    private void showLoading() {
        contentLayout.setVisibility(View.VISIBLE);
        loadingView.show();
    }

    private void hideLoading() {
        // views are only bound once a device is present
        if (loadingView == null) {
            return;
        }
        loadingView.hide();
        contentLayout.setVisibility(View.GONE);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Resets the update state; hideLoading is safe here even when the views were never bound
        // because no device was present.
        state = 0;
        hideLoading();
        // An exception from unregistering is printed instead of propagating out of onDestroy.
        try {
            RxBus.get().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
