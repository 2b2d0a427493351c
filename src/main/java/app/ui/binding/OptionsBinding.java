/*
 * Binds the options layout: a title, two sections, a radio group, an icon and a subtitle under a
 * LinearLayout root. bind checks for these six children in that order and returns a binding only
 * when all six are present. The first absent one triggers a NullPointerException carrying its
 * resource name. inflate inflates without attaching, adds the root to parent on request, and
 * passes the root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class OptionsBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final LinearLayout firstSection;

	@NonNull
	public final LinearLayout secondSection;

	@NonNull
	public final RadioGroup optionGroup;

	@NonNull
	public final ImageView icon;

	@NonNull
	public final TextView subtitleText;

	private OptionsBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull LinearLayout firstSection, @NonNull LinearLayout secondSection, @NonNull RadioGroup optionGroup, @NonNull ImageView icon, @NonNull TextView subtitleText) {
		this.rootView = rootView;
		this.titleText = titleText;
		this.firstSection = firstSection;
		this.secondSection = secondSection;
		this.optionGroup = optionGroup;
		this.icon = icon;
		this.subtitleText = subtitleText;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static OptionsBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static OptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Passing parent with attachToRoot false keeps its layout params but defers adding. A true
		// attachToParent therefore requires a non-null parent.
		View root = inflater.inflate(R.layout.options, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static OptionsBinding bind(@NonNull View rootView) {
		// Each id assignment comes right before its lookup, so id always matches the view being
		// searched when a null ends the chain.
		int id = R.id.options_title_text;
		TextView titleText = ViewBindings.<TextView>findChildViewById(rootView, id);
		if (titleText != null) {
			id = R.id.options_first_section;
			LinearLayout firstSection = ViewBindings.<LinearLayout>findChildViewById(rootView, id);
			if (firstSection != null) {
				id = R.id.options_second_section;
				LinearLayout secondSection = ViewBindings.<LinearLayout>findChildViewById(rootView, id);
				if (secondSection != null) {
					id = R.id.options_option_group;
					RadioGroup optionGroup = ViewBindings.<RadioGroup>findChildViewById(rootView, id);
					if (optionGroup != null) {
						id = R.id.options_icon;
						ImageView icon = ViewBindings.<ImageView>findChildViewById(rootView, id);
						if (icon != null) {
							id = R.id.options_subtitle_text;
							TextView subtitleText = ViewBindings.<TextView>findChildViewById(rootView, id);
							if (subtitleText != null) {
								// Casting the root to LinearLayout succeeds only for a
								// LinearLayout root, otherwise ClassCastException.
								return new OptionsBinding((LinearLayout) rootView, titleText, firstSection, secondSection, optionGroup, icon, subtitleText);
							}
						}
					}
				}
			}
		}
		// Example: if the radio group is missing, the title and both sections were found, id is
		// options_option_group, and the icon and subtitle are never searched.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
