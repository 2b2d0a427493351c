package com.belviren.lemobar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import com.belviren.commonlib.business.UserManager;

import org.robolectric.RuntimeEnvironment;

import app.util.AppConfig;
import standin.ApiStandIn;
import standin.RelayStandIn;

/**
 * The stand-ins of the app's servers, started once on free loopback ports, and the waits the tests use:
 * the main looper is idled until a condition holds (network replies and workers arrive by themselves).
 */
public final class Hosts {
    public static ApiStandIn api;
    public static RelayStandIn relay;
    private static int relayPort;

    private Hosts() {
    }

    /** Starts the stand-ins once and points the app's settings at them. */
    public static synchronized ApiStandIn start() throws Exception {
        if (api == null) {
            api = new ApiStandIn(new File("stubs/standin-data.json"));
            api.start(0);
            relay = new RelayStandIn(api);
            relayPort = relay.start(0);
        }
        String base = api.getBaseUrl();
        AppConfig.iotWebUrl = base;
        AppConfig.otaUrl = base + "ota/";
        AppConfig.h5BaseUrl = base + "h5/";
        AppConfig.REPORT_URL = base + "h5/report?";
        AppConfig.testReportUrl = AppConfig.REPORT_URL;
        AppConfig.userAgreementUrl = base + "h5/agreement.html";
        AppConfig.privacyPolicyUrl = base + "h5/privacy.html";
        AppConfig.commonProblemsUrl = base + "h5/problems.html";
        AppConfig.host = "127.0.0.1";
        AppConfig.port = relayPort;
        return api;
    }

    /** Logs this phone in through the app's UserManager, with a code the API stand-in issues. */
    public static void login(String phone) {
        Hosts.api.sendSmsCode(phone);
        boolean[] done = {false};
        UserManager.getInstance().login(phone, Hosts.api.smsCodeOf(phone), new UserManager.LoginCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onFailure(int code) {
                throw new AssertionError("login failed: " + code);
            }
        });
        waitFor(() -> done[0]);
    }

    /** Idles the main looper until the condition holds; fails after 15 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 15 s");
            }
            Thread.yield();
        }
    }

    /**
     * Waits for the screen to ask for these permissions, then answers as the system does for the user:
     * granted (the application holds them from then on) or refused.
     */
    public static void answerPermissions(Activity screen, boolean grant, String... permissions) {
        Intent[] asked = {null};
        waitFor(() -> (asked[0] = shadowOf(screen).peekNextStartedActivity()) != null
                && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(asked[0].getAction())
                && Arrays.asList(asked[0].getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES))
                        .containsAll(Arrays.asList(permissions)));
        shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).getNextStartedActivityForResult();
        String[] names = asked[0].getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        int[] results = new int[names.length];
        Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        }
        shadowOf(screen).receiveResult(asked[0], Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        waitFor(() -> true);
    }

    /** The first view under this one showing exactly this text, or null. */
    public static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Lets this much real time pass, idling the main looper, so replies still in flight are handled. */
    public static void settle(long millis) throws InterruptedException {
        for (long waited = 0; waited < millis; waited += 100) {
            Thread.sleep(100);
            advance(0);
        }
    }

    /** Runs the main looper's clock forward. */
    public static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
