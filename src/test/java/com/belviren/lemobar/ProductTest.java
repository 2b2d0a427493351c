package com.belviren.lemobar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belviren.commonlib.bean.DeviceBean;
import com.belviren.commonlib.net.RetrofitClient;
import com.belviren.lemobar.rovos.activity.DeviceDetailActivity;
import com.belviren.lemobar.rovos.activity.DialogActivity;
import com.belviren.lemobar.rovos.activity.MainActivity;
import com.belviren.lemobar.rovos.activity.ProductEncyclopediasActivity;
import com.belviren.lemobar.rovos.activity.UpdateInfoActivity;
import com.belviren.lemobar.rovos.activity.WebActivity;
import com.belviren.lemobar.rovos.business.SocketManager;
import com.belviren.lemobar.rovos.business.UpdateChecker;
import com.belviren.lemobar.rovos.dialog.UpdateDialog;
import com.belviren.lemobar.rovos.fragment.MyFragment;
import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.login.CommonEvent;
import app.ui.binding.DetailHeaderBinding;
import app.util.AppConfig;

/** D16-D19: the product list, the device detail, the firmware check and the firmware upgrade. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {
    private final List<Integer> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Hosts.start();
        Hosts.login("13910000010");
    }

    @After
    public void tearDown() {
        SocketManager.getInstance().setLoginCallBack(null);
        SocketManager.getInstance().release();
    }

    @Subscribe
    public void onCommonEvent(CommonEvent event) {
        events.add(event.getCode());
    }

    @Test
    public void productsFromMyTabListTheDevicesAndOpenTheDetail() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.third_radio).performClick();
        MyFragment my = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            my = f instanceof MyFragment ? (MyFragment) f : my;
        }
        my.requireView().findViewById(R.id.profile_sixth_container).performClick();
        Intent products = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProductEncyclopediasActivity.class.getName(), products.getComponent().getClassName());
        ProductEncyclopediasActivity activity = Robolectric.buildActivity(ProductEncyclopediasActivity.class, products).setup().get();
        RecyclerView[] list = new RecyclerView[1];
        Hosts.waitFor(() -> (list[0] = find(activity.getWindow().getDecorView(), RecyclerView.class)) != null
                && list[0].getAdapter().getItemCount() == Hosts.api.devices.size());
        list[0].measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list[0].layout(0, 0, 1080, 1920);
        View row = list[0].findViewHolderForAdapterPosition(1).itemView;
        assertTrue(DeviceTabTest.texts(row).contains("LMB8816S"));
        row.performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(DeviceDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("DEV002", ((DeviceBean) detail.getSerializableExtra("device_bean")).getDeviceId());
    }

    @Test
    public void detailOpensInstructionsAndUpdateAndShowsBadgeOnlyWhenFirmwareIsNewer() {
        DeviceDetailActivity detail = openDetail("DEV002");
        Hosts.waitFor(() -> detail.binding.container.getVisibility() == View.GONE);
        assertEquals(View.GONE, detail.binding.imageFourth.getVisibility());
        DeviceDetailActivity older = openDetail("DEV001");
        Hosts.waitFor(() -> older.binding.container.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, older.binding.imageFourth.getVisibility());
        assertTrue(older.binding.instructionsLayout.isShown());
        older.binding.instructionsLayout.performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(AppConfig.h5BaseUrl + "doc/lmb_9266V.shtml", web.getStringExtra("url_extra_key"));
        older.binding.updateLayout.performClick();
        Intent update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UpdateInfoActivity.class.getName(), update.getComponent().getClassName());
        assertEquals(2, update.getIntExtra("isUpdate", 0));
    }

    @Test
    public void checkerSignsTheQueryAndDecidesFullMainOrNone() {
        assertEquals("full 107 105", check("106", "102"));
        assertEquals("main 107 105", check("107", "104"));
        assertEquals("full 107 105", check("107", "102"));
        assertEquals("none 107 105", check("107", "105"));
    }

    @Test
    public void upgradeRunsProgressRestartsAndRechecksVersions() {
        UpdateInfoActivity activity = startUpgrade("DEV001");
        int sent = Hosts.api.commands.size();
        try {
            UpdateDialog dialog = confirm();
            Hosts.waitFor(() -> Hosts.api.commands.contains("DEV001 6 0 0 0 0"));
            Hosts.waitFor(() -> {
                Hosts.advance(50);
                return activity.isFinishing();
            });
            List<String> commands = Hosts.api.commands.subList(sent, Hosts.api.commands.size());
            assertTrue(commands.contains("DEV001 5 0 1 0 0"));
            assertTrue(commands.contains("DEV001 6 0 0 0 0"));
            assertEquals(100, dialog.getProgressBar().getProgress());
            assertEquals("更新成功", ShadowToast.getTextOfLatestToast());
            assertTrue(events.contains(4));
        } finally {
            Hosts.api.findDevice("DEV001").addProperty("communica_version", "106");
            Hosts.api.findDevice("DEV001").addProperty("mainboard_version", "102");
            RxBus.get().unregister(this);
        }
    }

    @Test
    public void progress255ShowsTheFailure() {
        startUpgrade("DEV001");
        UpdateDialog dialog = confirm();
        RxBus.get().unregister(this);
        Hosts.waitFor(() -> DeviceTabTest.texts(dialog.getWindow().getDecorView()).contains("固件更新"));
        Hosts.relay.push("DEV001", "!5#DEV001#255$");
        Hosts.waitFor(() -> DeviceTabTest.texts(dialog.getWindow().getDecorView()).contains("固件更新失败，请重试"));
    }

    @Test
    public void occupiedOrOfflineLoginStopsTheUpgrade() throws Exception {
        UpdateInfoActivity activity = startUpgrade("DEV001");
        RxBus.get().unregister(this);
        try (Socket other = new Socket("127.0.0.1", AppConfig.port)) {
            other.getOutputStream().write("!1#DEV001#1$".getBytes(StandardCharsets.US_ASCII));
            other.getInputStream().read(new byte[64]);
            confirm();
            Hosts.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
            assertEquals(DialogActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
        Hosts.api.findDevice("DEV003").addProperty("net_status", 0);
        startUpgrade("DEV003");
        RxBus.get().unregister(this);
        UpdateDialog dialog = confirm();
        Hosts.waitFor(() -> "设备不在线".equals(ShadowToast.getTextOfLatestToast()) && !dialog.isShowing());
    }

    /** Starts the upgrade screen for this device (switched off) as the detail does, and taps its update button. */
    private UpdateInfoActivity startUpgrade(String deviceId) {
        RetrofitClient.createLoggedTokenService().sendCommand(deviceId, 2, 0, 0, 0, 0).toBlocking().first();
        RxBus.get().register(this);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateInfoActivity.class)
                .putExtra("isUpdate", 0).putExtra("device_bean", bean(deviceId));
        UpdateInfoActivity activity = Robolectric.buildActivity(UpdateInfoActivity.class, intent).setup().get();
        DetailHeaderBinding binding = activity.binding;
        Hosts.waitFor(() -> deviceId.equals(binding.subtitleText.getText().toString()));
        binding.titleText.performClick();
        return activity;
    }

    /** Confirms in the update dialog the check opened. */
    private static UpdateDialog confirm() {
        UpdateDialog[] dialog = new UpdateDialog[1];
        Hosts.waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                dialog[0] = d instanceof UpdateDialog && d.isShowing() ? (UpdateDialog) d : dialog[0];
            }
            return dialog[0] != null;
        });
        dialog[0].getConfirmButton().performClick();
        Hosts.advance(500);
        return dialog[0];
    }

    private static DeviceDetailActivity openDetail(String deviceId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeviceDetailActivity.class).putExtra("device_bean", bean(deviceId));
        return Robolectric.buildActivity(DeviceDetailActivity.class, intent).setup().get();
    }

    private static DeviceBean bean(String deviceId) {
        return new Gson().fromJson(Hosts.api.findDevice(deviceId), DeviceBean.class);
    }

    /** What UpdateChecker decides for DEV001 with these versions, and the versions it found. */
    private static String check(String wifiVersion, String mainVersion) {
        DeviceBean device = bean("DEV001");
        device.setWifiVersion(wifiVersion);
        device.setMainBoardVersion(mainVersion);
        String[] result = new String[1];
        UpdateChecker.getInstance().checkUpdate(device, new UpdateChecker.UpdateCallback() {
            @Override
            public void onNoUpdate(DeviceBean bean) {
                result[0] = "none";
            }

            @Override
            public void onFullUpdate(DeviceBean bean) {
                result[0] = "full";
            }

            @Override
            public void onMainUpdate(DeviceBean bean) {
                result[0] = "main";
            }
        });
        Hosts.waitFor(() -> result[0] != null);
        return result[0] + " " + device.getNovelWiFiVersion() + " " + device.getNovelMainBoardVersion();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return (T) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
