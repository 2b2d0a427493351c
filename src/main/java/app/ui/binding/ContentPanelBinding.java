/*
 * Wraps the content_panel layout, a LinearLayout root with 29 required children: containers,
 * frames, seven icons, two buttons, three row layouts and a set of text views. Callers get an
 * instance from inflate, which builds the tree and hands it to bind, or from bind on a tree they
 * already have. bind resolves the children by ID one after another in a fixed order and stops at
 * the first absent one, throwing with that ID's resource name; only when all are found does it
 * call the private constructor. Fields are public and final, so callers read views directly and
 * nothing is looked up again later.
 */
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
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * All public fields are final and set once in the private constructor, so a binding always refers
 * to the one tree it was bound from.
 */
public final class ContentPanelBinding implements ViewBinding {

  /**
   * Kept private and reached through getRoot(); it is the same object that was passed to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;

  /**
   * The header, content and footer containers are looked up first, so a tree missing any of them
   * fails before the frames or icons are checked.
   */
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final FrameLayout frameBottom;

  @NonNull
  public final LinearLayout actionLayout;

  /**
   * The seven icon fields are filled in order from icon_one to icon_seven; if icon_four is absent,
   * the first three of them succeed and the error names icon_four.
   */
  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconTwo;

  @NonNull
  public final AppCompatImageView iconThree;

  @NonNull
  public final AppCompatImageView iconFour;

  @NonNull
  public final AppCompatImageView iconFive;

  @NonNull
  public final AppCompatImageView iconSix;

  @NonNull
  public final AppCompatImageView iconSeven;

  @NonNull
  public final LinearLayout extraLayout;

  /**
   * Typed as RelativeLayout, unlike the LinearLayout containers around it, so the view under
   * toolbar_layout must be a RelativeLayout or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout toolbarLayout;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final LinearLayout rowOneLayout;

  @NonNull
  public final LinearLayout rowTwoLayout;

  @NonNull
  public final LinearLayout rowThreeLayout;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView captionText;

  @NonNull
  public final AppCompatTextView bodyText;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatTextView valueText;

  /**
   * The only image view outside the icon fields; bind looks it up between value_text and
   * status_text.
   */
  @NonNull
  public final AppCompatImageView badgeIcon;

  @NonNull
  public final AppCompatTextView statusText;

  @NonNull
  public final AppCompatTextView timestampText;

  /**
   * Private so instances come only from bind; arguments arrive in field order with the root first,
   * and none are checked here because bind has already rejected nulls.
   */
  private ContentPanelBinding(@NonNull LinearLayout rootLayout,
      @NonNull LinearLayout headerLayout, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout footerLayout, @NonNull FrameLayout frameTop,
      @NonNull FrameLayout frameBottom, @NonNull LinearLayout actionLayout,
      @NonNull AppCompatImageView iconOne, @NonNull AppCompatImageView iconTwo,
      @NonNull AppCompatImageView iconThree, @NonNull AppCompatImageView iconFour,
      @NonNull AppCompatImageView iconFive, @NonNull AppCompatImageView iconSix,
      @NonNull AppCompatImageView iconSeven, @NonNull LinearLayout extraLayout,
      @NonNull RelativeLayout toolbarLayout, @NonNull AppCompatButton primaryButton,
      @NonNull AppCompatButton secondaryButton, @NonNull LinearLayout rowOneLayout,
      @NonNull LinearLayout rowTwoLayout, @NonNull LinearLayout rowThreeLayout,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView captionText, @NonNull AppCompatTextView bodyText,
      @NonNull AppCompatTextView footerText, @NonNull AppCompatTextView valueText,
      @NonNull AppCompatImageView badgeIcon, @NonNull AppCompatTextView statusText,
      @NonNull AppCompatTextView timestampText) {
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout on every call; nothing in the binding replaces it.
    return rootLayout;
  }

  @NonNull
  public static ContentPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on, so the inflater returns the new root rather than parent and
    // bind receives the layout's own root; when attach is requested, the root is added afterwards
    // with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.content_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPanelBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block serves as the error path: every null lookup breaks out to the throw below,
    // and the only normal exit is the return at its end, reached after all 29 lookups succeed.
    missingId: {
      // id is reassigned before each lookup so that, on failure, it still holds the ID that was
      // not found.
      id = R.id.header_layout;
      // findChildViewById searches the root's descendants, so the root itself is never matched;
      // each cast assumes the layout declares that view type.
      LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.frame_top;
      FrameLayout frameTop = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameTop == null) {
        break missingId;
      }

      id = R.id.frame_bottom;
      FrameLayout frameBottom = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameBottom == null) {
        break missingId;
      }

      id = R.id.action_layout;
      LinearLayout actionLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.icon_one;
      AppCompatImageView iconOne = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.icon_two;
      AppCompatImageView iconTwo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.icon_three;
      AppCompatImageView iconThree = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.icon_four;
      AppCompatImageView iconFour = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = R.id.icon_five;
      AppCompatImageView iconFive = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconFive == null) {
        break missingId;
      }

      id = R.id.icon_six;
      AppCompatImageView iconSix = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconSix == null) {
        break missingId;
      }

      id = R.id.icon_seven;
      AppCompatImageView iconSeven = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconSeven == null) {
        break missingId;
      }

      id = R.id.extra_layout;
      LinearLayout extraLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (extraLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      RelativeLayout toolbarLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }

      // The order of these lookups decides which ID the exception names when several views are
      // missing, so reordering them changes the reported error.
      id = R.id.primary_button;
      AppCompatButton primaryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      AppCompatButton secondaryButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.row_one_layout;
      LinearLayout rowOneLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowOneLayout == null) {
        break missingId;
      }

      id = R.id.row_two_layout;
      LinearLayout rowTwoLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowTwoLayout == null) {
        break missingId;
      }

      id = R.id.row_three_layout;
      LinearLayout rowThreeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowThreeLayout == null) {
        break missingId;
      }

      // From here the lookups move to text and status views; a tree with all the layouts, icons
      // and buttons but no title_text fails here, after 20 successful lookups.
      id = R.id.title_text;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.caption_text;
      AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.body_text;
      AppCompatTextView bodyText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.footer_text;
      AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.value_text;
      AppCompatTextView valueText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.badge_icon;
      AppCompatImageView badgeIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.status_text;
      AppCompatTextView statusText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.timestamp_text;
      AppCompatTextView timestampText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (timestampText == null) {
        break missingId;
      }

      // The root cast happens only here, after every child check, so a root that is not a
      // LinearLayout produces ClassCastException instead of the missing-view message; the argument
      // order must match the constructor exactly, as many neighbours share a type and a swap would
      // still compile.
      return new ContentPanelBinding((LinearLayout) rootView, headerLayout, contentLayout,
          footerLayout, frameTop, frameBottom, actionLayout, iconOne, iconTwo, iconThree, iconFour,
          iconFive, iconSix, iconSeven, extraLayout, toolbarLayout, primaryButton, secondaryButton,
          rowOneLayout, rowTwoLayout, rowThreeLayout, titleText, subtitleText, captionText, bodyText,
          footerText, valueText, badgeIcon, statusText, timestampText);
    }
    // Resolves the int ID to its full resource name so the exception text is readable; with many
    // views of one type this is the main clue to which lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null keeps the @NonNull contract on bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
