/*
 * Binds the loading layout, a FrameLayout root containing one ProgressBar. inflate creates the
 * tree from R.layout.loading. bind looks up progress_bar under the root and either returns the
 * binding or throws a NullPointerException naming that ID when it is not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class LoadingBinding2 implements ViewBinding {
	@NonNull
	private final FrameLayout rootView;

	@NonNull
	public final ProgressBar progressBar;

	private LoadingBinding2(@NonNull FrameLayout rootView, @NonNull ProgressBar progressBar) {
		this.rootView = rootView;
		this.progressBar = progressBar;
	}

	@NonNull
	public static LoadingBinding2 bind(@NonNull View rootView) {
		int id = R.id.progress_bar;
		// A non-null result must also be a ProgressBar, or this cast throws ClassCastException
		// before the null check.
		ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
		if (progressBar != null) {
			return new LoadingBinding2((FrameLayout) rootView, progressBar);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static LoadingBinding2 inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		// Returns the same FrameLayout given to bind; the root is never looked up again.
		return rootView;
	}

	@NonNull
	public static LoadingBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		View root = inflater.inflate(R.layout.loading, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
