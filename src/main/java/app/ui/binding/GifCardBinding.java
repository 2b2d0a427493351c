/*
 * Binds the gif_card layout, whose ConstraintLayout root holds a GifImageView, an included toolbar
 * and two text views. bind looks each one up in turn, wraps the toolbar in a ToolbarBinding, and
 * returns the filled instance. If an ID is absent it throws a NullPointerException naming the
 * first one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belviren.reslib.ui.GifImageView;

public final class GifCardBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final GifImageView gifView;

    @NonNull
    public final ToolbarBinding itemInfo;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    private GifCardBinding(@NonNull ConstraintLayout root, @NonNull GifImageView gifView,
            @NonNull ToolbarBinding itemInfo, @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView subtitleText) {
        this.root = root;
        this.gifView = gifView;
        this.itemInfo = itemInfo;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static GifCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GifCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attaching is done by hand, so the value passed to bind is always the inflated layout
        // root; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(app.R.layout.gif_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GifCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = app.R.id.gif_card_gif_view;
            // With var there is no target type for the generic findChildViewById, so its result
            // would be typed as View, and the explicit cast sets the local's type. A view of
            // another class under this ID throws ClassCastException here instead of reaching the
            // null check.
            var gifView = (GifImageView) ViewBindings.findChildViewById(rootView, id);
            if (gifView == null) {
                break missingId;
            }

            id = app.R.id.gif_card_item_info;
            // Left as a plain View because only ToolbarBinding.bind uses it.
            var itemInfo = ViewBindings.findChildViewById(rootView, id);
            if (itemInfo == null) {
                break missingId;
            }
            ToolbarBinding binding_itemInfo = ToolbarBinding.bind(itemInfo);

            id = app.R.id.gif_card_title_text;
            var titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = app.R.id.gif_card_subtitle_text;
            var subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            return new GifCardBinding((ConstraintLayout) rootView, gifView, binding_itemInfo,
                    titleText, subtitleText);
        }
        // Reached only through a break. For example, a missing gif_card_title_text leaves id at
        // that resource, so the message names it even though the toolbar was already bound.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
