/*
 * Shows the app version and a button that checks for updates. onCreate runs a SimpleTask. It sets
 * up the toolbar and title, reads any UpdateBean passed in the intent, then shows the version and
 * hooks up the button. A click calls checkUpdate. If a bean is already held, it shows the update
 * dialog right away. Otherwise it asks the server and shows either the dialog or a toast.
 */
package com.belviren.lemobar.rovos.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import app.ui.binding.CardBinding;

import app.util.AppConfig;

import com.belviren.commonlib.base.ApiResponse;
import com.belviren.commonlib.base.BaseActivity;
import com.belviren.commonlib.bean.UpdateBean;
import com.belviren.commonlib.net.ResponseTransformer;
import com.belviren.commonlib.net.RetrofitClient;
import com.belviren.commonlib.task.SimpleTask;
import com.belviren.commonlib.task.TaskRunner;
import com.belviren.commonlib.util.ToastUtils;
import com.belviren.commonlib.util.CommonUtils;
import com.belviren.lemobar.R;
import com.belviren.lemobar.rovos.dialog.UpdateDialog;

import androidx.annotation.Nullable;

public final class AboutUsActivity extends BaseActivity<CardBinding> implements View.OnClickListener {

    /**
     * Created on first use and then reused. The bean and forceUpdate given to its constructor are
     * fixed from that first call.
     */
    private UpdateDialog updateDialog;
    /**
     * Once this is set, from the intent or from a server reply, later clicks show the dialog again
     * with no network request.
     */
    private UpdateBean updateBean;
    private AppCompatButton updateButton;
    private AppCompatTextView versionText;
    private AppCompatTextView titleText;
    private Toolbar toolbar;

    @Override
    public CardBinding createBinding() {
        return CardBinding.inflate(getLayoutInflater());
    }

    /**
     * 检查软件更新
     */
    private void checkUpdate() {
        if (updateBean != null) {
            // The update is forced only when updateForce equals 1. Any other value, such as 0 or
            // 2, shows an optional update.
            showUpdateDialog(updateBean, updateBean.getUpdateForce() == 1);
        } else {
            RetrofitClient.getService().getUpdateInfo().compose(new ResponseTransformer<>()).subscribe(updateBeanApiResponse -> {
                // All three checks must pass: an OK code, a non-empty URL, and a positive result
                // when the server version is compared with the installed one. Because && stops
                // early, data is only read when the code is OK.
                if (updateBeanApiResponse.code == ApiResponse.CODE_OK
                        && !TextUtils.isEmpty(updateBeanApiResponse.data.getUrl())
                        && CommonUtils.compareVersion(updateBeanApiResponse.data.getVersion(), AppConfig.versionName) > 0) {
                    updateBean = updateBeanApiResponse.data;
                    showUpdateDialog(updateBean, updateBean.getUpdateForce() == 1);
                } else if (updateBeanApiResponse.code != ApiResponse.CODE_OK && !TextUtils.isEmpty(updateBeanApiResponse.msg)) {
                    // A failed request, such as one made offline, shows its message.
                    ToastUtils.showToast(updateBeanApiResponse.msg);
                } else {
                    // Reached when the request succeeded but has no URL or no newer version, or
                    // when it failed with an empty message.
                    ToastUtils.showToast(R.string.custom_no_update);
                }
            });
        }
    }

    /**
     * 弹出升级提示框
     *
     * @param updateBean 需要升级的版本信息
     * @param forceUpdate 是否强制升级
     */
    private void showUpdateDialog(UpdateBean updateBean, boolean forceUpdate) {
        if (null == updateDialog) {
            updateDialog = new UpdateDialog(this, R.style.MyDialogStyle, updateBean, forceUpdate);
        }
        // The title joins the app name and the version being offered.
        String title = getString(R.string.update_two_level_title, getString(R.string.app_cus_name), updateBean.getVersion());
        String content = updateBean.getContent();
        // The confirm button is marked selected each time the dialog is shown, not only when it is
        // created.
        updateDialog.getConfirmButton().setSelected(true);
        updateDialog.showContent(getString(R.string.find_new_version), true, "", title, content);
        updateDialog.show();
    }

    @Override
    public void onClick(View v) {
        if (v == updateButton) {
            checkUpdate();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The update button's listener is only attached in onPostExecute. Until then a tap on it
        // does nothing.
        SimpleTask<Object, Integer, Integer> simpleTask = new SimpleTask<Object, Integer, Integer>() {

            @Override
            public void onPreExecute() {
                toolbar = binding.header.toolbar;
                titleText = binding.header.titleText;
                setSupportActionBar(toolbar);
                ActionBar actionBar = getSupportActionBar();
                if (null != actionBar) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setDisplayShowTitleEnabled(false);
                }
                titleText.setText(getString(R.string.update_notify));
            }

            @Override
            public Integer doInBackground(Object... objects) {
                Intent intent = getIntent();
                if (null != intent) {
                    // An absent extra leaves updateBean null, so the first click goes to the
                    // server.
                    updateBean = (UpdateBean) intent.getSerializableExtra("updateBean");
                }
                return super.doInBackground(objects);
            }

            @Override
            public void onPostExecute(Integer integer) {
                versionText = binding.caption;
                updateButton = binding.actionButton;
                // Prefixes the installed version with "V", so "1.0.3" shows as "V1.0.3".
                versionText.setText("V" + AppConfig.versionName);
                updateButton.setOnClickListener(AboutUsActivity.this);
            }

        };
        TaskRunner.execute("AboutUsActivity_onCreate", simpleTask);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
