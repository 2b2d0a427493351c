/*
 * Starts the app's screens and a few system activities from one place. There are two paths.
 * Methods taking a Context build an explicit Intent and pass it to startActivitySafely, which adds
 * FLAG_ACTIVITY_NEW_TASK when that Context is not an Activity. Methods taking an
 * ActivityResultLauncher build the Intent on the application context from BaseApplication and
 * launch it, so the caller's registered callback gets the result. Data travels only as Intent
 * extras under string keys, so each key here must match the one the target activity reads. Most
 * methods catch every exception and only print it; installApk, cropImage and openUrl have no such
 * guard.
 */
package com.belviren.lemobar.rovos.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.FileProvider;

import com.belviren.commonlib.bean.DeviceBean;
import com.belviren.commonlib.bean.ReportBean;
import com.belviren.commonlib.bean.UpdateBean;
import com.belviren.commonlib.util.ToastUtils;
import com.belviren.lemobar.R;
import com.belviren.lemobar.rovos.activity.AboutUsActivity;
import com.belviren.lemobar.rovos.activity.AddNetActivity;
import com.belviren.lemobar.rovos.activity.AddNetFailActivity;
import com.belviren.lemobar.rovos.activity.AddWiFiActivity;
import com.belviren.lemobar.rovos.activity.AgreementPrivacyActivity;
import com.belviren.lemobar.rovos.activity.AllReportActivity;
import com.belviren.lemobar.rovos.activity.CaptureActivity;
import com.belviren.lemobar.rovos.activity.ChooseNetActivity;
import com.belviren.lemobar.rovos.activity.DeviceDetailActivity;
import com.belviren.lemobar.rovos.activity.DialogActivity;
import com.belviren.lemobar.rovos.activity.GuideActivity;
import com.belviren.lemobar.rovos.activity.HealthTestActivity;
import com.belviren.lemobar.rovos.activity.LoginActivity;
import com.belviren.lemobar.rovos.activity.MainActivity;
import com.belviren.lemobar.rovos.activity.MemberReportActivity;
import com.belviren.lemobar.rovos.activity.ModifyUserActivity;
import com.belviren.lemobar.rovos.activity.ProductEncyclopediasActivity;
import com.belviren.lemobar.rovos.activity.ReportAttributionActivity;
import com.belviren.lemobar.rovos.activity.UpdateInfoActivity;
import com.belviren.lemobar.rovos.activity.WebActivity;
import com.belviren.lemobar.tool.app.BaseApplication;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.io.File;

import app.util.AppConfig;
import app.util.AppConstants;
import app.util.AppDirs;
import app.util.Logger;

/**
 * Only static methods and no fields, so nothing is kept between calls.
 */
public class ActivityLauncher {

    /**
     * The DeviceBean goes under "device_bean", the same key used by openUpdateInfo, openAddNet,
     * openAddWiFi, openChooseNet and openHealthTest.
     */
    public static void openDeviceDetail(Context ctx, DeviceBean deviceBean) {
        try {
            Intent intent = new Intent(ctx, DeviceDetailActivity.class);
            intent.putExtra("device_bean", deviceBean);
            startActivitySafely(ctx, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openProductEncyclopedias(Context ctx) {
        try {
            Intent intent = new Intent(ctx, ProductEncyclopediasActivity.class);
            startActivitySafely(ctx, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The report id is turned into a String with String.valueOf, so the target must read
     * "ReportID" as a String extra, not a number. A null reportBean throws inside the try and is
     * only printed, so nothing opens.
     */
    public static void openReportAttribution(ActivityResultLauncher<Intent> activityResultLauncher, ReportBean reportBean) {
        try {
            // The launcher, not this Context, starts the activity; the Context only supplies the
            // package for the explicit target class.
            Context context = BaseApplication.getAppContext();
            Intent intent = new Intent(context, ReportAttributionActivity.class);
            intent.putExtra("ReportID", String.valueOf(reportBean.getReportId()));
            activityResultLauncher.launch(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * There is no Context parameter, so this always starts from the application context, and
     * startActivitySafely always adds the new-task flag.
     */
    public static void openUpdateInfo(int isUpdate, DeviceBean deviceBean) {
        try {
            Context context = BaseApplication.getAppContext();
            Intent intent = new Intent(context, UpdateInfoActivity.class);
            intent.putExtra("isUpdate", isUpdate);
            intent.putExtra("device_bean", deviceBean);
            startActivitySafely(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开h5
     */
    public static void openWebPage(String url, String title) {
        // Type 0 is the value passed on under "type_extra_key"; openWebPageOfType forwards any
        // other type unchanged.
        ActivityLauncher.openWebPageOfType(url, title, 0);
    }

    /**
     * Logs the URL first; like openUpdateInfo it uses the application context, so the new-task
     * flag is always added.
     */
    public static void openWebPageOfType(String url, String title, int type) {
        try {
            Logger.info("url=" + url);
            Context context = BaseApplication.getAppContext();
            Intent intent = new Intent(context, WebActivity.class);
            intent.putExtra("url_extra_key", url);
            intent.putExtra("title_extra_key", title);
            intent.putExtra("type_extra_key", type);
            startActivitySafely(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No try/catch, so a missing FileProvider setup or a missing installer activity throws to the
     * caller. softwareName is appended directly to DOWNLOAD_DIR with no separator inserted, so any
     * separator must already be in the directory string or in the name.
     */
    public static void installApk(String softwareName) {
        Context context = BaseApplication.getAppContext();
        File apkFile = new File(AppDirs.DOWNLOAD_DIR + softwareName);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The application context is not an Activity, so starting an activity from it needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //兼容Android 7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(context, "com.belviren.lemobar.fileProvider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            // Before 7.0 a plain file Uri is still accepted.
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

    /**
     * 相册选择
     */
    public static void requestAlbum(ActivityResultLauncher<Intent> activityResultLauncher, RxPermissions rxPermissions){
        try {
            // The request is asynchronous. The lambda gets true only when every permission in
            // storagePermissions is granted, and only then is the picker launched, so the picked
            // image arrives later through activityResultLauncher. On refusal a toast is shown and
            // nothing is launched.
            rxPermissions.request(AppConstants.storagePermissions).subscribe(granted -> {
                if (granted) {
                    Intent intent = new Intent();
                    // API 19 (KITKAT) and later use ACTION_PICK; older levels fall back to
                    // ACTION_GET_CONTENT.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        intent.setAction(Intent.ACTION_PICK);
                    } else {
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                    }
                    // 临时赋予读取Uri的权限
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    intent.setType("image/*");
                   activityResultLauncher.launch(intent);
                } else {
                    // Oups permission denied
                    ToastUtils.showToast(BaseApplication.getAppContext().getString(R.string.cannot_file));
                }
            }).isDisposed();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 相机拍照
     */
    public static void requestCamera(ActivityResultLauncher<Intent> activityResultLauncher, RxPermissions rxPermissions, File file){
        try {
            // Same asynchronous permission flow as requestAlbum, but with
            // storageCameraPermissions. The camera app writes the photo to the given file, so the
            // caller reads that file once its result callback runs.
            rxPermissions.request(AppConstants.storageCameraPermissions).subscribe(granted -> {
                if (granted) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // The authority is built from AppConfig.APPLICATION_ID here, while
                        // installApk writes it as a literal; each must match a provider authority
                        // the app declares, and the file's location must be covered by that
                        // provider's paths or getUriForFile throws.
                        Uri uri = FileProvider.getUriForFile(BaseApplication.getAppContext(), AppConfig.APPLICATION_ID + ".fileProvider", file);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    }else {
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                    }
                    // Read permission is added on every API level, not only from 7.0.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    activityResultLauncher.launch(intent);
                } else {
                    // Oups permission denied
                    ToastUtils.showToast( BaseApplication.getAppContext().getString(R.string.cannot_camera));
                }
            }).isDisposed();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * 裁剪图片
     */
    public static void cropImage(ActivityResultLauncher<Intent> activityResultLauncher, Uri imageUri, Uri cropUri) {
        // No try/catch, so any failure to build or launch reaches the caller. The output is asked
        // for as a 150 by 150 PNG written to cropUri, with return-data also set to true.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imageUri, "image/*");
        // From 7.0 on, the cropping app is granted temporary read and write access to the Uri set
        // as the intent data.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);
        // The match on Build.MANUFACTURER is exact and case-sensitive; that manufacturer gets its
        // own aspect pair, and every other device gets 1:1, a square crop.
        if(Build.MANUFACTURER.equals("HUAWEI")){
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        }else{
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        intent.putExtra("outputX", 150);//裁剪后输出图片的尺寸大小
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());

        activityResultLauncher.launch(intent);
    }

    /**
     * 扫码
     */
    public static void openScanner(ActivityResultLauncher<Intent> activityResultLauncher) {
    // Scanning runs in CaptureActivity, and its outcome comes back through the caller's registered
    // callback.
    try {
        Context context = BaseApplication.getAppContext();
        activityResultLauncher.launch(new Intent(context, CaptureActivity.class));
    } catch (Exception e) {
        e.printStackTrace();
    }

}

/**
 * The UpdateBean travels under the key "updateBean".
 */
public static void openAboutUs(Context ctx,UpdateBean updateBean) {
    try {
        Intent intent = new Intent(ctx, AboutUsActivity.class);
        intent.putExtra("updateBean",updateBean);
        startActivitySafely(ctx, intent);
    } catch (Exception e) {
        e.printStackTrace();
    }
}

    /**
     * Starting an activity from a non-Activity Context requires FLAG_ACTIVITY_NEW_TASK, so it is
     * added only then; an Activity keeps the new screen in its own task. Exceptions are caught
     * here and again in most callers, so a failed start is only printed.
     */
    private static void startActivitySafely(Context ctx, Intent intent) {
        try {
            if(!(ctx instanceof Activity)){
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 打开正在联网页面
     */
    public static void openAddNet(ActivityResultLauncher<Intent> activityResultLauncher, String ssid,
                                  String pass, String bssid, DeviceBean deviceBean) {
        // The Wi-Fi name, password and BSSID go as plain String extras together with the device;
        // openChooseNet uses the same four keys.
        try {
            Context context = BaseApplication.getAppContext();
            Intent intent = new Intent(context, AddNetActivity.class);
            intent.putExtra("wifi_ssid", ssid);
            intent.putExtra("wifi_pass", pass);
            intent.putExtra("wifi_bssid", bssid);
            intent.putExtra("device_bean", deviceBean);
            activityResultLauncher.launch(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Carries no extras; the outcome returns to the launcher's callback.
     */
    public static void openAddNetFail(ActivityResultLauncher<Intent> activityResultLauncher) {
        try {
            Context context = BaseApplication.getAppContext();
            activityResultLauncher.launch(new Intent(context, AddNetFailActivity.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openAddWiFi(ActivityResultLauncher<Intent> activityResultLauncher, DeviceBean deviceBean) {
        try {
            Context context = BaseApplication.getAppContext();
            Intent intent = new Intent(context, AddWiFiActivity.class);
            intent.putExtra("device_bean", deviceBean);
            activityResultLauncher.launch(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openAgreementPrivacy(Context ctx) {
        try {
            Intent intent = new Intent(ctx, AgreementPrivacyActivity.class);
            startActivitySafely(ctx, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开全部报告页面
     */
    public static void openAllReports(Context ctx) {
        try {
            Intent intent = new Intent(ctx, AllReportActivity.class);
            startActivitySafely(ctx, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the URL in whatever app handles ACTION_VIEW for its scheme. No try/catch, so if no app
     * can handle the Uri, startActivity throws to the caller.
     */
    public static void openUrl(Context ctx, String url){
        Uri uri = Uri.parse(url );
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        if(!(ctx instanceof Activity)){
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(it);
    }

    /**
     * 选择网络
     */
    public static void openChooseNet(ActivityResultLauncher<Intent> activityResultLauncher, String ssid,
                                     String pass, String bssid, DeviceBean deviceBean) {
        try {
            Context context = BaseApplication.getAppContext();
            Intent intent = new Intent(context, ChooseNetActivity.class);
            intent.putExtra("wifi_ssid", ssid);
            intent.putExtra("wifi_pass", pass);
            intent.putExtra("wifi_bssid", bssid);
            intent.putExtra("device_bean", deviceBean);
            activityResultLauncher.launch(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     *打开dialog页面
     */
    public static void openDialog(Context ctx) {
        try {
            Intent intent = new Intent(ctx, DialogActivity.class);
            startActivitySafely(ctx, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开指引页面
     */

    public static void openGuide(Context ctx) {
        try {
            Intent intent = new Intent(ctx, GuideActivity.class);
            startActivitySafely(ctx, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开体检中页面
     */

    public static void openHealthTest(Context ctx, DeviceBean deviceBean) {
        // Has no try/catch of its own, but startActivitySafely still catches a failed start.
        Intent intent = new Intent(ctx, HealthTestActivity.class);
        intent.putExtra("device_bean", deviceBean);
        startActivitySafely(ctx, intent);
    }

    /**
     * 打开登录页面
     */

    public static void openLogin(Context ctx) {
        try {
            Intent intent = new Intent(ctx, LoginActivity.class);
            startActivitySafely(ctx, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开主页
     */

    public static void openMain(Context ctx) {
        try {
            Intent intent = new Intent(ctx, MainActivity.class);
            startActivitySafely(ctx, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 成员报告
     */

    public static void openMemberReport(Context ctx, long memberId) {
        // memberId is stored as a long, so the target must read it with a long getter.
        try {
            Intent intent = new Intent(ctx, MemberReportActivity.class);
            intent.putExtra("report_memberId_extra", memberId);
            startActivitySafely(ctx, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改姓名等信息
     */

    public static void openModifyUser(Context ctx) {
        try {
            Intent intent = new Intent(ctx, ModifyUserActivity.class);
            startActivitySafely(ctx, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 拨号 调起系统拨号页面
     */
    public static void dialPhone(Context ctx, String tel){
        // ACTION_DIAL only opens the dialer with the number filled in and places no call, so no
        // call permission is needed. The new-task flag is set whatever the Context is, and on any
        // failure a fixed toast tells the user the call cannot be made.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse("tel:" + tel));
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast("无法拨打电话");
        }
    }
}
