/*
 * Drives one status strip inside a given root view, switching it between loading, finish and error
 * looks. The constructor looks up a container, a text view and a progress bar once. Each show
 * method then sets all four visual properties (bar visibility, text, background and text color),
 * so nothing is left over from the previous state. The Default and Res variants only resolve a
 * string through the application context and pass it to the CharSequence form. Showing a state
 * does not change the container's visibility; callers switch that separately through
 * setContainerVisibility.
 */
package com.belviren.commonlib.base;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.belviren.lemobar.tool.app.BaseApplication;

import res.R;

/**
 * Shows loading, finish and error tips with a progress bar inside a clickable container.
 */
public class StatusTipHelper {
    
    
    @NonNull
    private final Context context = BaseApplication.getAppContext();
    @NonNull
    private final FrameLayout container;
    @NonNull
    private final TextView tipText;
    @NonNull
    private final ProgressBar progressBar;
    
    /**
     * The root must contain views with these three ids and of these types. A view of another type
     * fails the cast here. A missing id leaves the field null, so the first later call on it
     * throws.
     */
    public StatusTipHelper(@NonNull View root) {
        container = (FrameLayout) root.findViewById(R.id.fl_status_tips);
        tipText = (TextView) root.findViewById(R.id.tv_status_tips);
        progressBar = (ProgressBar) root.findViewById(R.id.pb_status_loading);
    }
    
    public void setClickListener(@Nullable View.OnClickListener listener) {
        container.setOnClickListener(listener);
    }
    
    public void setContainerVisibility(int visibility) {
        container.setVisibility(visibility);
    }
    
    
    public void showDefaultError() {
        showError(context.getString(R.string.status_error_tips));
    }
    
    
    public void showErrorRes(@StringRes int errorTipsRes) {
        showError(context.getString(errorTipsRes));
    }
    
    /**
     * In the error look the bar is hidden and the background comes from a drawable resource,
     * unlike the color resource used by finish and loading.
     */
    public void showError(@NonNull CharSequence errorTips) {
        progressBar.setVisibility(View.GONE);
        tipText.setText(errorTips);
        container.setBackgroundResource(R.drawable.bg_status_error);
        tipText.setTextColor(Color.BLACK);
    }
    
    public void showDefaultFinish() {
        showFinish(context.getString(R.string.status_finish_tips));
    }
    
    public void showFinishRes(@StringRes int finishTipsRes) {
        showFinish(context.getString(finishTipsRes));
    }
    
    public void showFinish(@NonNull CharSequence finishTips) {
        progressBar.setVisibility(View.GONE);
        tipText.setText(finishTips);
        container.setBackgroundResource(R.color.status_background);
        tipText.setTextColor(ContextCompat.getColor(context, R.color.status_finish_text));
    }
    
    public void showDefaultLoading() {
        showLoading(context.getString(R.string.status_loading_tips));
    }
    
    public void showLoadingRes(@StringRes int loadingTipsRes) {
        showLoading(context.getString(loadingTipsRes));
    }
    
    /**
     * Only loading makes the bar visible; finish and error both hide it.
     */
    public void showLoading(@NonNull CharSequence loadingTips) {
        progressBar.setVisibility(View.VISIBLE);
        tipText.setText(loadingTips);
        container.setBackgroundResource(R.color.status_background);
        tipText.setTextColor(ContextCompat.getColor(context, R.color.status_loading_text));
    }
    
    
}
