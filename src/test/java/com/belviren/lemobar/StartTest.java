package com.belviren.lemobar;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.belviren.commonlib.bean.UserInfo;
import com.belviren.commonlib.business.UserManager;
import com.belviren.commonlib.data.DatabaseHolder;
import com.belviren.commonlib.util.SystemSettings;
import com.belviren.lemobar.rovos.activity.LoginActivity;
import com.belviren.lemobar.rovos.activity.MainActivity;
import com.belviren.lemobar.rovos.activity.SplashActivity;
import com.belviren.lemobar.rovos.activity.WebActivity;
import com.belviren.lemobar.rovos.dialog.PrivacyPolicyDialog;
import com.belviren.lemobar.rovos.dialog.UpdateDialog;
import com.belviren.lemobar.rovos.util.FileUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import app.ui.binding.ConstraintTextBinding;
import app.ui.binding.FormLayoutBinding;
import app.util.AppConfig;
import app.util.AppConstants;
import app.util.AppDirs;

/** The app's start (S2-S7, S15): consent, routing, SMS code, log in, update prompt, web pages. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() throws Exception {
        Hosts.start();
        // a fresh install: no stored user (the database and UserManager live as long as the test JVM)
        DatabaseHolder.getDatabase().getUserDao().deleteAll();
        UserManager.getInstance().setUserInfo(new UserInfo());
    }

    @After
    public void tearDown() {
        Hosts.api.publishApp("1.0.0", 0, null);
    }

    private static String str(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The first launch: the splash with the consent dialog over it. */
    private static SplashActivity consent() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Hosts.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PrivacyPolicyDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return splash;
    }

    private static ConstraintTextBinding consentViews() {
        return ((PrivacyPolicyDialog) ShadowDialog.getLatestDialog()).binding;
    }

    /** Answers the splash's storage request, waits for its 2 s timer to be pending, then checks it opens the next screen after 2 s. */
    private static Intent route(SplashActivity splash, boolean grantStorage) {
        Hosts.answerPermissions(splash, grantStorage, AppConstants.storagePermissions);
        Hosts.waitFor(() -> shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() > 0);
        Hosts.advance(1900);
        assertNull(next());
        Hosts.advance(100);
        assertTrue(splash.isFinishing());
        return next();
    }

    private static Intent routeAgreed(boolean grantStorage) {
        SystemSettings.putBoolean2("user_agreement_privacy", true);
        return route(Robolectric.buildActivity(SplashActivity.class).setup().get(), grantStorage);
    }

    private static LoginActivity login() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Hosts.waitFor(() -> login.binding.cancelButton.hasOnClickListeners());
        return login;
    }

    private static void clickSpan(TextView text, int index) {
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[index].onClick(text);
    }

    @Test
    public void s2_agreeStoresConsentAndGoesOn() {
        SplashActivity splash = consent();
        ConstraintTextBinding dialog = consentViews();
        assertEquals("同意", dialog.secondText.getText().toString());
        assertEquals("不同意", dialog.firstText.getText().toString());
        dialog.secondText.performClick();
        assertTrue(SystemSettings.getBoolean2("user_agreement_privacy"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(LoginActivity.class.getName(), route(splash, false).getComponent().getClassName());
    }

    @Test
    public void s2_disagreeFinishesAndLinksOpenThePages() {
        SplashActivity splash = consent();
        ConstraintTextBinding dialog = consentViews();
        String[] urls = {AppConfig.userAgreementUrl, AppConfig.privacyPolicyUrl};
        for (int i = 0; i < 2; i++) {
            clickSpan(dialog.thirdText, i);
            Intent web = next();
            assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(urls[i], web.getStringExtra("url_extra_key"));
        }
        dialog.firstText.performClick();
        assertFalse(SystemSettings.getBoolean2("user_agreement_privacy"));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void s3_grantedMakesFoldersAndTheStoredUserOpensMain() throws Exception {
        Hosts.login("13905000003");
        UserManager.getInstance().setUserInfo(new UserInfo());
        for (File dir : new File[]{new File(AppDirs.DOWNLOAD_DIR), new File(AppDirs.IMAGE_DIR)}) {
            FileUtil.clearDirectoryExcept(dir.getPath(), "");
            dir.delete();
        }
        assertEquals(MainActivity.class.getName(), routeAgreed(true).getComponent().getClassName());
        assertTrue(new File(AppDirs.DOWNLOAD_DIR).isDirectory() && new File(AppDirs.IMAGE_DIR).isDirectory());
        assertEquals(Hosts.api.userOf("13905000003").get("token").getAsString(), UserManager.getInstance().getUserInfo().getUserToken());
    }

    @Test
    public void s3_refusedForGoodShowsTheToastAndOpensLogin() {
        assertEquals(LoginActivity.class.getName(), routeAgreed(false).getComponent().getClassName());
        assertEquals("无法获取文件权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void s5_validPhoneCountsDownAndGetsACode() {
        FormLayoutBinding b = login().binding;
        b.emailInput.setText("13905000005");
        b.cancelButton.performClick();
        Hosts.waitFor(() -> Hosts.api.smsCodeOf("13905000005") != null && b.nameInput.hasFocus());
        assertFalse(b.cancelButton.isEnabled());
        assertEquals(str(R.string.login_btn_count_down, 59L), b.cancelButton.getText().toString());
        Hosts.advance(60000);
        assertTrue(b.cancelButton.isEnabled());
    }

    @Test
    public void s5_invalidPhoneIsRefusedAndAFailedSendReenables() {
        FormLayoutBinding b = login().binding;
        b.emailInput.setText("1390500");
        b.cancelButton.performClick();
        assertEquals(str(R.string.empty_evaluate_phone_check), ShadowToast.getTextOfLatestToast());
        AppConfig.iotWebUrl = "http://127.0.0.1:1/";
        b.emailInput.setText("13905000006");
        b.cancelButton.performClick();
        assertFalse(b.cancelButton.isEnabled());
        Hosts.waitFor(() -> b.cancelButton.isEnabled());
        assertEquals(str(R.string.login_btn_get_sms_code), b.cancelButton.getText().toString());
        assertEquals(str(R.string.please_get_sms_code_again), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void s6_loginStoresTheUserAndOpensMain() {
        LoginActivity login = login();
        FormLayoutBinding b = login.binding;
        b.emailInput.setText("13905000007");
        b.cancelButton.performClick();
        Hosts.waitFor(() -> Hosts.api.smsCodeOf("13905000007") != null);
        b.nameInput.setText(Hosts.api.smsCodeOf("13905000007"));
        // the phone typed again, with a trailing space, after the code
        b.emailInput.setText("13905000007 ");
        assertTrue(b.submitButton.isEnabled());
        b.submitButton.performClick();
        Hosts.waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        UserInfo row = DatabaseHolder.getDatabase().getUserDao().getById(1L);
        assertEquals(Hosts.api.userOf("13905000007").get("token").getAsString(), row.getUserToken());
        assertEquals("13905000007", row.getUserPhone());
    }

    @Test
    public void s6_wrongCodeShowsTheMessageAndReenables() {
        LoginActivity login = login();
        FormLayoutBinding b = login.binding;
        b.emailInput.setText("13905000008");
        b.nameInput.setText("0000000");
        b.submitButton.performClick();
        assertFalse(b.submitButton.isEnabled());
        Hosts.waitFor(() -> b.submitButton.isEnabled());
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    private static UpdateDialog updateDialog() {
        Hosts.waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        return (UpdateDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void s15_forcedUpdateDownloadsAndInstallsTheApk() throws Exception {
        byte[] apk = new byte[4096];
        apk[7] = 42;
        Hosts.api.publishApp("1.1.0", 1, apk);
        AppDirs.initDirs(); // as the splash does on the grant
        // FileProvider keeps the folders of the JVM's first test that used it: forget them (each test has its own)
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        LoginActivity login = login();
        UpdateDialog dialog = updateDialog();
        assertEquals(View.GONE, dialog.getCloseButton().getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getConfirmButton().performClick();
        Hosts.answerPermissions(login, true, AppConstants.storagePermissions);
        Intent[] started = {null};
        Hosts.waitFor(() -> (started[0] = next()) != null);
        Intent install = started[0];
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.belviren.lemobar.fileProvider", install.getData().getAuthority());
        assertArrayEquals(apk, Files.readAllBytes(new File(AppDirs.DOWNLOAD_DIR + "lemoBar1.1.0.apk").toPath()));
        try (Cursor file = RuntimeEnvironment.getApplication().getContentResolver().query(install.getData(), null, null, null, null)) {
            assertTrue(file.moveToFirst());
            assertEquals(apk.length, file.getLong(file.getColumnIndexOrThrow(OpenableColumns.SIZE)));
        }
    }

    @Test
    public void s15_failedDownloadShowsDownloadFail() {
        Hosts.api.publishApp("1.2.0", 0, null);
        grantStorage();
        login();
        UpdateDialog dialog = updateDialog();
        assertEquals(View.VISIBLE, dialog.getCloseButton().getVisibility());
        dialog.getConfirmButton().performClick();
        Hosts.waitFor(() -> str(R.string.download_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(dialog.getConfirmButton().isEnabled());
        assertEquals(View.VISIBLE, dialog.getCloseButton().getVisibility());
        assertNull(next());
    }

    @Test
    public void s7_loginLinksOpenTheWebPage() {
        FormLayoutBinding b = login().binding;
        clickSpan(b.subtitleText, 1);
        Intent intent = next();
        assertEquals(AppConfig.privacyPolicyUrl, intent.getStringExtra("url_extra_key"));
        assertEquals("", intent.getStringExtra("title_extra_key"));
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        Hosts.waitFor(() -> web.webView != null);
        assertEquals(AppConfig.privacyPolicyUrl, web.webView.getUrl());
        assertFalse(web.isFinishing());
    }
}
