package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import f.b0_2;
import f.c0_2;
import m2.c_2;
import m2.d_2;
import resources.R;

/**
 * Binds R.layout.W: a ConstraintLayout root with two text views, an icon and an included bar. None
 * of these is null once built.
 */
public final class ConstraintIconBinding implements c_2 {
  @b0_2
  private final ConstraintLayout rootView;

  @b0_2
  public final AppCompatTextView titleText;

  @b0_2
  public final AppCompatImageView iconView;

  @b0_2
  public final IncludedBarBinding headerBinding;

  @b0_2
  public final AppCompatTextView detailText;

  @b0_2
  public final AppCompatTextView footerText;

  private ConstraintIconBinding(@b0_2 ConstraintLayout rootView,
      @b0_2 AppCompatTextView titleText, @b0_2 AppCompatImageView iconView,
      @b0_2 IncludedBarBinding headerBinding, @b0_2 AppCompatTextView detailText,
      @b0_2 AppCompatTextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconView = iconView;
    this.headerBinding = headerBinding;
    this.detailText = detailText;
    this.footerText = footerText;
  }

  @Override
  @b0_2
  public ConstraintLayout d() {
    return rootView;
  }

  @b0_2
  public static ConstraintIconBinding inflate(@b0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @b0_2
  public static ConstraintIconBinding inflate(@b0_2 LayoutInflater inflater,
      @c0_2 ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching is left to addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.W, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @b0_2
  public static ConstraintIconBinding bind(@b0_2 View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.s1;
      AppCompatTextView titleText = d_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v5;
      AppCompatImageView iconView = d_2.a(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.lb;
      View headerView = d_2.a(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Called only with a non-null view. Anything it throws leaves bind directly, not through the
      // missing-id message below.
      IncludedBarBinding headerBinding = IncludedBarBinding.bind(headerView);

      id = R.id.id;
      AppCompatTextView detailText = d_2.a(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.se;
      AppCompatTextView footerText = d_2.a(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ConstraintIconBinding((ConstraintLayout) rootView, titleText, iconView,
          headerBinding, detailText, footerText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
