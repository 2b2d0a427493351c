package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import me.codeboy.android.aligntextview.AlignTextView;

import app.R;
import f.b0_2;
import f.c0_2;
import m2.c_2;
import m2.d_2;

/**
 * Holds aligned_text: one AlignTextView under a LinearLayout root, returned from d().
 */
public final class AlignedTextBinding implements c_2 {
  @b0_2
  private final LinearLayout rootView;

  @b0_2
  public final AlignTextView contentText;

  private AlignedTextBinding(@b0_2 LinearLayout rootView,
      @b0_2 AlignTextView contentText) {
    this.rootView = rootView;
    this.contentText = contentText;
  }

  @Override
  @b0_2
  public LinearLayout d() {
    return rootView;
  }

  @b0_2
  public static AlignedTextBinding inflate(@b0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @b0_2
  public static AlignedTextBinding inflate(@b0_2 LayoutInflater inflater,
      @c0_2 ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params. Attaching is done below so that inflate returns the
    // layout root, which bind expects.
    View root = inflater.inflate(R.layout.aligned_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @b0_2
  public static AlignedTextBinding bind(@b0_2 View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      id = R.id.content_text;
      // A view under this id that is not an AlignTextView fails the cast with ClassCastException,
      // not the missing-view message.
      AlignTextView contentText = (AlignTextView) d_2.a(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      return new AlignedTextBinding((LinearLayout) rootView, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
