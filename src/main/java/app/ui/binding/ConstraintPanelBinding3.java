package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import f.b0_2;
import f.c0_2;
import m2.c_2;
import m2.d_2;
import resources.R;

/**
 * Binds R.layout.V: a ConstraintLayout root, five text views and an included bar with its own
 * binding. No field is null once built.
 */
public final class ConstraintPanelBinding3 implements c_2 {
  @b0_2
  private final ConstraintLayout rootView;

  @b0_2
  public final AppCompatTextView titleText;

  @b0_2
  public final IncludedBarBinding headerBinding;

  @b0_2
  public final AppCompatTextView detailText;

  @b0_2
  public final AppCompatTextView valueText;

  @b0_2
  public final AppCompatTextView footerText;

  @b0_2
  public final AppCompatTextView actionText;

  private ConstraintPanelBinding3(@b0_2 ConstraintLayout rootView,
      @b0_2 AppCompatTextView titleText, @b0_2 IncludedBarBinding headerBinding,
      @b0_2 AppCompatTextView detailText, @b0_2 AppCompatTextView valueText,
      @b0_2 AppCompatTextView footerText, @b0_2 AppCompatTextView actionText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.headerBinding = headerBinding;
    this.detailText = detailText;
    this.valueText = valueText;
    this.footerText = footerText;
    this.actionText = actionText;
  }

  @Override
  @b0_2
  public ConstraintLayout d() {
    return rootView;
  }

  @b0_2
  public static ConstraintPanelBinding3 inflate(@b0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @b0_2
  public static ConstraintPanelBinding3 inflate(@b0_2 LayoutInflater inflater,
      @c0_2 ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching happens below so the view passed to bind
    // is the inflated root, not the parent.
    View root = inflater.inflate(R.layout.V, parent, false);
    // True requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @b0_2
  public static ConstraintPanelBinding3 bind(@b0_2 View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.u1;
      AppCompatTextView titleText = d_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.kb;
      View headerView = d_2.a(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // Reached only after the null check, so the nested bind always gets a view. Anything it
      // throws leaves this method directly, not through the missing-id message.
      IncludedBarBinding headerBinding = IncludedBarBinding.bind(headerView);

      id = R.id.hd;
      AppCompatTextView detailText = d_2.a(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.Qd;
      AppCompatTextView valueText = d_2.a(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.oe;
      AppCompatTextView footerText = d_2.a(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.pe;
      AppCompatTextView actionText = d_2.a(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ConstraintPanelBinding3((ConstraintLayout) rootView, titleText, headerBinding,
          detailText, valueText, footerText, actionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
