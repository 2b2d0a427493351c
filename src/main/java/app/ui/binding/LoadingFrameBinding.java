/*
 * Wraps the loading_frame layout: a FrameLayout root, an AVLoadingIndicatorView from the
 * com.wang.avi library, and four LinearLayout blocks. The inflate overloads inflate the layout and
 * pass it to bind. bind resolves the indicator first and then the blocks in order, throwing a
 * NullPointerException that names the first missing ID. When every lookup succeeds, the private
 * constructor sets all six fields once.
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

public final class LoadingFrameBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Typed as the library's indicator view, so the view in the layout with this ID must be of
     * that class for the assignment in bind to succeed.
     */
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

    private LoadingFrameBinding(@NonNull FrameLayout rootView,
            @NonNull AVLoadingIndicatorView loadingIndicator, @NonNull LinearLayout blockOne,
            @NonNull LinearLayout blockTwo, @NonNull LinearLayout blockThree,
            @NonNull LinearLayout blockFour) {
        this.rootView = rootView;
        this.loadingIndicator = loadingIndicator;
        this.blockOne = blockOne;
        this.blockTwo = blockTwo;
        this.blockThree = blockThree;
        this.blockFour = blockFour;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoadingFrameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params for the root; a true attachToParent with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.loading_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingFrameBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its ID to the error below.
        int id;
        // id is updated before each lookup, so after a break it names the first missing view. For
        // example, if the indicator and block_one exist but frame_block_two does not, the third
        // check breaks and frame_block_two is reported.
        missingId: {
            id = R.id.loading_indicator;
            AVLoadingIndicatorView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

            // The first block uses the ID block_one, while the other three use frame_-prefixed
            // IDs, so the layout must contain exactly these IDs for bind to succeed.
            id = R.id.block_one;
            LinearLayout blockOne = ViewBindings.findChildViewById(rootView, id);
            if (blockOne == null) {
                break missingId;
            }

            id = R.id.frame_block_two;
            LinearLayout blockTwo = ViewBindings.findChildViewById(rootView, id);
            if (blockTwo == null) {
                break missingId;
            }

            id = R.id.frame_block_three;
            LinearLayout blockThree = ViewBindings.findChildViewById(rootView, id);
            if (blockThree == null) {
                break missingId;
            }

            id = R.id.frame_block_four;
            LinearLayout blockFour = ViewBindings.findChildViewById(rootView, id);
            if (blockFour == null) {
                break missingId;
            }

            // Reached only after all five lookups succeed. The root must be a FrameLayout,
            // otherwise the cast throws ClassCastException.
            return new LoadingFrameBinding((FrameLayout) rootView, loadingIndicator, blockOne,
                    blockTwo, blockThree, blockFour);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
