/*
 * Shows a paged list filtered by the report_type_extra, report_hide_extra and
 * report_memberId_extra arguments, fetched through getReports 10 rows per page. The first page
 * loads on first view creation, pull-to-refresh, retry, a successful member add, and a RESULT_OK
 * result with post_event 1 from an activity started through activityLauncher. Each of these resets
 * startPage to 1 and goes through handlePullRefresh, which clears the adapter on success.
 * onLoadMore increments startPage and sends the next page through handleLoadMore to onLoadData.
 * The type and hideExtra flag decide whether rows come from the response's member page or its
 * mains rows, and whether the add-member button is shown.
 */
package com.belviren.lemobar.rovos.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RefreshListBinding;
import app.util.Logger;

import com.belviren.commonlib.base.ApiResponse;
import com.belviren.commonlib.base.BaseRecyclerAdapter;
import com.belviren.commonlib.bean.MemberBean;
import com.belviren.commonlib.bean.ResultBean;
import com.belviren.commonlib.business.CommonDialog;
import com.belviren.commonlib.net.ResponseTransformer;
import com.belviren.commonlib.net.RetrofitClient;
import com.belviren.commonlib.ui.dialog.ActionDialog;
import com.belviren.commonlib.ui.dialog.LoadingDialog;
import com.belviren.commonlib.util.PhoneInputFilter;
import com.belviren.commonlib.util.ToastUtils;
import com.belviren.lemobar.R;
import com.belviren.lemobar.rovos.adapter.ReportMemberAdapter;
import com.belviren.lemobar.rovos.common.PagedListFragment;

import java.io.Serializable;

public class ReportFragment extends PagedListFragment<Serializable, RefreshListBinding> implements View.OnClickListener {
    /**
     * Read from report_type_extra with a default of 0; together with hideExtra it picks the data
     * source in both handlers and sets the add button's visibility.
     */
    private int reportType;
    private boolean hideExtra;
    /**
     * Read from report_memberId_extra; the default of -1 means no member filter.
     */
    private long memberId;
    private RelativeLayout addMemberButton;
    private LoadingDialog loadingDialog;
    private Context context;

    /**
     * Registered in an instance initializer because the Activity Result API requires registration
     * before the fragment is created; it is handed to ReportMemberAdapter and unregistered in
     * onDestroy.
     */
    private final ActivityResultLauncher<Intent> activityLauncher;

    {
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onActivityResult);
    }

    private void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void handlePullRefresh(ApiResponse response) {
        if (response.code == ApiResponse.CODE_OK) {
            // Resetting startPage here keeps later load-more requests counting from page 1 after
            // any successful first-page response.
            startPage = 1;
            if (adapter != null) {
                adapter.getBeans().clear();
            }
        }
        // The rewritten response is forwarded for every code, unlike the clearing above, so a
        // failure still reaches onPullRefreshData with the current rows kept.
        ApiResponse apiResponse = new ApiResponse<>();
        apiResponse.code = response.code;
        apiResponse.msg = response.msg;
        // Member rows are used when reportType is neither 1 nor 2 and hideExtra is set; every
        // other combination reads mains.rows. For example, type 3 with hideExtra true takes member
        // rows, while type 3 with hideExtra false, or type 1 with hideExtra true, takes mains
        // rows.
        if (reportType != 1 && reportType != 2 && hideExtra) {
            if (response.data != null && (((ResultBean) response.data).member != null)) {
                apiResponse.data = ((ResultBean) response.data).member.getRows();
            } else {
                apiResponse.data = null;
            }
        } else {
            if (response.data != null && ((ResultBean) response.data).mains != null && ((ResultBean) response.data).mains.rows != null) {
                apiResponse.data = ((ResultBean) response.data).mains.rows;
            } else {
                apiResponse.data = null;
            }
        }
        onPullRefreshData(apiResponse);
    }

    private void handleLoadMore(ApiResponse response) {
        // Uses the same choice of source as handlePullRefresh, but the rows go to onLoadData
        // without clearing, and startPage keeps the value onLoadMore set.
        if (reportType != 1 && reportType != 2 && hideExtra) {
            ApiResponse apiResponse = new ApiResponse<>();
            apiResponse.code = response.code;
            apiResponse.msg = response.msg;
            if (response.data != null && (((ResultBean) response.data).member != null) && (((ResultBean) response.data).member.getRows() != null)) {
                apiResponse.data = ((ResultBean) response.data).member.getRows();
            } else {
                apiResponse.data = null;
            }
            onLoadData(apiResponse);
        } else {
            ApiResponse apiResponse = new ApiResponse<>();
            apiResponse.code = response.code;
            apiResponse.msg = response.msg;
            if (response.data != null && ((ResultBean) response.data).mains != null && ((ResultBean) response.data).mains.rows != null) {
                apiResponse.data = ((ResultBean) response.data).mains.rows;
            } else {
                apiResponse.data = null;
            }
            onLoadData(apiResponse);
        }
    }

    private void onActivityResult(ActivityResult result) {
        Intent intent = result.getData();
        int resultCode = result.getResultCode();
        Logger.info("MyReportFragment resultCode=" + resultCode + ",data=" + intent);
        // Only RESULT_OK with an Intent is handled; a missing post_event extra reads as -1 and,
        // like every flag other than 1, causes no reload.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            final int flag = intent.getIntExtra("post_event", -1);
            Logger.info("MyReportFragment flag=" + flag);
            switch (flag) {
                case 1:
                    startPage = 1;
                    loadReports();
                    break;
            }
        }
    }

    /**
     * Always requests page startPage with 10 rows and sends the result to handlePullRefresh, so
     * callers set startPage to 1 first; a memberId of 42 is sent as "42".
     */
    private void loadReports() {
        // A member id of -1 means no member filter and is sent as an empty string
        RetrofitClient.createLoggedTokenService()
                .getReports(reportType, hideExtra, String.valueOf(memberId == -1 ? "" : memberId), startPage, 10)
                .compose(new ResponseTransformer<>())
                .subscribe(response -> handlePullRefresh(response));
    }

    private void showAddMemberDialog() {
        // Uses the context saved in onAttach; the field accepts only what PhoneInputFilter allows,
        // up to 11 characters.
        View addMemberView = CommonDialog.getInstance().createView(context);
        EditText editText = addMemberView.findViewById(R.id.et_input);
        editText.setFilters(new InputFilter[]{new PhoneInputFilter(), new InputFilter.LengthFilter(11)});
        CommonDialog.getInstance().show(context, false, false,
                false, 2, Gravity.CENTER, 0.85, getString(R.string.cancel),
                getString(R.string.BtnOK), "",
                getString(R.string.add_member_title), addMemberView, new CommonDialog.DialogCallback() {
                    @Override
                    public void onNegative(ActionDialog mAddMemberDialog) {

                    }

                    @Override
                    public void onPositive(final ActionDialog mAddMemberDialog) {
                        // Blank input shows a toast and keeps the dialog open.
                        if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                            showLoading();
                            RetrofitClient.createLoggedTokenService()
                                    .addMember(editText.getText().toString().trim())
                                    .compose(new ResponseTransformer<>())
                                    .subscribe(response -> onAddResult(editText, mAddMemberDialog, response));
                        } else {
                            ToastUtils.showToast(R.string.not_null_member_name);
                        }
                    }

                    private void onAddResult(EditText editText, ActionDialog mAddMemberDialog, ApiResponse response) {
                        dismissDialog();
                        // Success needs code OK and non-empty data, which Long.parseLong reads as
                        // the new member's id.
                        if (response.code == ApiResponse.CODE_OK && !TextUtils.isEmpty((CharSequence) response.data)) {
                            MemberBean memberBean = new MemberBean();
                            memberBean.setMemberUserName(editText.getText().toString().trim());
                            memberBean.setMemberId(Long.parseLong((String) response.data));
                            // The new member is appended and shown at once, then the first page is
                            // fetched again; that response, if successful, clears the adapter and
                            // replaces the appended row with the server's list.
                            adapter.addBean(memberBean);
                            adapter.notifyDataSetChanged();
                            startPage = 1;
                            loadReports();
                        } else {
                            Logger.info("msg=" + response.msg);
                            if (!TextUtils.isEmpty(response.msg)) {
                                ToastUtils.showToast(response.msg);
                            }
                        }
                        // The add dialog closes after every response, whether it succeeded or not.
                        mAddMemberDialog.dismiss();
                    }
                });
    }

    private void showLoading() {
        if (loadingDialog != null) {
            loadingDialog.showLoading();
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public BaseRecyclerAdapter<Serializable, RecyclerView.ViewHolder> createAdapter() {
        BaseRecyclerAdapter baseRecyclerAdapter;
        // A ReportMemberAdapter already on recyclerView is kept; otherwise a new one is given the
        // launcher and the loading dialog, which must already be built by then.
        if (recyclerView.getAdapter() != null && recyclerView.getAdapter() instanceof ReportMemberAdapter) {
            baseRecyclerAdapter = (ReportMemberAdapter) recyclerView.getAdapter();
        } else {
            baseRecyclerAdapter = new ReportMemberAdapter(activityLauncher, loadingDialog);
            recyclerView.setAdapter(baseRecyclerAdapter);
        }
        // Row clicks and long clicks do nothing here.
        baseRecyclerAdapter.setListener(new BaseRecyclerAdapter.OnItemListener<Serializable>() {
            @Override
            public void onItemClick(View view, Serializable bean, int position) {

            }

            @Override
            public void onItemLongClick(View view, Serializable bean) {

            }
        });
        return baseRecyclerAdapter;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // binding and rootView are read after super returns; the base class's swipeRefresh,
        // recyclerView and contentView are then pointed at this layout's views.
        swipeRefresh = binding.refreshLayout;
        recyclerView = binding.recycler;
        contentView = binding.toolbarInclude.contentLayout;
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The loading dialog is released together with the view; the launcher lives until destroy.
        if (loadingDialog != null) {
            loadingDialog.release();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made at construction, so the launcher lives as long as the
        // fragment rather than its view.
        activityLauncher.unregister();
    }

    @Override
    public RefreshListBinding createBinding(View view) {
        return RefreshListBinding.bind(view);
    }

    /**
     * Fetches the page in startPage, 10 rows, for onLoadMore, with the same hideExtra as the first
     * page.
     */
    public void loadMoreReports() {
        RetrofitClient.createLoggedTokenService()
                .getReports(reportType, hideExtra,
                        String.valueOf(memberId == -1 ? "" : memberId), startPage, 10)
                .compose(new ResponseTransformer<>())
                .subscribe(response -> handleLoadMore(response));
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        startPage = 1;
        loadReports();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        addMemberButton = binding.container;
        // Built here because context is only set in onAttach, which runs before onViewCreated, and
        // before super, whose createAdapter hands it to ReportMemberAdapter.
        loadingDialog = new LoadingDialog.LoadingDialogBuilder(context)
                .setMessage("")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .build();
        super.onViewCreated(view, savedInstanceState);
        Button retryButton = binding.retryButton;
        // Without arguments setup stops here: no filter is set, nothing is loaded, and the add
        // button gets no click listener.
        if (getArguments() == null) return;
        setEmptyTipsWithIcon(false, getString(R.string.empty_success_empty), R.drawable.icon_not_data);
        reportType = getArguments().getInt("report_type_extra", 0);
        hideExtra = getArguments().getBoolean("report_hide_extra", false);
        memberId = getArguments().getLong("report_memberId_extra", -1L);
        // The filter reaches the adapter only after super.onViewCreated has created the adapter
        // and the arguments have been read.
        if (adapter instanceof ReportMemberAdapter) {
            ((ReportMemberAdapter) adapter).updateFilter(reportType, hideExtra);
        }
        retryButton.setVisibility(View.GONE);
        Logger.info("mReportType=" + reportType + ",mHide=" + hideExtra);
        // The add-member button shows only for reportType 3 with hideExtra set; that pair also
        // falls in the member-rows branch of both handlers.
        if (reportType == 3 && hideExtra) {
            addMemberButton.setVisibility(View.VISIBLE);
        } else {
            addMemberButton.setVisibility(View.GONE);
        }
        setLoadMoreEnabled(true);
        setRefreshEnabled(true);
        // The layout manager and the first load are set up only before the adapter is initialized.
        if (!isAdapterInitialized) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            startPage = 1;
            loadReports();
        }
        addMemberButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Compared by identity, so only the add-member button opens the dialog.
        if (view == addMemberButton) {
            showAddMemberDialog();
        }
    }

    @Override
    public void onRetry() {
        super.onRetry();
        startPage = 1;
        loadReports();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // startPage goes up before the request, so from page 1 the call asks for page 2 with 10
        // rows; a refresh, or any successful first-page response, sets it back to 1.
        startPage++;
        loadMoreReports();
    }

    @Override
    public int getLayoutId() {
        // This layout is what createBinding binds; it must provide the refreshLayout, recycler,
        // container, retryButton and toolbarInclude views read through RefreshListBinding.
        return R.layout.fresh_recyclerview_btn;
    }
}
