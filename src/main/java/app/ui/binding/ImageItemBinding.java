package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.R;
import f.b0_2;
import f.c0_2;
import m2.c_2;
import m2.d_2;

/**
 * Binding for image_item. includedItem is a nested binding for an included layout, not a plain
 * view.
 */
public final class ImageItemBinding implements c_2 {
  @b0_2
  private final FrameLayout rootView;

  @b0_2
  public final FrameLayout contentFrame;

  @b0_2
  public final IncludedBarBinding includedItem;

  @b0_2
  public final AppCompatImageView imageView;

  private ImageItemBinding(@b0_2 FrameLayout rootView, @b0_2 FrameLayout contentFrame,
      @b0_2 IncludedBarBinding includedItem, @b0_2 AppCompatImageView imageView) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.includedItem = includedItem;
    this.imageView = imageView;
  }

  @Override
  @b0_2
  public FrameLayout d() {
    return rootView;
  }

  @b0_2
  public static ImageItemBinding inflate(@b0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @b0_2
  public static ImageItemBinding inflate(@b0_2 LayoutInflater inflater,
      @c0_2 ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives this layout's FrameLayout root, not parent.
    View root = inflater.inflate(R.layout.image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @b0_2
  public static ImageItemBinding bind(@b0_2 View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = (FrameLayout) d_2.a(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.item_image_view;
      AppCompatImageView imageView = (AppCompatImageView) d_2.a(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.included_item;
      // Fetched as a plain View; its concrete type is left to IncludedBarBinding.bind.
      View includedItem = d_2.a(rootView, id);
      if (includedItem == null) {
        break missingId;
      }
      // The nested bind runs only after every direct child here is found. Anything it throws
      // passes straight out of this method, since nothing here catches it.
      IncludedBarBinding binding_includedItem = IncludedBarBinding.bind(includedItem);

      return new ImageItemBinding((FrameLayout) rootView, contentFrame, binding_includedItem,
          imageView);
    }
    // Reached only through break, so id is the last lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
