/*
 * Binds a ConstraintLayout-rooted layout to six required children: five text views and an included
 * header delegated to IncludedBarBinding. inflate creates the tree from one fixed layout resource
 * and hands it to bind. bind resolves the ids one after another, stops at the first absent one,
 * and builds an instance only when all six are present. The fields are final and set only by the
 * private constructor, so a binding never holds a partial set of views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.R;

public final class ConstraintPanelBinding3 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final IncludedBarBinding headerBinding;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatTextView actionText;

  private ConstraintPanelBinding3(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull IncludedBarBinding headerBinding,
      @NonNull AppCompatTextView detailText, @NonNull AppCompatTextView valueText,
      @NonNull AppCompatTextView footerText, @NonNull AppCompatTextView actionText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.headerBinding = headerBinding;
    this.detailText = detailText;
    this.valueText = valueText;
    this.footerText = footerText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintPanelBinding3 inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating without a parent; the root gets no layout params from a parent and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintPanelBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater only uses parent for layout params; attaching is done by the
    // explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.V, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintPanelBinding3 bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.u1;
      // The view's class is taken from the assignment target; a view of an incompatible class
      // under u1 fails with ClassCastException, not with the missing-view exception below.
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.kb;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The header binding is built before hd, Qd, oe and pe are checked, so an exception from it
      // is raised before those lookups run.
      IncludedBarBinding headerBinding = IncludedBarBinding.bind(headerView);

      id = R.id.hd;
      AppCompatTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.Qd;
      AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.oe;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.pe;
      AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root has to be a ConstraintLayout for this
      // cast to work.
      return new ConstraintPanelBinding3((ConstraintLayout) rootView, titleText, headerBinding,
          detailText, valueText, footerText, actionText);
    }
    // Example: with u1, kb and hd present but Qd absent, id holds R.id.Qd at the break, and
    // getResourceName turns it into the full resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
