/*
 * Performs third-party login in two stages. As the SnsAuthListener it forwards authorization
 * cancel, failure and success to the caller's SnsAuthCallback. On success it also sends a
 * LoginRequest built from the Bundle credentials, in the mode matching the platform. As a
 * ResultCallback2 it handles the XML login reply, wrapping the parsed UserInfo in an
 * AccountAndUserInfo on success, and treats transport errors as failures. Dispatches are tagged
 * with the platform's enum name in lowercase.
 */
package com.iflytek.drip.passport.sdk.handler;

import android.os.Bundle;

import com.iflytek.drip.passport.sdk.callback.SnsAuthCallback;
import com.iflytek.drip.passport.sdk.model.AccountAndUserInfo;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.drip.passport.sdk.model.constants.LoginType;
import com.iflytek.drip.passport.sdk.account.request.LoginRequest;
import com.iflytek.drip.passport.sdk.sns.listener.SnsAuthListener;
import com.iflytek.drip.passport.sdk.sns.model.SnsAuthType;
import com.iflytek.drip.passport.sdk.util2.CallbackDispatcher;
import com.iflytek.drip.passport.sdk.util2.XmlResponseParser;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.xml.XmlDocument;

import java.util.ArrayList;
import java.util.List;

/**
 * 微信、QQ、微博登录处理
 *
 */

public class SnsLoginHandler implements SnsAuthListener, ResultCallback2<XmlDocument> {
    /**
     * Fixed at construction. It picks the credential keys and LoginType in onSuccess and tags the
     * dispatches of the network callbacks.
     */
    private SnsAuthType authType;//授权类型：微信、QQ、微博
    private SnsAuthCallback listener;
    
    public SnsLoginHandler(SnsAuthType authType, SnsAuthCallback listener) {
        this.authType = authType;
        this.listener = listener;
    }
    
    @Override
    public void onCancel(SnsAuthType snsAuthType) {
        SdkLog.debug("AccountPlatformLoginHandler", "onAuthCancel() snsAuthType = " + snsAuthType);
        
        // A cancelled authorization ends the flow here, without any login request.
        CallbackDispatcher.dispatchCancel(listener, snsAuthType.name().toLowerCase());
    }
    
    @Override
    public void onFailure(String errCode, String errMsg, SnsAuthType snsAuthType) {
        SdkLog.debug("AccountPlatformLoginHandler", "onAuthError() errCode = " + errCode + ", errMsg = " + errMsg + ", snsAuthType = " + snsAuthType);
        
        CallbackDispatcher.dispatchFailure(listener, errCode, errMsg, snsAuthType.name().toLowerCase());
    }
    
    @Override
    public void onSuccess(Bundle data, SnsAuthType snsAuthType) {
        SdkLog.debug("AccountPlatformLoginHandler", "onAuthSuccess() snsAuthType = " + snsAuthType);
        
        // The listener is told of the authorization before the login request is built.
        CallbackDispatcher.dispatchSuccess(listener, data, snsAuthType.name().toLowerCase());

        LoginRequest request = LoginRequest.create();
        request.setListener(listener);
        
        // Switches on the stored authType. WEIXIN sends the CODE value in mode WEXIN. QQ and WEIBO
        // send OPEN_ID through setTopenId and ACCESS_TOKEN through setCode, each in its own mode.
        // Other types send no request.
        switch (authType) {
            case WEIXIN:
                String code = data.getString("CODE");
                request.setCode(code).setMode(LoginType.WEXIN).execute();
                break;
            case QQ:
                String openId = data.getString("OPEN_ID");
                String accessToken = data.getString("ACCESS_TOKEN");
                request.setTopenId(openId).setCode(accessToken).setMode(LoginType.QQ).execute();
                break;
            case WEIBO:
                openId = data.getString("OPEN_ID");
                accessToken = data.getString("ACCESS_TOKEN");
                request.setTopenId(openId).setCode(accessToken).setMode(LoginType.WEIBO).execute();
                break;
            default:
                break;
        }
    }
    
    @Override
    public void onError(String errCode, String errMsg, long request) {
        SdkLog.debug("AccountPlatformLoginHandler", "onError() errCode = " + errCode + ", errMsg = " + errMsg);
        
        // The stored authType supplies the tag, because this callback carries no platform.
        CallbackDispatcher.dispatchFailure(listener, errCode, errMsg, authType.name().toLowerCase());
    }
    
    @Override
    public void onResult(XmlDocument xmlDoc, long request) {
        SdkLog.debug("AccountPlatformLoginHandler", "onResult() xmlDoc = " + xmlDoc);

        String errCode = XmlResponseParser.getStatusCode(xmlDoc);
        String errMsg = XmlResponseParser.getDescription(xmlDoc);

        // Only "000000" is success; the parsed user then becomes the single entry of a new list.
        if ("000000".equals(errCode)) {
            UserInfo userInfo = XmlResponseParser.parseUserInfo(xmlDoc);

            SdkLog.debug("AccountPlatformLoginHandler", "onResult() ssoLogin success, userInfo = " + userInfo);

            // The wrapper holds a list, so the one UserInfo is put into a one-element list before
            // dispatch.
            AccountAndUserInfo accountInfo = new AccountAndUserInfo();
            List<UserInfo> infoList = new ArrayList<>();
            infoList.add(userInfo);
            accountInfo.setUserInfoList(infoList);

            CallbackDispatcher.dispatchSuccessUser(listener, accountInfo, authType.name().toLowerCase());
        } else {
            SdkLog.debug("AccountPlatformLoginHandler", "onResult() ssoLogin fail, errCode = " + errCode + ", errMsg = " + errMsg);

            // A rejected login is reported with its server code and description, through the same
            // dispatch as onError.
            CallbackDispatcher.dispatchFailure(listener, errCode, errMsg, authType.name().toLowerCase());
        }
    }
    
    @Override
    public void onCancel(long totalSize) {
        // do nothing.
    }
}
