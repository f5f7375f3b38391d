/*
 * Handles the jump button in the empty document list by posting an EventHomeCurrentPage for page 0
 * on the external bus.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.document;

import android.view.View;

import com.iflytek.readassistant.biz.listenfavorite.ui.event.EventHomeCurrentPage;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;

class ErrorJumpClickListener implements View.OnClickListener {

    final DocumentListFragment fragment;

    ErrorJumpClickListener(DocumentListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // DocumentMainFragment's handler moves its own pager only for page 1, so it does not act
        // on this page-0 request.
        EventBusManager.getEventBus(EventBusType.EXTERNAL).post(
                new EventHomeCurrentPage(0));
    }
}
