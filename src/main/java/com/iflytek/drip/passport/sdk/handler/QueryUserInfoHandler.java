/*
 * Requests a user's profile with the user id and token, and handles the reply itself as the
 * request's callback. The status code in the XML decides the path. "000000" leads to parsing a
 * UserInfo and passing it to the caller's UserInfoCallback; any other code leads to a failure
 * dispatch.
 */
package com.iflytek.drip.passport.sdk.handler;

import com.iflytek.drip.passport.sdk.callback.UserInfoCallback;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.drip.passport.sdk.request.QueryUserInfoRequest;
import com.iflytek.drip.passport.sdk.util2.UserListenerDispatcher;
import com.iflytek.drip.passport.sdk.util2.XmlResponseParser;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.xml.XmlDocument;

/**
 * 查询用户信息
 *
 */

public class QueryUserInfoHandler implements ResultCallback2<XmlDocument> {
    private String userId;
    private String token;
    private UserInfoCallback listener;
    
    public QueryUserInfoHandler(String userId, String token, UserInfoCallback listener) {
        this.userId = userId;
        this.token = token;
        this.listener = listener;
    }
    
    public void queryUserInfo() {
        QueryUserInfoRequest request = new QueryUserInfoRequest();
        // Set before send() so that the reply lands in this instance's onResult or onError.
        request.setListener(this);
        request.send(userId, token);
    }
    
    @Override
    public void onResult(XmlDocument xmlDoc, long request) {
        SdkLog.debug("QueryUserInfoHandler", "onResult() xmlDoc = " + xmlDoc);

        String errCode = XmlResponseParser.getStatusCode(xmlDoc);
        String errMsg = XmlResponseParser.getDescription(xmlDoc);

        if ("000000".equals(errCode)) {
            // The profile is parsed only after the status check passes, from the same document.
            UserInfo userInfo = XmlResponseParser.parseUserInfo(xmlDoc);
            SdkLog.debug("QueryUserInfoHandler", "onResult() query user info success, userInfo = " + userInfo);

            UserListenerDispatcher.dispatchUserInfo(listener, userInfo);
        } else {
            SdkLog.debug("QueryUserInfoHandler", "onResult() query user info fail, errCode = " + errCode + ", errMsg = " + errMsg);

            // Server failures and network errors both use dispatchFailure, so only errCode tells them
            // apart.
            UserListenerDispatcher.dispatchFailure(listener, errCode, errMsg);
        }
    }
    
    @Override
    public void onError(String errCode, String errMsg, long request) {
        SdkLog.debug("QueryUserInfoHandler", "onError() errCode = " + errCode + ", errMsg = " + errMsg);
        
        // No user id or token travels with the failure, so the arguments alone don't show which
        // query failed.
        UserListenerDispatcher.dispatchFailure(listener, errCode, errMsg);
    }
    
    @Override
    public void onCancel(long totalSize) {
        // do nothing.
    }
}
