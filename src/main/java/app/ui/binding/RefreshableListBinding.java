/*
 * Wraps the refreshable_list layout, which holds a SwipeRefreshLayout, a RecyclerView, image and
 * text views and a nested RefreshLayoutBinding. inflate builds the tree and hands it to bind; bind
 * resolves each child by ID in a fixed order and either returns a fully populated binding or
 * throws naming the first ID it could not find. One field is taken from the root itself rather
 * than looked up, so it adds no lookup and cannot fail as missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds refreshable_list. The root is a ViewAnimator, and the same object is exposed both through
 * getRoot() and as the public viewAnimator field.
 */
public final class RefreshableListBinding implements ViewBinding {

  @NonNull
  private final ViewAnimator rootAnimator;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout frameContainer;

  /**
   * A nested binding over the view found at included_layout, created by RefreshLayoutBinding.bind;
   * the views inside that layout are reached through this object rather than as fields here.
   */
  @NonNull
  public final RefreshLayoutBinding includedBinding;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatImageView thumbnailView;

  @NonNull
  public final AppCompatImageView badgeView;

  /**
   * Same object as the root returned by getRoot(), not a separate child.
   */
  @NonNull
  public final ViewAnimator viewAnimator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView emptyTextView;

  @NonNull
  public final AppCompatTextView errorTextView;

  @NonNull
  public final AppCompatTextView countTextView;

  /**
   * rootAnimator and viewAnimator both receive the same object from bind, so they can never
   * differ.
   */
  private RefreshableListBinding(@NonNull ViewAnimator rootAnimator,
      @NonNull AppCompatTextView titleText, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull FrameLayout frameContainer, @NonNull RefreshLayoutBinding includedBinding,
      @NonNull AppCompatImageView iconView, @NonNull AppCompatImageView thumbnailView,
      @NonNull AppCompatImageView badgeView, @NonNull ViewAnimator viewAnimator,
      @NonNull RecyclerView recyclerView, @NonNull AppCompatTextView emptyTextView,
      @NonNull AppCompatTextView errorTextView, @NonNull AppCompatTextView countTextView) {
    this.rootAnimator = rootAnimator;
    this.titleText = titleText;
    this.refreshLayout = refreshLayout;
    this.frameContainer = frameContainer;
    this.includedBinding = includedBinding;
    this.iconView = iconView;
    this.thumbnailView = thumbnailView;
    this.badgeView = badgeView;
    this.viewAnimator = viewAnimator;
    this.recyclerView = recyclerView;
    this.emptyTextView = emptyTextView;
    this.errorTextView = errorTextView;
    this.countTextView = countTextView;
  }

  @Override
  @NonNull
  public ViewAnimator getRoot() {
    return rootAnimator;
  }

  @NonNull
  public static RefreshableListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshableListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forcing attach to false keeps inflate's return value as the new ViewAnimator root, which
    // bind casts; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.refreshable_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshableListBinding bind(@NonNull View rootView) {
    int id;
    // Every missing view breaks to the throw after this block, carrying the last assigned id; if
    // recycler_view is absent, the seven earlier lookups succeed and the message names
    // recycler_view.
    missingId: {
      id = R.id.list_title_text;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.included_layout;
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // Binds the included layout at once, before the remaining lookups run, so the nested binding
      // exists even when a later lookup in this block fails.
      RefreshLayoutBinding binding_includedLayout = RefreshLayoutBinding.bind(includedLayout);

      id = R.id.list_icon_view;
      AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.thumbnail_view;
      AppCompatImageView thumbnailView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = R.id.badge_view;
      AppCompatImageView badgeView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      // Needs no lookup or null check since it is the root; id is not changed here, so it still
      // holds badge_view, and a root of the wrong type fails with ClassCastException instead.
      ViewAnimator viewAnimator = (ViewAnimator) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_textview;
      AppCompatTextView emptyTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.error_textview;
      AppCompatTextView errorTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.count_textview;
      AppCompatTextView countTextView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (countTextView == null) {
        break missingId;
      }

      // The root is cast a second time for the rootAnimator argument; both casts yield the same
      // object passed as viewAnimator.
      return new RefreshableListBinding((ViewAnimator) rootView, titleText, refreshLayout,
          frameContainer, binding_includedLayout, iconView, thumbnailView, badgeView, viewAnimator,
          recyclerView, emptyTextView, errorTextView, countTextView);
    }
    // Reached only via break; getResourceName turns id into a readable package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
