/*
 * Binds the rounded_avatar layout, giving typed access to its plain image, rounded image, badge
 * and label. The inflate overloads build the layout and pass its root to bind. bind looks the
 * children up in a fixed order and either returns the binding or throws, naming the first absent
 * child. The root is a RelativeLayout, and any code that positions these children goes through it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;

import app.R;

public final class RoundedAvatarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The rounded image widget is kept as its own type, so callers can use its rounding methods
   * without a cast.
   */
  @NonNull
  public final RoundedImageView avatarView;

  @NonNull
  public final AppCompatImageView badgeView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final AppCompatTextView labelView;

  /**
   * The parameter order is image, rounded avatar, badge, label. imageView and badgeView share a
   * type, so swapped arguments would compile silently.
   */
  private RoundedAvatarBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView imageView, @NonNull RoundedImageView avatarView,
      @NonNull AppCompatImageView badgeView, @NonNull AppCompatTextView labelView) {
    this.rootView = rootView;
    this.avatarView = avatarView;
    this.badgeView = badgeView;
    this.imageView = imageView;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundedAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundedAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is done separately so bind receives
    // the inflated root.
    View root = inflater.inflate(R.layout.rounded_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundedAvatarBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id still in "id".
    int id;
    missingId: {
      id = R.id.avatar_image;
      // This search runs first, so when several children are missing, avatar_image is the one
      // reported.
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.avatar_rounded;
      // A view under this id that is not a RoundedImageView would fail the implicit cast in this
      // assignment rather than reach the null check.
      RoundedImageView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.avatar_badge;
      AppCompatImageView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.avatar_label;
      AppCompatTextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      // The root cast comes last, so a non-RelativeLayout root is reported only after all four
      // children have been found.
      return new RoundedAvatarBinding((RelativeLayout) rootView, imageView, avatarView, badgeView,
          labelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
