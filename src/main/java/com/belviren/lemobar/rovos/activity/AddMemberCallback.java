/*
 * Handles the confirm and cancel buttons of the add-member dialog opened from HealthTestActivity's
 * member list. On confirm it sends the trimmed name to the addMember service. When the server
 * returns a new id, it inserts the member into the activity's member adapter and preselects it, so
 * confirming the member dialog then binds this new member. It reaches the activity's private
 * adapter, dialog and progress methods only through the activity's static accessors.
 */
package com.belviren.lemobar.rovos.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.belviren.commonlib.base.ApiResponse;
import com.belviren.commonlib.bean.MemberBean;
import com.belviren.commonlib.business.CommonDialog;
import com.belviren.commonlib.net.ResponseTransformer;
import com.belviren.commonlib.net.RetrofitClient;
import com.belviren.commonlib.ui.dialog.ActionDialog;
import com.belviren.commonlib.util.ToastUtils;
import com.belviren.lemobar.R;

import app.util.DisplayUtils;

/**
 * Holds the activity and the dialog's input field. The field is read only when confirm is pressed,
 * so it must be the EditText placed in the dialog's content view.
 */
class AddMemberCallback implements CommonDialog.DialogCallback {
    private final HealthTestActivity activity;

    private final EditText addMemberEditText;

    public AddMemberCallback(final HealthTestActivity activity, final EditText addMemberEditText) {
        this.activity = activity;
        this.addMemberEditText = addMemberEditText;
    }


    /**
     * Empty or whitespace-only input shows a toast and leaves the dialog open; any other input
     * goes to the server.
     */
    @Override
    public void onPositive(final ActionDialog mAddMemberDialog) {
        // 添加到会员列表
        if (!TextUtils.isEmpty(addMemberEditText.getText()
                .toString()
                .trim())) {
            // Progress is shown only for non-empty input and is dismissed as the first step of the
            // response handler, before any result check.
            HealthTestActivity.callShowProgress(activity, "");
            RetrofitClient.createLoggedTokenService()
                    .addMember(addMemberEditText.getText()
                            .toString()
                            .trim())
                    .compose(new ResponseTransformer<>())
                    .subscribe(res -> {
                        HealthTestActivity.callDismissProgress(activity);
                        // A member is added only when the code is OK and data is a non-empty
                        // string; data must hold the decimal member id, because it is parsed with
                        // Long.parseLong.
                        if (res.code == ApiResponse.CODE_OK) {
                            if (!TextUtils.isEmpty((CharSequence) res.data)) {

                                MemberBean addedMemberInfo = new MemberBean();
                                addedMemberInfo.setMemberUserName(addMemberEditText.getText()
                                        .toString()
                                        .trim());
                                addedMemberInfo.setMemberId(Long.parseLong(res.data));
                                // Selecting position 2 means that confirming the member dialog
                                // binds this member with reportType 3 (position 1 and reportType 2
                                // when only the user is listed).
                                int position = Math.min(2, HealthTestActivity.getMemberAdapter(activity).getBeans().size());
                                // Selection is set before insertion at the same index, so the
                                // selected index ends on the new row; notifyItemChanged then
                                // redraws that position.
                                HealthTestActivity.getMemberAdapter(activity).setSelectedPosition(position);
                                HealthTestActivity.getMemberAdapter(activity).insertBean(position, addedMemberInfo);
                                HealthTestActivity.getMemberAdapter(activity).notifyItemChanged(position);
                                // 成员超过两个时固定弹窗高度
                                if (HealthTestActivity.getMemberAdapter(activity).getBeans().size() > 2) {
                                    HealthTestActivity.getMemberDialog(activity).setHeight(DisplayUtils.dp2px(activity, 383f));
                                }
                            }
                        }
                        // Runs for every response, including non-OK codes, so the add dialog
                        // closes whether or not a member was added.
                        mAddMemberDialog.dismiss();
                    });
        } else {
            // The dialog stays open here, since dismiss is only called from the response handler.
            ToastUtils.showToast(R.string.not_null_member_name);
        }
    }

    @Override
    public void onNegative(ActionDialog mAddMemberDialog) {

    }
}
