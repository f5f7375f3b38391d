package com.iflytek.account.thirdlogin.sns;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.iflytek.account.thirdlogin.sns.api.SnsLoginService;
import com.iflytek.account.thirdlogin.sns.model.Platform;
import com.iflytek.account.thirdlogin.sns.model.SnsPlatformConfig;
import com.iflytek.account.thirdlogin.sns.sdk.QqApi;
import com.iflytek.account.thirdlogin.sns.sdk.WxApi;
import com.iflytek.ys.core.log.SdkLog;
import com.sina.weibo.sdk.auth.AuthInfo;

public class AccountPlatform {
    private static final String LOG_TAG = "AccountPlatform";
    /**
     * Null until initialize runs. It holds the context exactly as passed, without taking its
     * application context.
     */
    public static Context appContext;
    /**
     * 合作伙伴的应用配置信息
     */
    static SnsPlatformConfig config;
    /**
     * sina weibo sdk api
     */
    private static com.sina.weibo.sdk.openapi.IWBAPI weiboApi;

    /**
     * 初始化
     *
     * @param context
     * @param config
     */
    public static void initialize(Context context, SnsPlatformConfig config) {
        appContext = context;

        SdkLog.setTag(LOG_TAG);

        // This is the first use of config, so a null config throws NullPointerException here,
        // before any field is set.
        SdkLog.debug(LOG_TAG, "initialize() accountPlatformConfig = " + config.toString());

        AccountPlatform.config = config;
        SdkLog.error(LOG_TAG, "initialize config:" + config.toString());

        // set auth config
        SnsPlatformAuth.setConfig(context, AccountPlatform.config);
    }

    /**
     * 第三方平台SSO登录
     *
     * @param away
     */
    public static void ssoLogin(final Activity away, final Platform snsAuthType,
                                 final SnsLoginService snsLoginService) {
        SdkLog.debug(LOG_TAG, "ssoLogin() snsAuthType = " + snsAuthType);

        //check whether current version is support request sso login
        checkSns(away, snsAuthType);
        // Reached only if checkSns did not throw. Callers must catch IllegalStateException or
        // check isSupportSsoLogin first.
        SnsPlatformAuth.login(away, snsAuthType, snsLoginService);

    }

    /**
     * 第三方SSO登录返回结果
     *
     * @param reqCode
     * @param resultCode
     * @param data
     */
    public static void onActivityResult(final int reqCode, final int resultCode, Intent data) {
        SdkLog.debug(LOG_TAG, "onActivityResult() requestCode = " + reqCode + ", resultCode = " + resultCode + ", data = " + data);
        // Every result is forwarded. Request codes that SnsPlatformAuth does not route are ignored
        // there.
        SnsPlatformAuth.onActivityResult(reqCode, resultCode, data);
    }

    /**
     * 判断当前是否支持SSO登录
     *
     * @param snsType
     * @return
     */
    public static boolean isSupportSsoLogin(final Activity context, final Platform snsType) {
        SdkLog.debug(LOG_TAG, "isSupportSsoLogin() snsAuthType = " + snsType);
        // A null platform is unsupported, so checkSns throws for it.
        if (snsType == null) {
            SdkLog.debug(LOG_TAG, "isSupportSsoLogin() snsPlatform is empty");
            return false;
        }

        switch (snsType) {
            case QQ:
                // This creates the shared Tencent instance on first use, with the app id from
                // SnsPlatformAuth's config at that moment.
                return QqApi.getTencent(context).isSupportSSOLogin(context);
            case WEIXIN:
                // WeChat needs the app installed and a reported API level of at least 570425345.
                // Otherwise it falls through to false.
                if (WxApi.getWxApi(context).isWXAppInstalled() && (WxApi.getWxApi(context).getWXAppSupportAPI() >= 570425345)) {
                    return true;
                }
                break;
            case WEIBO:
                // Weibo is always reported as supported, so checkSns never blocks it.
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * 如果check失败则抛出IllegalStateException
     *
     * @param activity
     * @param snsType
     */
    private static void checkSns(final Activity activity, final Platform snsType) {
        SdkLog.debug(LOG_TAG, "checkSns() snsAuthType = " + snsType);
        // 先判断是否安装了对应应用
        if (!isSupportSsoLogin(activity, snsType)) {
            SdkLog.debug(LOG_TAG, "checkSns() current " + snsType + "'s version not support sso login, please upgrade it");
            throw new IllegalStateException("current " + snsType + "'s version not support sso login, please upgrade it");
        }

        SdkLog.debug(LOG_TAG, "checkSns() support " + snsType + " sso login");
    }

    /**
     * get AccountPlatformConfig
     *
     * @return
     */
    public static SnsPlatformConfig getConfig() {
        // Null until initialize runs.
        return config;
    }

    public static void weiboLogin(final Activity activity) {
        // Requires initialize to have run first.
        if (config == null) {
            throw new IllegalStateException("passport sdk not initialized");
        }
        weiboApi = com.sina.weibo.sdk.openapi.WBAPIFactory.createWBAPI(activity);

        // Any Throwable from building AuthInfo or the SDK call is only logged, so the caller is
        // not notified. weiboApi keeps the new instance either way.
        try {
            AuthInfo localAuthInfo = new AuthInfo(activity, config.getWbAppId(), config.getWbRedirectUrl(), "all");
            weiboApi.registerApp(activity, localAuthInfo);
        } catch (Throwable e) {
            SdkLog.error(LOG_TAG, "initialize() please check your weibo sdk");
        }
    }

    /**
     * Null until weiboLogin has run.
     */
    public static com.sina.weibo.sdk.openapi.IWBAPI getWeiboApi() {
        return weiboApi;
    }
}
