/*
 * Wraps an inflated profile_header layout so callers reach its twenty named child views as typed
 * final fields instead of repeated lookups. A binding comes either from one of the inflate
 * overloads, which both end in bind, or from calling bind directly on a view tree that already
 * holds this layout. bind resolves every child up front, so a binding exists only once all twenty
 * children are found and the root cast to LinearLayout succeeds. Instances hold nothing beyond
 * these view references, which the private constructor sets once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import app.R;

public final class ProfileHeaderBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so callers receive the root as the LinearLayout
   * that bind cast it to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final AppCompatImageView thirdImage;

  @NonNull
  public final AppCompatImageView fourthImage;

  @NonNull
  public final AppCompatImageView fifthImage;

  @NonNull
  public final AppCompatImageView sixthImage;

  @NonNull
  public final AppCompatImageView seventhImage;

  /**
   * The one child typed as RoundedImageView. bind assigns the view under profile_rounded_avatar to
   * this type, so a view of another class there fails with a ClassCastException rather than the
   * missing-ID error.
   */
  @NonNull
  public final RoundedImageView roundedAvatar;

  @NonNull
  public final AppCompatImageView eighthImage;

  @NonNull
  public final AppCompatImageView ninthImage;

  @NonNull
  public final AppCompatImageView tenthImage;

  @NonNull
  public final RelativeLayout firstContainer;

  @NonNull
  public final RelativeLayout secondContainer;

  @NonNull
  public final RelativeLayout thirdContainer;

  @NonNull
  public final RelativeLayout fourthContainer;

  @NonNull
  public final RelativeLayout fifthContainer;

  @NonNull
  public final RelativeLayout sixthContainer;

  @NonNull
  public final RelativeLayout seventhContainer;

  @NonNull
  public final AppCompatTextView firstLabel;

  @NonNull
  public final AppCompatTextView secondLabel;

  @NonNull
  public final AppCompatTextView thirdLabel;

  /**
   * Private, so the only way to build a binding is through bind, which has already checked every
   * argument for null; the constructor itself checks nothing and only stores the references.
   */
  private ProfileHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView firstImage, @NonNull AppCompatImageView secondImage,
      @NonNull AppCompatImageView thirdImage, @NonNull AppCompatImageView fourthImage,
      @NonNull AppCompatImageView fifthImage, @NonNull AppCompatImageView sixthImage,
      @NonNull AppCompatImageView seventhImage, @NonNull RoundedImageView roundedAvatar,
      @NonNull AppCompatImageView eighthImage, @NonNull AppCompatImageView ninthImage,
      @NonNull AppCompatImageView tenthImage, @NonNull RelativeLayout firstContainer,
      @NonNull RelativeLayout secondContainer, @NonNull RelativeLayout thirdContainer,
      @NonNull RelativeLayout fourthContainer, @NonNull RelativeLayout fifthContainer,
      @NonNull RelativeLayout sixthContainer, @NonNull RelativeLayout seventhContainer,
      @NonNull AppCompatTextView firstLabel, @NonNull AppCompatTextView secondLabel,
      @NonNull AppCompatTextView thirdLabel) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.sixthImage = sixthImage;
    this.seventhImage = seventhImage;
    this.roundedAvatar = roundedAvatar;
    this.eighthImage = eighthImage;
    this.ninthImage = ninthImage;
    this.tenthImage = tenthImage;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.thirdContainer = thirdContainer;
    this.fourthContainer = fourthContainer;
    this.fifthContainer = fifthContainer;
    this.sixthContainer = sixthContainer;
    this.seventhContainer = seventhContainer;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
  }

  /**
   * Returns the same root on every call. When inflate ran without attaching, this is the view the
   * caller must place in a hierarchy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and no attachment, so the root gets no layout params
   * from a parent until it is added somewhere.
   */
  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always passing false lets the inflater build layout params suited to
    // parent without attaching. Attachment happens only in the step below, so root is the layout's
    // own root rather than parent.
    View root = inflater.inflate(R.layout.profile_header, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree containing this layout's IDs, such as a view inflated elsewhere. It
   * inflates nothing itself.
   */
  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets each failed lookup jump to the shared error path below while id still
    // holds the ID just tried. Reaching the return means every lookup succeeded.
    missingId: {
      // Lookups run in field order, and that order decides what is reported. If
      // profile_second_image and profile_third_label are both absent, bind breaks out at the
      // second image, so its name appears in the message and the label is never checked.
      id = R.id.profile_first_image;
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.profile_second_image;
      AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.profile_third_image;
      AppCompatImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.profile_fourth_image;
      AppCompatImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.profile_fifth_image;
      AppCompatImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = R.id.profile_sixth_image;
      AppCompatImageView sixthImage = ViewBindings.findChildViewById(rootView, id);
      if (sixthImage == null) {
        break missingId;
      }

      id = R.id.profile_seventh_image;
      AppCompatImageView seventhImage = ViewBindings.findChildViewById(rootView, id);
      if (seventhImage == null) {
        break missingId;
      }

      id = R.id.profile_rounded_avatar;
      RoundedImageView roundedAvatar = ViewBindings.findChildViewById(rootView, id);
      if (roundedAvatar == null) {
        break missingId;
      }

      id = R.id.profile_eighth_image;
      AppCompatImageView eighthImage = ViewBindings.findChildViewById(rootView, id);
      if (eighthImage == null) {
        break missingId;
      }

      id = R.id.profile_ninth_image;
      AppCompatImageView ninthImage = ViewBindings.findChildViewById(rootView, id);
      if (ninthImage == null) {
        break missingId;
      }

      id = R.id.profile_tenth_image;
      AppCompatImageView tenthImage = ViewBindings.findChildViewById(rootView, id);
      if (tenthImage == null) {
        break missingId;
      }

      id = R.id.profile_first_container;
      RelativeLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.profile_second_container;
      RelativeLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.profile_third_container;
      RelativeLayout thirdContainer = ViewBindings.findChildViewById(rootView, id);
      if (thirdContainer == null) {
        break missingId;
      }

      id = R.id.profile_fourth_container;
      RelativeLayout fourthContainer = ViewBindings.findChildViewById(rootView, id);
      if (fourthContainer == null) {
        break missingId;
      }

      id = R.id.profile_fifth_container;
      RelativeLayout fifthContainer = ViewBindings.findChildViewById(rootView, id);
      if (fifthContainer == null) {
        break missingId;
      }

      id = R.id.profile_sixth_container;
      RelativeLayout sixthContainer = ViewBindings.findChildViewById(rootView, id);
      if (sixthContainer == null) {
        break missingId;
      }

      id = R.id.profile_seventh_container;
      RelativeLayout seventhContainer = ViewBindings.findChildViewById(rootView, id);
      if (seventhContainer == null) {
        break missingId;
      }

      id = R.id.profile_first_label;
      AppCompatTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.profile_second_label;
      AppCompatTextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.profile_third_label;
      AppCompatTextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. Passing some other root that merely contains
      // these IDs throws ClassCastException here, even after all twenty lookups have succeeded.
      return new ProfileHeaderBinding((LinearLayout) rootView, firstImage, secondImage, thirdImage,
          fourthImage, fifthImage, sixthImage, seventhImage, roundedAvatar, eighthImage,
          ninthImage, tenthImage, firstContainer, secondContainer, thirdContainer, fourthContainer,
          fifthContainer, sixthContainer, seventhContainer, firstLabel, secondLabel, thirdLabel);
    }
    // Turns the numeric ID of the failed lookup into its full resource name, ending in id/ and the
    // entry name, so the message names the missing view. getResourceName throws
    // Resources.NotFoundException for an ID the resources do not contain.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception propagates out of bind and out of both inflate overloads, so no partially
    // filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
