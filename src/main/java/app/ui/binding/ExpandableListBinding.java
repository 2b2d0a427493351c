/*
 * Gives typed access to the expandable_list layout: its LinearLayout root, an ExpandableListView,
 * and a nested ToolbarBinding built from a child view. inflate inflates the layout and passes the
 * result to bind. bind resolves the list first and the toolbar child second, and throws a
 * NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ExpandableListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ExpandableListView expandableList;

    /**
     * Holds a ToolbarBinding rather than the raw child view, so the toolbar's own children are
     * reached through it.
     */
    @NonNull
    public final ToolbarBinding loadingBinding;

    private ExpandableListBinding(@NonNull LinearLayout rootView,
            @NonNull ExpandableListView expandableList, @NonNull ToolbarBinding loadingBinding) {
        this.rootView = rootView;
        this.expandableList = expandableList;
        this.loadingBinding = loadingBinding;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpandableListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ExpandableListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params for the root; attaching happens separately, and a
        // true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.expandable_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExpandableListBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its ID to the error below.
        int id;
        missingId: {
            id = R.id.expandable_list;
            ExpandableListView expandableList = ViewBindings.findChildViewById(rootView, id);
            if (expandableList == null) {
                break missingId;
            }

            id = R.id.loading_binding;
            // The child is fetched as a plain View, because its own structure is resolved by
            // ToolbarBinding.bind on the next step rather than here.
            View loadingBinding = ViewBindings.findChildViewById(rootView, id);
            if (loadingBinding == null) {
                break missingId;
            }
            // ToolbarBinding.bind runs only after the child is confirmed non-null, so it never
            // receives null from this method.
            ToolbarBinding binding_loadingBinding = ToolbarBinding.bind(loadingBinding);

            // The cast requires the bound view to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new ExpandableListBinding((LinearLayout) rootView, expandableList,
                    binding_loadingBinding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
