/*
 * Receives the engine setting fetched for BroadcastModelImpl and stores it in the
 * DripEngineSetting singleton.
 */
package com.iflytek.readassistant.biz.broadcast.model;

import com.iflytek.ys.common.tts.DripEngineSetting;
import com.iflytek.ys.core.callback.RequestWrapper;
import com.iflytek.ys.core.log.SdkLog;

class EngineConfigResultListener extends RequestWrapper<Integer> {

    final BroadcastModelImpl owner;

    EngineConfigResultListener(BroadcastModelImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Integer result, long l) {
        SdkLog.debug("BroadcastModelImpl", "onResult()| result= " + result);
        // A null result leaves the current engine value unchanged.
        if (result != null) {
            DripEngineSetting.getInstance().setEngineValue(result.intValue());
        }
    }
}
