/*
 * Binds a player-controls layout whose ConstraintLayout root holds four image buttons, ten image
 * views, fourteen text views and five plain views, each exposed as a final field. bind walks 33
 * IDs in a fixed order: the buttons, the divider, the icons, the labels, then the separators. Each
 * lookup adds one nested null check, so the first missing ID stops the walk. The binding is built
 * only when all 33 views are found, so every field of a returned instance is non-null. inflate
 * builds the tree from R.layout.player_controls and passes its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class PlayerControlsBinding implements ViewBinding {
	/**
	 * The view given to bind, cast to ConstraintLayout; getRoot returns it, and bind throws
	 * ClassCastException if that view is of another class.
	 */
	@NonNull
	private final ConstraintLayout rootView;

	/**
	 * Bound from R.id.first_button; the four buttons map to first_button through fourth_button in
	 * order, and each must be an AppCompatImageButton or bind throws ClassCastException.
	 */
	@NonNull
	public final AppCompatImageButton firstButton;

	@NonNull
	public final AppCompatImageButton secondButton;

	@NonNull
	public final AppCompatImageButton thirdButton;

	@NonNull
	public final AppCompatImageButton fourthButton;

	/**
	 * Typed as plain View and found without a cast, so any view class under R.id.divider is
	 * accepted.
	 */
	@NonNull
	public final View divider;

	/**
	 * The ten icons map by number to R.id.icon_1 through R.id.icon_10, and each found view must be
	 * an AppCompatImageView.
	 */
	@NonNull
	public final AppCompatImageView icon1;

	@NonNull
	public final AppCompatImageView icon2;

	@NonNull
	public final AppCompatImageView icon3;

	@NonNull
	public final AppCompatImageView icon4;

	@NonNull
	public final AppCompatImageView icon5;

	@NonNull
	public final AppCompatImageView icon6;

	@NonNull
	public final AppCompatImageView icon7;

	@NonNull
	public final AppCompatImageView icon8;

	@NonNull
	public final AppCompatImageView icon9;

	@NonNull
	public final AppCompatImageView icon10;

	/**
	 * The fourteen labels map by number to R.id.label_1 through R.id.label_14 and are cast to
	 * AppCompatTextView.
	 */
	@NonNull
	public final AppCompatTextView label1;

	@NonNull
	public final AppCompatTextView label2;

	@NonNull
	public final AppCompatTextView label3;

	@NonNull
	public final AppCompatTextView label4;

	@NonNull
	public final AppCompatTextView label5;

	@NonNull
	public final AppCompatTextView label6;

	@NonNull
	public final AppCompatTextView label7;

	@NonNull
	public final AppCompatTextView label8;

	@NonNull
	public final AppCompatTextView label9;

	@NonNull
	public final AppCompatTextView label10;

	@NonNull
	public final AppCompatTextView label11;

	@NonNull
	public final AppCompatTextView label12;

	@NonNull
	public final AppCompatTextView label13;

	@NonNull
	public final AppCompatTextView label14;

	/**
	 * Like divider, separator_1 through separator_4 are held as plain View with no cast, so their
	 * class in the layout can change without touching this code.
	 */
	@NonNull
	public final View separator1;

	@NonNull
	public final View separator2;

	@NonNull
	public final View separator3;

	@NonNull
	public final View separator4;

	/**
	 * Private, so instances come only from bind; the 34 parameters are stored one to one without
	 * checks, relying on bind having verified that each is non-null.
	 */
	private PlayerControlsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageButton firstButton,
			@NonNull AppCompatImageButton secondButton, @NonNull AppCompatImageButton thirdButton,
			@NonNull AppCompatImageButton fourthButton, @NonNull View divider, @NonNull AppCompatImageView icon1,
			@NonNull AppCompatImageView icon2, @NonNull AppCompatImageView icon3, @NonNull AppCompatImageView icon4,
			@NonNull AppCompatImageView icon5, @NonNull AppCompatImageView icon6,
			@NonNull AppCompatImageView icon7, @NonNull AppCompatImageView icon8,
			@NonNull AppCompatImageView icon9, @NonNull AppCompatImageView icon10,
			@NonNull AppCompatTextView label1, @NonNull AppCompatTextView label2,
			@NonNull AppCompatTextView label3, @NonNull AppCompatTextView label4,
			@NonNull AppCompatTextView label5, @NonNull AppCompatTextView label6,
			@NonNull AppCompatTextView label7, @NonNull AppCompatTextView label8,
			@NonNull AppCompatTextView label9, @NonNull AppCompatTextView label10,
			@NonNull AppCompatTextView label11, @NonNull AppCompatTextView label12,
			@NonNull AppCompatTextView label13, @NonNull AppCompatTextView label14,
			@NonNull View separator1, @NonNull View separator2, @NonNull View separator3,
			@NonNull View separator4) {
		this.rootView = rootView;
		this.firstButton = firstButton;
		this.secondButton = secondButton;
		this.thirdButton = thirdButton;
		this.fourthButton = fourthButton;
		this.divider = divider;
		this.icon1 = icon1;
		this.icon2 = icon2;
		this.icon3 = icon3;
		this.icon4 = icon4;
		this.icon5 = icon5;
		this.icon6 = icon6;
		this.icon7 = icon7;
		this.icon8 = icon8;
		this.icon9 = icon9;
		this.icon10 = icon10;
		this.label1 = label1;
		this.label2 = label2;
		this.label3 = label3;
		this.label4 = label4;
		this.label5 = label5;
		this.label6 = label6;
		this.label7 = label7;
		this.label8 = label8;
		this.label9 = label9;
		this.label10 = label10;
		this.label11 = label11;
		this.label12 = label12;
		this.label13 = label13;
		this.label14 = label14;
		this.separator1 = separator1;
		this.separator2 = separator2;
		this.separator3 = separator3;
		this.separator4 = separator4;
	}

	@NonNull
	public static PlayerControlsBinding bind(@NonNull View rootView) {
		// id is overwritten before each lookup and never reset, so on any failed check it holds
		// the ID that was just missing; for example, if icon_3 is absent, the walk stops after
		// icon_2 with id equal to R.id.icon_3.
		int id = R.id.first_button;
		AppCompatImageButton firstButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
		if (firstButton != null) {
			id = R.id.second_button;
			// Each later lookup sits inside the block of the earlier one, so the return below is
			// reachable only through all 33 non-null branches.
			AppCompatImageButton secondButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
			if (secondButton != null) {
				id = R.id.third_button;
				AppCompatImageButton thirdButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
				if (thirdButton != null) {
					id = R.id.fourth_button;
					AppCompatImageButton fourthButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
					if (fourthButton != null) {
						id = R.id.divider;
						// There is no cast here, so this lookup fails only when nothing under the
						// root carries R.id.divider.
						View divider = ViewBindings.findChildViewById(rootView, id);
						if (divider != null) {
							id = R.id.icon_1;
							// The icon run starts here; a view with R.id.icon_1 that is not an
							// AppCompatImageView throws ClassCastException before the null check
							// is reached.
							AppCompatImageView icon1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
							if (icon1 != null) {
								id = R.id.icon_2;
								AppCompatImageView icon2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
								if (icon2 != null) {
									id = R.id.icon_3;
									AppCompatImageView icon3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
									if (icon3 != null) {
										id = R.id.icon_4;
										AppCompatImageView icon4 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
										if (icon4 != null) {
											id = R.id.icon_5;
											AppCompatImageView icon5 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
											if (icon5 != null) {
												id = R.id.icon_6;
												AppCompatImageView icon6 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
												if (icon6 != null) {
													id = R.id.icon_7;
													AppCompatImageView icon7 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
													if (icon7 != null) {
														id = R.id.icon_8;
														AppCompatImageView icon8 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
														if (icon8 != null) {
															id = R.id.icon_9;
															AppCompatImageView icon9 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
															if (icon9 != null) {
																id = R.id.icon_10;
																AppCompatImageView icon10 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
																if (icon10 != null) {
																	id = R.id.label_1;
																	// Labels follow the icons, and the walk is
																	// sequential, so a layout missing both icon_10 and
																	// label_1 reports only icon_10.
																	AppCompatTextView label1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
																	if (label1 != null) {
																		id = R.id.label_2;
																		AppCompatTextView label2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
																		if (label2 != null) {
																			id = R.id.label_3;
																			AppCompatTextView label3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
																			if (label3 != null) {
																				id = R.id.label_4;
																				AppCompatTextView label4 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
																				if (label4 != null) {
																					id = R.id.label_5;
																					AppCompatTextView label5 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
																					if (label5 != null) {
																						id = R.id.label_6;
																						AppCompatTextView label6 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
																						if (label6 != null) {
																							id = R.id.label_7;
																							AppCompatTextView label7 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
																							if (label7 != null) {
																								id = R.id.label_8;
																								AppCompatTextView label8 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
																								if (label8 != null) {
																									id = R.id.label_9;
																									AppCompatTextView label9 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
																									if (label9 != null) {
																										id = R.id.label_10;
																										AppCompatTextView label10 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
																										if (label10 != null) {
																											id = R.id.label_11;
																											AppCompatTextView label11 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
																											if (label11 != null) {
																												id = R.id.label_12;
																												AppCompatTextView label12 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
																												if (label12 != null) {
																													id = R.id.label_13;
																													AppCompatTextView label13 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
																													if (label13 != null) {
																														id = R.id.label_14;
																														AppCompatTextView label14 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
																														if (label14 != null) {
																															id = R.id.separator_1;
																															// Separators come last, so a missing separator is
																															// reported only after all 29 earlier views were
																															// found.
																															View separator1 = ViewBindings.findChildViewById(rootView, id);
																															if (separator1 != null) {
																																id = R.id.separator_2;
																																View separator2 = ViewBindings.findChildViewById(rootView, id);
																																if (separator2 != null) {
																																	id = R.id.separator_3;
																																	View separator3 = ViewBindings.findChildViewById(rootView, id);
																																	if (separator3 != null) {
																																		id = R.id.separator_4;
																																		// This is the last lookup. If it succeeds, the
																																		// binding is returned; otherwise control falls
																																		// through every closing brace to the throw.
																																		View separator4 = ViewBindings.findChildViewById(rootView, id);
																																		if (separator4 != null) {
																																			// Arguments follow the constructor's parameter
																																			// order; the icons, labels and separators are runs
																																			// of one type, so swapping two of them would still
																																			// compile but bind views to the wrong fields.
																																			return new PlayerControlsBinding((ConstraintLayout) rootView,
																																					firstButton,
																																					secondButton,
																																					thirdButton,
																																					fourthButton,
																																					divider,
																																					icon1,
																																					icon2,
																																					icon3,
																																					icon4,
																																					icon5,
																																					icon6,
																																					icon7,
																																					icon8,
																																					icon9,
																																					icon10,
																																					label1,
																																					label2,
																																					label3,
																																					label4,
																																					label5,
																																					label6,
																																					label7,
																																					label8,
																																					label9,
																																					label10,
																																					label11,
																																					label12,
																																					label13,
																																					label14,
																																					separator1,
																																					separator2,
																																					separator3,
																																					separator4);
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
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// The missing view's ID becomes its full resource name here, and the failure surfaces as a
		// plain NullPointerException rather than a lookup-specific type.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}

	@NonNull
	public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater) {
		// Calls the three-argument inflate with no parent and no attaching, so there is no parent
		// to turn the root's layout attributes into layout params.
		return inflate(inflater, null, false);
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		// Returns the ConstraintLayout passed to bind; the binding keeps no other state.
		return rootView;
	}

	@NonNull
	public static PlayerControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// parent is passed only so it can make layout params for the root; attachToRoot stays
		// false here, and adding happens separately below.
		View root = inflater.inflate(R.layout.player_controls, parent, false);
		if (attachToParent) {
			// When attachToParent is true, parent must be non-null or addView throws
			// NullPointerException; the view is added before bind runs, so if bind then throws,
			// the root stays attached to parent.
			parent.addView(root);
		}
		return bind(root);
	}
}
