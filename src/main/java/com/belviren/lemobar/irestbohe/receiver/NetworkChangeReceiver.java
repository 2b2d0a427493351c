package com.belviren.lemobar.irestbohe.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells its owner when the phone is connected to a Wi-Fi network (CONNECTIVITY_ACTION); other
 * network changes are ignored.
 */
public class NetworkChangeReceiver extends BroadcastReceiver {

    public interface Callback {
        void onWifiConnected();
    }

    private final Callback callback;

    public NetworkChangeReceiver(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI) {
            callback.onWifiConnected();
        }
    }
}
