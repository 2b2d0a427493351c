/*
 * Drives a page status overlay held inside rootView: a loading indicator in a content area, a
 * retry area with an icon and tip text, and a SwipeRefreshLayout. The constructor finds these
 * views by id and starts in the loading state. showLoading and the showTips methods switch which
 * parts are visible, and hideLoading hides the whole overlay. Only loadingView and rootView are
 * null-checked; the other views are used directly, so the layout must contain them.
 */
package com.belviren.commonlib.base;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.belviren.lemobar.tool.app.BaseApplication;
import com.wang.avi.AVLoadingIndicatorView;

import r5.R;

import app.util.DisplayUtils;

/**
 * 页面状态工具类
 */

public class StatusView {


    private final LinearLayout contentLayout;
    private final LinearLayout retryLayout;
    private final AppCompatImageView iconView;
    private final AppCompatTextView tipsText;
    private final View rootView;
    private final AVLoadingIndicatorView loadingView;
    private final SwipeRefreshLayout refreshLayout;

    /**
     * Sets the refresh colour directly on refresh_layout, so rootView must contain that view, then
     * starts in the loading state.
     */
    public StatusView(View rootView) {
        this.rootView = rootView;
        contentLayout = rootView.findViewById(R.id.content_layout);
        retryLayout = rootView.findViewById(R.id.retry_layout);
        iconView = rootView.findViewById(R.id.tips_icon);
        tipsText = rootView.findViewById(R.id.tips_text);
        loadingView = rootView.findViewById(R.id.loading_view);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(rootView.getContext(), R.color.refresh_color));
        showLoading();
    }

    /**
     * 隐藏loading
     */
    public void hideLoading() {
        // Hides the entire overlay, not just the indicator; the next showLoading or show-tips call
        // makes it visible again.
        if (loadingView != null) {
            loadingView.clearAnimation();
            loadingView.hide();
        }
        if (rootView != null) {
            rootView.setVisibility(View.GONE);
        }
    }

    public void stopRefresh() {
        refreshLayout.setRefreshing(false);
    }

    /**
     * 设置提示布局距屏幕间隔
     */
    public void setRetryMargin(int l, int t, int r, int b) {
        // Replaces the retry area's layout params with new wrap-content params centred
        // horizontally, dropping any earlier rules. This expects its parent to be a
        // RelativeLayout.
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.setMargins(l, t, r, b);
        retryLayout.setLayoutParams(layoutParams);

    }

    /**
     * 设置提示布局padding值
     */
    public void setContentPadding(int paddingL, int paddingT, int paddingR, int paddingB) {
        // Relative padding applies start and end, so the left and right values swap in
        // right-to-left layouts.
        androidx.core.view.ViewCompat.setPaddingRelative(contentLayout, paddingL, paddingT, paddingR, paddingB);
        androidx.core.view.ViewCompat.setPaddingRelative(retryLayout, paddingL, paddingT, paddingR, paddingB);
    }

    /**
     * 设置SwipeRefreshLayout刷新监听
     */
    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refreshLayout.setOnRefreshListener(listener);
    }

    /**
     * 设置提示图标大小
     */
    public void setIconSize(int width, int height) {
        // The cast requires the icon's parent to be a LinearLayout. Later show-tips calls set
        // their own size and override this one.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iconView.getLayoutParams();
        params.width = width;
        params.height = height;
        iconView.setLayoutParams(params);
    }

    /**
     * 设置重试监听
     */
    public void setRetryClickListener(View.OnClickListener listener) {
        retryLayout.setOnClickListener(listener);
    }

    /**
     * 显示loading
     */
    public void showLoading() {
        // Shows the content area with the spinner, and hides the tips area and refresh layout, so
        // pull-to-refresh is not available while loading.
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
        contentLayout.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.show();
    }

    /**
     * 显示提示
     *
     * @param resId 资源Id
     */
    public void showTipsById(int resId) {
        // Resolves the string through the application context, so this works without an activity.
        String tips = BaseApplication.getAppContext()
                .getApplicationContext()
                .getString(resId);
        showTips(tips);
    }

    /**
     * 显示提示
     *
     * @param tips 提示语
     */
    public void showTips(CharSequence tips) {
        // Shows the default icon unless tips is empty.
        showTipsWithOptionalIcon(tips, false);
    }

    /**
     * 显示提示
     *
     * @param tips 提示语
     */
    public void showTipsWithIcon(CharSequence tips, int res, int width, int height) {
        // Unlike showTipsWithOptionalIcon, the icon is always shown with the given resource and
        // size and a 72 dp top margin, even when tips is empty.
        if (loadingView != null) {
            loadingView.hide();
        }

        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
        retryLayout.setVisibility(View.VISIBLE);
        // The refresh layout is visible in every tips state, so the user can pull to retry from
        // the tip screen.
        refreshLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        tipsText.setText(tips);
        iconView.setImageResource(res);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iconView.getLayoutParams();
        params.width = width;
        params.height = height;
        params.topMargin = DisplayUtils.dp2px(BaseApplication.getAppContext(), 72.0F);
        iconView.setLayoutParams(params);
        iconView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示提示
     *
     * @param tips    提示语
     * @param noImage 不显示图标
     */
    public void showTipsWithOptionalIcon(CharSequence tips, boolean noImage) {

        // Shows the tips area with the text, hides loading and the content area, and makes refresh
        // available.
        if (rootView != null) {
            rootView.setVisibility(View.VISIBLE);
        }
        if (loadingView != null) {
            loadingView.hide();
        }
        retryLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
        tipsText.setText(tips);

        // 检查空参数
        if (noImage || TextUtils.isEmpty(tips)) {
            iconView.setVisibility(View.GONE);
            return;
        }
        // Otherwise the default tips icon is shown at 100 dp square with a 104 dp top margin, each
        // converted to pixels.
        iconView.setImageResource(R.drawable.ic_tips);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) iconView.getLayoutParams();
        params.topMargin = DisplayUtils.dp2px(BaseApplication.getAppContext(), 104.0F);
        params.width = DisplayUtils.dp2px(BaseApplication.getAppContext(), 100.0F);
        params.height = DisplayUtils.dp2px(BaseApplication.getAppContext(), 100.0F);
        iconView.setLayoutParams(params);
        iconView.setVisibility(View.VISIBLE);
    }
}
