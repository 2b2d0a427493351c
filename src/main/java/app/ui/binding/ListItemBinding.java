/*
 * Binds a list row whose LinearLayout root holds two text views and two nested LinearLayout
 * panels. bind finds title, subtitle, start_panel and end_panel in that order under the root. It
 * either returns a binding holding all four or throws an exception naming the first one that is
 * missing. inflate builds the tree from R.layout.list_item and then calls bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ListItemBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final AppCompatTextView title;

	@NonNull
	public final AppCompatTextView subtitle;

	/**
	 * Held as LinearLayout, so the view under R.id.start_panel must be a LinearLayout or one of
	 * its subclasses; otherwise the cast in bind throws ClassCastException.
	 */
	@NonNull
	public final LinearLayout startPanel;

	@NonNull
	public final LinearLayout endPanel;

	private ListItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView title,
			@NonNull AppCompatTextView subtitle, @NonNull LinearLayout startPanel,
			@NonNull LinearLayout endPanel) {
		this.rootView = rootView;
		this.title = title;
		this.subtitle = subtitle;
		this.startPanel = startPanel;
		this.endPanel = endPanel;
	}

	@NonNull
	public static ListItemBinding bind(@NonNull View rootView) {
		int id = R.id.title;
		AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
		if (title != null) {
			id = R.id.subtitle;
			AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
			if (subtitle != null) {
				id = R.id.start_panel;
				LinearLayout startPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
				if (startPanel != null) {
					id = R.id.end_panel;
					LinearLayout endPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
					if (endPanel != null) {
						return new ListItemBinding((LinearLayout) rootView, title, subtitle, startPanel,
								endPanel);
					}
				}
			}
		}
		// Reached only after some lookup returned null; getResourceName turns that ID into its
		// full package:type/entry name for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		View root = inflater.inflate(R.layout.list_item, parent, false);
		// The root is added by hand after being inflated unattached, so passing attachToParent
		// true with a null parent fails here with a NullPointerException.
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
