package com.belviren.lemobar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AppCompatActivity;

import com.belviren.commonlib.bean.DeviceBean;
import com.belviren.commonlib.bean.MemberBean;
import com.belviren.commonlib.business.UserManager;
import com.belviren.commonlib.util.DeviceModels;
import com.belviren.lemobar.rovos.activity.HealthTestActivity;
import com.belviren.lemobar.rovos.activity.WebActivity;
import com.belviren.lemobar.rovos.business.SocketManager;
import com.belviren.lemobar.rovos.fragment.DeviceFragment;
import com.belviren.reslib.ui.ChartDrawingView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.util.AppConfig;

/** Issue 11: the heart test (H1-H5) against the API stand-in, which plays the device through the relay. */
@RunWith(RobolectricTestRunner.class)
public class HealthTestTest {
    private static final String DEV = "DEV011";
    private HealthTestActivity activity;
    private long userId;
    private boolean connected, upgrading;

    @Before
    public void setUp() throws Exception {
        Hosts.start();
        connected = DeviceModels.isConnected;
        upgrading = DeviceModels.isUpgrading;
    }

    @After
    public void tearDown() {
        SocketManager.getInstance().release();
        DeviceModels.isConnected = connected;
        DeviceModels.isUpgrading = upgrading;
    }

    /** Logs in, opens the relay session as the device tab does, then taps the control panel's health-test button. */
    private void open(String phone) {
        Hosts.login(phone);
        userId = UserManager.getInstance().getUserInfo().getUserId();
        DeviceBean device = new Gson().fromJson(Hosts.api.findDevice(DEV), DeviceBean.class);
        SocketManager socket = SocketManager.getInstance();
        socket.setLoginCallBack(null);
        socket.release();
        Hosts.waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> Arrays.toString(t.getStackTrace()).contains("connectAndReceive")));
        socket.setManualClose(false);
        socket.setReConnect(true);
        socket.init(device);
        socket.initSocket(device);
        Hosts.waitFor(() -> Hosts.relay.received.contains("1#" + DEV + "#" + userId));
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DeviceFragment panel = new DeviceFragment();
        Bundle args = new Bundle();
        args.putSerializable("device_bean", device);
        panel.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        Hosts.waitFor(() -> panel.requireView().findViewById(R.id.action_layout).hasOnClickListeners());
        panel.requireView().findViewById(R.id.action_layout).performClick();
        openScreen(shadowOf(host).getNextStartedActivity());
    }

    private void openScreen(Intent intent) {
        assertEquals(DEV, ((DeviceBean) intent.getSerializableExtra("device_bean")).getDeviceId());
        activity = Robolectric.buildActivity(HealthTestActivity.class, intent).setup().get();
        Hosts.waitFor(() -> activity.findViewById(R.id.button).hasOnClickListeners());
    }

    /** Taps start, waits for the member dialog ("me" first) and returns it. */
    private Dialog memberDialog() {
        activity.findViewById(R.id.text4).performClick();
        Hosts.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && find(ShadowDialog.getLatestDialog(), activity.getString(R.string.associate_mem_title)) != null);
        return ShadowDialog.getLatestDialog();
    }

    /** Confirms the member dialog; the stand-in answers the start command with !4 state 1. */
    private void confirmAndStart(Dialog members) {
        int n = Hosts.api.commands.size();
        find(members, activity.getString(R.string.BtnOK)).performClick();
        Hosts.waitFor(() -> sent(n, "4 1 0 0 0")
                && text(R.id.text6).equals(activity.getString(R.string.test_real_time_tip_two)));
    }

    /** Whether the API stand-in received this command for the device since the first n. */
    private static boolean sent(int n, String command) {
        List<String> all = new ArrayList<>(Hosts.api.commands);
        return all.subList(n, all.size()).contains(DEV + " " + command);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View find(Dialog dialog, String text) {
        return Hosts.find(dialog.getWindow().getDecorView(), text);
    }

    private Intent nextWebPage() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void testForMeDrawsHeartDataAndSucceeds() {
        open("13911000001");
        confirmAndStart(memberDialog());
        assertEquals(userId + ":" + userId, Hosts.api.testBindings.get(DEV));
        assertEquals(1, ((ViewAnimator) activity.findViewById(R.id.flipper)).getDisplayedChild());
        int[] samples = new int[64];
        for (int i = 0; i < 64; i++) {
            samples[i] = i * 4 - 128;
        }
        Hosts.api.finishHeartTest(DEV, samples);
        Hosts.waitFor(() -> text(R.id.text1).equals(activity.getString(R.string.health_test_success)));
        int[] rateY = ((ChartDrawingView) activity.findViewById(R.id.chart_view)).getRateY();
        // pushHeartRate writes the newest sample last, then shifts: it ends up at the last two places
        assertArrayEquals(samples, Arrays.copyOfRange(rateY, rateY.length - 65, rateY.length - 1));
        assertTrue(activity.findViewById(R.id.button).isEnabled());
    }

    @Test
    public void timeoutFailsAndStopsThenRetryStartsAgain() {
        open("13911000002");
        confirmAndStart(memberDialog());
        int n = Hosts.api.commands.size();
        Hosts.advance(91000);
        assertEquals(activity.getString(R.string.health_test_fail), text(R.id.text1));
        assertEquals(activity.getString(R.string.health_test_again), text(R.id.button));
        Hosts.waitFor(() -> sent(n, "4 0 0 0 0"));
        Hosts.api.testBindings.remove(DEV);
        activity.findViewById(R.id.button).performClick();
        Hosts.waitFor(() -> sent(n, "4 1 0 0 0")
                && text(R.id.text6).equals(activity.getString(R.string.test_real_time_tip_two)));
        assertEquals(userId + ":" + userId, Hosts.api.testBindings.get(DEV));
        assertEquals(activity.getString(R.string.check_test_report), text(R.id.button));
    }

    @Test
    public void firstMemberAddedInTheDialogIsSelectedAndBound() {
        open("13911000003");
        Dialog members = memberDialog();
        HealthTestActivity.getMemberAdapter(activity).getFootView().findViewById(R.id.layout_add_member).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.et_input)).setText("Alice");
        find(add, activity.getString(R.string.BtnOK)).performClick();
        Hosts.waitFor(() -> HealthTestActivity.getMemberAdapter(activity).getBeans().size() == 2);
        MemberBean added = (MemberBean) HealthTestActivity.getMemberAdapter(activity).getBeans().get(1);
        assertEquals("Alice", added.getMemberUserName());
        assertEquals(1, HealthTestActivity.getMemberAdapter(activity).getSelectedPosition());
        confirmAndStart(members);
        assertEquals(userId + ":" + added.getMemberId(), Hosts.api.testBindings.get(DEV));
    }

    @Test
    public void newAndLatestReportOpenInWebActivity() {
        open("13911000004");
        confirmAndStart(memberDialog());
        JsonObject report = Hosts.api.finishHeartTest(DEV, new int[64]);
        Hosts.waitFor(() -> activity.findViewById(R.id.button).isEnabled());
        activity.findViewById(R.id.button).performClick();
        String url = AppConfig.testReportUrl + "token=" + UserManager.getInstance().getUserInfo().getUserToken()
                + "&report_type=1&report_id=" + report.get("id").getAsString();
        Hosts.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(url, nextWebPage().getStringExtra("url_extra_key"));

        openScreen(activity.getIntent());
        String time = report.get("created_at").getAsString();
        Hosts.waitFor(() -> text(R.id.summary_third_label).equals(time.substring(0, time.length() - 3)));
        activity.findViewById(R.id.summary_second_label).performClick();
        assertEquals(url, nextWebPage().getStringExtra("url_extra_key"));
    }

    @Test
    public void stopRunningTestAfterConfirmClosesTheScreen() {
        open("13911000005");
        confirmAndStart(memberDialog());
        int n = Hosts.api.commands.size();
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(find(confirm, activity.getString(R.string.finish_test)) != null);
        find(confirm, activity.getString(R.string.BtnOK)).performClick();
        Hosts.waitFor(activity::isFinishing);
        assertTrue(sent(n, "4 0 0 0 0"));
    }
}
