/*
 * Wraps the text_pair layout, whose root is itself a single TextView. bind therefore looks nothing
 * up by id, and both fields refer to that same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import res.R;

public final class TextPairBinding implements ViewBinding {
  @NonNull
  private final TextView rootTextView;

  /**
   * The same object that getRoot returns.
   */
  @NonNull
  public final TextView textView;

  /**
   * Both arguments are the same view; bind passes rootView twice.
   */
  private TextPairBinding(@NonNull TextView rootTextView, @NonNull TextView textView) {
    this.rootTextView = rootTextView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootTextView;
  }

  @NonNull
  public static TextPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.text_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextPairBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time. A null root fails here with the message
    // rootView, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast needs the root to be a TextView; any other view type raises ClassCastException.
    TextView textView = (TextView) rootView;

    return new TextPairBinding((TextView) rootView, textView);
  }
}
