/*
 * Profile tab that shows the user's nickname and avatar and a list of rows, each opening a screen
 * through ActivityLauncher. On view creation it fills in the user info, requests update info from
 * the server and registers on RxBus for LoginState events, which refresh the avatar and the name.
 * A newer server version is kept in updateInfo and signalled with a dot, and the About Us row
 * receives that bean. The sendCodeButton request clears local user state on success. onDestroyView
 * disposes the call-permission subscription, releases the loading dialog and unregisters from
 * RxBus.
 */
package com.belviren.lemobar.rovos.fragment;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.login.LoginState;
import app.ui.binding.ProfileHeaderBinding;
import app.util.AppConfig;
import app.util.Logger;

import com.bumptech.glide.Glide;
import com.belviren.commonlib.base.ApiResponse;
import com.belviren.commonlib.base.BaseFragment;
import com.belviren.commonlib.bean.UpdateBean;
import com.belviren.commonlib.business.UserManager;
import com.belviren.commonlib.net.ResponseTransformer;
import com.belviren.commonlib.net.RetrofitClient;
import com.belviren.commonlib.ui.dialog.LoadingDialog;
import com.belviren.commonlib.util.DeviceModels;
import com.belviren.commonlib.util.CommonUtils;
import com.belviren.commonlib.util.StringUtil;
import com.belviren.commonlib.util.ToastUtils;
import com.belviren.lemobar.R;
import com.belviren.lemobar.rovos.business.SocketManager;
import com.belviren.lemobar.rovos.util.ActivityLauncher;
import com.belviren.lemobar.tool.app.BaseApplication;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * 我的页面的，设置
 */
public final class MyFragment extends BaseFragment<ProfileHeaderBinding> implements View.OnClickListener {

    private Context context;
    private RoundedImageView avatarView;
    private AppCompatTextView nicknameView;
    private AppCompatTextView phoneView;
    private AppCompatTextView sendCodeButton;
    private RelativeLayout personalInfoLayout;
    // 用户信息
    private RelativeLayout modifyUserLayout;
    // 服务协议与隐私
    private RelativeLayout settingsLayout;
    private RelativeLayout aboutLayout;
    private RelativeLayout updateLayout;
    private AppCompatImageView updateDot;
    private RelativeLayout feedbackLayout;
    // 联系客服
    private RelativeLayout callServiceLayout;
    /**
     * Bound to this fragment in onViewCreated and used only for the CALL_PHONE request.
     */
    private RxPermissions permissions;
    /**
     * Set only when the server reports a newer version with a download URL; otherwise null is
     * passed to openAboutUs.
     */
    private UpdateBean updateInfo;
    private Disposable permissionDisposable;
    private LoadingDialog loadingDialog;

    /**
     * Requests update info from the server; the result is handled by onUpdateInfoResult.
     */
    private void loadUserUpdateInfo(){
        RetrofitClient.getService()
                .getUpdateInfo()
                .compose(new ResponseTransformer<>())
                .subscribe(this::onUpdateInfoResult);
    }

    private void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 查询是否有最新版本,如果有就显示 检查更新的红点
     */
    private void onUpdateInfoResult(ApiResponse<UpdateBean> result) {
        // The dot appears only when all three hold: the code is CODE_OK, the URL is non-empty, and
        // compareVersion(server version, local versionName) is positive.
        if (result.code == ApiResponse.CODE_OK) {
            if (!TextUtils.isEmpty(result.data.getUrl())) {
                int i = CommonUtils.compareVersion(result.data.getVersion(), AppConfig.versionName);
                if (i > 0) {
                    updateInfo = result.data;
                    updateDot.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Dismisses the loading dialog and re-enables the button whatever the result, undoing the
     * steps taken in onClick.
     */
    private void onSendCodeResult(ApiResponse<?> result) {
        dismissDialog();
        sendCodeButton.setEnabled(true);
        if (result.code == ApiResponse.CODE_OK) {
            // On success, the local user is cleared, both DeviceModels flags are reset to false
            // and the socket manager is released; on failure, only a non-empty server message is
            // shown.
            UserManager.getInstance().clearUser();
            DeviceModels.isOffline = false;
            DeviceModels.isSyncing = false;
            SocketManager.getInstance().release();
        } else {
            if (!TextUtils.isEmpty(result.msg)) {
                ToastUtils.showToast(result.msg);
            }
        }
    }

    private void onCallPermissionResult(Boolean aBoolean) throws Throwable {
        if (aBoolean) {
            // Dials whatever text phoneView currently shows, once CALL_PHONE has been granted.
            String phoneNum = phoneView.getText().toString();
            Logger.info("phone=" + phoneNum);
            ActivityLauncher.dialPhone(context, phoneNum);
        } else {
            ToastUtils.showToast(R.string.cannot_phone);
        }
    }

    private void requestCallPermission() {
        // Stored so that onDestroyView can dispose a request that is still pending.
        permissionDisposable = permissions
                .request(Manifest.permission.CALL_PHONE)
                .subscribe(this::onCallPermissionResult);
    }

    private void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.showLoading();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public ProfileHeaderBinding createBinding(View view) {
        return ProfileHeaderBinding.bind(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (permissionDisposable != null) {
            permissionDisposable.dispose();
        }
        if (loadingDialog != null) {
            loadingDialog.release();
        }
        // Any exception from unregistering is printed and swallowed, so teardown still completes.
        try {
            RxBus.get().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Created before the click listeners are set, so showLoading and dismissDialog find it
        // non-null.
        loadingDialog = new LoadingDialog.LoadingDialogBuilder(context)
                .setMessage("")
                .setCanceledOnTouchOutside(false)
                .setCancelable(false)
                .build();
        permissions = new RxPermissions(this);
        nicknameView = binding.thirdLabel;
        avatarView = binding.roundedAvatar;
        sendCodeButton = binding.secondLabel;
        phoneView = binding.firstLabel;
        updateDot = binding.tenthImage;
        personalInfoLayout = binding.fifthContainer;
        // 用户信息
        modifyUserLayout = binding.seventhContainer;
        // 服务协议与隐私
        settingsLayout = binding.secondContainer;
        updateLayout = binding.firstContainer;
        aboutLayout = binding.fourthContainer;
        feedbackLayout = binding.sixthContainer;
        // 联系客服
        callServiceLayout = binding.thirdContainer;

        // A nickname that StringUtil.isPhone accepts is shown masked, any other nickname is shown
        // as is, and an empty one falls back to the masked account phone.
        String userName = UserManager.getInstance().getUserInfo().getUserNickName();
        if (!TextUtils.isEmpty(userName)) {
            nicknameView.setText(StringUtil.isPhone(userName) ? StringUtil.maskPhone(userName) : userName);
        } else {
            nicknameView.setText(StringUtil.maskPhone(UserManager.getInstance().getUserInfo().getUserPhone()));
        }
        // The update request and the RxBus registration both start after the name is filled in;
        // the request's result may arrive at any later time.
        loadUserUpdateInfo();
        RxBus.get().register(this);
        // The default avatar drawable loads as a thumbnail while the user's head image loads.
        Glide.with(BaseApplication.getAppContext())
                .load(UserManager.getInstance().getUserInfo().getUserHeadImg())
                .thumbnail(Glide.with(BaseApplication.getAppContext())
                        .load(R.drawable.default_avatar))
                .into(avatarView);
        personalInfoLayout.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        modifyUserLayout.setOnClickListener(this);
        settingsLayout.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        feedbackLayout.setOnClickListener(this);
        callServiceLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == personalInfoLayout) {
            ActivityLauncher.openAllReports(context);
        } else if (v == sendCodeButton) {
            showLoading();
            // The button stays disabled, and the loading dialog stays up, until onSendCodeResult
            // runs.
            sendCodeButton.setEnabled(false);

            RetrofitClient.createLoggedTokenService().sendCode(10000001, AppConfig.imei)
                    .compose(new ResponseTransformer<>())
                    .subscribe(this::onSendCodeResult);
        } else if (v == modifyUserLayout) {
            ActivityLauncher.openModifyUser(context);
        } else if (v == settingsLayout) {
            ActivityLauncher.openAgreementPrivacy(context);
        } else if (v == updateLayout) {
            // Passes updateInfo, which is null unless onUpdateInfoResult found a newer version.
            ActivityLauncher.openAboutUs(context, updateInfo);
        } else if (v == aboutLayout) {
            ActivityLauncher.openGuide(context);
        } else if (v == feedbackLayout) {
            ActivityLauncher.openProductEncyclopedias(context);
        } else if (v == callServiceLayout) {
            requestCallPermission();
        }
    }

    @Subscribe
    public void onLoginChange(LoginState loginStateChangedEvent) {
        // Only events with isLogin true refresh the view; other LoginState events are ignored.
        if (loginStateChangedEvent.isLogin) {
            Glide.with(BaseApplication.getAppContext())
                    .load(UserManager.getInstance().getUserInfo().getUserHeadImg())
                    .thumbnail(Glide.with(BaseApplication.getAppContext())
                            .load(R.drawable.default_avatar))
                    .into(avatarView);
            String name = UserManager.getInstance().getUserInfo().getUserNickName();
            String phone = StringUtil.maskPhone(UserManager.getInstance().getUserInfo().getUserPhone());
            // Applies the same name rule as onViewCreated: an empty name gives the masked phone,
            // and a phone-like name is masked.
            nicknameView.setText(TextUtils.isEmpty(name) ? phone : (StringUtil.isPhone(name) ? StringUtil.maskPhone(name) : name));
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_my;
    }

}
