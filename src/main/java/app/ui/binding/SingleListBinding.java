/*
 * Wraps the single_list layout, a LinearLayout root holding one LinearLayout container, and
 * exposes the container through a public final field. The inflate overloads inflate the layout and
 * call bind. bind looks up the container by ID and throws a NullPointerException naming it if it
 * is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class SingleListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout listContainer;

    private SingleListBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout listContainer) {
        this.rootView = rootView;
        this.listContainer = listContainer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SingleListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for the root's layout params; the addView below attaches it and
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.single_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SingleListBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its ID to the error below.
        int id;
        missingId: {
            // This is the only lookup, so on failure the error always names list_container.
            id = R.id.list_container;
            LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            // The root must be a LinearLayout; any other type throws ClassCastException here.
            return new SingleListBinding((LinearLayout) rootView, listContainer);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
