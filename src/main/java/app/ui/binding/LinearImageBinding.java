package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.R;
import f.b0_2;
import f.c0_2;
import m2.c_2;
import m2.d_2;

/**
 * Binding for linear_image. containerLayout and the private root are the same LinearLayout object.
 */
public final class LinearImageBinding implements c_2 {
  @b0_2
  private final LinearLayout rootView;

  @b0_2
  public final LinearLayout containerLayout;

  @b0_2
  public final ImageView imageView;

  private LinearImageBinding(@b0_2 LinearLayout rootView,
      @b0_2 LinearLayout containerLayout, @b0_2 ImageView imageView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.imageView = imageView;
  }

  @Override
  @b0_2
  public LinearLayout d() {
    return rootView;
  }

  @b0_2
  public static LinearImageBinding inflate(@b0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @b0_2
  public static LinearImageBinding inflate(@b0_2 LayoutInflater inflater,
      @c0_2 ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated LinearLayout, not parent, reaches bind.
    View root = inflater.inflate(R.layout.linear_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @b0_2
  public static LinearImageBinding bind(@b0_2 View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      id = R.id.linear_image_view;
      ImageView imageView = (ImageView) d_2.a(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The container is the root itself, so only the image is looked up. Both constructor slots
      // receive the same LinearLayout.
      LinearLayout rootView_ = (LinearLayout) rootView;
      return new LinearImageBinding(rootView_, rootView_, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
