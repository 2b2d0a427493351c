package com.belviren.lemobar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppConfig;

import com.belviren.commonlib.bean.DeviceBean;
import com.belviren.commonlib.business.UserManager;
import com.belviren.commonlib.net.RetrofitClient;
import com.belviren.lemobar.irestbohe.activity.EspWiFiActivity;
import com.belviren.lemobar.irestbohe.fragment.TwoTypeDeviceFragment;
import com.belviren.lemobar.rovos.activity.AddWiFiActivity;
import com.belviren.lemobar.rovos.activity.CaptureActivity;
import com.belviren.lemobar.rovos.activity.DialogActivity;
import com.belviren.lemobar.rovos.activity.MainActivity;
import com.belviren.lemobar.rovos.adapter.UserDeviceAdapter;
import com.belviren.lemobar.rovos.business.SocketManager;
import com.belviren.lemobar.rovos.fragment.DeviceFragment;
import com.belviren.lemobar.rovos.fragment.DeviceFragment2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** D1, D2, D14: the device tab lists, adds and connects devices; the relay's frames reach the control screens. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTabTest {
    private MainActivity activity;
    private DeviceFragment2 tab;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        Hosts.start();
        Hosts.login("13970000007");
        Hosts.api.findDevice("DEV003").addProperty("net_status", 0);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DeviceFragment2) {
                tab = (DeviceFragment2) f;
            }
        }
        list = tab.requireView().findViewById(R.id.device_tab_list);
        Hosts.waitFor(() -> list.getAdapter().getItemCount() == Hosts.api.devices.size() + 1);
    }

    @After
    public void tearDown() {
        Hosts.api.findDevice("DEV003").addProperty("net_status", 0);
        SocketManager.getInstance().setLoginCallBack(null);
        SocketManager.getInstance().release();
    }

    @Test
    public void listsDevicesWithOnlineStateAndAddsOneThroughScannerAndWifiSetup() {
        assertTrue(texts(tile("DEV001")).contains("在线"));
        assertTrue(texts(tile("DEV003")).contains("离线"));
        tile(null).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("scan_back_result", "SN0003"));
        Intent[] setup = new Intent[1];
        Hosts.waitFor(() -> (setup[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(AddWiFiActivity.class.getName(), setup[0].getComponent().getClassName());
        assertEquals("DEV003", ((DeviceBean) setup[0].getSerializableExtra("device_bean")).getDeviceId());
        shadowOf(activity).receiveResult(setup[0], Activity.RESULT_OK, new Intent().putExtra("add_net_again", true));
        assertEquals(AddWiFiActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Hosts.api.setOnline("DEV003", "Home");
        shadowOf(activity).receiveResult(setup[0], Activity.RESULT_OK, new Intent().putExtra("device_sn", "SN0003"));
        Hosts.waitFor(() -> texts(tile("DEV003")).contains("在线"));
    }

    @Test
    public void editModeSetsUpTwoTypeDeviceAgainWithEspAndRetriesOnAddNetAgain() {
        tile("DEV006").performLongClick();
        tile("DEV006").performClick();
        Intent setup = shadowOf(activity).getNextStartedActivity();
        assertEquals(EspWiFiActivity.class.getName(), setup.getComponent().getClassName());
        shadowOf(activity).receiveResult(setup, Activity.RESULT_OK, new Intent().putExtra("add_net_again", true));
        assertEquals(EspWiFiActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void choosingDeviceLogsInOnRelayAndShowsItsControlScreen() {
        tile("DEV001").performClick();
        Hosts.waitFor(() -> panel() instanceof DeviceFragment);
        assertTrue(Hosts.relay.received.contains("1#DEV001#" + UserManager.getInstance().getUserInfo().getUserId()));
        tile("DEV002").performClick();
        Hosts.advance(500);
        Hosts.waitFor(() -> panel() instanceof TwoTypeDeviceFragment);
    }

    @Test
    public void occupiedOfflineAndOtherNetworkLoginsShowTheirMessages() throws Exception {
        try (Socket other = new Socket("127.0.0.1", AppConfig.port)) {
            other.getOutputStream().write("!1#DEV001#1$".getBytes(StandardCharsets.US_ASCII));
            other.getInputStream().read(new byte[64]);
            tile("DEV001").performClick();
            Hosts.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            assertEquals(DialogActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        tile("DEV003").performClick();
        Hosts.waitFor(() -> "设备不在线".equals(ShadowToast.getTextOfLatestToast()));
        Hosts.relay.refuseLogin("DEV002", 4);
        try {
            tile("DEV002").performClick();
            Hosts.waitFor(() -> "手机与设备不在同一网络".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Hosts.relay.refuseLogin("DEV002", 1);
        }
        assertNull(panel());
    }

    @Test
    public void statusFramesReachBothControlScreens() {
        for (String id : new String[]{"DEV001", "DEV002"}) {
            tile(id).performClick();
            Hosts.advance(500);
            Hosts.waitFor(() -> panel() != null && panel().getView() != null && texts(panel().getView()).contains("00:00"));
            try {
                command(id, 0, 1);
                command(id, 1, 1740);
                Hosts.waitFor(() -> texts(panel().getView()).stream().anyMatch(t -> t.matches("2[89]:\\d\\d")));
            } finally {
                command(id, 0, 0);
            }
        }
    }

    private static void command(String deviceId, int action, int value) {
        RetrofitClient.createLoggedTokenService().sendCommand(deviceId, 2, action, value, 0, 0).toBlocking().first();
    }

    private Fragment panel() {
        return tab.getChildFragmentManager().findFragmentById(R.id.device_tab_content);
    }

    private View tile(String deviceId) {
        return tile(list, deviceId);
    }

    /** The tile of this device, or the add tile for null, laid out and bound. */
    static View tile(RecyclerView list, String deviceId) {
        UserDeviceAdapter adapter = (UserDeviceAdapter) list.getAdapter();
        int position = adapter.getItemCount() - 1;
        while (deviceId != null && !deviceId.equals(adapter.getBeans().get(position).getDeviceId())) {
            position--;
        }
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
