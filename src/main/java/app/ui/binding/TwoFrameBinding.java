/*
 * Binds the double_host layout, a LinearLayout root with two FrameLayout children found by
 * R.id.first_frame and R.id.second_frame. inflate builds the tree, attaches it to a parent only on
 * request, and passes the root to bind, which returns a binding only when both frames exist and
 * throws otherwise.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.R;

/**
 * ViewBinding shell for layout res/layout/double_host.xml.
 * This class allows Java code to access views without using findViewById.
 */
public final class TwoFrameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Exposed as FrameLayout; bind's cast rejects any other class under this id.
   */
  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  private TwoFrameBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout firstFrame,
      @NonNull FrameLayout secondFrame) {
    this.rootView = rootView;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This returns the inflated root instead of parent because attach is false here.
    View root = inflater.inflate(R.layout.double_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoFrameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.first_frame;
      FrameLayout firstFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.id.second_frame;
      FrameLayout secondFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root must be a LinearLayout for this cast.
      return new TwoFrameBinding((LinearLayout) rootView, firstFrame, secondFrame);
    }
    // If firstFrame is missing, secondFrame is never searched and first_frame is the name
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
