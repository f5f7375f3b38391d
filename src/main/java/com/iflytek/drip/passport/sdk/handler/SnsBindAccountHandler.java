/*
 * Binds an account to a WEIXIN, QQ or WEIBO authorization in two stages. As the SnsAuthListener it
 * receives the third-party outcome and reports it to the caller's SnsAuthResultCallback. On
 * success it also copies the platform credentials from the Bundle into a BindAccountRequest. As a
 * ResultCallback2 it turns an XML bind reply or a transport error into success or failure
 * dispatches. Each dispatch is tagged with the platform's enum name in lowercase, for example "qq"
 * for QQ.
 */
package com.iflytek.drip.passport.sdk.handler;

import android.os.Bundle;

import com.iflytek.drip.passport.sdk.callback.SnsAuthResultCallback;
import com.iflytek.drip.passport.sdk.account.request.BindAccountRequest;
import com.iflytek.drip.passport.sdk.sns.listener.SnsAuthListener;
import com.iflytek.drip.passport.sdk.sns.model.SnsAuthType;
import com.iflytek.drip.passport.sdk.util2.SecondaryCallbackDispatcher;
import com.iflytek.drip.passport.sdk.util2.XmlResponseParser;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.xml.XmlDocument;

/**
 * 微信、QQ、微博授权后绑定账号处理
 *
 */

public class SnsBindAccountHandler implements SnsAuthListener, ResultCallback2<XmlDocument> {
    /**
     * Set at construction. It picks the credential keys in onSuccess and tags the onError and
     * onResult dispatches, while the auth callbacks tag with the platform they are given.
     */
    private SnsAuthType authType;//授权类型：微信、QQ、微博
    private SnsAuthResultCallback listener;
    
    public SnsBindAccountHandler(SnsAuthType authType, SnsAuthResultCallback listener) {
        this.authType = authType;
        this.listener = listener;
    }
    
    @Override
    public void onCancel(SnsAuthType snsAuthType) {
        SdkLog.debug("AccountPlatformBindAccountHandler", "onAuthCancel() snsAuthType = " + snsAuthType);
        
        // A cancelled authorization is reported, and no bind request is made.
        SecondaryCallbackDispatcher.dispatchCancel(listener, snsAuthType.name().toLowerCase());
    }
    
    @Override
    public void onFailure(String errCode, String errMsg, SnsAuthType snsAuthType) {
        SdkLog.debug("AccountPlatformBindAccountHandler", "onAuthError() errCode = " + errCode + ", errMsg = " + errMsg + ", snsAuthType = " + snsAuthType);
        
        SecondaryCallbackDispatcher.dispatchFailure(listener, errCode, errMsg, snsAuthType.name().toLowerCase());
    }
    
    @Override
    public void onSuccess(Bundle data, SnsAuthType snsAuthType) {
        SdkLog.debug("AccountPlatformBindAccountHandler", "onAuthSuccess() snsAuthType = " + snsAuthType);
        
        // The listener hears of the authorization success before the bind request is built.
        SecondaryCallbackDispatcher.dispatchSuccess(listener, data, snsAuthType.name().toLowerCase());

        BindAccountRequest request = BindAccountRequest.create();
        // The bind request reports to the caller's listener set here.
        request.setListener(listener);
        
        // The switch uses the stored authType, but the platform sent is the snsAuthType argument.
        // WEIXIN sends only the CODE value; QQ and WEIBO send OPEN_ID as the open id and
        // ACCESS_TOKEN in the code slot. Any other type sends nothing.
        switch (authType) {
            case WEIXIN:
                String code = data.getString("CODE");
                request.setCode(code).setPlatform(snsAuthType).execute();
                break;
            case QQ:
                String openId = data.getString("OPEN_ID");
                String accessToken = data.getString("ACCESS_TOKEN");
                request.setOpenId(openId).setCode(accessToken).setPlatform(snsAuthType).execute();
                break;
            case WEIBO:
                openId = data.getString("OPEN_ID");
                accessToken = data.getString("ACCESS_TOKEN");
                request.setOpenId(openId).setCode(accessToken).setPlatform(snsAuthType).execute();
                break;
            default:
                break;
        }
    }
    
    @Override
    public void onError(String errCode, String errMsg, long request) {
        SdkLog.debug("AccountPlatformBindAccountHandler", "onError() errCode = " + errCode + ", errMsg = " + errMsg);
        
        // Tagged with the stored authType, since this callback receives no platform.
        SecondaryCallbackDispatcher.dispatchFailure(listener, errCode, errMsg, authType.name().toLowerCase());
    }
    
    @Override
    public void onResult(XmlDocument xmlDoc, long request) {
        SdkLog.debug("AccountPlatformBindAccountHandler", "onResult() xmlDoc = " + xmlDoc);

        String errCode = XmlResponseParser.getStatusCode(xmlDoc);
        String errMsg = XmlResponseParser.getDescription(xmlDoc);

        // Only "000000" counts as success, and the success dispatch carries no user payload.
        if ("000000".equals(errCode)) {
            SdkLog.debug("AccountPlatformBindAccountHandler", "onResult() bind account success");

            SecondaryCallbackDispatcher.dispatchSuccessUser(listener, null, authType.name().toLowerCase());
        } else {
            SdkLog.debug("AccountPlatformBindAccountHandler", "onResult() bind account fail, errCode = " + errCode + ", errMsg = " + errMsg);

            SecondaryCallbackDispatcher.dispatchFailure(listener, errCode, errMsg, authType.name().toLowerCase());
        }
    }
    
    @Override
    public void onCancel(long totalSize) {
        // do nothing.
    }
}
