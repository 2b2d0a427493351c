/*
 * Inflates the aligned_text layout, or wraps an already inflated one, and gives typed access to
 * its one AlignTextView. Both inflate overloads end in bind, which looks the view up under the
 * root, casts the root to LinearLayout and builds the binding, or throws naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import me.codeboy.android.aligntextview.AlignTextView;

import app.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds aligned_text: one AlignTextView under a LinearLayout root, returned from getRoot().
 */
public final class AlignedTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AlignTextView contentText;

  /**
   * Private, so instances come only from bind, which has already checked that contentText is
   * non-null.
   */
  private AlignedTextBinding(@NonNull LinearLayout rootView,
      @NonNull AlignTextView contentText) {
    this.rootView = rootView;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlignedTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlignedTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater take layout params from it; attaching is
    // a separate addView step below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.aligned_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlignedTextBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      id = R.id.content_text;
      AlignTextView contentText = (AlignTextView) ViewBindings.findChildViewById(rootView, id);
      // On a miss, control leaves the labeled block with id still holding R.id.content_text, so
      // the message below names that view.
      if (contentText == null) {
        break missingId;
      }

      return new AlignedTextBinding((LinearLayout) rootView, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
