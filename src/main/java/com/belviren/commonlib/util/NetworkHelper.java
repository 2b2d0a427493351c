package com.belviren.commonlib.util;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.text.TextUtils;

import com.belviren.lemobar.tool.app.BaseApplication;

/** Wi-Fi and location checks, and joining a Wi-Fi network. */
public class NetworkHelper {
    private static final NetworkHelper INSTANCE = new NetworkHelper();

    public static NetworkHelper getInstance() {
        return INSTANCE;
    }

    /** Opens the system Wi-Fi settings. */
    public void openWifiSettings() {
        Context context = BaseApplication.getAppContext();
        context.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** Joins the network (WPA with the password, open without one). */
    @SuppressWarnings("deprecation")
    public void connectWifi(WifiManager wifiManager, String ssid, String password) {
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        if (TextUtils.isEmpty(password)) {
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            config.preSharedKey = "\"" + password + "\"";
        }
        int id = wifiManager.addNetwork(config);
        wifiManager.enableNetwork(id, true);
        wifiManager.reconnect();
    }

    public boolean isGpsEnabled(LocationManager locationManager) {
        return locationManager != null && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /** True when the network of this name is on 5 GHz: the current connection if it is that network, else the scan results. */
    public boolean isFiveGhzNetwork(WifiManager wifiManager, String ssid) {
        WifiInfo info = wifiManager.getConnectionInfo();
        if (info != null && ("\"" + ssid + "\"").equals(info.getSSID())) {
            return info.getFrequency() > 4900;
        }
        for (ScanResult result : wifiManager.getScanResults()) {
            if (ssid.equals(result.SSID) && result.frequency > 4900) {
                return true;
            }
        }
        return false;
    }
}
