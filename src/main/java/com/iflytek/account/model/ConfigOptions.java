/*
 * Mutable client settings: the server URL with a test or production fallback, the access key ID
 * and secret, an AES key taken from the secret, the encryption flag, the timeout, the thread
 * limit, and request identity fields held in an owned RequestBase. The identity getters and
 * setters read and write that RequestBase directly, and generateTraceId forwards to it. Defaults
 * are encryption on, a 5000 ms timeout, 5 threads, osId set to the Android platform constant and
 * the test server off.
 */
package com.iflytek.account.model;

import android.text.TextUtils;

import com.iflytek.account.api.ApiUtils;

/**
 * 客户端配置参数
 *
 */
public final class ConfigOptions {

    private static final int DEFAULT_THREAD_COUNT = 5;

    private String url;
    private String accessKeyId;
    private String accessKeySecret;
    private String aesKey;
    private boolean encrypt = true;
    private int timeout = 5000;
    private int maxThreadCount;
    private RequestBase requestBase = new RequestBase();
    private boolean test = false;
    private boolean autoRefresh;
    private int loginType;

    public ConfigOptions(String appId, String accessKeyId, String accessKeySecret) {
        // Goes through the setter, so the same lower bound of 1 also applies to the default.
        setMaxThreadCount(DEFAULT_THREAD_COUNT);
        requestBase.appId = appId;
        setOsId(ApiUtils.PLATFORM_ANDROID);
        this.accessKeyId = accessKeyId;
        this.accessKeySecret = accessKeySecret;
    }

    public void setTest(boolean test) {
        this.test = test;
    }

    public boolean isTest() {
        return test;
    }

    /**
     * 调试模式，使用测试服务器（同 setTest）
     */
    public void setDebugMode(boolean debugMode) {
        this.test = debugMode;
    }

    public void setAutoRefresh(boolean autoRefresh) {
        this.autoRefresh = autoRefresh;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    /**
     * 设置网络请求超时时间
     * @param timeout 毫秒
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public int getTimeout() {
        return timeout;
    }

    /**
     * 是否开启通讯加密，默认开启
     *
     * @param encrypt
     */
    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    /**
     * 获取AppID（应用唯一标识）
     *
     * @return
     */
    public String getAppId() {
        return requestBase.appId;
    }

    /**
     * 操作系统名称
     *
     * @return
     */
    public String getOsId() {
        return requestBase.osId;
    }

    public void setOsId(String osId) {
        requestBase.osId = osId;
    }

    /**
     * 应用版本信息
     *
     * @return
     */
    public String getVersionName() {
        return requestBase.versionName;
    }

    /**
     * 应用版本信息
     */
    public void setVersionName(String versionName) {
        requestBase.versionName = versionName;
    }

    /**
     * 获取devId
     *
     * @return
     */
    public String getDevId() {
        return requestBase.devId;
    }

    /**
     * 最大线程数，最小为1
     *
     * @param maxThreadCount
     */
    public void setMaxThreadCount(int maxThreadCount) {
        // Clamps to at least 1: 0 or -3 becomes 1, while 8 stays 8.
        this.maxThreadCount = Math.max(maxThreadCount, 1);
    }

    public int getMaxThreadCount() {
        return maxThreadCount;
    }

    public void setDevId(String devId) {
        requestBase.devId = devId;
    }

    /**
     * 获取ua（浏览器标识）
     *
     * @return
     */
    public String getUa() {
        return requestBase.ua;
    }

    public void setUa(String ua) {
        requestBase.ua = ua;
    }

    public String generateTraceId() {
        return requestBase.generateTraceId();
    }

    /**
     * 获取API 服务端地址，如果不做设置则返回默认地址
     *
     * @return
     */
    public String getUrl() {
        // An unset or empty url falls back to the test or production base URL, chosen by the test
        // flag at call time.
        if (TextUtils.isEmpty(url)) {
            return (isTest() ? ApiUtils.TEST_BASE_URL : ApiUtils.BASE_URL);
        } else {
            return url;
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public String getAesKey() {
        if (aesKey == null) {
            // Taken once from the first 16 characters of the secret and then cached; a secret
            // shorter than 16 characters makes substring throw, and a null secret throws
            // NullPointerException.
            aesKey = accessKeySecret.substring(0, 16);
        }
        return aesKey;
    }

    @Override
    public String toString() {
        // Includes a new trace ID from RequestBase.toString on every call.
        return "ConfigOptions{" +
                "mUrl='" + url + '\'' +
                ", mAccessKeyId='" + accessKeyId + '\'' +
                ", mAccessKeySecret='" + accessKeySecret + '\'' +
                ", mEncrypt='" + encrypt + '\'' +
                ", mMaxThreadCount=" + maxThreadCount +
                ", mRequestBase=" + requestBase +
                '}';
    }

}
