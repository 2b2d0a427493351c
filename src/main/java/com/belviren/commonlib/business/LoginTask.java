/*
 * Runs in the background after both login and the user-info fetch have succeeded. It builds a
 * fresh UserInfo on the UserManager from the fetched profile, adds the access and refresh tokens,
 * and saves it as database row 1. Only after the save does it hand control back to the caller's
 * success callback on the main thread. UserManager creates it with both server responses.
 */
package com.belviren.commonlib.business;

import com.belviren.commonlib.base.ApiResponse;
import com.belviren.commonlib.bean.UserInfo;
import com.belviren.commonlib.data.DatabaseHolder;
import com.belviren.commonlib.task.SimpleTask;
import com.belviren.commonlib.data.UserInfoDao;
import com.belviren.commonlib.util.DeviceModels;

import app.util.Logger;
import app.util.ThreadHelper;

/**
 * The data of both responses is cast to UserInfo, so each must carry a UserInfo.
 */
class LoginTask extends SimpleTask<Object, Integer, Integer> {
    private final UserManager userManager;
    private final ApiResponse userInfoResult;
    private final ApiResponse loginResult;
    private final UserManager.LoginCallback callback;

    public LoginTask(UserManager userManager, ApiResponse userInfoBaseResultEntity, ApiResponse loginResult, UserManager.LoginCallback callback) {
        this.userManager = userManager;
        this.userInfoResult = userInfoBaseResultEntity;
        this.loginResult = loginResult;
        this.callback = callback;
    }

    @Override
    public Integer doInBackground(Object... params) {
        // This replaces the manager's UserInfo rather than changing it, so references taken
        // earlier to the old object keep the old values. kid is fixed at 1 so the record matches
        // the single row read below.
        userManager.setUserInfo(new UserInfo());
        userManager.getUserInfo().setKid(1L);
        userManager.getUserInfo().setUserId(((UserInfo) userInfoResult.data).getUserId());
        userManager.getUserInfo().setUserHeadImg(((UserInfo) userInfoResult.data).getUserHeadImg());
        userManager.getUserInfo().setUserNickName(((UserInfo) userInfoResult.data).getUserNickName());
        userManager.getUserInfo().setUserWeight(((UserInfo) userInfoResult.data).getUserWeight());
        userManager.getUserInfo().setUserHeight(((UserInfo) userInfoResult.data).getUserHeight());
        userManager.getUserInfo().setUserAge(((UserInfo) userInfoResult.data).getUserAge());
        userManager.getUserInfo().setUserBirthday(((UserInfo) userInfoResult.data).getUserBirthday());
        userManager.getUserInfo().setUserPhone(((UserInfo) userInfoResult.data).getUserPhone());
        userManager.getUserInfo().setUserLaseReportDate(((UserInfo) userInfoResult.data).getUserLaseReportDate());
        userManager.getUserInfo().setUserOpenId(((UserInfo) userInfoResult.data).getUserOpenId());
        userManager.getUserInfo().setUserSex(((UserInfo) userInfoResult.data).getUserSex());
        // The access token is read from DeviceModels.currentDeviceType, where onLoginResponse
        // stored the login token before requesting user info. The refresh token comes from the
        // login response, not the user-info one.
        userManager.getUserInfo().setUserToken(DeviceModels.currentDeviceType);
        userManager.getUserInfo().setUserRefreshToken(((UserInfo) loginResult.data).getUserRefreshToken());
        UserInfoDao userDao = DatabaseHolder.getDatabase().getUserDao();
        // Row 1 holds the signed-in user: insert it the first time, update it afterwards.
        UserInfo localUser = userDao.getById(1);
        // Holds the new row id after an insert or the changed-row count after an update; it is
        // only logged.
        long flag;
        if (localUser == null) {
            flag = userDao.insert(userManager.getUserInfo());
        } else {
            flag = userDao.update(userManager.getUserInfo());
        }
        Logger.info("flag=" + flag);
        // Posted to the main thread (the callback opens screens) after the database write finishes.
        if (callback != null) {
            ThreadHelper.postToMain(callback::onSuccess);
        }
        return super.doInBackground(params);
    }
}
