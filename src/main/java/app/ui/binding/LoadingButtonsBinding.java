/*
 * Binds the loading_buttons layout to typed fields: a FrameLayout root with a loading indicator,
 * three buttons and seven LinearLayout panels. inflate builds the tree from the layout, optionally
 * adds it to a parent, and passes the root to bind. bind runs eleven id lookups in a fixed order
 * and returns an instance only when all succeed; otherwise it throws, naming the first id that was
 * not found. Panels, indicator and buttons are interleaved in both the lookup and the constructor,
 * so the order there, not the field order, decides which view fills which field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.wang.avi.AVLoadingIndicatorView;

import app.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingButtonsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AVLoadingIndicatorView loadingIndicator;

    @NonNull
    public final AppCompatButton firstButton;

    @NonNull
    public final AppCompatButton secondButton;

    @NonNull
    public final AppCompatButton thirdButton;

    @NonNull
    public final LinearLayout panelFive;

    @NonNull
    public final LinearLayout panelFour;

    @NonNull
    public final LinearLayout panelOne;

    @NonNull
    public final LinearLayout panelSeven;

    /**
     * Filled from R.id.action_panel, the only panel whose id lacks the buttons_panel_ prefix.
     */
    @NonNull
    public final LinearLayout panelSix;

    @NonNull
    public final LinearLayout panelThree;

    @NonNull
    public final LinearLayout panelTwo;

    /**
     * Parameter order mirrors the lookup sequence in bind. Seven parameters are LinearLayout and
     * three are AppCompatButton, so a misplaced argument still compiles and silently binds the
     * wrong view.
     */
    private LoadingButtonsBinding(
            @NonNull FrameLayout rootView,
            @NonNull LinearLayout panelOne,
            @NonNull LinearLayout panelTwo,
            @NonNull AVLoadingIndicatorView loadingIndicator,
            @NonNull LinearLayout panelThree,
            @NonNull LinearLayout panelFour,
            @NonNull LinearLayout panelFive,
            @NonNull LinearLayout panelSix,
            @NonNull AppCompatButton firstButton,
            @NonNull AppCompatButton secondButton,
            @NonNull AppCompatButton thirdButton,
            @NonNull LinearLayout panelSeven
    ) {
        this.rootView = rootView;
        this.panelOne = panelOne;
        this.panelTwo = panelTwo;
        this.loadingIndicator = loadingIndicator;
        this.panelThree = panelThree;
        this.panelFour = panelFour;
        this.panelFive = panelFive;
        this.panelSix = panelSix;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.panelSeven = panelSeven;
    }

    @NonNull
    public static LoadingButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no layout params are produced for the root at this point.
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingButtonsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing the parent with false only builds layout params; attaching happens through
        // addView, so the value handed to bind is the layout's own root.
        View root = inflater.inflate(R.layout.loading_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingButtonsBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id so the error can name it.
        int id;
        missingId: {
            id = R.id.buttons_panel_one;
            // Each lookup assigns id first, so after a break id names exactly the view that was
            // null. The casts assume the declared classes; a view of another class throws
            // ClassCastException here.
            LinearLayout panelOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (panelOne == null) {
                break missingId;
            }

          id = R.id.buttons_panel_two;
            LinearLayout panelTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (panelTwo == null) {
                break missingId;
            }

          // The indicator is checked third, between the second and third panels. If both it and a
          // later panel are missing, the indicator's id is reported.
          id = R.id.loading_indicator;
            AVLoadingIndicatorView loadingIndicator = (AVLoadingIndicatorView) ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

          id = R.id.buttons_panel_three;
            LinearLayout panelThree = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (panelThree == null) {
                break missingId;
            }

          id = R.id.buttons_panel_four;
            LinearLayout panelFour = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (panelFour == null) {
                break missingId;
            }

          id = R.id.buttons_panel_five;
            LinearLayout panelFive = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (panelFive == null) {
                break missingId;
            }

          // Same id as LoadingActionsBinding.panelOne.
          id = R.id.action_panel;
            LinearLayout panelSix = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (panelSix == null) {
                break missingId;
            }

          id = R.id.buttons_first_button;
            AppCompatButton firstButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

          id = R.id.buttons_second_button;
            AppCompatButton secondButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

          id = R.id.buttons_third_button;
            AppCompatButton thirdButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

          id = R.id.buttons_panel_seven;
            LinearLayout panelSeven = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (panelSeven == null) {
                break missingId;
            }

            // Reached only after all eleven lookups found their views; the root must also cast to
            // FrameLayout.
            return new LoadingButtonsBinding((FrameLayout) rootView, panelOne, panelTwo, loadingIndicator, panelThree, panelFour, panelFive, panelSix, firstButton, secondButton, thirdButton, panelSeven);
        }
        // getResourceName expands the last id tried into a package:id/name form. For example, a
        // missing third button produces a message ending in id/buttons_third_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
