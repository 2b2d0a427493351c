package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.R;
import f.b0_2;
import f.c0_2;
import m2.c_2;
import m2.d_2;

/**
 * Binding for relative_image. containerLayout and the private root are the same RelativeLayout
 * object.
 */
public final class RelativeImageBinding implements c_2 {
  @b0_2
  private final RelativeLayout rootView;

  @b0_2
  public final RelativeLayout containerLayout;

  @b0_2
  public final ImageView imageView;

  private RelativeImageBinding(@b0_2 RelativeLayout rootView,
      @b0_2 RelativeLayout containerLayout, @b0_2 ImageView imageView) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.imageView = imageView;
  }

  @Override
  @b0_2
  public RelativeLayout d() {
    return rootView;
  }

  @b0_2
  public static RelativeImageBinding inflate(@b0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @b0_2
  public static RelativeImageBinding inflate(@b0_2 LayoutInflater inflater,
      @c0_2 ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated RelativeLayout, not parent, reaches bind.
    View root = inflater.inflate(R.layout.relative_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @b0_2
  public static RelativeImageBinding bind(@b0_2 View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      id = R.id.relative_image_view;
      ImageView imageView = (ImageView) d_2.a(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The container is the layout root itself, so it needs no lookup and can never be reported
      // missing. Both constructor slots receive this one object.
      RelativeLayout rootView_ = (RelativeLayout) rootView;
      return new RelativeImageBinding(rootView_, rootView_, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
