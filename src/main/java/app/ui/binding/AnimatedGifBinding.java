/*
 * Binds the views of the animated_gif layout to typed fields so callers reach them without looking
 * them up by id. inflate builds the view tree from the layout and hands its root to bind. bind
 * finds each required child, wraps the nested bar in a ToolbarBinding, and throws if any child is
 * absent. Once the private constructor has set the fields, they never change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belviren.reslib.ui.GifImageView;

import me.codeboy.android.aligntextview.AlignTextView;

import res.R;

public final class AnimatedGifBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ViewAnimator animator;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Holds a binding built from the view with id included_bar, not that view itself.
   */
  @NonNull
  public final ToolbarBinding includedBar;

  @NonNull
  public final GifImageView gifImage;

  @NonNull
  public final AlignTextView alignedText;

  private AnimatedGifBinding(@NonNull LinearLayout rootLayout, @NonNull ViewAnimator animator,
      @NonNull AppCompatTextView titleText, @NonNull ToolbarBinding includedBar,
      @NonNull GifImageView gifImage, @NonNull AlignTextView alignedText) {
    this.rootLayout = rootLayout;
    this.animator = animator;
    this.titleText = titleText;
    this.includedBar = includedBar;
    this.gifImage = gifImage;
    this.alignedText = alignedText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static AnimatedGifBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout params are derived for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimatedGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create layout params for the root. Attaching
    // happens separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.animated_gif, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimatedGifBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so a break leaves this block with the id that failed. For
    // example, if gif_title_text is absent, the later lookups are skipped and the message names
    // gif_title_text.
    missingId: {
      id = R.id.animator;
      ViewAnimator animator = ViewBindings.findChildViewById(rootView, id);
      if (animator == null) {
        break missingId;
      }

      id = R.id.gif_title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.included_bar;
      View includedBar = ViewBindings.findChildViewById(rootView, id);
      if (includedBar == null) {
        break missingId;
      }
      // The nested binding is built at this point, before gif_image and aligned_text are looked
      // up.
      ToolbarBinding binding_includedBar = ToolbarBinding.bind(includedBar);

      id = R.id.gif_image;
      GifImageView gifImage = ViewBindings.findChildViewById(rootView, id);
      if (gifImage == null) {
        break missingId;
      }

      id = R.id.aligned_text;
      AlignTextView alignedText = ViewBindings.findChildViewById(rootView, id);
      if (alignedText == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a LinearLayout; any other root type raises
      // ClassCastException here.
      return new AnimatedGifBinding((LinearLayout) rootView, animator, titleText,
          binding_includedBar, gifImage, alignedText);
    }
    // Reached only through a break. getResourceName turns the stored numeric id into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
