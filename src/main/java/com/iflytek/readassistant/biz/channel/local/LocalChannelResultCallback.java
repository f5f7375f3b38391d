/*
 * Receives the parsed local channel for LocalChannelSelectPresenter and passes it to the
 * presenter's current view, if one is set. A null channel is turned into error 300006 through
 * onError, so the view sees either a channel or onLocalChannelError.
 */
package com.iflytek.readassistant.biz.channel.local;

import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

class LocalChannelResultCallback implements ResultCallback2<Channel> {

    final LocalChannelSelectPresenter presenter;

    LocalChannelResultCallback(LocalChannelSelectPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResult(Channel result, long sessionId) {
        SdkLog.debug("LocalChannelSelectPresenter", "localChannelRequest onResult() channel = " + result);
        // The empty description means the view gets onLocalChannelError with an empty string.
        if (result == null) {
            onError("300006", "", -1);
            return;
        }
        if (presenter.view != null) {
            presenter.view.onChannelLoaded(result);
        }
    }

    @Override
    public void onError(String errorCode, String errorDesc, long sessionId) {
        SdkLog.debug("LocalChannelSelectPresenter", "localChannelRequest onError() errorCode = " + errorCode
                + ", errorDesc = " + errorDesc);
        if (presenter.view != null) {
            presenter.view.onLocalChannelError(errorDesc);
        }
    }

    @Override
    public void onCancel(long sessionId) {
        // Cancellation is only logged, and the view is not told.
        SdkLog.debug("LocalChannelSelectPresenter", "localChannelRequest onCancel()");
    }

}
