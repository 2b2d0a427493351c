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
import f.b0_2;
import f.c0_2;
import m2.c_2;
import m2.d_2;

/**
 * Binds refreshable_list. The root is a ViewAnimator, and the same object is exposed both through
 * d() and as the public viewAnimator field.
 */
public final class RefreshableListBinding implements c_2 {

  @b0_2
  private final ViewAnimator rootAnimator;

  @b0_2
  public final AppCompatTextView titleText;

  @b0_2
  public final SwipeRefreshLayout refreshLayout;

  @b0_2
  public final FrameLayout frameContainer;

  /**
   * Nested binding built from the root view of the included layout, found by R.id.included_layout.
   */
  @b0_2
  public final RefreshLayoutBinding includedBinding;

  @b0_2
  public final AppCompatImageView iconView;

  @b0_2
  public final AppCompatImageView thumbnailView;

  @b0_2
  public final AppCompatImageView badgeView;

  /**
   * Same object as the root returned by d(), not a separate child.
   */
  @b0_2
  public final ViewAnimator viewAnimator;

  @b0_2
  public final RecyclerView recyclerView;

  @b0_2
  public final AppCompatTextView emptyTextView;

  @b0_2
  public final AppCompatTextView errorTextView;

  @b0_2
  public final AppCompatTextView countTextView;

  private RefreshableListBinding(@b0_2 ViewAnimator rootAnimator,
      @b0_2 AppCompatTextView titleText, @b0_2 SwipeRefreshLayout refreshLayout,
      @b0_2 FrameLayout frameContainer, @b0_2 RefreshLayoutBinding includedBinding,
      @b0_2 AppCompatImageView iconView, @b0_2 AppCompatImageView thumbnailView,
      @b0_2 AppCompatImageView badgeView, @b0_2 ViewAnimator viewAnimator,
      @b0_2 RecyclerView recyclerView, @b0_2 AppCompatTextView emptyTextView,
      @b0_2 AppCompatTextView errorTextView, @b0_2 AppCompatTextView countTextView) {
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
  @b0_2
  public ViewAnimator d() {
    return rootAnimator;
  }

  @b0_2
  public static RefreshableListBinding inflate(@b0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @b0_2
  public static RefreshableListBinding inflate(@b0_2 LayoutInflater inflater,
      @c0_2 ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the ViewAnimator root rather than parent. A true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.refreshable_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @b0_2
  public static RefreshableListBinding bind(@b0_2 View rootView) {
    int id;
    // Each ID is stored before its lookup so that, after a break, the message names the first view
    // found missing; later IDs are not checked.
    missingId: {
      id = R.id.list_title_text;
      AppCompatTextView titleText = (AppCompatTextView) d_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) d_2.a(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.frame_container;
      FrameLayout frameContainer = (FrameLayout) d_2.a(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.included_layout;
      View includedLayout = d_2.a(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // Anything RefreshLayoutBinding.bind throws is raised before the lookups that follow, so it
      // comes ahead of any later missing ID.
      RefreshLayoutBinding binding_includedLayout = RefreshLayoutBinding.bind(includedLayout);

      id = R.id.list_icon_view;
      AppCompatImageView iconView = (AppCompatImageView) d_2.a(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.thumbnail_view;
      AppCompatImageView thumbnailView = (AppCompatImageView) d_2.a(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = R.id.badge_view;
      AppCompatImageView badgeView = (AppCompatImageView) d_2.a(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      // This is the root itself, cast rather than looked up, so id does not change and no null
      // check applies. A root that is not a ViewAnimator throws ClassCastException here, before
      // the remaining IDs are checked.
      ViewAnimator viewAnimator = (ViewAnimator) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) d_2.a(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_textview;
      AppCompatTextView emptyTextView = (AppCompatTextView) d_2.a(rootView, id);
      if (emptyTextView == null) {
        break missingId;
      }

      id = R.id.error_textview;
      AppCompatTextView errorTextView = (AppCompatTextView) d_2.a(rootView, id);
      if (errorTextView == null) {
        break missingId;
      }

      id = R.id.count_textview;
      AppCompatTextView countTextView = (AppCompatTextView) d_2.a(rootView, id);
      if (countTextView == null) {
        break missingId;
      }

      return new RefreshableListBinding((ViewAnimator) rootView, titleText, refreshLayout,
          frameContainer, binding_includedLayout, iconView, thumbnailView, badgeView, viewAnimator,
          recyclerView, emptyTextView, errorTextView, countTextView);
    }
    // The message carries the full resource name; for example, a missing recycler_view gives a
    // name ending in :id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
