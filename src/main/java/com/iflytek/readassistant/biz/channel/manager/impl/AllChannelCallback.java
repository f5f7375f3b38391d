/*
 * Result handler for the full channel request made by SpChannelManagerImpl.
 */
package com.iflytek.readassistant.biz.channel.manager.impl;

import android.util.Pair;

import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * 全量频道回调
 */

class AllChannelCallback implements ResultCallback2<Pair<List<Channel>, List<Channel>>> {

    final SpChannelManagerImpl manager;

    AllChannelCallback(SpChannelManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(Pair<List<Channel>, List<Channel>> channels, long sessionId) {
        SdkLog.debug(SpChannelManagerImpl.TAG, "requestAllChannel() onResult() own channels = "
                + channels.first + ", rec channels = " + channels.second);
        // The pair's first list is the user's own channels and its second the recommended ones,
        // which is how handleChannelResult reads them; on cancel or error nothing is passed on, so
        // the cached lists stay unchanged.
        manager.handleChannelResult(channels);
    }

    @Override
    public void onCancel(long sessionId) {
    }

    @Override
    public void onError(String code, String descInfo, long sessionId) {
        SdkLog.debug(SpChannelManagerImpl.TAG, "requestAllChannel() onError()");
    }
}
