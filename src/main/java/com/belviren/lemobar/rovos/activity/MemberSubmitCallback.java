/*
 * Handles the buttons of the share-report dialog: on confirm it splits the members in the
 * activity's adapter into checked and unchecked id lists and submits both. It uses
 * AllReportActivity's static accessors to show and dismiss the loading dialog and to read the
 * adapter, and it closes the dialog once the server replies.
 */
package com.belviren.lemobar.rovos.activity;

import android.text.TextUtils;

import app.util.Logger;

import com.belviren.commonlib.base.ApiResponse;
import com.belviren.commonlib.bean.MemberBean;
import com.belviren.commonlib.business.CommonDialog;
import com.belviren.commonlib.net.ResponseTransformer;
import com.belviren.commonlib.net.RetrofitClient;
import com.belviren.commonlib.ui.dialog.ActionDialog;
import com.belviren.commonlib.util.ToastUtils;
import com.belviren.lemobar.R;

import java.util.List;

class MemberSubmitCallback implements CommonDialog.DialogCallback {

    /**
     * The filtered list the dialog was opened with; here it is only read to log its check flag
     * next to the adapter's.
     */
    private final List memberBeans;
    private final AllReportActivity activity;

    public MemberSubmitCallback(final AllReportActivity activity, final List memberBeans) {
        this.activity = activity;
        this.memberBeans = memberBeans;
    }

    @Override
    public void onPositive(final ActionDialog dialog) {
        AllReportActivity.showProgressWithTitle(this.activity, "");
        StringBuilder check = new StringBuilder();
        StringBuilder uncheck = new StringBuilder();
        // Each id goes into one of two comma-separated strings, with a comma added only when that
        // string already has content, e.g. ids 4 and 7 checked and 9 unchecked give "4,7" and "9".
        for (int i = 0; i < AllReportActivity.getMemberAdapter(this.activity).getBeans().size(); i++) {
            // The index check keeps the log from reading past the end of memberBeans when the
            // adapter holds more rows.
            Logger.info("flag=" + (i < memberBeans.size() && ((MemberBean) memberBeans.get(i)).isCheck())
                    + ",check=" + AllReportActivity.getMemberAdapter(activity).getBeans().get(i).isCheck());

            if (AllReportActivity.getMemberAdapter(this.activity).getBeans().get(i).isCheck()) {
                if (!TextUtils.isEmpty(check.toString())) {
                    check.append(",");
                }
                check.append(AllReportActivity.getMemberAdapter(this.activity).getBeans().get(i).getId());
            } else {
                if (!TextUtils.isEmpty(uncheck.toString())) {
                    uncheck.append(",");
                }
                uncheck.append(AllReportActivity.getMemberAdapter(this.activity).getBeans().get(i).getId());
            }
        }
        RetrofitClient.createLoggedTokenService().submitReport(check.toString(), uncheck.toString()).compose(new ResponseTransformer<>()).subscribe(response -> this.onSubmitResult(dialog, response));
    }

    /**
     * Dismisses the loading dialog and the share dialog whatever the outcome; success shows
     * nothing, and a failure shows the server message or, if that is empty, the close string.
     */
    private void onSubmitResult(ActionDialog dialog, ApiResponse response) {
        AllReportActivity.dismissProgressFromCallback(this.activity);

        dialog.dismiss();

        if (response.code == ApiResponse.CODE_OK) {
        } else if (!TextUtils.isEmpty(response.msg)) {
            ToastUtils.showToast(response.msg);
        } else {
            ToastUtils.showToast(this.activity.getString(R.string.close));
        }
    }

    @Override
    public void onNegative(ActionDialog dialog) {
    }
}
