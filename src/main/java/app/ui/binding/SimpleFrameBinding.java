/*
 * Binds the simple_frame layout, whose FrameLayout root has no child views to look up, so bind
 * only checks and casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class SimpleFrameBinding implements ViewBinding {
    @NonNull
    private final FrameLayout root;

    private SimpleFrameBinding(@NonNull FrameLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static SimpleFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SimpleFrameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done with addView so bind gets the inflated root; a null parent with
        // attachToParent true fails there.
        View root = inflater.inflate(app.R.layout.simple_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SimpleFrameBinding bind(@NonNull View rootView) {
        // bind fails in two ways: a null rootView is rejected here by name, and a root that is not
        // a FrameLayout fails at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new SimpleFrameBinding((FrameLayout) rootView);
    }
}
