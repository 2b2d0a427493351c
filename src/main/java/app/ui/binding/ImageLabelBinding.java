/*
 * Wraps the image_label layout, whose root is a ConstraintLayout holding an icon and a title view.
 * The inflate overloads create the tree and pass it to bind, which resolves both children by id,
 * casts the root and builds a holder with final fields. bind can also be called on its own for
 * trees built by other code.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ImageLabelBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final AppCompatTextView titleText;

    private ImageLabelBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView iconImage,
                                @NonNull AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    /**
     * Declares the ConstraintLayout type rather than View, so callers get layout-specific methods
     * without a cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ImageLabelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageLabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageLabelBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The ids here are image_label_icon and image_label_title, not the field names. A view
            // of another class under either id throws ClassCastException at the typed assignment
            // instead of the missing-view error.
            id = R.id.image_label_icon;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage != null) {
                id = R.id.image_label_title;
                AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    return new ImageLabelBinding((ConstraintLayout) rootView, iconImage, titleText);
                }
            }
        }
        // getResourceName turns the failing numeric id into its package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
