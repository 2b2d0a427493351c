/*
 * Binds the toolbar layout, whose root is the Toolbar itself, together with the title text view
 * inside it. bind casts the root and then looks up the title by id. Other bindings call bind on
 * the view where they include this layout, so its errors can surface from their bind methods too.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

public final class ToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * This refers to the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView titleView;

  private ToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is kept separate so the value passed to bind is the Toolbar root rather than the
    // parent.
    View root = inflater.inflate(R.layout.toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      // The cast happens before any id is checked, so a root that is not a Toolbar throws
      // ClassCastException before a missing title could be reported.
      Toolbar toolbar = (Toolbar) rootView;

      // This is the only id looked up, so it is the only name the error message can carry.
      id = R.id.toolbar_title_text;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root is cast a second time and passed as the root, while the earlier cast value is
      // passed as toolbar, so both fields hold the same view.
      return new ToolbarBinding((Toolbar) rootView, toolbar, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
