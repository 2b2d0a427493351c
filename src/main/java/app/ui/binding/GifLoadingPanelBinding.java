package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;

import com.belviren.reslib.ui.GifImageView;

import f.b0_2;
import f.c0_2;
import m2.c_2;
import m2.d_2;
import resources.R;

/**
 * Holds the root LinearLayout of R.layout.E2 and fourteen child views. A built instance never
 * holds a null view, because bind throws before constructing one if any lookup fails.
 */
public final class GifLoadingPanelBinding implements c_2 {
  @b0_2
  private final LinearLayout rootView;

  @b0_2
  public final LinearLayout actionRow;

  @b0_2
  public final GifImageView gifView;

  @b0_2
  public final ContentLoadingProgressBar progressBar;

  @b0_2
  public final NestedScrollView scrollView;

  @b0_2
  public final AppCompatTextView firstLabel;

  @b0_2
  public final AppCompatTextView secondLabel;

  @b0_2
  public final AppCompatTextView thirdLabel;

  @b0_2
  public final AppCompatTextView fourthLabel;

  @b0_2
  public final LinearLayout footerRow;

  @b0_2
  public final AppCompatTextView fifthLabel;

  @b0_2
  public final LinearLayout contentLayout;

  @b0_2
  public final AppCompatTextView sixthLabel;

  @b0_2
  public final View dividerView;

  @b0_2
  public final AppCompatTextView seventhLabel;

  private GifLoadingPanelBinding(@b0_2 LinearLayout rootView, @b0_2 LinearLayout actionRow,
      @b0_2 GifImageView gifView, @b0_2 ContentLoadingProgressBar progressBar,
      @b0_2 NestedScrollView scrollView, @b0_2 AppCompatTextView firstLabel,
      @b0_2 AppCompatTextView secondLabel, @b0_2 AppCompatTextView thirdLabel,
      @b0_2 AppCompatTextView fourthLabel, @b0_2 LinearLayout footerRow,
      @b0_2 AppCompatTextView fifthLabel, @b0_2 LinearLayout contentLayout,
      @b0_2 AppCompatTextView sixthLabel, @b0_2 View dividerView,
      @b0_2 AppCompatTextView seventhLabel) {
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
  @b0_2
  public LinearLayout d() {
    return rootView;
  }

  @b0_2
  public static GifLoadingPanelBinding inflate(@b0_2 LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no layout params from a parent, so the
    // caller must add it.
    return inflate(inflater, null, false);
  }

  @b0_2
  public static GifLoadingPanelBinding inflate(@b0_2 LayoutInflater inflater,
      @c0_2 ViewGroup parent, boolean attachToParent) {
    // The parent only turns the root's layout attributes into fitting params. Attaching is left to
    // addView so bind gets the inflated root, since inflating with attach returns the parent
    // instead.
    View root = inflater.inflate(R.layout.E2, parent, false);
    // Attaching needs a non-null parent; with null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @b0_2
  public static GifLoadingPanelBinding bind(@b0_2 View rootView) {
    // Each failed lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.c2;
      LinearLayout actionRow = d_2.a(rootView, id);
      if (actionRow == null) {
        break missingId;
      }

      id = R.id.F2;
      GifImageView gifView = d_2.a(rootView, id);
      if (gifView == null) {
        break missingId;
      }

      id = R.id.q9;
      ContentLoadingProgressBar progressBar = d_2.a(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.s9;
      NestedScrollView scrollView = d_2.a(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.Ye;
      AppCompatTextView firstLabel = d_2.a(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.Ze;
      AppCompatTextView secondLabel = d_2.a(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.bf;
      AppCompatTextView thirdLabel = d_2.a(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.cf;
      AppCompatTextView fourthLabel = d_2.a(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      id = R.id.qf;
      LinearLayout footerRow = d_2.a(rootView, id);
      if (footerRow == null) {
        break missingId;
      }

      id = R.id.xf;
      AppCompatTextView fifthLabel = d_2.a(rootView, id);
      if (fifthLabel == null) {
        break missingId;
      }

      id = R.id.zf;
      LinearLayout contentLayout = d_2.a(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.Af;
      AppCompatTextView sixthLabel = d_2.a(rootView, id);
      if (sixthLabel == null) {
        break missingId;
      }

      id = R.id.Bf;
      View dividerView = d_2.a(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.Cf;
      AppCompatTextView seventhLabel = d_2.a(rootView, id);
      if (seventhLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new GifLoadingPanelBinding((LinearLayout) rootView, actionRow, gifView, progressBar,
          scrollView, firstLabel, secondLabel, thirdLabel, fourthLabel, footerRow, fifthLabel,
          contentLayout, sixthLabel, dividerView, seventhLabel);
    }
    // When several views are missing, the lookup order decides which name is reported. The message
    // carries the full resource name rather than the bare int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
