/*
 * Wraps the views of the flip_chart layout in one object whose public final fields point at each
 * required child, so callers reach them without their own lookups. The two inflate methods build
 * the view tree from R.layout.flip_chart, optionally add it to a parent, and hand the root to
 * bind. bind is the only caller of the private constructor. It looks up each id in a fixed order
 * and either returns a fully filled binding or throws, naming the first id it could not find. The
 * two included sections are stored as ToolbarBinding and SummaryRowBinding objects made from the
 * found include roots, not as plain views.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import res.R;

/**
 * ViewBinding shell for layout res/layout/flip_chart.xml.
 * This class allows Java code to access views without using findViewById.
 */
public final class ChartPanelBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is private and reachable only through getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by R.id.button and cast to AppCompatButton in bind, so a view of another class under
   * that id makes bind fail with ClassCastException instead of the missing-view message.
   */
  @NonNull
  public final AppCompatButton button;

  /**
   * Holds the binding that ToolbarBinding.bind made from the view found under R.id.header_include,
   * not that view itself; reach the header's children through this object.
   */
  @NonNull
  public final ToolbarBinding headerInclude;

  /**
   * Cast from the view under R.id.flipper, so the layout must put a ViewAnimator or a subclass
   * there.
   */
  @NonNull
  public final ViewAnimator flipper;

  /**
   * Kept as a plain View with no cast, so any view class under R.id.separator_view is accepted.
   */
  @NonNull
  public final View separatorView;

  /**
   * Like headerInclude, this stores the SummaryRowBinding built from the view under
   * R.id.footer_include.
   */
  @NonNull
  public final SummaryRowBinding footerInclude;

  /**
   * First of fifteen image fields, image1 to image15, each found by the id of the same name and
   * each required; bind checks them in numeric order, so the lowest missing number is the one
   * reported.
   */
  @NonNull
  public final AppCompatImageView image1;

  @NonNull
  public final AppCompatImageView image2;

  @NonNull
  public final AppCompatImageView image3;

  @NonNull
  public final AppCompatImageView image4;

  @NonNull
  public final AppCompatImageView image5;

  @NonNull
  public final AppCompatImageView image6;

  @NonNull
  public final AppCompatImageView image7;

  @NonNull
  public final AppCompatImageView image8;

  @NonNull
  public final AppCompatImageView image9;

  @NonNull
  public final AppCompatImageView image10;

  @NonNull
  public final AppCompatImageView image11;

  @NonNull
  public final AppCompatImageView image12;

  @NonNull
  public final AppCompatImageView image13;

  @NonNull
  public final AppCompatImageView image14;

  @NonNull
  public final AppCompatImageView image15;

  /**
   * Looked up after the fifteen images; the cast means the view under R.id.chart_view must be a
   * ChartDrawingView or a subclass.
   */
  @NonNull
  public final ChartDrawingView chartView;

  /**
   * First of sixteen text fields, text1 to text16, found in order by the matching R.id names after
   * chartView; a missing one stops bind before any later id is tried.
   */
  @NonNull
  public final AppCompatTextView text1;

  @NonNull
  public final AppCompatTextView text2;

  @NonNull
  public final AppCompatTextView text3;

  @NonNull
  public final AppCompatTextView text4;

  @NonNull
  public final AppCompatTextView text5;

  @NonNull
  public final AppCompatTextView text6;

  @NonNull
  public final AppCompatTextView text7;

  @NonNull
  public final AppCompatTextView text8;

  @NonNull
  public final AppCompatTextView text9;

  @NonNull
  public final AppCompatTextView text10;

  @NonNull
  public final AppCompatTextView text11;

  @NonNull
  public final AppCompatTextView text12;

  @NonNull
  public final AppCompatTextView text13;

  @NonNull
  public final AppCompatTextView text14;

  @NonNull
  public final AppCompatTextView text15;

  @NonNull
  public final AppCompatTextView text16;

  /**
   * Last id that bind checks, kept as a plain View so its class is not constrained.
   */
  @NonNull
  public final View lastView;

  private ChartPanelBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton button,
      @NonNull ToolbarBinding headerInclude, @NonNull ViewAnimator flipper,
      @NonNull View separatorView, @NonNull SummaryRowBinding footerInclude,
      @NonNull AppCompatImageView image1, @NonNull AppCompatImageView image2,
      @NonNull AppCompatImageView image3, @NonNull AppCompatImageView image4,
      @NonNull AppCompatImageView image5, @NonNull AppCompatImageView image6,
      @NonNull AppCompatImageView image7, @NonNull AppCompatImageView image8,
      @NonNull AppCompatImageView image9, @NonNull AppCompatImageView image10,
      @NonNull AppCompatImageView image11, @NonNull AppCompatImageView image12,
      @NonNull AppCompatImageView image13, @NonNull AppCompatImageView image14,
      @NonNull AppCompatImageView image15, @NonNull ChartDrawingView chartView,
      @NonNull AppCompatTextView text1, @NonNull AppCompatTextView text2,
      @NonNull AppCompatTextView text3, @NonNull AppCompatTextView text4,
      @NonNull AppCompatTextView text5, @NonNull AppCompatTextView text6,
      @NonNull AppCompatTextView text7, @NonNull AppCompatTextView text8,
      @NonNull AppCompatTextView text9, @NonNull AppCompatTextView text10,
      @NonNull AppCompatTextView text11, @NonNull AppCompatTextView text12,
      @NonNull AppCompatTextView text13, @NonNull AppCompatTextView text14,
      @NonNull AppCompatTextView text15, @NonNull AppCompatTextView text16,
      @NonNull View lastView) {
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

  /**
   * Returns the same LinearLayout given to bind, which is the layout's outermost view; this is the
   * view a caller adds to a container or sets as content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached view with no parent and no attach, so the caller must place getRoot()
   * somewhere before it shows.
   */
  @NonNull
  public static ChartPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChartPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attach so the inflater returns the layout's own root; with true it
    // would return parent, and bind would search the wrong tree. The parent is still given so
    // layout params for the root can be built from it.
    View root = inflater.inflate(R.layout.flip_chart, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent; addView
      // appends the root after the parent's current children.
      parent.addView(root);
    }
    // bind runs after any addView, so if a required id is missing the exception comes after the
    // view has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static ChartPanelBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the last id tried when a break jumps
    // past the return to the throw.
    int id;
    // Every lookup below either succeeds or breaks out of this block, so reaching the return means
    // all thirty-eight lookups found their view.
    missingId: {
      id = R.id.button;
      // ViewBindings.findChildViewById searches the views under rootView for the id; a null result
      // means the layout has no such view and triggers the break.
      AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.header_include;
      View headerInclude = ViewBindings.findChildViewById(rootView, id);
      if (headerInclude == null) {
        break missingId;
      }
      // The include's root is handed to ToolbarBinding.bind only after the null check, so that
      // call never receives null.
      ToolbarBinding binding_headerInclude = ToolbarBinding.bind(headerInclude);

      id = R.id.flipper;
      ViewAnimator flipper = (ViewAnimator) ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.separator_view;
      View separatorView = ViewBindings.findChildViewById(rootView, id);
      if (separatorView == null) {
        break missingId;
      }

      id = R.id.footer_include;
      View footerInclude = ViewBindings.findChildViewById(rootView, id);
      if (footerInclude == null) {
        break missingId;
      }
      // This follows the same pattern as the header: the found footer view becomes a
      // SummaryRowBinding before the next id is tried.
      SummaryRowBinding binding_footerInclude = SummaryRowBinding.bind(footerInclude);

      id = R.id.image1;
      AppCompatImageView image1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.image2;
      AppCompatImageView image2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = R.id.image3;
      AppCompatImageView image3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.image4;
      AppCompatImageView image4 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image4 == null) {
        break missingId;
      }

      // Example: if image1 to image4 exist but image5 does not, id is left at R.id.image5, the
      // break skips image6 onward, and the exception names image5's resource.
      id = R.id.image5;
      AppCompatImageView image5 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image5 == null) {
        break missingId;
      }

      id = R.id.image6;
      AppCompatImageView image6 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image6 == null) {
        break missingId;
      }

      id = R.id.image7;
      AppCompatImageView image7 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image7 == null) {
        break missingId;
      }

      id = R.id.image8;
      AppCompatImageView image8 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image8 == null) {
        break missingId;
      }

      id = R.id.image9;
      AppCompatImageView image9 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image9 == null) {
        break missingId;
      }

      id = R.id.image10;
      AppCompatImageView image10 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image10 == null) {
        break missingId;
      }

      id = R.id.image11;
      AppCompatImageView image11 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image11 == null) {
        break missingId;
      }

      id = R.id.image12;
      AppCompatImageView image12 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image12 == null) {
        break missingId;
      }

      id = R.id.image13;
      AppCompatImageView image13 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image13 == null) {
        break missingId;
      }

      id = R.id.image14;
      AppCompatImageView image14 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image14 == null) {
        break missingId;
      }

      id = R.id.image15;
      AppCompatImageView image15 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image15 == null) {
        break missingId;
      }

      id = R.id.chart_view;
      ChartDrawingView chartView = (ChartDrawingView) ViewBindings.findChildViewById(rootView, id);
      if (chartView == null) {
        break missingId;
      }

      id = R.id.text1;
      AppCompatTextView text1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      AppCompatTextView text2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      AppCompatTextView text3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      AppCompatTextView text4 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text5;
      AppCompatTextView text5 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.text6;
      AppCompatTextView text6 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.text7;
      AppCompatTextView text7 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      id = R.id.text8;
      AppCompatTextView text8 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (text8 == null) {
        break missingId;
      }

      id = R.id.text9;
      AppCompatTextView text9 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (text9 == null) {
        break missingId;
      }

      id = R.id.text10;
      AppCompatTextView text10 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (text10 == null) {
        break missingId;
      }

      id = R.id.text11;
      AppCompatTextView text11 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (text11 == null) {
        break missingId;
      }

      id = R.id.text12;
      AppCompatTextView text12 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (text12 == null) {
        break missingId;
      }

      id = R.id.text13;
      AppCompatTextView text13 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (text13 == null) {
        break missingId;
      }

      id = R.id.text14;
      AppCompatTextView text14 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (text14 == null) {
        break missingId;
      }

      id = R.id.text15;
      AppCompatTextView text15 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (text15 == null) {
        break missingId;
      }

      id = R.id.text16;
      AppCompatTextView text16 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (text16 == null) {
        break missingId;
      }

      // This is the last lookup; once it passes, every local below holds a non-null view.
      id = R.id.last_view;
      View lastView = ViewBindings.findChildViewById(rootView, id);
      if (lastView == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, not looked up; a root of another class throws
      // ClassCastException here, after all child lookups have succeeded.
      return new ChartPanelBinding((LinearLayout) rootView, button, binding_headerInclude, flipper,
          separatorView, binding_footerInclude, image1, image2, image3, image4, image5, image6,
          image7, image8, image9, image10, image11, image12, image13, image14, image15, chartView,
          text1, text2, text3, text4, text5, text6, text7, text8, text9, text10, text11, text12,
          text13, text14, text15, text16, lastView);
    }
    // Turns the int id into its full resource name, in the package:type/entry form that
    // Resources.getResourceName returns, so the message names the view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing view produces a NullPointerException, and it carries only the first missing id
    // because the block stops at the first break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
