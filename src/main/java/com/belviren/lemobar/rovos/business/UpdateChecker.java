/*
 * Decides whether a device needs a full, main-board or no firmware update. It first fetches the
 * server time, then uses that time to sign a firmware-version request. It reads a three-digit
 * version that follows the last 'v' in each returned file URL and compares it with the versions on
 * the DeviceBean. The results are written back onto the same bean before one callback reports the
 * outcome.
 */
package com.belviren.lemobar.rovos.business;

import android.text.TextUtils;

import app.util.Logger;

import com.belviren.commonlib.base.ApiResponse;
import com.belviren.commonlib.bean.DeviceBean;
import com.belviren.commonlib.business.LogReporter;
import com.belviren.commonlib.net.ResponseTransformer;
import com.belviren.commonlib.net.RetrofitClient;
import com.belviren.commonlib.util.SignUtils;

public class UpdateChecker {

    /**
     * Lazily created through double-checked locking in getInstance.
     */
    private static UpdateChecker instance;

    /**
     * The same DeviceBean goes to each method, carrying the server versions set during the check.
     */
    public interface UpdateCallback {
        void onNoUpdate(DeviceBean Bean);

        void onFullUpdate(DeviceBean Bean);

        void onMainUpdate(DeviceBean Bean);
    }

    public static UpdateChecker getInstance() {
        if (instance == null) {
            synchronized (UpdateChecker.class) {
                if (instance == null) {
                    instance = new UpdateChecker();
                }
            }
        }
        return instance;
    }


    /**
     * Two requests are chained: the server time, then the version query that is signed with that
     * time.
     */
    public void checkUpdate(final DeviceBean deviceBean, final UpdateCallback updateCallBack) {
        RetrofitClient.getAltService()
                .getServerTime()
                .compose(new ResponseTransformer<>())
                .subscribe(r -> {
                    requestUpdate(deviceBean, updateCallBack, r);
        });
    }

    private void requestUpdate(DeviceBean deviceBean, final UpdateCallback updateCallBack, ApiResponse response){
        // A non-OK time response ends the check with onNoUpdate and sends no version request.
        if (response.code == ApiResponse.CODE_OK) {
            // response.data is cast to String and used both as the timestamp in the signature and
            // as the request parameter.
            String signString = signRequest(deviceBean.getDeviceId(), (String)response.data, "YOUR_APP_ID", "YOUR_APP_SECRET");

            RetrofitClient.getAltService()
                    .getFirmwareVersion(deviceBean.getDeviceId(), "YOUR_APP_ID", (String)response.data, signString)
                    .compose(new ResponseTransformer<>())
                    .subscribe(r -> {
                        handleVersionResult(deviceBean, updateCallBack, r);
                    });

        } else {
            if (updateCallBack != null) {
                updateCallBack.onNoUpdate(deviceBean);
            }
        }
    }

    private static void handleVersionResult(DeviceBean deviceBean, UpdateCallback updateCallBack, ApiResponse response) {
        try {
            // Lower-casing lets 'V' match as well. A null URL throws here, and the catch turns
            // that into onNoUpdate.
            String fName = response.mainUpdateUrl.toLowerCase();
            String cName = response.commUpdateUrl.toLowerCase();
            String log = "mainBroad fileName=" + fName + "," + "wifiBroad fileName=" + cName + ","
                    + "deviceBean mainVersion=" + deviceBean.getMainBoardVersion() + ","
                    + "deviceBean wifiVersion=" + deviceBean.getWifiVersion();
            // The file names and the device's current versions are sent through LogReporter before
            // any decision is made.
            LogReporter.getInstance().sendLog(deviceBean.getDeviceId(), log);

            String version;
            Logger.info("cName=" + cName);
            if (!TextUtils.isEmpty(cName)) {
                // For "fw_v105.bin", the last 'v' is at index 3, substring(4, 7) is "105", and
                // this parses to 105.
                int beginIndex = cName.lastIndexOf("v");
                Logger.info("beginIndex=" + beginIndex);
                if (beginIndex != -1) {
                    version = cName.substring(beginIndex + 1, beginIndex + 4);
                    // The server WiFi version is stored on the bean before the comparison, so
                    // every callback sees it.
                    deviceBean.setNovelWiFiVersion(version);
                    int serverVersion = Integer.parseInt(version);
                    Logger.info("wifiVersion=" + version + ","
                            + "bean wifiVersion=" + deviceBean.getWifiVersion() + ","
                            + "flag=" + (serverVersion == Integer.parseInt(deviceBean.getWifiVersion())));

                    // A newer WiFi version means a full update, and the main-board version is also
                    // recorded first. With a null callback this branch is skipped and the
                    // main-board path runs.
                    if (serverVersion > Integer.parseInt(deviceBean.getWifiVersion()) && updateCallBack != null) {

                        if (!TextUtils.isEmpty(fName)) {
                            Logger.info("fName=" + fName);
                            int beginfIndex = fName.lastIndexOf("v");
                            if (beginfIndex != -1) {
                                String fversion = fName.substring(beginfIndex + 1, beginfIndex + 4);
                                Logger.info("version=" + fversion + ",cVersion=" + deviceBean.getNovelMainBoardVersion());
                                deviceBean.setNovelMainBoardVersion(fversion);
                            }
                        }
                        updateCallBack.onFullUpdate(deviceBean);
                        return;
                    }
                }
            }

            if (!TextUtils.isEmpty(fName)) {
                Logger.info("fName=" + fName);
                int beginIndex = fName.lastIndexOf("v");
                if (beginIndex != -1) {
                    version = fName.substring(beginIndex + 1, beginIndex + 4);
                    int serverVersion = Integer.parseInt(version);
                    Logger.info("serverVersion=" + serverVersion + ",cVersion=" + deviceBean.getMainBoardVersion());
                    deviceBean.setNovelMainBoardVersion(version);

                    // A server version of "000", or one at least 3 ahead, gives a full update.
                    // Server 105 over device 103 gives onMainUpdate, and over device 101 gives
                    // onFullUpdate.
                    boolean disabledUpdate = version.equals("000") || serverVersion - Integer.parseInt(deviceBean.getMainBoardVersion()) >= 3;
                    if (!disabledUpdate) {
                        if (serverVersion > Integer.parseInt(deviceBean.getMainBoardVersion())) {
                            if (updateCallBack != null) {
                                updateCallBack.onMainUpdate(deviceBean);
                            }
                        } else {
                            if (updateCallBack != null) {
                                updateCallBack.onNoUpdate(deviceBean);
                            }
                        }
                    } else {
                        if (updateCallBack != null) {
                            updateCallBack.onFullUpdate(deviceBean);
                        }

                    }
                } else {
                    if (updateCallBack != null) {
                        updateCallBack.onNoUpdate(deviceBean);
                    }
                }
            } else {
                if (updateCallBack != null) {
                    updateCallBack.onNoUpdate(deviceBean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (updateCallBack != null) {
                updateCallBack.onNoUpdate(deviceBean);
            }
        }
    }

    private String signRequest(String deviceId, String timeStamp, String appId, String secret) {
        // The four parts are joined with "&" as deviceId&timeStamp&appId&secret and then hashed by
        // SignUtils.sign.
        String str = deviceId + "&" + timeStamp + "&" + appId + "&" + secret;
        return SignUtils.sign(str);
    }
}
