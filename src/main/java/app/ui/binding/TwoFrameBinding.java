package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import f.b0_2;
import f.c0_2;
import m2.c_2;
import m2.d_2;
import res.R;

/**
 * ViewBinding shell for layout res/layout/double_host.xml.
 * This class allows Java code to access views without using findViewById.
 */
public final class TwoFrameBinding implements c_2 {
  @b0_2
  private final LinearLayout rootView;

  @b0_2
  public final FrameLayout firstFrame;

  @b0_2
  public final FrameLayout secondFrame;

  private TwoFrameBinding(@b0_2 LinearLayout rootView, @b0_2 FrameLayout firstFrame,
      @b0_2 FrameLayout secondFrame) {
    this.rootView = rootView;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
  }

  @Override
  @b0_2
  public LinearLayout d() {
    return rootView;
  }

  @b0_2
  public static TwoFrameBinding inflate(@b0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Unless attachToParent is true, parent only supplies the root's layout params. When it is true,
   * parent must be non-null, or addView throws.
   */
  @b0_2
  public static TwoFrameBinding inflate(@b0_2 LayoutInflater inflater,
      @c0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.double_host, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @b0_2
  public static TwoFrameBinding bind(@b0_2 View rootView) {
    int id;
    // Both frames are required. id is set before each lookup, so a break reports the first absent
    // frame, first_frame before second_frame.
    missingId: {
      id = R.id.first_frame;
      FrameLayout firstFrame = (FrameLayout) d_2.a(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.id.second_frame;
      FrameLayout secondFrame = (FrameLayout) d_2.a(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new TwoFrameBinding((LinearLayout) rootView, firstFrame, secondFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
