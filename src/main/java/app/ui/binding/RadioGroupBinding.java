package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.R;
import f.b0_2;
import f.c0_2;
import m2.c_2;
import m2.d_2;

/**
 * Binding for radio_group: two FrameLayouts, a RadioGroup and three RadioButtons under a
 * FrameLayout root.
 */
public final class RadioGroupBinding implements c_2 {
  @b0_2
  private final FrameLayout rootView;

  @b0_2
  public final FrameLayout firstFrame;

  @b0_2
  public final RadioButton firstRadio;

  @b0_2
  public final RadioGroup radioGroup;

  @b0_2
  public final FrameLayout secondFrame;

  @b0_2
  public final RadioButton secondRadio;

  @b0_2
  public final RadioButton thirdRadio;

  private RadioGroupBinding(@b0_2 FrameLayout rootView, @b0_2 FrameLayout firstFrame,
      @b0_2 RadioButton firstRadio, @b0_2 RadioGroup radioGroup,
      @b0_2 FrameLayout secondFrame, @b0_2 RadioButton secondRadio,
      @b0_2 RadioButton thirdRadio) {
    this.rootView = rootView;
    this.firstFrame = firstFrame;
    this.firstRadio = firstRadio;
    this.radioGroup = radioGroup;
    this.secondFrame = secondFrame;
    this.secondRadio = secondRadio;
    this.thirdRadio = thirdRadio;
  }

  @Override
  @b0_2
  public FrameLayout d() {
    return rootView;
  }

  @b0_2
  public static RadioGroupBinding inflate(@b0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @b0_2
  public static RadioGroupBinding inflate(@b0_2 LayoutInflater inflater,
      @c0_2 ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the FrameLayout root rather than parent.
    View root = inflater.inflate(R.layout.radio_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @b0_2
  public static RadioGroupBinding bind(@b0_2 View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      // The frames are checked first, then the three radios, then the group. The first null in
      // this order is the id named in the exception.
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

      id = R.id.first_radio;
      RadioButton firstRadio = (RadioButton) d_2.a(rootView, id);
      if (firstRadio == null) {
        break missingId;
      }

      id = R.id.second_radio;
      RadioButton secondRadio = (RadioButton) d_2.a(rootView, id);
      if (secondRadio == null) {
        break missingId;
      }

      id = R.id.third_radio;
      RadioButton thirdRadio = (RadioButton) d_2.a(rootView, id);
      if (thirdRadio == null) {
        break missingId;
      }

      // radio_group is looked up last, so a layout missing both the group and a radio reports the
      // radio.
      id = R.id.radio_group;
      RadioGroup radioGroup = (RadioGroup) d_2.a(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // Constructor parameter order differs from lookup order. Arguments are passed by local name,
      // so the lookups can be reordered without touching this call.
      return new RadioGroupBinding((FrameLayout) rootView, firstFrame, firstRadio, radioGroup,
          secondFrame, secondRadio, thirdRadio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
