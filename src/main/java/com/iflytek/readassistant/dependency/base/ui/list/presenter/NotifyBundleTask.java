/*
 * A main-thread task posted by PresenterCallback when a load-more request fails. If a view is
 * still attached, it ends the list's load-more state as unsuccessful and passes the source's
 * extras along.
 */
package com.iflytek.readassistant.dependency.base.ui.list.presenter;

import android.os.Bundle;

import com.iflytek.readassistant.dependency.base.ui.list.view.ListView;

/**
 * 响应数据加载失败的回调
 */
class NotifyBundleTask implements Runnable {
    final PresenterCallback callback;
    final Bundle bundle;

    NotifyBundleTask(PresenterCallback callback, Bundle bundle) {
        this.callback = callback;
        this.bundle = bundle;
    }

    @Override
    public void run() {
        if (callback.presenter.view != null) {
            ((ListView) callback.presenter.view).onLoadMoreFinished(false, bundle);
        }
    }
}
