package com.belviren.lemobar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.WifiManager;

import androidx.core.content.ContextCompat;

import com.belviren.commonlib.bean.DeviceBean;
import com.belviren.commonlib.bean.WiFiBean;
import com.belviren.lemobar.irestbohe.activity.EspAddNetFailActivity;
import com.belviren.lemobar.irestbohe.activity.EspAddNetSuccessActivity;
import com.belviren.lemobar.irestbohe.activity.EspChooseNetActivity;
import com.belviren.lemobar.irestbohe.activity.EspNetActivity;
import com.belviren.lemobar.irestbohe.activity.EspWiFiActivity;
import com.belviren.lemobar.irestbohe.adapter.WiFiAdapter;
import com.belviren.lemobar.irestbohe.dialog.WiFiDialog;
import com.belviren.lemobar.rovos.activity.WebActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;

import java.net.DatagramSocket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.AppConfig;
import app.util.AppConstants;
import standin.EspDeviceStandIn;

/** Adding a type 5-6 device by ESP provisioning (W6-W10), against the API and device stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class EspProvisionTest {
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Hosts.start();
        Hosts.login("13914000001");
        Hosts.api.findDevice("DEV005").addProperty("net_status", 0);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
        System.clearProperty("esp.port");
    }

    private <A extends Activity> A open(Class<A> screen, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(screen, intent.putExtra("device_bean", ProvisionTest.device("DEV005"))).setup();
        controllers.add(c);
        return c.get();
    }

    /** EspWiFiActivity on this Wi-Fi, with these networks in range, once it has read the current one. */
    private EspWiFiActivity espWiFi(String current, int frequency) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("Other", "aa:bb:cc:00:00:02", "", -50, 2412),
                ShadowScanResult.newInstance("Fast", "aa:bb:cc:00:00:05", "", -50, 5180),
                ShadowScanResult.newInstance("Home", "aa:bb:cc:00:00:01", "", -50, 2437)));
        ProvisionTest.joinWifi(current, "192.168.1.20", frequency);
        EspWiFiActivity a = open(EspWiFiActivity.class, new Intent());
        if (ContextCompat.checkSelfPermission(app, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // a fresh install: the screen asks for location, then for the phone and network state
            assertFalse(a.binding.titleText.isEnabled());
            Hosts.answerPermissions(a, true, AppConstants.locationPermissions);
            Hosts.answerPermissions(a, true, Manifest.permission.READ_PHONE_STATE);
        }
        Hosts.waitFor(() -> a.binding.titleText.isEnabled());
        return a;
    }

    @Test
    public void espWiFiListsOnly24GhzCurrentFirstAndPassesThePick() throws Exception {
        EspWiFiActivity a = espWiFi("Home", 2437);
        assertEquals("Home", a.binding.firstLabel.getText().toString());

        a.binding.firstLabel.performClick();
        Hosts.waitFor(() -> ShadowDialog.getLatestDialog() instanceof WiFiDialog && ShadowDialog.getLatestDialog().isShowing());
        WiFiDialog dialog = (WiFiDialog) ShadowDialog.getLatestDialog();
        List<String> names = new ArrayList<>();
        for (WiFiBean bean : ((WiFiAdapter) dialog.binding.recyclerView.getAdapter()).getBeans()) {
            names.add(bean.getWifiName());
        }
        assertEquals(Arrays.asList("Home", "Other"), names);

        dialog.binding.recyclerView.layout(0, 0, 1000, 1000);
        dialog.binding.recyclerView.getChildAt(1).performClick();
        assertEquals("Other", a.binding.firstLabel.getText().toString());
        // a second look at the list scans again; closing it keeps the pick
        Hosts.waitFor(() -> !dialog.isShowing());
        a.binding.firstLabel.performClick();
        Hosts.waitFor(() -> ShadowDialog.getLatestDialog() instanceof WiFiDialog && ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        a.binding.inputField.setText("pw123456");
        a.binding.titleText.performClick();
        Intent next = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(EspNetActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Other", next.getStringExtra("wifi_ssid"));
        assertEquals("aa:bb:cc:00:00:02", next.getStringExtra("wifi_bssid"));
        assertEquals("pw123456", next.getStringExtra("wifi_pass"));
    }

    @Test
    public void espWiFiNextRefuses5GhzTooLongAndEmpty() throws Exception {
        EspWiFiActivity fast = espWiFi("Fast", 5180);
        fast.binding.titleText.performClick();
        assertEquals(fast.getString(R.string.is_5G_not_network), ShadowToast.getTextOfLatestToast());

        EspWiFiActivity home = espWiFi("Home", 2437);
        home.binding.inputField.setText(new String(new char[64]).replace('\0', 'a'));
        home.binding.titleText.performClick();
        assertEquals(home.getString(R.string.pass_too_long), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivityForResult());

        ProvisionTest.joinWifi("", "192.168.1.20", 2437);
        EspWiFiActivity none = open(EspWiFiActivity.class, new Intent());
        Hosts.waitFor(() -> none.binding.titleText.hasOnClickListeners());
        none.binding.titleText.performClick();
        assertEquals(none.getString(R.string.not_null_name_pass), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void espNetCheckboxEnablesNext() {
        EspNetActivity a = open(EspNetActivity.class, new Intent().putExtra("wifi_ssid", "Home").putExtra("wifi_pass", "pw123456"));
        Hosts.waitFor(() -> a.binding.titleText.hasOnClickListeners());
        assertFalse(a.binding.titleText.isEnabled());
        a.binding.checkBox.setChecked(true);
        assertTrue(a.binding.titleText.isEnabled());

        a.binding.titleText.performClick();
        Intent next = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(EspChooseNetActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Home", next.getStringExtra("wifi_ssid"));
    }

    private EspChooseNetActivity espChooseNet() {
        return open(EspChooseNetActivity.class, new Intent().putExtra("wifi_ssid", "Home")
                .putExtra("wifi_pass", "pw123456").putExtra("wifi_bssid", "11:22:33:44:55:66"));
    }

    @Test
    public void espChooseNetProvisionsAndOpensTheSuccessPage() throws Exception {
        EspDeviceStandIn device = new EspDeviceStandIn(Hosts.api, "DEV005", "a1b2c3d4e5f6");
        System.setProperty("esp.port", String.valueOf(device.start(0)));
        try {
            EspChooseNetActivity a = espChooseNet();
            Hosts.waitFor(() -> !device.received.isEmpty());
            String bssid = new String(new byte[]{0x11, 0x22, 0x33, 0x44, 0x55, 0x66}, StandardCharsets.UTF_8);
            assertArrayEquals(new String[]{"Home", bssid, "pw123456"}, device.received.get(0));
            Hosts.advance(30_000);
            Hosts.waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);

            Intent success = shadowOf(a).getNextStartedActivityForResult().intent;
            assertEquals(EspAddNetSuccessActivity.class.getName(), success.getComponent().getClassName());
            shadowOf(a).receiveResult(success, Activity.RESULT_OK, new Intent().putExtra("device_sn", "SN0005"));
            assertEquals("SN0005", shadowOf(a).getResultIntent().getStringExtra("device_sn"));
        } finally {
            device.stop();
        }
    }

    @Test
    public void espChooseNetOnAnotherWifiOpensTheFailPageWhoseRetryReachesBack() throws Exception {
        try (DatagramSocket nobody = new DatagramSocket()) {
            System.setProperty("esp.port", String.valueOf(nobody.getLocalPort()));
        }
        Hosts.api.setOnline("DEV005", "Other");
        EspChooseNetActivity a = espChooseNet();
        Hosts.advance(30_000);
        Hosts.waitFor(() -> shadowOf(a).peekNextStartedActivityForResult() != null);

        Intent fail = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(EspAddNetFailActivity.class.getName(), fail.getComponent().getClassName());
        assertFalse(a.isFinishing());
        // the fail page shows past the countdown's 187 s; going back opens no second one
        ActivityController<?> c = controllers.get(controllers.size() - 1);
        c.pause().stop();
        Hosts.advance(160_000);
        c.restart().resume();
        assertNull(shadowOf(a).getNextStartedActivityForResult());
        shadowOf(a).receiveResult(fail, Activity.RESULT_OK, new Intent().putExtra("add_net_again", true));
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("add_net_again", false));
    }

    @Test
    public void espChooseNetLeftWhileAPollIsAnsweredPollsNoMore() throws Exception {
        try (DatagramSocket nobody = new DatagramSocket()) {
            System.setProperty("esp.port", String.valueOf(nobody.getLocalPort()));
        }
        espChooseNet();
        ActivityController<?> c = controllers.remove(controllers.size() - 1);
        synchronized (Hosts.api) {
            // the first poll goes out; the stand-in answers "offline" only after the page is gone
            Hosts.advance(30_000);
            c.pause().stop().destroy();
        }
        Hosts.settle(1000);
        // a poll that still ran would now find the device online and report success
        Hosts.api.setOnline("DEV005", "Home");
        Hosts.advance(7_500);
        Hosts.settle(2000);
        assertFalse(Hosts.api.logs.stream().anyMatch(l -> l.startsWith("DEV005 ") && l.endsWith(" 配网成功")));
    }

    @Test
    public void espSuccessPageReturnsTheSerial() {
        EspAddNetSuccessActivity a = open(EspAddNetSuccessActivity.class, new Intent());
        Hosts.waitFor(() -> a.binding.titleText.hasOnClickListeners());
        a.binding.titleText.performClick();
        assertTrue(a.isFinishing());
        assertEquals("SN0005", shadowOf(a).getResultIntent().getStringExtra("device_sn"));
    }

    @Test
    public void espFailPageHelpOpensTheWebPageAndRetryAsksToAddAgain() {
        EspAddNetFailActivity a = open(EspAddNetFailActivity.class, new Intent());
        Hosts.waitFor(() -> a.binding.titleText.hasOnClickListeners());
        a.binding.valueText.performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getExtras().toString().contains(AppConfig.commonProblemsUrl));

        a.binding.titleText.performClick();
        assertTrue(a.isFinishing());
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("add_net_again", false));
    }
}
