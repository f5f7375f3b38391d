/*
 * Completion handler for uploads started by ChannelManagerImpl: success clears the persisted
 * need-upload flag, while cancel does nothing.
 */
package com.iflytek.readassistant.biz.channel.manager.impl;

import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 频道信息上传回调
 */
class ChannelUploadCallback implements ResultCallback2<String> {

    final ChannelManagerImpl manager;

    ChannelUploadCallback(ChannelManagerImpl manager) {
        this.manager = manager;
    }

    @Override
    public void onCancel(long sessionId) {
    }

    @Override
    public void onError(String code, String descInfo, long sessionId) {
        // A failed upload leaves the need-upload flag set, so checkChannel uploads again later.
        SdkLog.debug("ChannelManagerImpl", "onError() upload channel fail");
    }

    @Override
    public void onResult(String res, long sessionId) {
        // 上传频道成功，清除需要上传标识
        SdkLog.debug("ChannelManagerImpl",
                "onResult() upload channels success");
        // The response text is not read; any result counts as success.
        manager.setNeedUpload(false);
    }
}
