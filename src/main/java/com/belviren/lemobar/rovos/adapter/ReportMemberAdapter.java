/*
 * Binds a mixed list of ReportBean and MemberBean items into one row layout, and routes taps on
 * the row controls. Report rows show a trimmed test time, can open a web report detail page and
 * can start attribution through an ActivityResultLauncher. Member rows show a report count and a
 * masked or plain name, can open the member's reports and can rename the member through a dialog
 * backed by a network call. The reportType and hideReport filter state is set through
 * updateFilter. It controls how report rows are bound and is sent in the detail URL. The nested
 * ViewHolder maps binding views to roles, and its static getters are pulled in by the static
 * import.
 */
package com.belviren.lemobar.rovos.adapter;

import static com.belviren.lemobar.rovos.adapter.ReportMemberAdapter.ViewHolder.*;

import android.content.Context;
import android.content.Intent;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.SummaryRowBinding;
import app.util.AppConfig;
import app.util.Logger;

import com.belviren.commonlib.base.ApiResponse;
import com.belviren.commonlib.base.BaseRecyclerAdapter;
import com.belviren.commonlib.base.BaseViewHolder;
import com.belviren.commonlib.bean.MemberBean;
import com.belviren.commonlib.bean.ReportBean;
import com.belviren.commonlib.business.CommonDialog;
import com.belviren.commonlib.business.UserManager;
import com.belviren.commonlib.net.ResponseTransformer;
import com.belviren.commonlib.net.RetrofitClient;
import com.belviren.commonlib.ui.dialog.ActionDialog;
import com.belviren.commonlib.ui.dialog.LoadingDialog;
import com.belviren.commonlib.util.PhoneInputFilter;
import com.belviren.commonlib.util.StringUtil;
import com.belviren.commonlib.util.ToastUtils;
import com.belviren.lemobar.R;
import com.belviren.lemobar.rovos.util.ActivityLauncher;

import java.io.Serializable;

/**
 * Items are typed as Serializable so that one list can hold both bean kinds, and bindItem picks
 * the content by the runtime type of each item.
 */
public final class ReportMemberAdapter extends BaseRecyclerAdapter<Serializable, RecyclerView.ViewHolder> {
    /**
     * Passed to ActivityLauncher.openReportAttribution when the remove button of a report row is
     * tapped, so the result returns to whoever registered this launcher.
     */
    private final ActivityResultLauncher<Intent> attributionLauncher;
    /**
     * Set only through updateFilter and 0 until then. It decides the remove-button visibility on
     * report rows and is sent as report_type in the detail URL.
     */
    private int reportType;
    /**
     * Read only together with reportType 3 when binding report rows.
     */
    private boolean hideReport;

    /**
     * May be null; each use checks it before showing or dismissing.
     */
    private final LoadingDialog loadingDialog;

    public ReportMemberAdapter(ActivityResultLauncher<Intent> attributionLauncher, LoadingDialog loadingDialog) {
        this.attributionLauncher = attributionLauncher;
        this.loadingDialog = loadingDialog;
    }

    private void startAttribution(ReportBean reportBean, View view) {
        ActivityLauncher.openReportAttribution(attributionLauncher, reportBean);
    }

    private void openReportDetail(ReportBean reportBean, Context context, View view) {
        // The query pieces are appended directly after REPORT_URL, so that prefix must supply the
        // separator. With token abc, type 2 and id 7 the tail is
        // "token=abc&report_type=2&report_id=7".
        String url = AppConfig.REPORT_URL + "token=" + UserManager.getInstance().getUserInfo().getUserToken() + "&report_type=" + reportType + "&report_id=" + reportBean.getReportId();
        Logger.info("report_id=" + reportBean.getReportId());
        ActivityLauncher.openWebPageOfType(url, context.getString(R.string.report_detail), 1);
    }

    private void showEditMemberDialog(Context context, MemberBean memberBean, View vi) {
        // The dialog body comes from CommonDialog, and the et_input and tv_count views are looked
        // up inside it.
        View view = CommonDialog.getInstance().createView(context);
        final EditText editMember = view.findViewById(R.id.et_input);
        final TextView tipsText = view.findViewById(R.id.tv_count);
        // A name that StringUtil.isPhone accepts is pre-filled in its masked form, so the full
        // number is not shown in the field.
        editMember.setText(StringUtil.isPhone(memberBean.getMemberUserName()) ? StringUtil.maskPhone(memberBean.getMemberUserName()) : memberBean.getMemberUserName());
        editMember.setSelection(memberBean.getMemberUserName().length());
        tipsText.setVisibility(View.INVISIBLE);
        // Input passes PhoneInputFilter and is capped at 11 characters, and the cap also applies
        // to the pre-filled text.
        editMember.setFilters(new InputFilter[]{new PhoneInputFilter(), new InputFilter.LengthFilter(11)});
        CommonDialog.getInstance().show(context, false, false, false, 2, 17, 0.85d, context.getString(R.string.cancel), context.getString(R.string.BtnOK), "", context.getString(R.string.edit_member_title), view, new CommonDialog.DialogCallback() {
            @Override
            public void onPositive(ActionDialog dialog) {
                // A null text buffer gives the not_null_member_name toast, and no request is sent.
                if (null != editMember.getText()) {
                    String typedName = editMember.getText().toString().trim();
                    // The mask of a phone-number name, left as shown, stands for the name itself.
                    String editNickname = typedName.equals(StringUtil.maskPhone(memberBean.getMemberUserName())) ? memberBean.getMemberUserName() : typedName;
                    // If the name is empty after trimming, no request is sent and no toast
                    // appears, and this callback does not call dismiss.
                    if (!TextUtils.isEmpty(editNickname)) {
                        if (loadingDialog != null) {
                            loadingDialog.showLoading();
                        }
                        // The name is sent with the member's id. The loading dialog and
                        // the edit dialog are dismissed for any response code, and the local bean
                        // changes only when the code is 1.
                        RetrofitClient.createLoggedTokenService().updateMemberName(editNickname, String.valueOf(memberBean.getId())).compose(new ResponseTransformer<>()).subscribe(response -> {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                            if (response.code == ApiResponse.CODE_OK) {
                                // Only the local bean is updated. notifyDataSetChanged then
                                // rebinds every row, so the new name shows without a reload.
                                memberBean.setMemberUserName(editNickname);
                                notifyDataSetChanged();
                            } else {
                                // For a non-OK code, the server message is shown only when it is
                                // non-empty.
                                if (!TextUtils.isEmpty(response.msg)) {
                                    ToastUtils.showToast(response.msg);
                                }
                            }
                            dialog.dismiss();
                        });
                    }
                } else {
                    ToastUtils.showToast(R.string.not_null_member_name);
                }
            }

            @Override
            public void onNegative(ActionDialog dialog) {

            }
        });
    }

    /**
     * Opens by getMemberId, whereas the rename call sends getId, so the two ids are kept apart.
     */
    private static void openMemberProfile(Context context, MemberBean memberBean, View view) {
        ActivityLauncher.openMemberReport(context, memberBean.getMemberId());
    }

    @Override
    public RecyclerView.ViewHolder createHolder(View view, int viewType) {
        // One holder type serves every viewType, to match the single layout from getLayoutRes.
        return new ViewHolder(view);
    }

    @Override
    public void bindItem(final Serializable item, RecyclerView.ViewHolder holder, int position) {
        // A holder of another class, or an item that is neither bean, gets nothing bound.
        if (holder instanceof ViewHolder) {
            if (item instanceof ReportBean) {
                final ReportBean bean = (ReportBean) item;
                ViewHolder sr = (ViewHolder) holder;
                // The context comes from the row's own view, so the adapter keeps no Context
                // field.
                final Context context = getAvatar(sr).getContext();
                // Type 1, or type 3 with hideReport false, hides the remove button, and type 2
                // shows it with an attribution click. Any other combination leaves visibility as
                // the recycled holder last had it.
                if (reportType == 1 || (reportType == 3 && !hideReport)) {
                    getRemoveButton(sr).setVisibility(View.GONE);
                } else if (reportType == 2) {
                    getRemoveButton(sr).setVisibility(View.VISIBLE);
                    getRemoveButton(sr).setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startAttribution(bean, view);
                        }
                    });
                }
                getEditButton(sr).setVisibility(View.GONE);
                // Drops the last three characters of the test time; a value of 19 characters shows
                // its first 16. The value needs at least three characters.
                getReportCount(sr).setText(bean.getTestTime().substring(0, bean.getTestTime().length() - 3));
                getReportButton(sr).setEnabled(true);
                // On report rows the name slot shows the fixed test_time label instead of a name.
                getNameText(sr).setText(context.getResources().getString(R.string.test_time));
                getAvatar(sr).setBackgroundResource(R.drawable.icon_report);
                getReportButton(sr).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openReportDetail(bean, context, view);
                    }
                });
            } else if (item instanceof MemberBean) {
                final MemberBean bean = (MemberBean) item;
                ViewHolder sr = (ViewHolder) holder;
                final Context context = getAvatar(sr).getContext();
                getRemoveButton(sr).setVisibility(View.GONE);
                getEditButton(sr).setVisibility(View.VISIBLE);
                getEditButton(sr).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showEditMemberDialog(context, bean, view);
                    }
                });
                // A total of zero or less shows not_report in grey and disables the report button,
                // so there is nothing to open.
                if (bean.getTotalReport() <= 0) {
                    getReportCount(sr).setText(context.getResources().getString(R.string.not_report));
                    getReportCount(sr).setTextColor(context.getResources().getColor(R.color.grey_99));
                    getReportButton(sr).setEnabled(false);
                } else {
                    getReportCount(sr).setEnabled(true);
                    getReportButton(sr).setEnabled(true);
                    // has_report_num is formatted with the total and then passed through
                    // StringUtil.formatText.
                    getReportCount(sr).setText(StringUtil.formatText(context.getResources().getString(R.string.has_report_num, bean.getTotalReport())));
                }
                // The same isPhone and maskPhone check as the edit dialog, so the list and the
                // dialog show the name the same way.
                getNameText(sr).setText(StringUtil.isPhone(bean.getMemberUserName()) ? StringUtil.maskPhone(bean.getMemberUserName()) : bean.getMemberUserName());
                getAvatar(sr).setBackgroundResource(R.drawable.default_avatar);
                getReportButton(sr).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openMemberProfile(context, bean, view);
                    }
                });
            }
        }
    }

    /**
     * Stores both filter values and then rebinds all rows, because report-row visibility and the
     * detail URL read them at bind or tap time.
     */
    public void updateFilter(int type, boolean isHide) {
        reportType = type;
        hideReport = isHide;
        notifyDataSetChanged();
    }

    @Override
    public int getLayoutRes(int viewType) {
        // Every row, for either bean type, uses the same layout.
        return R.layout.user_report_item;
    }

    /**
     * Holds the row views under role names taken from the generic SummaryRowBinding fields.
     */
    public static class ViewHolder extends BaseViewHolder<SummaryRowBinding> {

        private final AppCompatTextView removeButton;
        private final AppCompatTextView reportButton;
        private final AppCompatTextView nameText;
        private final AppCompatTextView reportCountText;
        private final AppCompatImageView avatarView;
        private final AppCompatImageView editButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // The binding field names are positional. firstLabel is the remove button, secondLabel
            // the report button, thirdLabel the count, fourthLabel the name, firstImage the avatar
            // and secondImage the edit button.
            removeButton = binding.firstLabel;
            reportButton = binding.secondLabel;
            nameText = binding.fourthLabel;
            reportCountText = binding.thirdLabel;
            avatarView = binding.firstImage;
            editButton = binding.secondImage;
        }

        @Override
        public SummaryRowBinding createBinding(View itemView) {
            return SummaryRowBinding.bind(itemView);
        }

        /**
         * The static getters take the holder as a parameter so the adapter can call them without
         * qualification through the static import.
         */
        public static AppCompatImageView getAvatar(ViewHolder sr) {
            return sr.avatarView;
        }

        public static AppCompatTextView getRemoveButton(ViewHolder sr) {
            return sr.removeButton;
        }

        public static AppCompatImageView getEditButton(ViewHolder sr) {
            return sr.editButton;
        }

        public static AppCompatTextView getReportCount(ViewHolder sr) {
            return sr.reportCountText;
        }

        public static AppCompatTextView getReportButton(ViewHolder sr) {
            return sr.reportButton;
        }

        public static AppCompatTextView getNameText(ViewHolder sr) {
            return sr.nameText;
        }
    }
}
