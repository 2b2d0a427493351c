/*
 * Splash screen that requires privacy consent, asks for storage permissions and restores the saved
 * user. After a 2000 ms timer it routes to the main or login screen. On create, a task builds
 * RxPermissions and then checks the stored consent flag; if consent is missing, a dialog asks, and
 * refusing closes the screen. startCountdown builds the timer but does not start it. The
 * permission callback loads the device id and user data in a task and starts the timer in that
 * task's post-execute step, while QbSdk X5 setup runs in a nested task. Back presses are
 * swallowed, and onDestroy cancels the timer and disposes of the permission subscription.
 */
package com.belviren.lemobar.rovos.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;

import io.reactivex.rxjava3.disposables.Disposable;
import app.ui.binding.EmptyStateBinding;
import app.util.AppConfig;
import app.util.AppConstants;
import app.util.AppDirs;
import app.util.Logger;

import com.belviren.commonlib.base.BaseActivity;
import com.belviren.commonlib.bean.UserInfo;
import com.belviren.commonlib.business.UserManager;
import com.belviren.commonlib.data.DatabaseHolder;
import com.belviren.commonlib.task.SimpleTask;
import com.belviren.commonlib.task.TaskRunner;
import com.belviren.commonlib.util.DeviceIdUtils;
import com.belviren.commonlib.util.DeviceModels;
import com.belviren.commonlib.util.SystemSettings;
import com.belviren.commonlib.util.ToastUtils;
import com.belviren.lemobar.R;
import com.belviren.lemobar.rovos.dialog.PrivacyPolicyDialog;
import com.belviren.lemobar.rovos.util.ActivityLauncher;
import com.belviren.lemobar.tool.app.BaseApplication;
import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;
import com.tencent.smtt.sdk.QbSdk;

import androidx.annotation.Nullable;

import java.util.HashMap;

/** Splash. */
public final class SplashActivity extends BaseActivity<EmptyStateBinding> {
  /**
   * Created in startCountdown, started only from the permission callback's task, and cancelled on
   * finish and on destroy.
   */
  private CountDownTimer timer;
  private RxPermissions permissions;
  private Disposable subscription;
  /**
   * Used as both the countdown length and the tick interval, so the timer acts as a single 2000 ms
   * delay; onTick does nothing.
   */
  private static final int SPLASH_DELAY_MS = 2000;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    TaskRunner.execute(
        "SplashActivity_onCreate",
        new SimpleTask<Object, Integer, Integer>() {
          @Override
          public Integer doInBackground(Object... voids) {
            // permissions must exist before startCountdown runs, and startCountdown is reached
            // only from the post-execute step or from the dialog that step opens.
            permissions = new RxPermissions(SplashActivity.this);
            return super.doInBackground(voids);
          }

          @Override
          public void onPostExecute(Integer integer) {
            // user_agreement_privacy
            boolean hasAgree = SystemSettings.getBooleanOrDefault("user_agreement_privacy", false);
            if (!hasAgree) {
              showPrivacyDialog(savedInstanceState);
            } else {
              startCountdown(savedInstanceState);
            }
          }
        });
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (timer != null) {
      timer.cancel();
    }

    if (subscription != null) {
      subscription.dispose();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back is consumed here without reaching the superclass handler, so this key press does not
    // start the default back action.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      return false;
    }
    return super.onKeyDown(keyCode, event);
  }

  private void showPrivacyDialog(@Nullable Bundle savedInstanceState) {
    PrivacyPolicyDialog dialog = new PrivacyPolicyDialog(this, R.style.MyDialogStyle);
    // Result 1 stores consent, so later launches skip the dialog, and then continues. Result 0
    // closes the screen. Any other value only dismisses the dialog.
    dialog.setListener(
        result -> {
          dialog.dismiss();
          if (result == 1) { // 同意使用
            SystemSettings.putBoolean2("user_agreement_privacy", true);
            startCountdown(savedInstanceState);
          } else if (result == 0) { // 不同意使用
            finish();
          }
        });
    dialog.show();
  }

  @Override
  public EmptyStateBinding createBinding() {
    return EmptyStateBinding.inflate(getLayoutInflater());
  }

  private void cancelTimer() {
    if (timer != null) {
      timer.cancel();
    }
  }

  private void startCountdown(@Nullable Bundle savedInstanceState) {
    // Only built here; it is started in the permission task's post-execute step, so the 2000 ms
    // delay counts from after the user data has loaded.
    timer =
        new CountDownTimer(SPLASH_DELAY_MS, SPLASH_DELAY_MS) {
          @Override
          public void onTick(long millisUntilFinished) {}

          @Override
          public void onFinish() {
            cancelTimer();
            navigateToNext();
          }
        };
    // The subscription is kept so onDestroy can dispose of it; requestEachCombined delivers one
    // combined Permission for the whole storage set.
    subscription =
        permissions.requestEachCombined(AppConstants.storagePermissions).subscribe(this::onPermissionResult);
  }

  private void navigateToNext() {
    // Login state reflects the user info restored from the database in the permission task.
    if (UserManager.getInstance().isLoggedIn()) {
      ActivityLauncher.openMain(this);
    } else {
      ActivityLauncher.openLogin(this);
    }
    // Finishing removes the splash, so backing out of the next screen does not return here.
    finish();
  }

  private void initX5Sdk() {
    Logger.info("initX5");
    HashMap<String, Object> map = new HashMap<>();
    map.put("use_speedy_classloader", true);
    map.put("use_dexloader_service", true);
    QbSdk.initTbsSettings(map);
    map.clear();

    QbSdk.setDownloadWithoutWifi(true);
    try {
      // Initialization exceptions are printed and swallowed, so a failed X5 setup does not stop
      // the splash flow.
      QbSdk.initX5Environment(BaseApplication.getAppContext(), null);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void onPermissionResult(Permission result) throws Throwable {
    // The flow below continues whatever the outcome. Only a grant also creates the app
    // directories, and a permanent denial also shows a toast.
    if (result.granted) {
      Logger.info("All permissions are granted !");
      AppDirs.initDirs();
    } else if (result.shouldShowRequestPermissionRationale) {
      Logger.info("At least one denied permission without ask never again");
    } else {
      Logger.info("At least one denied permission with ask never again");
      ToastUtils.showToast("无法获取文件权限");
    }

    // The device id is stored before the task runs, so the IMEI log line inside the task sees it.
    AppConfig.imei = DeviceIdUtils.getDeviceId(BaseApplication.getAppContext());
    TaskRunner.execute(
        "SplashActivity_go",
        new SimpleTask<Object, Integer, Integer>() {

          @Override
          public Integer doInBackground(Object... voids) {
            Logger.writeInfo("IMEI=" + AppConfig.imei);

            // Only the user row with id 1 is loaded; if it is absent, UserManager keeps whatever
            // state it already had.
            UserInfo userInfo = DatabaseHolder.getDatabase().getUserDao().getById(1L);
            if (null != userInfo) {
              UserManager.getInstance().setUserInfo(userInfo);
            }

            if (UserManager.getInstance().isLoggedIn()) {
              DeviceModels.currentDeviceType = UserManager.getInstance().getUserInfo().getUserToken();
              Logger.info("userToken loaded");
            }

            // 后台初始化X5内核
            TaskRunner.execute(
                "init_background",
                new SimpleTask<Object, Integer, Integer>() {
                  @Override
                  public Integer doInBackground(Object... voids) {
                    initX5Sdk();
                    return super.doInBackground(voids);
                  }
                });
            return super.doInBackground(voids);
          }

          @Override
          public void onPostExecute(Integer integer) {
            // Starts the countdown whose onFinish navigates onward; timer is non-null here because
            // startCountdown assigns it before requesting permissions.
            timer.start();
          }
        });
  }
}
