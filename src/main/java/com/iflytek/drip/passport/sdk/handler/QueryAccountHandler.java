/*
 * Looks up an account by sending one QueryAccountRequest and serving as its result callback. A
 * successful XML reply is parsed into a UserInfo and handed to the caller's SessionCallback. A
 * non-success status and a transport error both go to the same failure dispatch. Every dispatch
 * carries the account string, so the caller can match a reply to its query.
 */
package com.iflytek.drip.passport.sdk.handler;

import com.iflytek.drip.passport.sdk.callback.SessionCallback;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.drip.passport.sdk.request.QueryAccountRequest;
import com.iflytek.drip.passport.sdk.util2.UserCallbackDispatcher;
import com.iflytek.drip.passport.sdk.util2.XmlResponseParser;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.xml.XmlDocument;

/**
 * 查询账号
 *
 */

public class QueryAccountHandler implements ResultCallback2<XmlDocument> {
    private String account;
    private String password;
    private SessionCallback listener;
    
    public QueryAccountHandler(String account, String password, SessionCallback listener) {
        this.account = account;
        this.password = password;
        this.listener = listener;
    }
    
    public void queryAccount() {
        QueryAccountRequest request = new QueryAccountRequest();
        // The listener must be set before send() so the reply reaches this object's callbacks.
        request.setListener(this);
        request.send(password, account);
    }
    
    @Override
    public void onError(String errCode, String errMsg, long request) {
        SdkLog.debug("QueryAccountHandler", "onError() errCode = " + errCode + ", errMsg = " + errMsg);
        
        UserCallbackDispatcher.dispatchFailure(listener, errCode, errMsg, account);
    }
    
    @Override
    public void onResult(XmlDocument xmlDoc, long request) {
        SdkLog.debug("QueryAccountHandler", "onResult() xmlDoc = " + xmlDoc);
        
        String errCode = XmlResponseParser.getStatusCode(xmlDoc);
        String errMsg = XmlResponseParser.getDescription(xmlDoc);
        
        // Only "000000" is success; the user info is then parsed from the same document that gave
        // the status.
        if ("000000".equals(errCode)) {
            UserInfo userInfo = XmlResponseParser.parseUserInfo(xmlDoc);
            SdkLog.debug("QueryAccountHandler", "onResult() query account success, userInfo = " + userInfo);
            
            UserCallbackDispatcher.dispatchUserInfo(listener, userInfo, account);
        } else {
            SdkLog.debug("QueryAccountHandler", "onResult() query account fail, errCode = " + errCode + ", errMsg = " + errMsg);
            
            // A rejection from the server is reported the same way as a transport error in
            // onError, told apart only by its code.
            UserCallbackDispatcher.dispatchFailure(listener, errCode, errMsg, account);
        }
    }
    
    @Override
    public void onCancel(long totalSize) {
        // do nothing.
    }
}
