/*
 * Binds the item_detail layout, a RelativeLayout root with 36 required descendants: layouts, text
 * views, images and one progress bar. inflate creates the tree and hands it to bind. bind resolves
 * each id in turn through a chain of nested null checks, tracking the current id so that a failure
 * names exactly the first view that is absent. Only when every lookup succeeds are the views
 * passed, in lookup order, to the private constructor, which stores them in public final fields
 * that stay non-null for the binding's life.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Implements ViewBinding so generic code can reach the root through getRoot. Because the
 * constructor is private, instances come only from the static inflate and bind factories.
 */
public final class ItemDetailBinding implements ViewBinding {

    /**
     * Kept private and exposed through getRoot. It is the view passed to bind, cast to
     * RelativeLayout, so the layout's root must be of that class or the cast throws
     * ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Bound by the third lookup, id header_layout. It is declared first although bind fetches
     * title_text and icon_image before it.
     */
    @NonNull
    public final RelativeLayout headerLayout;

    /**
     * Fifth lookup, id left_image, fetched only once header_layout and content_layout were both
     * found.
     */
    @NonNull
    public final ImageView leftImage;

    /**
     * Eighth lookup, id label_one. It is one of 15 TextView fields, so a swapped TextView argument
     * would compile yet bind the wrong view.
     */
    @NonNull
    public final TextView labelOne;

    /**
     * Ninth lookup, id label_two. If label_one is absent, this id is never examined and the error
     * names label_one instead.
     */
    @NonNull
    public final TextView labelTwo;

    /**
     * Tenth lookup, id badge_image. It is one of 12 ImageView fields that the type checker cannot
     * tell apart in the constructor call.
     */
    @NonNull
    public final ImageView badgeImage;

    /**
     * Eleventh lookup, id arrow_image. A failure here stops bind before any of the value ids are
     * tried.
     */
    @NonNull
    public final ImageView arrowImage;

    /**
     * Twelfth lookup, id value_one. The TextView type accepts any TextView subclass declared under
     * that id.
     */
    @NonNull
    public final TextView valueOne;

    /**
     * Thirteenth lookup, id value_two, between value_one and value_three in the chain.
     */
    @NonNull
    public final TextView valueTwo;

    /**
     * Fourteenth lookup, id value_three, the last of the three value text views.
     */
    @NonNull
    public final TextView valueThree;

    /**
     * Fifteenth lookup, id avatar_image, first of four consecutive image lookups that end at
     * like_image.
     */
    @NonNull
    public final ImageView avatarImage;

    /**
     * Sixteenth lookup, id star_image. A layout lacking it reports star_image even if share_image
     * is also absent.
     */
    @NonNull
    public final ImageView starImage;

    /**
     * Seventeenth lookup, id share_image.
     */
    @NonNull
    public final ImageView shareImage;

    /**
     * Eighteenth lookup, id like_image, which ends the run of images that began at avatar_image.
     */
    @NonNull
    public final ImageView likeImage;

    /**
     * Nineteenth lookup, id comment_count, a TextView fetched between two ImageView lookups,
     * like_image and more_image.
     */
    @NonNull
    public final TextView commentCount;

    /**
     * Twentieth lookup, id more_image.
     */
    @NonNull
    public final ImageView moreImage;

    /**
     * Twenty-first lookup, id date_text.
     */
    @NonNull
    public final TextView dateText;

    /**
     * Twenty-second lookup, id author_text, directly before the loading bar.
     */
    @NonNull
    public final TextView authorText;

    /**
     * Twenty-third lookup, id loading_bar, the only ProgressBar the binding holds.
     */
    @NonNull
    public final ProgressBar loadingBar;

    /**
     * Twenty-fourth lookup, id bottom_layout. It is one of three RelativeLayout children and is
     * separate from the RelativeLayout root.
     */
    @NonNull
    public final RelativeLayout bottomLayout;

    /**
     * Twenty-fifth lookup, id play_image.
     */
    @NonNull
    public final ImageView playImage;

    /**
     * Twenty-sixth lookup, id mute_image, the last ImageView fetched.
     */
    @NonNull
    public final ImageView muteImage;

    /**
     * Twenty-seventh lookup, id info_layout. From here the chain alternates LinearLayout and
     * TextView ids through action_text, except that info_subtitle adds a second TextView in a row.
     */
    @NonNull
    public final LinearLayout infoLayout;

    /**
     * Twenty-eighth lookup, id info_title.
     */
    @NonNull
    public final TextView infoTitle;

    /**
     * Twenty-ninth lookup, id info_subtitle.
     */
    @NonNull
    public final TextView infoSubtitle;

    /**
     * Thirtieth lookup, id tag_layout.
     */
    @NonNull
    public final LinearLayout tagLayout;

    /**
     * Thirty-first lookup, id tag_text.
     */
    @NonNull
    public final TextView tagText;

    /**
     * Thirty-second lookup, id extra_layout.
     */
    @NonNull
    public final LinearLayout extraLayout;

    /**
     * Thirty-third lookup, id extra_text.
     */
    @NonNull
    public final TextView extraText;

    /**
     * Thirty-fourth lookup, id action_layout.
     */
    @NonNull
    public final LinearLayout actionLayout;

    /**
     * Thirty-fifth lookup, id action_text.
     */
    @NonNull
    public final TextView actionText;

    /**
     * Thirty-sixth and final lookup, id footer_text. Finding it is what lets bind return a
     * binding.
     */
    @NonNull
    public final TextView footerText;

    /**
     * Fourth lookup, id content_layout, checked right after header_layout.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    /**
     * Sixth lookup, id right_image, following left_image.
     */
    @NonNull
    public final ImageView rightImage;

    /**
     * First lookup, id title_text, although it is declared near the end of the field list.
     */
    @NonNull
    public final TextView titleText;

    /**
     * Second lookup, id icon_image.
     */
    @NonNull
    public final ImageView iconImage;

    /**
     * Seventh lookup, id footer_layout. It is a LinearLayout, unlike footer_text, which is a
     * TextView fetched last.
     */
    @NonNull
    public final LinearLayout footerLayout;

    /**
     * Parameters follow bind's lookup order, not the field declaration order. The return in bind
     * is the only caller and many arguments share a type, so changing the order in one place
     * without the other still compiles but silently cross-wires the fields.
     */
    private ItemDetailBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView titleText,
                            @NonNull ImageView iconImage, @NonNull RelativeLayout headerLayout,
                            @NonNull RelativeLayout contentLayout, @NonNull ImageView leftImage,
                            @NonNull ImageView rightImage, @NonNull LinearLayout footerLayout,
                            @NonNull TextView labelOne, @NonNull TextView labelTwo,
                            @NonNull ImageView badgeImage, @NonNull ImageView arrowImage,
                            @NonNull TextView valueOne, @NonNull TextView valueTwo,
                            @NonNull TextView valueThree, @NonNull ImageView avatarImage,
                            @NonNull ImageView starImage, @NonNull ImageView shareImage,
                            @NonNull ImageView likeImage, @NonNull TextView commentCount,
                            @NonNull ImageView moreImage, @NonNull TextView dateText,
                            @NonNull TextView authorText, @NonNull ProgressBar loadingBar,
                            @NonNull RelativeLayout bottomLayout, @NonNull ImageView playImage,
                            @NonNull ImageView muteImage, @NonNull LinearLayout infoLayout,
                            @NonNull TextView infoTitle, @NonNull TextView infoSubtitle,
                            @NonNull LinearLayout tagLayout, @NonNull TextView tagText,
                            @NonNull LinearLayout extraLayout, @NonNull TextView extraText,
                            @NonNull LinearLayout actionLayout, @NonNull TextView actionText,
                            @NonNull TextView footerText) {
        // These assignments only store references and modify no view, so constructing the binding
        // leaves the tree unchanged.
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.footerLayout = footerLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.badgeImage = badgeImage;
        this.arrowImage = arrowImage;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.avatarImage = avatarImage;
        this.starImage = starImage;
        this.shareImage = shareImage;
        this.likeImage = likeImage;
        this.commentCount = commentCount;
        this.moreImage = moreImage;
        this.dateText = dateText;
        this.authorText = authorText;
        this.loadingBar = loadingBar;
        this.bottomLayout = bottomLayout;
        this.playImage = playImage;
        this.muteImage = muteImage;
        this.infoLayout = infoLayout;
        this.infoTitle = infoTitle;
        this.infoSubtitle = infoSubtitle;
        this.tagLayout = tagLayout;
        this.tagText = tagText;
        this.extraLayout = extraLayout;
        this.extraText = extraText;
        this.actionLayout = actionLayout;
        this.actionText = actionText;
        this.footerText = footerText;
    }

    /**
     * Returns the stored root with the covariant RelativeLayout type, matching the cast performed
     * in bind.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and false, so the root gets no layout params from a parent
        // and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // The inflater never attaches here; parent is used only to build layout params. addView
        // below does the attaching, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing view throws only after the root was already
        // added to parent.
        return bind(root);
    }

    /**
     * Can also be called directly on a tree inflated elsewhere. It searches rootView's
     * descendants, and the first id it cannot find ends the search with NullPointerException.
     */
    @NonNull
    public static ItemDetailBinding bind(@NonNull View rootView) {
        // id is assigned before each lookup, so after the block it holds the id of whichever
        // lookup returned null.
        int id;
        // Nothing breaks out of the labeled block. Each failed check skips the rest of the
        // nesting, and control falls out of the block to the throw below.
        missingId: {
            id = R.id.title_text;
            // title_text is checked first, so a layout lacking it reports title_text even if every
            // other id is also missing.
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = R.id.icon_image;
                ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                if (iconImage != null) {
                    id = R.id.header_layout;
                    RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
                    if (headerLayout != null) {
                        id = R.id.content_layout;
                        RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
                        if (contentLayout != null) {
                            id = R.id.left_image;
                            ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
                            if (leftImage != null) {
                                id = R.id.right_image;
                                ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
                                if (rightImage != null) {
                                    id = R.id.footer_layout;
                                    // Worked trace: if footer_layout, the seventh lookup, fails,
                                    // id equals R.id.footer_layout and the message names it; the
                                    // labels, values and all later ids are never examined.
                                    LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                                    if (footerLayout != null) {
                                        id = R.id.label_one;
                                        TextView labelOne = ViewBindings.findChildViewById(rootView, id);
                                        if (labelOne != null) {
                                            id = R.id.label_two;
                                            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
                                            if (labelTwo != null) {
                                                id = R.id.badge_image;
                                                ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
                                                if (badgeImage != null) {
                                                    id = R.id.arrow_image;
                                                    ImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
                                                    if (arrowImage != null) {
                                                        id = R.id.value_one;
                                                        TextView valueOne = ViewBindings.findChildViewById(rootView, id);
                                                        if (valueOne != null) {
                                                            id = R.id.value_two;
                                                            TextView valueTwo = ViewBindings.findChildViewById(rootView, id);
                                                            if (valueTwo != null) {
                                                                id = R.id.value_three;
                                                                TextView valueThree = ViewBindings.findChildViewById(rootView, id);
                                                                if (valueThree != null) {
                                                                    id = R.id.avatar_image;
                                                                    ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
                                                                    if (avatarImage != null) {
                                                                        id = R.id.star_image;
                                                                        ImageView starImage = ViewBindings.findChildViewById(rootView, id);
                                                                        if (starImage != null) {
                                                                            id = R.id.share_image;
                                                                            ImageView shareImage = ViewBindings.findChildViewById(rootView, id);
                                                                            if (shareImage != null) {
                                                                                id = R.id.like_image;
                                                                                ImageView likeImage = ViewBindings.findChildViewById(rootView, id);
                                                                                if (likeImage != null) {
                                                                                    id = R.id.comment_count;
                                                                                    // A view under comment_count that is not a TextView
                                                                                    // throws ClassCastException here, not the
                                                                                    // missing-view error, because the typed assignment
                                                                                    // casts the result.
                                                                                    TextView commentCount = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (commentCount != null) {
                                                                                        id = R.id.more_image;
                                                                                        ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (moreImage != null) {
                                                                                            id = R.id.date_text;
                                                                                            TextView dateText = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (dateText != null) {
                                                                                                id = R.id.author_text;
                                                                                                TextView authorText = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (authorText != null) {
                                                                                                    id = R.id.loading_bar;
                                                                                                    // The only ProgressBar lookup. A ProgressBar
                                                                                                    // subclass under loading_bar passes the same typed
                                                                                                    // assignment.
                                                                                                    ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (loadingBar != null) {
                                                                                                        id = R.id.bottom_layout;
                                                                                                        RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (bottomLayout != null) {
                                                                                                            id = R.id.play_image;
                                                                                                            ImageView playImage = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (playImage != null) {
                                                                                                                id = R.id.mute_image;
                                                                                                                ImageView muteImage = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (muteImage != null) {
                                                                                                                    id = R.id.info_layout;
                                                                                                                    LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (infoLayout != null) {
                                                                                                                        id = R.id.info_title;
                                                                                                                        TextView infoTitle = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (infoTitle != null) {
                                                                                                                            id = R.id.info_subtitle;
                                                                                                                            TextView infoSubtitle = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (infoSubtitle != null) {
                                                                                                                                id = R.id.tag_layout;
                                                                                                                                LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (tagLayout != null) {
                                                                                                                                    id = R.id.tag_text;
                                                                                                                                    TextView tagText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (tagText != null) {
                                                                                                                                        id = R.id.extra_layout;
                                                                                                                                        LinearLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                        if (extraLayout != null) {
                                                                                                                                            id = R.id.extra_text;
                                                                                                                                            TextView extraText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                            if (extraText != null) {
                                                                                                                                                id = R.id.action_layout;
                                                                                                                                                LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                if (actionLayout != null) {
                                                                                                                                                    id = R.id.action_text;
                                                                                                                                                    TextView actionText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                    if (actionText != null) {
                                                                                                                                                        id = R.id.footer_text;
                                                                                                                                                        TextView footerText = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                                        // Reached only after all 35 earlier lookups
                                                                                                                                                        // succeeded. If footer_text is absent, the error
                                                                                                                                                        // names footer_text.
                                                                                                                                                        if (footerText != null) {
                                                                                                                                                            // Arguments go in lookup order, matching the
                                                                                                                                                            // constructor's parameter list one for one.
                                                                                                                                                            return new ItemDetailBinding((RelativeLayout) rootView, titleText, iconImage, headerLayout,
                                                                                                    contentLayout, leftImage, rightImage, footerLayout, labelOne, labelTwo,
                                                                                                    badgeImage, arrowImage, valueOne, valueTwo, valueThree, avatarImage,
                                                                                                    starImage, shareImage, likeImage, commentCount, moreImage, dateText,
                                                                                                    authorText, loadingBar, bottomLayout, playImage, muteImage, infoLayout,
                                                                                                    infoTitle, infoSubtitle, tagLayout, tagText, extraLayout, extraText,
                                                                                                    actionLayout, actionText, footerText);
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into a package:type/entry string, so the message
        // shows a resource name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
