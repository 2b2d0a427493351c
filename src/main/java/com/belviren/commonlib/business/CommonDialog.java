/*
 * Wraps one shared ActionDialog behind a lazily created singleton. Each show call builds a new
 * dialog, stores it in the dialog field and displays it; the size, text and dismiss helpers act on
 * whichever dialog was stored last and do nothing while none exists. Button presses go through a
 * DialogCallback: the positive button is always wired, and the close control is wired only when
 * closing is enabled and a callback is given. createView supplies an input layout with a live
 * character counter, which callers can pass to show as the custom view.
 */
package com.belviren.commonlib.business;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import app.util.DisplayUtils;
import res.R;
import com.belviren.commonlib.ui.dialog.ActionDialog;

public final class CommonDialog {

    /**
     * Created on the first getInstance call; the second check inside the class lock stops two
     * racing threads from each building an instance.
     */
    private static CommonDialog instance;
    /**
     * Used only as the second number in the counter text.
     */
    private final int maxLength = 11;
    /**
     * The most recently shown dialog. Each show call replaces it, so callbacks and helpers always
     * act on the latest one.
     */
    private ActionDialog dialog;

    public static CommonDialog getInstance() {
        if (instance == null) {
            synchronized (CommonDialog.class) {
                if (instance == null) {
                    instance = new CommonDialog();
                }
            }
        }
        return instance;
    }

    /**
     * Called only from the close listener, which show registers only for a non-null callback. It
     * passes the field, not the DialogInterface it receives, so the callback gets the dialog that
     * show stored last.
     */
    private void notifyNegative(final DialogCallback commonDialogCallBack, final DialogInterface dialogInterface, final int i) {
        commonDialogCallBack.onNegative(dialog);
    }

    /**
     * Needs the null check because show attaches the positive listener even when no callback was
     * given.
     */
    private void notifyPositive(final DialogCallback commonDialogCallBack, final DialogInterface dialogInterface, final int i) {

        if (commonDialogCallBack != null) {
            commonDialogCallBack.onPositive(dialog);
        }
    }

    /**
     * Any exception from dismiss is caught and printed rather than thrown to the caller.
     */
    public void dismissDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null if inflation yields no view. The counter stays unset until the first edit;
     * after each edit it shows input_count formatted with the current length and maxLength, e.g. 5
     * and 11 after typing five characters.
     */
    public View createView(Context context) {
        View view = View.inflate(context, R.layout.dialog_common_input, null);
        if (view == null) {
            return null;
        }
        AppCompatTextView counter = view.findViewById(R.id.tv_count);
        AppCompatEditText input = view.findViewById(R.id.et_input);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                counter.setText(context.getString(R.string.input_count,editable.length(),maxLength));
            }
        });
        return view;
    }

    /**
     * Caps the current dialog's width at 430dp converted to pixels for this context, then relays
     * it out so the cap takes effect; does nothing before the first show.
     */
    public void applyDefaultSize(Context context){
        if (dialog != null) {
            dialog.setMaxWidth(DisplayUtils.dp2px(context,430f));
            dialog.refreshLayout();
        }
    }
    /**
     * Passes size and res straight to the current dialog; does nothing before the first show.
     */
    public void setTextSize(float size, int res) {
        if (dialog != null) {
            dialog.setTextSize(size, res);
        }
    }

    /**
     * Does nothing before the first show.
     */
    public void setWidth(int width) {
        if (dialog != null) {
            dialog.setWidth(width);
        }
    }

    /**
     * With a custom view, title becomes the dialog title and view its body; without one, title is
     * used as the message text and the message layout is built instead.
     */
    public void show(Context context, boolean isCancelable, boolean isCloseEnable, boolean isDivider, int type, int gravity, double scale, String negativeBtnTxt, String positiveBtnTxt, String btnTitle, String title, View view,final DialogCallback commonDialogCallBack) {
        ActionDialog.Builder builder = new ActionDialog.Builder(context).
                setCancelable(isCancelable);
        // setGravityAndScale returns the built dialog, which is stored in the field before any
        // configuration, so the helpers target it from here on.
        dialog = builder.setGravityAndScale(gravity, scale);
        dialog.setStyle(type, btnTitle);

        dialog.setDivider(isDivider);
        dialog.setCloseEnable(isCloseEnable);
        if (isCloseEnable && commonDialogCallBack != null) {
            dialog.setCloseListener((dialog1, which) -> notifyNegative(commonDialogCallBack, dialog1, which));
        }
        dialog.setNegativeButton(negativeBtnTxt);
        if (view != null) {
            dialog.setTitle(title);
            dialog.setCustomView(view);
        } else {
            dialog.setMessage(title);
            dialog.buildMessageLayout();
        }
        dialog.setPositiveButton(positiveBtnTxt, (dialog1, which) -> notifyPositive(commonDialogCallBack, dialog1, which));
        dialog.show();
    }
    /**
     * Shows a centred, non-cancelable dialog with a divider and no close control, at scale 0.7,
     * with empty button texts. Because no view is passed, tips becomes the message, and both
     * callback methods ignore the presses.
     */
    public void showTips(Context context, String btnTitle, String tips) {
        CommonDialog.getInstance().show(context, false, false, true, 1, Gravity.CENTER, 0.7, "", "", btnTitle, tips, null, new DialogCallback() {
            @Override
            public void onPositive(ActionDialog dialog) {
                
            }
            @Override
            public void onNegative(ActionDialog dialog) {
                
            }
        });
    }

    /**
     * Both methods receive the stored dialog field: onPositive on the positive button, onNegative
     * on the close control.
     */
    public interface DialogCallback {
        void onPositive(ActionDialog dialog);

        void onNegative(ActionDialog dialog);
    }
}
