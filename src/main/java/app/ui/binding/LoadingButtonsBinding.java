package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.wang.avi.AVLoadingIndicatorView;

import app.R2;
import f.b0_2;
import f.c0_2;
import m2.c_2;
import m2.d_2;

/**
 * Holds the views of loading_buttons. All fields are final and set only by the private
 * constructor, which bind calls after every lookup has succeeded.
 */
public final class LoadingButtonsBinding implements c_2 {
    @b0_2
    private final FrameLayout rootView;

    @b0_2
    public final AVLoadingIndicatorView loadingIndicator;

    @b0_2
    public final AppCompatButton firstButton;

    @b0_2
    public final AppCompatButton secondButton;

    @b0_2
    public final AppCompatButton thirdButton;

    @b0_2
    public final LinearLayout panelFive;

    @b0_2
    public final LinearLayout panelFour;

    @b0_2
    public final LinearLayout panelOne;

    @b0_2
    public final LinearLayout panelSeven;

    @b0_2
    public final LinearLayout panelSix;

    @b0_2
    public final LinearLayout panelThree;

    @b0_2
    public final LinearLayout panelTwo;

    /**
     * Parameters follow the lookup order in bind, not the field order. Seven share the type
     * LinearLayout and three share AppCompatButton, so a swapped argument compiles unnoticed.
     */
    private LoadingButtonsBinding(
            @b0_2 FrameLayout rootView,
            @b0_2 LinearLayout panelOne,
            @b0_2 LinearLayout panelTwo,
            @b0_2 AVLoadingIndicatorView loadingIndicator,
            @b0_2 LinearLayout panelThree,
            @b0_2 LinearLayout panelFour,
            @b0_2 LinearLayout panelFive,
            @b0_2 LinearLayout panelSix,
            @b0_2 AppCompatButton firstButton,
            @b0_2 AppCompatButton secondButton,
            @b0_2 AppCompatButton thirdButton,
            @b0_2 LinearLayout panelSeven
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

    @b0_2
    public static LoadingButtonsBinding inflate(@b0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @b0_2
    @Override
    public FrameLayout d() {
        return rootView;
    }

    @b0_2
    public static LoadingButtonsBinding inflate(
            @b0_2 LayoutInflater inflater,
            @c0_2 ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflation never attaches. The parent only supplies layout params, and attaching below
        // keeps the inflated view as the root. If attachToParent is true, parent must be non-null,
        // or addView throws.
        View root = inflater.inflate(R2.Layout.loading_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @b0_2
    public static LoadingButtonsBinding bind(@b0_2 View rootView) {
        // Each missing view breaks out with its id so the error can name it.
        int id;
        // Falling out of this block means a lookup returned null, and id holds that lookup's id.
        // Only the first missing view in this order is reported.
        missingId: {
            id = R2.Id.buttons_panel_one;
            LinearLayout panelOne = (LinearLayout) d_2.a(rootView, id);
            if (panelOne == null) {
                break missingId;
            }

          id = R2.Id.buttons_panel_two;
            LinearLayout panelTwo = (LinearLayout) d_2.a(rootView, id);
            if (panelTwo == null) {
                break missingId;
            }

          id = R2.Id.loading_indicator;
            AVLoadingIndicatorView loadingIndicator = (AVLoadingIndicatorView) d_2.a(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

          id = R2.Id.buttons_panel_three;
            LinearLayout panelThree = (LinearLayout) d_2.a(rootView, id);
            if (panelThree == null) {
                break missingId;
            }

          id = R2.Id.buttons_panel_four;
            LinearLayout panelFour = (LinearLayout) d_2.a(rootView, id);
            if (panelFour == null) {
                break missingId;
            }

          id = R2.Id.buttons_panel_five;
            LinearLayout panelFive = (LinearLayout) d_2.a(rootView, id);
            if (panelFive == null) {
                break missingId;
            }

          // panelSix is read from action_panel, not from a buttons_panel id. LoadingActionsBinding
          // binds the same id name as its panelOne.
          id = R2.Id.action_panel;
            LinearLayout panelSix = (LinearLayout) d_2.a(rootView, id);
            if (panelSix == null) {
                break missingId;
            }

          id = R2.Id.buttons_first_button;
            AppCompatButton firstButton = (AppCompatButton) d_2.a(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

          id = R2.Id.buttons_second_button;
            AppCompatButton secondButton = (AppCompatButton) d_2.a(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

          id = R2.Id.buttons_third_button;
            AppCompatButton thirdButton = (AppCompatButton) d_2.a(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

          id = R2.Id.buttons_panel_seven;
            LinearLayout panelSeven = (LinearLayout) d_2.a(rootView, id);
            if (panelSeven == null) {
                break missingId;
            }

            // The root of loading_buttons must be a FrameLayout. Any other root throws a
            // ClassCastException after all lookups succeed.
            return new LoadingButtonsBinding((FrameLayout) rootView, panelOne, panelTwo, loadingIndicator, panelThree, panelFour, panelFive, panelSix, firstButton, secondButton, thirdButton, panelSeven);
        }
        // The message shows the resource name of the first missing id, not its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
