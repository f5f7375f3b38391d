/*
 * Sends one bind request for a user id and bind code, then acts as that request's own result
 * callback. It turns the XML reply or a transport error into a call on the caller's
 * SnsAuthResultCallback. The bind code goes along with every dispatch, so the caller can tell
 * which binding finished. The same fields feed both the request and the replies, so each instance
 * serves one bindAccount() call.
 */
package com.iflytek.drip.passport.sdk.handler;

import com.iflytek.drip.passport.sdk.callback.SnsAuthResultCallback;
import com.iflytek.drip.passport.sdk.request.BindAccountRequest;
import com.iflytek.drip.passport.sdk.util2.SecondaryCallbackDispatcher;
import com.iflytek.drip.passport.sdk.util2.XmlResponseParser;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.xml.XmlDocument;

/**
 * 直接绑定第三方平台
 *
 */

public class DirectBindAccountHandler implements ResultCallback2<XmlDocument> {
    private String bindCode;
    private String userId;
    private SnsAuthResultCallback listener;
    
    public DirectBindAccountHandler(String bindCode, String userId, SnsAuthResultCallback listener) {
        this.bindCode = bindCode;
        this.userId = userId;
        this.listener = listener;
    }
    
    public void bindAccount() {
        BindAccountRequest request = new BindAccountRequest();
        // Registering this handler before send() routes the reply to onResult or onError below.
        request.setListener(this);
        request.send(userId, bindCode);
    }
    
    @Override
    public void onError(String errCode, String errMsg, long request) {
        SdkLog.debug("DirectBindAccountHandler", "onError() errCode = " + errCode + ", errMsg = " + errMsg);
        
        // Transport errors reach the listener through the same failure dispatch as a bind the
        // server rejected.
        SecondaryCallbackDispatcher.dispatchFailure(listener, errCode, errMsg, bindCode);
    }
    
    @Override
    public void onResult(XmlDocument xmlDoc, long request) {
        SdkLog.debug("DirectBindAccountHandler", "onResult() xmlDoc = " + xmlDoc);

        String errCode = XmlResponseParser.getStatusCode(xmlDoc);
        String errMsg = XmlResponseParser.getDescription(xmlDoc);

        // Only the status code "000000" counts as success; any other code is reported as a failure
        // with the parsed description.
        if ("000000".equals(errCode)) {
            SdkLog.debug("DirectBindAccountHandler", "onResult() bind account success");

            // A successful bind passes null as the user payload.
            SecondaryCallbackDispatcher.dispatchSuccessUser(listener, null, bindCode);
        } else {
            SdkLog.debug("DirectBindAccountHandler", "onResult() bind account fail, errCode = " + errCode + ", errMsg = " + errMsg);

            SecondaryCallbackDispatcher.dispatchFailure(listener, errCode, errMsg, bindCode);
        }
    }
    
    @Override
    public void onCancel(long totalSize) {
        // do nothing.
    }
}
