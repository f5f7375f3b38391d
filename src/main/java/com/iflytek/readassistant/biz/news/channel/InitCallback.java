/*
 * Continues the model's cache initialisation. When the cache delivers its loaded card list, this
 * moves the model's state machine through inited to working. It then has the model answer the
 * queued callers and post the init event.
 */
package com.iflytek.readassistant.biz.news.channel;

import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.state.WorkState;
import com.iflytek.ys.core.callback.AsyncCallback;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

// 初始化缓存回调
class InitCallback extends AsyncCallback {
    final NewsModelImpl outer;

    InitCallback(NewsModelImpl outer1) {
        this.outer = outer1;
    }

    @Override
    public void onResult(Object result) {
        // The cache is expected to deliver its cards as a List of CardsInfo.
        onInitFinish((List) result);
    }

    public void onInitFinish(List<CardsInfo> list) {
        SdkLog.debug("NewsModelImpl", "onInitFinish");
        // The order is inited, then working. loadNews refuses requests until the state is working.
        outer.stateManager.setState(WorkState.inited);
        outer.stateManager.setState(WorkState.working);

        // Dispatch runs after the state change, so callers notified here can call loadNews
        // straight away.
        outer.dispatchInitResult(list);
    }
}
