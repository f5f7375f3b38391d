/*
 * Document callback that posts EventHomeCurrentPage(3) on the external event bus and then finishes
 * the hosting activity once a result arrives.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.app.Activity;

import com.iflytek.readassistant.biz.listenfavorite.ui.event.EventHomeCurrentPage;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.NovelItem;

class FinishActivityCallback implements FileDocumentHandler.DocumentCallback {
    final ExplorerFragment fragment;

    FinishActivityCallback(ExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(NovelItem item) {
        Activity activity = fragment.getActivity();
        // getActivity() returns null when the fragment is detached; then neither the event nor
        // finish() happens.
        if (activity == null) {
            return;
        }

        EventBusManager.getEventBus(EventBusType.EXTERNAL).post(new EventHomeCurrentPage(3));
        activity.finish();
    }
}
