/*
 * Gives typed access to the search_field layout: a RelativeLayout root, an AppCompatEditText input
 * and two AppCompatTextView labels. inflate creates the tree and defers to bind. bind looks up the
 * three children in a fixed order and constructs the binding only if all exist; otherwise it
 * throws, naming the first id not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class SearchFieldBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final AppCompatEditText inputField;

    @NonNull
    public final AppCompatTextView hintText;

    /**
     * hintText and helperText share a type, so swapping their constructor arguments would compile
     * yet bind each field to the other view.
     */
    @NonNull
    public final AppCompatTextView helperText;

    private SearchFieldBinding(@NonNull RelativeLayout rootLayout, @NonNull AppCompatEditText inputField,
                            @NonNull AppCompatTextView hintText, @NonNull AppCompatTextView helperText) {
        this.rootLayout = rootLayout;
        this.inputField = inputField;
        this.hintText = hintText;
        this.helperText = helperText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    /**
     * Convenience overload with no parent, so the returned root has no parent layout params until
     * the caller adds it somewhere.
     */
    @NonNull
    public static SearchFieldBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchFieldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Passing parent with false lets the inflater build the root's layout params from parent
        // without adding it. addView then attaches the root only on request, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.search_field, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchFieldBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The order is input_field, hint_text, helper_text. A layout lacking hint_text reports
            // hint_text and never looks up helper_text.
            id = R.id.input_field;
            AppCompatEditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField != null) {
                id = R.id.hint_text;
                AppCompatTextView hintText = ViewBindings.findChildViewById(rootView, id);
                if (hintText != null) {
                    id = R.id.helper_text;
                    AppCompatTextView helperText = ViewBindings.findChildViewById(rootView, id);
                    if (helperText != null) {
                        return new SearchFieldBinding((RelativeLayout) rootView, inputField, hintText, helperText);
                    }
                }
            }
        }
        // The message carries the resource name of the id that failed, not its numeric value.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
