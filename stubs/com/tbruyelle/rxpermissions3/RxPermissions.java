package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.function.Supplier;

import io.reactivex.rxjava3.core.Observable;

/**
 * Stand-in for RxPermissions (not served by any registry we can reach). It shows no system
 * prompt: it answers from the permissions the app already holds (ContextCompat.checkSelfPermission),
 * which tests set through Robolectric's ShadowApplication.grantPermissions.
 */
public class RxPermissions {
    private final Supplier<FragmentActivity> activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = () -> activity;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = fragment::requireActivity;
    }

    /** Emits true once if every permission is held, else false. */
    public Observable<Boolean> request(String... permissions) {
        return Observable.fromCallable(() -> combined(permissions).granted);
    }

    /** Emits one Permission for all of them: granted if all are held; rationale if any denied one wants it. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return Observable.fromCallable(() -> combined(permissions));
    }

    private Permission combined(String... permissions) {
        FragmentActivity a = activity.get();
        boolean granted = true;
        boolean rationale = false;
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(a, p) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                rationale |= ActivityCompat.shouldShowRequestPermissionRationale(a, p);
            }
        }
        return new Permission(String.join(", ", permissions), granted, rationale);
    }
}
