/*
 * Gives typed access to the toolbar_2 layout: a Toolbar, a FrameLayout content container and a
 * title text view under a FrameLayout root. inflate builds the views from the layout and passes
 * the root to bind. bind finds the three children by id in order and throws, naming the first
 * absent one, if any is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import res.R;

public final class ToolbarBinding2 implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Only bind calls this, after the toolbar, content container and title text have all been found.
   */
  private ToolbarBinding2(@NonNull FrameLayout rootLayout, @NonNull Toolbar toolbar,
      @NonNull FrameLayout contentContainer, @NonNull AppCompatTextView titleText) {
    this.rootLayout = rootLayout;
    this.toolbar = toolbar;
    this.contentContainer = contentContainer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ToolbarBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false with the parent gives the root layout params while the inflater still returns
    // the layout root itself.
    View root = inflater.inflate(R.layout.toolbar_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id holds whichever lookup is underway. If content_container is missing, the title_text
    // lookup is skipped and the message names content_container.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.content_container;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; any other type raises ClassCastException.
      return new ToolbarBinding2((FrameLayout) rootView, toolbar, contentContainer, titleText);
    }
    // Reached only by break. The stored id's resource name goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
