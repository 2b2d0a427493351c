/*
 * Binds the loading layout: a FrameLayout root holding eight LinearLayout rows, a loading
 * indicator and three buttons. bind resolves the twelve children one at a time in a fixed order,
 * each lookup nested inside the success of the one before. The innermost level builds the binding,
 * and any miss drops through to a NullPointerException naming the id being searched. inflate
 * creates the view, optionally adds it to a parent, then delegates to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wang.avi.AVLoadingIndicatorView;

import app.R;

public final class LoadingBinding implements ViewBinding {
	@NonNull
	private final FrameLayout rootFrame;

	@NonNull
	public final LinearLayout contentRow1;

	@NonNull
	public final LinearLayout contentRow2;

	/**
	 * Found third in bind, between contentRow2 and contentRow3.
	 */
	@NonNull
	public final AVLoadingIndicatorView loadingIndicator;

	@NonNull
	public final LinearLayout contentRow3;

	@NonNull
	public final LinearLayout contentRow4;

	@NonNull
	public final LinearLayout contentRow5;

	@NonNull
	public final LinearLayout contentRow6;

	@NonNull
	public final LinearLayout contentRow7;

	@NonNull
	public final AppCompatButton firstButton;

	@NonNull
	public final AppCompatButton secondButton;

	@NonNull
	public final AppCompatButton thirdButton;

	@NonNull
	public final LinearLayout contentRow8;

	/**
	 * Parameters follow the lookup order in bind, with the root first, and each is stored without
	 * checks.
	 */
	private LoadingBinding(@NonNull FrameLayout rootFrame, @NonNull LinearLayout contentRow1, @NonNull LinearLayout contentRow2, @NonNull AVLoadingIndicatorView loadingIndicator, @NonNull LinearLayout contentRow3, @NonNull LinearLayout contentRow4, @NonNull LinearLayout contentRow5, @NonNull LinearLayout contentRow6, @NonNull LinearLayout contentRow7, @NonNull AppCompatButton firstButton, @NonNull AppCompatButton secondButton, @NonNull AppCompatButton thirdButton, @NonNull LinearLayout contentRow8) {
		this.rootFrame = rootFrame;
		this.contentRow1 = contentRow1;
		this.contentRow2 = contentRow2;
		this.loadingIndicator = loadingIndicator;
		this.contentRow3 = contentRow3;
		this.contentRow4 = contentRow4;
		this.contentRow5 = contentRow5;
		this.contentRow6 = contentRow6;
		this.contentRow7 = contentRow7;
		this.firstButton = firstButton;
		this.secondButton = secondButton;
		this.thirdButton = thirdButton;
		this.contentRow8 = contentRow8;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return rootFrame;
	}

	@NonNull
	public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// The layout is inflated detached. Only when attachToParent is true is it added to parent,
		// which must then be non-null.
		View root = inflater.inflate(R.layout.loading, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static LoadingBinding bind(@NonNull View rootView) {
		// Twelve lookups run in order: rows one and two, the indicator, rows three to seven, the
		// three buttons, then row eight. Once one is null, no later view is searched.
		int id = R.id.loading_content_row1;
		LinearLayout contentRow1 = ViewBindings.<LinearLayout>findChildViewById(rootView, id);
		if (contentRow1 != null) {
			id = R.id.loading_content_row2;
			LinearLayout contentRow2 = ViewBindings.<LinearLayout>findChildViewById(rootView, id);
			if (contentRow2 != null) {
				id = R.id.loading_indicator;
				AVLoadingIndicatorView loadingIndicator = ViewBindings.<AVLoadingIndicatorView>findChildViewById(rootView, id);
				if (loadingIndicator != null) {
					id = R.id.loading_content_row3;
					LinearLayout contentRow3 = ViewBindings.<LinearLayout>findChildViewById(rootView, id);
					if (contentRow3 != null) {
						id = R.id.loading_content_row4;
						LinearLayout contentRow4 = ViewBindings.<LinearLayout>findChildViewById(rootView, id);
						if (contentRow4 != null) {
							id = R.id.loading_content_row5;
							LinearLayout contentRow5 = ViewBindings.<LinearLayout>findChildViewById(rootView, id);
							if (contentRow5 != null) {
								id = R.id.loading_content_row6;
								LinearLayout contentRow6 = ViewBindings.<LinearLayout>findChildViewById(rootView, id);
								if (contentRow6 != null) {
									id = R.id.loading_content_row7;
									LinearLayout contentRow7 = ViewBindings.<LinearLayout>findChildViewById(rootView, id);
									if (contentRow7 != null) {
										id = R.id.loading_first_button;
										AppCompatButton firstButton = ViewBindings.<AppCompatButton>findChildViewById(rootView, id);
										if (firstButton != null) {
											id = R.id.loading_second_button;
											AppCompatButton secondButton = ViewBindings.<AppCompatButton>findChildViewById(rootView, id);
											if (secondButton != null) {
												id = R.id.loading_third_button;
												AppCompatButton thirdButton = ViewBindings.<AppCompatButton>findChildViewById(rootView, id);
												if (thirdButton != null) {
													id = R.id.loading_content_row8;
													LinearLayout contentRow8 = ViewBindings.<LinearLayout>findChildViewById(rootView, id);
													if (contentRow8 != null) {
														// The root must be a FrameLayout, or this cast
														// throws ClassCastException.
														return new LoadingBinding((FrameLayout) rootView, contentRow1, contentRow2, loadingIndicator, contentRow3, contentRow4, contentRow5, contentRow6, contentRow7, firstButton, secondButton, thirdButton, contentRow8);
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// id is the last value assigned before the failing lookup. If firstButton is missing, the
		// message names loading_first_button, although the second and third buttons and
		// contentRow8 were never checked.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
