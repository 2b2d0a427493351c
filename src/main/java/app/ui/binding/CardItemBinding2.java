/*
 * Holds typed references to the views of the card_item2 layout, whose root is a LinearLayout. Both
 * inflate overloads build that layout and pass the root to bind, which looks up four child views
 * by id and hands them, with the root, to the private constructor. bind can also wrap a view tree
 * inflated elsewhere. Every public field is final and non-null once an instance exists, so callers
 * read them without checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class CardItemBinding2 implements ViewBinding {

    /**
     * Returned by getRoot. bind casts the root view to LinearLayout, so a layout with another root
     * class fails there with ClassCastException.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final AppCompatImageView startIcon;

    @NonNull
    public final AppCompatImageView endIcon;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final AppCompatTextView captionText;

    private CardItemBinding2(@NonNull LinearLayout rootLayout, @NonNull AppCompatImageView startIcon,
                           @NonNull AppCompatImageView endIcon, @NonNull CardView cardView,
                           @NonNull AppCompatTextView captionText) {
        this.rootLayout = rootLayout;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.cardView = cardView;
        this.captionText = captionText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CardItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so the parent only supplies layout params. It then adds the root
     * itself when attachToParent is true, and in that case parent must be non-null because addView
     * is called on it.
     */
    @NonNull
    public static CardItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                           boolean attachToParent) {
        View root = inflater.inflate(R.layout.card_item2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardItemBinding2 bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so when a lookup returns null the block ends with id
        // naming that view. For example, with start_icon present and end_icon absent, the error
        // reports end_icon and card_view is never checked.
        missingId: {
            id = R.id.start_icon;
            AppCompatImageView startIcon = ViewBindings.findChildViewById(rootView, id);
            if (startIcon != null) {
                id = R.id.end_icon;
                AppCompatImageView endIcon = ViewBindings.findChildViewById(rootView, id);
                if (endIcon != null) {
                    id = R.id.card_view;
                    CardView cardView = ViewBindings.findChildViewById(rootView, id);
                    if (cardView != null) {
                        id = R.id.caption_text;
                        AppCompatTextView captionText = ViewBindings.findChildViewById(rootView, id);
                        if (captionText != null) {
                            return new CardItemBinding2((LinearLayout) rootView, startIcon, endIcon,
                                    cardView, captionText);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
