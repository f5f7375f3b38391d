/*
 * Contract for a scrollable content view that holds a footer view, takes a
 * CommonPullRefreshView.FooterStateListener as its scroll handler, and reports its vertical scroll
 * offset.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr.abs;

import android.view.View;

import com.iflytek.readassistant.dependency.base.ui.ptr.CommonPullRefreshView;

public interface ILoadMoreContentView {
    void setFooterView(View footer);

    void setScrollHandler(CommonPullRefreshView.FooterStateListener scrollHandler);

    int computeVerticalScrollOffset();
}
