package com.belviren.lemobar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.belviren.commonlib.business.UserManager;
import com.belviren.commonlib.data.DatabaseHolder;
import com.belviren.commonlib.net.RetrofitClient;
import com.belviren.lemobar.rovos.activity.AboutUsActivity;
import com.belviren.lemobar.rovos.activity.AgreementPrivacyActivity;
import com.belviren.lemobar.rovos.activity.AllReportActivity;
import com.belviren.lemobar.rovos.activity.DialogActivity;
import com.belviren.lemobar.rovos.activity.GuideActivity;
import com.belviren.lemobar.rovos.activity.LoginActivity;
import com.belviren.lemobar.rovos.activity.MainActivity;
import com.belviren.lemobar.rovos.activity.ModifyUserActivity;
import com.belviren.lemobar.rovos.activity.ProductEncyclopediasActivity;
import com.belviren.lemobar.rovos.activity.WebActivity;
import com.belviren.lemobar.rovos.dialog.UpdateDialog;
import com.belviren.lemobar.rovos.fragment.DeviceFragment2;
import com.belviren.lemobar.rovos.fragment.MyFragment;
import com.belviren.lemobar.rovos.fragment.ShopWebFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.ServerSocket;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.login.CommonEvent;
import app.login.LoginState;
import app.util.AppConfig;
import app.util.AppConstants;
import app.util.AppDirs;

/** Main shell and the My tab (S8-S14, S16-S18), against the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
    @Before
    public void setUp() throws Exception {
        Hosts.start();
    }

    private static MainActivity openMain(String phone) {
        Hosts.login(phone);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Hosts.waitFor(() -> shown(main, DeviceFragment2.class));
        return main;
    }

    private static boolean shown(MainActivity main, Class<?> tab) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f) && f.isAdded() && !f.isHidden()) {
                return true;
            }
        }
        return false;
    }

    private static MyFragment openMy(MainActivity main) {
        main.findViewById(R.id.third_radio).performClick();
        Hosts.waitFor(() -> shown(main, MyFragment.class));
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                return (MyFragment) f;
            }
        }
        throw new AssertionError();
    }

    /** The stand-in's reply code for a call under this token. */
    private static int apiCode(String path, String token) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(Hosts.api.getBaseUrl() + path).openConnection();
        c.setRequestProperty("Authorization", token);
        try (InputStreamReader r = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject().get("code").getAsInt();
        }
    }

    private static <T extends View> List<T> views(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            views(((ViewGroup) v).getChildAt(i), type, out);
        }
        return out;
    }

    private static TextView withText(Dialog d, int text) {
        for (TextView t : views(d.getWindow().getDecorView(), TextView.class, new ArrayList<>())) {
            if (str(text).contentEquals(t.getText())) {
                return t;
            }
        }
        throw new AssertionError(str(text));
    }

    private static String str(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    @Test
    public void s8_tabsSwitchAndCommonEventBringsTheDeviceTabBack() {
        MainActivity main = openMain("13906000008");
        assertEquals("我的", ((TextView) main.findViewById(R.id.third_radio)).getText().toString());
        main.findViewById(R.id.second_radio).performClick();
        Hosts.waitFor(() -> shown(main, ShopWebFragment.class));
        assertFalse(shown(main, DeviceFragment2.class));
        openMy(main);
        RxBus.get().post(new CommonEvent(4, ""));
        Hosts.waitFor(() -> shown(main, DeviceFragment2.class));
        assertFalse(shown(main, MyFragment.class));
    }

    @Test
    public void s9_firstBackOnlyAsksAgain() {
        MainActivity main = openMain("13906000009");
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Hosts.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(str(R.string.click_again_to_exit, str(R.string.app_cus_name)), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void s10_logoutClearsTheUserAndOpensLogin() throws Exception {
        MainActivity main = openMain("13906000010");
        String token = UserManager.getInstance().getUserInfo().getUserToken();
        openMy(main).binding.secondLabel.performClick();
        Hosts.waitFor(main::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(-903, apiCode("api/user/info", token));
        assertNull(DatabaseHolder.getDatabase().getUserDao().getById(1L).getUserToken());
    }

    @Test
    public void s10_logoutFailureShowsTheMessage() throws Exception {
        MainActivity main = openMain("13906000011");
        MyFragment my = openMy(main);
        assertEquals(1, apiCode("api/logout", UserManager.getInstance().getUserInfo().getUserToken()));
        my.binding.secondLabel.performClick();
        Hosts.waitFor(() -> my.binding.secondLabel.isEnabled());
        assertEquals("登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void s11_headerShowsMaskedPhoneAvatarAndUpdateDot() {
        AppConfig.versionName = "0.0.1";
        MyFragment my = openMy(openMain("13906000012"));
        assertEquals("139****0012", my.binding.thirdLabel.getText().toString());
        Hosts.waitFor(() -> my.binding.tenthImage.getVisibility() == View.VISIBLE);
        Hosts.waitFor(() -> my.binding.roundedAvatar.getDrawable() != null);
    }

    @Test
    public void s12_asksForThePhonePermissionAndDialsTheShownNumberOnceGranted() {
        MainActivity main = openMain("13906000013");
        MyFragment my = openMy(main);
        my.binding.thirdContainer.performClick();
        Hosts.answerPermissions(main, false, Manifest.permission.CALL_PHONE);
        assertEquals(str(R.string.cannot_phone), ShadowToast.getTextOfLatestToast());
        my.binding.thirdContainer.performClick();
        Hosts.answerPermissions(main, true, Manifest.permission.CALL_PHONE);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + str(R.string.service_phone), dial.getDataString());
    }

    @Test
    public void s13_rowsOpenTheirScreens() {
        MainActivity main = openMain("13906000014");
        MyFragment my = openMy(main);
        View[] rows = {my.binding.fifthContainer, my.binding.seventhContainer, my.binding.secondContainer,
                my.binding.firstContainer, my.binding.fourthContainer, my.binding.sixthContainer};
        Class<?>[] screens = {AllReportActivity.class, ModifyUserActivity.class, AgreementPrivacyActivity.class,
                AboutUsActivity.class, GuideActivity.class, ProductEncyclopediasActivity.class};
        for (int i = 0; i < rows.length; i++) {
            rows[i].performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        Activity agreement = Robolectric.buildActivity(AgreementPrivacyActivity.class).setup().get();
        Hosts.waitFor(() -> agreement.findViewById(R.id.panel_left).hasOnClickListeners());
        agreement.findViewById(R.id.panel_left).performClick();
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(AppConfig.userAgreementUrl, web.getStringExtra("url_extra_key"));
    }

    @Test
    public void s14_aboutShowsVersionAndChecksForUpdate() throws Exception {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        Hosts.waitFor(() -> about.binding.actionButton.hasOnClickListeners());
        assertEquals("V1.0.0", about.binding.caption.getText().toString());
        AppConfig.versionName = "99.0";
        about.binding.actionButton.performClick();
        Hosts.waitFor(() -> str(R.string.custom_no_update).equals(ShadowToast.getTextOfLatestToast()));
        // offline: nothing answers, and the toast tells of the failure rather than "no update"
        String base = AppConfig.iotWebUrl;
        Field service = RetrofitClient.class.getDeclaredField("service");
        service.setAccessible(true);
        try (ServerSocket socket = new ServerSocket(0)) {
            AppConfig.iotWebUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        }
        service.set(null, null);
        try {
            ShadowToast.reset();
            about.binding.actionButton.performClick();
            Hosts.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertNotEquals(str(R.string.custom_no_update), ShadowToast.getTextOfLatestToast());
        } finally {
            AppConfig.iotWebUrl = base;
            service.set(null, null);
        }
        AppConfig.versionName = "0.0.1";
        about.binding.actionButton.performClick();
        Hosts.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void s16_guideKeepsOneGroupOpen() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ExpandableListView list = guide.findViewById(R.id.expandable_list);
        Hosts.waitFor(() -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() > 1);
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(0)), 0);
        assertTrue(list.isGroupExpanded(0));
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(1)), 1);
        assertTrue(list.isGroupExpanded(1));
        assertFalse(list.isGroupExpanded(0));
    }

    @Test
    public void s17_dialogClosesOnTapNotOnBack() {
        DialogActivity dialog = Robolectric.buildActivity(DialogActivity.class).setup().get();
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(dialog.isFinishing());
        assertNotNull(Hosts.find(dialog.binding.listContainer, str(R.string.device_occupied)));
        dialog.binding.listContainer.performClick();
        assertTrue(dialog.isFinishing());
    }

    /** Counts the LoginState(true) events the bus delivers. */
    public static class LoginEvents {
        int logins;

        @Subscribe
        public void onLogin(LoginState state) {
            if (state.isLogin) {
                logins++;
            }
        }
    }

    private static ModifyUserActivity openModifyUser(String phone) throws Exception {
        Hosts.login(phone);
        AppDirs.initDirs();
        // FileProvider keeps the folders of the first test in this JVM: forget them (each test has its own)
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        ModifyUserActivity a = Robolectric.buildActivity(ModifyUserActivity.class).setup().get();
        Hosts.waitFor(() -> a.binding.headerLayout.hasOnClickListeners());
        return a;
    }

    /** Taps the avatar row and the sheet's item, grants what it asks for; returns the picker or camera intent it starts. */
    private static Intent pickAvatar(ModifyUserActivity a, int item) {
        a.binding.headerLayout.performClick();
        withText(ShadowDialog.getLatestDialog(), item).performClick();
        Hosts.answerPermissions(a, true, AppConstants.storagePermissions);
        return shadowOf(a).getNextStartedActivityForResult().intent;
    }

    /** Answers the crop with a real PNG in the crop file; the upload's loading dialog shows until the reply. */
    private static void crop(ModifyUserActivity a) throws Exception {
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        try (FileOutputStream out = new FileOutputStream(new File(AppDirs.IMAGE_DIR, "crop.png"))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(crop, Activity.RESULT_OK, new Intent());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        Hosts.waitFor(() -> !loading.isShowing());
    }

    private static void save(ModifyUserActivity a) {
        Hosts.waitFor(() -> a.binding.itemInfo.toolbar.getMenu().findItem(R.id.menu_all_report) != null);
        a.binding.itemInfo.toolbar.getMenu().findItem(R.id.menu_all_report).getActionView()
                .findViewById(R.id.layout_menu_all_report).performClick();
    }

    @Test
    public void s18_editProfileFromAlbumAndSave() throws Exception {
        ModifyUserActivity a = openModifyUser("13906000018");
        LoginEvents events = new LoginEvents();
        RxBus.get().register(events);
        Intent album = pickAvatar(a, R.string.album);
        assertEquals(Intent.ACTION_PICK, album.getAction());
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        new FileOutputStream(picked).close();
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        crop(a);
        a.binding.footerLayout.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.user_sex_girl_layout).performClick();
        a.binding.panelLayout.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = views(picker.getWindow().getDecorView(), NumberPicker.class, new ArrayList<>());
        wheels.get(0).setValue(1990);
        wheels.get(1).setValue(5);
        wheels.get(2).setValue(6);
        withText(picker, android.R.string.ok).performClick();
        a.binding.inputField.setText("Alice");
        save(a);
        Hosts.waitFor(a::isFinishing);
        RxBus.get().unregister(events);
        JsonObject user = Hosts.api.userOf("13906000018");
        assertEquals("Alice", user.get("nickname").getAsString());
        assertEquals("2", user.get("sex").getAsString());
        assertEquals("1990-05-06", user.get("birthday").getAsString());
        byte[] avatar = new URL(user.get("head_img_url").getAsString()).openStream().readAllBytes();
        assertEquals("PNG", new String(avatar, 1, 3, StandardCharsets.ISO_8859_1));
        assertEquals("Alice", UserManager.getInstance().getUserInfo().getUserNickName());
        assertEquals(1, events.logins);
    }

    @Test
    public void s18_nicknameThatIsThePhoneShowsMaskedAndSavesUnchanged() throws Exception {
        Hosts.login("13906000020");
        Hosts.api.userOf("13906000020").addProperty("nickname", "13906000020");
        ModifyUserActivity a = openModifyUser("13906000020");
        assertEquals("139****0020", a.binding.inputField.getText().toString());
        save(a);
        Hosts.waitFor(a::isFinishing);
        assertEquals("13906000020", Hosts.api.userOf("13906000020").get("nickname").getAsString());
    }

    @Test
    public void s18_cameraPhotoGoesToCropAndBlankNicknameIsRefused() throws Exception {
        ModifyUserActivity a = openModifyUser("13906000019");
        Intent camera = pickAvatar(a, R.string.camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri photo = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals(AppConfig.APPLICATION_ID + ".fileProvider", photo.getAuthority());
        // the shot, as the camera writes it into the provider's file
        try (FileOutputStream shot = new FileOutputStream(new File(AppDirs.IMAGE_DIR, photo.getLastPathSegment()))) {
            shot.write(1);
        }
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        crop(a);
        a.binding.inputField.setText(" ");
        save(a);
        assertEquals(str(R.string.not_null_user_nick_name), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}
