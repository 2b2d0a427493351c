/*
 * Gives typed access to loading_panel_2: a FrameLayout root with a loading indicator, two
 * LinearLayouts and four buttons. Callers can inflate through either overload or wrap an existing
 * view with bind, and both paths end in bind. bind looks up seven ids in the order the fields are
 * declared, stops at the first one absent and throws with its resource name. When all seven are
 * found, each final field is assigned once in the private constructor.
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

public final class LoadingPanelBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * bind casts the view under loading_indicator to AVLoadingIndicatorView, so it must be that
   * class or a subclass.
   */
  @NonNull
  public final AVLoadingIndicatorView loadingIndicator;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final AppCompatButton firstButton;

  @NonNull
  public final AppCompatButton secondButton;

  @NonNull
  public final AppCompatButton thirdButton;

  @NonNull
  public final AppCompatButton fourthButton;

  @NonNull
  public final LinearLayout secondLayout;

  /**
   * Private; bind builds an instance only once all seven views exist.
   */
  private LoadingPanelBinding2(@NonNull FrameLayout rootView,
      @NonNull AVLoadingIndicatorView loadingIndicator, @NonNull LinearLayout firstLayout,
      @NonNull AppCompatButton firstButton, @NonNull AppCompatButton secondButton,
      @NonNull AppCompatButton thirdButton, @NonNull AppCompatButton fourthButton,
      @NonNull LinearLayout secondLayout) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.firstLayout = firstLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.secondLayout = secondLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingPanelBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingPanelBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a true attachToParent adds the root through addView and so
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.loading_panel_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingPanelBinding2 bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    // Each step stores the id before its lookup, so a break leaves id naming the failing view. For
    // example, if only third_button were absent, the first four lookups succeed, the fifth breaks
    // and the message names third_button.
    missingId: {
      id = R.id.loading_indicator;
      AVLoadingIndicatorView loadingIndicator = (AVLoadingIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.first_layout;
      LinearLayout firstLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.first_button;
      AppCompatButton firstButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      AppCompatButton secondButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.third_button;
      AppCompatButton thirdButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.fourth_button;
      AppCompatButton fourthButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = R.id.second_layout;
      LinearLayout secondLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      // The root must be a FrameLayout; another root type throws ClassCastException rather than
      // the missing-view error.
      return new LoadingPanelBinding2((FrameLayout) rootView, loadingIndicator, firstLayout,
          firstButton, secondButton, thirdButton, fourthButton, secondLayout);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
