/*
 * Binds the checkable_edit layout, a LinearLayout root holding a CheckBox and an EditText that are
 * found by id. inflate builds the tree and delegates to bind. bind throws NullPointerException
 * naming the first absent id, so a binding exists only when both children were found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class CheckableEditBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final EditText editText;

    private CheckableEditBinding(@NonNull LinearLayout rootLayout, @NonNull CheckBox checkBox,
                               @NonNull EditText editText) {
        this.rootLayout = rootLayout;
        this.checkBox = checkBox;
        this.editText = editText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CheckableEditBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CheckableEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Attaching is done by addView below rather than by the inflater, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.checkable_edit, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CheckableEditBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run check_box, then edit_text. A missing check_box stops the search, so only it
        // is reported even if edit_text is also missing.
        missingId: {
            id = R.id.check_box;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox != null) {
                id = R.id.edit_text;
                EditText editText = ViewBindings.findChildViewById(rootView, id);
                if (editText != null) {
                    return new CheckableEditBinding((LinearLayout) rootView, checkBox, editText);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
