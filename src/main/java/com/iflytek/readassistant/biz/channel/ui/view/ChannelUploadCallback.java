/*
 * Receives the result of uploading the channels chosen in the first-run picker. Success clears the
 * manager's need-upload flag, an error is only logged, and cancel does nothing.
 */
package com.iflytek.readassistant.biz.channel.ui.view;

import com.iflytek.readassistant.biz.channel.manager.impl.ChannelManagerFactory;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

class ChannelUploadCallback implements ResultCallback2<String> {
    final ChannelEditFirstView view;

    ChannelUploadCallback(ChannelEditFirstView view) {
        this.view = view;
    }

    @Override
    public void onResult(String s, long l) {
        SdkLog.debug(ChannelEditFirstView.TAG, "onResult() upload channels success");
        // A failed upload leaves this flag untouched.
        ChannelManagerFactory.getManager().setNeedUpload(false);
    }

    @Override
    public void onError(String s, String s1, long l) {
        SdkLog.debug(ChannelEditFirstView.TAG, "onError() upload channel fail");
    }

    @Override
    public void onCancel(long l) {

    }
}
