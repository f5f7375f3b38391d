/*
 * Holds the arguments of one AllBookRequestHelper.sendRequest call until the uid check ends. It
 * then either replays them into doRequest or passes the check's error code and description to the
 * waiting callback, with -1 as the last argument.
 */
package com.iflytek.readassistant.biz.novel.bookupdate;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper.Callback;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;

class AllBookRetryCallback implements Callback {

    final AllBookRequestHelper helper;
    final int offset;
    final int count;
    /**
     * Raw ResultCallback type, so the generic result type from sendRequest is not checked in this
     * class.
     */
    final ResultCallback callback;

    AllBookRetryCallback(AllBookRequestHelper helper, int offset, int count,
                         ResultCallback callback) {
        this.helper = helper;
        this.offset = offset;
        this.count = count;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("GetAllBookRequestHelper", "sendActionRequest() | uid success");
        helper.doRequest(offset, count, callback);
    }

    @Override
    public void onError(String errCode, String errDesc) {
        SdkLog.error("GetAllBookRequestHelper", "onError() | errorCode=" + errCode + " errorMsg=" + errDesc);
        CallbackHelper.notifyError(callback, errCode, errDesc, -1);
    }
}
