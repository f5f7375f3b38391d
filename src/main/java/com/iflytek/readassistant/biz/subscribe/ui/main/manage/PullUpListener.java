/*
 * Forwards the right list's load-more callback to the fragment's presenter through
 * loadMoreRightListView; refresh callbacks do nothing.
 */
package com.iflytek.readassistant.biz.subscribe.ui.main.manage;

import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 右侧列表上拉加载监听器
 */
class PullUpListener implements CommonListView.LoadMoreListener {
    final SubscribeManageFragment fragment;

    PullUpListener(SubscribeManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore() {
        SdkLog.debug("SubscribeManageFragment", "onPullUp()");
        // listController is assigned in initLists, which bindContentView runs right after the
        // initViews call that attaches this listener.
        fragment.listController.loadMoreRightListView();
    }

    @Override
    public void onRefresh() {
    }
}
