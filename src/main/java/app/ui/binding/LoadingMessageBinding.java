package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.wang.avi.AVLoadingIndicatorView;

import app.R2;
import f.b0_2;
import f.c0_2;
import m2.c_2;
import m2.d_2;

/**
 * Holds the views of loading_message. contentPanel and the private root are the same object.
 */
public final class LoadingMessageBinding implements c_2 {
    @b0_2
    private final LinearLayout rootView;

    @b0_2
    public final LinearLayout contentPanel;

    @b0_2
    public final AVLoadingIndicatorView loadingIndicator;

    @b0_2
    public final AppCompatTextView messageText;

    private LoadingMessageBinding(
            @b0_2 LinearLayout rootView,
            @b0_2 LinearLayout contentPanel,
            @b0_2 AVLoadingIndicatorView loadingIndicator,
            @b0_2 AppCompatTextView messageText
    ) {
        this.rootView = rootView;
        this.contentPanel = contentPanel;
        this.loadingIndicator = loadingIndicator;
        this.messageText = messageText;
    }

    @b0_2
    public static LoadingMessageBinding inflate(@b0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @b0_2
    @Override
    public LinearLayout d() {
        return rootView;
    }

    @b0_2
    public static LoadingMessageBinding inflate(
            @b0_2 LayoutInflater inflater,
            @c0_2 ViewGroup parent,
            boolean attachToParent
    ) {
        // If attachToParent is true, parent must be non-null, or addView throws. Inflation itself
        // never attaches.
        View root = inflater.inflate(R2.Layout.loading_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @b0_2
    public static LoadingMessageBinding bind(@b0_2 View rootView) {
        // Each missing view breaks out with its id so the error can name it.
        int id;
        // Falling out of this block means a lookup returned null, and id holds that lookup's id.
        missingId: {
            // contentPanel is the root itself, so it can never be reported missing. A root that is
            // not a LinearLayout throws a ClassCastException here.
            LinearLayout contentPanel = (LinearLayout) rootView;
            id = R2.Id.message_loading_indicator;
            AVLoadingIndicatorView loadingIndicator = (AVLoadingIndicatorView) d_2.a(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

          id = R2.Id.loading_message_text;
            AppCompatTextView messageText = (AppCompatTextView) d_2.a(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            return new LoadingMessageBinding((LinearLayout) rootView, contentPanel, loadingIndicator, messageText);
        }
        // Only the first missing view in lookup order is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
