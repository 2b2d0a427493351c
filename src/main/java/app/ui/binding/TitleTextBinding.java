package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.R;
import f.b0_2;
import f.c0_2;
import m2.c_2;
import m2.d_2;

/**
 * Binds the title_text layout. Its single required child is the view with ID title_label, held as
 * titleText.
 */
public final class TitleTextBinding implements c_2 {

  @b0_2
  private final LinearLayout rootLayout;

  @b0_2
  public final AppCompatTextView titleText;

  private TitleTextBinding(@b0_2 LinearLayout rootLayout,
      @b0_2 AppCompatTextView titleText) {
    this.rootLayout = rootLayout;
    this.titleText = titleText;
  }

  @Override
  @b0_2
  public LinearLayout d() {
    return rootLayout;
  }

  @b0_2
  public static TitleTextBinding inflate(@b0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @b0_2
  public static TitleTextBinding inflate(@b0_2 LayoutInflater inflater,
      @c0_2 ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root, not parent; attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.title_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @b0_2
  public static TitleTextBinding bind(@b0_2 View rootView) {
    int id;
    missingId: {
      id = R.id.title_label;
      AppCompatTextView titleText = (AppCompatTextView) d_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast runs only after the lookup succeeds.
      return new TitleTextBinding((LinearLayout) rootView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
