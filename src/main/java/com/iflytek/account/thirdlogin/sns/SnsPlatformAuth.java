/*
 * Tracks third-party sign-in attempts in a static map from each attempt's session object to its
 * AuthBase, so a result that arrives later can be routed back to the attempt that started it.
 * Login builds the handler, registers it and then launches it. Results return through
 * onActivityResult, which matches QQ on request code 11101 and Weibo on 32973 or 40000, or through
 * onWxResp, which looks up the WeChat transaction. Each matched entry is removed before its result
 * is handled. The config stored here is read by QqApi and WxApi.
 */
package com.iflytek.account.thirdlogin.sns;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.iflytek.account.thirdlogin.sns.api.SnsLoginService;
import com.iflytek.account.thirdlogin.sns.auth.AuthBase;
import com.iflytek.account.thirdlogin.sns.auth.AuthFactory;
import com.iflytek.account.thirdlogin.sns.auth.QqAuth;
import com.iflytek.account.thirdlogin.sns.auth.WeiboAuth;
import com.iflytek.account.thirdlogin.sns.model.Platform;
import com.iflytek.account.thirdlogin.sns.model.SnsPlatformConfig;
import com.iflytek.ys.core.log.SdkLog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.LinkedHashMap;
import java.util.Map;

public class SnsPlatformAuth {
    private static final String TAG = "SnsPlatformAuth";

    private static SnsPlatformConfig config;

    /**
     * LinkedHashMap keeps insertion order, so the scans in onActivityResult pick the earliest
     * registered matching entry.
     */
    private static Map<Object, AuthBase> pendingCallbacks = new LinkedHashMap<Object, AuthBase>();

    /**
     * QqApi and WxApi read this config only when they first create their SDK object, so calling
     * this after that point does not change the app id they use.
     */
    public static void setConfig(Context context, SnsPlatformConfig config) {
        SnsPlatformAuth.config = config;
    }

    /**
     * 第三方平台授权登录
     *
     * @param activity
     * @param snsAuthType
     * @param snsLoginService
     */
    public static void login(final Activity activity, final Platform snsAuthType, SnsLoginService snsLoginService) {
        // A null type is reported through the service instead of throwing, so snsLoginService
        // itself must be non-null here.
        if (snsAuthType == null) {
            snsLoginService.onAuthError("ERROR_CODE_REQUEST_PARAM_ERROR", "snsAuthType is empty", null);
            return;
        }

        AuthBase auth = AuthFactory.create(snsAuthType);
        // When the factory returns null, nothing is registered or launched and no callback fires.
        if (auth != null) {
            auth.init(activity, snsLoginService);
            Object session = auth.getSession();
            // The handler is registered before launchAuth so the entry already exists when the
            // result comes back.
            pendingCallbacks.put(session, auth);
            auth.launchAuth();
        }
    }

    /**
     * 登录回调处理
     */
    public static void onActivityResult(final int reqCode, final int resultCode, Intent data) {
        SdkLog.debug(TAG,
                "onActivityResult() requestCode = " + reqCode + ", resultCode = " + resultCode + ", data = " + data);
        // process sso login result
        if (reqCode == 11101) {
            AuthBase login = null;

            // Matches only when a stored session key is itself a QqAuth instance; otherwise login
            // stays null and the result is dropped.
            for (Object session : pendingCallbacks.keySet()) {
                if (session instanceof QqAuth) {
                    login = (QqAuth) session;
                    break;
                }
            }

            if (login != null) {
                // Removing the entry before handling means a repeated result for the same request
                // finds nothing and is ignored.
                pendingCallbacks.remove(login);
                login.handleResult(reqCode, resultCode, data);
            }

        } else if (reqCode == 32973 || reqCode == 40000) {
            SdkLog.debug(TAG, "onActivityResult() handle weibo auth result");

            WeiboAuth login = null;

            for (Object session : pendingCallbacks.keySet()) {
                if (session instanceof WeiboAuth) {
                    login = (WeiboAuth) session;
                    break;
                }
            }

            if (login != null) {
                pendingCallbacks.remove(login);
                login.handleResult(reqCode, resultCode, data);
            }
        }

    }

    /**
     * 微信登录接口回调
     *
     * @param resp
     */
    public static void onWxResp(SendAuth.Resp resp) {
        SdkLog.debug(TAG, "onActivityResult() resp = " + resp);
        // The lookup uses equals and hashCode on the key, so it hits only when a stored session
        // equals resp.transaction.
        AuthBase login = pendingCallbacks.get(resp.transaction);
        if (login != null) {
            pendingCallbacks.remove(resp.transaction);

            login.handleResult(resp);
        }
    }

    /**
     * get AccountPlatformConfig
     *
     * @return
     */
    public static SnsPlatformConfig getConfig() {
        return config;
    }
}
