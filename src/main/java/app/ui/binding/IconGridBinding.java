package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import f.b0_2;
import f.c0_2;
import m2.c_2;
import m2.d_2;
import resources.R;

/**
 * Binds R.layout.F2: a FrameLayout root with a nested frame, two rows, three icons and three
 * labels. No field is null in a built instance.
 */
public final class IconGridBinding implements c_2 {
  @b0_2
  private final FrameLayout rootView;

  @b0_2
  public final FrameLayout contentFrame;

  @b0_2
  public final LinearLayout firstRow;

  @b0_2
  public final LinearLayout secondRow;

  @b0_2
  public final AppCompatImageView firstIcon;

  @b0_2
  public final AppCompatImageView secondIcon;

  @b0_2
  public final AppCompatImageView thirdIcon;

  @b0_2
  public final AppCompatTextView firstLabel;

  @b0_2
  public final AppCompatTextView secondLabel;

  @b0_2
  public final AppCompatTextView thirdLabel;

  private IconGridBinding(@b0_2 FrameLayout rootView, @b0_2 FrameLayout contentFrame,
      @b0_2 LinearLayout firstRow, @b0_2 LinearLayout secondRow,
      @b0_2 AppCompatImageView firstIcon, @b0_2 AppCompatImageView secondIcon,
      @b0_2 AppCompatImageView thirdIcon, @b0_2 AppCompatTextView firstLabel,
      @b0_2 AppCompatTextView secondLabel, @b0_2 AppCompatTextView thirdLabel) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
  }

  @Override
  @b0_2
  public FrameLayout d() {
    return rootView;
  }

  @b0_2
  public static IconGridBinding inflate(@b0_2 LayoutInflater inflater) {
    // Without a parent, the root is left detached and its layout attributes give no params, so the
    // caller must add it.
    return inflate(inflater, null, false);
  }

  @b0_2
  public static IconGridBinding inflate(@b0_2 LayoutInflater inflater,
      @c0_2 ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView so bind receives the inflated root; inflating with attach
    // would return the parent instead.
    View root = inflater.inflate(R.layout.F2, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @b0_2
  public static IconGridBinding bind(@b0_2 View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.t2;
      FrameLayout contentFrame = d_2.a(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.D2;
      LinearLayout firstRow = d_2.a(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.G2;
      LinearLayout secondRow = d_2.a(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.l5;
      AppCompatImageView firstIcon = d_2.a(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.t5;
      AppCompatImageView secondIcon = d_2.a(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.Sb;
      AppCompatImageView thirdIcon = d_2.a(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.Tb;
      AppCompatTextView firstLabel = d_2.a(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.ld;
      AppCompatTextView secondLabel = d_2.a(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.od;
      AppCompatTextView thirdLabel = d_2.a(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a FrameLayout. contentFrame is a
      // separate child found by its own id, not the root.
      return new IconGridBinding((FrameLayout) rootView, contentFrame, firstRow, secondRow,
          firstIcon, secondIcon, thirdIcon, firstLabel, secondLabel, thirdLabel);
    }
    // Names only the first id that failed, in the order the block checks them.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
