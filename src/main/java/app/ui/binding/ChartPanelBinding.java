package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.belviren.reslib.ui.ChartDrawingView;

import f.b0_2;
import f.c0_2;
import m2.c_2;
import m2.d_2;
import res.R;

/**
 * ViewBinding shell for layout res/layout/flip_chart.xml.
 * This class allows Java code to access views without using findViewById.
 */
public final class ChartPanelBinding implements c_2 {
  /**
   * Root of the inflated layout. It is private and reachable only through d().
   */
  @b0_2
  private final LinearLayout rootView;

  @b0_2
  public final AppCompatButton button;

  /**
   * Holds the binding built from the view with id header_include, not that view itself.
   */
  @b0_2
  public final ToolbarBinding headerInclude;

  @b0_2
  public final ViewAnimator flipper;

  /**
   * Typed as a plain View, so any view type under separator_view is accepted without a cast.
   */
  @b0_2
  public final View separatorView;

  /**
   * Holds the binding built from the view with id footer_include, not that view itself.
   */
  @b0_2
  public final SummaryRowBinding footerInclude;

  @b0_2
  public final AppCompatImageView image1;

  @b0_2
  public final AppCompatImageView image2;

  @b0_2
  public final AppCompatImageView image3;

  @b0_2
  public final AppCompatImageView image4;

  @b0_2
  public final AppCompatImageView image5;

  @b0_2
  public final AppCompatImageView image6;

  @b0_2
  public final AppCompatImageView image7;

  @b0_2
  public final AppCompatImageView image8;

  @b0_2
  public final AppCompatImageView image9;

  @b0_2
  public final AppCompatImageView image10;

  @b0_2
  public final AppCompatImageView image11;

  @b0_2
  public final AppCompatImageView image12;

  @b0_2
  public final AppCompatImageView image13;

  @b0_2
  public final AppCompatImageView image14;

  @b0_2
  public final AppCompatImageView image15;

  @b0_2
  public final ChartDrawingView chartView;

  @b0_2
  public final AppCompatTextView text1;

  @b0_2
  public final AppCompatTextView text2;

  @b0_2
  public final AppCompatTextView text3;

  @b0_2
  public final AppCompatTextView text4;

  @b0_2
  public final AppCompatTextView text5;

  @b0_2
  public final AppCompatTextView text6;

  @b0_2
  public final AppCompatTextView text7;

  @b0_2
  public final AppCompatTextView text8;

  @b0_2
  public final AppCompatTextView text9;

  @b0_2
  public final AppCompatTextView text10;

  @b0_2
  public final AppCompatTextView text11;

  @b0_2
  public final AppCompatTextView text12;

  @b0_2
  public final AppCompatTextView text13;

  @b0_2
  public final AppCompatTextView text14;

  @b0_2
  public final AppCompatTextView text15;

  @b0_2
  public final AppCompatTextView text16;

  /**
   * Typed as a plain View like separatorView, so no cast is applied to it.
   */
  @b0_2
  public final View lastView;

  /**
   * Takes all 39 references in field declaration order. The constructor is private, so only bind
   * in this class creates instances, and only after every lookup succeeded.
   */
  private ChartPanelBinding(@b0_2 LinearLayout rootView, @b0_2 AppCompatButton button,
      @b0_2 ToolbarBinding headerInclude, @b0_2 ViewAnimator flipper,
      @b0_2 View separatorView, @b0_2 SummaryRowBinding footerInclude,
      @b0_2 AppCompatImageView image1, @b0_2 AppCompatImageView image2,
      @b0_2 AppCompatImageView image3, @b0_2 AppCompatImageView image4,
      @b0_2 AppCompatImageView image5, @b0_2 AppCompatImageView image6,
      @b0_2 AppCompatImageView image7, @b0_2 AppCompatImageView image8,
      @b0_2 AppCompatImageView image9, @b0_2 AppCompatImageView image10,
      @b0_2 AppCompatImageView image11, @b0_2 AppCompatImageView image12,
      @b0_2 AppCompatImageView image13, @b0_2 AppCompatImageView image14,
      @b0_2 AppCompatImageView image15, @b0_2 ChartDrawingView chartView,
      @b0_2 AppCompatTextView text1, @b0_2 AppCompatTextView text2,
      @b0_2 AppCompatTextView text3, @b0_2 AppCompatTextView text4,
      @b0_2 AppCompatTextView text5, @b0_2 AppCompatTextView text6,
      @b0_2 AppCompatTextView text7, @b0_2 AppCompatTextView text8,
      @b0_2 AppCompatTextView text9, @b0_2 AppCompatTextView text10,
      @b0_2 AppCompatTextView text11, @b0_2 AppCompatTextView text12,
      @b0_2 AppCompatTextView text13, @b0_2 AppCompatTextView text14,
      @b0_2 AppCompatTextView text15, @b0_2 AppCompatTextView text16,
      @b0_2 View lastView) {
    this.rootView = rootView;
    this.button = button;
    this.headerInclude = headerInclude;
    this.flipper = flipper;
    this.separatorView = separatorView;
    this.footerInclude = footerInclude;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.image4 = image4;
    this.image5 = image5;
    this.image6 = image6;
    this.image7 = image7;
    this.image8 = image8;
    this.image9 = image9;
    this.image10 = image10;
    this.image11 = image11;
    this.image12 = image12;
    this.image13 = image13;
    this.image14 = image14;
    this.image15 = image15;
    this.chartView = chartView;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text6 = text6;
    this.text7 = text7;
    this.text8 = text8;
    this.text9 = text9;
    this.text10 = text10;
    this.text11 = text11;
    this.text12 = text12;
    this.text13 = text13;
    this.text14 = text14;
    this.text15 = text15;
    this.text16 = text16;
    this.lastView = lastView;
  }

  @Override
  @b0_2
  public LinearLayout d() {
    return rootView;
  }

  @b0_2
  public static ChartPanelBinding inflate(@b0_2 LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params derived from one and stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @b0_2
  public static ChartPanelBinding inflate(@b0_2 LayoutInflater inflater,
      @c0_2 ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent but attachToRoot false, so the root's layout params come from the
    // parent while attaching stays under this method's control.
    View root = inflater.inflate(R.layout.flip_chart, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @b0_2
  public static ChartPanelBinding bind(@b0_2 View rootView) {
    int id;
    // Every lookup writes its id first, so a break leaves id holding the first missing one. The
    // order checked is button, header_include, flipper, separator_view, footer_include, image1 to
    // image15, chart_view, text1 to text16, then last_view. Reordering these steps changes which
    // id a layout missing several views reports.
    missingId: {
      id = R.id.button;
      AppCompatButton button = (AppCompatButton) d_2.a(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.header_include;
      View headerInclude = d_2.a(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // The header binding is built as soon as its view is found. It runs before any later id is
      // checked, so anything it throws surfaces ahead of those checks.
      ToolbarBinding binding_headerInclude = ToolbarBinding.bind(headerInclude);

      id = R.id.flipper;
      ViewAnimator flipper = (ViewAnimator) d_2.a(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.separator_view;
      View separatorView = d_2.a(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.footer_include;
      View footerInclude = d_2.a(rootView, id);
      if (footerInclude == null) {
        break missingId;
      }
      // Built right after footer_include is found, for the same ordering reason as the header
      // binding.
      SummaryRowBinding binding_footerInclude = SummaryRowBinding.bind(footerInclude);

      id = R.id.image1;
      AppCompatImageView image1 = (AppCompatImageView) d_2.a(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      AppCompatImageView image2 = (AppCompatImageView) d_2.a(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      AppCompatImageView image3 = (AppCompatImageView) d_2.a(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      AppCompatImageView image4 = (AppCompatImageView) d_2.a(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      id = R.id.image5;
      AppCompatImageView image5 = (AppCompatImageView) d_2.a(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.image6;
      AppCompatImageView image6 = (AppCompatImageView) d_2.a(rootView, id);
      if (image6 == null) {
        break missingId;
      }

      id = R.id.image7;
      AppCompatImageView image7 = (AppCompatImageView) d_2.a(rootView, id);
      if (image7 == null) {
        break missingId;
      }

      id = R.id.image8;
      AppCompatImageView image8 = (AppCompatImageView) d_2.a(rootView, id);
      if (image8 == null) {
        break missingId;
      }

      id = R.id.image9;
      AppCompatImageView image9 = (AppCompatImageView) d_2.a(rootView, id);
      if (image9 == null) {
        break missingId;
      }

      id = R.id.image10;
      AppCompatImageView image10 = (AppCompatImageView) d_2.a(rootView, id);
      if (image10 == null) {
        break missingId;
      }

      id = R.id.image11;
      AppCompatImageView image11 = (AppCompatImageView) d_2.a(rootView, id);
      if (image11 == null) {
        break missingId;
      }

      id = R.id.image12;
      AppCompatImageView image12 = (AppCompatImageView) d_2.a(rootView, id);
      if (image12 == null) {
        break missingId;
      }

      id = R.id.image13;
      AppCompatImageView image13 = (AppCompatImageView) d_2.a(rootView, id);
      if (image13 == null) {
        break missingId;
      }

      id = R.id.image14;
      AppCompatImageView image14 = (AppCompatImageView) d_2.a(rootView, id);
      if (image14 == null) {
        break missingId;
      }

      id = R.id.image15;
      AppCompatImageView image15 = (AppCompatImageView) d_2.a(rootView, id);
      if (image15 == null) {
        break missingId;
      }

      id = R.id.chart_view;
      // A view of another type under chart_view throws ClassCastException here rather than the
      // missing-view error.
      ChartDrawingView chartView = (ChartDrawingView) d_2.a(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.text1;
      AppCompatTextView text1 = (AppCompatTextView) d_2.a(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      AppCompatTextView text2 = (AppCompatTextView) d_2.a(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      AppCompatTextView text3 = (AppCompatTextView) d_2.a(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      AppCompatTextView text4 = (AppCompatTextView) d_2.a(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text5;
      AppCompatTextView text5 = (AppCompatTextView) d_2.a(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.text6;
      AppCompatTextView text6 = (AppCompatTextView) d_2.a(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.text7;
      AppCompatTextView text7 = (AppCompatTextView) d_2.a(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      id = R.id.text8;
      AppCompatTextView text8 = (AppCompatTextView) d_2.a(rootView, id);
      if (text8 == null) {
        break missingId;
      }

      id = R.id.text9;
      AppCompatTextView text9 = (AppCompatTextView) d_2.a(rootView, id);
      if (text9 == null) {
        break missingId;
      }

      id = R.id.text10;
      AppCompatTextView text10 = (AppCompatTextView) d_2.a(rootView, id);
      if (text10 == null) {
        break missingId;
      }

      id = R.id.text11;
      AppCompatTextView text11 = (AppCompatTextView) d_2.a(rootView, id);
      if (text11 == null) {
        break missingId;
      }

      id = R.id.text12;
      AppCompatTextView text12 = (AppCompatTextView) d_2.a(rootView, id);
      if (text12 == null) {
        break missingId;
      }

      id = R.id.text13;
      AppCompatTextView text13 = (AppCompatTextView) d_2.a(rootView, id);
      if (text13 == null) {
        break missingId;
      }

      id = R.id.text14;
      AppCompatTextView text14 = (AppCompatTextView) d_2.a(rootView, id);
      if (text14 == null) {
        break missingId;
      }

      id = R.id.text15;
      AppCompatTextView text15 = (AppCompatTextView) d_2.a(rootView, id);
      if (text15 == null) {
        break missingId;
      }

      id = R.id.text16;
      AppCompatTextView text16 = (AppCompatTextView) d_2.a(rootView, id);
      if (text16 == null) {
        break missingId;
      }

      id = R.id.last_view;
      View lastView = d_2.a(rootView, id);
      if (lastView == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here. A root of another type passes every lookup and
      // then throws ClassCastException.
      return new ChartPanelBinding((LinearLayout) rootView, button, binding_headerInclude, flipper,
          separatorView, binding_footerInclude, image1, image2, image3, image4, image5, image6,
          image7, image8, image9, image10, image11, image12, image13, image14, image15, chartView,
          text1, text2, text3, text4, text5, text6, text7, text8, text9, text10, text11, text12,
          text13, text14, text15, text16, lastView);
    }
    // Reached only by a break. getResourceName turns the failing id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, so callers must catch that type to handle
    // it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
