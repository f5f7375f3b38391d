/*
 * Receives the result of the check started by RedDotManager.requestCheckSubUpdateRedDot() and
 * raises the subscription dot.
 */
package com.iflytek.readassistant.biz.listenfavorite.model;

import com.iflytek.ys.core.callback.ResultCallback2;

/**
 * 订阅号更新回调
 *
 */
class SubUpdateCallback implements ResultCallback2<Long> {

    final RedDotManager manager;

    SubUpdateCallback(RedDotManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(Long result, long requestId) {
        // Only a positive count sets the flag and notifies; null, zero, errors and cancels leave
        // the flag as it was and never clear it.
        if (result != null && result > 0L) {
            manager.setSubRedDot(true);
            manager.notifyRedDotChanged();
        }
    }

    @Override
    public void onCancel(long requestId) {

    }

    @Override
    public void onError(String errorType, String errno, long requestId) {

    }
}
