/*
 * Contract for a scrolling host: reports vertical scroll offset, takes a content view and a
 * footer-state listener.
 */
package com.iflytek.readassistant.dependency.base.ui.ptr.callback;

import android.view.View;

import com.iflytek.readassistant.dependency.base.ui.ptr.CommonPullRefreshView;

/**
 * 下拉刷新宿主接口
 */
public interface RefreshHost {
    int computeVerticalScrollOffset();

    void setContentView(View view);

    void setRefreshListener(CommonPullRefreshView.FooterStateListener listener);
}
