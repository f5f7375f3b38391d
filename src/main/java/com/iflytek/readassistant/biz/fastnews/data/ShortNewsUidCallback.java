/*
 * Holds the sort value and Long callback of an update-time query during the asynchronous user id
 * check. On success it sends the request through ShortNewsUpdateRequestHelper; on failure it
 * forwards the code and description to the callback with -1.
 */
package com.iflytek.readassistant.biz.fastnews.data;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

class ShortNewsUidCallback implements JudgeRequiredParamsHelper.Callback {
    final ShortNewsUpdateRequestHelper helper;

    final long sort;

    final ResultCallback2 callback;

    ShortNewsUidCallback(ShortNewsUpdateRequestHelper helper, long sort, ResultCallback2<Long> callback) {
        this.helper = helper;
        this.sort = sort;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug(ShortNewsUpdateRequestHelper.TAG, "sendActionRequest() | uid success");
        // callback is stored as a raw type but is the ResultCallback2<Long> passed to
        // requestUpdateTime.
        helper.sendUpdateRequest(sort,callback);
    }

    @Override
    public void onError(String code, String desc) {
        SdkLog.error(ShortNewsUpdateRequestHelper.TAG, "onError() | errorCode=" + code + " errorMsg=" + desc);
        CallbackHelper.notifyError(callback, code, desc, -1);
    }

}
