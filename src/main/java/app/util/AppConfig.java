package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.io.InputStream;
import java.util.Properties;

/**
 * The app's server addresses and identity. The addresses are read from the settings file
 * assets/app_config.properties by {@link #init(Context)}.
 */
public class AppConfig {
    public static final String APPLICATION_ID = "com.belviren.lemobar";
    public static final String CONFIG_ASSET = "app_config.properties";

    public static String iotWebUrl;
    public static String otaUrl;
    public static String h5BaseUrl;
    public static String REPORT_URL;
    public static String testReportUrl;
    public static String userAgreementUrl;
    public static String privacyPolicyUrl;
    public static String commonProblemsUrl;
    public static String host;
    public static int port;

    public static String imei;
    public static String versionName;
    public static String deviceSn;

    public static void init(Context context) {
        Properties settings = new Properties();
        try (InputStream in = context.getAssets().open(CONFIG_ASSET)) {
            settings.load(in);
        } catch (Exception e) {
            Logger.error("AppConfig: " + e);
        }
        iotWebUrl = settings.getProperty("api.base");
        otaUrl = settings.getProperty("ota.base");
        h5BaseUrl = settings.getProperty("h5.base");
        REPORT_URL = settings.getProperty("report.url");
        testReportUrl = REPORT_URL;
        userAgreementUrl = settings.getProperty("agreement.url");
        privacyPolicyUrl = settings.getProperty("privacy.url");
        commonProblemsUrl = settings.getProperty("problems.url");
        host = settings.getProperty("relay.host");
        port = Integer.parseInt(settings.getProperty("relay.port", "0"));
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            Logger.error("AppConfig: " + e);
        }
    }
}
