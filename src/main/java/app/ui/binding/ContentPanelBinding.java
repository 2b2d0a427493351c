package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import app.R;
import f.b0_2;
import f.c0_2;
import m2.c_2;
import m2.d_2;

/**
 * Holds the views of the content_panel layout, each found once in bind and kept in a final field.
 * The constructor is private, so instances come only from bind or inflate, and every field has
 * passed a null check.
 */
public final class ContentPanelBinding implements c_2 {

  /**
   * Kept private and reached through d(); it is the same object that was passed to bind, cast to
   * LinearLayout.
   */
  @b0_2
  private final LinearLayout rootLayout;

  @b0_2
  public final LinearLayout headerLayout;

  @b0_2
  public final LinearLayout contentLayout;

  @b0_2
  public final LinearLayout footerLayout;

  @b0_2
  public final FrameLayout frameTop;

  @b0_2
  public final FrameLayout frameBottom;

  @b0_2
  public final LinearLayout actionLayout;

  @b0_2
  public final AppCompatImageView iconOne;

  @b0_2
  public final AppCompatImageView iconTwo;

  @b0_2
  public final AppCompatImageView iconThree;

  @b0_2
  public final AppCompatImageView iconFour;

  @b0_2
  public final AppCompatImageView iconFive;

  @b0_2
  public final AppCompatImageView iconSix;

  @b0_2
  public final AppCompatImageView iconSeven;

  @b0_2
  public final LinearLayout extraLayout;

  @b0_2
  public final RelativeLayout toolbarLayout;

  @b0_2
  public final AppCompatButton primaryButton;

  @b0_2
  public final AppCompatButton secondaryButton;

  @b0_2
  public final LinearLayout rowOneLayout;

  @b0_2
  public final LinearLayout rowTwoLayout;

  @b0_2
  public final LinearLayout rowThreeLayout;

  @b0_2
  public final AppCompatTextView titleText;

  @b0_2
  public final AppCompatTextView subtitleText;

  @b0_2
  public final AppCompatTextView captionText;

  @b0_2
  public final AppCompatTextView bodyText;

  @b0_2
  public final AppCompatTextView footerText;

  @b0_2
  public final AppCompatTextView valueText;

  @b0_2
  public final AppCompatImageView badgeIcon;

  @b0_2
  public final AppCompatTextView statusText;

  @b0_2
  public final AppCompatTextView timestampText;

  /**
   * Arguments are stored in the order bind passes them. Many parameters share a type, so swapping
   * two would still compile and would bind the wrong views.
   */
  private ContentPanelBinding(@b0_2 LinearLayout rootLayout,
      @b0_2 LinearLayout headerLayout, @b0_2 LinearLayout contentLayout,
      @b0_2 LinearLayout footerLayout, @b0_2 FrameLayout frameTop,
      @b0_2 FrameLayout frameBottom, @b0_2 LinearLayout actionLayout,
      @b0_2 AppCompatImageView iconOne, @b0_2 AppCompatImageView iconTwo,
      @b0_2 AppCompatImageView iconThree, @b0_2 AppCompatImageView iconFour,
      @b0_2 AppCompatImageView iconFive, @b0_2 AppCompatImageView iconSix,
      @b0_2 AppCompatImageView iconSeven, @b0_2 LinearLayout extraLayout,
      @b0_2 RelativeLayout toolbarLayout, @b0_2 AppCompatButton primaryButton,
      @b0_2 AppCompatButton secondaryButton, @b0_2 LinearLayout rowOneLayout,
      @b0_2 LinearLayout rowTwoLayout, @b0_2 LinearLayout rowThreeLayout,
      @b0_2 AppCompatTextView titleText, @b0_2 AppCompatTextView subtitleText,
      @b0_2 AppCompatTextView captionText, @b0_2 AppCompatTextView bodyText,
      @b0_2 AppCompatTextView footerText, @b0_2 AppCompatTextView valueText,
      @b0_2 AppCompatImageView badgeIcon, @b0_2 AppCompatTextView statusText,
      @b0_2 AppCompatTextView timestampText) {
    this.rootLayout = rootLayout;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.frameTop = frameTop;
    this.frameBottom = frameBottom;
    this.actionLayout = actionLayout;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.iconSix = iconSix;
    this.iconSeven = iconSeven;
    this.extraLayout = extraLayout;
    this.toolbarLayout = toolbarLayout;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.rowOneLayout = rowOneLayout;
    this.rowTwoLayout = rowTwoLayout;
    this.rowThreeLayout = rowThreeLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.captionText = captionText;
    this.bodyText = bodyText;
    this.footerText = footerText;
    this.valueText = valueText;
    this.badgeIcon = badgeIcon;
    this.statusText = statusText;
    this.timestampText = timestampText;
  }

  /**
   * Returns the view given to bind, not a child found by ID.
   */
  @Override
  @b0_2
  public LinearLayout d() {
    return rootLayout;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @b0_2
  public static ContentPanelBinding inflate(@b0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @b0_2
  public static ContentPanelBinding inflate(@b0_2 LayoutInflater inflater,
      @c0_2 ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attaching. With true, inflate returns the parent,
    // but bind needs the inflated root. Passing parent still lets the inflater build the root's
    // layout params for that container.
    View root = inflater.inflate(R.layout.content_panel, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView is called on null and
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run after any attach, so if an ID is missing the root stays added to parent when
    // the exception is thrown.
    return bind(root);
  }

  @b0_2
  public static ContentPanelBinding bind(@b0_2 View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break id names the view that came back
    // null. Lookups run in this order and stop at the first miss, so only one ID is reported even
    // when several are missing.
    missingId: {
      id = R.id.header_layout;
      // If a view has this ID but a different class, this throws ClassCastException here instead
      // of the missing-view error below.
      LinearLayout headerLayout = (LinearLayout) d_2.a(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) d_2.a(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = (LinearLayout) d_2.a(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.frame_top;
      FrameLayout frameTop = (FrameLayout) d_2.a(rootView, id);
      if (frameTop == null) {
        break missingId;
      }

      id = R.id.frame_bottom;
      FrameLayout frameBottom = (FrameLayout) d_2.a(rootView, id);
      if (frameBottom == null) {
        break missingId;
      }

      id = R.id.action_layout;
      LinearLayout actionLayout = (LinearLayout) d_2.a(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.icon_one;
      AppCompatImageView iconOne = (AppCompatImageView) d_2.a(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.icon_two;
      AppCompatImageView iconTwo = (AppCompatImageView) d_2.a(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.icon_three;
      AppCompatImageView iconThree = (AppCompatImageView) d_2.a(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.icon_four;
      AppCompatImageView iconFour = (AppCompatImageView) d_2.a(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = R.id.icon_five;
      AppCompatImageView iconFive = (AppCompatImageView) d_2.a(rootView, id);
      if (iconFive == null) {
        break missingId;
      }

      id = R.id.icon_six;
      AppCompatImageView iconSix = (AppCompatImageView) d_2.a(rootView, id);
      if (iconSix == null) {
        break missingId;
      }

      id = R.id.badge_view;
      AppCompatImageView iconSeven = (AppCompatImageView) d_2.a(rootView, id);
      if (iconSeven == null) {
        break missingId;
      }

      id = R.id.extra_layout;
      LinearLayout extraLayout = (LinearLayout) d_2.a(rootView, id);
      if (extraLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      RelativeLayout toolbarLayout = (RelativeLayout) d_2.a(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.primary_button;
      AppCompatButton primaryButton = (AppCompatButton) d_2.a(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      AppCompatButton secondaryButton = (AppCompatButton) d_2.a(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.row_one_layout;
      LinearLayout rowOneLayout = (LinearLayout) d_2.a(rootView, id);
      if (rowOneLayout == null) {
        break missingId;
      }

      id = R.id.row_two_layout;
      LinearLayout rowTwoLayout = (LinearLayout) d_2.a(rootView, id);
      if (rowTwoLayout == null) {
        break missingId;
      }

      id = R.id.row_three_layout;
      LinearLayout rowThreeLayout = (LinearLayout) d_2.a(rootView, id);
      if (rowThreeLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = (AppCompatTextView) d_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      AppCompatTextView subtitleText = (AppCompatTextView) d_2.a(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.caption_text;
      AppCompatTextView captionText = (AppCompatTextView) d_2.a(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.body_text;
      AppCompatTextView bodyText = (AppCompatTextView) d_2.a(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      AppCompatTextView footerText = (AppCompatTextView) d_2.a(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.value_text;
      AppCompatTextView valueText = (AppCompatTextView) d_2.a(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.badge_icon;
      AppCompatImageView badgeIcon = (AppCompatImageView) d_2.a(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.status_text;
      AppCompatTextView statusText = (AppCompatTextView) d_2.a(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.timestamp_text;
      AppCompatTextView timestampText = (AppCompatTextView) d_2.a(rootView, id);
      if (timestampText == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a root that is not a LinearLayout
      // throws ClassCastException rather than the missing-view error.
      return new ContentPanelBinding((LinearLayout) rootView, headerLayout, contentLayout,
          footerLayout, frameTop, frameBottom, actionLayout, iconOne, iconTwo, iconThree, iconFour,
          iconFive, iconSix, iconSeven, extraLayout, toolbarLayout, primaryButton, secondaryButton,
          rowOneLayout, rowTwoLayout, rowThreeLayout, titleText, subtitleText, captionText, bodyText,
          footerText, valueText, badgeIcon, statusText, timestampText);
    }
    // getResourceName gives the full package:type/entry form, so a missing header_layout is
    // reported with a name ending in :id/header_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view throws instead of returning null, so callers never receive a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
