package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;
import f.b0_2;
import f.c0_2;
import m2.c_2;
import m2.d_2;

/**
 * Holds the views of form_layout. Instances come only from bind, which checks every child for null
 * first, so no field is null afterwards.
 */
public final class FormLayoutBinding implements c_2 {
  @b0_2
  private final ConstraintLayout rootView;

  @b0_2
  public final AppCompatButton cancelButton;

  @b0_2
  public final View divider;

  @b0_2
  public final AppCompatEditText emailInput;

  @b0_2
  public final AppCompatEditText nameInput;

  @b0_2
  public final AppCompatTextView subtitleText;

  @b0_2
  public final AppCompatButton submitButton;

  @b0_2
  public final AppCompatTextView titleText;

  /**
   * Private so that bind, after its null checks, is the only way to build an instance.
   */
  private FormLayoutBinding(@b0_2 ConstraintLayout rootView,
      @b0_2 AppCompatButton cancelButton, @b0_2 View divider,
      @b0_2 AppCompatEditText emailInput, @b0_2 AppCompatEditText nameInput,
      @b0_2 AppCompatTextView subtitleText, @b0_2 AppCompatButton submitButton,
      @b0_2 AppCompatTextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.divider = divider;
    this.emailInput = emailInput;
    this.nameInput = nameInput;
    this.subtitleText = subtitleText;
    this.submitButton = submitButton;
    this.titleText = titleText;
  }

  @Override
  @b0_2
  public ConstraintLayout d() {
    return rootView;
  }

  @b0_2
  public static FormLayoutBinding inflate(@b0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @b0_2
  public static FormLayoutBinding inflate(@b0_2 LayoutInflater inflater,
      @c0_2 ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflate would otherwise return parent, while bind needs the
    // layout's own root. parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.form_layout, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @b0_2
  public static FormLayoutBinding bind(@b0_2 View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      // Lookup order, not field order, decides which id the exception names. If both buttons are
      // absent, cancel_button is reported.
      id = R.id.cancel_button;
      AppCompatButton cancelButton = (AppCompatButton) d_2.a(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.submit_button;
      AppCompatButton submitButton = (AppCompatButton) d_2.a(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.email_input;
      AppCompatEditText emailInput = (AppCompatEditText) d_2.a(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.name_input;
      AppCompatEditText nameInput = (AppCompatEditText) d_2.a(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = d_2.a(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      AppCompatTextView subtitleText = (AppCompatTextView) d_2.a(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = (AppCompatTextView) d_2.a(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast runs only after every child is found. A root of another type therefore
      // throws ClassCastException rather than the missing-view message.
      return new FormLayoutBinding((ConstraintLayout) rootView, cancelButton, divider, emailInput,
          nameInput, subtitleText, submitButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
