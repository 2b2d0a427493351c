/*
 * Gives typed access to the loading_buttons_2 layout: a loading indicator, six buttons and seven
 * row containers under a FrameLayout root. inflate creates the view tree and passes its root to
 * bind. bind looks up all fourteen children by id in a fixed order. It either returns a binding
 * that holds every one of them or throws with the first absent id. The fields are final and set
 * once, in the private constructor that only bind calls.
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

public final class LoadingButtonsBinding2 implements ViewBinding {
  /**
   * Root of the inflated tree, exposed to callers only through getRoot.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final AVLoadingIndicatorView loadingIndicator;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final LinearLayout headerRow;

  /**
   * The field names do not follow the ids: thirdButton through sixthButton hold option_button_1
   * through option_button_4, in that order.
   */
  @NonNull
  public final AppCompatButton thirdButton;

  @NonNull
  public final AppCompatButton fourthButton;

  @NonNull
  public final AppCompatButton fifthButton;

  @NonNull
  public final AppCompatButton sixthButton;

  /**
   * firstRow through fifthRow hold option_row_1 through option_row_5, in that order.
   */
  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final LinearLayout fourthRow;

  @NonNull
  public final LinearLayout fifthRow;

  @NonNull
  public final LinearLayout footerRow;

  private LoadingButtonsBinding2(@NonNull FrameLayout rootLayout,
      @NonNull AVLoadingIndicatorView loadingIndicator, @NonNull AppCompatButton primaryButton,
      @NonNull AppCompatButton secondaryButton, @NonNull LinearLayout headerRow,
      @NonNull AppCompatButton thirdButton, @NonNull AppCompatButton fourthButton,
      @NonNull AppCompatButton fifthButton, @NonNull AppCompatButton sixthButton,
      @NonNull LinearLayout firstRow, @NonNull LinearLayout secondRow,
      @NonNull LinearLayout thirdRow, @NonNull LinearLayout fourthRow,
      @NonNull LinearLayout fifthRow, @NonNull LinearLayout footerRow) {
    this.rootLayout = rootLayout;
    this.loadingIndicator = loadingIndicator;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.headerRow = headerRow;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.sixthButton = sixthButton;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.fifthRow = fifthRow;
    this.footerRow = footerRow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LoadingButtonsBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params are derived for the root and it is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingButtonsBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Passing false keeps the inflater's return value
    // as the layout's own root, which bind needs; with true it would return the parent.
    View root = inflater.inflate(R.layout.loading_buttons_2, parent, false);
    if (attachToParent) {
      // Attaching after inflation requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingButtonsBinding2 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id always holds the id being tried, so the code after the block can name it. If, say,
    // option_row_3 is absent, id equals R.id.option_row_3 at the break. The three lookups after it
    // are skipped, and the message names option_row_3.
    missingId: {
      id = R.id.loading_indicator;
      // findChildViewById searches the views below rootView and yields null when none carries the
      // id. The result is cast to the declared type, so a view of another class raises
      // ClassCastException.
      AVLoadingIndicatorView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.primary_button;
      AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.header_row;
      LinearLayout headerRow = ViewBindings.findChildViewById(rootView, id);
      if (headerRow == null) {
        break missingId;
      }

      id = R.id.option_button_1;
      AppCompatButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.option_button_2;
      AppCompatButton fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = R.id.option_button_3;
      AppCompatButton fifthButton = ViewBindings.findChildViewById(rootView, id);
      if (fifthButton == null) {
        break missingId;
      }

      id = R.id.option_button_4;
      AppCompatButton sixthButton = ViewBindings.findChildViewById(rootView, id);
      if (sixthButton == null) {
        break missingId;
      }

      id = R.id.option_row_1;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.option_row_2;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.option_row_3;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.option_row_4;
      LinearLayout fourthRow = ViewBindings.findChildViewById(rootView, id);
      if (fourthRow == null) {
        break missingId;
      }

      id = R.id.option_row_5;
      LinearLayout fifthRow = ViewBindings.findChildViewById(rootView, id);
      if (fifthRow == null) {
        break missingId;
      }

      id = R.id.option_footer_row;
      LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout; the constructor receives every looked-up
      // view in declaration order.
      return new LoadingButtonsBinding2((FrameLayout) rootView, loadingIndicator, primaryButton,
          secondaryButton, headerRow, thirdButton, fourthButton, fifthButton, sixthButton, firstRow,
          secondRow, thirdRow, fourthRow, fifthRow, footerRow);
    }
    // Runs only after a break. The resource name of the stored id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
