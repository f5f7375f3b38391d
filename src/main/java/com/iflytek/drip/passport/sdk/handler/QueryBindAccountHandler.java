/*
 * Fetches the list of platforms bound to the current account with one parameterless
 * QueryBindAccountRequest and acts as its callback. On status "000000" the reply is parsed into a
 * list and passed to the caller's FriendListCallback. Any other status, or a transport error,
 * becomes a failure dispatch with the code and message.
 */
package com.iflytek.drip.passport.sdk.handler;

import com.iflytek.drip.passport.sdk.callback.FriendListCallback;
import com.iflytek.drip.passport.sdk.request.QueryBindAccountRequest;
import com.iflytek.drip.passport.sdk.util2.BindListCallbackDispatcher;
import com.iflytek.drip.passport.sdk.util2.XmlResponseParser;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.xml.XmlDocument;

import java.util.List;

/**
 * 查询已绑定的平台
 *
 */

public class QueryBindAccountHandler implements ResultCallback2<XmlDocument> {
    private FriendListCallback listener;
    
    public QueryBindAccountHandler(FriendListCallback listener) {
        this.listener = listener;
    }
    
    public void queryBindAccount() {
        QueryBindAccountRequest request = new QueryBindAccountRequest();
        request.setListener(this);
        // No account or key is passed in here; send() takes no arguments.
        request.send();
    }
    
    @Override
    public void onError(String errCode, String errMsg, long request) {
        SdkLog.debug("QueryBindAccountHandler", "onError() errCode = " + errCode + ", errMsg = " + errMsg);
        
        BindListCallbackDispatcher.dispatchFailure(listener, errCode, errMsg);
    }
    
    @Override
    public void onResult(XmlDocument xmlDoc, long request) {
        SdkLog.debug("QueryBindAccountHandler", "onResult() xmlDoc = " + xmlDoc);
        
        String errCode = XmlResponseParser.getStatusCode(xmlDoc);
        String errMsg = XmlResponseParser.getDescription(xmlDoc);
        
        if ("000000".equals(errCode)) {
            // The list is raw-typed, so its element types are not checked here; it goes to the
            // listener as parsed.
            List bindInfoList = XmlResponseParser.parseBindInfoList(xmlDoc);
            SdkLog.debug("QueryBindAccountHandler", "onResult() query bind account success, bindInfoList = " + bindInfoList);
            
            BindListCallbackDispatcher.dispatchBindList(listener, bindInfoList);
        } else {
            SdkLog.debug("QueryBindAccountHandler", "onResult() query bind account fail, errCode = " + errCode + ", errMsg = " + errMsg);
            
            // Failure uses the parsed status code and description, through the same dispatch that
            // onError uses for transport errors.
            BindListCallbackDispatcher.dispatchFailure(listener, errCode, errMsg);
        }
    }
    
    @Override
    public void onCancel(long totalSize) {
        // do nothing.
    }
}
