/*
 * Wraps the loading_grid layout: a FrameLayout root, an AVLoadingIndicatorView, and seven
 * LinearLayout blocks, all exposed as public final fields. The inflate overloads inflate the
 * layout and then call bind. bind performs eight lookups in a fixed order, the indicator first and
 * then block_one through block_seven, and stops at the first one that is missing. It then throws a
 * NullPointerException naming that ID; otherwise the private constructor sets every field once.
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

import com.wang.avi.AVLoadingIndicatorView;

import app.R;

public final class LoadingGridBinding implements ViewBinding {
    /**
     * Private, and returned by getRoot typed as FrameLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AVLoadingIndicatorView loadingIndicator;

    @NonNull
    public final LinearLayout blockOne;

    @NonNull
    public final LinearLayout blockTwo;

    @NonNull
    public final LinearLayout blockThree;

    @NonNull
    public final LinearLayout blockFour;

    @NonNull
    public final LinearLayout blockFive;

    @NonNull
    public final LinearLayout blockSix;

    @NonNull
    public final LinearLayout blockSeven;

    private LoadingGridBinding(@NonNull FrameLayout rootView,
            @NonNull AVLoadingIndicatorView loadingIndicator, @NonNull LinearLayout blockOne,
            @NonNull LinearLayout blockTwo, @NonNull LinearLayout blockThree,
            @NonNull LinearLayout blockFour, @NonNull LinearLayout blockFive,
            @NonNull LinearLayout blockSix, @NonNull LinearLayout blockSeven) {
        this.rootView = rootView;
        this.loadingIndicator = loadingIndicator;
        this.blockOne = blockOne;
        this.blockTwo = blockTwo;
        this.blockThree = blockThree;
        this.blockFour = blockFour;
        this.blockFive = blockFive;
        this.blockSix = blockSix;
        this.blockSeven = blockSeven;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingGridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent gives the root its layout params without attaching it; the addView below does
        // the attaching, so attachToParent set to true needs a non-null parent.
        View root = inflater.inflate(R.layout.loading_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingGridBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its ID to the error below.
        int id;
        // Each check assigns id before it looks up the view, so the error names the first gap in
        // order. For example, if the indicator and block_one to block_four are present but
        // block_five is missing, the sixth check breaks and only block_five is named, even when
        // block_six and block_seven are also absent.
        missingId: {
            // The indicator is looked up first, so a layout without it fails before any block is
            // checked.
            id = R.id.loading_indicator;
            AVLoadingIndicatorView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

            id = R.id.block_one;
            LinearLayout blockOne = ViewBindings.findChildViewById(rootView, id);
            if (blockOne == null) {
                break missingId;
            }

            id = R.id.block_two;
            LinearLayout blockTwo = ViewBindings.findChildViewById(rootView, id);
            if (blockTwo == null) {
                break missingId;
            }

            id = R.id.block_three;
            LinearLayout blockThree = ViewBindings.findChildViewById(rootView, id);
            if (blockThree == null) {
                break missingId;
            }

            id = R.id.block_four;
            LinearLayout blockFour = ViewBindings.findChildViewById(rootView, id);
            if (blockFour == null) {
                break missingId;
            }

            id = R.id.block_five;
            LinearLayout blockFive = ViewBindings.findChildViewById(rootView, id);
            if (blockFive == null) {
                break missingId;
            }

            id = R.id.block_six;
            LinearLayout blockSix = ViewBindings.findChildViewById(rootView, id);
            if (blockSix == null) {
                break missingId;
            }

            id = R.id.block_seven;
            LinearLayout blockSeven = ViewBindings.findChildViewById(rootView, id);
            if (blockSeven == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed. The cast requires a FrameLayout root
            // and throws ClassCastException for any other type.
            return new LoadingGridBinding((FrameLayout) rootView, loadingIndicator, blockOne,
                    blockTwo, blockThree, blockFour, blockFive, blockSix, blockSeven);
        }
        // The resource name is resolved only on the failure path, after the block has been left by
        // a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
