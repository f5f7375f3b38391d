/*
 * Listener that BroadcastInterruptCollectHelper hands to PingUtil. It holds the already filled
 * report builder and, when the ping result arrives, adds that result and records the report under
 * the same event id as the immediate path. Nothing is recorded until onPingResult runs.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.stat;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;

/**
 * Completes a report deferred by collectInterruptInfo.
 */
class InterruptReportCallback implements PingUtil.PingListener {
    final BroadcastInterruptCollectHelper owner;
    final EventExtraBuilder builder;
    InterruptReportCallback(BroadcastInterruptCollectHelper paramBroadcastInterruptCollectHelper,EventExtraBuilder builder) {
        this.owner = paramBroadcastInterruptCollectHelper;
        this.builder = builder;
    }
    @Override
    public void onPingResult(PingUtil.PingResult paramPingResult) {
        // The result is sent as the enum constant's ordinal, so reordering the PingResult
        // constants changes the reported numbers.
        builder.setExtra("d_ping_state", String.valueOf(paramPingResult.ordinal()));
        DataStatisticsHelper.recordOpEventWithParams("IF06021", builder.getExtraMap());
    }
}
