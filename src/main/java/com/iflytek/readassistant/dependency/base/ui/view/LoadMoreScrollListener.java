/*
 * Scroll listener that forwards every scroll state change to a FooterStateListener. After each
 * scroll it also reports the inner adapter's item count together with the last visible position.
 * The count comes from the RecyclerViewEx's HeaderFooterAdapter, so header and footer rows are not
 * included.
 */
package com.iflytek.readassistant.dependency.base.ui.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.iflytek.readassistant.dependency.base.ui.ptr.CommonPullRefreshView;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.HeaderFooterAdapter;

/**
 * 加载更多滚动监听类
 */
class LoadMoreScrollListener extends RecyclerView.OnScrollListener {
    final RecyclerViewEx recyclerView;
    final CommonPullRefreshView.FooterStateListener listener;

    LoadMoreScrollListener(RecyclerViewEx pullRefreshView, CommonPullRefreshView.FooterStateListener listener) {
        this.recyclerView = pullRefreshView;
        this.listener = listener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // The raw scroll state is passed through unchanged, such as idle, dragging or settling.
        listener.onLoadState(newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // GridLayoutManager extends LinearLayoutManager, so grids are reported too; any other
        // layout manager reports nothing.
        if (layoutManager instanceof LinearLayoutManager) {
            int lastVisiblePos = ((LinearLayoutManager) layoutManager)
                    .findLastVisibleItemPosition();
            RecyclerView.Adapter adapter = this.recyclerView.getAdapter();
            int totalCount = 0;
            if (adapter instanceof HeaderFooterAdapter) {
                // With any other adapter type, totalCount stays 0.
                totalCount = ((HeaderFooterAdapter) adapter).getInnerAdapter().getItemCount();
            }
            // Example: with 20 inner items, positions up to 19 are reported and positions 20 and
            // above are not.
            if (lastVisiblePos < totalCount) {
                listener.onOffsetChanged(totalCount, lastVisiblePos);
            }
        }
    }
}
