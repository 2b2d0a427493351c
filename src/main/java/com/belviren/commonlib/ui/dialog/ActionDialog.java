package com.belviren.commonlib.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DisplayUtils;

/**
 * A dialog with a title, a message or a custom view, and buttons by style: 0 none, 1 one button
 * (closes the dialog, then calls the positive listener), 2 negative (closes) and positive (calls
 * the listener; the listener closes the dialog when it wants). Its views are built in code.
 */
public class ActionDialog extends Dialog {
    private final int gravity;
    private final double widthScale;
    private LinearLayout root;
    private TextView closeView, titleView, messageView, singleButton, negativeButton, positiveButton;
    private FrameLayout contentLayout;
    private View divider;
    private LinearLayout buttonRow;
    private DialogInterface.OnClickListener positiveListener, closeListener;
    private boolean titleVisible = true;
    private int style = 2, width, height, maxWidth;

    private ActionDialog(Context context, boolean cancelable, int gravity, double widthScale) {
        super(context);
        this.gravity = gravity;
        this.widthScale = widthScale;
        setCancelable(cancelable);
        init();
    }

    /** Builds the views once. */
    public void init() {
        if (root != null) {
            return;
        }
        Context c = getContext();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = DisplayUtils.dp2px(c, 16);
        root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        closeView = text(c, "×", Gravity.END);
        closeView.setVisibility(View.GONE);
        closeView.setOnClickListener(v -> {
            dismiss();
            if (closeListener != null) {
                closeListener.onClick(this, DialogInterface.BUTTON_NEUTRAL);
            }
        });
        titleView = text(c, "", Gravity.CENTER);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setVisibility(View.GONE);
        messageView = text(c, "", Gravity.CENTER);
        messageView.setVisibility(View.GONE);
        contentLayout = new FrameLayout(c);
        divider = new View(c);
        divider.setBackgroundColor(Color.LTGRAY);
        divider.setVisibility(View.GONE);
        buttonRow = new LinearLayout(c);
        singleButton = text(c, "", Gravity.CENTER);
        singleButton.setOnClickListener(v -> {
            dismiss();
            if (positiveListener != null) {
                positiveListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
            }
        });
        negativeButton = text(c, "", Gravity.CENTER);
        negativeButton.setOnClickListener(v -> dismiss());
        positiveButton = text(c, "", Gravity.CENTER);
        positiveButton.setOnClickListener(v -> {
            if (positiveListener != null) {
                positiveListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
            }
        });
        for (TextView b : new TextView[]{singleButton, negativeButton, positiveButton}) {
            buttonRow.addView(b, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        for (View v : new View[]{closeView, titleView, messageView, contentLayout}) {
            v.setPadding(pad, pad / 2, pad, pad / 2);
            root.addView(v);
        }
        root.addView(divider, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        root.addView(buttonRow);
        setContentView(root);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setStyle(style, "");
    }

    private static TextView text(Context c, String text, int gravity) {
        TextView view = new TextView(c);
        view.setText(text);
        view.setGravity(gravity);
        view.setTextColor(Color.BLACK);
        int pad = DisplayUtils.dp2px(c, 12);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    /** type 0: no buttons, 1: one button titled btnTitle, 2: negative and positive buttons. */
    public void setStyle(int type, String btnTitle) {
        style = type;
        singleButton.setText(btnTitle);
        buttonRow.setVisibility(type == 0 ? View.GONE : View.VISIBLE);
        singleButton.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        negativeButton.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        positiveButton.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
    }

    public void setDivider(boolean show) {
        divider.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setCloseEnable(boolean enable) {
        closeView.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /** Called after the close mark closes the dialog. */
    public void setCloseListener(DialogInterface.OnClickListener listener) {
        closeListener = listener;
    }

    public void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(titleVisible && !TextUtils.isEmpty(title) ? View.VISIBLE : View.GONE);
    }

    /** textStyle is a Typeface style (0 normal, 1 bold, 2 italic). */
    public void setTitle(int textStyle, String title) {
        titleView.setTypeface(null, textStyle);
        setTitle(title);
    }

    public void setTitleVisible(boolean visible) {
        titleVisible = visible;
        setTitle(titleView.getText().toString());
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /** textStyle is a Typeface style (0 normal, 1 bold, 2 italic). */
    public void setMessage(int textStyle, String message) {
        messageView.setTypeface(null, textStyle);
        setMessage(message);
    }

    /** Shows the message instead of a custom view. */
    public void buildMessageLayout() {
        contentLayout.removeAllViews();
        messageView.setVisibility(View.VISIBLE);
    }

    /** Shows view instead of the message. */
    public void setCustomView(View view) {
        messageView.setVisibility(View.GONE);
        contentLayout.removeAllViews();
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        contentLayout.addView(view);
    }

    public void setNegativeButton(String text) {
        negativeButton.setText(text);
    }

    public void setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        positiveButton.setText(text);
        positiveListener = listener;
    }

    /** The message's text size, in the given TypedValue unit. */
    public void setTextSize(float size, int unit) {
        messageView.setTextSize(unit, size);
    }

    public void setCancelOnBack(boolean cancel) {
        setCancelable(cancel);
    }

    public void setCancelOnOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
    }

    public void setMaxWidth(int px) {
        maxWidth = px;
    }

    public void setWidth(int px) {
        width = px;
        refreshLayout();
    }

    public void setHeight(int px) {
        height = px;
        refreshLayout();
    }

    /**
     * Applies gravity and size: the width set, else the screen width times the builder's scale
     * (wrap content at scale 0), capped at the max width.
     */
    public void refreshLayout() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        int screen = getContext().getResources().getDisplayMetrics().widthPixels;
        int w = width > 0 ? width : widthScale > 0 ? (int) (screen * widthScale) : ViewGroup.LayoutParams.WRAP_CONTENT;
        if (maxWidth > 0 && (w < 0 || w > maxWidth)) {
            w = maxWidth;
        }
        window.setGravity(gravity);
        window.setLayout(w, height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void show() {
        super.show();
        refreshLayout();
    }

    public static class Builder {
        private final Context context;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** gravity as in Gravity (17 centre, 80 bottom); widthScale of the screen width, 0 = wrap. */
        public ActionDialog setGravityAndScale(int gravity, double widthScale) {
            return new ActionDialog(context, cancelable, gravity, widthScale);
        }
    }
}
