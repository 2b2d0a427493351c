/*
 * Gives typed access to the loading_panel layout: a loading indicator, a header row, six buttons
 * and a footer row under a FrameLayout root. inflate turns the layout into views and passes the
 * root to bind. bind finds the nine children by id in a fixed order, failing on the first absent
 * one. The resulting binding holds final references that never change after construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wang.avi.AVLoadingIndicatorView;

import res.R;

public final class LoadingPanelBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final AVLoadingIndicatorView loadingIndicator;

  @NonNull
  public final LinearLayout headerRow;

  /**
   * firstButton through sixthButton map in order to panel_button_1 through panel_button_6.
   */
  @NonNull
  public final AppCompatButton firstButton;

  @NonNull
  public final AppCompatButton secondButton;

  @NonNull
  public final AppCompatButton thirdButton;

  @NonNull
  public final AppCompatButton fourthButton;

  @NonNull
  public final AppCompatButton fifthButton;

  @NonNull
  public final AppCompatButton sixthButton;

  @NonNull
  public final LinearLayout footerRow;

  /**
   * Only bind calls this, and only once all nine lookups have succeeded.
   */
  private LoadingPanelBinding(@NonNull FrameLayout rootLayout,
      @NonNull AVLoadingIndicatorView loadingIndicator, @NonNull LinearLayout headerRow,
      @NonNull AppCompatButton firstButton, @NonNull AppCompatButton secondButton,
      @NonNull AppCompatButton thirdButton, @NonNull AppCompatButton fourthButton,
      @NonNull AppCompatButton fifthButton, @NonNull AppCompatButton sixthButton,
      @NonNull LinearLayout footerRow) {
    this.rootLayout = rootLayout;
    this.loadingIndicator = loadingIndicator;
    this.headerRow = headerRow;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.sixthButton = sixthButton;
    this.footerRow = footerRow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LoadingPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, and the inflater returns the layout root rather
    // than the parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.loading_panel, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each id is stored before its lookup, so a break carries out the failing id. If
    // panel_button_4 is missing, the lookups for panel_button_5, panel_button_6 and footer_row
    // never run, and the message names panel_button_4.
    missingId: {
      id = R.id.loading_indicator;
      AVLoadingIndicatorView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.header_row;
      LinearLayout headerRow = ViewBindings.findChildViewById(rootView, id);
      if (headerRow == null) {
        break missingId;
      }

      id = R.id.panel_button_1;
      AppCompatButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.panel_button_2;
      AppCompatButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.panel_button_3;
      AppCompatButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.panel_button_4;
      AppCompatButton fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = R.id.panel_button_5;
      AppCompatButton fifthButton = ViewBindings.findChildViewById(rootView, id);
      if (fifthButton == null) {
        break missingId;
      }

      id = R.id.panel_button_6;
      AppCompatButton sixthButton = ViewBindings.findChildViewById(rootView, id);
      if (sixthButton == null) {
        break missingId;
      }

      id = R.id.footer_row;
      LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }

      // The cast needs a FrameLayout root; any other root type fails with ClassCastException.
      return new LoadingPanelBinding((FrameLayout) rootView, loadingIndicator, headerRow,
          firstButton, secondButton, thirdButton, fourthButton, fifthButton, sixthButton,
          footerRow);
    }
    // Reached only by break. getResourceName converts the stored id into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
