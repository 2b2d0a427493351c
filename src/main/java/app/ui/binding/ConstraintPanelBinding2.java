package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;
import f.b0_2;
import f.c0_2;
import m2.c_2;
import m2.d_2;

/**
 * Binds constraint_panel2. The included layout is exposed as a nested ToolbarBinding, not as a
 * plain view.
 */
public final class ConstraintPanelBinding2 implements c_2 {

  @b0_2
  private final ConstraintLayout rootLayout;

  @b0_2
  public final AppCompatTextView titleText;

  @b0_2
  public final AppCompatCheckBox checkBox;

  @b0_2
  public final AppCompatImageView iconView;

  /**
   * Typed as plain View, so the divider may be of any view class without a cast failing.
   */
  @b0_2
  public final View dividerView;

  /**
   * Built from the include's root view; the views inside the include are reached through this
   * binding.
   */
  @b0_2
  public final ToolbarBinding contentBinding;

  @b0_2
  public final AppCompatTextView subtitleText;

  @b0_2
  public final AppCompatTextView valueText;

  @b0_2
  public final AppCompatTextView detailText;

  private ConstraintPanelBinding2(@b0_2 ConstraintLayout rootLayout,
      @b0_2 AppCompatTextView titleText, @b0_2 AppCompatCheckBox checkBox,
      @b0_2 AppCompatImageView iconView, @b0_2 View dividerView,
      @b0_2 ToolbarBinding contentBinding, @b0_2 AppCompatTextView subtitleText,
      @b0_2 AppCompatTextView valueText, @b0_2 AppCompatTextView detailText) {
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
  @b0_2
  public ConstraintLayout d() {
    return rootLayout;
  }

  @b0_2
  public static ConstraintPanelBinding2 inflate(@b0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @b0_2
  public static ConstraintPanelBinding2 inflate(@b0_2 LayoutInflater inflater,
      @c0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.constraint_panel2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @b0_2
  public static ConstraintPanelBinding2 bind(@b0_2 View rootView) {
    int id;
    missingId: {
      id = R.id.item_title_text;
      AppCompatTextView titleText = (AppCompatTextView) d_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.checkbox;
      AppCompatCheckBox checkBox = (AppCompatCheckBox) d_2.a(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.icon_view;
      AppCompatImageView iconView = (AppCompatImageView) d_2.a(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.divider_view;
      View dividerView = d_2.a(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.content_include;
      // The include is found by the ID on its include tag, and ToolbarBinding.bind then looks up
      // the included children inside that view. This local is the view; the field stores the
      // binding made from it.
      View contentBinding = d_2.a(rootView, id);
      if (contentBinding == null) {
        break missingId;
      }
      // Anything ToolbarBinding.bind throws is raised before the IDs below are checked, so it
      // comes ahead of any later missing view here.
      ToolbarBinding binding__contentBinding = ToolbarBinding.bind(contentBinding);

      id = R.id.item_subtitle_text;
      AppCompatTextView subtitleText = (AppCompatTextView) d_2.a(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.item_value_text;
      AppCompatTextView valueText = (AppCompatTextView) d_2.a(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      AppCompatTextView detailText = (AppCompatTextView) d_2.a(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast runs only once every child has been found.
      return new ConstraintPanelBinding2((ConstraintLayout) rootView, titleText, checkBox, iconView,
          dividerView, binding__contentBinding, subtitleText, valueText, detailText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
