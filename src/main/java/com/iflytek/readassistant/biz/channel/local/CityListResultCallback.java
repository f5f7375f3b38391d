/*
 * Receives the parsed city list for LocalChannelSelectPresenter and forwards it to the presenter's
 * current view. An empty result is rerouted through onError, so the view sees either a non-empty
 * list or an error. Nothing reaches the view while no view is set.
 */
package com.iflytek.readassistant.biz.channel.local;

import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

class CityListResultCallback implements ResultCallback2<List<Channel>> {

    final LocalChannelSelectPresenter presenter;

    CityListResultCallback(LocalChannelSelectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(List<Channel> result, long sessionId) {
        SdkLog.debug("LocalChannelSelectPresenter", "cityListRequest onResult() channelList = " + result);
        // An empty or null list becomes error 300006 with an empty description, so the view gets
        // onCityListError with an empty string.
        if (CollectionUtils.isEmpty(result)) {
            onError("300006", "", -1);
            return;
        }
        if (presenter.view != null) {
            presenter.view.onCityListLoaded(result);
        }
    }

    @Override
    public void onError(String errorCode, String errorDesc, long sessionId) {
        SdkLog.debug("LocalChannelSelectPresenter", "cityListRequest onError() errorCode = " + errorCode
                + ", errorDesc = " + errorDesc);
        if (presenter.view != null) {
            presenter.view.onCityListError(errorDesc);
        }
    }

    @Override
    public void onCancel(long sessionId) {
        SdkLog.debug("LocalChannelSelectPresenter", "cityListRequest onCancel()");
    }

}
