/*
 * Adds paging to BaseListFragment. A footer view driven by StatusTipHelper shows loading, error or
 * end states, and a StatusView over contentView shows empty and error pages. Downward scrolls near
 * the last item call startLoadMore, which invokes the subclass's onLoadMore. Subclasses fetch data
 * and pass results to onLoadData or onPullRefreshData; handleResult chooses toasts, footer state
 * and empty page from the response code and the current list, then appendData puts refreshed items
 * at the top or paged ones at the end. When the content fits on one screen, checkAutoLoad turns
 * loading more off, and noMoreData, loadingMore and loadMoreFailed gate every load-more path.
 */
package com.belviren.lemobar.rovos.common;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.belviren.commonlib.absclass.DataChangeObserver;
import com.belviren.commonlib.base.ApiResponse;
import com.belviren.commonlib.base.BaseListFragment;
import com.belviren.commonlib.base.StatusTipHelper;
import com.belviren.commonlib.base.StatusView;
import com.belviren.commonlib.util.ToastUtils;
import com.belviren.lemobar.R;
import com.belviren.lemobar.tool.app.BaseApplication;

import app.util.DisplayUtils;
import app.util.ThreadHelper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public abstract class PagedListFragment<T extends Serializable, V extends ViewBinding> extends BaseListFragment<T, V> {
    /**
     * Built in onViewCreated only when contentView exists; the methods that use it assume it is
     * set.
     */
    public StatusView stateLayoutHelper;
    /**
     * Footer added to the adapter; null between onDestroyView and the next onViewCreated, which
     * setLoadMoreEnabled relies on.
     */
    public View loadNextWaitView;

    private AppBarLayout attachedAppBar;
    /**
     * Kept as one field so the same listener object can be removed in onDestroyView.
     */
    private final AppBarLayout.OnOffsetChangedListener appBarOffsetListener = this::onAppBarOffset;

    /**
     * 没有更多数据时显示的自定义底部 view，由外部设置
     */
    public View customEmptyView;

    public StatusTipHelper loadMoreHelper;

    /**
     * Not read here; subclasses track the page number with it.
     */
    public int startPage = 1;
    /**
     * Set by showLoadMoreEnd and cleared only when a refresh returns at least pageSize items;
     * while true, neither scrolling nor footer taps load anything.
     */
    public boolean noMoreData = false;

    /**
     * 内容不足一屏、已自动关闭加载更多时置为 true
     */
    private boolean autoLoadTriggered = false;

    /**
     * 控制无数据时，是否显示缺省的空图
     */
    private boolean emptyTipsEnabled = true;

    /**
     * 控制是否开启加载更多功能
     */
    public boolean loadMoreEnabled = true;

    /**
     * 当加载更多失败，显示加载失败的提示，禁止继续加载
     */
    public boolean loadMoreFailed = false;

    /**
     * 正在加载更多中
     */
    public boolean loadingMore;

    /**
     * 空数据页面加载失败时显示的提示，视图重建时恢复显示
     */
    private CharSequence pendingTips;

    /**
     * 下拉刷新接口数据为空后显示的内容
     */
    public CharSequence pullSuccessEmptyTips;
    /**
     * 列表接口数据为空后显示的内容
     */
    public CharSequence emptyTips;
    /**
     * 列表接口数据为空后显示的图标 id，默认为 0
     */
    public int emptyIconRes;

    /**
     * 列表一页最多有多少条数据，用于下拉刷新时判断是否还可以继续上拉加载，
     * 例如：接口限制一次 20 条，则，该值必须是 20
     */
    private int pageSize = 10;

    /**
     * The scroll listener casts the layout manager to LinearLayoutManager, so overrides must
     * return that type or a subclass of it.
     */
    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * 0 leaves the app bar unattached; a subclass returns the positive id of an AppBarLayout in
     * the activity so the empty page is padded below it.
     */
    @Override
    public int getAppBarLayoutId() {
        return 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // onViewCreated inflates a fresh footer, so the old one is dropped here.
        loadNextWaitView = null;
        // Removing the listener keeps the activity's app bar from calling into this fragment after
        // its view is gone.
        if (attachedAppBar != null) {
            attachedAppBar.removeOnOffsetChangedListener(appBarOffsetListener);
            attachedAppBar = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = getContext();
        if (context == null) {
            return;
        }

        loadNextWaitView = View.inflate(context, R.layout.load_next_wait, null);
        loadMoreHelper = new StatusTipHelper(loadNextWaitView);

        if (contentView != null) {
            stateLayoutHelper = new StatusView(contentView);
            // Defaults are filled only while the adapter is not initialized, so on a later view
            // rebuild texts from setEmptyTips are kept.
            if (!isAdapterInitialized) {
                pullSuccessEmptyTips = getString(R.string.pull_refresh_success_empty);
                emptyTips = getString(R.string.empty_success_empty);
            }

            stateLayoutHelper.setOnRefreshListener(() -> retryLoad(this));
        }

        adapter.setFootView(loadNextWaitView);

        loadNextWaitView.setOnClickListener(this::onLoadMoreClick);

        // Any data change schedules checkAutoLoad 100 ms later, so the scroll checks run after the
        // change rather than inside it; isAdded guards against the fragment leaving in the
        // meantime.
        adapter.registerAdapterDataObserver(new DataChangeObserver() {
            @Override
            public void onChanged() {
                if (loadMoreEnabled) {
                    ThreadHelper.postDelayed(() -> {
                        if (isAdded()) {
                            checkAutoLoad();
                        }
                    }, 100);
                }
            }
        });
        recyclerView.addOnScrollListener(scrollListener);

        // Layout changes also rerun checkAutoLoad, which covers resizes where no data changed.
        recyclerView.addOnLayoutChangeListener(this::onLayoutChange);

        if (getAppBarLayoutId() > 0) {
            AppBarLayout appBarLayout = getActivity()
                    .findViewById(getAppBarLayoutId());
            if (appBarLayout != null) {
                if (stateLayoutHelper != null) {
                    // Starts with bottom padding equal to the full scroll range; onAppBarOffset
                    // lowers it as the bar collapses.
                    stateLayoutHelper.setContentPadding(0, 0, 0, appBarLayout.getTotalScrollRange());
                }
                attachedAppBar = appBarLayout;
                appBarLayout.addOnOffsetChangedListener(appBarOffsetListener);
            }
        }

        /* 设置下拉刷新的分栏color */
        int[] colors = new int[]{
                ContextCompat.getColor(getContext(), R.color.blue_logout_btn)
        };
        swipeRefresh.setColorSchemeColors(colors);

        setCanRefreshOnEmpty(false);

        setRefreshEnabled(true);

        /* 处理初始化数据 */
        if (isAdapterInitialized && adapter.isBeanEmpty()) {
            // Restores the page after a view rebuild; an error text kept in pendingTips takes
            // precedence over the plain empty tip.
            if (pendingTips == null) {
                showEmptyState(true, emptyTips);
            } else {
                showEmptyState(false, pendingTips);
            }
        }
        // Restores the end-of-list footer; after checkAutoLoad has turned paging off, the footer
        // stays removed.
        if (isAdapterInitialized && noMoreData) {
            if (customEmptyView != null) {
                adapter.setFootView(customEmptyView);
            } else {
                if (autoLoadTriggered) {
                    adapter.setFootView(null);
                } else {
                    loadMoreHelper.showDefaultFinish();
                }
            }
        }
    }

    private void onLayoutChange(View view, int left, int top, int right, int bottom, int i4, int i5, int i6, int i7) {
        if (!isAdded()) {
            return;
        }
        if (adapter == null) {
            return;
        }
        checkAutoLoad();
    }

    /**
     * Turns loading more off when the list has items but cannot scroll either way, since no scroll
     * could ever reach the footer; it stays off until setLoadMoreEnabled(true). autoLoadTriggered
     * makes a rebuilt view keep the footer removed. The footer is replaced by customEmptyView at
     * once, or otherwise removed 5000 ms later.
     */
    private void checkAutoLoad() {
        /* 未开启加载更多、列表为空或没有更多数据 */
        if (!loadMoreEnabled || adapter.isBeanEmpty() || noMoreData) {
            return;
        }
        if (recyclerView.canScrollVertically(1) || recyclerView.canScrollVertically(-1)) {
            return;
        }

        autoLoadTriggered = true;
        setCanRefreshOnEmpty(false);
        loadMoreEnabled = false;
        loadNextWaitView.setVisibility(View.GONE);
        if (customEmptyView != null) {
            adapter.setFootView(customEmptyView);
        } else {
            ThreadHelper.postDelayed(new Runnable() {
                @Override
                public void run() {
                    adapter.setFootView(null);
                }
            }, 5000);
        }
    }

    /**
     * Lets a tap on the footer retry after an error, because the scroll listener skips loading
     * while loadMoreFailed is set.
     */
    private void onLoadMoreClick(View v) {
        if (loadMoreEnabled) {
            startLoadMore();
        }
    }

    /**
     * AppBarLayout offsets run from 0 when expanded to minus the total scroll range when
     * collapsed; with a range of 200, an offset of -50 gives 150 px of bottom padding and a fully
     * collapsed bar gives 0.
     */
    private void onAppBarOffset(AppBarLayout appBarLayout, int offset) {
        int totalScrollRange = offset + appBarLayout.getTotalScrollRange();
        if (stateLayoutHelper != null) {
            stateLayoutHelper.setContentPadding(0, 0, 0, totalScrollRange);
        }
    }

    /**
     * Entry point for initial and load-more results; pull-to-refresh results go through
     * onPullRefreshData instead.
     */
    public void onLoadData(ApiResponse<T[]> response) {
        handleResult(response, false);
    }

    public void onPullRefreshData(ApiResponse<T[]> response) {
        handleResult(response, true);
    }

    /**
     * 处理接口返回信息（分页加载时）
     *
     * @param response  接口返回值
     * @param isRefresh 是否需要处理下拉刷新接口返回值，false：处理上拉加载分页数据的返回值
     */
    private void handleResult(ApiResponse<T[]> response, boolean isRefresh) {
        // When detached, only successful data is kept. Otherwise the adapter's emptiness is read
        // before appendData runs, so a first page with items first shows the empty page and
        // appendData then makes the list visible again. For codes other than CODE_OK, -902 selects
        // the network error string, 0 counts as an empty success and any other code selects the
        // server error string.
        if (!isAdded()) {
            /* 页面未添加时只追加数据，不显示提示 */
            if (response.code == ApiResponse.CODE_OK && response.data != null) {
                appendData(response, isRefresh);
            }
        } else if (response.code == ApiResponse.CODE_OK) {
            if (response.data == null || response.data.length == 0) {
                // Empty or missing data ends paging even on a refresh, setting noMoreData.
                showLoadMoreEnd();
            }
            boolean isEmptyList = adapter.isBeanEmpty();
            if (isEmptyList) {
                showEmptyState(true, emptyTips);
            } else if (response.data != null && response.data.length > 0) {
                if (isRefresh) {
                    showPullTips(
                            getResources().getQuantityString(R.plurals.pull_refresh_success, response.data.length, response.data.length));
                } else {
                    // A successful page with items leaves the footer in its loading state and
                    // clears loadMoreFailed and loadingMore.
                    showLoadMoreError(true, null);
                }
            } else {
                if (isRefresh) {
                    showPullTips(pullSuccessEmptyTips);
                } else {
                    setLoadMoreResult(true, null, false);
                }
            }
            appendData(response, isRefresh);
        } else {
            boolean isEmptyList = adapter.isBeanEmpty();
            if (isEmptyList) {
                if (response.code == -902) {
                    showEmptyState(false, getString(R.string.empty_network_error));
                } else if (response.code == 0) {
                    showEmptyState(true, emptyTips);
                } else {
                    showEmptyState(false, getString(R.string.empty_server_error));
                }
            } else {
                if (response.code == -902) {
                    if (isRefresh) {
                        showPullTips(getString(R.string.pull_refresh_network_error));
                    } else {
                        // A failed load-more keeps hasMoreData true and shows a retry text on the
                        // footer; loadMoreFailed then stops scroll loading until the footer is
                        // tapped.
                        showLoadMoreError(false, getString(R.string.click_to_retry_load_more));
                    }
                } else if (response.code == 0) {
                    if (isRefresh) {
                        showPullTips(getString(R.string.empty_success_empty));
                    } else {
                        setLoadMoreResult(true, null, false);
                    }
                } else {
                    if (isRefresh) {
                        showPullTips(getString(R.string.pull_refresh_server_error));
                    } else {
                        showLoadMoreError(false, getString(R.string.click_to_retry_load_more));
                    }
                }
            }
        }
    }

    /**
     * Refresh results go to the top and page results to the end. With pageSize 20, a refresh of 20
     * items clears noMoreData so paging resumes, while 19 items leave the flag as it was.
     */
    private void appendData(ApiResponse<T[]> response, boolean isRefresh) {
        if (response.data != null && response.data.length > 0) {
            swipeRefresh.setVisibility(View.VISIBLE);
            stateLayoutHelper.hideLoading();
            List<T> dataList = Arrays.asList(response.data);
            if (isRefresh) {
                adapter.insertBeanList(0, dataList);
                if (dataList.size() >= pageSize) {
                    noMoreData = false;
                }
            } else {
                adapter.addBeanList(dataList);
            }
        }
    }

    /**
     * Reached through recyclerView.post from showLoadMoreEnd, so it runs in a later message-loop
     * turn; when all items fit without scrolling, the end footer is removed.
     */
    private void checkScrollEnd() {
        if (!adapter.isBeanEmpty()) {
            if (!recyclerView.canScrollVertically(1) && !recyclerView.canScrollVertically(-1)) {
                /*
                 * 如果没有内容能够上下滚动的发生，则说明所有的内容都可以在同一屏里显示完成
                 */
                adapter.setFootView(null);
            }
        }
    }

    /**
     * viewEnable true shows an empty page without a retry listener, while false shows desc with
     * the listener that calls onRetry; when an icon is set, it is drawn at 248 by 156 dp.
     */
    public void showEmptyState(boolean viewEnable, CharSequence desc) {
        if (viewEnable) {
            pendingTips = null;
        } else {
            // Only error texts are kept, and they are kept even when returning early below. onViewCreated
            // restores them when the view is rebuilt.
            pendingTips = desc;
        }
        if (!isAdded()) {
            return;
        }
        /* 显示点击重试view
         * 显示空数据、点击重试
         */
        swipeRefresh.setVisibility(View.GONE);
        stateLayoutHelper.stopRefresh();
        if (viewEnable && emptyIconRes > 0) {
            stateLayoutHelper.showTipsWithIcon(desc, emptyIconRes,
                    DisplayUtils.dp2px(BaseApplication.getAppContext(), 248f),
                    DisplayUtils.dp2px(BaseApplication.getAppContext(), 156f));

            stateLayoutHelper.setRetryClickListener(null);
        } else if (!emptyTipsEnabled && viewEnable) {
            stateLayoutHelper.showTipsWithOptionalIcon(desc, true);
            stateLayoutHelper.setRetryClickListener(null);
        } else {
            stateLayoutHelper.showTipsWithOptionalIcon(desc, false);
            stateLayoutHelper.setRetryClickListener(onRetryClickListener);
        }
        if (swipeRefresh.isRefreshing()) {
            hideRefreshingLater();
        }
    }

    public void showLoadMoreError(boolean isSuccess, CharSequence desc) {
        setLoadMoreResult(isSuccess, desc, true);
    }

    /**
     * hasMoreData false ends paging through showLoadMoreEnd; true shows the loading footer on
     * success or desc as an error. loadingMore is reset only here and not when detached, so each
     * onLoadMore must end in a result that reaches this method before another load can start.
     */
    public void setLoadMoreResult(boolean successful, CharSequence desc, boolean hasMoreData) {
        if (!isAdded()) {
            return;
        }
        loadMoreFailed = !successful;
        loadingMore = false;
        if (hasMoreData) {
            /* 显示加载更多
             * 显示加载中、加载更多失败点击重试
             */
            if (successful) {
                loadMoreHelper.showDefaultLoading();
            } else {
                loadMoreHelper.showError(desc);
            }
        } else {
            showLoadMoreEnd();
        }
    }

    /**
     * With customEmptyView set, that view replaces the footer; otherwise the footer shows its
     * finished state and checkScrollEnd later removes it if everything fits on screen.
     */
    private void showLoadMoreEnd() {
        noMoreData = true;
        if (customEmptyView == null) {
            recyclerView.post(this::checkScrollEnd);
            loadMoreHelper.showDefaultFinish();
        } else {
            adapter.setFootView(customEmptyView);
        }
    }

    /**
     * An empty or null desc skips the toast but still shows the list and passes the refresh
     * spinner to hideRefreshingLater.
     */
    public void showPullTips(CharSequence desc) {
        if (!isAdded()) {
            return;
        }

        if (!TextUtils.isEmpty(desc)) {
            ToastUtils.showToast(desc.toString());
        }

        /* 显示下拉刷新 */
        swipeRefresh.setVisibility(View.VISIBLE);
        stateLayoutHelper.hideLoading();
        hideRefreshingLater();
    }

    /**
     * 重置为Loading状态
     */
    public void resetState() {
        stateLayoutHelper.showLoading();
    }

    /**
     * Attached by showEmptyState to error pages; it shows loading and then asks the subclass to
     * reload.
     */
    private final View.OnClickListener onRetryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            resetState();
            onRetry();
        }
    };

    /**
     * Used by the StatusView refresh listener to start a normal refresh.
     */
    private static void retryLoad(PagedListFragment fragment) {
        fragment.onRefresh();
    }

    /**
     * 上拉加载，从第二页开始
     */
    private void startLoadMore() {
        // loadingMore stops repeated scroll events from calling onLoadMore again before the result
        // arrives.
        if (loadingMore || noMoreData) {
            return;
        }
        loadingMore = true;
        loadMoreHelper.showDefaultLoading();
        onLoadMore();
    }

    /**
     * 界面在加载失败后点击重试时会触发
     * 注意，页码应该使用 startPage 进行标记
     */
    public void onRetry() {
    }

    /**
     * 上拉加载更多时触发，第二页开始的数据
     * 注意，页码应该使用 startPage 进行标记
     */
    public void onLoadMore() {
    }

    private final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // loadMoreFailed blocks scroll-triggered loads after an error, while a footer tap
            // still reaches startLoadMore.
            if (loadMoreEnabled && !noMoreData && !loadMoreFailed && dy > 0) {
                LinearLayoutManager layoutManager =
                        (LinearLayoutManager) PagedListFragment.this.recyclerView.getLayoutManager();
                int lastItemPosition = layoutManager.getItemCount();
                // Loads when getItemCount() is at most findLastVisibleItemPosition() + 1, e.g. 20 and 19 pass, while 20 and 18 do
                // not. Only downward scrolls (dy > 0) reach this.
                boolean autoLoadMore = lastItemPosition <= layoutManager.findLastVisibleItemPosition() + 1;
                if (autoLoadMore) {
                    startLoadMore();
                }
            }
        }
    };

    public void scrollContentBy(int dy) {
        recyclerView.scrollBy(0, dy);
    }

    /**
     * 设置列表为空时的显示内容
     *
     * @param enable       控制是否显示缺省的空图，若为false则需获取StateLayout设置等
     * @param emptyContent 为空时的显示内容
     */
    public void setEmptyTips(boolean enable, CharSequence emptyContent) {
        this.emptyTipsEnabled = enable;
        this.emptyTips = emptyContent;
    }

    /**
     * 设置列表为空时的显示内容及图标
     *
     * @param enable       控制是否显示缺省的空图，若为false则需获取StateLayout设置等
     * @param emptyContent 为空时的显示内容
     * @param emptyIconRes 为空时的显示图标
     */
    public void setEmptyTipsWithIcon(boolean enable, CharSequence emptyContent, int emptyIconRes) {
        this.emptyTipsEnabled = enable;
        this.emptyTips = emptyContent;
        this.emptyIconRes = emptyIconRes;
    }

    /**
     * @param pageSize 一页最多加载多少条数据
     */
    public void setPageSize(int pageSize) {
        // Used only after a refresh, to decide whether paging resumes.
        this.pageSize = pageSize;
    }

    public void setLoadMoreEnabled(boolean enable) {

        this.loadMoreEnabled = enable;
        // Before onViewCreated runs, only the flag is stored, and onViewCreated attaches the footer itself.
        if (loadNextWaitView != null) {
            if (loadMoreEnabled) {
                adapter.setFootView(loadNextWaitView);
            } else {
                adapter.setFootView(null);
            }
        }
        // Refresh on an empty list follows the same flag, replacing the false set in
        // onViewCreated.
        setCanRefreshOnEmpty(enable);
    }

}
