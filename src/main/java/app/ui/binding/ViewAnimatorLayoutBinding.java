package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.R2;
import f.b0_2;
import f.c0_2;
import m2.c_2;
import m2.d_2;

/**
 * Holds the views of view_animator_layout. Every field is final and set only by the private
 * constructor, so instances come only from bind or inflate.
 */
public final class ViewAnimatorLayoutBinding implements c_2 {
    @b0_2
    private final ConstraintLayout rootView;

    @b0_2
    public final IncludedBarBinding includedLayout;

    @b0_2
    public final ViewAnimator contentAnimator;

    @b0_2
    public final AppCompatTextView eleventhText;

    @b0_2
    public final AppCompatTextView eighthText;

    @b0_2
    public final AppCompatTextView fifthText;

    @b0_2
    public final AppCompatTextView firstText;

    @b0_2
    public final AppCompatTextView fourteenthText;

    @b0_2
    public final AppCompatTextView fourthText;

    @b0_2
    public final AppCompatTextView ninthText;

    @b0_2
    public final AppCompatTextView secondText;

    @b0_2
    public final AppCompatTextView seventhText;

    @b0_2
    public final AppCompatTextView sixthText;

    @b0_2
    public final AppCompatTextView tenthText;

    @b0_2
    public final AppCompatTextView thirdText;

    @b0_2
    public final AppCompatTextView thirteenthText;

    @b0_2
    public final AppCompatTextView twelfthText;

    /**
     * Parameters follow the lookup order in bind, not the field order. Fourteen of them share the
     * type AppCompatTextView, so two swapped arguments still compile and bind the wrong text
     * views.
     */
    private ViewAnimatorLayoutBinding(
            @b0_2 ConstraintLayout rootView,
            @b0_2 IncludedBarBinding includedLayout,
            @b0_2 ViewAnimator contentAnimator,
            @b0_2 AppCompatTextView firstText,
            @b0_2 AppCompatTextView secondText,
            @b0_2 AppCompatTextView thirdText,
            @b0_2 AppCompatTextView fourthText,
            @b0_2 AppCompatTextView fifthText,
            @b0_2 AppCompatTextView sixthText,
            @b0_2 AppCompatTextView seventhText,
            @b0_2 AppCompatTextView eighthText,
            @b0_2 AppCompatTextView ninthText,
            @b0_2 AppCompatTextView tenthText,
            @b0_2 AppCompatTextView eleventhText,
            @b0_2 AppCompatTextView twelfthText,
            @b0_2 AppCompatTextView thirteenthText,
            @b0_2 AppCompatTextView fourteenthText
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

    @b0_2
    public static ViewAnimatorLayoutBinding inflate(@b0_2 LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container until someone adds it.
        return inflate(inflater, null, false);
    }

    @b0_2
    @Override
    public ConstraintLayout d() {
        // Returns the view that was passed to bind, which is also the inflated view.
        return rootView;
    }

    @b0_2
    public static ViewAnimatorLayoutBinding inflate(
            @b0_2 LayoutInflater inflater,
            @c0_2 ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflation never attaches here. The parent, when given, only supplies layout params for
        // the root. Attaching separately keeps the inflated view, not the parent, as the root of
        // the binding.
        View root = inflater.inflate(R2.Layout.view_animator_layout, parent, false);
        // If attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @b0_2
    public static ViewAnimatorLayoutBinding bind(@b0_2 View rootView) {
        // Each missing view breaks out with its id so the error can name it.
        int id;
        // On success the block returns from inside. Falling out means a lookup returned null, and
        // id still holds that lookup's id. When several views are missing, only the first one in
        // this order is reported.
        missingId: {
            id = R2.Id.animator_included_bar;
            View includedLayout = d_2.a(rootView, id);
            // If the included bar is missing, this whole branch is skipped and the throw names
            // animator_included_bar. The bar gets its own binding before the remaining views are
            // checked.
            if (includedLayout != null) {
                IncludedBarBinding binding_includedLayout = IncludedBarBinding.bind(includedLayout);
              id = R2.Id.content_animator;
                // A view with this id but of another type fails the cast with a ClassCastException
                // instead of reaching the null check.
                ViewAnimator contentAnimator = (ViewAnimator) d_2.a(rootView, id);
                if (contentAnimator == null) {
                    break missingId;
                }

              id = R2.Id.first_text;
                AppCompatTextView firstText = (AppCompatTextView) d_2.a(rootView, id);
                if (firstText == null) {
                    break missingId;
                }

              id = R2.Id.second_text;
                AppCompatTextView secondText = (AppCompatTextView) d_2.a(rootView, id);
                if (secondText == null) {
                    break missingId;
                }

              id = R2.Id.third_text;
                AppCompatTextView thirdText = (AppCompatTextView) d_2.a(rootView, id);
                if (thirdText == null) {
                    break missingId;
                }

              id = R2.Id.fourth_text;
                AppCompatTextView fourthText = (AppCompatTextView) d_2.a(rootView, id);
                if (fourthText == null) {
                    break missingId;
                }

              id = R2.Id.fifth_text;
                AppCompatTextView fifthText = (AppCompatTextView) d_2.a(rootView, id);
                if (fifthText == null) {
                    break missingId;
                }

              id = R2.Id.sixth_text;
                AppCompatTextView sixthText = (AppCompatTextView) d_2.a(rootView, id);
                if (sixthText == null) {
                    break missingId;
                }

              id = R2.Id.seventh_text;
                AppCompatTextView seventhText = (AppCompatTextView) d_2.a(rootView, id);
                if (seventhText == null) {
                    break missingId;
                }

              id = R2.Id.eighth_text;
                AppCompatTextView eighthText = (AppCompatTextView) d_2.a(rootView, id);
                if (eighthText == null) {
                    break missingId;
                }

              id = R2.Id.ninth_text;
                AppCompatTextView ninthText = (AppCompatTextView) d_2.a(rootView, id);
                if (ninthText == null) {
                    break missingId;
                }

              id = R2.Id.tenth_text;
                AppCompatTextView tenthText = (AppCompatTextView) d_2.a(rootView, id);
                if (tenthText == null) {
                    break missingId;
                }

              id = R2.Id.eleventh_text;
                AppCompatTextView eleventhText = (AppCompatTextView) d_2.a(rootView, id);
                if (eleventhText == null) {
                    break missingId;
                }

              id = R2.Id.twelfth_text;
                AppCompatTextView twelfthText = (AppCompatTextView) d_2.a(rootView, id);
                if (twelfthText == null) {
                    break missingId;
                }

              id = R2.Id.thirteenth_text;
                AppCompatTextView thirteenthText = (AppCompatTextView) d_2.a(rootView, id);
                if (thirteenthText == null) {
                    break missingId;
                }

              id = R2.Id.fourteenth_text;
                AppCompatTextView fourteenthText = (AppCompatTextView) d_2.a(rootView, id);
                if (fourteenthText == null) {
                    break missingId;
                }

                // The layout's root must be a ConstraintLayout. Any other root throws a
                // ClassCastException here, even after every id was found.
                return new ViewAnimatorLayoutBinding((ConstraintLayout) rootView, binding_includedLayout, contentAnimator, firstText, secondText, thirdText, fourthText, fifthText, sixthText, seventhText, eighthText, ninthText, tenthText, eleventhText, twelfthText, thirteenthText, fourteenthText);
            }
        }
        // getResourceName turns the numeric id into its resource name for the message. An id
        // unknown to these resources makes it throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
