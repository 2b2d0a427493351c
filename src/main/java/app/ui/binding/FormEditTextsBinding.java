/*
 * Binds the views of the form_edit_texts layout to typed fields. inflate builds the view tree from
 * that layout, optionally adds it to a parent, and passes the root to bind. bind looks up a bar
 * include, a title, two edit texts and three labels by id, then either returns a fully populated
 * instance or throws, so each public field of a returned object holds a found view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import app.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormEditTextsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Wrapper made by IncludedBarBinding.bind from the view with id form_included_bar, rather than
     * the raw view itself.
     */
    @NonNull
    public final IncludedBarBinding includedLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatEditText firstInput;

    @NonNull
    public final AppCompatEditText secondInput;

    @NonNull
    public final AppCompatTextView firstLabel;

    @NonNull
    public final AppCompatTextView secondLabel;

    @NonNull
    public final AppCompatTextView thirdLabel;

    /**
     * Private so instances come only from bind, after every argument has passed its null check.
     * Arguments are positional, and several share a type, so swapping two of them still compiles.
     */
    private FormEditTextsBinding(
            @NonNull LinearLayout rootView,
            @NonNull IncludedBarBinding includedLayout,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatEditText firstInput,
            @NonNull AppCompatEditText secondInput,
            @NonNull AppCompatTextView firstLabel,
            @NonNull AppCompatTextView secondLabel,
            @NonNull AppCompatTextView thirdLabel
    ) {
        this.rootView = rootView;
        this.includedLayout = includedLayout;
        this.titleText = titleText;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    @NonNull
    public static FormEditTextsBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, so the root's
        // layout attributes are not applied until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormEditTextsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing the parent with false lets the inflater build layout params for the root without
        // attaching it. addView then attaches it, so bind always receives the layout's own root
        // rather than the parent.
        View root = inflater.inflate(R.layout.form_edit_texts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormEditTextsBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id so the error can name it.
        int id;
        missingId: {
            id = R.id.form_included_bar;
            // If this lookup fails, the if is skipped and control falls out of the labelled block
            // with id still set to form_included_bar, so the error names that id.
            View includedLayout = ViewBindings.findChildViewById(rootView, id);
            if (includedLayout != null) {
                IncludedBarBinding binding_includedLayout = IncludedBarBinding.bind(includedLayout);
              id = R.id.form_title_text;
                AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (titleText == null) {
                    break missingId;
                }

              id = R.id.form_first_input;
                AppCompatEditText firstInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
                if (firstInput == null) {
                    break missingId;
                }

              id = R.id.form_second_input;
                AppCompatEditText secondInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
                if (secondInput == null) {
                    break missingId;
                }

              id = R.id.form_first_label;
                AppCompatTextView firstLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (firstLabel == null) {
                    break missingId;
                }

              id = R.id.form_second_label;
                AppCompatTextView secondLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (secondLabel == null) {
                    break missingId;
                }

              id = R.id.form_third_label;
                AppCompatTextView thirdLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (thirdLabel == null) {
                    break missingId;
                }

                // The root must also be a LinearLayout, or the cast throws ClassCastException even
                // though every child was found.
                return new FormEditTextsBinding((LinearLayout) rootView, binding_includedLayout, titleText, firstInput, secondInput, firstLabel, secondLabel, thirdLabel);
            }
        }
        // Names only the first id that failed, in lookup order. For example, a missing first input
        // gives "Missing required view with ID: " followed by a name of the form
        // package:id/form_first_input.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
