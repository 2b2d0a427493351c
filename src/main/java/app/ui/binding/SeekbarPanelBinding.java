/*
 * Gives typed access to the seekbar_panel layout under a FrameLayout root. That layout has a
 * loading indicator, a button row with four buttons, two panels, three icons, an icon row and a
 * CustomSeekbar. inflate builds the views and hands the root to bind. bind looks up the thirteen
 * children by id in a fixed order and returns a binding only if every one is present; otherwise it
 * throws and names the first absent id. All fields are final and set once by the private
 * constructor.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belviren.reslib.ui.CustomSeekbar;
import com.wang.avi.AVLoadingIndicatorView;

import res.R;

public final class SeekbarPanelBinding implements ViewBinding {
  /**
   * Root of the inflated tree, exposed through getRoot.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final AVLoadingIndicatorView loadingIndicator;

  @NonNull
  public final LinearLayout buttonRow;

  @NonNull
  public final AppCompatButton firstButton;

  @NonNull
  public final AppCompatButton secondButton;

  @NonNull
  public final AppCompatButton thirdButton;

  @NonNull
  public final AppCompatButton fourthButton;

  /**
   * firstPanel is looked up by first_panel, while the icons use first_icon, second_icon and
   * third_icon.
   */
  @NonNull
  public final LinearLayout firstPanel;

  /**
   * Filled from the view with id header_row, not an id matching the field name.
   */
  @NonNull
  public final LinearLayout secondPanel;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final LinearLayout iconRow;

  @NonNull
  public final AppCompatImageView thirdIcon;

  @NonNull
  public final CustomSeekbar seekBar;

  /**
   * Only bind calls this, after all thirteen lookups have returned non-null views.
   */
  private SeekbarPanelBinding(@NonNull FrameLayout rootLayout,
      @NonNull AVLoadingIndicatorView loadingIndicator, @NonNull LinearLayout buttonRow,
      @NonNull AppCompatButton firstButton, @NonNull AppCompatButton secondButton,
      @NonNull AppCompatButton thirdButton, @NonNull AppCompatButton fourthButton,
      @NonNull LinearLayout firstPanel, @NonNull LinearLayout secondPanel,
      @NonNull AppCompatImageView firstIcon, @NonNull AppCompatImageView secondIcon,
      @NonNull LinearLayout iconRow, @NonNull AppCompatImageView thirdIcon,
      @NonNull CustomSeekbar seekBar) {
    this.rootLayout = rootLayout;
    this.loadingIndicator = loadingIndicator;
    this.buttonRow = buttonRow;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.firstPanel = firstPanel;
    this.secondPanel = secondPanel;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.iconRow = iconRow;
    this.thirdIcon = thirdIcon;
    this.seekBar = seekBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static SeekbarPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeekbarPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only, so the returned view is the layout root that bind
    // casts.
    View root = inflater.inflate(R.layout.seekbar_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeekbarPanelBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is updated before each lookup, so the break path still knows which one failed. If
    // second_icon is absent, id equals R.id.second_icon. The lookups for icon_row, third_icon and
    // seek_bar are skipped, and the message names second_icon.
    missingId: {
      id = R.id.loading_indicator;
      AVLoadingIndicatorView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.button_row;
      LinearLayout buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      // action_button_1 through action_button_4 fill firstButton through fourthButton in order.
      id = R.id.action_button_1;
      AppCompatButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.action_button_2;
      AppCompatButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.action_button_3;
      AppCompatButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = R.id.action_button_4;
      AppCompatButton fourthButton = ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = R.id.first_panel;
      LinearLayout firstPanel = ViewBindings.findChildViewById(rootView, id);
      if (firstPanel == null) {
        break missingId;
      }

      // The id header_row fills secondPanel.
      id = R.id.header_row;
      LinearLayout secondPanel = ViewBindings.findChildViewById(rootView, id);
      if (secondPanel == null) {
        break missingId;
      }

      id = R.id.first_icon;
      AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.second_icon;
      AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.icon_row;
      LinearLayout iconRow = ViewBindings.findChildViewById(rootView, id);
      if (iconRow == null) {
        break missingId;
      }

      id = R.id.third_icon;
      AppCompatImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.seek_bar;
      CustomSeekbar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // Requires the layout root to be a FrameLayout; any other type raises ClassCastException
      // here.
      return new SeekbarPanelBinding((FrameLayout) rootView, loadingIndicator, buttonRow,
          firstButton, secondButton, thirdButton, fourthButton, firstPanel, secondPanel, firstIcon,
          secondIcon, iconRow, thirdIcon, seekBar);
    }
    // Reached only after a break, with id still set to the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
