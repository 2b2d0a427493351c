package com.belviren.lemobar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ContentPanelBinding;
import app.util.AppConfig;

import com.belviren.commonlib.bean.DeviceBean;
import com.belviren.commonlib.net.ResponseTransformer;
import com.belviren.commonlib.net.RetrofitClient;
import com.belviren.commonlib.util.DeviceModels;
import com.belviren.commonlib.util.SystemSettings;
import com.belviren.lemobar.rovos.business.SocketManager;
import com.belviren.lemobar.rovos.fragment.DeviceFragment;
import com.belviren.lemobar.rovos.fragment.IntelligentFragment;
import com.belviren.lemobar.rovos.fragment.ManualFragment;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import p6.SocketLoginCallBack;
import resources.text.Messages;

/** Driving a device of types 1-4 from DeviceFragment, embedded as the device tab embeds it (D3-D12, D15, D20). */
@RunWith(RobolectricTestRunner.class)
public class ControlTest {
    static final String PHONE = "13900080001";
    static AppCompatActivity activity;

    @Before
    public void setUp() throws Exception {
        Hosts.start();
        Hosts.login(PHONE);
    }

    /** Opens the relay session for the device as DeviceFragment2 does and adds the panel with "device_bean". */
    static <F extends Fragment> F open(String deviceId, F panel) {
        SocketManager sockets = SocketManager.getInstance();
        sockets.setLoginCallBack(null);
        sockets.release();
        // the released session's read thread ends before the next one starts, as DeviceFragment2 waits for it
        Hosts.waitFor(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> Arrays.toString(t.getStackTrace()).contains("connectAndReceive")));
        DeviceModels.lastCommandCode = -1;
        DeviceModels.isRemoteMode = false;
        DeviceModels.currentMessage = null;
        DeviceBean device = new Gson().fromJson(Hosts.api.findDevice(deviceId), DeviceBean.class);
        boolean[] in = {false};
        sockets.setManualClose(false);
        sockets.setReConnect(true);
        sockets.init(device);
        sockets.setLoginCallBack(new SocketLoginCallBack() {
            @Override
            public void onLoginSuccess() {
                in[0] = true;
            }

            @Override
            public void onLoginFailed(String id, int type) {
            }
        });
        sockets.initSocket(device);
        Hosts.waitFor(() -> in[0]);
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putSerializable("device_bean", device);
        panel.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        View root = panel.requireView();
        Hosts.waitFor(() -> root.findViewById(panel instanceof DeviceFragment ? R.id.icon_six : R.id.icon_6).hasOnClickListeners());
        frame(deviceId);
        return panel;
    }

    /** The relay pushes the device's status frame; waits until the screen applied it. */
    static void frame(String deviceId) {
        frame(deviceId, 0, 0);
    }

    /**
     * The relay pushes the device's status frame with one field changed (15: 1 offline, 2 busy) and the
     * screen applies it. Pushed twice: a periodic frame read before the last change may arrive first.
     */
    static void frame(String deviceId, int field, int value) {
        for (int i = 0; i < 2; i++) {
            String[] f = Hosts.api.statusFrame(deviceId).split("#");
            f[field] = field == 0 ? f[0] : String.valueOf(value);
            DeviceModels.retryCount = -1;
            Hosts.relay.push(deviceId, String.join("#", f) + (field == 23 ? "$" : ""));
            Hosts.waitFor(() -> DeviceModels.retryCount != -1);
        }
    }

    /** Sets the device's state the way another phone would: a command straight to the API. */
    static void command(String deviceId, int action, int value) {
        boolean[] done = {false};
        RetrofitClient.createLoggedTokenService().sendCommand(deviceId, 2, action, value, 0, 0)
                .compose(new ResponseTransformer<>()).subscribe(r -> done[0] = true);
        Hosts.waitFor(() -> done[0]);
    }

    /** Taps the view and returns the command the API stand-in received for it. */
    static String tap(View view) {
        int n = Hosts.api.commands.size();
        view.performClick();
        Hosts.waitFor(() -> Hosts.api.commands.size() > n && DeviceModels.lastCommandCode == -1);
        return Hosts.api.commands.get(n);
    }

    static View dialogView(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.findViewById(id);
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    /** The countdown shows this many seconds, less at most the second that may have passed. */
    static boolean shows(TextView view, int seconds) {
        String[] t = text(view).split(":");
        int shown = Integer.parseInt(t[0]) * 60 + Integer.parseInt(t[1]);
        return shown <= seconds && shown >= seconds - 1;
    }

    static String str(int id, int arg) {
        return activity.getString(id, activity.getString(arg));
    }

    static boolean marked(int id) {
        return ((LinearLayout) dialogView(id)).getChildAt(1).getVisibility() == View.VISIBLE;
    }

    static ContentPanelBinding on(String deviceId) {
        command(deviceId, 0, 1);
        command(deviceId, 0, 3);
        return open(deviceId, new DeviceFragment()).binding;
    }

    @Test
    public void powerOnStartsTheCountdownAndOffStopsIt() {
        command("DEV001", 0, 0);
        ContentPanelBinding root = open("DEV001", new DeviceFragment()).binding;
        assertEquals("DEV001 2 0 1 0 0", tap(root.iconSix));
        Hosts.waitFor(() -> shows(root.valueText, 1200));
        frame("DEV001");
        assertTrue(DeviceModels.isConnected);
        assertTrue(shows(root.valueText, 1200));
        assertEquals("DEV001 2 0 0 0 0", tap(root.iconSix));
        frame("DEV001");
        assertFalse(DeviceModels.isConnected);
        assertEquals("00:00", text(root.valueText));
    }

    @Test
    public void pauseAndResume() {
        ContentPanelBinding root = on("DEV001");
        View pause = root.iconFour;
        assertEquals("DEV001 2 0 2 0 0", tap(pause));
        frame("DEV001");
        assertTrue(pause.isSelected());
        assertTrue(DeviceModels.isRemoteMode);
        assertEquals("DEV001 2 0 3 0 0", tap(pause));
        frame("DEV001");
        assertFalse(pause.isSelected());
        assertFalse(DeviceModels.isRemoteMode);
    }

    @Test
    public void massageTimeSetsTheCountdown() {
        ContentPanelBinding root = on("DEV001");
        root.toolbarLayout.performClick();
        assertEquals("DEV001 2 1 1800 0 0", tap(dialogView(R.id.massage_time_thirty_layout)));
        frame("DEV001");
        assertTrue(shows(root.valueText, 1800));
    }

    @Test
    public void zeroGravityLegAndBack() {
        ContentPanelBinding root = on("DEV001");
        root.contentLayout.performClick();
        assertEquals("DEV001 2 15 2 0 0", tap(dialogView(R.id.zero_gravity_one_layout)));
        frame("DEV001");
        assertEquals(str(R.string.zero_gravity, R.string.zero_gravity_one), text(root.footerText));
        assertTrue(marked(R.id.zero_gravity_one_layout));
        assertFalse(marked(R.id.zero_gravity_two_layout));
        View backUp = dialogView(R.id.btn_back_up);
        assertEquals("DEV001 2 14 1 0 0", tap(backUp));
        frame("DEV001");
        assertEquals(str(R.string.back_just, R.string.raise_up), text(root.captionText));
        assertTrue(backUp.isSelected());
        assertFalse(marked(R.id.zero_gravity_one_layout));
        // the second tap stops, and the stop clears the flag: the third tap moves again
        assertEquals("DEV001 2 14 0 0 0", tap(backUp));
        assertEquals("DEV001 2 14 1 0 0", tap(backUp));
        assertEquals("DEV001 2 14 0 0 0", tap(backUp));
        assertEquals("DEV001 2 13 2 0 0", tap(dialogView(R.id.btn_foot_down)));
        frame("DEV001");
        assertEquals(str(R.string.foot_just, R.string.drop_down), text(root.bodyText));
    }

    @Test
    public void airbagAreaAndStrength() {
        ContentPanelBinding root = on("DEV001");
        root.headerLayout.performClick();
        assertEquals("DEV001 2 6 16 0 0", tap(dialogView(R.id.airbag_two_layout)));
        frame("DEV001");
        assertEquals(str(R.string.airbag_body_position, R.string.body_foot), text(root.titleText));
        assertTrue(marked(R.id.airbag_two_layout));
        assertEquals("DEV001 2 5 5 0 0", tap(dialogView(R.id.rb_airbag_strength)));
        frame("DEV001");
        assertEquals(str(R.string.airbag_body_intensity, R.string.airbag_intensity_strength), text(root.subtitleText));
        assertTrue(dialogView(R.id.rb_airbag_strength).isSelected());
        assertFalse(dialogView(R.id.rb_airbag_middle).isSelected());
    }

    @Test
    public void airbagOfTypeFourHasFiveRows() {
        ContentPanelBinding root = on("DEV004");
        root.headerLayout.performClick();
        assertEquals("DEV004 2 6 0 0 0", tap(dialogView(R.id.airbag_six_layout)));
        assertTrue(marked(R.id.airbag_six_layout));
        assertEquals("DEV004 2 6 1 0 0", tap(dialogView(R.id.airbag_five_layout)));
        frame("DEV004");
        assertEquals(str(R.string.airbag_body_position, R.string.body_shoulder), text(root.titleText));
        root.headerLayout.performClick();
        assertTrue(marked(R.id.airbag_five_layout));
        assertFalse(marked(R.id.airbag_six_layout));
    }

    @Test
    public void shoulderHeightStepsWhileHeld() {
        command("DEV001", 16, 500);
        ContentPanelBinding root = on("DEV001");
        root.rowThreeLayout.performClick();
        View up = dialogView(R.id.btn_shoulder_up);
        int n = Hosts.api.commands.size();
        up.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        long held = System.currentTimeMillis() + 500;
        Hosts.waitFor(() -> System.currentTimeMillis() > held);
        up.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_UP, 0, 0, 0));
        Hosts.waitFor(() -> Hosts.api.commands.size() > n && DeviceModels.lastCommandCode == -1);
        String[] sent = Hosts.api.commands.get(n).split(" ");
        int height = Integer.parseInt(sent[3]);
        assertEquals("DEV001 2 16", sent[0] + " " + sent[1] + " " + sent[2]);
        assertTrue(height > 500 && height <= 600 && height % 10 == 0);
        assertEquals(str(R.string.shoulder_position, R.string.turn_up), text(root.timestampText));
        frame("DEV001");
        assertEquals(height, DeviceModels.retryCount);
    }

    @Test
    public void footRoller() {
        ContentPanelBinding root = on("DEV001");
        root.rowTwoLayout.performClick();
        assertEquals("DEV001 2 4 1 0 0", tap(dialogView(R.id.rb_roller_foot_weak)));
        frame("DEV001");
        assertEquals(str(R.string.roller_foot_intensity, R.string.airbag_intensity_weak), text(root.statusText));
        assertTrue(dialogView(R.id.rb_roller_foot_weak).isSelected());
        assertFalse(dialogView(R.id.rb_roller_foot_strength).isSelected());
    }

    @Test
    public void heatAndVoiceTipsPerDevice() {
        command("DEV001", 7, 0);
        ContentPanelBinding root = on("DEV001");
        root.iconFive.performClick();
        View heat = dialogView(R.id.first_icon);
        assertFalse(heat.isSelected());
        assertEquals("DEV001 2 7 1 0 0", tap(heat));
        frame("DEV001");
        assertTrue(heat.isSelected());
        assertTrue(DeviceModels.isDebugMode);
        View tips = dialogView(R.id.second_icon);
        boolean was = tips.isSelected();
        int n = Hosts.api.commands.size();
        tips.performClick();
        assertEquals(!was, tips.isSelected());
        assertEquals(!was, SystemSettings.getBooleanOrDefault("DEV001", was));
        assertEquals(n, Hosts.api.commands.size());
    }

    @Test
    public void lightBluetoothAndVolume() {
        command("DEV004", 17, 0);
        command("DEV004", 18, 1);
        ContentPanelBinding root = on("DEV004");
        root.iconFive.performClick();
        View light = dialogView(R.id.action_button_2), bluetooth = dialogView(R.id.action_button_1);
        assertEquals(View.VISIBLE, dialogView(R.id.button_row).getVisibility());
        assertEquals("DEV004 2 17 1 0 0", tap(light));
        assertEquals("DEV004 2 18 0 0 0", tap(bluetooth));
        frame("DEV004");
        assertTrue(light.isSelected());
        assertFalse(bluetooth.isSelected());
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        SeekBar bar = (SeekBar) dialogView(R.id.seek_bar);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        dialogView(R.id.action_button_4).performClick();
        assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(6 * 100 / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.getProgress());
        dialogView(R.id.action_button_3).performClick();
        dialogView(R.id.action_button_3).performClick();
        assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    static View item(Fragment child, int position) {
        RecyclerView list = child.requireView().findViewById(R.id.va);
        Hosts.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 400);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static <T> T child(DeviceFragment panel, Class<T> type) {
        for (Fragment f : panel.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void intelligentProgramOfTypeFour() {
        command("DEV004", 0, 1);
        command("DEV004", 0, 3);
        DeviceFragment panel = open("DEV004", new DeviceFragment());
        IntelligentFragment programs = child(panel, IntelligentFragment.class);
        // the third row of types 3/4 is the shoulder program, number 7
        assertEquals("DEV004 2 11 7 0 0", tap(item(programs, 2)));
        frame("DEV004");
        assertEquals(2, programs.getAdapter().getSelectedPosition());
        assertTrue(panel.binding.primaryButton.isSelected());
        assertEquals("DEV004 2 11 7 0 0", tap(panel.binding.primaryButton));
    }

    @Test
    public void manualModeItems() {
        ContentPanelBinding root = on("DEV001");
        DeviceFragment panel = (DeviceFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals("DEV001 2 8 1 0 0", tap(root.secondaryButton));
        frame("DEV001");
        assertTrue(root.secondaryButton.isSelected());
        ManualFragment manual = child(panel, ManualFragment.class);
        assertTrue(manual.isVisible());
        item(manual, 3).performClick();
        assertEquals("DEV001 2 3 4 0 0", tap(dialogView(R.id.rb_intensity_four)));
        frame("DEV001");
        assertTrue(dialogView(R.id.rb_intensity_four).isSelected());
        assertEquals(3, manual.getAdapterInstance().getBeans().get(3).getValue());
        item(manual, 1).performClick();
        assertEquals("DEV001 2 10 6 0 0", tap(dialogView(R.id.manual_body_fix_position_layout)));
        frame("DEV001");
        assertEquals(View.VISIBLE, dialogView(R.id.manual_body_massage_boll_layout).getVisibility());
        item(manual, 0).performClick();
        assertEquals("DEV001 2 8 0 0 0", tap(dialogView(R.id.manual_technique_close_layout)));
        frame("DEV001");
        assertTrue(marked(R.id.manual_technique_close_layout));
        // with the technique closed, a width is refused
        item(manual, 2).performClick();
        int n = Hosts.api.commands.size();
        dialogView(R.id.manual_width_wide_layout).performClick();
        assertEquals(activity.getString(R.string.massage_width_close_tips), ShadowToast.getTextOfLatestToast());
        assertEquals(n, Hosts.api.commands.size());
    }

    /** Taps the view and checks that no command left, with this toast. */
    static void blocked(View view, String toast) {
        int n = Hosts.api.commands.size();
        view.performClick();
        Hosts.waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(n, Hosts.api.commands.size());
        ShadowToast.reset();
    }

    @Test
    public void gatesBlockCommands() {
        ContentPanelBinding root = on("DEV001");
        frame("DEV001", 15, 1);
        blocked(root.iconSix, activity.getString(R.string.device_reset));
        blocked(root.iconFour, Messages.DEVICE_OFFLINE);
        frame("DEV001", 15, 2);
        blocked(root.iconFour, Messages.SYNCING_RESTRICTED);
        frame("DEV001", 10, 1);
        root.toolbarLayout.performClick();
        blocked(dialogView(R.id.massage_time_thirty_layout), Messages.REMOTE_MODE_RESTRICTED);
        frame("DEV001", 2, 0);
        blocked(root.iconFour, Messages.DEVICE_DISCONNECTED);
        frame("DEV001");
    }

    @Test
    public void commandLogsReachTheServerAndAFailedUploadIsHarmless() {
        ContentPanelBinding root = on("DEV001");
        tap(root.iconFour);
        Hosts.waitFor(() -> Hosts.api.logs.stream().anyMatch(l -> l.matches("DEV001 \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d:\\d{3} CmdType=2,p1=0,p2=2")));
        AppConfig.iotWebUrl = "http://127.0.0.1:9/";
        try {
            root.iconFour.performClick();
            Hosts.waitFor(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(activity.isFinishing());
        } finally {
            AppConfig.iotWebUrl = Hosts.api.getBaseUrl();
        }
    }
}
