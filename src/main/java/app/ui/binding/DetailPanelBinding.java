/*
 * Collects typed references to the views of the detail_panel layout so callers can reach the
 * header, body, labels, frames, overlay, action row, divider and text views without their own
 * lookups. The inflate overloads build the layout and pass its root to bind. bind resolves every
 * required child by id in a fixed sequence and stops at the first one that is absent. The root
 * LinearLayout serves both as getRoot() and as footerLayout, so those two references are one
 * object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class DetailPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final LinearLayout extraLayout;

  @NonNull
  public final FrameLayout leftFrame;

  @NonNull
  public final FrameLayout rightFrame;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final AppCompatTextView nameView;

  /**
   * Typed as a plain View, so whatever view class carries the detail_divider id is accepted
   * without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatTextView primaryText;

  /**
   * This field is not looked up by id. bind stores the root LinearLayout here, so footerLayout and
   * getRoot() return the same view, and a change made through one shows through the other.
   */
  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final AppCompatTextView footerLabel;

  @NonNull
  public final AppCompatTextView firstLabel;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final AppCompatTextView secondLabel;

  @NonNull
  public final AppCompatTextView secondaryText;

  /**
   * The parameter order differs from the field order, and callers must follow the parameter order.
   * Many parameters share a type, such as AppCompatTextView or LinearLayout, so swapped arguments
   * would still compile but bind the wrong views.
   */
  private DetailPanelBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView iconView,
      @NonNull LinearLayout headerLayout, @NonNull LinearLayout bodyLayout,
      @NonNull AppCompatTextView nameView, @NonNull LinearLayout extraLayout,
      @NonNull FrameLayout leftFrame, @NonNull FrameLayout rightFrame,
      @NonNull AppCompatTextView firstLabel, @NonNull AppCompatTextView secondLabel,
      @NonNull LinearLayout footerLayout, @NonNull AppCompatTextView footerLabel,
      @NonNull RelativeLayout overlayLayout, @NonNull LinearLayout actionLayout,
      @NonNull View divider, @NonNull AppCompatTextView primaryText,
      @NonNull AppCompatTextView secondaryText) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.bodyLayout = bodyLayout;
    this.extraLayout = extraLayout;
    this.leftFrame = leftFrame;
    this.rightFrame = rightFrame;
    this.iconView = iconView;
    this.headerLayout = headerLayout;
    this.nameView = nameView;
    this.divider = divider;
    this.primaryText = primaryText;
    this.footerLayout = footerLayout;
    this.footerLabel = footerLabel;
    this.firstLabel = firstLabel;
    this.overlayLayout = overlayLayout;
    this.secondLabel = secondLabel;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the returned root has no layout params from a parent
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false in this call and is done by addView below, so the value passed to
    // bind is the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.detail_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailPanelBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.detail_icon;
      // Each lookup searches below rootView for the given id. The sequence runs icon, header,
      // body, name, extra, the two frames, then the two labels, and the first null ends the block.
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.detail_header;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.detail_body;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = R.id.detail_name;
      AppCompatTextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.detail_extra;
      LinearLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraLayout == null) {
        break missingId;
      }

      id = R.id.detail_left_frame;
      FrameLayout leftFrame = ViewBindings.findChildViewById(rootView, id);
      if (leftFrame == null) {
        break missingId;
      }

      id = R.id.detail_right_frame;
      FrameLayout rightFrame = ViewBindings.findChildViewById(rootView, id);
      if (rightFrame == null) {
        break missingId;
      }

      id = R.id.detail_first_label;
      AppCompatTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.detail_second_label;
      AppCompatTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      // The root is cast in the middle of the sequence, so a root that is not a LinearLayout
      // throws ClassCastException here, before the remaining lookups run.
      LinearLayout rootLinearLayout = (LinearLayout) rootView;

      // These lookups come after the root cast, so with a wrong root type a missing footer,
      // overlay, action, divider or text view is never reported.
      id = R.id.detail_footer_label;
      AppCompatTextView footerLabel = ViewBindings.findChildViewById(rootView, id);
      if (footerLabel == null) {
        break missingId;
      }

      id = R.id.detail_overlay;
      RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = R.id.detail_action;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.detail_divider;
      // No subclass is required, so any view under this id passes the null check.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.detail_primary_text;
      AppCompatTextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.detail_secondary_text;
      AppCompatTextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      // rootLinearLayout is passed twice: first as rootView and again in the footerLayout
      // position.
      return new DetailPanelBinding(rootLinearLayout, iconView, headerLayout, bodyLayout,
          nameView, extraLayout, leftFrame, rightFrame, firstLabel, secondLabel, rootLinearLayout,
          footerLabel, overlayLayout, actionLayout, divider, primaryText, secondaryText);
    }
    // Only the most recently assigned id reaches this point, so the message names the first child
    // in the sequence that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
