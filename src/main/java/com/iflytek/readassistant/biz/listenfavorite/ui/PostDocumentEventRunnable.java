/*
 * Posts a new DocumentChangeEvent on the DOCUMENT event bus when run. An open
 * DocumentSetChooseDialog receives it in onEventMainThread and rebuilds its list.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import com.iflytek.readassistant.biz.listenfavorite.model.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;

/**
 * 发送更新听单列表事件
 */
class PostDocumentEventRunnable implements Runnable {

    /**
     * The owning drag callback is held for the lifetime of this runnable.
     */
    final DocumentItemDragCallback owner;

    PostDocumentEventRunnable(DocumentItemDragCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        EventBusManager
                .getEventBus(EventBusType.DOCUMENT).post(
                        new DocumentChangeEvent());
    }
}
