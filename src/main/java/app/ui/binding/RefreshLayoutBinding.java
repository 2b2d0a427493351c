/*
 * Wraps the refresh_layout layout: a RelativeLayout root, a SwipeRefreshLayout, an image, two
 * LinearLayout blocks, a loading indicator and a text view. The inflate overloads inflate the
 * layout and call bind. bind looks up six children by ID in a fixed order and throws a
 * NullPointerException naming the first one that is missing. contentLayout is not looked up; it is
 * the root itself, so the constructor receives the same object twice.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wang.avi.AVLoadingIndicatorView;

import app.R;

public final class RefreshLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final LinearLayout blockOne;

    @NonNull
    public final LinearLayout blockTwo;

    /**
     * Refers to the same object as rootView, so changes made through contentLayout and through
     * getRoot affect one view.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final AVLoadingIndicatorView loadingIndicator;

    @NonNull
    public final AppCompatTextView textView;

    private RefreshLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull SwipeRefreshLayout refreshLayout, @NonNull AppCompatImageView imageView,
            @NonNull LinearLayout blockOne, @NonNull LinearLayout blockTwo,
            @NonNull RelativeLayout contentLayout,
            @NonNull AVLoadingIndicatorView loadingIndicator, @NonNull AppCompatTextView textView) {
        this.rootView = rootView;
        this.refreshLayout = refreshLayout;
        this.imageView = imageView;
        this.blockOne = blockOne;
        this.blockTwo = blockTwo;
        this.contentLayout = contentLayout;
        this.loadingIndicator = loadingIndicator;
        this.textView = textView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RefreshLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefreshLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching is done on the next line, and a true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.refresh_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefreshLayoutBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its ID to the error below.
        int id;
        // id is assigned before each lookup, so a break leaves it holding the first missing ID.
        // For example, if refresh_layout and refresh_image are present but refresh_block_one is
        // missing, the third check breaks and refresh_block_one is named.
        missingId: {
            id = R.id.refresh_layout;
            SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.refresh_image;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.refresh_block_one;
            LinearLayout blockOne = ViewBindings.findChildViewById(rootView, id);
            if (blockOne == null) {
                break missingId;
            }

            id = R.id.refresh_block_two;
            LinearLayout blockTwo = ViewBindings.findChildViewById(rootView, id);
            if (blockTwo == null) {
                break missingId;
            }

            // Not a lookup: the root is cast directly, so a root that is not a RelativeLayout
            // throws ClassCastException here, before the indicator and text are checked. id is not
            // changed and no break can happen at this step.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            id = R.id.refresh_indicator;
            AVLoadingIndicatorView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

            id = R.id.refresh_text;
            AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // The second RelativeLayout cast of the same root. It cannot fail once the cast above
            // has succeeded.
            return new RefreshLayoutBinding((RelativeLayout) rootView, refreshLayout, imageView,
                    blockOne, blockTwo, contentLayout, loadingIndicator, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
