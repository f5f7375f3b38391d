/*
 * Holds per-platform app ids, the WeChat secret, the Weibo redirect URL and the QQ scope, offering
 * only getters once built. The private constructor means instances come only from the nested
 * Builder. Builder setters store values and, except setQqScope, return the builder for chaining;
 * build copies every builder field into a new config, so later builder changes don't reach configs
 * already built.
 */
package com.iflytek.account.thirdlogin.sns.model;

/**
 * SnsPlatformConfig
 */
public class SnsPlatformConfig {

    private String qqAppId;
    private String wxAppId;
    private String wbAppId;
    private String wxAppSecret;
    private String wbRedirectUrl;
    private String qqScope;
    private String wbScope;

    /**
     * Returns whatever Builder.setQqScope stored, or null if it was never called.
     */
    public String getQqScope() {
        return qqScope;
    }

    public String getWbScope() {
        return wbScope;
    }

    /**
     * 请使用 Builder 创建
     */
    private SnsPlatformConfig() {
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

    public String getWxAppSecret() {
        return wxAppSecret;
    }

    public String getWbRedirectUrl() {
        return wbRedirectUrl;
    }

    @Override
    public String toString() {
        // Leaves out wxAppSecret and both scopes; unset fields print as null.
        return "SnsPlatformConfig{" +
                "qqAppId='" + qqAppId + '\'' +
                ", wxAppId='" + wxAppId + '\'' +
                ", wbAppId='" + wbAppId + '\'' +
                ", wbRedirectUrl='" + wbRedirectUrl + '\'' +
                '}';
    }

    /**
     * SnsPlatformConfig 的构造器
     */
    public static class Builder {

        private String qqAppId;
        private String wxAppId;
        private String wbAppId;
        private String wxAppSecret;
        private String wbRedirectUrl;
        private String qqScope;

        /**
         * Returns void, so it cannot sit in a setter chain; call it as its own statement before
         * build.
         */
        public void setQqScope(String qqScope) {
            this.qqScope = qqScope;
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

        public Builder setWxAppSecret(String wxAppSecret) {
            this.wxAppSecret = wxAppSecret;
            return this;
        }


        public Builder setWbRedirectUrl(String wbRedirectUrl) {
            this.wbRedirectUrl = wbRedirectUrl;
            return this;
        }

        /**
         * 创建 SnsPlatformConfig
         *
         * @return SnsPlatformConfig
         */
        public SnsPlatformConfig build() {
            // Any field never set stays null in the result, and nothing is validated.
            SnsPlatformConfig config = new SnsPlatformConfig();
            config.qqAppId = qqAppId;
            config.wxAppId = wxAppId;
            config.wbAppId = wbAppId;
            config.wxAppSecret = wxAppSecret;
            config.wbRedirectUrl = wbRedirectUrl;
            config.qqScope = qqScope;
            return config;
        }
    }
}
