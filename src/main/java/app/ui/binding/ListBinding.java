/*
 * Binds the list layout: a header wrapped in its own HeaderBinding, a RecyclerView and a
 * SwipeRefreshLayout under a RelativeLayout root. bind searches for them in that order, and each
 * later search runs only if the previous one succeeded. A missing view ends the chain with
 * NullPointerException naming its id, and inflate routes every freshly inflated root through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ListBinding implements ViewBinding {
	@NonNull
	private final RelativeLayout rootLayout;

	@NonNull
	public final HeaderBinding header;

	@NonNull
	public final RecyclerView recyclerView;

	@NonNull
	public final SwipeRefreshLayout refreshLayout;

	private ListBinding(@NonNull RelativeLayout rootLayout, @NonNull HeaderBinding header, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout) {
		this.rootLayout = rootLayout;
		this.header = header;
		this.recyclerView = recyclerView;
		this.refreshLayout = refreshLayout;
	}

	@Override
	@NonNull
	public RelativeLayout getRoot() {
		return rootLayout;
	}

	@NonNull
	public static ListBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// attachToRoot is false here, so a parent given with attachToParent false only shapes
		// layout params and never receives the view.
		View root = inflater.inflate(R.layout.list, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ListBinding bind(@NonNull View rootView) {
		int id = R.id.list_header;
		View header = ViewBindings.findChildViewById(rootView, id);
		if (header != null) {
			// The header's own children are bound by HeaderBinding.bind, and its exceptions pass
			// straight through this method.
			HeaderBinding headerBinding = HeaderBinding.bind(header);
			id = R.id.list_recycler_view;
			RecyclerView recyclerView = ViewBindings.<RecyclerView>findChildViewById(rootView, id);
			if (recyclerView != null) {
				id = R.id.list_refresh_layout;
				SwipeRefreshLayout refreshLayout = ViewBindings.<SwipeRefreshLayout>findChildViewById(rootView, id);
				if (refreshLayout != null) {
					return new ListBinding((RelativeLayout) rootView, headerBinding, recyclerView, refreshLayout);
				}
			}
		}
		// Example: a layout lacking the refresh layout gets past the header and recycler lookups,
		// leaving id at list_refresh_layout for the message.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
