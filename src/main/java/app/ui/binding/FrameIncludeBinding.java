/*
 * Gives typed access to the frame_include layout: a FrameLayout and an included toolbar, each
 * found by ID under a LinearLayout root. Both inflate paths end in bind, which fails with a
 * NullPointerException naming the first ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameIncludeBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ToolbarBinding itemInfo;

    private FrameIncludeBinding(@NonNull LinearLayout root, @NonNull FrameLayout frame,
            @NonNull ToolbarBinding itemInfo) {
        this.root = root;
        this.frame = frame;
        this.itemInfo = itemInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static FrameIncludeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameIncludeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here and is done with addView instead, so bind receives the
        // inflated root rather than the parent.
        View root = inflater.inflate(app.R.layout.frame_include, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameIncludeBinding bind(@NonNull View rootView) {
        int id;
        // The lookups run in a fixed order, frame first; a break leaves id at the failing ID for
        // the message below.
        missingId: {
            id = app.R.id.frame_include_frame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = app.R.id.frame_include_item_info;
            View itemInfo = ViewBindings.findChildViewById(rootView, id);
            if (itemInfo == null) {
                break missingId;
            }
            // The included view is wrapped via ToolbarBinding.bind before the root is cast.
            ToolbarBinding binding_itemInfo = ToolbarBinding.bind(itemInfo);

            // Throws ClassCastException if the inflated root is not a LinearLayout.
            return new FrameIncludeBinding((LinearLayout) rootView, frame, binding_itemInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
