/*
 * Binds the frame_layout layout, which exposes no child views. The inflate overloads build the
 * layout and pass its root to bind. bind only rejects a null root and casts the root to
 * FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.R;

public final class FrameLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FrameLayoutBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frame_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameLayoutBinding bind(@NonNull View rootView) {
    // There are no child ids to check, so a null root is reported with the parameter name instead
    // of a missing-id message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException here.
    return new FrameLayoutBinding((FrameLayout) rootView);
  }
}
