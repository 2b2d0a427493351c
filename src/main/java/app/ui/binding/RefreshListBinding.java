/*
 * Binds a list screen whose LinearLayout root holds an included toolbar layout, an avatar image, a
 * RelativeLayout container, a RecyclerView, a retry button and a SwipeRefreshLayout. bind finds
 * these in that order and wraps the include in its own RefreshLayoutBinding. It throws an
 * exception naming the first ID it cannot find. inflate builds the tree from R.layout.refresh_list
 * and passes its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class RefreshListBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootView;

	/**
	 * Nested binding made by passing the view under R.id.toolbar_include to
	 * RefreshLayoutBinding.bind, not by binding this root.
	 */
	@NonNull
	public final RefreshLayoutBinding toolbarInclude;

	@NonNull
	public final AppCompatImageView avatar;

	@NonNull
	public final RelativeLayout container;

	@NonNull
	public final RecyclerView recycler;

	@NonNull
	public final AppCompatButton retryButton;

	@NonNull
	public final SwipeRefreshLayout refreshLayout;

	private RefreshListBinding(@NonNull LinearLayout rootView, @NonNull RefreshLayoutBinding toolbarInclude,
			@NonNull AppCompatImageView avatar, @NonNull RelativeLayout container,
			@NonNull RecyclerView recycler, @NonNull AppCompatButton retryButton,
			@NonNull SwipeRefreshLayout refreshLayout) {
		this.rootView = rootView;
		this.toolbarInclude = toolbarInclude;
		this.avatar = avatar;
		this.container = container;
		this.recycler = recycler;
		this.retryButton = retryButton;
		this.refreshLayout = refreshLayout;
	}

	@NonNull
	public static RefreshListBinding bind(@NonNull View rootView) {
		int id = R.id.toolbar_include;
		View toolbarIncludeView = ViewBindings.findChildViewById(rootView, id);
		if (toolbarIncludeView != null) {
			// The nested bind runs as soon as the include is found and before avatar is looked up,
			// so anything it throws surfaces ahead of a missing-avatar error from this method.
			RefreshLayoutBinding toolbarInclude = RefreshLayoutBinding.bind(toolbarIncludeView);
			id = R.id.avatar;
			// Each found view is cast to its field type; for example, a plain ImageView under
			// R.id.avatar would throw ClassCastException instead of the missing-view exception.
			AppCompatImageView avatar = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
			if (avatar != null) {
				id = R.id.container;
				RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
				if (container != null) {
					id = R.id.recycler;
					RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
					if (recycler != null) {
						id = R.id.retry_button;
						AppCompatButton retryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
						if (retryButton != null) {
							id = R.id.refresh_layout;
							SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
							if (refreshLayout != null) {
								return new RefreshListBinding((LinearLayout) rootView, toolbarInclude,
										avatar, container, recycler, retryButton,
										refreshLayout);
							}
						}
					}
				}
			}
		}
		// If the include itself is missing, id still holds R.id.toolbar_include, so the message
		// names it and none of the later IDs are tried.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static RefreshListBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static RefreshListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// parent only supplies layout params here; attaching is done by addView when
		// attachToParent is true, which needs a non-null parent.
		View root = inflater.inflate(R.layout.refresh_list, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}
}
