/*
 * Gives typed access to the filter form layout: a checkbox, a spinner and two text inputs inside a
 * LinearLayout root. inflate creates the layout and hands its root to bind. bind finds the four
 * children in a fixed order and builds the binding only when all of them exist. Otherwise it
 * throws NullPointerException with the resource name of the first one not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class FilterFormBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	@NonNull
	public final LinearLayout container;

	@NonNull
	public final CheckBox checkBox;

	@NonNull
	public final Spinner spinner;

	@NonNull
	public final EditText nameInput;

	@NonNull
	public final EditText valueInput;

	private FilterFormBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull CheckBox checkBox, @NonNull Spinner spinner, @NonNull EditText nameInput, @NonNull EditText valueInput) {
		this.rootView = rootView;
		this.container = container;
		this.checkBox = checkBox;
		this.spinner = spinner;
		this.nameInput = nameInput;
		this.valueInput = valueInput;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FilterFormBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FilterFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// parent only provides layout params during inflation. Attaching happens afterwards, only
		// when attachToParent is true, which needs a non-null parent.
		View root = inflater.inflate(R.layout.filter_form, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FilterFormBinding bind(@NonNull View rootView) {
		// The root itself serves as container, so container and getRoot() return the same object.
		// This cast runs before any lookup, so a root of the wrong type fails with
		// ClassCastException even if children are also missing.
		LinearLayout container = (LinearLayout) rootView;
		int id = R.id.filter_form_check_box;
		CheckBox checkBox = ViewBindings.<CheckBox>findChildViewById(rootView, id);
		if (checkBox != null) {
			id = R.id.filter_form_spinner;
			Spinner spinner = ViewBindings.<Spinner>findChildViewById(rootView, id);
			if (spinner != null) {
				id = R.id.filter_form_name_input;
				EditText nameInput = ViewBindings.<EditText>findChildViewById(rootView, id);
				if (nameInput != null) {
					id = R.id.filter_form_value_input;
					EditText valueInput = ViewBindings.<EditText>findChildViewById(rootView, id);
					if (valueInput != null) {
						return new FilterFormBinding((LinearLayout) rootView, container, checkBox, spinner, nameInput, valueInput);
					}
				}
			}
		}
		// id holds whichever lookup failed first. If the spinner is missing, the message names
		// filter_form_spinner, and the two inputs were never searched.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
