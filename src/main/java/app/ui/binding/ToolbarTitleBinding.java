/*
 * Binds the toolbar_title layout: a LinearLayout root holding an included toolbar and a separate
 * title text view. The inflate overloads build the layout and pass its root to bind. bind finds
 * the included toolbar, binds it through ToolbarBinding, then finds the title, and either returns
 * the binding or throws with the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ToolbarTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  /**
   * This is found under title_text and is a different view from toolbarLayout.titleView, which
   * comes from toolbar_title_text inside the included toolbar.
   */
  @NonNull
  public final AppCompatTextView titleView;

  private ToolbarTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding toolbarLayout, @NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attachment is done by addView so bind receives
    // the LinearLayout root.
    View root = inflater.inflate(R.layout.toolbar_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarTitleBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.title_toolbar_layout;
      // The toolbar is looked up first, so if both children are absent, title_toolbar_layout is
      // the one reported.
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // This can throw by itself, either with ClassCastException when the included view is not a
      // Toolbar or with a missing-view error for the toolbar's own title id.
      ToolbarBinding binding_toolbarLayout = ToolbarBinding.bind(toolbarLayout);

      id = R.id.title_text;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after both children are resolved.
      return new ToolbarTitleBinding((LinearLayout) rootView, binding_toolbarLayout, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
