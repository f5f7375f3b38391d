/*
 * Posts one DocumentChangeEvent on the document event bus. The drag callback runs it on the
 * background handler after new set orders were stored, so listeners see the new order.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import com.iflytek.readassistant.biz.listenfavorite.model.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;

class SortEventPoster implements Runnable {
    final DocumentSetDragCallback owner;

    SortEventPoster(DocumentSetDragCallback callback) {
        this.owner = callback;
    }

    @Override
    public void run() {

        // 更新排序
        EventBusManager.getEventBus(EventBusType.DOCUMENT).post(new DocumentChangeEvent());
    }
}
