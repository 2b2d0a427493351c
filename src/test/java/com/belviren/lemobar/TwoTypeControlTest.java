package com.belviren.lemobar;

import static com.belviren.lemobar.ControlTest.command;
import static com.belviren.lemobar.ControlTest.dialogView;
import static com.belviren.lemobar.ControlTest.frame;
import static com.belviren.lemobar.ControlTest.shows;
import static com.belviren.lemobar.ControlTest.tap;
import static com.belviren.lemobar.ControlTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.binding.PlayerControlsBinding;

import com.belviren.commonlib.util.DeviceModels;
import com.belviren.lemobar.irestbohe.fragment.TwoTypeDeviceFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Driving a device of types 5-6 from TwoTypeDeviceFragment, embedded as the device tab embeds it (D3-D10, D13, D14). */
@RunWith(RobolectricTestRunner.class)
public class TwoTypeControlTest {
    @Before
    public void setUp() throws Exception {
        Hosts.start();
        Hosts.login(ControlTest.PHONE);
    }

    static PlayerControlsBinding on(String deviceId) {
        command(deviceId, 0, 1);
        command(deviceId, 0, 3);
        return ControlTest.open(deviceId, new TwoTypeDeviceFragment()).binding;
    }

    static boolean logged(String deviceId, String content) {
        return Hosts.api.logs.stream().anyMatch(l -> l.startsWith(deviceId + " ") && l.endsWith(" " + content));
    }

    static View byText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = byText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void powerPauseAndTheBlinkingPosition() {
        command("DEV002", 0, 0);
        PlayerControlsBinding root = ControlTest.open("DEV002", new TwoTypeDeviceFragment()).binding;
        assertEquals("DEV002 2 0 1 0 0", tap(root.icon2));
        frame("DEV002");
        assertTrue(DeviceModels.isConnected);
        assertEquals(View.VISIBLE, root.label14.getVisibility());
        assertTrue(shows(root.label14, 1200));
        assertEquals(View.VISIBLE, root.icon7.getVisibility());
        assertNotNull(root.icon7.getAnimation());
        frame("DEV002", 23, 3);
        assertEquals(View.VISIBLE, root.icon8.getVisibility());
        assertEquals(View.GONE, root.icon7.getVisibility());
        assertEquals("DEV002 2 0 2 0 0", tap(root.icon6));
        frame("DEV002");
        assertTrue(root.icon6.isSelected());
        assertTrue(DeviceModels.isRemoteMode);
        assertEquals("DEV002 2 0 3 0 0", tap(root.icon6));
        frame("DEV002");
        assertFalse(root.icon6.isSelected());
        assertEquals("DEV002 2 0 0 0 0", tap(root.icon2));
        frame("DEV002");
        assertFalse(DeviceModels.isConnected);
        assertEquals("00:00", text(root.label14));
    }

    @Test
    public void massageTimeMenu() {
        PlayerControlsBinding root = on("DEV002");
        root.icon1.performClick();
        View thirty = dialogView(R.id.tv_time_thirty_minute);
        thirty.performClick();
        assertTrue(thirty.isSelected());
        assertEquals("DEV002 2 1 1800 0 0", tap(dialogView(R.id.tv_time_menu_confirm_btn)));
        frame("DEV002");
        assertTrue(shows(root.label14, 1800));
        Hosts.waitFor(() -> logged("DEV002", "按摩时间30"));
    }

    @Test
    public void zeroGravityLegAndBack() {
        PlayerControlsBinding root = on("DEV002");
        assertEquals("DEV002 2 15 3 0 0", tap(root.label9));
        frame("DEV002");
        assertTrue(root.label9.isSelected());
        assertFalse(root.label7.isSelected());
        assertEquals("DEV002 2 14 1 0 0", tap(root.secondButton));
        assertEquals("DEV002 2 13 2 0 0", tap(root.thirdButton));
        frame("DEV002");
        assertFalse(root.label9.isSelected());
        Hosts.waitFor(() -> logged("DEV002", "靠背升") && logged("DEV002", "小腿降"));
    }

    @Test
    public void footRollerAndHeat() {
        command("DEV002", 4, 0);
        command("DEV002", 7, 0);
        PlayerControlsBinding root = on("DEV002");
        assertFalse(root.label5.isSelected());
        assertEquals("DEV002 2 4 2 0 0", tap(root.label5));
        frame("DEV002");
        assertTrue(root.label5.isSelected());
        assertEquals("DEV002 2 4 0 0 0", tap(root.label5));
        frame("DEV002");
        assertFalse(root.label5.isSelected());
        assertEquals("DEV002 2 7 1 0 0", tap(root.label4));
        frame("DEV002");
        assertTrue(root.label4.isSelected());
        assertTrue(DeviceModels.isDebugMode);
    }

    @Test
    public void irestModeMenu() {
        command("DEV002", 11, 1);
        PlayerControlsBinding root = on("DEV002");
        assertEquals(root.getRoot().getContext().getString(R.string.massage_type_fast), text(root.label13));
        root.label13.performClick();
        View relaxed = dialogView(R.id.iv_mode_relaxed);
        relaxed.performClick();
        assertTrue(relaxed.isSelected());
        String ok = root.getRoot().getContext().getString(R.string.BtnOK);
        assertEquals("DEV002 2 11 3 0 0", tap(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ok)));
        frame("DEV002");
        assertEquals(root.getRoot().getContext().getString(R.string.massage_type_relaxed), text(root.label13));
    }

    @Test
    public void boheModeMenu() {
        PlayerControlsBinding root = on("DEV006");
        assertFalse(root.fourthButton.isEnabled());
        root.icon5.performClick();
        dialogView(R.id.iv_mode_queen).performClick();
        String ok = root.getRoot().getContext().getString(R.string.BtnOK);
        assertEquals("DEV006 2 11 2 0 0", tap(byText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ok)));
        frame("DEV006");
        assertEquals(root.getRoot().getContext().getString(R.string.massage_type_queen), text(root.label13));
        Hosts.waitFor(() -> logged("DEV006", root.getRoot().getContext().getString(R.string.massage_type_queen)));
    }
}
