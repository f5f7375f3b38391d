/*
 * Contract for writing one downloaded sync event into the local favorites store; each
 * implementation handles one event type and reads only the parts of the event it needs.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.applier;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ListenEventInfo;

/**
 * 云同步应用接口
 */

public interface SyncApplier {

    void apply(ListenEventInfo listenEventInfo);
}
