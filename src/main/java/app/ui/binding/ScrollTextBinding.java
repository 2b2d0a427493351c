/*
 * Binds the scrolling text layout: a container, a ScrollView and title and message text views
 * under a LinearLayout root. bind searches for the four views in that order and stops at the first
 * missing one. It then throws NullPointerException with that view's resource name, and otherwise
 * returns a binding holding all four.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ScrollTextBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final LinearLayout container;

	@NonNull
	public final ScrollView scrollView;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final TextView messageText;

	private ScrollTextBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull ScrollView scrollView, @NonNull TextView titleText, @NonNull TextView messageText) {
		this.rootView = rootView;
		this.container = container;
		this.scrollView = scrollView;
		this.titleText = titleText;
		this.messageText = messageText;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ScrollTextBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ScrollTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Inflation is detached. The view joins parent only when attachToParent is true, so parent
		// cannot then be null.
		View root = inflater.inflate(R.layout.scroll_text, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ScrollTextBinding bind(@NonNull View rootView) {
		// Unlike the filter form, container here is searched for by id under the root rather than
		// taken from the root itself.
		int id = R.id.scroll_text_container;
		LinearLayout container = ViewBindings.<LinearLayout>findChildViewById(rootView, id);
		if (container != null) {
			id = R.id.scroll_text_scroll_view;
			ScrollView scrollView = ViewBindings.<ScrollView>findChildViewById(rootView, id);
			if (scrollView != null) {
				id = R.id.scroll_text_title;
				TextView titleText = ViewBindings.<TextView>findChildViewById(rootView, id);
				if (titleText != null) {
					id = R.id.scroll_text_message;
					TextView messageText = ViewBindings.<TextView>findChildViewById(rootView, id);
					if (messageText != null) {
						// The root must be a LinearLayout, or this cast throws ClassCastException.
						return new ScrollTextBinding((LinearLayout) rootView, container, scrollView, titleText, messageText);
					}
				}
			}
		}
		// Example: if messageText is absent, id still equals scroll_text_message, so the message
		// reports that view.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
