/*
 * Maps pull gestures on the common pull refresh view to the home fragment. Pulling up only logs.
 * Pulling down reloads when the network is available, and otherwise ends the refresh as failed.
 */
package com.iflytek.readassistant.biz.homeindex.ui.fragment;

import com.iflytek.readassistant.dependency.base.ui.ptr.CommonPullRefreshView;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

class PullRefreshListener implements CommonPullRefreshView.RefreshListener {
    final HomeIndexFragment fragment;

    PullRefreshListener(HomeIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullUp() {
        SdkLog.debug("HomeIndexFragmentV2", "onPullUp()");
    }

    /**
     * This callback, not onPullUp, reloads both the index and the explore data.
     */
    @Override
    public void onPullDown() {
        SdkLog.debug("HomeIndexFragmentV2", "onPullDown()");
        if (EnvironmentInfo.isNetworkAvailable()) {
            // Each presenter is null-checked separately, so a missing index presenter does not
            // stop the explore page from refreshing.
            if (fragment.presenter != null) {
                fragment.presenter.onPullDown();
            }
            // 探索页刷新
            if (fragment.explorePresenter != null) {
                fragment.explorePresenter.handleRefreshCurrentIndex();
            }
        } else {
            // Without a network neither presenter is called. The refresh is reported as failed at
            // once, with null as its second argument.
            fragment.setRefreshResult(false, null);
        }
    }
}
