package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.R2;
import f.b0_2;
import f.c0_2;
import m2.c_2;
import m2.d_2;

/**
 * Holds the views of loading_progress. contentFrame and the private root are the same object.
 */
public final class LoadingProgressBinding implements c_2 {
    @b0_2
    private final FrameLayout rootView;

    @b0_2
    public final FrameLayout contentFrame;

    @b0_2
    public final LinearLayout messagePanel;

    @b0_2
    public final ProgressBar progressBar;

    @b0_2
    public final TextView messageText;

    private LoadingProgressBinding(
            @b0_2 FrameLayout rootView,
            @b0_2 FrameLayout contentFrame,
            @b0_2 LinearLayout messagePanel,
            @b0_2 ProgressBar progressBar,
            @b0_2 TextView messageText
    ) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.messagePanel = messagePanel;
        this.progressBar = progressBar;
        this.messageText = messageText;
    }

    @b0_2
    public static LoadingProgressBinding inflate(@b0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @b0_2
    @Override
    public FrameLayout d() {
        return rootView;
    }

    @b0_2
    public static LoadingProgressBinding inflate(
            @b0_2 LayoutInflater inflater,
            @c0_2 ViewGroup parent,
            boolean attachToParent
    ) {
        // If attachToParent is true, parent must be non-null, or addView throws. Inflation itself
        // never attaches.
        View root = inflater.inflate(R2.Layout.loading_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @b0_2
    public static LoadingProgressBinding bind(@b0_2 View rootView) {
        // Each missing view breaks out with its id so the error can name it.
        int id;
        // Falling out of this block means a lookup returned null, and id holds that lookup's id.
        missingId: {
            // contentFrame is the root itself, not a child lookup, so it can never be reported
            // missing. A root that is not a FrameLayout throws a ClassCastException here.
            FrameLayout contentFrame = (FrameLayout) rootView;
            id = R2.Id.message_panel;
            LinearLayout messagePanel = (LinearLayout) d_2.a(rootView, id);
            if (messagePanel == null) {
                break missingId;
            }

          id = R2.Id.progress_bar;
            ProgressBar progressBar = (ProgressBar) d_2.a(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

          id = R2.Id.progress_message_text;
            TextView messageText = (TextView) d_2.a(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            return new LoadingProgressBinding((FrameLayout) rootView, contentFrame, messagePanel, progressBar, messageText);
        }
        // Only the first missing view in lookup order is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
