package wifi;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

import com.belviren.commonlib.bean.DeviceBean;
import com.belviren.lemobar.irestbohe.activity.EspAddNetFailActivity;
import com.belviren.lemobar.irestbohe.activity.EspAddNetSuccessActivity;
import com.belviren.lemobar.irestbohe.activity.EspChooseNetActivity;
import com.belviren.lemobar.irestbohe.activity.EspNetActivity;
import com.belviren.lemobar.tool.app.BaseApplication;

/**
 * Opens the ESP Wi-Fi set-up screens. The Wi-Fi details and the device go along as the extras
 * wifi_ssid, wifi_pass, wifi_bssid and device_bean; each screen's result comes back through the
 * launcher.
 */
public final class WifiConnector {

    private WifiConnector() {
    }

    /** Instructions page (EspNetActivity). */
    public static void startConfig(ActivityResultLauncher<Intent> launcher, String ssid, String pass,
                                   String bssid, DeviceBean deviceBean) {
        launcher.launch(wifiIntent(EspNetActivity.class, ssid, pass, bssid, deviceBean));
    }

    /** Provisioning page (EspChooseNetActivity). */
    public static void startNetConfig(ActivityResultLauncher<Intent> launcher, String ssid, String pass,
                                      String bssid, DeviceBean deviceBean) {
        launcher.launch(wifiIntent(EspChooseNetActivity.class, ssid, pass, bssid, deviceBean));
    }

    public static void openSuccessPage(ActivityResultLauncher<Intent> launcher, DeviceBean deviceBean) {
        Intent intent = new Intent(context(), EspAddNetSuccessActivity.class);
        intent.putExtra("device_bean", deviceBean);
        launcher.launch(intent);
    }

    public static void openFailPage(ActivityResultLauncher<Intent> launcher) {
        launcher.launch(new Intent(context(), EspAddNetFailActivity.class));
    }

    private static Intent wifiIntent(Class<?> screen, String ssid, String pass, String bssid, DeviceBean deviceBean) {
        Intent intent = new Intent(context(), screen);
        intent.putExtra("wifi_ssid", ssid);
        intent.putExtra("wifi_pass", pass);
        intent.putExtra("wifi_bssid", bssid);
        intent.putExtra("device_bean", deviceBean);
        return intent;
    }

    private static Context context() {
        return BaseApplication.getAppContext();
    }
}
