package com.belviren.lemobar.rovos.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import app.util.DisplayUtils;

import androidx.annotation.StyleRes;

/**
 * Bottom-anchored dialog. Its content view is built on the first show() and reused after that.
 * Default width and height are the screen size read when the dialog is constructed.
 */
public abstract class PickerDialog<V extends View> implements DialogInterface.OnDismissListener, DialogInterface.OnKeyListener {

    public final static int MATCH_PARENT = -1;

    public final static int WRAP_CONTENT = -2;

    public int defaultHeight;

    public int defaultWidth;

    public Activity activity;

    private Dialog dialog;

    private FrameLayout contentFrame;

    private boolean prepared = false;

    public PickerDialog(Activity activity) {
        this.activity = activity;
        defaultWidth = DisplayUtils.screenWidthPx;
        defaultHeight = DisplayUtils.screenHeightPx;
        initDialog();
    }

    private void initDialog() {
        contentFrame = new FrameLayout(activity);
        contentFrame.setLayoutParams(new ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT));
        contentFrame.setFocusable(true);
        contentFrame.setFocusableInTouchMode(true);

        dialog = new Dialog(activity);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setOnKeyListener(this);
        dialog.setOnDismissListener(this);

        Window window = dialog.getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
            // A fully transparent background, so only the content frame's own drawing shows.
            window.setBackgroundDrawable(new ColorDrawable(0));
            // requestFeature must come before setContentView; Android throws once content has been
            // set.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setContentView(contentFrame);
        }

        setSize(defaultWidth, WRAP_CONTENT);
    }

    /**
     * 先执行自身的关闭逻辑，再通知外部监听器。
     */
    private void dispatchDismiss(DialogInterface.OnDismissListener listener, DialogInterface d) {
        // setOnDismissListener replaces this class as the dialog's dismiss listener. This wrapper
        // keeps onDismiss running first, then calls the caller's listener.
        onDismiss(d);
        listener.onDismiss(d);
    }

    /** 设置KeyListener */
    public void setKeyListener(final DialogInterface.OnKeyListener onKeyListener) {
        // Replaces this class as the key listener, so onKey and onBackPressed no longer run.
        dialog.setOnKeyListener(onKeyListener);
    }
    
    /**
     * Setting true before the first show() skips building content and shows an empty frame.
     * Setting false makes the next show() build the content again.
     */
    public void setPrepared(boolean prepared) {
        this.prepared = prepared;
    }

    public void setSize(int width, int height) {
        // Rules: a width of MATCH_PARENT or 0 becomes defaultWidth, and a height of 0 becomes
        // WRAP_CONTENT. A height of MATCH_PARENT is kept.
        if (width == MATCH_PARENT) {
            width = defaultWidth;
        }
        if (width == 0 && height == 0) {
            width = defaultWidth;
            height = WRAP_CONTENT;
        } else if (width == 0) {
            width = defaultWidth;
        } else if (height == 0) {
            height = WRAP_CONTENT;
        }
        ViewGroup.LayoutParams lp = contentFrame.getLayoutParams();
        if (null == lp) {
            lp = new ViewGroup.LayoutParams(width, height);
        } else {
            lp.width = width;
            lp.height = height;
        }
        contentFrame.setLayoutParams(lp);
    }

    public void setWidth(int width) {
        // Passing 0 resets the height to WRAP_CONTENT; the earlier height is not kept. setHeight
        // likewise resets the width to defaultWidth.
        setSize(width, 0);
    }

    final public void show() {
        if (prepared) {
            dialog.show();
            onShow();
        } else {
            // The first show runs onPrepare, createContentView, setContentView and bindContent in
            // that order. bindContent therefore gets a view already attached to the frame.
            onPrepare();
            V contentView = createContentView();
            setContentView(contentView);
            bindContent(contentView);
            prepared = true;
            dialog.show();
            onShow();
        }
    }

    public void cancel() {
        dismiss();
    }

    public abstract V createContentView();

    public void bindContent(V contentView) {

    }

    public final void dismiss() {
        dialog.dismiss();
    }

    public View getContentView() {
        // Returns null before the first show(), while the frame has no child.
        return contentFrame.getChildAt(0);
    }

    public Context getContext() {
        return dialog.getContext();
    }

    public ViewGroup getContentFrame() {
        return contentFrame;
    }

    public int getDefaultHeight() {
        return defaultHeight;
    }

    public int getDefaultWidth() {
        return defaultWidth;
    }

    public Window getWindow() {
        return dialog.getWindow();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void onBackPressed() {
        cancel();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        cancel();
    }

    @Override
    public final boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
        if (KeyEvent.ACTION_DOWN == event.getAction() && KeyEvent.KEYCODE_BACK == keyCode) {
            onBackPressed();
        }
        // Returns false so the dialog's own key handling still runs after onBackPressed.
        return false;
    }

    public void onPrepare() {

    }

    public void onShow() {

    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setCanceledOnTouchOutside2(boolean canceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    public void setContentView(View contentView) {
        contentFrame.removeAllViews();
        contentFrame.addView(contentView);
    }

    public void setFullScreen(boolean isFull) {
        if (isFull) {
            // 85% of the screen height, e.g. 2000 px gives 1700. Passing false leaves the size
            // unchanged.
            setSize(defaultWidth, (int) (defaultHeight * 0.85f));
        }
    }

    public void setFitsSystemWindows(boolean fitSystemWindow) {
        contentFrame.setFitsSystemWindows(fitSystemWindow);
    }

    public void setGravity(int gravity) {
        Window window = dialog.getWindow();
        if (null != window) {
            window.setGravity(gravity);
        }
        if (gravity == Gravity.CENTER) {
            // A centered dialog gets 70% of the width, e.g. 1080 px gives 756. setWidth also
            // resets the height to WRAP_CONTENT.
            setWidth((int) (defaultWidth * 0.7f));
        }
    }

    public void setHalfScreen(boolean isHalf) {
        if (isHalf) {
            // Integer division, e.g. 1999 px gives 999.
            setSize(defaultWidth, defaultHeight / 2);
        }
    }

    public void setHeight(int height) {
        setSize(0, height);
    }

    public void setOnDismissListener(final DialogInterface.OnDismissListener onDismissListener) {
        dialog.setOnDismissListener(dialog -> dispatchDismiss(onDismissListener, dialog));
    }

    public void setWindowAnimations(@StyleRes int resId) {
        Window window = dialog.getWindow();
        if (null != window) {
            window.setWindowAnimations(resId);
        }
    }

}
