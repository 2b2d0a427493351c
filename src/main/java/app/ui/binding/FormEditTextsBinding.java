package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import app.R2;
import f.b0_2;
import f.c0_2;
import m2.c_2;
import m2.d_2;

/**
 * Holds the views of form_edit_texts, with the included bar wrapped in its own binding. All fields
 * are final and set once by the private constructor.
 */
public final class FormEditTextsBinding implements c_2 {
    @b0_2
    private final LinearLayout rootView;

    @b0_2
    public final IncludedBarBinding includedLayout;

    @b0_2
    public final AppCompatTextView titleText;

    @b0_2
    public final AppCompatEditText firstInput;

    @b0_2
    public final AppCompatEditText secondInput;

    @b0_2
    public final AppCompatTextView firstLabel;

    @b0_2
    public final AppCompatTextView secondLabel;

    @b0_2
    public final AppCompatTextView thirdLabel;

    /**
     * Four parameters share the type AppCompatTextView and two share AppCompatEditText, so swapped
     * arguments in bind compile and bind the wrong views.
     */
    private FormEditTextsBinding(
            @b0_2 LinearLayout rootView,
            @b0_2 IncludedBarBinding includedLayout,
            @b0_2 AppCompatTextView titleText,
            @b0_2 AppCompatEditText firstInput,
            @b0_2 AppCompatEditText secondInput,
            @b0_2 AppCompatTextView firstLabel,
            @b0_2 AppCompatTextView secondLabel,
            @b0_2 AppCompatTextView thirdLabel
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

    @b0_2
    public static FormEditTextsBinding inflate(@b0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @b0_2
    @Override
    public LinearLayout d() {
        return rootView;
    }

    @b0_2
    public static FormEditTextsBinding inflate(
            @b0_2 LayoutInflater inflater,
            @c0_2 ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflation never attaches. The parent only supplies layout params. If attachToParent is
        // true, parent must be non-null, or addView throws.
        View root = inflater.inflate(R2.Layout.form_edit_texts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @b0_2
    public static FormEditTextsBinding bind(@b0_2 View rootView) {
        // Each missing view breaks out with its id so the error can name it.
        int id;
        // On success the block returns from inside. Falling out means a lookup returned null, and
        // id holds that lookup's id. Only the first missing view in this order is reported.
        missingId: {
            id = R2.Id.form_included_bar;
            View includedLayout = d_2.a(rootView, id);
            // If the bar is missing, this branch is skipped and the throw names form_included_bar.
            // The bar is bound before any other view is checked.
            if (includedLayout != null) {
                IncludedBarBinding binding_includedLayout = IncludedBarBinding.bind(includedLayout);
              id = R2.Id.form_title_text;
                AppCompatTextView titleText = (AppCompatTextView) d_2.a(rootView, id);
                if (titleText == null) {
                    break missingId;
                }

              id = R2.Id.form_first_input;
                AppCompatEditText firstInput = (AppCompatEditText) d_2.a(rootView, id);
                if (firstInput == null) {
                    break missingId;
                }

              id = R2.Id.form_second_input;
                AppCompatEditText secondInput = (AppCompatEditText) d_2.a(rootView, id);
                if (secondInput == null) {
                    break missingId;
                }

              id = R2.Id.form_first_label;
                AppCompatTextView firstLabel = (AppCompatTextView) d_2.a(rootView, id);
                if (firstLabel == null) {
                    break missingId;
                }

              id = R2.Id.form_second_label;
                AppCompatTextView secondLabel = (AppCompatTextView) d_2.a(rootView, id);
                if (secondLabel == null) {
                    break missingId;
                }

              id = R2.Id.form_third_label;
                AppCompatTextView thirdLabel = (AppCompatTextView) d_2.a(rootView, id);
                if (thirdLabel == null) {
                    break missingId;
                }

                // The root must be a LinearLayout. Any other root throws a ClassCastException even
                // when every id was found.
                return new FormEditTextsBinding((LinearLayout) rootView, binding_includedLayout, titleText, firstInput, secondInput, firstLabel, secondLabel, thirdLabel);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
