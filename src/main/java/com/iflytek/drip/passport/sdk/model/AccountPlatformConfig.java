/*
 * Holds SDK platform settings: a debug flag, an AID, a download ID, app IDs and a key for three
 * third-party login services, and debug URLs. The constructor is private, so instances come only
 * from the nested AccountPlatformConfigBuilder. The builder's setters collect values, and build
 * copies them into a new config, which exposes getters only. Each build call makes a fresh
 * instance, so later builder changes do not alter configs already built.
 */
package com.iflytek.drip.passport.sdk.model;

public class AccountPlatformConfig {
    private static final String TAG = "AccountPlatformConfig";

    /**
     * 调试模式
     */
    private boolean debugMode;

    /**
     * AID
     */
    private String aid;

    /**
     * 下载ID
     */
    private String downloadId;


    /**
     * QQ应用ID
     */
    private String qqAppId;


    /**
     * 微信应用ID
     */
    private String wxAppId;

    /**
     * 微博应用ID
     */
    private String wbAppId;

    /**
     * 微博Key
     */
    private String wbKey;

    /**
     * 微博重定向Url
     */
    private String wbRedirectUrl;

    /**
     * 调试Url
     */
    private String debugUrl;


    /**
     * Set only through the builder's setExtraDebugUrl, and stays null when that is never called.
     */
    private String extraDebugUrl;

    /**
     * Private so callers must go through AccountPlatformConfigBuilder.build(). The builder is
     * nested, so it can still call this constructor and write the private fields directly.
     */
    private AccountPlatformConfig(){}

    public boolean getDebugMode() {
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

    /**
     * 扩展调试Url
     */
    public String getExtraDebugUrl() {
        return extraDebugUrl;
    }

    /**
     * Mutable collector for config values in which every field starts null except debugMode, which
     * starts false. It can be reused: build copies the current values, so calling build twice
     * gives two separate configs with equal contents.
     */
    public static class AccountPlatformConfigBuilder{
        /**
         * 调试模式，默认为false
         */
        private boolean debugMode = false;

        /**
         * AID
         */
        private String aid;

        /**
         * 下载ID
         */
        private String downloadId;


        /**
         * QQ应用ID
         */
        private String qqAppId;


        /**
         * 微信应用ID
         */
        private String wxAppId;

        /**
         * 微博应用ID
         */
        private String wbAppId;

        /**
         * 微博Key
         */
        private String wbKey;

        /**
         * 微博重定向Url
         */
        private String wbRedirectUrl;

        /**
         * 调试Url
         */
        private String debugUrl;


        /**
         * 扩展调试Url
         */

        private String extraDebugUrl;


        /**
         * Each with method stores its argument as given, with no validation or null check, and
         * returns this so calls chain, e.g. new
         * AccountPlatformConfigBuilder().withAid(a).withDebugMode(true).build().
         */
        public AccountPlatformConfigBuilder withDebugMode(boolean debugModel){
            this.debugMode = debugModel;
            return this;
        }

        public AccountPlatformConfigBuilder withAid(String aid){
            this.aid = aid;
            return this;
        }

        public AccountPlatformConfigBuilder withDownloadId(String downloadId){
            this.downloadId = downloadId;
            return this;
        }

        public AccountPlatformConfigBuilder withQqAppId(String qqAppId){
            this.qqAppId = qqAppId;
            return this;
        }

        public AccountPlatformConfigBuilder withWxAppId(String wxAppId){
            this.wxAppId = wxAppId;
            return this;
        }

        public AccountPlatformConfigBuilder withWbAppId(String wbAppId){
            this.wbAppId = wbAppId;
            return this;
        }

        public AccountPlatformConfigBuilder withWbKey(String wbKey){
            this.wbKey = wbKey;
            return this;
        }

        public AccountPlatformConfigBuilder withWbRedirectUrl(String wbRedirectUrl){
            this.wbRedirectUrl = wbRedirectUrl;
            return this;
        }

        public AccountPlatformConfigBuilder withDebugUrl(String debugUrl){
            this.debugUrl = debugUrl;
            return this;
        }

        /**
         * Unlike the with methods this returns void, so it cannot sit inside a chain; call it as
         * its own statement before build.
         */
        public void setExtraDebugUrl(String url){
            this.extraDebugUrl = url;
        }

        /**
         * Copies every builder field, extraDebugUrl included, into a new config. Unset values stay
         * null, or false for debugMode. No field is required, so build has no failure path.
         */
        public AccountPlatformConfig build(){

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
            config.extraDebugUrl = this.extraDebugUrl;
            return config;
        }


    }


    @Override
    public String toString() {
        // Lists every field except extraDebugUrl and quotes the string values, so a null string
        // shows as 'null'.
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
}
