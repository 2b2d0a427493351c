package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import f.b0_2;
import f.c0_2;
import m2.c_2;
import m2.d_2;
import res.R;

/**
 * ViewBinding shell for layout res/layout/sum_break.xml.
 * This class allows Java code to access views without using findViewById.
 */
public final class ConstraintTextBinding implements c_2 {
  @b0_2
  private final ConstraintLayout rootView;

  @b0_2
  public final AppCompatTextView firstText;

  @b0_2
  public final AppCompatTextView secondText;

  @b0_2
  public final AppCompatTextView thirdText;

  @b0_2
  public final AppCompatTextView fourthText;

  private ConstraintTextBinding(@b0_2 ConstraintLayout rootView,
      @b0_2 AppCompatTextView firstText, @b0_2 AppCompatTextView secondText,
      @b0_2 AppCompatTextView thirdText, @b0_2 AppCompatTextView fourthText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  @Override
  @b0_2
  public ConstraintLayout d() {
    return rootView;
  }

  @b0_2
  public static ConstraintTextBinding inflate(@b0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with the parent but attachToRoot false, so the root takes its layout params from the
   * parent while this method decides whether to attach. When attachToParent is true, parent must
   * be non-null, or addView throws NullPointerException.
   */
  @b0_2
  public static ConstraintTextBinding inflate(@b0_2 LayoutInflater inflater,
      @c0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sum_break, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @b0_2
  public static ConstraintTextBinding bind(@b0_2 View rootView) {
    int id;
    // Each id is stored before its lookup, so after a break id names the first missing view in
    // this order. All four text views are required.
    missingId: {
      id = R.id.first_text;
      AppCompatTextView firstText = (AppCompatTextView) d_2.a(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      AppCompatTextView secondText = (AppCompatTextView) d_2.a(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.third_text;
      AppCompatTextView thirdText = (AppCompatTextView) d_2.a(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.fourth_text;
      AppCompatTextView fourthText = (AppCompatTextView) d_2.a(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new ConstraintTextBinding((ConstraintLayout) rootView, firstText, secondText,
          thirdText, fourthText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
