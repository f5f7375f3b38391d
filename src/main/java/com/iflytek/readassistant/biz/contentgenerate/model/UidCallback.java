/*
 * Continues WebAnalysisRequestHelper.sendRequest after the uid check. On success it sends the real
 * server request with the same URL and callback. On failure it skips the server and resolves the
 * page locally.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import com.iflytek.readassistant.biz.data.judge.JudgeRequiredParamsHelper;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;

class UidCallback implements JudgeRequiredParamsHelper.Callback {
    
    final WebAnalysisRequestHelper owner;
    final String url;
    final ResultCallback callback;

    UidCallback(WebAnalysisRequestHelper ownerIn, String urlIn, ResultCallback callbackIn) {
        this.owner = ownerIn;
        this.url = urlIn;
        this.callback = callbackIn;
    }

    @Override
    public void onSuccess() {
        SdkLog.debug("WebAnalysisRequestHelper", "sendRequest() | uid success");
        
        // The callback given to sendRequest reaches the request here; in startAnalysis that
        // callback is a LocalFallbackCallback.
        owner.sendRealRequest(url, this.callback);
    }

    @Override
    public void onError(String errorCode, String desc) {
        SdkLog.error("WebAnalysisRequestHelper", "onError() | errorCode=" + errorCode + " errorMsg=" + desc);
        // Uses the helper's currentUrl, which sendRequest set to this url just before the check,
        // rather than the url field.
        owner.handleLocalResolve(owner.currentUrl);
    }

}
