package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import f.b0_2;
import f.c0_2;
import m2.c_2;
import m2.d_2;
import res.R;

/**
 * ViewBinding shell for layout res/layout/sheet_badge.xml.
 * This class allows Java code to access views without using findViewById.
 */
public final class RelativeImageTextBinding implements c_2 {
  @b0_2
  private final RelativeLayout rootView;

  @b0_2
  public final AppCompatImageView imageOne;

  @b0_2
  public final AppCompatImageView imageTwo;

  @b0_2
  public final AppCompatTextView textView;

  private RelativeImageTextBinding(@b0_2 RelativeLayout rootView,
      @b0_2 AppCompatImageView imageOne, @b0_2 AppCompatImageView imageTwo,
      @b0_2 AppCompatTextView textView) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.textView = textView;
  }

  @Override
  @b0_2
  public RelativeLayout d() {
    return rootView;
  }

  @b0_2
  public static RelativeImageTextBinding inflate(@b0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @b0_2
  public static RelativeImageTextBinding inflate(@b0_2 LayoutInflater inflater,
      @c0_2 ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params, but attachToRoot stays false, so attaching happens only
    // through the addView below. That call needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.sheet_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @b0_2
  public static RelativeImageTextBinding bind(@b0_2 View rootView) {
    int id;
    // id is written before each lookup, so a break reports the first missing view in the order
    // image_one, image_two, text_view.
    missingId: {
      id = R.id.image_one;
      AppCompatImageView imageOne = (AppCompatImageView) d_2.a(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.image_two;
      AppCompatImageView imageTwo = (AppCompatImageView) d_2.a(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.text_view;
      AppCompatTextView textView = (AppCompatTextView) d_2.a(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout.
      return new RelativeImageTextBinding((RelativeLayout) rootView, imageOne, imageTwo, textView);
    }
    // Reached only by a break. The message carries the resource name, not the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
