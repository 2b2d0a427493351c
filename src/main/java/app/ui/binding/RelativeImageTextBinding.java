/*
 * Binds the sheet_badge layout: a RelativeLayout root with two image views and one text view, each
 * required. inflate builds the tree from R.layout.sheet_badge and passes its root to bind, the
 * only caller of the private constructor. bind looks the three ids up in turn and, if any is
 * missing, throws naming the first one absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.R;

/**
 * ViewBinding shell for layout res/layout/sheet_badge.xml.
 * This class allows Java code to access views without using findViewById.
 */
public final class RelativeImageTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found under R.id.image_one and cast, so that view must be an AppCompatImageView or a subclass.
   */
  @NonNull
  public final AppCompatImageView imageOne;

  @NonNull
  public final AppCompatImageView imageTwo;

  @NonNull
  public final AppCompatTextView textView;

  private RelativeImageTextBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imageOne, @NonNull AppCompatImageView imageTwo,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeImageTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelativeImageTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; a true attachToParent
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.sheet_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeImageTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image_one;
      AppCompatImageView imageOne = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.image_two;
      AppCompatImageView imageTwo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      // Checked last, so a missing image_one is reported even if text_view is also absent.
      id = R.id.text_view;
      AppCompatTextView textView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      return new RelativeImageTextBinding((RelativeLayout) rootView, imageOne, imageTwo, textView);
    }
    // The value left in id is the one that broke the block, turned into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
