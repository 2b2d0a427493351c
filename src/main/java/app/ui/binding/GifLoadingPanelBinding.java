/*
 * Binds a layout with a LinearLayout root to fourteen required children: rows and a content
 * container, a GifImageView, a ContentLoadingProgressBar, a NestedScrollView, seven text views and
 * a plain divider view. The inflate overloads load one fixed layout resource and pass the result
 * to bind. bind looks up the ids in declaration order and keeps the current id in a local, so that
 * when a lookup comes back null the code after the labelled block can name it. Only a complete set
 * of views reaches the private constructor, which stores each reference in a final field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;

import com.belviren.reslib.ui.GifImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import resources.R;

public final class GifLoadingPanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final GifImageView gifView;

  @NonNull
  public final ContentLoadingProgressBar progressBar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView firstLabel;

  @NonNull
  public final AppCompatTextView secondLabel;

  @NonNull
  public final AppCompatTextView thirdLabel;

  @NonNull
  public final AppCompatTextView fourthLabel;

  @NonNull
  public final LinearLayout footerRow;

  @NonNull
  public final AppCompatTextView fifthLabel;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final AppCompatTextView sixthLabel;

  /**
   * Typed as plain View, so whatever view the layout has under Bf is accepted without a narrower
   * cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final AppCompatTextView seventhLabel;

  private GifLoadingPanelBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout actionRow,
      @NonNull GifImageView gifView, @NonNull ContentLoadingProgressBar progressBar,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView firstLabel,
      @NonNull AppCompatTextView secondLabel, @NonNull AppCompatTextView thirdLabel,
      @NonNull AppCompatTextView fourthLabel, @NonNull LinearLayout footerRow,
      @NonNull AppCompatTextView fifthLabel, @NonNull LinearLayout contentLayout,
      @NonNull AppCompatTextView sixthLabel, @NonNull View dividerView,
      @NonNull AppCompatTextView seventhLabel) {
    this.rootView = rootView;
    this.actionRow = actionRow;
    this.gifView = gifView;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
    this.footerRow = footerRow;
    this.fifthLabel = fifthLabel;
    this.contentLayout = contentLayout;
    this.sixthLabel = sixthLabel;
    this.dividerView = dividerView;
    this.seventhLabel = seventhLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GifLoadingPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GifLoadingPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching is done separately by addView, which fails if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.E2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GifLoadingPanelBinding bind(@NonNull View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.c2;
      LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      id = R.id.F2;
      // The target type fixes the class the view must have; a view of another class under F2 fails
      // with ClassCastException rather than counting as missing.
      GifImageView gifView = ViewBindings.findChildViewById(rootView, id);
      if (gifView == null) {
        break missingId;
      }

      id = R.id.q9;
      // The progress bar is only looked up and stored here; nothing in this class shows, hides or
      // starts it.
      ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.s9;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.Ye;
      AppCompatTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.Ze;
      AppCompatTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.bf;
      AppCompatTextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.cf;
      AppCompatTextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = R.id.qf;
      // footerRow and contentLayout are bound as LinearLayouts, so each must be a LinearLayout or
      // a subclass in the layout.
      LinearLayout footerRow = ViewBindings.findChildViewById(rootView, id);
      if (footerRow == null) {
        break missingId;
      }

      id = R.id.xf;
      AppCompatTextView fifthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = R.id.zf;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.Af;
      AppCompatTextView sixthLabel = ViewBindings.findChildViewById(rootView, id);
      if (sixthLabel == null) {
        break missingId;
      }

      id = R.id.Bf;
      // The divider is assigned to a plain View, so unlike the other lookups no view class can
      // fail the assignment here.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.Cf;
      AppCompatTextView seventhLabel = ViewBindings.findChildViewById(rootView, id);
      if (seventhLabel == null) {
        break missingId;
      }

      // The lookups do not depend on one another; their order only decides which id is reported
      // when several are absent. The root must be a LinearLayout for this cast.
      return new GifLoadingPanelBinding((LinearLayout) rootView, actionRow, gifView, progressBar,
          scrollView, firstLabel, secondLabel, thirdLabel, fourthLabel, footerRow, fifthLabel,
          contentLayout, sixthLabel, dividerView, seventhLabel);
    }
    // Example: if all thirteen earlier ids resolve and only Cf is absent, id still holds R.id.Cf,
    // and the exception message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
