package com.belviren.lemobar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import androidx.recyclerview.widget.RecyclerView;

import com.belviren.commonlib.bean.DeviceBean;
import com.belviren.lemobar.rovos.activity.AddNetActivity;
import com.belviren.lemobar.rovos.activity.AddNetFailActivity;
import com.belviren.lemobar.rovos.activity.AddWiFiActivity;
import com.belviren.lemobar.rovos.activity.ChooseNetActivity;
import com.belviren.lemobar.rovos.activity.MainActivity;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

import app.util.AppConstants;
import standin.EspDeviceStandIn;
import standin.SoftApDeviceStandIn;

/** Adding a device over its own access point (W1-W5), against the API and device stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ProvisionTest {
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Hosts.start();
        Hosts.login("13913000001");
        Hosts.api.findDevice("DEV003").addProperty("net_status", 0);
        Hosts.api.findDevice("DEV005").addProperty("net_status", 0);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
        System.clearProperty("esp.port");
    }

    static DeviceBean device(String id) {
        return new Gson().fromJson(Hosts.api.findDevice(id), DeviceBean.class);
    }

    /** The phone joins this Wi-Fi (SSID, BSSID, address, band) and the system announces it connected. */
    static void joinWifi(String ssid, String ip, int frequency) throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setBSSID("11:22:33:44:55:66");
        shadowOf(info).setInetAddress(InetAddress.getByName(ip));
        shadowOf(info).setFrequency(frequency);
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        NetworkInfo network = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        app.sendBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, network));
        Hosts.waitFor(() -> true);
    }

    private <A extends Activity> A open(Class<A> screen, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(screen, intent).setup();
        controllers.add(c);
        return c.get();
    }

    private ChooseNetActivity chooseNet(String deviceId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseNetActivity.class)
                .putExtra("wifi_ssid", "Home").putExtra("wifi_pass", "pw123456").putExtra("device_bean", device(deviceId));
        ChooseNetActivity a = open(ChooseNetActivity.class, intent);
        Hosts.waitFor(() -> a.binding.alignedText.getText().length() > 0 || a.binding.animator.getDisplayedChild() == 1);
        return a;
    }

    @Test
    public void addWifiAsksForLocationFillsCurrentSsidAndPassesDefaultPassword() throws Exception {
        joinWifi("Home", "192.168.1.20", 2437);
        AddWiFiActivity a = open(AddWiFiActivity.class, new Intent().putExtra("device_bean", device("DEV003")));
        Hosts.answerPermissions(a, true, AppConstants.locationPermissions);
        Hosts.waitFor(() -> "Home".equals(String.valueOf(a.binding.secondInput.getText())));

        a.binding.titleText.performClick();
        Intent next = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(AddNetActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Home", next.getStringExtra("wifi_ssid"));
        assertEquals("lmb12345", next.getStringExtra("wifi_pass"));
        assertEquals("11:22:33:44:55:66", next.getStringExtra("wifi_bssid"));
        assertEquals("SN0003", ((DeviceBean) next.getSerializableExtra("device_bean")).getSerialNum());

        shadowOf(a).receiveResult(next, Activity.RESULT_OK, new Intent().putExtra("device_sn", "SN0003"));
        assertEquals("SN0003", shadowOf(a).getResultIntent().getStringExtra("device_sn"));
    }

    @Test
    public void addWifiRefusesEmptyAnd5GhzNetworks() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstants.locationPermissions);
        joinWifi("Fast", "192.168.1.20", 5180);
        AddWiFiActivity a = open(AddWiFiActivity.class, new Intent().putExtra("device_bean", device("DEV003")));
        Hosts.waitFor(() -> "Fast".equals(String.valueOf(a.binding.secondInput.getText())));

        a.binding.titleText.performClick();
        assertEquals(a.getString(R.string.is_5G_not_network), ShadowToast.getTextOfLatestToast());
        a.binding.secondInput.setText(" ");
        a.binding.titleText.performClick();
        assertEquals(a.getString(R.string.not_null_name_pass), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivityForResult());
    }

    @Test
    public void addNetShowsInstructionsForTheTypeAndOpensChooseNet() {
        AddNetActivity a = open(AddNetActivity.class, new Intent().putExtra("device_bean", device("DEV005"))
                .putExtra("wifi_ssid", "Home").putExtra("wifi_pass", "pw123456"));
        Hosts.waitFor(() -> a.binding.contentAnimator.getDisplayedChild() == 2);
        AddNetActivity b = open(AddNetActivity.class, new Intent().putExtra("device_bean", device("DEV001")));
        Hosts.waitFor(() -> b.binding.contentAnimator.getDisplayedChild() == 1);

        a.binding.secondText.performClick();
        Intent next = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ChooseNetActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("pw123456", next.getStringExtra("wifi_pass"));
    }

    @Test
    public void chooseNetSendsWifiToTheDeviceApAndReturnsSnWhenOnline() throws Exception {
        SoftApDeviceStandIn device = new SoftApDeviceStandIn(Hosts.api, "DEV003");
        device.start(SoftApDeviceStandIn.PORT);
        try {
            ChooseNetActivity a = chooseNet("DEV003");
            // 127.0.0.5 on the device's access point: its gateway 127.0.0.1 is where the stand-in listens
            joinWifi("EXAMPLEAP-DEV003", "127.0.0.5", 2437);
            Hosts.advance(5000);
            Hosts.waitFor(() -> device.received.size() == 11);
            assertArrayEquals(new String[]{"Home", "pw123456"}, device.received.get(0));
            Hosts.waitFor(a::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
            assertEquals("SN0003", shadowOf(a).getResultIntent().getStringExtra("device_sn"));
        } finally {
            device.stop();
        }
    }

    @Test
    public void chooseNetTimesOutToTheFailPageWhoseRetryReachesBack() throws Exception {
        ChooseNetActivity a = chooseNet("DEV003");
        joinWifi("EXAMPLEAP-DEV999", "127.0.0.5", 2437);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        joinWifi("EXAMPLEAP-DEV003", "127.0.0.5", 2437);
        Hosts.advance(127_000);

        Intent fail = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(AddNetFailActivity.class.getName(), fail.getComponent().getClassName());
        shadowOf(a).receiveResult(fail, Activity.RESULT_OK, new Intent().putExtra("add_net_again", true));
        assertTrue(a.isFinishing());
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("add_net_again", false));
    }

    /** From the device tab: a scanned type-5 device goes AddWiFi, AddNet page 2, ChooseNet's ESP task, online. */
    @Test
    public void scannedType5DeviceIsProvisionedThroughChooseNetsEspTask() throws Exception {
        EspDeviceStandIn device = new EspDeviceStandIn(Hosts.api, "DEV005", "a1b2c3d4e5f6");
        System.setProperty("esp.port", String.valueOf(device.start(0)));
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppConstants.locationPermissions);
            joinWifi("Home", "192.168.1.20", 2437);
            MainActivity main = open(MainActivity.class, new Intent());
            RecyclerView list = main.findViewById(R.id.device_tab_list);
            Hosts.waitFor(() -> list.getAdapter().getItemCount() == Hosts.api.devices.size() + 1);
            DeviceTabTest.tile(list, null).performClick();
            Intent scan = shadowOf(main).getNextStartedActivity();
            shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("scan_back_result", "SN0005"));
            Intent[] addWifiIntent = {null};
            Hosts.waitFor(() -> (addWifiIntent[0] = shadowOf(main).getNextStartedActivity()) != null);
            assertEquals(AddWiFiActivity.class.getName(), addWifiIntent[0].getComponent().getClassName());
            AddWiFiActivity addWifi = open(AddWiFiActivity.class, addWifiIntent[0]);
            Hosts.waitFor(() -> "Home".equals(String.valueOf(addWifi.binding.secondInput.getText())));
            addWifi.binding.firstInput.setText("pw123456");
            addWifi.binding.titleText.performClick();
            Intent addNetIntent = shadowOf(addWifi).getNextStartedActivityForResult().intent;
            AddNetActivity addNet = open(AddNetActivity.class, addNetIntent);
            Hosts.waitFor(() -> addNet.binding.contentAnimator.getDisplayedChild() == 2);
            addNet.binding.secondText.performClick();
            Intent chooseIntent = shadowOf(addNet).getNextStartedActivityForResult().intent;
            ChooseNetActivity choose = open(ChooseNetActivity.class, chooseIntent);

            Hosts.waitFor(() -> !device.received.isEmpty());
            assertEquals("Home", device.received.get(0)[0]);
            assertEquals("pw123456", device.received.get(0)[2]);
            Hosts.advance(7000);
            Hosts.waitFor(choose::isFinishing);
            shadowOf(addNet).receiveResult(chooseIntent, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
            shadowOf(addWifi).receiveResult(addNetIntent, Activity.RESULT_OK, shadowOf(addNet).getResultIntent());
            shadowOf(main).receiveResult(addWifiIntent[0], Activity.RESULT_OK, shadowOf(addWifi).getResultIntent());
            Hosts.waitFor(() -> DeviceTabTest.texts(DeviceTabTest.tile(list, "DEV005")).contains("在线"));
        } finally {
            device.stop();
        }
    }

    @Test
    public void addNetFailRetryAsksToAddAgain() {
        AddNetFailActivity a = open(AddNetFailActivity.class, new Intent());
        Hosts.waitFor(() -> a.binding.titleView.hasOnClickListeners());
        a.binding.titleView.performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("add_net_again", false));
    }
}
