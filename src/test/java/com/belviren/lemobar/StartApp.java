package com.belviren.lemobar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belviren.lemobar.rovos.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's start in its host (the README's start command, not part of the test run): the stand-ins
 * start on loopback, the manifest's launcher activity is launched, the main looper runs until the
 * screen settles, and the screen showing and its visible texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        Hosts.start();
        System.out.println("[start] API stand-in at " + Hosts.api.getBaseUrl());
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Hosts.advance(3000);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            Hosts.advance(3000);
        }
        System.out.println("[start] screen: " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("[start] dialog over it:");
            print(dialog.getWindow().getDecorView());
        }
    }

    private static void print(View root) {
        List<View> views = new ArrayList<>();
        views.add(root);
        while (!views.isEmpty()) {
            View view = views.remove(0);
            if (view.getVisibility() != View.VISIBLE) {
                continue;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("[start]   " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    views.add(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
