/*
 * Binds the loading_actions layout to typed fields: a FrameLayout root holding a loading
 * indicator, four buttons, four LinearLayout panels and a message text. inflate builds the tree,
 * optionally adds it to a parent, and hands the root to bind. bind looks up the ten ids in a fixed
 * order and either builds the instance or throws, naming the first id it could not find. The field
 * declaration order, the constructor parameter order and the lookup order all differ, so edits
 * must keep the constructor call in bind aligned with its parameters.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.wang.avi.AVLoadingIndicatorView;

import app.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoadingActionsBinding implements ViewBinding {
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
    public final AppCompatButton fourthButton;

    @NonNull
    public final LinearLayout panelFour;

    /**
     * Filled from R.id.action_panel, unlike panelTwo to panelFour, whose ids use the
     * actions_panel_ prefix.
     */
    @NonNull
    public final LinearLayout panelOne;

    @NonNull
    public final LinearLayout panelThree;

    @NonNull
    public final LinearLayout panelTwo;

    @NonNull
    public final AppCompatTextView messageText;

    /**
     * Parameters follow the lookup order in bind, not the field order. Four buttons and four
     * panels share types, so a swapped argument would compile and bind the wrong view.
     */
    private LoadingActionsBinding(
            @NonNull FrameLayout rootView,
            @NonNull AVLoadingIndicatorView loadingIndicator,
            @NonNull AppCompatButton firstButton,
            @NonNull AppCompatButton secondButton,
            @NonNull AppCompatButton thirdButton,
            @NonNull AppCompatButton fourthButton,
            @NonNull LinearLayout panelOne,
            @NonNull AppCompatTextView messageText,
            @NonNull LinearLayout panelTwo,
            @NonNull LinearLayout panelThree,
            @NonNull LinearLayout panelFour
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

    @NonNull
    public static LoadingActionsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout params are left for whoever adds it later.
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LoadingActionsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The inflater uses the parent only to build layout params. Attaching is done separately,
        // so bind always gets the layout root and not the parent.
        View root = inflater.inflate(R.layout.loading_actions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoadingActionsBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id so the error can name it.
        int id;
        missingId: {
            id = R.id.loading_indicator;
            // Each cast assumes the view at that id has the stated class. A view of another class
            // throws ClassCastException instead of the missing-view error.
            AVLoadingIndicatorView loadingIndicator = (AVLoadingIndicatorView) ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) {
                break missingId;
            }

          // Each step overwrites id before its lookup. When several views are missing, the
          // earliest in this sequence is the one reported.
          id = R.id.actions_first_button;
            AppCompatButton firstButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

          id = R.id.actions_second_button;
            AppCompatButton secondButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

          id = R.id.actions_third_button;
            AppCompatButton thirdButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

          id = R.id.actions_fourth_button;
            AppCompatButton fourthButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (fourthButton == null) {
                break missingId;
            }

          // This id is also used by LoadingButtonsBinding for its panelSix.
          id = R.id.action_panel;
            LinearLayout panelOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (panelOne == null) {
                break missingId;
            }

          id = R.id.actions_message_text;
            AppCompatTextView messageText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

          id = R.id.actions_panel_two;
            LinearLayout panelTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (panelTwo == null) {
                break missingId;
            }

          id = R.id.actions_panel_three;
            LinearLayout panelThree = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (panelThree == null) {
                break missingId;
            }

          id = R.id.actions_panel_four;
            LinearLayout panelFour = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (panelFour == null) {
                break missingId;
            }

            // Reached only when all ten lookups succeeded; the root must also be a FrameLayout for
            // this cast.
            return new LoadingActionsBinding((FrameLayout) rootView, loadingIndicator, firstButton, secondButton, thirdButton, fourthButton, panelOne, messageText, panelTwo, panelThree, panelFour);
        }
        // For example, if only actions_third_button is absent, id still holds that value here, and
        // the message ends with a name of the form package:id/actions_third_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
