/*
 * Binds image_item: a FrameLayout root holding a content frame, an image view and an included
 * layout that gets its own nested binding. Both inflate paths end in bind, which checks the three
 * ids in order and throws with the resource name of the first one missing. It then binds the
 * included view through IncludedBarBinding before it constructs this binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Holds a nested binding rather than a raw View, so the included layout's children are reached
   * through the fields of includedItem.
   */
  @NonNull
  public final IncludedBarBinding includedItem;

  @NonNull
  public final AppCompatImageView imageView;

  private ImageItemBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout contentFrame,
      @NonNull IncludedBarBinding includedItem, @NonNull AppCompatImageView imageView) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.includedItem = includedItem;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the root is added with addView, so
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      id = R.id.content_frame;
      FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      // The field is imageView, but the id looked up is item_image_view.
      id = R.id.item_image_view;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Checked last, so a missing include is reported only when content_frame and item_image_view
      // were both found.
      id = R.id.included_item;
      View includedItem = ViewBindings.findChildViewById(rootView, id);
      if (includedItem == null) {
        break missingId;
      }
      // The included root found above goes to IncludedBarBinding.bind, and the binding it returns
      // is what the includedItem field stores.
      IncludedBarBinding binding_includedItem = IncludedBarBinding.bind(includedItem);

      return new ImageItemBinding((FrameLayout) rootView, contentFrame, binding_includedItem,
          imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
