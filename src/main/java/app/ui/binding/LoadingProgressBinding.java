/*
 * Binds the loading_progress layout to typed fields: a FrameLayout root containing a message
 * panel, a progress bar and a message text. inflate builds the tree, optionally adds it to a
 * parent, and hands the root to bind. bind uses the root itself as contentFrame and finds the
 * other three views by id in a fixed order. It returns an instance only when all three are present
 * and otherwise throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingProgressBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Refers to the same object as getRoot, because bind takes it from the root instead of looking
     * it up.
     */
    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final LinearLayout messagePanel;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView messageText;

    private LoadingProgressBinding(
            @NonNull FrameLayout rootView,
            @NonNull FrameLayout contentFrame,
            @NonNull LinearLayout messagePanel,
            @NonNull ProgressBar progressBar,
            @NonNull TextView messageText
    ) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.messagePanel = messagePanel;
        this.progressBar = progressBar;
        this.messageText = messageText;
    }

    @NonNull
    public static LoadingProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingProgressBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing the parent with false yields parent-based layout params without attaching; the
        // explicit addView then attaches, and bind still gets the layout root.
        View root = inflater.inflate(R.layout.loading_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingProgressBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id so the error can name it.
        int id;
        missingId: {
            // This cast cannot hit the missing-view path; a non-FrameLayout root throws
            // ClassCastException before any lookup.
            FrameLayout contentFrame = (FrameLayout) rootView;
            id = R.id.message_panel;
            LinearLayout messagePanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (messagePanel == null) {
                break missingId;
            }

          // Reached only when the message panel exists, so with several views absent, the earliest
          // in this order is named.
          id = R.id.progress_bar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

          id = R.id.progress_message_text;
            TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            return new LoadingProgressBinding((FrameLayout) rootView, contentFrame, messagePanel, progressBar, messageText);
        }
        // For example, without the progress bar the message ends in a name of the form
        // package:id/progress_bar.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
