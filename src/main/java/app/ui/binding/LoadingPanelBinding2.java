package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.wang.avi.AVLoadingIndicatorView;

import app.R;
import f.b0_2;
import f.c0_2;
import m2.c_2;
import m2.d_2;

/**
 * Binding for loading_panel_2: a loading indicator, two LinearLayouts and four buttons under a
 * FrameLayout root.
 */
public final class LoadingPanelBinding2 implements c_2 {
  @b0_2
  private final FrameLayout rootView;

  @b0_2
  public final AVLoadingIndicatorView loadingIndicator;

  @b0_2
  public final LinearLayout firstLayout;

  @b0_2
  public final AppCompatButton firstButton;

  @b0_2
  public final AppCompatButton secondButton;

  @b0_2
  public final AppCompatButton thirdButton;

  @b0_2
  public final AppCompatButton fourthButton;

  @b0_2
  public final LinearLayout secondLayout;

  private LoadingPanelBinding2(@b0_2 FrameLayout rootView,
      @b0_2 AVLoadingIndicatorView loadingIndicator, @b0_2 LinearLayout firstLayout,
      @b0_2 AppCompatButton firstButton, @b0_2 AppCompatButton secondButton,
      @b0_2 AppCompatButton thirdButton, @b0_2 AppCompatButton fourthButton,
      @b0_2 LinearLayout secondLayout) {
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
  @b0_2
  public FrameLayout d() {
    return rootView;
  }

  @b0_2
  public static LoadingPanelBinding2 inflate(@b0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @b0_2
  public static LoadingPanelBinding2 inflate(@b0_2 LayoutInflater inflater,
      @c0_2 ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflate would otherwise return parent, while bind needs
    // this layout's root. parent still supplies layout params.
    View root = inflater.inflate(R.layout.loading_panel_2, parent, false);
    // With attachToParent true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @b0_2
  public static LoadingPanelBinding2 bind(@b0_2 View rootView) {
    // id holds the last looked-up view id, reported when that view is missing.
    int id;
    missingId: {
      // Lookups run in field order here. The reported id is therefore the first missing view in
      // declaration order; with several absent, loading_indicator is named before first_layout.
      id = R.id.loading_indicator;
      // A view under this id that is not an AVLoadingIndicatorView fails the cast with
      // ClassCastException rather than the missing-view message.
      AVLoadingIndicatorView loadingIndicator = (AVLoadingIndicatorView) d_2.a(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.first_layout;
      LinearLayout firstLayout = (LinearLayout) d_2.a(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.first_button;
      AppCompatButton firstButton = (AppCompatButton) d_2.a(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      AppCompatButton secondButton = (AppCompatButton) d_2.a(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.third_button;
      AppCompatButton thirdButton = (AppCompatButton) d_2.a(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.fourth_button;
      AppCompatButton fourthButton = (AppCompatButton) d_2.a(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = R.id.second_layout;
      LinearLayout secondLayout = (LinearLayout) d_2.a(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all seven children are found.
      return new LoadingPanelBinding2((FrameLayout) rootView, loadingIndicator, firstLayout,
          firstButton, secondButton, thirdButton, fourthButton, secondLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
