/*
 * Turns a raw JSON reply into listener callbacks. onResult checks in order. A null reply or a
 * missing base block posts error 600106. A result code other than 000000 (compared
 * case-insensitively) posts the server's code and description. Only then is the subclass's
 * parseResult called and its result posted as success.
 */
package com.iflytek.voiceplatform.base.request;

import com.iflytek.voiceplatform.base.util.CallbackUtils;
import com.iflytek.ys.core.resultlistener.IActionResultListener;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.util.StringUtils2;

import org.json.JSONObject;

public abstract class ResponseCallback<RESULT> implements ResultCallback2<JSONObject> {
    private IActionResultListener<RESULT> callback;

    public ResponseCallback(IActionResultListener<RESULT> callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(JSONObject object, long requestId) {
        if (object == null) {
            onError("600106", "result is null", requestId);
            return;
        }

        BaseResponse baseResponse = BaseResponseParser.parse(object);
        if (baseResponse == null) {
            onError("600106", "baseResponse is null", requestId);
            return;
        }

        if (!baseResponse.isSuccess()) {
            onError(baseResponse.getRetCode(), baseResponse.getDesc(), requestId);
            return;
        }

        RESULT result = parseResult(object);
        CallbackUtils.postSuccess(callback, result);
    }

    @Override
    public void onError(String errCode, String errDesc, long requestId) {
        // An empty or null description is replaced with a default message, so listeners always
        // receive text; the error code is passed through unchanged, even if empty.
        if (StringUtils2.isEmpty(errDesc)) {
            errDesc = "数据加载失败";
        }
        CallbackUtils.postError(callback, errCode, errDesc);
    }

    @Override
    public void onCancel(long requestId) {
        CallbackUtils.postCancel(callback);
    }

    protected abstract RESULT parseResult(JSONObject object);
}
