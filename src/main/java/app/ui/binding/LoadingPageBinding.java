/*
 * Wraps the loading_page layout: a ConstraintLayout root holding a loading indicator, three plain
 * divider views, two containers and four images, plus a header child wrapped in a nested
 * ToolbarBinding. The inflate overloads inflate the layout and call bind. bind performs twelve
 * lookups in a fixed order, and the header is bound through ToolbarBinding.bind as soon as it is
 * found. The first missing ID stops the process with a NullPointerException that names it;
 * otherwise the private constructor sets all thirteen fields once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wang.avi.AVLoadingIndicatorView;

import app.R;

public final class LoadingPageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AVLoadingIndicatorView loadingIndicator;

    /**
     * Typed as plain View, so any view class carrying this ID in the layout satisfies the lookup.
     * The same holds for dividerTop and dividerBottom.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout container;

    /**
     * A nested binding for the header child rather than the raw view; the header's own children
     * are reached through it.
     */
    @NonNull
    public final ToolbarBinding headerBinding;

    @NonNull
    public final AppCompatImageView imageFirst;

    @NonNull
    public final AppCompatImageView imageSecond;

    @NonNull
    public final AppCompatImageView imageThird;

    @NonNull
    public final AppCompatImageView imageFourth;

    @NonNull
    public final View dividerTop;

    @NonNull
    public final View dividerBottom;

    @NonNull
    public final LinearLayout instructionsLayout;

    @NonNull
    public final LinearLayout updateLayout;

    private LoadingPageBinding(@NonNull ConstraintLayout rootView,
            @NonNull AVLoadingIndicatorView loadingIndicator, @NonNull View divider,
            @NonNull LinearLayout container, @NonNull ToolbarBinding headerBinding,
            @NonNull AppCompatImageView imageFirst, @NonNull AppCompatImageView imageSecond,
            @NonNull AppCompatImageView imageThird, @NonNull AppCompatImageView imageFourth,
            @NonNull View dividerTop, @NonNull View dividerBottom,
            @NonNull LinearLayout instructionsLayout, @NonNull LinearLayout updateLayout) {
        this.rootView = rootView;
        this.loadingIndicator = loadingIndicator;
        this.divider = divider;
        this.container = container;
        this.headerBinding = headerBinding;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.imageFourth = imageFourth;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
        this.instructionsLayout = instructionsLayout;
        this.updateLayout = updateLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params; attaching is done by hand below and fails at
        // addView if attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.loading_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingPageBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its ID to the error below.
        int id;
        // id tracks the lookup in progress, so after a break it holds the first missing ID. For
        // example, if everything up to and including the header is found but page_image_first is
        // missing, the fifth check breaks and page_image_first is reported.
        missingId: {
            id = R.id.loading_indicator;
            AVLoadingIndicatorView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.header;
            // The header is fetched as a plain View because its typed structure comes from the
            // nested binding below.
            View headerBinding = ViewBindings.findChildViewById(rootView, id);
            if (headerBinding == null) {
                break missingId;
            }
            // The nested binding is built at this point, before the later lookups run. If any of
            // those later lookups fails, this object is dropped along with the rest and the
            // exception is thrown.
            ToolbarBinding binding_headerBinding = ToolbarBinding.bind(headerBinding);

            // The first two images use page_-prefixed IDs, while image_third and image_fourth do
            // not, so the layout must use exactly these IDs.
            id = R.id.page_image_first;
            // Because the assignment targets AppCompatImageView, a view with this ID of another
            // class fails with a ClassCastException rather than the missing-view error.
            AppCompatImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
            if (imageFirst == null) {
                break missingId;
            }

            id = R.id.page_image_second;
            AppCompatImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
            if (imageSecond == null) {
                break missingId;
            }

            id = R.id.image_third;
            AppCompatImageView imageThird = ViewBindings.findChildViewById(rootView, id);
            if (imageThird == null) {
                break missingId;
            }

            id = R.id.image_fourth;
            AppCompatImageView imageFourth = ViewBindings.findChildViewById(rootView, id);
            if (imageFourth == null) {
                break missingId;
            }

            id = R.id.divider_top;
            View dividerTop = ViewBindings.findChildViewById(rootView, id);
            if (dividerTop == null) {
                break missingId;
            }

            id = R.id.divider_bottom;
            View dividerBottom = ViewBindings.findChildViewById(rootView, id);
            if (dividerBottom == null) {
                break missingId;
            }

            id = R.id.instructions_layout;
            LinearLayout instructionsLayout = ViewBindings.findChildViewById(rootView, id);
            if (instructionsLayout == null) {
                break missingId;
            }

            id = R.id.update_layout;
            LinearLayout updateLayout = ViewBindings.findChildViewById(rootView, id);
            if (updateLayout == null) {
                break missingId;
            }

            // Reached only after all twelve lookups succeed. The root must be a ConstraintLayout,
            // otherwise the cast throws ClassCastException.
            return new LoadingPageBinding((ConstraintLayout) rootView, loadingIndicator, divider,
                    container, binding_headerBinding, imageFirst, imageSecond, imageThird,
                    imageFourth, dividerTop, dividerBottom, instructionsLayout, updateLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
