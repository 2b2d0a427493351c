/*
 * Binds a layout whose root is a ConstraintLayout to five required child views, one of them an
 * included header handled by IncludedBarBinding. Both inflate overloads build the view tree and
 * pass it to bind, which checks the ids in a fixed order and either returns the finished binding
 * or throws naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.R;

public final class ConstraintIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final IncludedBarBinding headerBinding;

  @NonNull
  public final AppCompatTextView detailText;

  @NonNull
  public final AppCompatTextView footerText;

  private ConstraintIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatImageView iconView,
      @NonNull IncludedBarBinding headerBinding, @NonNull AppCompatTextView detailText,
      @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconView = iconView;
    this.headerBinding = headerBinding;
    this.detailText = detailText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintIconBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater gets a null root, so no parent layout params are applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and addView does the attaching instead; when
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.W, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintIconBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.s1;
      // findChildViewById is generic in its return type, so a view of some other class under this
      // id fails with ClassCastException on assignment, not with null.
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.v5;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.lb;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The header is bound by its own binding class before detailText and footerText are looked
      // up, so any exception it raises comes first.
      IncludedBarBinding headerBinding = IncludedBarBinding.bind(headerView);

      id = R.id.id;
      AppCompatTextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.se;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ConstraintIconBinding((ConstraintLayout) rootView, titleText, iconView,
          headerBinding, detailText, footerText);
    }
    // Example: if s1 and v5 are found but lb is not, id still holds R.id.lb, so the message
    // carries that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
