/*
 * Wraps radio_group: a FrameLayout root with two frames, three radio buttons and a RadioGroup.
 * bind checks the frames first, then the buttons, then the group, and throws with the resource
 * name of the first one missing. If all are present, it casts the root and constructs the binding
 * with every field assigned once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadioGroupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final RadioButton firstRadio;

  /**
   * The group is found by its own id like any other view; nothing here links the radio buttons to
   * it.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final RadioButton secondRadio;

  @NonNull
  public final RadioButton thirdRadio;

  /**
   * Private; called only from bind after all six lookups succeed.
   */
  private RadioGroupBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout firstFrame,
      @NonNull RadioButton firstRadio, @NonNull RadioGroup radioGroup,
      @NonNull FrameLayout secondFrame, @NonNull RadioButton secondRadio,
      @NonNull RadioButton thirdRadio) {
    this.rootView = rootView;
    this.firstFrame = firstFrame;
    this.firstRadio = firstRadio;
    this.radioGroup = radioGroup;
    this.secondFrame = secondFrame;
    this.secondRadio = secondRadio;
    this.thirdRadio = thirdRadio;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; when attachToParent is true the root goes in through addView, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.radio_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioGroupBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      // The order here decides which id is reported: if radio_group and first_radio were both
      // absent, first_radio is named, because the group is checked last.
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

      id = R.id.first_radio;
      RadioButton firstRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (firstRadio == null) {
        break missingId;
      }

      id = R.id.second_radio;
      RadioButton secondRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (secondRadio == null) {
        break missingId;
      }

      id = R.id.third_radio;
      RadioButton thirdRadio = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (thirdRadio == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // Constructor arguments follow the field order, not the lookup order; a root that is not a
      // FrameLayout throws ClassCastException.
      return new RadioGroupBinding((FrameLayout) rootView, firstFrame, firstRadio, radioGroup,
          secondFrame, secondRadio, thirdRadio);
    }
    // Reached only through break, when id still holds the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
