/*
 * Holds the account platform settings: debug flag, aid, download source, the qq, wx and wb app
 * ids, the wb key and redirect URL, a debug URL and the sn string. Only the nested Builder can
 * create it. Callers set values on a Builder through chained setters and then call build().
 * build() copies each builder field into a new instance through the private constructor. The class
 * exposes only getters, so a built config cannot be changed afterwards. Fields that were never set
 * stay null, and debugMode defaults to false.
 */
package com.iflytek.drip.passport.sdk.entity;

/**
 * 账户平台配置，通过Builder构造
 *
 */
public class AccountPlatformConfig {
    private static final String TAG = "AccountPlatformConfig";

    /**
     * 调试模式
     */
    private boolean debugMode;

    /**
     * 应用ID
     */
    private String aid;

    /**
     * 下载来源
     */
    private String downloadId;

    /**
     * QQ AppId
     */
    private String qqAppId;

    /**
     * 微信AppId
     */
    private String wxAppId;

    /**
     * 微博AppId
     */
    private String wbAppId;

    /**
     * 微博Key
     */
    private String wbKey;

    /**
     * 微博回调地址
     */
    private String wbRedirectUrl;

    /***
     * debug模式下调试url
     */
    private String debugUrl;

    /**
     * sn字符串
     */
    private String sn;

    /**
     * Private so that Builder.build() is the only way to get an instance.
     */
    private AccountPlatformConfig() {
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public String getAid() {
        return aid;
    }

    public String getDownloadId() {
        return downloadId;
    }

    public String getQqAppId() {
        return qqAppId;
    }

    public String getWxAppId() {
        return wxAppId;
    }

    public String getWbAppId() {
        return wbAppId;
    }

    public String getWbKey() {
        return wbKey;
    }

    public String getWbRedirectUrl() {
        return wbRedirectUrl;
    }

    public String getDebugUrl() {
        return debugUrl;
    }

    public String getSn() {
        return sn;
    }

    /**
     * Lists every field except sn.
     */
    @Override
    public String toString() {
        return "AccountPlatformConfig{" +
                "debugMode=" + debugMode +
                ", aid='" + aid + '\'' +
                ", downloadId='" + downloadId + '\'' +
                ", qqAppId='" + qqAppId + '\'' +
                ", wxAppId='" + wxAppId + '\'' +
                ", wbAppId='" + wbAppId + '\'' +
                ", wbKey='" + wbKey + '\'' +
                ", wbRedirectUrl='" + wbRedirectUrl + '\'' +
                ", debugUrl='" + debugUrl + '\'' +
                '}';
    }

    /**
     * Collects values before build(). One builder can produce several configs, and each build()
     * call returns a separate instance holding the values present at that moment.
     */
    public static class Builder {
        private boolean debugMode;
        private String aid;
        private String downloadId;
        private String qqAppId;
        private String wxAppId;
        private String wbAppId;
        private String wbKey;
        private String wbRedirectUrl;
        private String debugUrl;
        private String sn;

        /**
         * Sets debugMode to false explicitly; the String fields start as null.
         */
        public Builder() {
            this.debugMode = false;
        }

        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public Builder setAid(String aid) {
            this.aid = aid;
            return this;
        }

        public Builder setDownloadId(String downloadId) {
            this.downloadId = downloadId;
            return this;
        }

        public Builder setQqAppId(String qqAppId) {
            this.qqAppId = qqAppId;
            return this;
        }

        public Builder setWxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
            return this;
        }

        public Builder setWbAppId(String wbAppId) {
            this.wbAppId = wbAppId;
            return this;
        }

        public Builder setWbKey(String wbKey) {
            this.wbKey = wbKey;
            return this;
        }

        public Builder setWbRedirectUrl(String wbRedirectUrl) {
            this.wbRedirectUrl = wbRedirectUrl;
            return this;
        }

        public Builder setDebugUrl(String debugUrl) {
            this.debugUrl = debugUrl;
            return this;
        }

        /**
         * Returns void, unlike the other setters, so it cannot sit in a setter chain and must be
         * called as a separate statement before build().
         */
        public void setSn(String sn) {
            this.sn = sn;
        }

        /**
         * Copies all ten builder fields one by one. Setter calls made on the builder after build()
         * do not affect a config that was already returned.
         */
        public AccountPlatformConfig build() {
            AccountPlatformConfig config = new AccountPlatformConfig();
            config.debugMode = this.debugMode;
            config.aid = this.aid;
            config.downloadId = this.downloadId;
            config.qqAppId = this.qqAppId;
            config.wxAppId = this.wxAppId;
            config.wbAppId = this.wbAppId;
            config.wbKey = this.wbKey;
            config.wbRedirectUrl = this.wbRedirectUrl;
            config.debugUrl = this.debugUrl;
            config.sn = this.sn;

            return config;
        }
    }
}
