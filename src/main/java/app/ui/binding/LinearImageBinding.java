/*
 * Wraps the linear_image layout: a LinearLayout root that also serves as containerLayout, plus one
 * ImageView. bind looks up only linear_image_view. The container needs no lookup because it is the
 * root itself, passed to the constructor twice.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same LinearLayout object as rootView, so containerLayout and getRoot() always return one
   * instance.
   */
  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final ImageView imageView;

  private LinearImageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerLayout, @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; with attachToParent true the root is added through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.linear_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearImageBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      // The field is imageView, but the id is linear_image_view; it is the only id checked, so any
      // error message names it.
      id = R.id.linear_image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // A single cast, after which the same reference is passed as both root and container; a root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout rootView_ = (LinearLayout) rootView;
      return new LinearImageBinding(rootView_, rootView_, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
