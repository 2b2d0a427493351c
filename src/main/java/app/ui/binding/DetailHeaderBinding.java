/*
 * Binds the detail header layout: a RelativeLayout root holding four text views and an included
 * toolbar, each exposed as a final field. The inflate overloads build the view tree from
 * R.layout.detail_header and pass its root to bind. bind looks up each child by ID in a fixed
 * order and fails on the first one it cannot find, so a returned instance holds only non-null
 * references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class DetailHeaderBinding implements ViewBinding {
	@NonNull
	private final RelativeLayout rootView;

	@NonNull
	public final AppCompatTextView titleText;

	@NonNull
	public final AppCompatTextView subtitleText;

	@NonNull
	public final AppCompatTextView valueText;

	@NonNull
	public final AppCompatTextView hintText;

	/**
	 * Nested binding for the included header, made by passing the view under R.id.header_include
	 * to ToolbarBinding.bind rather than by binding this root.
	 */
	@NonNull
	public final ToolbarBinding headerInclude;

	private DetailHeaderBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView titleText,
			@NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView valueText,
			@NonNull AppCompatTextView hintText, @NonNull ToolbarBinding headerInclude) {
		this.rootView = rootView;
		this.titleText = titleText;
		this.subtitleText = subtitleText;
		this.valueText = valueText;
		this.hintText = hintText;
		this.headerInclude = headerInclude;
	}

	@NonNull
	public static DetailHeaderBinding bind(@NonNull View rootView) {
		// id is reused for every lookup, so when a check fails it still holds the ID just tried;
		// for example, a missing subtitle_text leaves id at R.id.subtitle_text, and the message
		// names that resource.
		int id = R.id.title_text;
		AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
		if (titleText != null) {
			id = R.id.subtitle_text;
			AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
			if (subtitleText != null) {
				id = R.id.value_text;
				AppCompatTextView valueText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
				if (valueText != null) {
					id = R.id.hint_text;
					AppCompatTextView hintText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
					if (hintText != null) {
						id = R.id.header_include;
						View headerIncludeView = ViewBindings.findChildViewById(rootView, id);
						if (headerIncludeView != null) {
							ToolbarBinding headerInclude = ToolbarBinding.bind(headerIncludeView);
							// Casting the root throws ClassCastException if bind is given a view
							// that is not a RelativeLayout.
							return new DetailHeaderBinding((RelativeLayout) rootView, titleText,
									subtitleText, valueText, hintText,
									headerInclude);
						}
					}
				}
			}
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static DetailHeaderBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static DetailHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Passing a non-null parent with attachToRoot false lets the parent supply layout params
		// for the root; attaching is done separately by addView, so passing true for
		// attachToParent needs a non-null parent.
		View root = inflater.inflate(R.layout.detail_header, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
