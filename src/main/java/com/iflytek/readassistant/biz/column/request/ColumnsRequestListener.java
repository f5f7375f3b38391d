/*
 * Continues a column-list request after the uid check. On success it has the helper send the
 * request with the stored callback. On failure it logs the code and description and passes them to
 * that callback through CallbackHelper.notifyError, with -1L as the last argument.
 */
package com.iflytek.readassistant.biz.column.request;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.readassistant.dependency.base.util.CallbackHelper;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;

class ColumnsRequestListener implements JudgeRequiredParamsHelper.Callback {
    final GetColumnsRequestHelper helper;
    final ResultCallback2 callback;

    ColumnsRequestListener(GetColumnsRequestHelper helper, ResultCallback2 callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("GetColumnsRequestHelper", "sendActionRequest() | uid success");

        helper.sendColumnsRequest(callback);
    }

    @Override
    public void onError(String errorCode, String errorDesc) {
        SdkLog.error("GetColumnsRequestHelper", "onError() | errorCode=" + errorCode
                + " errorMsg=" + errorDesc);
        CallbackHelper.notifyError(callback, errorCode, errorDesc, -1L);
    }
}
