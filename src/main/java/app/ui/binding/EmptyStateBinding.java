/*
 * Wraps the empty-state layout, a ConstraintLayout whose children are not bound, so the binding
 * only holds and returns its root; inflate creates it from R.layout.empty_state and passes it to
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class EmptyStateBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootView;

	private EmptyStateBinding(@NonNull ConstraintLayout rootView) {
		this.rootView = rootView;
	}

	@NonNull
	public static EmptyStateBinding bind(@NonNull View rootView) {
		// With no child lookups to dereference rootView, this check is what turns a null argument
		// into a NullPointerException naming the parameter.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}
		return new EmptyStateBinding((ConstraintLayout) rootView);
	}

	@NonNull
	public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		View root = inflater.inflate(app.R.layout.empty_state, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
