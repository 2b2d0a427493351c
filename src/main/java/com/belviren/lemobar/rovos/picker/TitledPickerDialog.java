package com.belviren.lemobar.rovos.picker;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.DisplayUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

/**
 * Picker with a top bar (cancel, title, submit), an optional line, a body and an optional footer.
 * V is the body type from createBodyView; the base class sees the whole column as a plain View.
 * The fields below are read only when createContentView runs, which happens only while the dialog
 * is not prepared. Changing them later has no effect until the content is built again.
 */
public abstract class TitledPickerDialog<V extends View> extends PickerDialog<View> {

    /*****配置区*****/
    // 保存topLine的配置信息
    public boolean topLineVisible = true;
    public int topLineColor = 0xFF33B5E5;
    /**
     * Used as raw pixels. topHeight and sidePadding, by contrast, go through ConvertUtils.toPx.
     */
    public int topLineHeight = 1;

    // 保存topBar的配置信息
    public int topBackgroundColor = 0xFFFFFFFF;
    public int topHeight = 40;
    public int sidePadding = 15;
    public boolean cancelVisible = true;

    // 保存title部分的配置信息
    public CharSequence cancelText;
    public CharSequence titleText = "";
    public CharSequence submitText;
    public int cancelTextColor = 0xFF33B5E5;
    public int submitTextColor = 0xFF33B5E5;
    public int titleTextColor = 0xFF000000;
    public int pressedTextColor = 0xFF0288CE;
    /**
     * A text size of 0 keeps the TextView's default size. Sizes set here are only stored and take
     * effect the next time the top bar is built.
     */
    public int cancelTextSize = 0;
    public int submitTextSize = 0;
    public int titleTextSize = 0;

    public int contentMarginHorizontal = 0;
    public int contentMarginVertical = 0;
    public int contentBackgroundColor = Color.WHITE;

    public View titleView;//titleBanner
    public View footerView;//底部footer
    public View headerView;//顶部header
    public View bodyView;//中间的内容
    public TextView cancelView;
    public TextView submitView;

    public TitledPickerDialog(Activity activity) {
        super(activity);
        cancelText = activity.getString(android.R.string.cancel);
        submitText = activity.getString(android.R.string.ok);
    }

    /**
     * 取消按钮点击：关闭对话框后回调 onCancel
     */
    private void onCancelClick(View v) {
        cancel();
        onCancel();
    }

    /**
     * 左上角取消按钮被点击要处理的事情
     * 注意：对话框的退出事件已经在内部处理了，外部只需要处理自己的业务逻辑即可
     */
    public void onCancel() {

    }

    /**
     * 确定按钮点击：关闭对话框后回调 onSubmit
     */
    private void onSubmitClick(View v) {
        cancel();
        onSubmit();
    }

    /**
     * 右上角确定按钮被点击要处理的事情
     * 注意：对话框的退出事件已经在内部处理了，外部只需要处理自己的业务逻辑即可
     */
    public void onSubmit() {

    }

    public TextView getCancelView() {
        if (cancelView == null) {
            // cancelView exists only after the top bar is built on the first show(). It is never
            // built when a headerView is set.
            throw new NullPointerException("please call show at first");
        }
        return cancelView;
    }

    public TextView getSubmitView() {
        if (submitView == null) {
            throw new NullPointerException("please call show at first");
        }
        return submitView;
    }

    public View getTitleView() {
        if (titleView == null) {
            throw new NullPointerException("please call show at first");
        }
        return titleView;
    }

    @Nullable
    public View getFooterView() {
        return footerView != null ? footerView : null;
    }

    @NonNull
    public abstract V createBodyView();

    /**
     * 创建对话框的topBar部分
     *
     * @return 对话框的topBar部分的视图
     */
    @Nullable
    public View createTopBar(){
        // A custom headerView replaces the whole bar. cancelView, submitView and the default title
        // are then never created, so getCancelView, getSubmitView and getTitleView throw.
        if (headerView != null) {
            return headerView;
        }
        RelativeLayout headerBar = new RelativeLayout(activity);
        RelativeLayout.LayoutParams headerBarParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                ConvertUtils.toPx(activity, topHeight));
        headerBar.setLayoutParams(headerBarParams);
        headerBar.setBackgroundColor(topBackgroundColor);
        headerBar.setGravity(Gravity.CENTER_VERTICAL);

        /*cancelView*/
        this.cancelView = new TextView(activity);
        cancelView.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);
        RelativeLayout.LayoutParams cancelParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        cancelParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        cancelParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        cancelView.setLayoutParams(cancelParams);
        cancelView.setBackgroundColor(Color.TRANSPARENT);
        cancelView.setGravity(Gravity.CENTER);
        // px7dp holds sidePadding after ConvertUtils.toPx. The submit button uses the same value.
        int px7dp = ConvertUtils.toPx(activity, sidePadding);
        cancelView.setPadding(px7dp, 0, px7dp, 0);
        if (!TextUtils.isEmpty(cancelText)) {
            cancelView.setText(cancelText);
        }
        cancelView.setTextColor(DisplayUtils.createStateList(cancelTextColor, pressedTextColor));
        if (cancelTextSize != 0) {
            cancelView.setTextSize(cancelTextSize);
        }
        cancelView.setOnClickListener(v -> onCancelClick(v));
        headerBar.addView(cancelView);

        /*titleView*/
        if (null == titleView) {
            // A titleView given through setTitleView is used as it is. Only when there is none is
            // a centered TextView built from titleText and the title style fields.
            TextView titleTextView = new TextView(activity);
            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            titleParams.leftMargin = ConvertUtils.toPx(activity, sidePadding);
            titleParams.rightMargin = ConvertUtils.toPx(activity, sidePadding);
            titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            titleParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
            titleTextView.setLayoutParams(titleParams);
            titleTextView.setGravity(Gravity.CENTER);
            if (!TextUtils.isEmpty(titleText)) {
                titleTextView.setText(titleText);
            }
            titleTextView.setTextColor(titleTextColor);
            if (titleTextSize != 0) {
                titleTextView.setTextSize(titleTextSize);
            }
            titleView = titleTextView;
        }
        ViewGroup titleViewParentView = (ViewGroup) titleView.getParent();
        if (null != titleViewParentView) {
            titleViewParentView.removeView(titleView);
        }
        headerBar.addView(titleView);

        /*submitView*/
        submitView = new TextView(activity);
        RelativeLayout.LayoutParams submitParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        submitParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        submitParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        submitView.setLayoutParams(submitParams);
        submitView.setBackgroundColor(Color.TRANSPARENT);
        submitView.setGravity(Gravity.CENTER);
        submitView.setPadding(px7dp, 0, px7dp, 0);
        if (!TextUtils.isEmpty(submitText)) {
            submitView.setText(submitText);
        }
        submitView.setTextColor(DisplayUtils.createStateList(submitTextColor, pressedTextColor));
        if (submitTextSize != 0) {
            submitView.setTextSize(submitTextSize);
        }
        submitView.setOnClickListener(v -> onSubmitClick(v));
        headerBar.addView(submitView);

        return headerBar;
    }

    public void setContentBackground(@ColorInt int contentBackgroundColor) {
        this.contentBackgroundColor = contentBackgroundColor;
    }

    public void setCancelTextRes(@StringRes int cancelTextRes) {
        setCancelText(activity.getString(cancelTextRes));
    }

    public void setCancelText(CharSequence cancelText) {
        // Once cancelView exists, only the view changes and cancelText keeps its old value, so a
        // rebuilt bar shows the old text. The other setters that check their view behave the same
        // way.
        if (cancelView != null) {
            cancelView.setText(cancelText);
        } else {
            this.cancelText = cancelText;
        }
    }

    public void setCancelTextColor(@ColorInt int cancelTextColor) {
        if (cancelView != null) {
            // setTextColor with one color replaces the state list built in createTopBar, so
            // pressedTextColor no longer applies.
            cancelView.setTextColor(cancelTextColor);
        } else {
            this.cancelTextColor = cancelTextColor;
        }
    }

    public void setCancelTextSize(@IntRange(from = 10, to = 40) int cancelTextSize) {
        this.cancelTextSize = cancelTextSize;
    }

    public void setCancelVisible(boolean cancelVisible) {
        if (cancelView != null) {
            cancelView.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);
        } else {
            this.cancelVisible = cancelVisible;
        }
    }

    public void setContentMargin(int leftAndRight, int topAndBottom) {
        this.contentMarginHorizontal = leftAndRight;
        this.contentMarginVertical = topAndBottom;
    }

    public void setFooterView(View footerView) {
        this.footerView = footerView;
    }

    public void setHeaderView(View headerView) {
        this.headerView = headerView;
    }

    public void setPressedTextColor(int pressedTextColor) {
        this.pressedTextColor = pressedTextColor;
    }

    public void setSubmitTextRes(@StringRes int submitTextRes) {
        setSubmitText(activity.getString(submitTextRes));
    }

    public void setSubmitText(CharSequence submitText) {
        if (submitView != null) {
            submitView.setText(submitText);
        } else {
            this.submitText = submitText;
        }
    }

    public void setSubmitTextColor(@ColorInt int submitTextColor) {
        if (submitView != null) {
            submitView.setTextColor(submitTextColor);
        } else {
            this.submitTextColor = submitTextColor;
        }
    }

    public void setSubmitTextSize(@IntRange(from = 10, to = 40) int submitTextSize) {
        this.submitTextSize = submitTextSize;
    }

    public void setTitleTextRes(@StringRes int titleTextRes) {
        setTitleText(activity.getString(titleTextRes));
    }

    public void setTitleText(CharSequence titleText) {
        // When a custom titleView is not a TextView, the text is only stored and never shown,
        // since that view is used as it is.
        if (titleView != null && titleView instanceof TextView) {
            ((TextView) titleView).setText(titleText);
        } else {
            this.titleText = titleText;
        }
    }

    public void setTitleTextColor(@ColorInt int titleTextColor) {
        if (titleView != null && titleView instanceof TextView) {
            ((TextView) titleView).setTextColor(titleTextColor);
        } else {
            this.titleTextColor = titleTextColor;
        }
    }

    public void setTitleTextSize(@IntRange(from = 10, to = 40) int titleTextSize) {
        this.titleTextSize = titleTextSize;
    }

    public void setTitleView(View titleView) {
        this.titleView = titleView;
    }

    public void setTopBackgroundColor(@ColorInt int topBackgroundColor) {
        this.topBackgroundColor = topBackgroundColor;
    }

    /**
     * 创建内容视图
     */
    @Override
    public final View createContentView() {
        /*contentView*/
        LinearLayout contentView = new LinearLayout(activity);
        // Subclasses shape the dialog only through createBodyView, headerView, titleView and
        // footerView, since this method is final.
        contentView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        contentView.setBackgroundColor(contentBackgroundColor);

        contentView.setOrientation(LinearLayout.VERTICAL);
        contentView.setGravity(Gravity.CENTER);
        contentView.setPadding(0, 0, 0, 0);
        contentView.setClipToPadding(false);

        /*topBar*/
        View topBar = createTopBar();
        if (topBar != null) {
            contentView.addView(topBar);
        }

        /*topLine*/
        if (topLineVisible) {
            View topLine = new View(activity);
            LinearLayout.LayoutParams topLineParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    topLineHeight);
            topLine.setLayoutParams(topLineParams);
            topLine.setBackgroundColor(topLineColor);
            contentView.addView(topLine);
        }

        // bodyView is created once and kept, so building the content again reuses the same
        // instance.
        if (null == bodyView) {
            bodyView = createBodyView();
        }

        /*bodyView*/
        int px = contentMarginHorizontal > 0 ? ConvertUtils.toPx(activity, contentMarginHorizontal) : 0;
        int py = contentMarginVertical > 0 ? ConvertUtils.toPx(activity, contentMarginVertical) : 0;
        bodyView.setPadding(px, py, px, py);
        // A reused bodyView may still sit in the previous content view, and addView throws if the
        // child already has a parent.
        ViewGroup bodyViewParentView = (ViewGroup) bodyView.getParent();
        if (null != bodyViewParentView) {
            bodyViewParentView.removeView(bodyView);
        }
        // Height 0 with weight 1 lets the body take all the height left after the top bar, the
        // line and the footer.
        contentView.addView(bodyView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                0,
                1));

        /*footer*/
        View footerView = getFooterView();
        // Added last, so the footer sits below the body.
        if (footerView != null) {
            contentView.addView(footerView);
        }

        return contentView;
    }

    public void setTopHeight(@IntRange(from = 10, to = 80) int topHeight) {
        this.topHeight = topHeight;
    }

    public void setTopLineColor(@ColorInt int topLineColor) {
        this.topLineColor = topLineColor;
    }

    public void setTopLineHeight(int topLineHeight) {
        this.topLineHeight = topLineHeight;
    }

    public void setTopLineVisible(boolean topLineVisible) {
        this.topLineVisible = topLineVisible;
    }

    public void setPadding(int padding) {
        this.sidePadding = padding;
    }
}
