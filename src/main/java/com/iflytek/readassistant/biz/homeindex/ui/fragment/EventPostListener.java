/*
 * When a tip dialog event fires, posts a ParagraphIndexEvent with index 0 on the external event
 * bus and ignores the event's contents. Because the event is posted as sticky, the bus keeps it
 * and delivers it to subscribers that register later.
 */
package com.iflytek.readassistant.biz.homeindex.ui.fragment;

import com.iflytek.readassistant.dependency.base.event.ParagraphIndexEvent;
import com.iflytek.readassistant.dependency.base.ui.tip.dialog.TipDialog;
import com.iflytek.readassistant.dependency.base.ui.tip.event.TipEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;

class EventPostListener implements TipDialog.OnTipEventListener {
    final HomeIndexFragment fragment;

    EventPostListener(HomeIndexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTipEvent(TipEvent tipEvent) {
        // 发一个粘性事件
        EventBusManager.getEventBus(EventBusType.EXTERNAL)
                .postSticky(new ParagraphIndexEvent(0));
    }
}
