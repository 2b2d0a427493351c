/*
 * Binds the loading_message layout, a LinearLayout root holding a loading indicator and a message
 * text, to typed fields. inflate builds the tree and optionally adds it to a parent, then bind
 * takes the root as the content panel itself and looks up the other two views by id. It throws,
 * naming the first missing id, if either lookup fails.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.wang.avi.AVLoadingIndicatorView;

import app.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingMessageBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as the value getRoot returns, since bind fills it from the root rather than a
     * lookup.
     */
    @NonNull
    public final LinearLayout contentPanel;

    @NonNull
    public final AVLoadingIndicatorView loadingIndicator;

    @NonNull
    public final AppCompatTextView messageText;

    private LoadingMessageBinding(
            @NonNull LinearLayout rootView,
            @NonNull LinearLayout contentPanel,
            @NonNull AVLoadingIndicatorView loadingIndicator,
            @NonNull AppCompatTextView messageText
    ) {
        this.rootView = rootView;
        this.contentPanel = contentPanel;
        this.loadingIndicator = loadingIndicator;
        this.messageText = messageText;
    }

    @NonNull
    public static LoadingMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingMessageBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent, if any, only supplies layout params; addView attaches it so bind still
        // receives the layout root.
        View root = inflater.inflate(R.layout.loading_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingMessageBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id so the error can name it.
        int id;
        missingId: {
            // No lookup can fail for the panel. A root that is not a LinearLayout throws
            // ClassCastException before any id is checked.
            LinearLayout contentPanel = (LinearLayout) rootView;
            id = R.id.message_loading_indicator;
            AVLoadingIndicatorView loadingIndicator = (AVLoadingIndicatorView) ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

          // The text is checked only after the indicator was found, so with both missing the
          // indicator's id is reported.
          id = R.id.loading_message_text;
            AppCompatTextView messageText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            return new LoadingMessageBinding((LinearLayout) rootView, contentPanel, loadingIndicator, messageText);
        }
        // For example, a missing text view gives a message ending in a name of the form
        // package:id/loading_message_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
