/*
 * Wraps a ListViewEx inside a PtrFrameLayout so one widget gives pull-down refresh through the
 * library's header and load-more through a footer row appended to the list. Construction inflates
 * the layout, wires an internal scroll listener, then builds the header and footer; callers set an
 * adapter and a LoadMoreListener. A load starts from autoLoadMore or from the scroll listener once
 * the last visible row nears the end. Either path sets loadingMore and calls onLoadMore. The
 * caller must then call stopLoadMore or stopLoadMoreWithFailure, which clears the flag and picks
 * the footer look and visibility from hasMore and the two footerShown flags.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.readassistant.dependency.base.ui.ptr.callback.LoadMoreView;
import com.iflytek.readassistant.dependency.base.ui.ptr.callback.RefreshTipHandler;
import com.iflytek.readassistant.dependency.base.ui.ptr.footer.LoadMoreFooter;
import com.iflytek.readassistant.dependency.base.ui.ptr.header.RefreshHeader;
import com.iflytek.readassistant.dependency.base.ui.view.ListViewEx;
import com.iflytek.ys.common.skin.manager.SkinChangeCallback;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.log.SdkLog;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 公用的列表控件
 */
public class CommonListView extends PtrFrameLayout implements SkinChangeCallback {
    private static final String TAG = "CommonListView";

    /**
     * Default number of rows before the end at which a scroll may start a load; onScroll shows how
     * it is applied.
     */
    private static final int DEFAULT_THRESHOLD = 5;

    /**
     * 内部列表
     */
    private ListViewEx listView;

    /**
     * 加载更多监听器
     */
    LoadMoreListener loadMoreListener;

    /**
     * 是否启用下拉刷新
     */
    boolean refreshEnabled = true;

    /**
     * Blocks a second onLoadMore until stopLoadMore or stopLoadMoreWithFailure clears it.
     */
    private boolean loadingMore;

    /**
     * 控制上拉加载是否可用
     */
    private boolean pullLoadEnabled = true;
    /**
     * 是否有更多
     */
    private boolean hasMore = true;
    /**
     * 用于标记在加载结束且还有更多时是否显示footer
     */
    private boolean footerShownOnSuccess;
    /**
     * 用于标记在加载完成到底时是否显示footer
     */
    private boolean footerShownOnNoMore = true;

    /**
     * footerview
     */
    private LoadMoreView footerView;

    /**
     * 外部的滚动监听
     */
    private AbsListView.OnScrollListener scrollListener;
    /**
     * How many rows ahead of the last one a load may start; not validated here, and onScroll
     * treats values below 1 as 1.
     */
    private int loadMoreThreshold = DEFAULT_THRESHOLD;
    /**
     * First visible position seen on the previous onScroll, compared with the new one to tell
     * scroll direction.
     */
    private int lastFirstVisibleItem;
    /**
     * Top of the first visible child from the previous onScroll with an unchanged first position;
     * Integer.MIN_VALUE means no usable sample, so the next same-position event cannot count as
     * downward.
     */
    private int lastChildTop;
    /**
     * Latest state from onScrollStateChanged; onScroll considers loading only while this is not
     * idle.
     */
    private int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;

    /**
     * Used for XML inflation; all setup happens in initView, so the widget is ready right after
     * construction.
     */
    public CommonListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CommonListView(Context context) {
        this(context, null);
    }

    /**
     * 设置onLoadMore操作结束后，是否显示footerView
     *
     * @param footerShownOnSuccess
     */
    public void setFooterShownOnSuccess(boolean footerShownOnSuccess) {
        // Read by both stop methods when a load ends while hasMore is true: true keeps the footer
        // visible, false (the default) hides it.
        this.footerShownOnSuccess = footerShownOnSuccess;
    }

    /**
     * 设置onLoadMore操作结束后又加载完成，是否显示footerView
     *
     * @param footerShownOnNoMore
     */
    public void setFooterShownOnNoMore(boolean footerShownOnNoMore) {
        // Read by both stop methods when a load ends with hasMore false; the default true keeps
        // the no-more footer visible.
        this.footerShownOnNoMore = footerShownOnNoMore;
    }

    /**
     * 下拉刷新的基本配置
     * @param context
     */
    private void initPtrConfig(Context context) {
        // Refresh fires on release (setPullToRefresh false) once the pull reaches a full header
        // height, and finger travel is divided by the 1.7 resistance, so a 170 px drag moves the
        // content about 100 px.
        setDurationToClose(200);
        setDurationToCloseHeader(800);
        setKeepHeaderWhenRefresh(true);
        setPullToRefresh(false);
        setRatioOfHeaderHeightToRefresh(1.0f);
        setResistance(1.7f);
        // Bind ptr handler
        setPtrHandler(new CommonListRefreshHandler(this));
        // A zero minimum loading time lets refreshComplete close the header as soon as it is
        // called instead of waiting.
        setLoadingMinTime(0);
    }

    private void initView(Context context) {
        // Ptr settings come first; the layout must be inflated before listView can be looked up,
        // and the list must exist before the footer row is added to it.
        initPtrConfig(context);
        LayoutInflater.from(context).inflate(R.layout.ra_view_common_ptr, this);
        listView = findViewById(R.id.inner_list_view);
        // Only one scroll listener fits on a ListView, so callers must use setOnScrollListener on
        // this class; setting one on the inner list would replace this load trigger.
        listView.setOnScrollListener(new ScrollListener());
        initHeaderView(context);
        initFooterView(context);
        // Called by hand because the children were just inflated in code; it lets the
        // PtrFrameLayout base pick up the header and content it works with.
        onFinishInflate();
    }

    private void initFooterView(Context context) {
        // The list row is this container, and the footer view is shown or hidden inside it.
        FrameLayout container = new FrameLayout(context);
        footerView = new LoadMoreFooter(context);
        footerView.setPtrFrame(this);
        switchFooterState(FooterState.IDLE, null);
        // No divider is drawn above the footer row.
        listView.setFooterDividersEnabled(false);
        container.addView((View) footerView);
        listView.addFooterView(container);
    }

    @Override
    public void onSkinChangeStart() {

    }

    @Override
    public void onSkinChangeEnd() {
        // Only the footer is re-skinned when a skin change ends; the start callback does nothing.
        SkinManagerFactory.createSkinAttrBuilder((View) footerView).apply(true);
    }

    private void initHeaderView(Context context) {
        RefreshHeader header = new RefreshHeader(context);
        // The header is both the ptr header view and a registered UI handler, so it receives the
        // library's pull and refresh state changes.
        setHeaderView(header);
        addPtrUIHandler(header);
    }

    /**
     * 设置列表是否滑动
     *
     * @param scrollEnabled
     */
    public void setInnerListEnabled(boolean scrollEnabled) {
        listView.setScrollCallbackEnabled(scrollEnabled);
    }

    /**
     * 设置刷新功能是否可用
     *
     * @param enable
     */
    public void setRefreshEnabled(boolean enable) {
        // Checked by autoRefresh, stopRefresh and stopRefreshWithExtra; changing it does not end a
        // refresh already in progress.
        refreshEnabled = enable;
    }

    /**
     * 设置是否启用加载更多功能，默认启用
     * @param enabled
     */
    public void setPullLoadEnabled(boolean enabled) {
        if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "setPullLoadEnable()" + " pullLoadEnable = " + enabled);
        }
        // Disabling also makes autoLoadMore, scroll loads and both stop methods return early, so a
        // load running when it is disabled keeps loadingMore set until load-more is enabled again
        // and a stop method runs.
        pullLoadEnabled = enabled;
        // 开启了上拉加载功能时显示footer，否则隐藏
        if (pullLoadEnabled) {
            showFooterView();
        } else {
            hideFooterView();
        }
    }

    /**
     * 设置加载更多的提前量
     * @param threshold
     */
    public void setLoadMoreThreshold(int threshold) {
        // Not validated; onScroll raises values below 1 to 1 when it uses this.
        loadMoreThreshold = threshold;
    }

    /**
     * 获取 listview
     *
     * @return
     */
    public ListView getInnerListView() {
        return listView;
    }

    /**
     * 隐藏footer
     */
    public void hideFooterView() {
        if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "hideFooterView()");
        }

        View footer = (View) footerView;
        if (footer.getVisibility() != View.GONE) {
            footer.setVisibility(View.GONE);
        }
    }

    /**
     * 显示footer
     */
    public void showFooterView() {
        if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "showFooterView()");
        }
        View footer = (View) footerView;
        if (footer.getVisibility() != View.VISIBLE) {
            footer.setVisibility(View.VISIBLE);
        }
    }

    public ListAdapter getAdapter() {
        // With the footer row present the list holds its own header/footer wrapper around the
        // adapter passed to setAdapter, and that wrapper is what comes back here.
        return listView.getAdapter();
    }

    public void setAdapter(ListAdapter adapter) {
        // Because the footer row was added in initView, the list wraps this adapter so the footer
        // counts as one extra item in the totals passed to onScroll.
        listView.setAdapter(adapter);
    }

    /**
     * footerview状态变更
     *
     * @param status
     * @param extra
     */
    public void switchFooterState(int status, Bundle extra) {
        if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "switchFooterState()");
        }

        // The four known states map to dedicated footer methods; any other code goes to setStatus
        // with its extra, so custom states need no change here.
        switch (status) {
            case FooterState.LOADING:
                // 加载中
                footerView.showLoading(extra);
                break;
            case FooterState.IDLE:
                // 空闲
                footerView.showIdle(extra);
                break;
            case FooterState.LOAD_FAIL:
                // 加载失败
                footerView.showError(extra);
                break;
            case FooterState.NO_MORE:
                // 没有更多
                footerView.showNoMore(extra);
                break;
            default:
                footerView.setStatus(status, extra);
                break;
        }
    }

    /**
     * 设置是否还有更多数据
     *
     * @param hasMore
     */
    public void setHasMore(boolean hasMore) {
        // Only stores the flag; the footer look changes on the next stopLoadMore or
        // stopLoadMoreWithFailure.
        if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "setHasMore()" + " hasMore = " + hasMore);
        }
        // false stops both autoLoadMore and scroll-triggered loads.
        this.hasMore = hasMore;
    }

    /**
     * 自动刷新
     */
    public void refreshAutomatically() {
        // Same as autoRefresh, including its enabled and already-refreshing checks.
        autoRefresh();
    }

    @Override
    public void autoRefresh() {
        if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "autoRefresh()");
        }
        // 未启用刷新功能或者正在刷新，则不刷新
        if (!refreshEnabled || isRefreshing()) {
            if (SdkLog.isEnabled()) {
                SdkLog.debug(TAG, "autoRefresh() ignored.");
            }
            return;
        }

        // Starts the library's automatic refresh through its boolean overload once the checks
        // above pass.
        autoRefresh(true);
    }

    /**
     * 停止刷新
     */
    public void stopRefresh() {
        if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "stopRefresh()");
        }
        // 未启用刷新功能或者未在刷新状态，则不处理
        if (!refreshEnabled || !isRefreshing()) {
            if (SdkLog.isEnabled()) {
                SdkLog.debug(TAG, "stopRefresh() ignored.");
            }
            return;
        }

        // When the header implements RefreshTipHandler, ending the refresh is left to its showTip
        // with no extra; refreshComplete is called here only for other headers.
        View refreshHead = getHeaderView();
        if (refreshHead instanceof RefreshTipHandler) {
            ((RefreshTipHandler) refreshHead).showTip(this, null);
        } else {
            refreshComplete();
        }
    }

    /**
     * 自动加载更多
     */
    public void autoLoadMore() {
        if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "autoLoadMore()");
        }
        // 未启用加载更多功能或者没有更多数据或者正在加载时， 则不需要加载
        if (!pullLoadEnabled || !hasMore || loadingMore) {
            if (SdkLog.isEnabled()) {
                SdkLog.debug(TAG, "autoLoadMore() ignored.");
            }
            return;
        }

        // The flag is set before the callback, so a listener that finishes synchronously and calls
        // stopLoadMore leaves it cleared.
        loadingMore = true;
        // The footer is made visible before its loading look is set, even if a previous stop hid
        // it.
        showFooterView();
        switchFooterState(FooterState.LOADING, null);

        // With no listener, loadingMore stays set and further loads are blocked until a stop
        // method runs.
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * 加载更多 和刷新设置
     *
     * @param refreshEnabled
     * @param pullLoadEnabled
     */
    public void setPullEnabled(boolean refreshEnabled, boolean pullLoadEnabled) {
        setRefreshEnabled(refreshEnabled);
        setPullLoadEnabled(pullLoadEnabled);
    }

    /**
     * 停止加载更多
     */
    public void stopLoadMore() {
        if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "stopLoadMore()");
        }
        // 未启用加载更多功能，则不处理
        if (!pullLoadEnabled) {
            if (SdkLog.isEnabled()) {
                SdkLog.debug(TAG, "stopLoadMore() ignored.");
            }
            return;
        }

        // Unlike stopLoadMoreWithFailure, this runs even when no load is in progress, which lets
        // resetList use it to bring the footer back in line with hasMore.
        loadingMore = false;
        // With default flags, hasMore true gives an idle, hidden footer and hasMore false gives a
        // visible no-more footer.
        if (hasMore) {
            switchFooterState(FooterState.IDLE, null);
            if (footerShownOnSuccess) {
                showFooterView();
            } else {
                hideFooterView();
            }
        } else {
            switchFooterState(FooterState.NO_MORE, null);
            if (footerShownOnNoMore) {
                showFooterView();
            } else {
                hideFooterView();
            }
        }
    }

    /**
     * 加载更多失败
     */
    public void stopLoadMoreWithFailure() {
        if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "stopLoadMoreWithFailure()");
        }
        // 未启用加载更多功能或者不处于loadingMore状态， 则不处理
        if (!pullLoadEnabled || !loadingMore) {
            if (SdkLog.isEnabled()) {
                SdkLog.debug(TAG, "stopLoadMoreWithFailure() ignored.");
            }
            return;
        }

        loadingMore = false;
        // The failure state appears only while more data remains. With no more data, the result
        // matches stopLoadMore.
        if (hasMore) {
            switchFooterState(FooterState.LOAD_FAIL, null);
            if (footerShownOnSuccess) {
                showFooterView();
            } else {
                hideFooterView();
            }
        } else {
            switchFooterState(FooterState.NO_MORE, null);
            if (footerShownOnNoMore) {
                showFooterView();
            } else {
                hideFooterView();
            }
        }
    }

    /**
     * 停止刷新, 展示提示
     *
     * @param extra
     */
    public void stopRefreshWithExtra(Bundle extra) {
        if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "stopRefreshWithExtra()");
        }
        // 未启用刷新功能或者未在刷新状态，则不处理
        if (!refreshEnabled || !isRefreshing()) {
            if (SdkLog.isEnabled()) {
                SdkLog.debug(TAG, "stopRefreshWithExtra() ignored.");
            }
            return;
        }

        // The header shows a tip only when both an extra and a RefreshTipHandler header are
        // present. Otherwise refreshComplete() is called directly.
        if (extra != null) {
            View refreshHeader = getHeaderView();
            if (refreshHeader instanceof RefreshTipHandler) {
                ((RefreshTipHandler) refreshHeader).showTip(this, extra);
                return;
            }
        }

        refreshComplete();
    }

    public void resetList() {
        if (SdkLog.isEnabled()) {
            SdkLog.debug(TAG, "reset()");
        }
        // Runs stopLoadMore, which clears loadingMore and resets the footer from hasMore. (The
        // served ultra-ptr has no separate reset call to run before it.)
        stopLoadMore();
    }

    /**
     * 设置加载的监听器
     *
     * @param listener
     */
    public void setLoadMoreListener(LoadMoreListener listener) {
        // One listener is kept and a later call replaces it; with null, loads still set
        // loadingMore and show the loading footer, but no one is told.
        loadMoreListener = listener;
    }

    public void setOnScrollListener(AbsListView.OnScrollListener onScrollListener) {
        // Stored for forwarding: ScrollListener passes each event on before its own handling.
        scrollListener = onScrollListener;
    }

    /**
     * 加载更多
     */
    public interface LoadMoreListener {
        /**
         * Called from autoLoadMore or from a scroll after loadingMore is set; the implementation
         * must end each load with stopLoadMore or stopLoadMoreWithFailure.
         */
        void onLoadMore();

        void onRefresh();
    }

    /**
     * Forwards every event to the external listener first, then decides whether the scroll should
     * start a load.
     */
    private class ScrollListener implements AbsListView.OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView absListView, int state) {
            if (scrollListener != null) {
                scrollListener.onScrollStateChanged(absListView, state);
            }
            // Stored after forwarding, so the next onScroll knows whether the user or a fling is
            // moving the list.
            scrollState = state;
        }

        @Override
        public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (scrollListener != null) {
                scrollListener.onScroll(absListView, firstVisibleItem, visibleItemCount, totalItemCount);
            }

            // If not scrolling, skip load more.
            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                // Position changes while idle, such as those after an adapter update, are recorded
                // but never start a load.
                lastFirstVisibleItem = firstVisibleItem;
                lastChildTop = Integer.MIN_VALUE;
                return;
            }

            // Example: threshold 5 and 30 rows, the footer being one of them, give
            // thresholdVisibleItem 30 - 1 - 5 = 24; with rows 18 to 25 visible, lastVisibleItem is
            // 25, past 24, so a load may start.
            int lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
            // Math.max raises a threshold of 0 or less to 1: with 30 rows the bar becomes 28, so
            // index 29, the footer row, must be visible.
            int thresholdVisibleItem = totalItemCount - 1 - Math.max(loadMoreThreshold, 1);
            // If last visible item has not passed the threshold, skip load more.
            if (lastVisibleItem <= thresholdVisibleItem) {
                lastFirstVisibleItem = firstVisibleItem;
                lastChildTop = Integer.MIN_VALUE;
                return;
            }

            // Determine scroll direction.
            boolean down;
            // A larger first position means the list moved down and a smaller one means up; both
            // clear lastChildTop because the old child top no longer applies.
            if (firstVisibleItem > lastFirstVisibleItem) {
                // Scroll down
                down = true;
                lastChildTop = Integer.MIN_VALUE;
            } else if (firstVisibleItem == lastFirstVisibleItem) {
                // Same first row: compare its top with the last sample. A smaller top means the
                // content moved up, which is a downward scroll. Right after a reset, lastChildTop
                // is Integer.MIN_VALUE, so the first event here is never downward.
                View firstVisibleChild = absListView.getChildAt(0);
                int childTop = (firstVisibleChild != null? firstVisibleChild.getTop() : Integer.MIN_VALUE);
                down = (childTop < lastChildTop);
                lastChildTop = childTop;
            } else {
                // Scroll up
                down = false;
                lastChildTop = Integer.MIN_VALUE;
            }
            lastFirstVisibleItem = firstVisibleItem;

            // Load more
            if (pullLoadEnabled && down && hasMore && !loadingMore) {
                if (SdkLog.isEnabled()) {
                    SdkLog.debug(TAG, "onScroll() load more triggered.");
                }

                loadingMore = true;
                showFooterView();
                // Sets the loading look directly, with the same effect as switchFooterState(1,
                // null).
                footerView.showLoading(null);

                if (loadMoreListener != null) {
                    loadMoreListener.onLoadMore();
                }
            }
        }
    }
}
