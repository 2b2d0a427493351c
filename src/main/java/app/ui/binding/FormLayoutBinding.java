/*
 * Gives typed access to the seven named views of form_layout under a ConstraintLayout root: two
 * buttons, two edit fields, two text views and a divider. The one-argument inflate forwards to the
 * three-argument form, which inflates without attaching, may add the root to parent, and passes it
 * to bind. bind looks up each view by id in a fixed order and stops at the first one that is
 * absent, throwing with that id's resource name. Otherwise every field is set once in the
 * constructor and never changes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatEditText emailInput;

  @NonNull
  public final AppCompatEditText nameInput;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Private constructor whose only caller is bind, so all seven views are known to be non-null
   * when it runs.
   */
  private FormLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton cancelButton, @NonNull View divider,
      @NonNull AppCompatEditText emailInput, @NonNull AppCompatEditText nameInput,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatButton submitButton,
      @NonNull AppCompatTextView titleText) {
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
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the layout itself; attaching happens through addView, so a null
    // parent is allowed only when attachToParent is false.
    View root = inflater.inflate(R.layout.form_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    // The labeled block is left by break at the first null lookup, and id is assigned before each
    // lookup, so after the block it names exactly the view that was missing.
    missingId: {
      // Lookups run in this order, not in field order: if email_input and title_text were both
      // absent, email_input is reported, because it is checked third and title_text last.
      id = R.id.cancel_button;
      AppCompatButton cancelButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.submit_button;
      AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.email_input;
      AppCompatEditText emailInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.name_input;
      AppCompatEditText nameInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.divider;
      // divider stays a plain View with no cast, so a view of any type with this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new FormLayoutBinding((ConstraintLayout) rootView, cancelButton, divider, emailInput,
          nameInput, subtitleText, submitButton, titleText);
    }
    // getResourceName turns the int id into a full name of the form package:type/entry, so the
    // message ends in something like id/email_input rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
