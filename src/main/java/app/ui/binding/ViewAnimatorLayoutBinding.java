/*
 * Binds the view_animator_layout layout to typed fields: a ConstraintLayout root with a bar
 * include, a ViewAnimator and fourteen text views. inflate builds the tree, optionally adds it to
 * a parent, and hands the root to bind. bind first finds the include and wraps it with
 * IncludedBarBinding.bind, then looks up the animator and the texts first through fourteenth in
 * that order. It either returns an instance holding all sixteen found views or throws, naming the
 * first id not found. Fields are declared alphabetically, while the constructor and bind use
 * numeric order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ViewAnimatorLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Wrapper built by IncludedBarBinding.bind from the view with id animator_included_bar.
     */
    @NonNull
    public final IncludedBarBinding includedLayout;

    @NonNull
    public final ViewAnimator contentAnimator;

    /**
     * The text fields below are declared in alphabetical order by name. The constructor assigns
     * them by position in numeric order, first through fourteenth.
     */
    @NonNull
    public final AppCompatTextView eleventhText;

    @NonNull
    public final AppCompatTextView eighthText;

    @NonNull
    public final AppCompatTextView fifthText;

    @NonNull
    public final AppCompatTextView firstText;

    @NonNull
    public final AppCompatTextView fourteenthText;

    @NonNull
    public final AppCompatTextView fourthText;

    @NonNull
    public final AppCompatTextView ninthText;

    @NonNull
    public final AppCompatTextView secondText;

    @NonNull
    public final AppCompatTextView seventhText;

    @NonNull
    public final AppCompatTextView sixthText;

    @NonNull
    public final AppCompatTextView tenthText;

    @NonNull
    public final AppCompatTextView thirdText;

    @NonNull
    public final AppCompatTextView thirteenthText;

    @NonNull
    public final AppCompatTextView twelfthText;

    /**
     * Fourteen parameters share the type AppCompatTextView, so any two swapped in the call from
     * bind still compile but bind the wrong text views. Keep the call matching this parameter
     * order.
     */
    private ViewAnimatorLayoutBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull IncludedBarBinding includedLayout,
            @NonNull ViewAnimator contentAnimator,
            @NonNull AppCompatTextView firstText,
            @NonNull AppCompatTextView secondText,
            @NonNull AppCompatTextView thirdText,
            @NonNull AppCompatTextView fourthText,
            @NonNull AppCompatTextView fifthText,
            @NonNull AppCompatTextView sixthText,
            @NonNull AppCompatTextView seventhText,
            @NonNull AppCompatTextView eighthText,
            @NonNull AppCompatTextView ninthText,
            @NonNull AppCompatTextView tenthText,
            @NonNull AppCompatTextView eleventhText,
            @NonNull AppCompatTextView twelfthText,
            @NonNull AppCompatTextView thirteenthText,
            @NonNull AppCompatTextView fourteenthText
    ) {
        this.rootView = rootView;
        this.includedLayout = includedLayout;
        this.contentAnimator = contentAnimator;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.ninthText = ninthText;
        this.tenthText = tenthText;
        this.eleventhText = eleventhText;
        this.twelfthText = twelfthText;
        this.thirteenthText = thirteenthText;
        this.fourteenthText = fourteenthText;
    }

    @NonNull
    public static ViewAnimatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root gets no parent-built layout params here; the caller supplies
        // them when adding it.
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAnimatorLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is used only for layout params. Attachment is a separate addView, so bind
        // always gets the ConstraintLayout root and never the parent.
        View root = inflater.inflate(R.layout.view_animator_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAnimatorLayoutBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id so the error can name it.
        int id;
        missingId: {
            id = R.id.animator_included_bar;
            // A missing include skips the whole inner block; control leaves the labelled block
            // with id still equal to animator_included_bar, and that id is the one reported.
            View includedLayout = ViewBindings.findChildViewById(rootView, id);
            if (includedLayout != null) {
                // Runs as soon as the bar is found, before the animator or any text is looked up.
                IncludedBarBinding binding_includedLayout = IncludedBarBinding.bind(includedLayout);
              // From here on each step overwrites id before its lookup. A break therefore leaves
              // id naming the view that was null, and the earliest missing one in this order wins.
              id = R.id.content_animator;
                // The casts assume the declared classes; a view of another class at one of these
                // ids throws ClassCastException rather than the missing-view error.
                ViewAnimator contentAnimator = (ViewAnimator) ViewBindings.findChildViewById(rootView, id);
                if (contentAnimator == null) {
                    break missingId;
                }

              id = R.id.first_text;
                AppCompatTextView firstText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (firstText == null) {
                    break missingId;
                }

              id = R.id.second_text;
                AppCompatTextView secondText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (secondText == null) {
                    break missingId;
                }

              id = R.id.third_text;
                AppCompatTextView thirdText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (thirdText == null) {
                    break missingId;
                }

              id = R.id.fourth_text;
                AppCompatTextView fourthText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (fourthText == null) {
                    break missingId;
                }

              id = R.id.fifth_text;
                AppCompatTextView fifthText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (fifthText == null) {
                    break missingId;
                }

              id = R.id.sixth_text;
                AppCompatTextView sixthText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (sixthText == null) {
                    break missingId;
                }

              id = R.id.seventh_text;
                AppCompatTextView seventhText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (seventhText == null) {
                    break missingId;
                }

              id = R.id.eighth_text;
                AppCompatTextView eighthText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (eighthText == null) {
                    break missingId;
                }

              id = R.id.ninth_text;
                AppCompatTextView ninthText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (ninthText == null) {
                    break missingId;
                }

              id = R.id.tenth_text;
                AppCompatTextView tenthText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (tenthText == null) {
                    break missingId;
                }

              id = R.id.eleventh_text;
                AppCompatTextView eleventhText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (eleventhText == null) {
                    break missingId;
                }

              id = R.id.twelfth_text;
                AppCompatTextView twelfthText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (twelfthText == null) {
                    break missingId;
                }

              id = R.id.thirteenth_text;
                AppCompatTextView thirteenthText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (thirteenthText == null) {
                    break missingId;
                }

              // Last of sixteen lookups; passing it is the only way to reach the return below.
              id = R.id.fourteenth_text;
                AppCompatTextView fourteenthText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
                if (fourteenthText == null) {
                    break missingId;
                }

                // The root must also be a ConstraintLayout, or this cast throws even after every
                // child was found.
                return new ViewAnimatorLayoutBinding((ConstraintLayout) rootView, binding_includedLayout, contentAnimator, firstText, secondText, thirdText, fourthText, fifthText, sixthText, seventhText, eighthText, ninthText, tenthText, eleventhText, twelfthText, thirteenthText, fourteenthText);
            }
        }
        // For example, if the fifth and ninth texts are both absent, the break happens at
        // fifth_text, and the message ends in a name of the form package:id/fifth_text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
