/*
 * Client for a remote account service: each public method checks its arguments, packs them into a
 * JSONObject under lowercase wire keys and passes it, with an endpoint path, to sendRequest, which
 * submits a RequestTask to a shared fixed-size thread pool. initialize must run first. It
 * validates the credentials, fills in missing version, device id and user-agent values from
 * AppEnvironment, stores the options in a static field and builds the pool; until then sendRequest
 * only logs and returns. doRequest performs a blocking HTTP POST, optionally AES-encrypting the
 * body, adds signed headers from ApiUtils and reports the outcome to the AccountCallback through
 * onSuccess or onError. buildRequestBody wraps parameters in an envelope with a base block of app
 * and device fields.
 */
package com.iflytek.account;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.account.api.AccountLogger;
import com.iflytek.account.api.AesCipher;
import com.iflytek.account.api.ApiUtils;
import com.iflytek.account.api.AppEnvironment;
import com.iflytek.account.api.JsonUtil;
import com.iflytek.account.listener.AccountCallback;
import com.iflytek.account.model.ConfigOptions;
import com.iflytek.account.model.Response;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 账号服务API接口类
 */
public final class AccountApi {
    private static final String TAG = "AccountAPI";
    /**
     * Fixed-size pool created by initialize from the options' max thread count. sendRequest
     * submits every request task to it, so at most that many requests run at once and the others
     * wait in the pool's unbounded queue.
     */
    private static ExecutorService executor;
    /**
     * Static and package-private, so every AccountApi reference and other classes in this package
     * share one set of options. sendRequest treats null here as "not initialized". initialize
     * stores the caller's object itself and then calls setters on it, so the caller's
     * ConfigOptions is changed in place.
     */
    static ConfigOptions configOptions;
    /**
     * Lazily created singleton; the constructor is private, so getInstance is the only way to
     * obtain it.
     */
    private static AccountApi instance;

    /**
     * Must be called before any request method. A null context or null options throws
     * NullPointerException, and validateConfigOptions throws for missing or wrongly sized
     * credentials. All of these checks run before any static field is assigned, so a call that
     * fails validation leaves the previously stored options and executor untouched.
     */
    public static void initialize(Context context, ConfigOptions configOptions) {
        AccountLogger.debug(TAG, "****** Thanks for using Example Account SDK, if you have any questions, please contact support@account.example. ******");
        if (context == null) {
            throw new NullPointerException("context can not be null");
        }
        if (configOptions == null) {
            throw new NullPointerException("configOptions can not be null");
        }
        validateConfigOptions(configOptions);
        // Switching to the application context means AppEnvironment receives a context tied to the
        // app's lifetime rather than to the component that called initialize; only the local
        // parameter is reassigned.
        context = context.getApplicationContext();
        AccountApi.configOptions = configOptions;
        // Only blank fields are filled: a versionName, devId or ua already set by the caller is
        // kept, otherwise the value comes from AppEnvironment (app version, Android ID, device
        // info). These three values later feed the base block that buildRequestBody writes into
        // each envelope.
        if (TextUtils.isEmpty(AccountApi.configOptions.getVersionName())) {
            AccountApi.configOptions.setVersionName(AppEnvironment.getInstance(context).getAppVersion());
        }
        if (TextUtils.isEmpty(AccountApi.configOptions.getDevId())) {
            AccountApi.configOptions.setDevId(AppEnvironment.getInstance(context).getAndroidId());
        }
        if (TextUtils.isEmpty(AccountApi.configOptions.getUa())) {
            AccountApi.configOptions.setUa(AppEnvironment.getInstance(context).getDeviceInfo());
        }
        AccountLogger.debug(TAG, "initialize SDK with " + AccountApi.configOptions);
        // Each call to initialize builds a new pool and stores it here.
        // Executors.newFixedThreadPool throws IllegalArgumentException for a thread count of zero
        // or less, and by that point configOptions has already been replaced, so sendRequest would
        // no longer see a null configuration.
        executor = Executors.newFixedThreadPool(AccountApi.configOptions.getMaxThreadCount());
        // Creates the singleton eagerly so later getInstance calls return this same object.
        getInstance();
    }

    /**
     * Rejects unusable credentials. First each of appId, accessKeyId and accessKeySecret must be
     * non-empty (NullPointerException otherwise); then the secret must be exactly 32 characters
     * and the id exactly 16 (IllegalArgumentException). length() counts characters, not digits, so
     * any 32-character secret passes. For example, a 31-character secret fails the secret check
     * before the id's length is looked at.
     */
    private static void validateConfigOptions(ConfigOptions configOptions) {
        if (configOptions == null) {
            return;
        }
        if (TextUtils.isEmpty(configOptions.getAppId())) {
            throw new NullPointerException("appId is empty.");
        }
        if (TextUtils.isEmpty(configOptions.getAccessKeyId())) {
            throw new NullPointerException("accessKeyId is empty.");
        }
        if (TextUtils.isEmpty(configOptions.getAccessKeySecret())) {
            throw new NullPointerException("accessKeySecret is empty.");
        }
        if (configOptions.getAccessKeySecret().length() != 32) {
            throw new IllegalArgumentException("accessKeySecret must be 32 digits.");
        }
        if (configOptions.getAccessKeyId().length() != 16) {
            throw new IllegalArgumentException("accessKeyId must be 16 digits.");
        }
    }

    /**
     * synchronized makes the null check and the creation one atomic step, so concurrent first
     * calls still produce a single instance.
     */
    public static synchronized AccountApi getInstance() {
        if (instance == null) {
            instance = new AccountApi();
        }
        return instance;
    }

    /**
     * Private, so instances come only through getInstance.
     */
    private AccountApi() {
    }

    // ===========================================注册========================================================= //
    /**
     * 注册-校验短信验证码
     * @param phone（手机号码）
     * @param mCode（短信验证码）
     * @param msgId（短信标识）
     * @param callback 请求回调
     */
    public void verifyRegisterSmsCode(String phone, String mCode, String msgId, AccountCallback callback) {
        // All three values are required. A blank one is logged and the method returns without
        // calling the callback, so the caller gets no signal that nothing was sent. A
        // JSONException from put is caught and logged the same way.
        try {
            if (TextUtils.isEmpty(phone)) {
                AccountLogger.debug(TAG, "phone is empty.");
                return;
            }
            if (TextUtils.isEmpty(mCode)) {
                AccountLogger.debug(TAG, "mCode is empty.");
                return;
            }
            if (TextUtils.isEmpty(msgId)) {
                AccountLogger.debug(TAG, "msgId is empty.");
                return;
            }
            JSONObject param = new JSONObject();
            param.put("phone", phone);
            param.put("mcode", mCode);
            param.put("msgid", msgId);
            // Keys are the lowercase wire names ("mcode", "msgid"), not the Java parameter names,
            // so renaming parameters never changes the request.
            getInstance().sendRequest("/register/phone/checkCode", param, callback);
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    /**
     * 注册-发送短信接口
     * @param phone（手机号码）
     * @param mode（作为expire参数提交）
     * @param callback 请求回调
     */
    public void sendRegisterSmsCode(String phone, int mode, AccountCallback callback) {
        // Passes null as ccode. JSONObject.put removes a key whose value is null, so this request
        // simply has no ccode field.
        sendRegisterSmsCodeWithCcode(null, phone, mode, callback);
    }

    /**
     * 注册-发送短信接口（增加国际码字段）
     * @param ccode（国际码）
     * @param phone（手机号码）
     * @param mode（作为expire参数提交）
     * @param callback 请求回调
     */
    public void sendRegisterSmsCodeWithCcode(String ccode, String phone, int mode, AccountCallback callback) {
        try {
            if (TextUtils.isEmpty(phone)) {
                AccountLogger.debug(TAG, "phone is empty.");
                return;
            }
            JSONObject param = new JSONObject();
            param.put("phone", phone);
            // The int mode is sent under the key "expire"; no key named mode exists in the
            // request.
            param.put("expire", mode);
            // Only a null ccode drops the key. An empty string is not filtered here and goes out
            // as an empty ccode value, because only phone passes through TextUtils.isEmpty.
            param.put("ccode", ccode);
            getInstance().sendRequest("/register/phone/sendMsgCode", param, callback);
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    /**
     * 注册-提交密码（密码经公钥加密后提交）
     * @param phone（手机号码）
     * @param rCode（rcode参数）
     * @param publicKey（接口getPuKey返回的公钥）
     * @param password（密码）
     * @param callback 请求回调
     */
    public void submitRegisterPassword(String phone, String rCode, String publicKey, String password, AccountCallback callback) {
        // Validation runs outside any try block. TextUtils.isEmpty does not throw, so the
        // behaviour matches the other methods: a blank argument is logged and the call ends with
        // no request and no callback.
        if (TextUtils.isEmpty(phone)) {
            AccountLogger.debug(TAG, "phone is empty.");
            return;
        }
        if (TextUtils.isEmpty(rCode)) {
            AccountLogger.debug(TAG, "rCode is empty.");
            return;
        }
        if (TextUtils.isEmpty(publicKey)) {
            AccountLogger.debug(TAG, "publicKey is empty.");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            AccountLogger.debug(TAG, "password is empty.");
            return;
        }
        String encryptPwd = null;
        // The password is RSA-encrypted with the caller-supplied public key, using its bytes in
        // the platform default charset. An exception or an empty result from ApiUtils.rsaEncrypt
        // ends the call before any JSON is built, so only ciphertext ever reaches param.
        try {
            encryptPwd = ApiUtils.rsaEncrypt(password.getBytes(), publicKey);
        } catch (Exception e) {
            AccountLogger.printException(e);
            return;
        }
        if (TextUtils.isEmpty(encryptPwd)) {
            AccountLogger.debug(TAG, "encryptPwd is empty.");
            return;
        }
        try {
            JSONObject param = new JSONObject();
            param.put("phone", phone);
            param.put("password", encryptPwd);
            param.put("rcode", rCode);
            getInstance().sendRequest("/register/phone/submit", param, callback);
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    /**
     * 注册-检测账号接口
     * @param loginId（登录标识）
     * @param loginType（登录标识类型）
     * @param callback 请求回调
     */
    public void checkLoginId(String loginId, String loginType, AccountCallback callback) {
        // Delegates with a null ccode, which leaves the ccode key out of the request.
        checkLoginId(loginId, null, loginType, callback);
    }

    /**
     * 注册-检测账号接口
     * @param loginId（登录标识）
     * @param ccode（国际码）
     * @param loginType（登录标识类型）
     * @param callback 请求回调
     */
    public void checkLoginId(String loginId, String ccode, String loginType, AccountCallback callback) {
        if (TextUtils.isEmpty(loginId)) {
            AccountLogger.debug(TAG, "loginId is empty.");
            return;
        }
        if (TextUtils.isEmpty(loginType)) {
            AccountLogger.debug(TAG, "loginType is empty.");
            return;
        }
        try {
            JSONObject param = new JSONObject();
            // loginType travels as "lgtype". Both loginId and loginType must be non-empty; ccode
            // is optional and is dropped when null.
            param.put("loginid", loginId);
            param.put("lgtype", loginType);
            param.put("ccode", ccode);
            getInstance().sendRequest("/register/query/checkLoginID", param, callback);
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    // ===========================================登录========================================================= //
    /**
     * 登录-校验短信验证码（expire为0）
     * @param phone（手机号码）
     * @param mCode（短信验证码）
     * @param msgId（短信标识）
     * @param callback 请求回调
     */
    public void verifyLoginSmsCodeDefault(String phone, String mCode, String msgId, AccountCallback callback) {
        // Fixes expire at 0 and forwards to verifyLoginSmsCode.
        verifyLoginSmsCode(phone, mCode, msgId, 0, callback);
    }

    /**
     * 登录-校验短信验证码
     * @param phone（手机号码）
     * @param mCode（短信验证码）
     * @param msgId（短信标识）
     * @param expire（登录有效期）
     * @param callback 请求回调
     */
    public void verifyLoginSmsCode(String phone, String mCode, String msgId, int expire, AccountCallback callback) {
        // Same required checks as the registration code check, plus an expire field. Expire is
        // sent as given, including zero or negative values, since no range check is made.
        try {
            if (TextUtils.isEmpty(phone)) {
                AccountLogger.debug(TAG, "phone is empty.");
                return;
            }
            if (TextUtils.isEmpty(mCode)) {
                AccountLogger.debug(TAG, "mCode is empty.");
                return;
            }
            if (TextUtils.isEmpty(msgId)) {
                AccountLogger.debug(TAG, "msgId is empty.");
                return;
            }
            JSONObject param = new JSONObject();
            param.put("phone", phone);
            param.put("mcode", mCode);
            param.put("msgid", msgId);
            param.put("expire", expire);
            getInstance().sendRequest("/login/phone/checkCode", param, callback);
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    /**
     * 登录-发送短信接口
     * @param phone（手机号码）
     * @param mode（作为expire参数提交）
     * @param callback 请求回调
     */
    public void sendLoginSmsCode(String phone, int mode, AccountCallback callback) {
        sendLoginSmsCodeWithCcode(null, phone, mode, callback);
    }

    /**
     * 登录-发送短信接口
     * @param ccode（国际码）
     * @param phone（手机号码）
     * @param mode（作为expire参数提交）
     * @param callback 请求回调
     */
    public void sendLoginSmsCodeWithCcode(String ccode, String phone, int mode, AccountCallback callback) {
        // Mirrors the registration SMS sender but posts to the login path. Only phone is checked,
        // and mode is again sent as expire.
        try {
            if (TextUtils.isEmpty(phone)) {
                AccountLogger.debug(TAG, "phone is empty.");
                return;
            }
            JSONObject param = new JSONObject();
            param.put("phone", phone);
            param.put("expire", mode);
            param.put("ccode", ccode);
            getInstance().sendRequest("/login/phone/sendMsgCode", param, callback);
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    /**
     * 账密-获取公钥
     * @param callback 请求回调
     */
    public void fetchPublicKey(AccountCallback callback) {
        try {
            // Takes no parameters, so null is passed as param; sendRequest forwards it unchanged
            // into the RequestTask.
            getInstance().sendRequest("/login/account/getPuKey", null, callback);
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    /**
     * 账密登录（expire为0）
     * @param loginId（登录账号）
     * @param password（密码）
     * @param publicKey（接口getPuKey返回的公钥）
     * @param rCode（rcode参数）
     * @param loginType（登录类型）
     * @param callback 请求回调
     */
    public void loginByPasswordDefaultExpire(String loginId, String password, String publicKey, String rCode, int loginType, AccountCallback callback) {
        // Fills expire with 0 and goes through loginByPasswordNoCcode, which adds a null ccode.
        // All four password-login overloads end in loginByPasswordFull.
        loginByPasswordNoCcode(loginId, password, publicKey, rCode, loginType, 0, callback);
    }

    /**
     * 账密登录（expire为0）
     * @param loginId（登录账号）
     * @param ccode（国际码）
     * @param password（密码）
     * @param publicKey（接口getPuKey返回的公钥）
     * @param rCode（rcode参数）
     * @param loginType（登录类型）
     * @param callback 请求回调
     */
    public void loginByPasswordWithCcode(String loginId, String ccode, String password, String publicKey, String rCode, int loginType, AccountCallback callback) {
        // Sends a ccode but still fixes expire at 0.
        loginByPasswordFull(loginId, ccode, password, publicKey, rCode, loginType, 0, callback);
    }

    /**
     * 账密登录
     * @param loginId（登录账号）
     * @param password（密码）
     * @param publicKey（接口getPuKey返回的公钥）
     * @param rCode（rcode参数）
     * @param loginType（登录类型）
     * @param expire（登录有效期）
     * @param callback 请求回调
     */
    public void loginByPasswordNoCcode(String loginId, String password, String publicKey, String rCode, int loginType, int expire, AccountCallback callback) {
        // Delegates with a null ccode, so the "ccode" key is absent from the request.
        loginByPasswordFull(loginId, null, password, publicKey, rCode, loginType, expire, callback);
    }

    /**
     * 账密登录
     * @param loginId（登录账号）
     * @param ccode（国际码）
     * @param password（密码）
     * @param publicKey（接口getPuKey返回的公钥）
     * @param rCode（rcode参数）
     * @param loginType（登录类型）
     * @param expire（登录有效期）
     * @param callback 请求回调
     */
    public void loginByPasswordFull(String loginId, String ccode, String password, String publicKey, String rCode, int loginType, int expire, AccountCallback callback) {
        // Checks loginId, password, publicKey and rCode in that order and stops at the first blank
        // one. ccode may be null, and loginType and expire are sent as given.
        try {
            if (TextUtils.isEmpty(loginId)) {
                AccountLogger.debug(TAG, "loginId is empty.");
                return;
            }
            if (TextUtils.isEmpty(password)) {
                AccountLogger.debug(TAG, "password is empty.");
                return;
            }
            if (TextUtils.isEmpty(publicKey)) {
                AccountLogger.debug(TAG, "publicKey is empty.");
                return;
            }
            if (TextUtils.isEmpty(rCode)) {
                AccountLogger.debug(TAG, "rCode is empty.");
                return;
            }
            JSONObject param = new JSONObject();
            param.put("loginid", loginId);
            // Encryption happens inline while param is being filled. An exception from
            // ApiUtils.rsaEncrypt is caught by the outer handler, and the request is not sent. The
            // plain password itself is never stored in param.
            param.put("password", ApiUtils.rsaEncrypt(password.getBytes(), publicKey));
            param.put("rcode", rCode);
            param.put("type", loginType);
            param.put("expire", expire);
            param.put("ccode", ccode);
            getInstance().sendRequest("/login/account/byPwd", param, callback);
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    /**
     * 三方账号登录（expire为7200）
     * @param tCode（三方授权码）
     * @param type（三方类型）
     * @param callback 请求回调
     */
    public void loginByThirdAccountDefault(JSONObject tCode, String type, AccountCallback callback) {
        // Passes 7200 as expire.
        loginByThirdAccount(tCode, type, 7200, callback);
    }

    /**
     * 三方账号登录
     * @param tCode（三方授权码）
     * @param type（三方类型）
     * @param expire（登录有效期）
     * @param callback 请求回调
     */
    public void loginByThirdAccount(JSONObject tCode, String type, int expire, AccountCallback callback) {
        // tCode is a nested JSONObject and is placed under "tcode" as an object, not as a string.
        // A null tCode or a blank type stops the call silently.
        try {
            if (tCode == null) {
                AccountLogger.debug(TAG, "tCode is null.");
                return;
            }
            if (TextUtils.isEmpty(type)) {
                AccountLogger.debug(TAG, "type is empty.");
                return;
            }
            JSONObject param = new JSONObject();
            param.put("tcode", tCode);
            param.put("type", type);
            param.put("expire", expire);
            getInstance().sendRequest("/login/thirdAccount", param, callback);
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    /**
     * 自动登录（expire为0）
     * @param deviceId（设备编号）
     * @param session（会话标识）
     * @param callback 请求回调
     */
    public void loginBySimpleAuthDefault(String deviceId, String session, AccountCallback callback) {
        // Passes 0 as expire.
        loginBySimpleAuth(deviceId, session, 0, callback);
    }

    /**
     * 自动登录
     * @param deviceId（设备编号）
     * @param session（会话标识）
     * @param expire（登录有效期）
     * @param callback 请求回调
     */
    public void loginBySimpleAuth(String deviceId, String session, int expire, AccountCallback callback) {
        try {
            // Both deviceId and session are required. Expire is sent unchanged, including zero.
            if (TextUtils.isEmpty(deviceId)) {
                AccountLogger.debug(TAG, "deviceId is null.");
                return;
            }
            if (TextUtils.isEmpty(session)) {
                AccountLogger.debug(TAG, "session is empty.");
                return;
            }
            JSONObject param = new JSONObject();
            param.put("session", session);
            param.put("deviceid", deviceId);
            param.put("expire", expire);
            getInstance().sendRequest("/login/auth/simple", param, callback);
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    /**
     * 免密登录接口（expire为0）
     * @param token（token参数）
     * @param type（类型）
     * @param authCode（授权码）
     * @param callback 请求回调
     */
    public void loginByFreeTokenDefault(String token, int type, String authCode, AccountCallback callback) {
        // Passes 0 as expire.
        loginByFreeToken(token, type, authCode, 0, callback);
    }

    /**
     * 免密登录接口
     * @param token（token参数）
     * @param type（类型）
     * @param authCode（授权码）
     * @param expire（过期时间）
     * @param callback 请求回调
     */
    public void loginByFreeToken(String token, int type, String authCode, int expire, AccountCallback callback) {
        // Only token is required. A null authCode leaves the "authcode" key out, because put
        // removes null values.
        try {
            if (TextUtils.isEmpty(token)) {
                AccountLogger.debug(TAG, "loginId is empty.");
                return;
            }
            JSONObject param = new JSONObject();
            param.put("token", token);
            param.put("authcode", authCode);
            param.put("type", type);
            param.put("expire", expire);
            getInstance().sendRequest("/login/operator/freeLogin", param, callback);
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    /**
     * 创建二维码（expire为0）
     * @param size（大小）
     * @param callback 请求回调
     */
    public void fetchLoginQrCode(int size, AccountCallback callback) {
        // Passes 0 as expire.
        fetchLoginQrCodeWithExpire(size, 0, callback);
    }

    /**
     * 创建二维码
     * @param size（大小）
     * @param expire（过期时间）
     * @param callback 请求回调
     */
    public void fetchLoginQrCodeWithExpire(int size, int expire, AccountCallback callback) {
        // No argument is checked: any size and expire, including zero or negative, are sent as
        // they are.
        try {
            JSONObject param = new JSONObject();
            param.put("size", size);
            param.put("expire", expire);
            getInstance().sendRequest("/login/qrcode/getCode", param, callback);
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    /**
     * 扫码登录上报接口
     * @param token（二维码token）
     * @param session（会话标识）
     * @param type（类型）
     * @param callback 请求回调
     */
    public void reportQrCodeLogin(String token, String session, int type, AccountCallback callback) {
        // token and session are required; type is sent as an int without a range check.
        try {
            if (TextUtils.isEmpty(token)) {
                AccountLogger.debug(TAG, "token is null.");
                return;
            }
            if (TextUtils.isEmpty(session)) {
                AccountLogger.debug(TAG, "session is empty.");
                return;
            }
            JSONObject param = new JSONObject();
            param.put("session", session);
            param.put("token", token);
            param.put("type", type);
            getInstance().sendRequest("/login/qrcode/report", param, callback);
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    /**
     * 查询二维码登录结果（expire为0）
     * @param token（二维码token）
     * @param callback 请求回调
     */
    public void checkQrCodeLoginDefault(String token, AccountCallback callback) {
        // Passes 0 as expire.
        checkQrCodeLogin(token, 0, callback);
    }

    /**
     * 查询二维码登录结果
     * @param token（二维码token）
     * @param expire（过期时间）
     * @param callback 请求回调
     */
    public void checkQrCodeLogin(String token, int expire, AccountCallback callback) {
        // Only token is checked; expire accepts any int.
        try {
            if (TextUtils.isEmpty(token)) {
                AccountLogger.debug(TAG, "token is null.");
                return;
            }
            JSONObject param = new JSONObject();
            param.put("expire", expire);
            param.put("token", token);
            getInstance().sendRequest("/login/qrcode/checkLogin", param, callback);
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    // ===========================================退出下线========================================================= //
    /**
     * 注销申请-获取权益信息
     * @param session（会话标识）
     * @param callback 请求回调
     */
    public void getLogoutEquity(String session, AccountCallback callback) {
        // Validation sits before the try. A blank session is logged and no request is queued.
        if (TextUtils.isEmpty(session)) {
            AccountLogger.debug(TAG, "session is empty.");
            return;
        }
        try {
            JSONObject param = new JSONObject();
            param.put("session", session);
            getInstance().sendRequest("/logout/apply/getEquity", param, callback);
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    /**
     * 退出登录接口
     * @param session（会话标识）
     * @param userId（用户userId）
     * @param callback 请求回调
     */
    public void logoutSession(String session, String userId, AccountCallback callback) {
        // Needs both session and userId, sent under "session" and "userid"; session is checked
        // first.
        if (TextUtils.isEmpty(session)) {
            AccountLogger.debug(TAG, "session is empty.");
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            AccountLogger.debug(TAG, "userId is empty.");
            return;
        }
        try {
            JSONObject param = new JSONObject();
            param.put("session", session);
            param.put("userid", userId);
            getInstance().sendRequest("/logout/exit", param, callback);
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    /**
     * 注销申请-同意注销
     * @param session（会话标识）
     * @param isAccept（是否同意）
     * @param callback 请求回调
     */
    public void acceptLogoutApply(String session, boolean isAccept, AccountCallback callback) {
        if (TextUtils.isEmpty(session)) {
            AccountLogger.debug(TAG, "session is empty.");
            return;
        }
        try {
            JSONObject param = new JSONObject();
            param.put("session", session);
            // The boolean is sent as the string "1" or "0", not as a JSON boolean.
            param.put("isaccept", isAccept ? "1" : "0");
            getInstance().sendRequest("/logout/apply/accept", param, callback);
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    /**
     * 注销申请-发送短信
     * @param session（会话标识）
     * @param mode（作为expire参数提交）
     * @param callback 请求回调
     */
    public void sendLogoutSmsCode(String session, int mode, AccountCallback callback) {
        try {
            if (TextUtils.isEmpty(session)) {
                AccountLogger.debug(TAG, "session is empty.");
                return;
            }
            JSONObject param = new JSONObject();
            param.put("session", session);
            // mode goes out under the key "expire", as in the other SMS senders.
            param.put("expire", mode);
            getInstance().sendRequest("/logout/apply/sendMsgCode", param, callback);
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    /**
     * 注销申请-校验验证码
     * @param session（会话标识）
     * @param mCode（短信验证码）
     * @param msgId（短信标识）
     * @param callback 请求回调
     */
    public void checkLogoutCode(String session, String mCode, String msgId, AccountCallback callback) {
        // All of session, mCode and msgId are required, checked in that order.
        try {
            if (TextUtils.isEmpty(session)) {
                AccountLogger.debug(TAG, "session is empty.");
                return;
            }
            if (TextUtils.isEmpty(mCode)) {
                AccountLogger.debug(TAG, "mCode is empty.");
                return;
            }
            if (TextUtils.isEmpty(msgId)) {
                AccountLogger.debug(TAG, "msgId is empty.");
                return;
            }
            JSONObject param = new JSONObject();
            param.put("session", session);
            param.put("mcode", mCode);
            param.put("msgid", msgId);
            getInstance().sendRequest("/logout/apply/checkCode", param, callback);
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    /**
     * 注销申请-取消操作
     * @param session（会话标识）
     * @param callback 请求回调
     */
    public void cancelLogoutApply(String session, AccountCallback callback) {
        // Only session is sent; a blank one ends the call with a log line.
        try {
            if (TextUtils.isEmpty(session)) {
                AccountLogger.debug(TAG, "session is empty.");
                return;
            }
            JSONObject param = new JSONObject();
            param.put("session", session);
            getInstance().sendRequest("/logout/apply/cancel", param, callback);
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    /**
     * 注销申请-提交申请
     * @param session（会话标识）
     * @param rCode（rcode参数）
     * @param reason（申请原因）
     * @param callback 请求回调
     */
    public void submitLogoutApply(String session, String rCode, String reason, AccountCallback callback) {
        // session and reason are required, but rCode is not checked. A null rCode is dropped from
        // the JSON by put.
        try {
            if (TextUtils.isEmpty(session)) {
                AccountLogger.debug(TAG, "session is empty.");
                return;
            }
            if (TextUtils.isEmpty(reason)) {
                AccountLogger.debug(TAG, "reason is empty.");
                return;
            }
            JSONObject param = new JSONObject();
            param.put("session", session);
            param.put("rcode", rCode);
            param.put("reason", reason);
            getInstance().sendRequest("/logout/apply/submit", param, callback);
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    // ===========================================会话设备管理========================================================= //
    /**
     * 获取当前用户的登录设备列表
     * @param userId（用户userId）
     * @param session（会话标识）
     * @param callback 请求回调
     */
    public void queryDeviceList(String userId, String session, AccountCallback callback) {
        // Checks session before userId even though userId is the first parameter, so when both are
        // blank only the session message is logged.
        if (TextUtils.isEmpty(session)) {
            AccountLogger.debug(TAG, "session is empty.");
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            AccountLogger.debug(TAG, "userId is empty.");
            return;
        }
        try {
            JSONObject param = new JSONObject();
            param.put("session", session);
            param.put("userid", userId);
            getInstance().sendRequest("/session/query/devList", param, callback);
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    /**
     * 下线指定设备
     * @param session（会话标识）
     * @param deviceId（设备编号）
     * @param callback 请求回调
     */
    public void offlineDevice(String session, String deviceId, AccountCallback callback) {
        // Both session and deviceId must be non-empty; deviceId is sent as "deviceid".
        if (TextUtils.isEmpty(session)) {
            AccountLogger.debug(TAG, "session is empty.");
            return;
        }
        if (TextUtils.isEmpty(deviceId)) {
            AccountLogger.debug(TAG, "deviceId is empty.");
            return;
        }
        try {
            JSONObject param = new JSONObject();
            param.put("session", session);
            param.put("deviceid", deviceId);
            getInstance().sendRequest("/session/offline", param, callback);
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    /**
     * 下线其他设备
     * @param session（会话标识）
     * @param userId（用户userId）
     * @param callback 请求回调
     */
    public void offlineOtherDevices(String session, String userId, AccountCallback callback) {
        // Uses a different path from offlineDevice and needs userId instead of a device id.
        if (TextUtils.isEmpty(session)) {
            AccountLogger.debug(TAG, "session is empty.");
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            AccountLogger.debug(TAG, "userId is empty.");
            return;
        }
        try {
            JSONObject param = new JSONObject();
            param.put("session", session);
            param.put("userid", userId);
            getInstance().sendRequest("/session/Offline/otherDevice", param, callback);
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    /**
     * 会话标识验证接口-验证session是否有效
     * @param userId（用户userId）
     * @param session（会话标识）
     * @param expire（会话过期时间）
     * @param callback 请求回调
     */
    public void checkSession(String userId, String session, int expire, AccountCallback callback) {
        // session and userId are required; expire is sent as given.
        if (TextUtils.isEmpty(session)) {
            AccountLogger.debug(TAG, "session is empty.");
            return;
        }
        if (TextUtils.isEmpty(userId)) {
            AccountLogger.debug(TAG, "userId is empty.");
            return;
        }
        try {
            JSONObject param = new JSONObject();
            param.put("session", session);
            param.put("userid", userId);
            param.put("expire", expire);
            getInstance().sendRequest("/session/check", param, callback);
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    // ===========================================用户信息========================================================= //
    /**
     * 忘记密码-提交短信验证码
     * @param phone（手机号码）
     * @param mCode（短信验证码）
     * @param msgId（短信标识）
     * @param callback 请求回调
     */
    public void checkFindPwdCode(String phone, String mCode, String msgId, AccountCallback callback) {
        // phone, mCode and msgId are all required before the check is posted under the findPwdV2
        // paths.
        try {
            if (TextUtils.isEmpty(phone)) {
                AccountLogger.debug(TAG, "phone is empty.");
                return;
            }
            if (TextUtils.isEmpty(mCode)) {
                AccountLogger.debug(TAG, "mCode is empty.");
                return;
            }
            if (TextUtils.isEmpty(msgId)) {
                AccountLogger.debug(TAG, "msgId is empty.");
                return;
            }
            JSONObject param = new JSONObject();
            param.put("phone", phone);
            param.put("mcode", mCode);
            param.put("msgid", msgId);
            getInstance().sendRequest("/userinfo/findPwdV2/checkCode", param, callback);
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    /**
     * 忘记密码-发送短信验证码（不带国际码）
     * @param phone（手机号码）
     * @param expire（expire参数）
     * @param callback 请求回调
     */
    public void sendFindPwdSmsCodeDefault(String phone, int expire, AccountCallback callback) {
        // Passes null ccode, which sendFindPwdSmsCode then leaves out.
        sendFindPwdSmsCode(null, phone, expire, callback);
    }

    /**
     * 忘记密码-发送短信验证码
     * @param ccode（国际码，为空时不提交）
     * @param phone（手机号码）
     * @param expire（expire参数）
     * @param callback 请求回调
     */
    public void sendFindPwdSmsCode(String ccode, String phone, int expire, AccountCallback callback) {
        try {
            if (TextUtils.isEmpty(phone)) {
                AccountLogger.debug(TAG, "phone is empty.");
                return;
            }
            JSONObject param = new JSONObject();
            param.put("phone", phone);
            param.put("expire", expire);
            // Unlike the other ccode senders, an empty string is filtered too, so ccode appears
            // only when it has content.
            if (!TextUtils.isEmpty(ccode)) {
                param.put("ccode", ccode);
            }
            getInstance().sendRequest("/userinfo/findPwdV2/sendMsgCode", param, callback);
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    /**
     * 忘记密码-提交密码修改（phone不再使用）
     * @param phone（手机号码，未使用）
     * @param rCode（rcode参数）
     * @param password（密码）
     * @param publicKey（接口getPuKey返回的公钥）
     * @param callback 请求回调
     */
    @Deprecated
    public void submitFindPwdLegacy(String phone, String rCode, String password, String publicKey, AccountCallback callback) {
        // phone is ignored; the call is identical to submitFindPwd with the remaining three
        // arguments.
        submitFindPwd(rCode, password, publicKey, callback);
    }

    /**
     * 忘记密码-提交密码修改
     * @param rCode（rcode参数）
     * @param password（密码）
     * @param publicKey（接口getPuKey返回的公钥）
     * @param callback 请求回调
     */
    public void submitFindPwd(String rCode, String password, String publicKey, AccountCallback callback) {
        // Checks rCode, password and publicKey, then encrypts inside its own try. An encryption
        // failure or empty ciphertext is logged and returns before any JSON is built.
        try {
            if (TextUtils.isEmpty(rCode)) {
                AccountLogger.debug(TAG, "rCode is empty.");
                return;
            }
            if (TextUtils.isEmpty(password)) {
                AccountLogger.debug(TAG, "password is empty.");
                return;
            }
            if (TextUtils.isEmpty(publicKey)) {
                AccountLogger.debug(TAG, "publicKey is empty.");
                return;
            }
            String encryptNewPwd = null;
            try {
                encryptNewPwd = ApiUtils.rsaEncrypt(password.getBytes(), publicKey);
            } catch (Exception e) {
                AccountLogger.printException(e);
                return;
            }
            if (TextUtils.isEmpty(encryptNewPwd)) {
                AccountLogger.debug(TAG, "encryptNewPwd is empty.");
                return;
            }
            // Only rcode and the ciphertext are sent; neither phone nor session is part of this
            // step.
            JSONObject param = new JSONObject();
            param.put("rcode", rCode);
            param.put("password", encryptNewPwd);
            getInstance().sendRequest("/userinfo/findPwdV2/submitPwd", param, callback);
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    /**
     * 用户手机-提交短信验证码
     * @param session（会话标识）
     * @param mCode（短信验证码）
     * @param msgId（短信标识）
     * @param callback 请求回调
     */
    public void checkUserPhoneCode(String session, String mCode, String msgId, AccountCallback callback) {
        // Identifies the user by session rather than phone; all three values are required.
        try {
            if (TextUtils.isEmpty(session)) {
                AccountLogger.debug(TAG, "session is empty.");
                return;
            }
            if (TextUtils.isEmpty(mCode)) {
                AccountLogger.debug(TAG, "mCode is empty.");
                return;
            }
            if (TextUtils.isEmpty(msgId)) {
                AccountLogger.debug(TAG, "msgId is empty.");
                return;
            }
            JSONObject param = new JSONObject();
            param.put("session", session);
            param.put("mcode", mCode);
            param.put("msgid", msgId);
            getInstance().sendRequest("/userinfo/phone/checkCode", param, callback);
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    /**
     * 用户手机-发送短信验证码
     * @param session（会话标识）
     * @param expire（expire参数）
     * @param callback 请求回调
     */
    public void sendUserPhoneSmsCode(String session, int expire, AccountCallback callback) {
        // Only session is required; expire is sent as given.
        try {
            if (TextUtils.isEmpty(session)) {
                AccountLogger.debug(TAG, "session is empty.");
                return;
            }
            JSONObject param = new JSONObject();
            param.put("session", session);
            param.put("expire", expire);
            getInstance().sendRequest("/userinfo/phone/sendMsgCode", param, callback);
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    /**
     * 三方授权登录-发送短信绑定验证码（国际码为86）
     * @param rCode（rcode参数）
     * @param phone（手机号）
     * @param expire（expire参数）
     * @param callback 请求回调
     */
    public void sendThirdBindSmsDefault(String rCode, String phone, int expire, AccountCallback callback) {
        // Passes the string "86" as ccode.
        sendThirdBindSms(rCode, phone, "86", expire, callback);
    }

    /**
     * 三方授权登录-发送短信绑定验证码
     * @param rCode（rcode参数）
     * @param phone（手机号）
     * @param ccode（国际码）
     * @param expire（expire参数）
     * @param callback 请求回调
     */
    public void sendThirdBindSms(String rCode, String phone, String ccode, int expire, AccountCallback callback) {
        // Unlike the logging methods above, a blank rCode or phone throws NullPointerException on
        // the caller's thread before anything is queued. Callers must catch it or validate first.
        if (TextUtils.isEmpty(rCode)) {
            throw new NullPointerException("rCode is null.");
        }
        if (TextUtils.isEmpty(phone)) {
            throw new NullPointerException("phone is null.");
        }
        try {
            JSONObject param = new JSONObject();
            param.put("rcode", rCode);
            param.put("phone", phone);
            param.put("expire", expire);
            // ccode is not checked; a null value drops the key.
            param.put("ccode", ccode);
            getInstance().sendRequest("/login/thirdAccount/bind/sendMsg", param, callback);
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    /**
     * 三方授权登录-验证短信
     * @param rCode（rcode参数）
     * @param mCode（短信验证码）
     * @param msgId（短信标识）
     * @param callback 请求回调
     */
    public void checkThirdBindCode(String rCode, String mCode, String msgId, AccountCallback callback) {
        // Throws for any blank argument and sends no expire field. checkThirdBindCodeWithExpire
        // posts the same keys plus expire to the same path.
        if (TextUtils.isEmpty(rCode)) {
            throw new NullPointerException("rCode is null.");
        }
        if (TextUtils.isEmpty(mCode)) {
            throw new NullPointerException("mCode is null.");
        }
        if (TextUtils.isEmpty(msgId)) {
            throw new NullPointerException("msgId is null.");
        }
        try {
            JSONObject param = new JSONObject();
            param.put("rcode", rCode);
            param.put("mcode", mCode);
            param.put("msgid", msgId);
            getInstance().sendRequest("/login/thirdAccount/bind/checkCode", param, callback);
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    /**
     * 三方授权登录-验证短信
     * @param rCode（rcode参数）
     * @param mCode（短信验证码）
     * @param msgId（短信标识）
     * @param expire（过期时间）
     * @param callback 请求回调
     */
    public void checkThirdBindCodeWithExpire(String rCode, String mCode, String msgId, int expire, AccountCallback callback) {
        // Same checks and path as checkThirdBindCode, with an added expire field.
        if (TextUtils.isEmpty(rCode)) {
            throw new NullPointerException("rCode is null.");
        }
        if (TextUtils.isEmpty(mCode)) {
            throw new NullPointerException("mCode is null.");
        }
        if (TextUtils.isEmpty(msgId)) {
            throw new NullPointerException("msgId is null.");
        }
        try {
            JSONObject param = new JSONObject();
            param.put("rcode", rCode);
            param.put("mcode", mCode);
            param.put("expire", expire);
            param.put("msgid", msgId);
            getInstance().sendRequest("/login/thirdAccount/bind/checkCode", param, callback);
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    /**
     * 三方授权登录-跳过绑定手机（expire为86400）
     * @param rCode（rcode参数）
     * @param callback 请求回调
     */
    public void skipThirdBindDefault(String rCode, AccountCallback callback) {
        // Passes 86400 as expire.
        skipThirdBind(rCode, 86400, callback);
    }

    /**
     * 三方授权登录-跳过绑定手机
     * @param rCode（rcode参数）
     * @param expire（过期时间）
     * @param callback 请求回调
     */
    public void skipThirdBind(String rCode, int expire, AccountCallback callback) {
        // A blank rCode throws NullPointerException on the caller's thread rather than being
        // logged.
        if (TextUtils.isEmpty(rCode)) {
            throw new NullPointerException("rCode is null.");
        }
        try {
            JSONObject param = new JSONObject();
            param.put("rcode", rCode);
            param.put("expire", expire);
            getInstance().sendRequest("/login/thirdAccount/bind/skip", param, callback);
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    /**
     * 三方授权登录-直接绑定
     * @param tCodes（三方授权码）
     * @param type（三方类型）
     * @param callback 请求回调
     */
    public void bindThirdAccountAuth(JSONObject tCodes, String type, AccountCallback callback) {
        // type is checked before tCodes, and both throw NullPointerException. No session is
        // involved, unlike bindThirdAccount, which requires one and only logs on bad input.
        if (TextUtils.isEmpty(type)) {
            throw new NullPointerException("type is null.");
        }
        if (tCodes == null) {
            throw new NullPointerException("tCode is null.");
        }
        try {
            JSONObject param = new JSONObject();
            param.put("tcode", tCodes);
            param.put("type", type);
            getInstance().sendRequest("/login/thirdAccount/bind/auth", param, callback);
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    // ===========================================第三方获取信息========================================================= //
    /**
     * 查询三方账号信息
     * @param session（会话标识）
     * @param callback 请求回调
     */
    public void queryThirdInfo(String session, AccountCallback callback) {
        // Throws on a blank session, whereas queryBaseInfo and queryModelInfo only log and return.
        if (TextUtils.isEmpty(session)) {
            throw new NullPointerException("session is null.");
        }
        try {
            JSONObject param = new JSONObject();
            param.put("session", session);
            getInstance().sendRequest("/userinfo/query/thirdInfo", param, callback);
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    /**
     * 查询用户基本信息
     * @param session（会话标识）
     * @param callback 请求回调
     */
    public void queryBaseInfo(String session, AccountCallback callback) {
        try {
            if (TextUtils.isEmpty(session)) {
                AccountLogger.debug(TAG, "session is empty.");
                return;
            }
            JSONObject param = new JSONObject();
            param.put("session", session);
            getInstance().sendRequest("/userinfo/query/baseInfo", param, callback);
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    /**
     * 查询用户模型信息
     * @param session（会话标识）
     * @param callback 请求回调
     */
    public void queryModelInfo(String session, AccountCallback callback) {
        try {
            if (TextUtils.isEmpty(session)) {
                AccountLogger.debug(TAG, "session is empty.");
                return;
            }
            JSONObject param = new JSONObject();
            param.put("session", session);
            getInstance().sendRequest("/userinfo/query/modelInfo", param, callback);
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    /**
     * 修改用户基本信息（不带扩展信息）
     * @param session（会话标识）
     * @param baseInfo（nickname、sign、sex、address、headpic）
     * @param callback 请求回调
     */
    public void updateBaseInfo(String session, JSONObject baseInfo, AccountCallback callback) {
        // Delegates with null extras, which leaves the "extras" key out.
        updateBaseInfo(session, baseInfo, null, callback);
    }

    /**
     * 修改用户基本信息
     * @param session（会话标识）
     * @param baseInfo（nickname、sign、sex、address、headpic）
     * @param extras（扩展信息）
     * @param callback 请求回调
     */
    public void updateBaseInfo(String session, JSONObject baseInfo, JSONObject extras, AccountCallback callback) {
        try {
            if (TextUtils.isEmpty(session)) {
                AccountLogger.debug(TAG, "session is empty.");
                return;
            }
            JSONObject param = new JSONObject();
            param.put("session", session);
            // Only the five listed keys are copied out of baseInfo; any other key in it is
            // ignored. optString(key, null) yields null for a missing key, and put then drops it.
            // For example, baseInfo {nickname:"a"} sends just session and nickname. A null
            // baseInfo sends session alone, plus extras if given.
            if (baseInfo != null) {
                param.put("nickname", baseInfo.optString("nickname", null));
                param.put("sign", baseInfo.optString("sign", null));
                param.put("sex", baseInfo.optString("sex", null));
                param.put("address", baseInfo.optString("address", null));
                param.put("headpic", baseInfo.optString("headpic", null));
            }
            // extras is placed as a nested object; null leaves it out.
            param.put("extras", extras);
            getInstance().sendRequest("/userinfo/update/baseInfo", param, callback);
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    /**
     * 重新设置密码（不提交原始密码）
     * @param session（会话标识）
     * @param newPwd（新密码）
     * @param publicKey（接口getPuKey返回的公钥）
     * @param rCode（rcode参数）
     * @param callback 请求回调
     */
    public void updatePasswordWithoutOld(String session, String newPwd, String publicKey, String rCode, AccountCallback callback) {
        // Passes null originPwd, so no "opwd" is sent.
        updatePassword(session, null, newPwd, publicKey, rCode, callback);
    }

    /**
     * 修改或重新设置密码
     * @param session（会话标识）
     * @param originPwd（原始密码，可为空）
     * @param newPwd（新密码）
     * @param publicKey（接口getPuKey返回的公钥）
     * @param rCode（rcode参数）
     * @param callback 请求回调
     */
    public void updatePassword(String session, String originPwd, String newPwd, String publicKey, String rCode, AccountCallback callback) {
        // Checks session, publicKey, rCode and newPwd in that order; originPwd is optional.
        // Validation happens before any encryption work.
        if (TextUtils.isEmpty(session)) {
            AccountLogger.debug(TAG, "session is empty.");
            return;
        }
        if (TextUtils.isEmpty(publicKey)) {
            AccountLogger.debug(TAG, "publicKey is empty.");
            return;
        }
        if (TextUtils.isEmpty(rCode)) {
            AccountLogger.debug(TAG, "rCode is empty.");
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            AccountLogger.debug(TAG, "newPwd is empty.");
            return;
        }
        String encryptNewPwd = null;
        try {
            // The new password is encrypted first. A thrown error or empty ciphertext aborts
            // before the original password is touched.
            encryptNewPwd = ApiUtils.rsaEncrypt(newPwd.getBytes(), publicKey);
        } catch (Exception e) {
            AccountLogger.printException(e);
            return;
        }
        if (TextUtils.isEmpty(encryptNewPwd)) {
            AccountLogger.debug(TAG, "encryptNewPwd is empty.");
            return;
        }
        String encryptOriginPwd = null;
        // An empty originPwd leaves encryptOriginPwd null, so put drops "opwd" and the request
        // carries only npwd. A non-empty one must encrypt successfully, or the whole call is
        // abandoned.
        if (!TextUtils.isEmpty(originPwd)) {
            try {
                encryptOriginPwd = ApiUtils.rsaEncrypt(originPwd.getBytes(), publicKey);
            } catch (Exception e) {
                AccountLogger.printException(e);
                return;
            }
            if (TextUtils.isEmpty(encryptOriginPwd)) {
                AccountLogger.debug(TAG, "encryptOriginPwd is empty.");
                return;
            }
        }
        try {
            JSONObject param = new JSONObject();
            param.put("session", session);
            param.put("opwd", encryptOriginPwd);
            param.put("npwd", encryptNewPwd);
            param.put("rcode", rCode);
            getInstance().sendRequest("/userinfo/update/pwd", param, callback);
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    /**
     * 修改手机号-发送短信验证码（不带国际码）
     * @param phone（新手机号）
     * @param expire（expire参数）
     * @param session（会话标识）
     * @param callback 请求回调
     */
    public void sendUpdatePhoneSmsCodeDefault(String phone, int expire, String session, AccountCallback callback) {
        // Delegates with a null ccode, which drops the key.
        sendUpdatePhoneSmsCode(null, phone, expire, session, callback);
    }

    /**
     * 修改手机号-发送短信验证码
     * @param ccode（国际码）
     * @param phone（新手机号）
     * @param expire（expire参数）
     * @param session（会话标识）
     * @param callback 请求回调
     */
    public void sendUpdatePhoneSmsCode(String ccode, String phone, int expire, String session, AccountCallback callback) {
        // phone is checked before session; ccode is optional and only null removes it.
        try {
            if (TextUtils.isEmpty(phone)) {
                AccountLogger.debug(TAG, "phone is empty.");
                return;
            }
            if (TextUtils.isEmpty(session)) {
                AccountLogger.debug(TAG, "session is empty.");
                return;
            }
            JSONObject param = new JSONObject();
            param.put("phone", phone);
            param.put("expire", expire);
            param.put("session", session);
            param.put("ccode", ccode);
            getInstance().sendRequest("/userinfo/update/phone/sendMsgCode", param, callback);
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    /**
     * 修改手机号-提交短信验证码
     * @param phone（新手机号）
     * @param mCode（短信验证码）
     * @param msgId（短信标识）
     * @param session（会话标识）
     * @param callback 请求回调
     */
    public void checkUpdatePhoneCode(String phone, String mCode, String msgId, String session, AccountCallback callback) {
        // All four arguments are required, checked in the order phone, mCode, msgId, session.
        try {
            if (TextUtils.isEmpty(phone)) {
                AccountLogger.debug(TAG, "phone is empty.");
                return;
            }
            if (TextUtils.isEmpty(mCode)) {
                AccountLogger.debug(TAG, "mCode is empty.");
                return;
            }
            if (TextUtils.isEmpty(msgId)) {
                AccountLogger.debug(TAG, "msgId is empty.");
                return;
            }
            if (TextUtils.isEmpty(session)) {
                AccountLogger.debug(TAG, "session is empty.");
                return;
            }
            JSONObject param = new JSONObject();
            param.put("phone", phone);
            param.put("mcode", mCode);
            param.put("session", session);
            param.put("msgid", msgId);
            getInstance().sendRequest("/userinfo/update/phone/checkCode", param, callback);
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    /**
     * 设置头像
     * @param session（会话标识）
     * @param head（头像数据）
     * @param type（类型）
     * @param callback 请求回调
     */
    public void uploadHeadPic(String session, String head, String type, AccountCallback callback) {
        // session, head and type are all required. head goes into the JSON body as one plain
        // string value, so its full length counts toward the request body.
        try {
            if (TextUtils.isEmpty(session)) {
                AccountLogger.debug(TAG, "session is empty.");
                return;
            }
            if (TextUtils.isEmpty(head)) {
                AccountLogger.debug(TAG, "head is empty.");
                return;
            }
            if (TextUtils.isEmpty(type)) {
                AccountLogger.debug(TAG, "type is empty.");
                return;
            }
            JSONObject param = new JSONObject();
            param.put("session", session);
            param.put("head", head);
            param.put("type", type);
            getInstance().sendRequest("/userinfo/update/headPic", param, callback);
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    /**
     * 绑定三方账号
     * @param session（会话标识）
     * @param tCodes（三方授权码）
     * @param type（三方类型）
     * @param callback 请求回调
     */
    public void bindThirdAccount(String session, JSONObject tCodes, String type, AccountCallback callback) {
        // Needs a session, unlike bindThirdAccountAuth, and reports blank arguments by logging
        // rather than throwing.
        try {
            if (TextUtils.isEmpty(session)) {
                AccountLogger.debug(TAG, "session is empty.");
                return;
            }
            if (tCodes == null) {
                AccountLogger.debug(TAG, "tCode is null.");
                return;
            }
            if (TextUtils.isEmpty(type)) {
                AccountLogger.debug(TAG, "type is empty.");
                return;
            }
            JSONObject param = new JSONObject();
            param.put("session", session);
            param.put("tcode", tCodes);
            param.put("type", type);
            getInstance().sendRequest("/userinfo/thirdAccount/bind", param, callback);
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    /**
     * 解绑三方账号
     * @param session（会话标识）
     * @param type（三方类型）
     * @param callback 请求回调
     */
    public void unbindThirdAccount(String session, String type, AccountCallback callback) {
        // Needs session and type; no authorization code is sent.
        try {
            if (TextUtils.isEmpty(session)) {
                AccountLogger.debug(TAG, "session is empty.");
                return;
            }
            if (TextUtils.isEmpty(type)) {
                AccountLogger.debug(TAG, "type is empty.");
                return;
            }
            JSONObject param = new JSONObject();
            param.put("session", session);
            param.put("type", type);
            getInstance().sendRequest("/userinfo/thirdAccount/unbind", param, callback);
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    /**
     * Returns the shared static options, or null before initialize. The object is the same one
     * doRequest reads on every call, so setters used through it affect later requests.
     */
    public ConfigOptions getConfigOptions() {
        return configOptions;
    }

    /**
     * Produces the envelope {base:{...}, param:{...}}. base carries appid, modelid (from getOsId),
     * version, devid, ua and a traceid from generateTraceId, called afresh on every build. The
     * options are passed in rather than read from the static field. A JSON error is logged, and
     * the possibly empty jsonObject is returned instead of being thrown.
     */
    JSONObject buildRequestBody(ConfigOptions configOptions, JSONObject param) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject base = new JSONObject();
            base.put("appid", configOptions.getAppId());
            base.put("modelid", configOptions.getOsId());
            base.put("version", configOptions.getVersionName());
            base.put("devid", configOptions.getDevId());
            base.put("ua", configOptions.getUa());
            // A null option value is dropped by put; for example, a null ua simply leaves "ua" out
            // of base.
            base.put("traceid", configOptions.generateTraceId());
            // set json object
            jsonObject.putOpt("base", base);
            // putOpt skips null values, but the ternary always supplies an object, so "param" is
            // present whenever building reaches this line.
            jsonObject.putOpt("param", param != null ? param : new JSONObject());
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
        return jsonObject;
    }

    /**
     * send request
     * @param requestPath the request path
     * @param param the parameters
     * @param callback callback
     */
    public void sendRequest(String requestPath, JSONObject param, AccountCallback callback) {
        // Returns as soon as the task is queued; any work and any callback happen inside the
        // submitted RequestTask, never during this call. A null configOptions, a blank path or a
        // rejected submission (such as RejectedExecutionException from the pool) is only logged,
        // and the callback is not invoked.
        if (configOptions == null) {
            AccountLogger.debug(TAG, "mConfigOptions is null, have you called initWithConfigOptions() method?");
            return;
        }
        try {
            // request path is empty
            if (TextUtils.isEmpty(requestPath)) {
                AccountLogger.debug(TAG, "requestPath is empty.");
                return;
            }
            // execute
            executor.execute(new RequestTask(AccountApi.this, param, requestPath, callback));
        } catch (Exception e) {
            AccountLogger.printException(e);
        }
    }

    /**
     * do request
     * @param path request path
     * @param param request body
     * @param callback callback
     */
    void doRequest(String path, JSONObject param, AccountCallback callback) {
        AccountLogger.debug(TAG, "********************REQUEST START********************");
        // Runs on the calling thread and blocks on network I/O. The URL is plain concatenation of
        // the configured base and path: a base ending in "/api" plus "/session/check" yields
        // ".../api/session/check", and a trailing slash on the base gives a double slash.
        String requestUrl = configOptions.getUrl() + path;
        AccountLogger.debug(TAG, "request address: " + requestUrl);
        AccountLogger.debug(TAG, "request body: " + JsonUtil.formatJson(param.toString()));
        HttpURLConnection connection = null;
        // Starts at -1, so a failure before the status line is read reaches onError as -1 rather
        // than as an HTTP code.
        int responseCode = -1;
        try {
            Throwable throwable = null;
            byte[] responseBody = null;
            try {
                URL url = new URL(requestUrl);
                connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("POST");
                // The same timeout value is used for connecting and for reading, in milliseconds
                // as HttpURLConnection expects.
                connection.setConnectTimeout(configOptions.getTimeout());
                connection.setReadTimeout(configOptions.getTimeout());
                connection.setUseCaches(false); // do not use cache
                connection.setInstanceFollowRedirects(true);
                connection.setDoInput(true); // allow get response body
                connection.setDoOutput(true); // allow set request body
                connection.setRequestProperty("Accept", "application/json"); // set accept
                // set body
                byte[] requestBody = param.toString().getBytes();
                AccountLogger.debug(TAG, "request header:");
                // When encryption is on, the body is replaced by AesCipher output with getAesKey
                // passed for both key arguments, and an X-Ca-Version header marks it. This must
                // happen before signing, because the headers below are computed over the bytes
                // actually sent.
                if (configOptions.isEncrypt()) {
                    requestBody = AesCipher.encrypt(requestBody, configOptions.getAesKey(), configOptions.getAesKey());
                    connection.setRequestProperty("X-Ca-Version", "1.0");
                    AccountLogger.debug(TAG, "X-Ca-Version = 1.0");
                }
                // get request header
                Map<String, String> headers = ApiUtils.signRequest(configOptions.getAccessKeyId(), configOptions.getAccessKeySecret(), path, requestBody);
                // add request headers
                for (Map.Entry<String, String> entry : headers.entrySet()) {
                    // Each header from ApiUtils.signRequest, derived from the key id, the secret,
                    // the path (not the full URL) and the final body bytes, is logged with its
                    // value and then set. Changing the body after this point would make the body
                    // and headers mismatch.
                    AccountLogger.debug(TAG, entry.getKey() + " = " + entry.getValue());
                    connection.setRequestProperty(entry.getKey(), entry.getValue());
                }
                // connect
                connection.connect();
                // set request body
                DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
                // The whole body is written at once and the stream closed before the status is
                // requested, since getResponseCode needs the request to be complete.
                dos.write(requestBody);
                dos.flush();
                dos.close();
                // set response status
                responseCode = connection.getResponseCode();
                // get response body
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Any status other than exactly 200 reads the error stream, so codes such as 201
                // or 204 take the failure branch. getErrorStream can return null; read then
                // throws, the exception is caught, and onError gets the real status with a null
                // message.
                InputStream is = responseCode != 200 ? connection.getErrorStream() : connection.getInputStream();
                int read;
                // Reads in 4096-byte chunks until end of stream; the whole body is held in memory.
                while ((read = is.read(buffer)) != -1) {
                    baos.write(buffer, 0, read);
                }
                baos.flush();
                responseBody = baos.toByteArray();
            } catch (Exception e) {
                // Kept for the finally block to pass to onError. responseBody stays null for any
                // failure before the read finished.
                throwable = e;
                AccountLogger.printException(e);
            } finally {
                // the callback is notified whether or not the request succeeded
                if (callback != null) {
                    // responseMsg
                    String responseMsg = responseBody != null ? new String(responseBody) : null;
                    // The branch is chosen by status alone. If status 200 was read but reading the
                    // body then threw, this branch still runs with a null body and delivers
                    // onSuccess(null).
                    if (responseCode == 200) {
                        Response response = null;
                        try {
                            // decrypt
                            if (configOptions.isEncrypt() && responseBody != null) {
                                // Decryption passes the same key twice, matching the request side.
                                // If it throws, response stays null, and onSuccess still runs with
                                // null.
                                responseMsg = new String(AesCipher.decrypt(responseBody, configOptions.getAesKey(), configOptions.getAesKey()));
                            }
                            // responseMsg
                            AccountLogger.debug(TAG, "responseMsg = " + responseMsg);
                            if (responseMsg != null) {
                                JSONObject responseJson = new JSONObject(responseMsg);
                                // data may be an object or an array; either is turned back into
                                // JSON text. Any other type, or a missing data, leaves it null,
                                // and missing code or desc become empty strings via optString. For
                                // example, {"code":"0","desc":"ok","data":[1,2]} gives
                                // Response("0","ok","[1,2]"); with data "x" the third argument is
                                // null.
                                Object data = responseJson.optJSONObject("data");
                                if (data == null) {
                                    data = responseJson.optJSONArray("data");
                                }
                                if (data != null) {
                                    data = data.toString();
                                }
                                response = new Response(responseJson.optString("code"), responseJson.optString("desc"), (String) data);
                            }
                        } catch (Exception e) {
                            AccountLogger.printException(e);
                        } finally {
                            try {
                                // onSuccess runs from a finally block, so a malformed or
                                // undecryptable 200 body still produces onSuccess with a null
                                // Response, and callbacks must check for null. Exceptions from the
                                // callback are caught so disconnect still happens.
                                AccountLogger.debug(TAG, "onSuccess, " + response);
                                callback.onSuccess(response);
                            } catch (Exception e) {
                                AccountLogger.printException(e);
                            }
                        }
                    } else {
                        // The error body is handed over as raw text; no AES decryption is
                        // attempted here, even when encryption is enabled.
                        if (responseBody != null) {
                            responseMsg = new String(responseBody);
                        }
                        AccountLogger.debug(TAG, "onFailure, code = " + responseCode + ", responseMsg = " + responseMsg + ", throwable = " + throwable);
                        try {
                            // Arguments are (status, body, null) for a non-200 reply that was read
                            // fully, or (-1, null, exception) when the request failed before a
                            // status was read.
                            callback.onError(responseCode, responseMsg, throwable);
                        } catch (Exception e) {
                            AccountLogger.printException(e);
                        }
                    }
                }
                // Disconnect runs after the callback returns, so a slow callback delays it. It is
                // skipped only when the connection was never opened.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        } catch (Exception e) {
            // Catches anything escaping the inner finally so doRequest does not throw; the closing
            // log line always prints.
            AccountLogger.printException(e);
        } finally {
            AccountLogger.debug(TAG, "********************REQUEST END********************");
        }
    }
}
