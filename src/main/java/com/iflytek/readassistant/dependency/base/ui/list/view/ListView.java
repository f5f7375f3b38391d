/*
 * Callbacks that a list screen implements. Refresh and load-more completions report a success flag
 * plus an extras Bundle, and setHasMore and setRefreshEnabled let the driver switch load-more and
 * pull-down behavior.
 */
package com.iflytek.readassistant.dependency.base.ui.list.view;

import android.os.Bundle;

import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemData;

import java.util.List;

/**
 * 通用列表的View，由 {@link com.iflytek.readassistant.dependency.base.ui.list.presenter.CommonListPresenter} 驱动
 */
public interface ListView {
    /**
     * 绑定到Presenter时调用
     */
    void onAttach();

    /**
     * 显示列表项
     */
    void setItems(List<ItemData> items);

    /**
     * 开始下拉刷新
     */
    void startRefresh();

    /**
     * 下拉刷新结束
     */
    void onRefreshFinished(boolean success, Bundle extras);

    /**
     * 加载更多结束
     */
    void onLoadMoreFinished(boolean success, Bundle extras);

    /**
     * 是否允许下拉刷新
     */
    void setRefreshEnabled(boolean enabled);

    /**
     * 是否还有更多数据
     */
    void setHasMore(boolean hasMore);

    void showToast(String text);
}
