/*
 * A base fragment that shows a RecyclerView inside a SwipeRefreshLayout. onViewCreated takes both
 * views from a ListBinding, then setupRefresh disables pull-to-refresh and routes it to onRefresh.
 * setupList then creates or reuses the adapter, restores saved beans and registers an observer
 * that turns refresh on or off when data changes. The bean list survives recreation because
 * onSaveInstanceState serializes the adapter's own list and onCreate reads it back before the view
 * exists. Whether pull-to-refresh is allowed depends on refreshEnabled, ignoreEmptyState and
 * whether the adapter holds beans.
 */
package com.belviren.commonlib.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.binding.ListBinding;

import com.google.android.material.appbar.AppBarLayout;

import com.belviren.commonlib.absclass.AppBarNestedScrollHelper;
import com.belviren.commonlib.absclass.DataChangeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.io.Serializable;
import java.util.ArrayList;

import r5.R;

import app.util.Logger;

public abstract class BaseListFragment<T extends Serializable, V extends ViewBinding> extends BaseFragment<V> {

    /**
     * Bundle key under which the bean list is saved and restored.
     */
    private static final String SAVE_STATE_KEY = "beans_save_instance_state";

    public View rootView;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout swipeRefresh;
    public BaseRecyclerAdapter<T, RecyclerView.ViewHolder> adapter;
    public boolean refreshEnabled = false;
    public boolean canRefreshOnEmpty = false;
    /**
     * Becomes true when setupList reuses an existing adapter or fills a new one from restored
     * beans.
     */
    public boolean isAdapterInitialized = false;
    public boolean ignoreEmptyState = false;
    public View contentView;

    /**
     * Before setupList it holds the list restored in onCreate. Afterwards it points to the
     * adapter's own bean list, so onSaveInstanceState always saves the current contents. The cast
     * relies on getBeans returning the ArrayList field.
     */
    private ArrayList<T> savedBeans;

    private DataChangeObserver dataChangeObserver;

    /**
     * Runs before setupList so that the refresh layout starts disabled; only the data observer or
     * updateRefreshEnabled can enable it later.
     */
    private void setupRefresh() {
        // 进入页面默认不可下拉刷新，数据变化后再根据情况决定是否可以下拉
        swipeRefresh.setEnabled(false);
        swipeRefresh.setOnRefreshListener(this::onRefresh);
    }

    /**
     * On first creation the adapter is built and restored beans are added before the observer is
     * registered and before the RecyclerView gets the adapter. When the view is rebuilt while the
     * fragment keeps its adapter, that adapter is reused. A new observer is registered on every
     * call; onDestroyView unregisters it, so observers do not pile up.
     */
    private void setupList() {
        if (adapter == null) {
            adapter = createAdapter();
            if (savedBeans != null && savedBeans.size() > 0) {
                adapter.addBeanList(savedBeans);
                isAdapterInitialized = true;
            }
            savedBeans = (ArrayList<T>) adapter.getBeans();
        } else {
            isAdapterInitialized = true;
        }

        dataChangeObserver = new DataChangeObserver() {
            @Override
            public void onChanged() {
                // With beans present, or with empty state ignored, refresh follows refreshEnabled.
                // Otherwise it is disabled, except during an active refresh, where disabling would
                // cut off the running spinner. Example: refreshEnabled true and the list cleared
                // mid-refresh leaves the current setting untouched.
                if (ignoreEmptyState || !adapter.isBeanEmpty()) {
                    swipeRefresh.setEnabled(refreshEnabled);
                } else {
                    // 正在刷新时不禁用
                    if (!swipeRefresh.isRefreshing()) {
                        swipeRefresh.setEnabled(false);
                    }
                }
            }
        };
        adapter.registerAdapterDataObserver(dataChangeObserver);

        // The app bar helper is attached only when a subclass returns a non-zero id and the
        // hosting activity has that view.
        if (getAppBarLayoutId() != 0 && getActivity() != null) {
            AppBarLayout appBarLayout = (AppBarLayout) getActivity().findViewById(getAppBarLayoutId());
            if (appBarLayout != null) {
                new AppBarNestedScrollHelper(appBarLayout).attachScrollingChildHelper(recyclerView);
            }
        }

        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.setAdapter(adapter);
    }

    private void showRefreshing() {
        swipeRefresh.setRefreshing(true);
    }

    private void hideRefreshing() {
        swipeRefresh.setRefreshing(false);
    }

    /**
     * Called once, by setupList, when no adapter exists yet.
     */
    public abstract BaseRecyclerAdapter<T, RecyclerView.ViewHolder> createAdapter();

    public abstract RecyclerView.LayoutManager createLayoutManager();

    public int getAppBarLayoutId() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_base_list;
    }

    public void onRefresh() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The restored value is used only when it is an ArrayList; its element type is not
        // checked.
        if (savedInstanceState != null) {
            Serializable serializable = savedInstanceState.getSerializable(SAVE_STATE_KEY);
            if (serializable instanceof ArrayList) {
                savedBeans = (ArrayList<T>) serializable;
            }
        }
    }

    /**
     * Does nothing when the list is empty and empty state is not ignored, or while a refresh is
     * running, so onRefresh is not started twice. The spinner is posted to show on the next frame,
     * and onRefresh follows 500 ms later.
     */
    public void scrollToTopAndRefresh() {
        if (ignoreEmptyState || !adapter.isBeanEmpty()) {
            recyclerView.scrollToPosition(0);
            if (!swipeRefresh.isRefreshing()) {
                swipeRefresh.post(() -> showRefreshing());
                swipeRefresh.postDelayed(this::onRefresh, 500);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        return rootView;
    }

    /**
     * 是否允许数据为空的情况下，下拉刷新
     */
    public void setCanRefreshOnEmpty(boolean canRefed) {
        canRefreshOnEmpty = canRefed;
    }

    /**
     * Also resets ignoreEmptyState to false, so an empty list keeps refresh disabled.
     */
    public void setRefreshEnabled(boolean enable) {
        updateRefreshEnabled(enable, false);
    }

    /**
     * Unregisters the observer from the adapter, which may outlive this view, and stops the
     * spinner so a destroyed layout is not left animating.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (adapter != null && dataChangeObserver != null) {
            adapter.unregisterAdapterDataObserver(dataChangeObserver);
            dataChangeObserver = null;
        }
        swipeRefresh.setRefreshing(false);
        swipeRefresh.destroyDrawingCache();
        swipeRefresh.clearAnimation();
    }

    /**
     * @param enable 是否允许下拉刷新
     * @param ignoreEmptyState 是否无数据也允许下拉刷新
     */
    public void updateRefreshEnabled(boolean enable, boolean ignoreEmptyState) {
        refreshEnabled = enable;
        this.ignoreEmptyState = ignoreEmptyState;
        swipeRefresh.setEnabled(enable && adapter != null && (this.ignoreEmptyState || !(adapter.isBeanEmpty())));
    }

    /**
     * Posting puts the hide after work already queued on the view, such as a pending
     * showRefreshing.
     */
    public final void hideRefreshingLater() {
        swipeRefresh.post(() -> hideRefreshing());
    }

    /**
     * Serializing works because ArrayList is Serializable and T is bounded by Serializable.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        if (savedBeans != null) {
            outState.putSerializable(SAVE_STATE_KEY, savedBeans);
        }
    }

    /**
     * recyclerView, swipeRefresh and contentView are assigned only when the binding is a
     * ListBinding. setupRefresh and setupList both call methods on these views, so they must be
     * set before those calls run.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (binding instanceof ListBinding) {
            Logger.info("viewBinding instanceof ListFragmentWithScrollbarBinding");
            ListBinding listBinding = (ListBinding) binding;
            recyclerView = listBinding.recyclerView;
            swipeRefresh = listBinding.refreshLayout;
            contentView = listBinding.header.contentView;
        }

        setupRefresh();
        setupList();
    }
}
