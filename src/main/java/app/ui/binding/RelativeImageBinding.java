/*
 * Wraps the relative_image layout: a RelativeLayout root that doubles as containerLayout, plus one
 * ImageView. bind looks up only relative_image_view. It then passes the cast root to the
 * constructor as both root and container, or throws naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RelativeImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same RelativeLayout object as rootView, so containerLayout and getRoot() return one
   * instance.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final ImageView imageView;

  private RelativeImageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout containerLayout, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelativeImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; with attachToParent true the root is added by addView, so parent
    // must be non-null then.
    View root = inflater.inflate(R.layout.relative_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeImageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      // The field is imageView, but the id is relative_image_view; it is the only id checked, so
      // any error names it.
      id = R.id.relative_image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // A single cast serves both constructor arguments; a root that is not a RelativeLayout
      // throws ClassCastException here.
      RelativeLayout rootView_ = (RelativeLayout) rootView;
      return new RelativeImageBinding(rootView_, rootView_, imageView);
    }
    // Reached only through break, with id still holding R.id.relative_image_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
