/*
 * Static entry point of the passport SDK. initialize stores the context and config, sets up
 * logging, third-party auth, stored settings, the uid cache and device info, and it must run
 * first. Nearly every other public method starts with checkConfig, which throws
 * IllegalStateException if config is missing or lacks aid or downloadId. Each operation then
 * checks its arguments and reports bad input to its callback as failure code "-1". Otherwise it
 * writes a UserInfo into the shared UserSession singleton and hands the work to a task, handler or
 * request object. Login paths clear the session user first, while account operations install the
 * caller's user. Third-party flows also check SSO support before starting auth, and their results
 * arrive through onActivityResult.
 */
package com.iflytek.drip.passport.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.drip.passport.sdk.callback.FriendListCallback;
import com.iflytek.drip.passport.sdk.callback.LoginCallback;
import com.iflytek.drip.passport.sdk.callback.SessionCallback;
import com.iflytek.drip.passport.sdk.callback.SnsAuthCallback;
import com.iflytek.drip.passport.sdk.callback.SnsAuthResultCallback;
import com.iflytek.drip.passport.sdk.callback.UserInfoCallback;
import com.iflytek.drip.passport.sdk.account.request.BindPhoneRequest;
import com.iflytek.drip.passport.sdk.account.request.QueryMainAccountRequest;
import com.iflytek.drip.passport.sdk.account.request.UnBindAccountRequest;
import com.iflytek.drip.passport.sdk.util.UserSession;
import com.iflytek.drip.passport.sdk.model.AccountPlatformConfig;
import com.iflytek.drip.passport.sdk.model.UpdateInfo;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.drip.passport.sdk.model.constants.Gender;
import com.iflytek.drip.passport.sdk.model.constants.LoginType;
import com.iflytek.drip.passport.sdk.model.constants.VerifyScene;
import com.iflytek.drip.passport.sdk.sns.SnsPlatformAuth;
import com.iflytek.drip.passport.sdk.sns.api.QQApiHolder;
import com.iflytek.drip.passport.sdk.sns.api.WXApiHolder;
import com.iflytek.drip.passport.sdk.sns.model.SnsAuthConfig;
import com.iflytek.drip.passport.sdk.sns.model.SnsAuthType;
import com.iflytek.drip.passport.sdk.handler.AccountBindTask;
import com.iflytek.drip.passport.sdk.handler.BinaryUploadRequest;
import com.iflytek.drip.passport.sdk.handler.DirectBindAccountHandler;
import com.iflytek.drip.passport.sdk.handler.FormRequest;
import com.iflytek.drip.passport.sdk.handler.PasswordLoginTask;
import com.iflytek.drip.passport.sdk.handler.QueryAccountHandler;
import com.iflytek.drip.passport.sdk.handler.QueryBindAccountHandler;
import com.iflytek.drip.passport.sdk.handler.QueryUserInfoHandler;
import com.iflytek.drip.passport.sdk.handler.RegisterTask;
import com.iflytek.drip.passport.sdk.handler.SimpleRequestTask;
import com.iflytek.drip.passport.sdk.handler.SnsBindAccountHandler;
import com.iflytek.drip.passport.sdk.handler.SnsLoginHandler;
import com.iflytek.drip.passport.sdk.util2.BindListCallbackDispatcher;
import com.iflytek.drip.passport.sdk.util2.CallbackDispatcher;
import com.iflytek.drip.passport.sdk.util2.ResultDispatcher;
import com.iflytek.drip.passport.sdk.util2.SecondaryCallbackDispatcher;
import com.iflytek.drip.passport.sdk.util2.SettingsHolder;
import com.iflytek.drip.passport.sdk.util2.UidCacheManager;
import com.iflytek.drip.passport.sdk.util2.UserCallbackDispatcher;
import com.iflytek.drip.passport.sdk.util2.UserListenerDispatcher;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.openapi.IWBAPI;
import com.sina.weibo.sdk.openapi.WBAPIFactory;

/**
 * 平台授权类
 *
 */
public class AccountPlatform {
    /**
     * 日志tag
     */
    private static final String TAG = "AccountPlatform";
    /**
     * 应用上下文
     */
    public static Context context;
    /**
     * 配置信息
     */
    private static AccountPlatformConfig config;

    /**
     * Weibo API instance, created only by initWeibo. It stays null until then, so getWeiboAuth
     * returns null before that call.
     */
    private static IWBAPI weiboAuth;

    /**
     * 初始化核心数据：所有api使用之前必须先执行一次初始化
     *
     * @param context 应用上下文
     */
    public static void initialize(Context context, AccountPlatformConfig config) {
        // Held in a public static field for the rest of the process and readable by any class.
        AccountPlatform.context = context;
        //启动日志系统
        SdkLog.setEnabled(config.getDebugMode());
        SdkLog.setTag(TAG);
        // 初始化参数
        SdkLog.debug(TAG, "initialize() accountPlatformConfig = " + config.toString());
        // Every later checkConfig call reads this field. A config without aid or downloadId is
        // accepted here but rejected on the first API call.
        AccountPlatform.config = config;
        SdkLog.error(TAG, "initialize config:" + AccountPlatform.config.toString());
        //第三方认证参数设置
        SnsAuthConfig.Builder configBuilder = new SnsAuthConfig.Builder();
        // Only the third-party credentials and the extra debug URL are copied into the auth
        // config; aid and downloadId stay in the platform config.
        configBuilder.setQqAppId(config.getQqAppId());
        configBuilder.setWxAppId(config.getWxAppId());
        configBuilder.setWbAppId(config.getWbAppId());
        configBuilder.setWbKey(config.getWbKey());
        configBuilder.setWbRedirectUrl(config.getWbRedirectUrl());
        configBuilder.setExtraDebugUrl(config.getExtraDebugUrl());
        // SNS auth is set up before the settings, uid and device stores, all from the same
        // context.
        SnsPlatformAuth.initialize(context, configBuilder.build());
        //获取本地持久化配置数据
        SettingsHolder.init(context, TAG);
        //初始化uid管理
        UidCacheManager.init(context);
        //初始化设备数据
        EnvironmentInfo.init(context);
    }


    /**
     * 用户名密码登录
     *
     * @param userName 用户名
     * @param password 密码
     */
    public static void loginWithPassword(String countryCode, final String userName, String password,
                                          final SnsAuthCallback callback) {
        // Checks run in order: countryCode, userName, password. The first empty one (null or "")
        // ends the call with a "-1" failure. A missing initialization throws instead of reaching
        // the callback.
        SdkLog.debug(TAG, "loginWithPassword() userName = " + userName);
        // 校验是否初始化过程
        checkConfig();
        if (TextUtils.isEmpty(countryCode)) {
            SdkLog.debug(TAG, "loginWithPassword() countryCode is empty");
            // Failures in the login methods go through CallbackDispatcher with a null extra, and
            // the login task is never created.
            CallbackDispatcher.dispatchFailure(callback, "-1", "countryCode is empty", null);
            return;
        }
        // 参数校验
        if (TextUtils.isEmpty(userName)) {
            SdkLog.debug(TAG, "loginWithPassword() userName is empty");
            CallbackDispatcher.dispatchFailure(callback, "-1", "userName is empty", null);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            SdkLog.debug(TAG, "loginWithPassword() password is empty");
            CallbackDispatcher.dispatchFailure(callback, "-1", "password is empty", null);
            return;
        }
        // 执行登录
        UserSession.getInstance().setUserInfo((UserInfo) null);
        // The session user was cleared just above, so no previous account is present when the task
        // starts. The user-id slot is null because this is credential login; autoLogin fills only
        // that slot.
        new PasswordLoginTask(countryCode, userName, password, null, LoginType
                .PHONE_WITH_PASSWORD, callback).login();
    }

    /**
     * 用户名验证码登录
     *
     * @param userName 用户名
     * @param code     验证码
     */
    public static void loginWithVerifyCode(String countryCode, final String userName, String code, final SnsAuthCallback
            callback) {
        SdkLog.debug(TAG, "loginWithVerifyCode() userName = " + userName);
        // 校验是否初始化过程
        checkConfig();
        //参数校验
        if (TextUtils.isEmpty(countryCode)) {
            SdkLog.debug(TAG, "loginWithPassword() countryCode is empty");
            CallbackDispatcher.dispatchFailure(callback, "-1", "countryCode is empty", null);
            return;
        }
        if (TextUtils.isEmpty(userName)) {
            SdkLog.debug(TAG, "loginWithVerifyCode() userName is empty");
            CallbackDispatcher.dispatchFailure(callback, "-1", "userName is empty", null);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            SdkLog.debug(TAG, "loginWithVerifyCode() code is empty");
            CallbackDispatcher.dispatchFailure(callback, "-1", "code is empty", null);
            return;
        }
        // 执行登录
        UserSession.getInstance().setUserInfo((UserInfo) null);
        // The verification code is passed in the password slot, and LoginType.PHONE_CODE is what
        // marks it as a code rather than a password.
        new PasswordLoginTask(countryCode, userName, code, null, LoginType.PHONE_CODE, callback).login();
    }

    /**
     * 第三方登录
     *
     * @param activity      上下文
     * @param snsAuthType 第三方平台
     */
    public static void ssoLogin(Activity activity, SnsAuthType snsAuthType,
                                 SnsAuthCallback callback) {
        // Only snsAuthType is validated. The session user is cleared before the platform check, so
        // even a rejected platform leaves the session empty.
        SdkLog.debug(TAG, "ssoLogin() snsAuthType = " + snsAuthType);
        // 校验是否初始化过程
        checkConfig();
        // 参数校验
        if (snsAuthType == null) {
            SdkLog.debug(TAG, "ssoLogin() snsAuthType is empty");
            CallbackDispatcher.dispatchFailure(callback, "-1", "snsAuthType is empty", null);
            return;
        }
        //执行第三方平台授权
        UserSession.getInstance().setUserInfo((UserInfo) null);
        // checkSns throws IllegalStateException when the platform is not supported, so the
        // callback is not told. Callers can ask isSupportSsoLogin first to avoid this.
        checkSns(activity,snsAuthType);
        // SnsLoginHandler turns the platform's auth result into a passport login reported to
        // callback. Auth flows that return through an Activity need onActivityResult to be
        // forwarded.
        SnsPlatformAuth.doAuth(activity, snsAuthType, new SnsLoginHandler(snsAuthType,
                callback));
    }

    /**
     * 自动登录
     *
     * @param userId 用户id
     * @param loginType 登录类型
     */
    public static void autoLogin(String
                                          userId,LoginType loginType,final SnsAuthCallback callback) {
        // Only a null userId is rejected; an empty string goes through, unlike the isEmpty checks
        // elsewhere. loginType is not checked.
        SdkLog.debug(TAG, "autoLogin() userId = " + userId);
        // 校验是否初始化过程
        checkConfig();
        // 参数校验
        if (userId == null) {
            SdkLog.debug(TAG, "autoLogin() userId is empty");
            CallbackDispatcher.dispatchFailure(callback, "-1", "userId is empty", null);
            return;
        }
        // 执行登录
        UserSession.getInstance().setUserInfo((UserInfo) null);
        // Only userId and loginType are given; countryCode, user name and secret are null for this
        // path.
        new PasswordLoginTask(null,null,null,userId, loginType,callback).login();
    }

    /**
     * 注册
     *
     * @param userName   用户名
     * @param password   密码
     * @param gender     性别
     * @param nickName   昵称
     */
    public static void register(String userName, String password, Gender gender,
                                String nickName, final LoginCallback callback) {
        // register uses ResultDispatcher for its failures and leaves UserSession untouched. gender
        // and nickName are not checked and may be null.
        SdkLog.debug(TAG, "register() userName = " + userName
                + ", gender = " + gender + ", nickName = " + nickName);
        // 校验是否初始化过程
        checkConfig();
        // 校验参数
        if (TextUtils.isEmpty(userName)) {
            SdkLog.debug(TAG, "register() userName is empty");
            ResultDispatcher.dispatchFailure(callback, "-1", "userName is empty");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            SdkLog.debug(TAG, "register() password is empty");
            ResultDispatcher.dispatchFailure(callback, "-1", "password is empty");
            return;
        }
        //请求注册
        new RegisterTask(userName, password, gender, nickName, callback).register();
    }


    /**
     * 登出
     *
     * @param userInfo 用户信息
     */
    public static void logout(UserInfo userInfo, final LoginCallback callback) {
        // A valid logout needs userInfo with both a userId and a resourceId; a missing one of
        // these fails with "userInfo is invalid".
        SdkLog.debug(TAG, "logout() userInfo = " + userInfo);
        // 校验是否初始化过程
        checkConfig();
        // 校验参数
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())
                || TextUtils.isEmpty(userInfo.getResourceId())) {
            SdkLog.debug(TAG, "logout() userInfo is invalid");
            ResultDispatcher.dispatchFailure(callback, "-1", "userInfo is invalid");
            return;
        }

        //执行登出
        UserSession.getInstance().setUserInfo(userInfo);
        //任务请求
        SimpleRequestTask logoutWithPasswordTask = new SimpleRequestTask(userInfo.getUserName(), callback);
        //提交数据
        logoutWithPasswordTask.submit();
    }


    /**
     * 第三方平台绑定
     *
     * @param activity      上下文
     * @param userInfo      用户信息
     * @param snsAuthType 需要绑定的平台
     */
    public static void bindAccount(Activity activity, UserInfo userInfo,
                                   SnsAuthType snsAuthType, final SnsAuthResultCallback callback) {
        // snsAuthType is checked before userInfo because the userInfo failure path calls
        // snsAuthType.name(), which would throw a NullPointerException on null.
        SdkLog.debug(TAG, "bindAccount() userInfo = " + userInfo + ", snsAuthType = " + snsAuthType);
        // 校验是否初始化过程
        checkConfig();
        // 参数校验
        if (snsAuthType == null) {
            SdkLog.debug(TAG, "bindAccount() snsAuthType is empty");
            SecondaryCallbackDispatcher.dispatchFailure(callback, "-1", "snsAuthType is empty", null);

            return;
        }
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUserId())) {
            SdkLog.debug(TAG, "bindAccount() userInfo is invalid");
            // The extra is the lower-cased enum name, e.g. SnsAuthType.QQ gives "qq", so the
            // callback can tell which binding failed.
            SecondaryCallbackDispatcher.dispatchFailure(callback, "-1", "userInfo is invalid", snsAuthType.name().toLowerCase());
            return;
        }
        //执行第三方平台授权
        UserSession.getInstance().setUserInfo(userInfo);
        // The caller's user is installed in the session before the platform check, so a thrown
        // IllegalStateException still leaves that user in UserSession.
        checkSns(activity,snsAuthType);
        // Binding runs through the same platform auth as ssoLogin, but SnsBindAccountHandler
        // attaches the authorized account to the session user instead of logging in.
        SnsPlatformAuth.doAuth(activity, snsAuthType, new SnsBindAccountHandler
                (snsAuthType, callback));
    }


    /**
     * 第三方平台直接绑定
     *
     * @param userInfo      用户信息
     * @param openId openId
     * @param bindType 平台类型
     */
    public static void bindAccountDirect
    (UserInfo userInfo, final String openId, final String bindType, final SnsAuthResultCallback callback) {
        // Skips platform auth because the caller already has the openId. It needs a userInfo with
        // both sid and userId. Failures carry bindType as the extra, except the empty-bindType
        // case, which passes null.
        SdkLog.debug(TAG, "bindAccountDirect() userInfo = " + userInfo + ", openId = " + openId + ", bindType = " +bindType);
        // 校验是否初始化过程
        checkConfig();
        // 参数校验

        if (userInfo == null || TextUtils.isEmpty(userInfo.getSid()) || TextUtils.isEmpty(userInfo.getUserId())) {
            SdkLog.debug(TAG, "bindAccountDirect() userInfo is invalid");
            SecondaryCallbackDispatcher.dispatchFailure(callback, "-1", "userInfo is invalid", bindType);
            return;
        }
        if (TextUtils.isEmpty(openId)) {
            SdkLog.debug(TAG, "bindAccountDirect() openId is empty");
            SecondaryCallbackDispatcher.dispatchFailure(callback, "-1", "bindAccountDirect() openId is empty", bindType);
            return;
        }
        if (TextUtils.isEmpty(bindType)) {
            SdkLog.debug(TAG, "bindAccountDirect() bindType is empty");
            SecondaryCallbackDispatcher.dispatchFailure(callback, "-1", "bindType is empty", null);
            return;
        }
        UserSession.getInstance().setUserInfo(userInfo);
        // The handler gets the platform type, openId and callback; the account to bind to comes
        // from the session set just above.
        DirectBindAccountHandler directBindAccountHandler = new DirectBindAccountHandler(bindType, openId, callback);
        directBindAccountHandler.bindAccount();
    }

    /**
     * 绑定手机号码
     * @param userInfo 用户信息
     * @param userId 用户id
     * @param snsAuthType 第三方平台
     * @param countryCode 国家码
     * @param phone phone
     * @param callback 回调
     */
    public static void bindPhone(UserInfo userInfo,String
                                           userId, SnsAuthType snsAuthType,String countryCode,String
                                           phone, final LoginCallback callback) {
        // Only null checks are done here, so empty strings pass. countryCode and userInfo are not
        // checked, and a null userInfo is written to the session as is.
        SdkLog.debug(TAG, "bindPhone() userId="+userId +
                " snsAuthType"+snsAuthType+" countryCode"+countryCode+" phone"+phone);
        // 校验是否初始化过程
        checkConfig();
        if (userId == null || snsAuthType==null||phone==null) {
            ResultDispatcher.dispatchFailure(callback, "-1", "参数校验错误");
            return;
        }
        UserSession.getInstance().setUserInfo(userInfo);
        // The request is built fluently and run by execute(); the callback is attached through
        // setListener.
        BindPhoneRequest.create().setUserId(userId).setPlatform(snsAuthType).setVerifyCode(countryCode)
                .setPhone(phone).setListener(callback).execute();
    }

    /**
     * 解绑第三方平台账号
     * @param userInfo 用户信息
     * @param userId 用户id
     * @param callback 回调
     */
    public static void unBindAccount(UserInfo userInfo,String
            userId, final LoginCallback callback) {
        // Both the separate userId argument and userInfo.getUserId() must be non-null, but they
        // are not compared with each other.
        SdkLog.debug(TAG, "unBindAccount()");
        // 校验是否初始化过程
        checkConfig();
        if (userId == null||userInfo==null||userInfo.getUserId()==null) {
            ResultDispatcher.dispatchFailure(callback, "-1", "参数校验错误");
            return;
        }
        UserSession.getInstance().setUserInfo(userInfo);
        // The callback is passed through setSession, and the account comes from the session set on
        // the line above.
        UnBindAccountRequest.create().setUserId(userId).setSession(callback).execute();
    }

    /**
     * 查询账号
     * @param bindType 类型
     * @param openId openId
     * @param callback 回调
     */
    public static void queryAccount(String openId, final String bindType, final SessionCallback callback) {
        // queryAccount does not touch UserSession, so it can run with no logged-in user. openId
        // must be non-empty, but bindType is only checked for null, so "" passes.
        SdkLog.debug(TAG, "queryAccount() openId = " + openId + ", bindType = " + bindType);
        // 校验是否初始化过程
        checkConfig();
        // 参数校验
        if (TextUtils.isEmpty(openId)){
            SdkLog.debug(TAG, "queryAccount() openId is empty");
            UserCallbackDispatcher.dispatchFailure(callback, "-1", "openId is empty", bindType);
            return;
        }
        if (bindType == null){
            SdkLog.debug(TAG, "queryAccount() bindType is empty");
            UserCallbackDispatcher.dispatchFailure(callback, "-1", "bindType is empty", null);
            return;
        }
        // The handler looks up the account bound to this openId and platform and reports it to the
        // SessionCallback.
        QueryAccountHandler queryAccountHandler = new QueryAccountHandler(bindType, openId, callback);
        queryAccountHandler.queryAccount();
    }
    /**
     * 查询主账号
     * @param userInfo 用户信息
     * @param callback 回调
     */
    public static void queryMainAccount(UserInfo userInfo,final LoginCallback callback) {
        // No argument checks: whatever userInfo is passed, null included, replaces the session
        // user before the request runs.
        SdkLog.debug(TAG, "queryMainAccount()");
        // 校验是否初始化过程
        checkConfig();
        UserSession.getInstance().setUserInfo(userInfo);
        // The request gets only the callback, so it depends on the session user set just above.
        QueryMainAccountRequest.create().setSession(callback).execute();
    }


    /**
     * 获取用户信息
     */
    public static void queryUserInfo(UserInfo userInfo, String
            userName, String type, final UserInfoCallback callback) {
        // type selects the lookup: "1" (also used when type is null or empty) needs a userName,
        // "2" needs userInfo with a userId, and any other value fails. For example, type null with
        // userName "" becomes "1" and fails with "userName is empty".
        SdkLog.debug(TAG, "queryUserInfo() userName = " + userName + ", type = " + type);
        // 校验是否初始化过程
        checkConfig();
        if (TextUtils.isEmpty(type)) {
            // Defaulting here means callers may omit type for the by-name lookup.
            type = "1";
        }
        if ("1".equals(type)) {
            if (TextUtils.isEmpty(userName)){
                SdkLog.debug(TAG, "queryUserInfo() userName is empty");
                UserListenerDispatcher.dispatchFailure(callback, "-1", "userName is empty");
                return;
            }
        } else if ("2".equals(type)) {
            // Only the userId is required for type "2"; sid is not checked here, unlike
            // queryBindAccountList.
            if (userInfo==null||TextUtils.isEmpty(userInfo.getUserId())){
                SdkLog.debug(TAG, "queryUserInfo() userInfo is invalid");
                UserListenerDispatcher.dispatchFailure(callback, "-1", "userInfo is invalid");
                return;
            }
        } else{
            // Values such as "0" or "3" fail before the session is changed.
            SdkLog.debug(TAG, "queryUserInfo() illegal type");
            UserListenerDispatcher.dispatchFailure(callback, "-1", "illegal type");
            return;
        }
        // In type "1" the userInfo may be null and is still written to the session.
        UserSession.getInstance().setUserInfo(userInfo);
        QueryUserInfoHandler queryUserInfoHandler = new QueryUserInfoHandler(userName,type,callback);
        queryUserInfoHandler.queryUserInfo();
    }

    /**
     * 查询绑定账号列表
     *
     * @param userInfo 用户信息
     * @param callback 回调
     */
    public static void queryBindAccountList(UserInfo userInfo,final FriendListCallback callback) {
        // Needs both sid and userId, since the bound-account list is queried for the session user
        // set below.
        SdkLog.debug(TAG, "queryBindAccountList() userInfo = "+userInfo);
        // 校验是否初始化过程
        checkConfig();
        // 参数校验
        if (userInfo == null || TextUtils.isEmpty(userInfo.getSid()) || TextUtils.isEmpty(userInfo.getUserId())) {
            SdkLog.debug(TAG, "queryBindAccountList() userInfo is invalid");
            BindListCallbackDispatcher.dispatchFailure(callback, "-1", "userInfo is invalid");
            return;
        }
        //查询绑定账号
        UserSession.getInstance().setUserInfo(userInfo);
        // The handler gets only the callback and sends the list to FriendListCallback.
        QueryBindAccountHandler queryBindAccountHandler = new QueryBindAccountHandler(callback);
        queryBindAccountHandler.queryBindAccount();
    }

    /**
     * 发送验证码
     *
     * @param userInfo       用户信息
     * @param userName       用户名
     * @param verifyType     验证码类型
     * @param callback       回调
     */
    public static void sendVerifyCode(UserInfo userInfo, String countryCode,String userName, VerifyScene
            verifyType, final LoginCallback callback) {
        // Only userName is checked; countryCode, userInfo and verifyType may be null and are
        // passed on as is.
        SdkLog.debug(TAG, "sendVerifyCode() countryCode = "+countryCode+",userName="+userName+", userInfo = " + userInfo +
                ", verifyType = " + verifyType);
        // 校验是否初始化过程
        checkConfig();
        // 校验参数
        if (TextUtils.isEmpty(userName)) {
            SdkLog.debug(TAG, "sendVerifyCode() userName is empty");
            ResultDispatcher.dispatchFailure(callback, "-1", "userName is empty");
            return;
        }
        //发送验证码
        UserSession.getInstance().setUserInfo(userInfo);
        // AccountBindTask gets the number and the scene (VerifyScene) for the code; bind() starts
        // the send.
        new AccountBindTask(countryCode,userName, verifyType, callback).bind();
    }

    /**
     * 校验验证码
     *
     *  @param userInfo       用户信息
     * @param countryCode    国家码
     * @param userName       用户名
     * @param code           验证码
     * @param verifyType     验证码类型
     * @param callback       回调
     */
    public static void verifyCode(UserInfo userInfo, String countryCode,String userName, String code,
                                  VerifyScene verifyType, final LoginCallback callback) {
        // userName and code must be non-empty; countryCode and verifyType are passed unchecked to
        // the request.
        SdkLog.debug(TAG, "verifyCode() countryCode="+countryCode+ "userName = " + userName + ", userInfo = " + userInfo + ", verifyType = " + verifyType);
        // 校验是否初始化过程
        checkConfig();
        // 校验参数
        if (TextUtils.isEmpty(userName)) {
            SdkLog.debug(TAG, "verifyCode() userName is empty");
            ResultDispatcher.dispatchFailure(callback, "-1", "userName is empty");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            SdkLog.debug(TAG, "verifyCode() code is empty");
            ResultDispatcher.dispatchFailure(callback, "-1", "code is empty");
            return;
        }

        //校验验证码
        UserSession.getInstance().setUserInfo(userInfo);
        // The scene should match the one used in sendVerifyCode, since both calls describe the
        // same code.
        new FormRequest(countryCode,userName, code, verifyType, callback).send();
    }

    /**
     * 更新用户资料
     *
     * @param userInfo    用户信息
     * @param updateInfo  更新参数
     * @param callback    更新结果回调
     */
    public static void updateUserInfo(UserInfo userInfo, UpdateInfo updateInfo,
                                       final LoginCallback callback) {
        // Only updateInfo is checked; userInfo is written to the session even if null.
        SdkLog.debug(TAG, "updateUserInfo() updateInfo = " + updateInfo + ", userInfo = " + userInfo);
        // 校验是否初始化过程
        checkConfig();
        //参数校验
        if(updateInfo == null){
            SdkLog.debug(TAG, "updateUserInfo() updateInfo is invalid");
            ResultDispatcher.dispatchFailure(callback, "-1", "updateInfo is invalid");
            return;
        }

        //传递用户资料
        UserSession.getInstance().setUserInfo(userInfo);
        // BinaryUploadRequest gets the update fields and the callback and reads the account from
        // the session.
        new BinaryUploadRequest(updateInfo, callback).send();
    }

    /**
     * 第三方授权的回调，业务方需要在onActivityResult中同步调用
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        返回数据
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Must be called from the host Activity's onActivityResult so platform auth started by
        // ssoLogin or bindAccount can finish. It throws like the others if the SDK is not
        // initialized.
        SdkLog.debug(TAG, "onActivityResult() requestCode = " + requestCode + ", resultCode = " + resultCode + ", data = " + data);
        // 校验是否初始化过程
        checkConfig();
        SnsPlatformAuth.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 是否支持第三方应用登录
     *
     * @param snsAuthType sns平台类型
     * @return true, 支持；false，不支持
     */
    public static boolean isSupportSsoLogin(Activity activity, SnsAuthType snsAuthType) {
        // Returns false for a null type instead of throwing, so it is a safe pre-check before
        // ssoLogin or bindAccount.
        SdkLog.debug(TAG, "isSupportSsoLogin() snsAuthType = " + snsAuthType);
        // 校验是否初始化过程
        checkConfig();
        // 参数校验
        if (snsAuthType == null) {
            SdkLog.debug(TAG, "isSupportSsoLogin() snsPlatform is empty");
            return false;
        }
        // Enum values without a case below keep false.
        boolean result = false;
        switch (snsAuthType) {
            case QQ:
                // 腾讯的需要sdk方法查询
                result = QQApiHolder.getApi(activity).isSupportSSOLogin(activity);
                break;
            case WEIBO:
                // Weibo is always reported as supported, so checkSns never blocks it.
                result = true;
                break;
            // WEIXIN needs the app installed and a supported API level at or above a fixed
            // minimum.
            case WEIXIN:
                // 微信的需要sdk方法查询
                result = WXApiHolder.getApi(activity).isWXAppInstalled() &&
                        WXApiHolder.getApi(activity).getWXAppSupportAPI() >= 570425345;
                break;
        }
        return result;
    }

    /**
     * 设置uid
     *
     * @param uid uid
     */
    public static void setUid(String uid) {
        // Empty or null uids are ignored silently, so an existing cached uid cannot be cleared
        // through this method.
        SdkLog.debug(TAG, "setUid() uid = " + uid);
        // 校验是否初始化过程
        checkConfig();
        if (!TextUtils.isEmpty(uid)) {
            UidCacheManager.getInstance().setUid(uid);
        }
    }


    /**
     * Replaces the session user directly without a server call; null is ignored and leaves the
     * current user in place.
     */
    public static void setCacheUserInfo(UserInfo userInfo) {
        SdkLog.debug(TAG, "setCacheUserInfo  ");
        checkConfig();
        if (userInfo == null) {
            return;
        }
        UserSession.getInstance().setUserInfo(userInfo);
    }


    /**
     * Empty tokens, as judged by StringUtils.isEmpty, are ignored, so an existing token is kept.
     */
    public static void setToken(String token) {
        SdkLog.debug(TAG, "setToken");
        checkConfig();
        if (StringUtils.isEmpty(token)) {
            return;
        }
        UserSession.getInstance().setToken(token);
    }


    /**
     * 检查uid
     */
    private static void checkUid() {
        // If the cache has no uid, it starts a request whose result is only logged by
        // DefaultUidCallback; nothing here waits for it.
        SdkLog.debug(TAG, "checkUid()");
        String uid = UidCacheManager.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            // 没有uid的情况下，提前去请求uid
            SdkLog.debug(TAG, "checkUid() uid is empty, request it");
            UidCacheManager.getInstance().requestUid(new DefaultUidCallback());
        } else {
            SdkLog.debug(TAG, "checkUid() uid = " + uid);
        }
    }

    /**
     * 检查配置文件
     */
    private static void checkConfig() {
        // Throws an unchecked exception instead of using a callback. It checks in order: config
        // present, aid set, downloadId set.
        SdkLog.debug(TAG, "checkConfig()");
        if (config == null) {
            throw new IllegalStateException("passport sdk not initialized");
        } else {
            if (TextUtils.isEmpty(config.getAid())) {
                throw new IllegalStateException("aid not set");
            }
            if (TextUtils.isEmpty(config.getDownloadId())) {
                throw new IllegalStateException("downloadId not set");
            }

        }
    }

    /**
     * 检查第三方平台相关属性
     *
     * @param snsAuthType sns平台类型
     */
    private static void checkSns(Activity activity,SnsAuthType snsAuthType) {
        // Runs checkConfig again, then turns an unsupported platform into an
        // IllegalStateException.
        SdkLog.debug(TAG, "checkSns() snsAuthType = " + snsAuthType);
        // 校验是否初始化过程
        checkConfig();
        // 校验第三方平台认证sdk、版本
        if (!isSupportSsoLogin(activity,snsAuthType)) {
            SdkLog.debug(TAG, "checkSns() current " + snsAuthType + "'s version not support sso login, please upgrade it");
            throw new IllegalStateException("current " + snsAuthType + "'s version not support sso login, please upgrade it");
        }
        SdkLog.debug(TAG, "checkSns() support " + snsAuthType + " sso login");
    }

    //获取当前的配置对象
    public static AccountPlatformConfig getConfig() {
        // Null until initialize has run.
        return config;
    }

    /**
     * Separate from initialize and needs an Activity. It checks only that config exists, not aid
     * or downloadId.
     */
    public static void initWeibo(Activity activity){
        if(config == null){
            throw new IllegalStateException("passport sdk not initialized");
        }
        // weiboAuth is set before registration, so it stays non-null even if registration below
        // fails.
        weiboAuth = WBAPIFactory.createWBAPI(activity);
        try {
            // Uses the Weibo key and redirect URL from config; the last argument is the scope
            // string.
            AuthInfo authInfo = new AuthInfo(activity, config.getWbKey(),
                    config.getWbRedirectUrl(),"all");
            weiboAuth.registerApp(activity,authInfo);

        }catch (Throwable throwable){
            // Any Throwable from building AuthInfo or registering is only logged, so initWeibo
            // never fails for the caller.
            SdkLog.error(TAG,"initialize() please check your weibo sdk");
        }

    }

    /**
     * Null until initWeibo has run.
     */
    public static IWBAPI getWeiboAuth() {
        return weiboAuth;
    }
}
