/*
 * Wraps the views of the constraint_panel layout in one object that holds typed, non-null
 * references to them. The inflate overloads build the layout and pass its root to bind. bind looks
 * up each required child by id and wraps the included toolbar in its own ToolbarBinding. It then
 * either returns a complete binding or throws, naming the first child it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ConstraintPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView subtitleView;

  /**
   * A nested binding for the included toolbar, so the toolbar's inner views are reached through
   * this object rather than looked up again.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final ConstraintLayout leftPanel;

  @NonNull
  public final ConstraintLayout rightPanel;

  @NonNull
  public final AppCompatTextView titleView;

  private ConstraintPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ToolbarBinding toolbarLayout, @NonNull ConstraintLayout leftPanel,
      @NonNull ConstraintLayout rightPanel, @NonNull AppCompatTextView titleView,
      @NonNull AppCompatTextView subtitleView) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so layout_ attributes
    // on the layout's root are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params generated by that parent, but attach is
    // always false. With attach true, inflate would return the parent instead of the layout's own
    // root, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.constraint_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintPanelBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.panel_toolbar_layout;
      // Lookups run in this fixed order and stop at the first miss, so only one absent id is ever
      // reported, even when several children are missing.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // Binding the included view can throw by itself, and its message then names an id inside the
      // toolbar layout rather than one of this layout's ids.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.panel_left;
      ConstraintLayout leftPanel = ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = R.id.panel_right;
      ConstraintLayout rightPanel = ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = R.id.panel_title;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.panel_subtitle;
      AppCompatTextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a root that is not a
      // ConstraintLayout throws ClassCastException here rather than a missing-id message.
      return new ConstraintPanelBinding((ConstraintLayout) rootView, binding_toolbarLayout,
          leftPanel, rightPanel, titleView, subtitleView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, which makes the
    // message readable instead of showing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
