/*
 * Holds typed references to the views of the compose_bar layout so callers can reach them without
 * repeated lookups. Both inflate overloads build the view tree from the layout resource and pass
 * its root to bind. bind looks up eleven required children by ID, wraps the included toolbar in
 * its own ToolbarBinding, and builds the instance. A missing child stops construction with a
 * NullPointerException that names its resource, and every field is final and set once in the
 * private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

public final class ComposeBarBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * LinearLayout.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final AppCompatEditText inputField;

    @NonNull
    public final AppCompatImageView iconLeft;

    @NonNull
    public final RoundedImageView avatar;

    @NonNull
    public final AppCompatImageView iconRight;

    @NonNull
    public final AppCompatImageView iconSend;

    /**
     * A nested binding rather than a view: the included toolbar is reached through the
     * ToolbarBinding that bind creates for it.
     */
    @NonNull
    public final ToolbarBinding itemInfo;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final RelativeLayout panelLayout;

    @NonNull
    public final RelativeLayout footerLayout;

    /**
     * Private, so instances come only from bind, which calls this only after every lookup has
     * succeeded.
     */
    private ComposeBarBinding(@NonNull LinearLayout root, @NonNull RelativeLayout headerLayout,
            @NonNull AppCompatEditText inputField, @NonNull AppCompatImageView iconLeft,
            @NonNull RoundedImageView avatar, @NonNull AppCompatImageView iconRight,
            @NonNull AppCompatImageView iconSend, @NonNull ToolbarBinding itemInfo,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
            @NonNull RelativeLayout panelLayout, @NonNull RelativeLayout footerLayout) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.inputField = inputField;
        this.iconLeft = iconLeft;
        this.avatar = avatar;
        this.iconRight = iconRight;
        this.iconSend = iconSend;
        this.itemInfo = itemInfo;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.panelLayout = panelLayout;
        this.footerLayout = footerLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ComposeBarBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ComposeBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Parent is passed only so the inflater can build layout params for the root, and attach
        // is always false. Attaching is done by hand below, so bind gets the inflated root rather
        // than the parent that inflate would return when attaching. Parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(app.R.layout.compose_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ComposeBarBinding bind(@NonNull View rootView) {
        // When a check fails, id still holds the ID being looked up, so the error names the first
        // missing view in lookup order.
        int id;
        // Each break leaves this labelled block and goes straight to the throw below, skipping the
        // return.
        missingId: {
            id = app.R.id.compose_header_layout;
            // findChildViewById returns null when no view with this ID exists under rootView, and
            // each check below tests for that null.
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
            if (headerLayout == null) {
                break missingId;
            }

            id = app.R.id.compose_input_field;
            AppCompatEditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }

            id = app.R.id.compose_icon_left;
            AppCompatImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
            if (iconLeft == null) {
                break missingId;
            }

            id = app.R.id.compose_avatar;
            RoundedImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = app.R.id.compose_icon_right;
            AppCompatImageView iconRight = ViewBindings.findChildViewById(rootView, id);
            if (iconRight == null) {
                break missingId;
            }

            id = app.R.id.compose_icon_send;
            AppCompatImageView iconSend = ViewBindings.findChildViewById(rootView, id);
            if (iconSend == null) {
                break missingId;
            }

            id = app.R.id.compose_item_info;
            View itemInfo = ViewBindings.findChildViewById(rootView, id);
            if (itemInfo == null) {
                break missingId;
            }
            // The toolbar is bound as soon as its root is found, so any failure inside
            // ToolbarBinding.bind comes before the remaining views are checked.
            ToolbarBinding binding_itemInfo = ToolbarBinding.bind(itemInfo);

            id = app.R.id.compose_title_text;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = app.R.id.compose_subtitle_text;
            AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = app.R.id.compose_panel_layout;
            RelativeLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
            if (panelLayout == null) {
                break missingId;
            }

            id = app.R.id.compose_footer_layout;
            RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            // The cast requires the layout root to be a LinearLayout; any other root type throws
            // ClassCastException here, after all lookups have passed.
            return new ComposeBarBinding((LinearLayout) rootView, headerLayout, inputField,
                    iconLeft, avatar, iconRight, iconSend, binding_itemInfo, titleText, subtitleText,
                    panelLayout, footerLayout);
        }
        // For example, if compose_icon_send is absent, the first five checks pass and the sixth
        // breaks with id set to that resource. The message then ends with its full resource name
        // in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
