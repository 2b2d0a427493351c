/*
 * Shows a selectable list of associated members with a current-user row placed first, and lets the
 * user add a member by phone number through a dialog. The first page is fetched through getMembers
 * when the view is first created or on retry. Later pages are fetched on scroll through
 * onLoadMore, which bumps startPage before each request. Refresh responses are rewritten so that
 * their MemberResult rows reach onPullRefreshData with the current-user row prepended; load-more
 * rows go to onLoadData without that row. A LoadingDialog covers the first load and each add
 * request; it is built in onViewCreated from the context saved in onAttach and released in
 * onDestroyView. getSelectedMemberId lets callers read the chosen row's id.
 */
package com.belviren.lemobar.rovos.fragment;

import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RefreshListBinding;

import com.belviren.commonlib.base.ApiResponse;
import com.belviren.commonlib.base.BaseRecyclerAdapter;
import com.belviren.commonlib.bean.MemberBean;
import com.belviren.commonlib.bean.MemberResult;
import com.belviren.commonlib.business.CommonDialog;
import com.belviren.commonlib.business.UserManager;
import com.belviren.commonlib.net.ResponseTransformer;
import com.belviren.commonlib.net.RetrofitClient;
import com.belviren.commonlib.ui.dialog.ActionDialog;
import com.belviren.commonlib.ui.dialog.LoadingDialog;
import com.belviren.commonlib.util.PhoneInputFilter;
import com.belviren.commonlib.util.ToastUtils;
import com.belviren.lemobar.R;
import com.belviren.lemobar.rovos.adapter.AssociateMemberAdapter;
import com.belviren.lemobar.rovos.common.PagedListFragment;
import com.belviren.lemobar.rovos.util.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class MemberListFragment extends PagedListFragment<MemberBean, RefreshListBinding> {
    /**
     * Page size for both the first-page and load-more requests; each request asks for 10 rows of
     * page startPage.
     */
    private final int pageSize2 = 10;
    /**
     * Null until onViewCreated, so showLoading and dismissDialog check it before use; it is
     * released again in onDestroyView.
     */
    private LoadingDialog loadingDialog;
    /**
     * Saved in onAttach because the LoadingDialog builder in onViewCreated needs it.
     */
    private Context context;

    private void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public BaseRecyclerAdapter<MemberBean, RecyclerView.ViewHolder> createAdapter() {
        return new AssociateMemberAdapter(1);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // binding and rootView are read after super returns, so super must run first; the base
        // class's swipeRefresh, recyclerView and contentView are then pointed at views of this
        // layout.
        super.onCreateView(inflater, container, savedInstanceState);
        swipeRefresh = binding.refreshLayout;
        recyclerView = binding.recycler;
        contentView = binding.toolbarInclude.contentLayout;
        // The binding's container view opens the add-member dialog.
        binding.container.setOnClickListener(v -> onAddClicked(v));
        return rootView;
    }

    private void onAddClicked(View view) {
        showAddMemberDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialog is built again for each view in onViewCreated, so it is released together
        // with the view.
        if (loadingDialog != null) {
            loadingDialog.release();
        }
    }

    public String getSelectedMemberId() {
        AssociateMemberAdapter mAdapter = (AssociateMemberAdapter) adapter;
        // The selected position must be a valid row, because get runs before the row-0 check and
        // throws for an index outside the list.
        int selectedPosition = mAdapter.getSelectedPosition();
        MemberBean selectBean = mAdapter.getBeans().get(selectedPosition);
        // Row 0 is the current user
        if (selectedPosition == 0) {
            // Row 0 takes its id from UserManager rather than the bean, because the prepended
            // current-user row carries the id through setId and has no member id set.
            return String.valueOf(UserManager.getInstance().getUserInfo().getUserId());
        } else {
            return String.valueOf(selectBean.getMemberId());
        }
    }

    private void loadMembers() {
        // Always fetches page startPage, so onRetry sets it to 1 before calling this.
        RetrofitClient.createLoggedTokenService().getMembers(1, startPage, pageSize2)
                .compose(new ResponseTransformer<>())
                .subscribe(response -> handleMembersRefresh(response));
    }

    /**
     * While the view exists, the loading dialog is dismissed for every code, but only code 1
     * changes the list. It clears
     * the rows, prepends the current user and selects row 0. For example, 3 members from the
     * server give 4 rows with the user first. Missing rows still give a one-row list holding only
     * the user.
     */
    private void handleMembersRefresh(ApiResponse response) {
        // The response can arrive after the view is gone; returning early keeps it from touching
        // the dialog or the adapter at that point.
        if (getView() == null) {
            return;
        }
        dismissDialog();
        if (response.code == ApiResponse.CODE_OK) {
            if (adapter != null && adapter.getBeans() != null) {
                adapter.getBeans().clear();
            }
            // A new response is built so that onPullRefreshData receives the rows as a MemberBean
            // array rather than the MemberResult wrapper.
            ApiResponse apiResponse = new ApiResponse<>();
            apiResponse.code = response.code;
            apiResponse.msg = response.msg;
            if (response.data != null && ((MemberResult) response.data).getRows() != null) {
                List<MemberBean> lists;
                lists = Arrays.asList(((MemberResult) response.data).getRows());
                // Arrays.asList gives a fixed-size list, so the rows are copied into an ArrayList
                // before add(0, ...) inserts the current-user row.
                List<MemberBean> newLists = new ArrayList<>(lists);
                MemberBean meBean = new MemberBean();
                meBean.setId(UserManager.getInstance().getUserInfo().getUserId());
                meBean.setMemberUserName(getString(R.string.main_tab_name_personal));
                newLists.add(0, meBean);
                apiResponse.data = newLists.toArray(new MemberBean[0]);
                // Every successful refresh selects row 0, the current user, and drops any earlier
                // choice.
                if (adapter instanceof AssociateMemberAdapter) {
                    ((AssociateMemberAdapter) adapter).setSelectedPosition(0);
                }
            } else {
                // With no rows the list still holds the current user, so row 0 exists for
                // getSelectedMemberId.
                List<MemberBean> lists = new ArrayList<>();
                MemberBean meBean = new MemberBean();
                meBean.setId(UserManager.getInstance().getUserInfo().getUserId());
                meBean.setMemberUserName(getString(R.string.main_tab_name_personal));
                lists.add(0, meBean);
                apiResponse.data = lists.toArray(new MemberBean[0]);
                if (adapter instanceof AssociateMemberAdapter) {
                    ((AssociateMemberAdapter) adapter).setSelectedPosition(0);
                }
            }
            onPullRefreshData(apiResponse);
        }
    }

    private void loadMoreMembers() {
        RetrofitClient.createLoggedTokenService().getMembers(1, startPage, pageSize2)
                .compose(new ResponseTransformer<>())
                .subscribe(response -> handleMembersLoadMore(response));
    }

    private void handleMembersLoadMore(ApiResponse response) {
        // Later pages get no current-user row and go straight to onLoadData; a non-OK response is
        // dropped and never reaches the base class.
        if (response.code == ApiResponse.CODE_OK) {
            ApiResponse apiResponse = new ApiResponse<>();
            apiResponse.code = response.code;
            apiResponse.msg = response.msg;
            if (response.data != null && ((MemberResult) response.data).getRows() != null) {
                apiResponse.data = ((MemberResult) response.data).getRows();
            } else {
                apiResponse.data = null;
            }
            onLoadData(apiResponse);
        }
    }

    private void showAddMemberDialog() {
        View addMemberView = CommonDialog.getInstance().createView(getContext());
        EditText editText = addMemberView.findViewById(R.id.et_input);
        // Input is limited by PhoneInputFilter and to 11 characters; the trimmed text is used both
        // as the addMember argument and as the new row's name.
        editText.setFilters(new InputFilter[]{new PhoneInputFilter(), new InputFilter.LengthFilter(11)});
        CommonDialog.getInstance().show(getContext(), false, false,
                false, 2, Gravity.CENTER, 0.85, getString(R.string.cancel),
                getString(R.string.BtnOK), "", getString(R.string.add_member_title), addMemberView, new CommonDialog.DialogCallback() {
                    @Override
                    public void onNegative(ActionDialog mAddMemberDialog) {
                    }

                    @Override
                    public void onPositive(final ActionDialog mAddMemberDialog) {
                        // Blank input only shows a toast and leaves the dialog open; otherwise the
                        // loading dialog covers the addMember request.
                        if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                            showLoading();
                            RetrofitClient.createLoggedTokenService().addMember(editText.getText().toString().trim())
                                    .compose(new ResponseTransformer<>())
                                    .subscribe(response -> onAddResult(editText, mAddMemberDialog, response));
                        } else {
                            ToastUtils.showToast(R.string.not_null_member_name);
                        }
                    }

                    private void onAddResult(EditText editText, ActionDialog mAddMemberDialog, ApiResponse response) {
                        dismissDialog();
                        // Success needs code OK and a non-empty data string, which is parsed as
                        // the new member's id, so it must be a decimal number for Long.parseLong.
                        if (response.code == ApiResponse.CODE_OK && !TextUtils.isEmpty((CharSequence) response.data)) {
                            if (adapter instanceof AssociateMemberAdapter) {
                                AssociateMemberAdapter associateMemberAdapter = (AssociateMemberAdapter) adapter;
                                MemberBean memberBean = new MemberBean();
                                memberBean.setMemberUserName(editText.getText().toString().trim());
                                memberBean.setMemberId(Long.parseLong((String) response.data));
                                // The new member goes to index 1, directly under the current-user
                                // row, and is selected, so getSelectedMemberId returns its id. For
                                // example, rows [me, A, B] become [me, new, A, B] with position 1
                                // selected.
                                associateMemberAdapter.insertBean(1, memberBean);
                                associateMemberAdapter.setSelectedPosition(1);
                            }
                            adapter.notifyDataSetChanged();
                        } else {
                            if (!TextUtils.isEmpty(response.msg)) {
                                ToastUtils.showToast(response.msg);
                            }
                        }
                        // The add dialog closes after any response, success or failure; the
                        // loading dialog was already dismissed above.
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
    public RefreshListBinding createBinding(View view) {
        return RefreshListBinding.bind(view);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Built after super.onViewCreated from the context saved in onAttach; it is rebuilt for
        // each new view because onDestroyView releases it.
        loadingDialog = new LoadingDialog.LoadingDialogBuilder(context)
                .setMessage("")
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .build();
        Button retryButton = binding.retryButton;
        // Stays up until handleMembersRefresh dismisses it when the first-page response arrives.
        showLoading();
        // Scroll paging is on and pull-to-refresh is off, so first-page loads come only from the
        // first view creation and from onRetry.
        setLoadMoreEnabled(true);
        setRefreshEnabled(false);
        // The margin, the item decoration and the first load run only before the adapter is
        // initialized, so the decoration is not added twice.
        if (!isAdapterInitialized) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
            params.setMargins(0, 1, 0, 0);
            recyclerView.setLayoutParams(params);
            recyclerView.addItemDecoration(new SpaceItemDecoration(1));
            adapter.setFootView(null);
            retryButton.setVisibility(View.GONE);
            loadMembers();
        }
    }

    @Override
    public void onRetry() {
        super.onRetry();
        // Retry restarts at page 1 and goes through the refresh path, which rebuilds the list with
        // the current user first.
        startPage = 1;
        loadMembers();
    }

    @Override
    public void onLoadMore() {
        super.onLoadMore();
        // startPage is incremented before the request; from page 1 the next call asks for page 2
        // with 10 rows.
        startPage++;
        loadMoreMembers();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }
}
