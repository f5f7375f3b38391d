/*
 * Adds load-more handling to a PtrFrameLayout whose content view implements RefreshHost, alongside
 * the library's pull-down refresh. After inflation the content gets a footer-state listener, and
 * setFooterView wraps a LoadMoreView in a FrameLayout and hands it to the content. Loads start
 * from autoLoadMore, which marks loading and calls RefreshListener.onPullUp; callers end them with
 * stopLoadMore, and setHasMore records when the data runs out. State changes go through
 * switchFooterState for the footer's look and updateFooter for its visibility, and both do nothing
 * until a footer view is set.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.iflytek.readassistant.dependency.base.ui.ptr.callback.LoadMoreView;
import com.iflytek.readassistant.dependency.base.ui.ptr.callback.RefreshHost;
import com.iflytek.readassistant.dependency.base.ui.ptr.callback.RefreshTipHandler;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 公用的下拉刷新的模块
 */
public class CommonPullRefreshView extends PtrFrameLayout {
    private static final String TAG = "CommonPullRefreshView";

    private static final int DEFAULT_THRESHOLD = 5;
    /**
     * Created during field initialisation, before the constructor body runs, so setupPtr can
     * install it; getPtrUIHandler exposes the same instance.
     */
    private in.srain.cube.views.ptr.PtrHandler ptrUIHandler = new CommonPullRefreshHandler(this);

    public static final int STATE_NORMAL = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_COMPLETE = 2;

    /**
     * 加载更多的监听
     */
    public interface RefreshListener {
        void onPullUp();

        void onPullDown();
    }

    /**
     * Receives onPullUp from autoLoadMore; it and the flags below are package-private, so other
     * classes in this package can read them.
     */
    RefreshListener refreshListener;

    boolean refreshEnabled = true;
    /**
     * Together with hasMore and loading, this decides footer visibility in updateFooter: false
     * hides the footer whatever the other flags say.
     */
    boolean loadMoreEnabled = true;
    boolean hasMore = true;
    boolean loading;
    /**
     * Consulted only when no more data remains; the default true keeps the no-more footer shown.
     */
    private boolean footerVisibleOnSuccess = true;
    /**
     * When true, the footer stays visible in every state while load-more is enabled, including
     * idle with more data; default false.
     */
    private boolean footerAlwaysShown;
    private LoadMoreView footerView;
    boolean footerWhenRefreshing = true;

    int loadMoreThreshold = DEFAULT_THRESHOLD;
    int lastState = STATE_NORMAL;
    int lastOffset = Integer.MIN_VALUE;
    /**
     * Given to the content view in onFinishInflate so the content can report load state and
     * offsets through FooterStateListener.
     */
    private FooterStateListener footerStateListener = new PullRefreshScrollListener(this);

    public CommonPullRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All three constructors end here, so the ptr handler is always installed.
     */
    public CommonPullRefreshView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public CommonPullRefreshView(Context context) {
        this(context, null);
    }

    private void initView(Context context) {
        setupPtr(context);
    }

    public in.srain.cube.views.ptr.PtrHandler getPtrUIHandler() {
        return ptrUIHandler;
    }

    /**
     * 设置ptr
     * @param context
     */
    private void setupPtr(Context context) {
        // A zero minimum loading time lets refreshComplete close the header at once.
        setLoadingMinTime(0);
        // Bind ptr handler
        setPtrHandler(ptrUIHandler);
    }

    @Override
    protected void onFinishInflate() {
        // super runs first because PtrFrameLayout resolves mContent there, and the check below
        // needs it.
        super.onFinishInflate();
        // footerStateListener is attached only when mContent implements RefreshHost. Otherwise no footer
        // callbacks are wired.
        if (mContent instanceof RefreshHost) {
            ((RefreshHost) mContent).setRefreshListener(footerStateListener);
        }
    }

    /**
     * 设置footer
     * @param footerView
     */
    public void setFooterView(View footerView) {
        // Both checks throw, so this must be called after inflation: before onFinishInflate
        // mContent is not yet set and the second check fails.
        if (!(footerView instanceof LoadMoreView)) {
            throw new IllegalArgumentException("footerView must implement IFooterView");
        }

        if (!(mContent instanceof RefreshHost)) {
            throw new IllegalArgumentException("contentView must implement ILoadMoreContentView");
        }

        RefreshHost host = (RefreshHost) mContent;
        // The footer is wrapped in a full-width, wrap-height FrameLayout, and that wrapper is what
        // the host receives.
        FrameLayout content = new FrameLayout(getContext());
        content.addView(footerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        content.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The host decides where the wrapper goes; the footer itself is kept as the LoadMoreView
        // so state and visibility calls reach it.
        host.setContentView(content);
        this.footerView = (LoadMoreView) footerView;
        this.footerView.setPtrFrame(this);
        // The footer starts with the idle look, but its visibility is left as is until the next
        // updateFooter.
        switchFooterState(FooterState.IDLE, null);
    }

    /**
     * 设置头部view
     * @param header
     */
    @Override
    public void setHeaderView(View header) {
        // The header must implement in.srain.cube.views.ptr.PtrUIHandler, because it is registered
        // through addPtrUIHandler(...) after super.setHeaderView.
        if (!(header instanceof in.srain.cube.views.ptr.PtrUIHandler)) {
            throw new IllegalArgumentException("headerView must implement PtrUIHandler");
        }
        super.setHeaderView(header);
        addPtrUIHandler((in.srain.cube.views.ptr.PtrUIHandler) header);
    }

    /**
     * 设置下拉刷新的状态
     * @param enable
     */
    public void setRefreshEnabled(boolean enable) {
        refreshEnabled = enable;
        // Disabling also ends a refresh in progress. Enabling has no side effect.
        if (!refreshEnabled) {
            refreshComplete();
        }
    }

    /**
     * 设置上拉加载更多的状态
     * @param enable
     */
    public void setLoadMoreEnabled(boolean enable) {
        loadMoreEnabled = enable;
        // Resets loading and hasMore to true even when the value does not change, so re-enabling
        // after setHasMore(false) marks more data as available again.
        resetFooter();
        updateFooter();
    }

    /**
     * 重置footer
     */
    private void resetFooter() {
        loading = false;
        hasMore = true;
        switchFooterState(FooterState.IDLE, null);
    }

    /**
     * 根据当前的状态 更新footer
     */
    public void updateFooter() {
        // With defaults (footerVisibleOnSuccess true, footerAlwaysShown false): loading shows the
        // footer, idle with more data hides it, and no more data shows it.
        if (loadMoreEnabled) {
            if (loading) {
                // Always show footer while loading more.
                showFooter();
            } else {
                // If not loading, show the footer according to hasMore and footerVisibleOnSuccess.
                if (hasMore) {
                    if (footerAlwaysShown) {
                        showFooter();
                    } else {
                        hideFooter();
                    }
                } else {
                    if (footerVisibleOnSuccess) {
                        showFooter();
                    } else {
                        if (footerAlwaysShown) {
                            showFooter();
                        } else {
                            hideFooter();
                        }
                    }
                }
            }
        } else {
            hideFooter();
        }
    }

    /**
     * 显示footer
     */
    private void showFooter() {
        // Null until setFooterView, so visibility changes before then are dropped.
        if (footerView == null) {
            return;
        }

        if (footerView.getVisibility() != View.VISIBLE) {
            footerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏footer
     */
    private void hideFooter() {
        if (footerView == null) {
            return;
        }

        if (footerView.getVisibility() != View.GONE) {
            footerView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置列表是否有更多
     * @param hasMore
     */
    public void setHasMore(boolean hasMore) {
        setHasMore(hasMore, null);
    }

    /**
     * 设置footer的状态
     * @param hasMore
     * @param extra
     */
    public void setHasMore(boolean hasMore, Bundle extra) {
        // hasMore true leaves the footer's current look, for example an earlier no-more state,
        // until stopLoadMore or a reset switches it.
        this.hasMore = hasMore;
        if (!hasMore) {
            switchFooterState(FooterState.NO_MORE, extra);
        }
        updateFooter();
    }

    /**
     * 设置footer始终显示
     * @param footerAlwaysShown
     */
    public void setFooterAlwaysShown(boolean footerAlwaysShown) {
        this.footerAlwaysShown = footerAlwaysShown;
        updateFooter();
    }

    public void setFooterVisibleOnSuccess(boolean footerVisibleOnSuccess) {
        this.footerVisibleOnSuccess = footerVisibleOnSuccess;
        updateFooter();
    }

    public void setLoadMoreThreshold(int threshold) {
        loadMoreThreshold = threshold;
    }

    /**
     * 切换footer应该显示的情况
     * @param status 状态
     * @param extra 文案
     */
    public void switchFooterState(int status, Bundle extra) {
        Log.d(TAG, "switchFooterState() state = " + status);
        // Status changes before setFooterView are lost, not queued.
        if (footerView == null) {
            return;
        }

        // The four known states use dedicated footer methods; any other code goes to setStatus
        // with the extra.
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
     * 未启用下拉刷新时不处理
     * @param isHorizontalMovement
     * @param offset
     */
    public void a(boolean isHorizontalMovement, int offset) {
        // The served ultra-ptr has no such move hook to forward to; a disabled refresh is refused
        // by CommonPullRefreshHandler.checkCanDoRefresh instead.
    }

    /**
     * 停止刷新
     * @param success
     */
    public void stopRefresh(boolean success) {
        stopRefreshWithExtra(success, null);
    }

    /**
     * 停止刷新， 展示提示
     * @param success
     * @param extra
     */
    public void stopRefreshWithExtra(boolean success, Bundle extra) {
        // Does nothing unless a refresh is running, and does not check refreshEnabled; a
        // RefreshTipHandler header gets the extra and is left to end the refresh.
        if (isRefreshing()) {
            View head = getHeaderView();
            if (head instanceof RefreshTipHandler) {
                ((RefreshTipHandler) head).showTip(this, extra);
            } else {
                refreshComplete();
            }
        }
    }

    /**
     * 自动加载更多
     */
    public void autoLoadMore() {
        // Load-more requests are delivered through refreshListener.onPullUp. loading is set
        // before the callback so re-entry is blocked.
        if (loadMoreEnabled && hasMore && !loading) {
            loading = true;
            // The loading look is set before updateFooter makes the footer visible, so it never
            // appears with a stale look.
            switchFooterState(FooterState.LOADING, null);
            updateFooter();
            if (refreshListener != null) {
                refreshListener.onPullUp();
            }
        }
    }

    /**
     * 停止加载更多
     */
    public void stopLoadMore() {
        stopLoadMore(true, null);
    }

    /**
     * 停止加载更多，根据是否成功切换footer状态
     * @param success
     * @param extra
     */
    public void stopLoadMore(boolean success, Bundle extra) {
        // Runs whether or not a load was in progress and does not check loadMoreEnabled, though
        // updateFooter still hides the footer when load-more is off. Example: hasMore true and
        // success false give the failure look, hidden unless footerAlwaysShown.
        loading = false;
        if (hasMore) {
            if (success) {
                switchFooterState(FooterState.IDLE, extra);
            } else {
                switchFooterState(FooterState.LOAD_FAIL, extra);
            }
        } else {
            switchFooterState(FooterState.NO_MORE, extra);
        }

        updateFooter();
    }

    /**
     * 设置 是否允许下拉刷新和 上拉加载更多
     * @param refresh
     * @param pull
     */
    public void setPullEnabled(boolean refresh, boolean pull) {
        // Disabling refresh also ends a refresh in progress, and the load-more call always resets
        // loading and hasMore.
        setRefreshEnabled(refresh);
        setLoadMoreEnabled(pull);
    }

    /**
     * 设置相应的值
     * @param footerWhenRefreshing
     */
    public void setFooterWhenRefreshing(boolean footerWhenRefreshing) {
        this.footerWhenRefreshing = footerWhenRefreshing;
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * Callback through which the content view reports load state and pull offset; the instance
     * used here is the PullRefreshScrollListener field.
     */
    public interface FooterStateListener {
        void onLoadState(int state);
        void onOffsetChanged(int offset, int totalRefreshHeight);
    }


}
