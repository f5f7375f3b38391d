/*
 * Receives the reply to a registration request sent by RegisterTask and reports it to that task's
 * LoginCallback through ResultDispatcher. The task reference is the only shared state. Its
 * listener field is read at each dispatch, so it must be set before the reply arrives.
 */
package com.iflytek.drip.passport.sdk.handler;

import com.iflytek.drip.passport.sdk.util2.ResultDispatcher;
import com.iflytek.drip.passport.sdk.util2.XmlResponseParser;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.xml.XmlDocument;

/**
 * 注册用户
 *  
 */
class RegisterHandler implements ResultCallback2<XmlDocument> {
    /**
     * Package-private so RegisterTask can create the handler with itself; the task is kept only to
     * reach its listener.
     */
    final RegisterTask task;

    RegisterHandler(RegisterTask task) {
        this.task = task;
    }

    @Override
    public void onError(String errCode, String errMsg, long request) {
        SdkLog.debug("RegisterHandler", "onError() errCode = " + errCode + ", errMsg = " + errMsg);

        // Network errors and server failures reach the listener through the same dispatchFailure
        // call.
        ResultDispatcher.dispatchFailure(task.listener, errCode, errMsg);
    }

    @Override
    public void onCancel(long totalSize) {
        // do nothing.
    }

    @Override
    public void onResult(XmlDocument xmlDoc, long request) {
        SdkLog.debug("RegisterHandler", "onResult() xmlDoc = " + xmlDoc);

        String errCode = XmlResponseParser.getStatusCode(xmlDoc);
        String errMsg = XmlResponseParser.getDescription(xmlDoc);

        // Status "000000" means success and sends a result with a null payload; any other code is
        // forwarded with its description.
        if ("000000".equals(errCode)) {
            SdkLog.debug("RegisterHandler", "onResult() account access success");

            ResultDispatcher.dispatchResult(task.listener, null);
        } else {
            SdkLog.debug("RegisterHandler", "onResult() account access error, errCode = " + errCode + ", errMsg = " + errMsg);

            ResultDispatcher.dispatchFailure(task.listener, errCode, errMsg);
        }
    }
}
