package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.wang.avi.AVLoadingIndicatorView;

import app.R2;
import f.b0_2;
import f.c0_2;
import m2.c_2;
import m2.d_2;

/**
 * Holds the views of loading_actions. All fields are final and set only by the private
 * constructor, which bind calls once every lookup has succeeded.
 */
public final class LoadingActionsBinding implements c_2 {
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
    public final AppCompatButton fourthButton;

    @b0_2
    public final LinearLayout panelFour;

    @b0_2
    public final LinearLayout panelOne;

    @b0_2
    public final LinearLayout panelThree;

    @b0_2
    public final LinearLayout panelTwo;

    @b0_2
    public final AppCompatTextView messageText;

    /**
     * Parameters follow the lookup order in bind. messageText sits between panelOne and panelTwo.
     * Four buttons share AppCompatButton and four panels share LinearLayout, so a swap among
     * either group compiles unnoticed.
     */
    private LoadingActionsBinding(
            @b0_2 FrameLayout rootView,
            @b0_2 AVLoadingIndicatorView loadingIndicator,
            @b0_2 AppCompatButton firstButton,
            @b0_2 AppCompatButton secondButton,
            @b0_2 AppCompatButton thirdButton,
            @b0_2 AppCompatButton fourthButton,
            @b0_2 LinearLayout panelOne,
            @b0_2 AppCompatTextView messageText,
            @b0_2 LinearLayout panelTwo,
            @b0_2 LinearLayout panelThree,
            @b0_2 LinearLayout panelFour
    ) {
        this.rootView = rootView;
        this.loadingIndicator = loadingIndicator;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.panelOne = panelOne;
        this.messageText = messageText;
        this.panelTwo = panelTwo;
        this.panelThree = panelThree;
        this.panelFour = panelFour;
    }

    @b0_2
    public static LoadingActionsBinding inflate(@b0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @b0_2
    @Override
    public FrameLayout d() {
        return rootView;
    }

    @b0_2
    public static LoadingActionsBinding inflate(
            @b0_2 LayoutInflater inflater,
            @c0_2 ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflation never attaches. The parent only supplies layout params, and attaching below
        // keeps the inflated view as the root. If attachToParent is true, parent must be non-null,
        // or addView throws.
        View root = inflater.inflate(R2.Layout.loading_actions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @b0_2
    public static LoadingActionsBinding bind(@b0_2 View rootView) {
        // Each missing view breaks out with its id so the error can name it.
        int id;
        // Falling out of this block means a lookup returned null, and id holds that lookup's id.
        // Only the first missing view in this order is reported.
        missingId: {
            id = R2.Id.loading_indicator;
            AVLoadingIndicatorView loadingIndicator = (AVLoadingIndicatorView) d_2.a(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

          id = R2.Id.actions_first_button;
            AppCompatButton firstButton = (AppCompatButton) d_2.a(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

          id = R2.Id.actions_second_button;
            AppCompatButton secondButton = (AppCompatButton) d_2.a(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

          id = R2.Id.actions_third_button;
            AppCompatButton thirdButton = (AppCompatButton) d_2.a(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

          id = R2.Id.actions_fourth_button;
            AppCompatButton fourthButton = (AppCompatButton) d_2.a(rootView, id);
            if (fourthButton == null) {
                break missingId;
            }

          // panelOne is read from action_panel, the same id name LoadingButtonsBinding binds as
          // panelSix.
          id = R2.Id.action_panel;
            LinearLayout panelOne = (LinearLayout) d_2.a(rootView, id);
            if (panelOne == null) {
                break missingId;
            }

          id = R2.Id.actions_message_text;
            AppCompatTextView messageText = (AppCompatTextView) d_2.a(rootView, id);
            if (messageText == null) {
                break missingId;
            }

          id = R2.Id.actions_panel_two;
            LinearLayout panelTwo = (LinearLayout) d_2.a(rootView, id);
            if (panelTwo == null) {
                break missingId;
            }

          id = R2.Id.actions_panel_three;
            LinearLayout panelThree = (LinearLayout) d_2.a(rootView, id);
            if (panelThree == null) {
                break missingId;
            }

          id = R2.Id.actions_panel_four;
            LinearLayout panelFour = (LinearLayout) d_2.a(rootView, id);
            if (panelFour == null) {
                break missingId;
            }

            // The root of loading_actions must be a FrameLayout. Any other root throws a
            // ClassCastException after all lookups succeed.
            return new LoadingActionsBinding((FrameLayout) rootView, loadingIndicator, firstButton, secondButton, thirdButton, fourthButton, panelOne, messageText, panelTwo, panelThree, panelFour);
        }
        // The message shows the resource name of the missing id, not its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
