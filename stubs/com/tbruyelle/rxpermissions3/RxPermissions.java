package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;

import io.reactivex.rxjava3.core.Observable;

/**
 * Stand-in for RxPermissions (not served by any registry we can reach). Permissions the app already
 * holds answer at once; the others are asked for through the activity's runtime permission request
 * (its ActivityResultRegistry), and the answer is emitted when the user gives it. Under Robolectric
 * that answer is the activity's permission result (onRequestPermissionsResult).
 */
public class RxPermissions {
    private static final AtomicInteger NEXT_REQUEST = new AtomicInteger();
    private final Supplier<FragmentActivity> activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = () -> activity;
    }

    public RxPermissions(Fragment fragment) {
        this.activity = fragment::requireActivity;
    }

    /** Emits true once if every permission is held or granted, else false. */
    public Observable<Boolean> request(String... permissions) {
        return requestEachCombined(permissions).map(permission -> permission.granted);
    }

    /** Emits one Permission for all of them: granted if all are; rationale if any refused one wants it. */
    public Observable<Permission> requestEachCombined(String... permissions) {
        return Observable.create(emitter -> {
            FragmentActivity a = activity.get();
            List<String> missing = new ArrayList<>();
            for (String p : permissions) {
                if (ContextCompat.checkSelfPermission(a, p) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(p);
                }
            }
            String name = String.join(", ", permissions);
            if (missing.isEmpty()) {
                emitter.onNext(new Permission(name, true, false));
                emitter.onComplete();
                return;
            }
            ActivityResultLauncher<String[]> launcher = a.getActivityResultRegistry().register(
                    "rxpermissions#" + NEXT_REQUEST.getAndIncrement(),
                    new ActivityResultContracts.RequestMultiplePermissions(), answer -> {
                        boolean granted = true;
                        boolean rationale = false;
                        for (String p : missing) {
                            if (!Boolean.TRUE.equals(answer.get(p))) {
                                granted = false;
                                rationale |= ActivityCompat.shouldShowRequestPermissionRationale(a, p);
                            }
                        }
                        emitter.onNext(new Permission(name, granted, rationale));
                        emitter.onComplete();
                    });
            emitter.setCancellable(launcher::unregister);
            launcher.launch(missing.toArray(new String[0]));
        });
    }
}
