/*
 * Holds typed references to the views of the card layout, made by inflating that layout or by
 * binding an existing root. bind looks up the header, action button, thumbnail and caption in that
 * order and wraps the header in a nested IncludedBarBinding. It stops at the first absent view and
 * throws NullPointerException naming that view's resource. Both inflate overloads end by calling
 * bind on the new root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class CardBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootLayout;

	@NonNull
	public final IncludedBarBinding header;

	@NonNull
	public final AppCompatButton actionButton;

	@NonNull
	public final AppCompatImageView thumbnail;

	@NonNull
	public final AppCompatTextView caption;

	private CardBinding(@NonNull ConstraintLayout rootLayout, @NonNull IncludedBarBinding header, @NonNull AppCompatButton actionButton, @NonNull AppCompatImageView thumbnail, @NonNull AppCompatTextView caption) {
		this.rootLayout = rootLayout;
		this.header = header;
		this.actionButton = actionButton;
		this.thumbnail = thumbnail;
		this.caption = caption;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootLayout;
	}

	@NonNull
	public static CardBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static CardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflating with attachToRoot false lets parent supply only layout params. When
		// attachToParent is true the view is added here, so parent must then be non-null.
		View root = inflater.inflate(R.layout.card, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static CardBinding bind(@NonNull View rootView) {
		// id is reassigned before each lookup, so on failure it still holds the first missing
		// view's id. For example, if the thumbnail is absent, id is R.id.card_thumbnail and the
		// message ends in package:id/card_thumbnail form.
		int id = R.id.card_header;
		View header = ViewBindings.findChildViewById(rootView, id);
		if (header != null) {
			// An exception from the nested bind propagates from here, before the button, thumbnail
			// and caption are searched.
			IncludedBarBinding headerBinding = IncludedBarBinding.bind(header);
			id = R.id.card_action_button;
			AppCompatButton actionButton = ViewBindings.<AppCompatButton>findChildViewById(rootView, id);
			if (actionButton != null) {
				id = R.id.card_thumbnail;
				AppCompatImageView thumbnail = ViewBindings.<AppCompatImageView>findChildViewById(rootView, id);
				if (thumbnail != null) {
					id = R.id.card_caption;
					AppCompatTextView caption = ViewBindings.<AppCompatTextView>findChildViewById(rootView, id);
					if (caption != null) {
						// The root must be a ConstraintLayout, or this cast throws
						// ClassCastException.
						return new CardBinding((ConstraintLayout) rootView, headerBinding, actionButton, thumbnail, caption);
					}
				}
			}
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
