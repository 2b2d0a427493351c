/*
 * Holds the signed-in user's profile in memory behind a singleton and drives login. login posts
 * the credentials; onLoginResponse stores the returned token in DeviceModels.currentDeviceType and
 * fetches the profile; onUserInfoResult then hands both responses to a LoginTask that saves the
 * user and calls back. clearUser and updateUserInfo write the in-memory record to the database on
 * background tasks. Login state depends only on whether the in-memory token is non-empty.
 */
package com.belviren.commonlib.business;

import android.text.TextUtils;

import app.login.LoginState;
import app.util.AppConfig;
import app.util.Logger;
import com.belviren.commonlib.base.ApiResponse;
import com.belviren.commonlib.bean.UserInfo;
import com.belviren.commonlib.data.DatabaseHolder;
import com.belviren.commonlib.net.ResponseTransformer;
import com.belviren.commonlib.net.RetrofitClient;
import com.belviren.commonlib.task.SimpleTask;
import com.belviren.commonlib.task.TaskRunner;
import com.belviren.commonlib.util.DeviceModels;
import com.belviren.commonlib.util.ToastUtils;
import com.hwangjr.rxbus.RxBus;

public final class UserManager {
    private static UserManager instance;
    private UserInfo userInfo;

    /**
     * userInfo is always null when the constructor runs, so a blank UserInfo is always created.
     */
    public UserManager() {
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
    }

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager();
                }
            }
        }
        return instance;
    }

    /**
     * If the profile fetch is not CODE_OK or has no data, nothing follows, and the callback gets
     * neither onSuccess nor onFailure.
     */
    private void onUserInfoResult(final ApiResponse loginResult, final LoginCallback callback, final ApiResponse userInfoBaseResultEntity) {
        if (userInfoBaseResultEntity.code == ApiResponse.CODE_OK && userInfoBaseResultEntity.data != null) {
            TaskRunner.execute("CommonBusiness_login", new LoginTask(this, userInfoBaseResultEntity, loginResult, callback));
        }
    }

    /**
     * Success needs CODE_OK, non-null data and a non-empty token. Any other case shows the server
     * message if there is one and passes data.code to onFailure, so a CODE_OK reply with an empty
     * token reports CODE_OK as a failure.
     */
    private void onLoginResponse(final LoginCallback callback, final ApiResponse data) {
        if (data.code == ApiResponse.CODE_OK && data.data != null) {
            if (!TextUtils.isEmpty(((UserInfo) data.data).getUserToken())) {
                DeviceModels.currentDeviceType = ((UserInfo) data.data).getUserToken();
                Logger.info("userToken received");
                // The token must be stored before this fetch because LoginTask later reads it from
                // DeviceModels.currentDeviceType as the saved access token.
                RetrofitClient.createLoggedTokenService().fetchUserInfo().compose(new ResponseTransformer<>()).subscribe(userData -> onUserInfoResult(data, callback, userData));
            } else {
                if (!TextUtils.isEmpty(data.msg)) {
                    ToastUtils.showToast(data.msg);
                }
                if (callback != null) {
                    callback.onFailure(data.code);
                }
            }
        } else {
            if (!TextUtils.isEmpty(data.msg)) {
                ToastUtils.showToast(data.msg);
            }
            if (callback != null) {
                callback.onFailure(data.code);
            }
        }
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Blanks the token and profile fields on the same UserInfo object, saves it over its existing
     * row, and posts a logged-out LoginState on RxBus. kid is not touched, so the update still
     * targets row 1. The work runs as a task, so isLoggedIn can still return true right after this
     * returns.
     */
    public void clearUser() {
        TaskRunner.execute("CommonBusiness_invalid", new SimpleTask<Object, Integer, Integer>() {
            @Override
            public Integer doInBackground(Object... params) {
                DeviceModels.currentDeviceType = "";
                getUserInfo().setUserNickName(null);
                getUserInfo().setUserHeadImg(null);
                getUserInfo().setUserToken(null);
                getUserInfo().setUserPhone(null);
                getUserInfo().setUserSex(-1);
                getUserInfo().setUserRefreshToken(null);
                DatabaseHolder.getDatabase().getUserDao().update(getUserInfo());
                RxBus.get().post(new LoginState(false, getUserInfo()));
                return super.doInBackground(params);
            }
        });
    }

    /**
     * True only when the in-memory token is non-null and non-empty.
     */
    public boolean isLoggedIn() {
        return !TextUtils.isEmpty(userInfo.getUserToken());
    }

    public void login(final String userPhone, final String passWord, final LoginCallback callback) {
        // The credentials go out with the constant 10000001 and AppConfig.imei; the reply passes
        // through ResponseTransformer to onLogSent's counterpart onLoginResponse.
        RetrofitClient.getService().login(userPhone, passWord, 10000001, AppConfig.imei).compose(new ResponseTransformer<>()).subscribe(data -> onLoginResponse(callback, data));
    }

    public void setUserInfo(UserInfo mUserInfo) {
        this.userInfo = mUserInfo;
    }

    /**
     * The in-memory record is swapped only when the task runs, not when this is called, and is
     * then saved by its primary key kid.
     */
    public void updateUserInfo(final UserInfo userInfo) {
        TaskRunner.execute("CommonBusiness_update", new SimpleTask<Object, Integer, Integer>() {
            @Override
            public Integer doInBackground(Object... params) {
                UserManager.this.userInfo = userInfo;
                DatabaseHolder.getDatabase().getUserDao().update(userInfo);
                return super.doInBackground(params);
            }
        });
    }

    /**
     * LoginTask posts onSuccess to the main thread, while onFailure is called directly from the
     * login response handler.
     */
    public interface LoginCallback {
        void onSuccess();

        void onFailure(int code);
    }
}
