/*
 * Binds the included_linear layout: a LinearLayout root holding an included header section and a
 * LinearLayout content area. bind resolves the header first and wraps it through
 * HeaderBinding.bind, then finds the content view. If either ID is missing it throws a
 * NullPointerException naming that ID.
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

public final class IncludedLinearBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final HeaderBinding header;

    @NonNull
    public final LinearLayout content;

    private IncludedLinearBinding(@NonNull LinearLayout root, @NonNull HeaderBinding header,
            @NonNull LinearLayout content) {
        this.root = root;
        this.header = header;
        this.content = content;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static IncludedLinearBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludedLinearBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches directly; addView below does it, which needs a non-null parent
        // whenever attachToParent is true.
        View root = inflater.inflate(app.R.layout.included_linear, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IncludedLinearBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = app.R.id.included_header;
            // Found as a plain View, since the views inside it are resolved by HeaderBinding.bind
            // rather than here.
            View header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }
            HeaderBinding binding_header = HeaderBinding.bind(header);

            id = app.R.id.included_content;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            return new IncludedLinearBinding((LinearLayout) rootView, binding_header, content);
        }
        // id still holds whichever of the two IDs failed, for example included_content when the
        // header was found but the content was not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
