/*
 * Lists devices from the logged-token service's getDevices in a pull-to-refresh list without
 * paging, and opens a detail screen when a row is tapped. The full list is fetched on first view
 * creation, on refresh and on retry. On a successful response the adapter's rows are cleared
 * before the base class's onPullRefreshData fills them, so a reload replaces the list instead of
 * appending to it.
 */
package com.belviren.lemobar.rovos.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ListBinding;

import com.belviren.commonlib.base.ApiResponse;
import com.belviren.commonlib.base.BaseRecyclerAdapter;
import com.belviren.commonlib.bean.DeviceBean;
import com.belviren.commonlib.net.ResponseTransformer;
import com.belviren.commonlib.net.RetrofitClient;
import com.belviren.lemobar.R;
import com.belviren.lemobar.rovos.adapter.ProductAdapter;
import com.belviren.lemobar.rovos.common.PagedListFragment;
import com.belviren.lemobar.rovos.util.ActivityLauncher;

public final class DeviceListFragment extends PagedListFragment<DeviceBean, ListBinding> {
    @Override
    public ListBinding createBinding(View view) {
        return ListBinding.bind(view);
    }

    @Override
    public BaseRecyclerAdapter<DeviceBean, RecyclerView.ViewHolder> createAdapter() {
        BaseRecyclerAdapter baseRecyclerAdapter;
        // Reuses a ProductAdapter already set on recyclerView instead of replacing it; when there
        // is no adapter or a different one, a new ProductAdapter is created and attached.
        if (recyclerView.getAdapter() != null && recyclerView.getAdapter() instanceof ProductAdapter) {
            baseRecyclerAdapter = (ProductAdapter) recyclerView.getAdapter();
        } else {
            baseRecyclerAdapter = new ProductAdapter();
            recyclerView.setAdapter(baseRecyclerAdapter);
        }
        // The listener is set on both paths, so a reused adapter also gets this fragment's click
        // handling; long clicks do nothing.
        baseRecyclerAdapter.setListener(new BaseRecyclerAdapter.OnItemListener<DeviceBean>() {
            @Override
            public void onItemClick(View view, DeviceBean bean, int position) {
                ActivityLauncher.openDeviceDetail(getContext(), bean);
            }

            @Override
            public void onItemLongClick(View view, DeviceBean bean) {

            }
        });
        return baseRecyclerAdapter;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        loadDevices();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paging is off because getDevices is called without page arguments, so a refresh reloads
        // the whole list.
        setLoadMoreEnabled(false);
        setRefreshEnabled(true);
        setEmptyTipsWithIcon(false, getString(R.string.empty_success_empty), R.drawable.icon_not_data);
        // Loads only while the base class reports no initialized adapter; otherwise the existing
        // rows stay without a new request.
        if (!isAdapterInitialized) {
            loadDevices();
        }
    }

    @Override
    public void onRetry() {
        super.onRetry();
        loadDevices();
    }

    private void loadDevices() {
        RetrofitClient.createLoggedTokenService()
                .getDevices()
                .compose(new ResponseTransformer<>())
                .subscribe(response -> handleDevices(response));
    }

    private void handleDevices(ApiResponse response) {
        // Only a success clears the old rows; any other code still reaches onPullRefreshData with
        // the current rows left in the adapter.
        if (response.code == ApiResponse.CODE_OK) {
            if (adapter != null) {
                adapter.getBeans().clear();
            }
        }
        onPullRefreshData(response);
    }
}
