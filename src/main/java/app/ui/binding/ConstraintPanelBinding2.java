/*
 * Wraps the view tree of the constraint_panel2 layout in an object whose final fields point at
 * eight required children under a ConstraintLayout root. Both inflate methods end in bind, and a
 * caller holding an already inflated tree can call bind directly. bind looks each child up by ID
 * in a fixed order and builds the object only when every one is found; otherwise it throws, naming
 * the first ID it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintPanelBinding2 implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final View dividerView;

  /**
   * Not a view but a nested binding, built by ToolbarBinding.bind from the child found under
   * content_include, so the views inside that layout are reached through it.
   */
  @NonNull
  public final ToolbarBinding contentBinding;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final AppCompatTextView detailText;

  private ConstraintPanelBinding2(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatCheckBox checkBox,
      @NonNull AppCompatImageView iconView, @NonNull View dividerView,
      @NonNull ToolbarBinding contentBinding, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView valueText, @NonNull AppCompatTextView detailText) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.checkBox = checkBox;
    this.iconView = iconView;
    this.dividerView = dividerView;
    this.contentBinding = contentBinding;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ConstraintPanelBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintPanelBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater build layout params from parent
    // yet still return the new root, which bind needs; attachToParent true requires a non-null
    // parent, as addView is called on it directly.
    View root = inflater.inflate(R.layout.constraint_panel2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintPanelBinding2 bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the throw below with id still holding the
    // last ID tried; if icon_view is absent, the title and checkbox lookups have passed and the
    // message names icon_view.
    missingId: {
      id = R.id.item_title_text;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.checkbox;
      AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.icon_view;
      AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.content_include;
      View contentBinding = ViewBindings.findChildViewById(rootView, id);
      if (contentBinding == null) {
        break missingId;
      }
      // Runs as soon as content_include is found, so the included tree is bound before the
      // subtitle, value and detail lookups.
      ToolbarBinding binding__contentBinding = ToolbarBinding.bind(contentBinding);

      id = R.id.item_subtitle_text;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.item_value_text;
      AppCompatTextView valueText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      AppCompatTextView detailText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // The root is cast only after all eight children are found, so a root of another type throws
      // ClassCastException here rather than the missing-view exception.
      return new ConstraintPanelBinding2((ConstraintLayout) rootView, titleText, checkBox, iconView,
          dividerView, binding__contentBinding, subtitleText, valueText, detailText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
