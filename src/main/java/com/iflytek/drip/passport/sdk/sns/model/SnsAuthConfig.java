/*
 * Carries the platform app ids, the Weibo key, the Weibo redirect url and a debug url as one value
 * that cannot change once built. Values are collected on the mutable Builder, whose setters return
 * the builder so calls can be chained. build then copies them into a new SnsAuthConfig, which has
 * getters only. A value that was never set stays null.
 */
package com.iflytek.drip.passport.sdk.sns.model;

/**
 * App ids and keys of the third-party platforms, fixed when built.
 */
public class SnsAuthConfig {
    private String qqAppId;
    private String wxAppId;
    private String wbAppId;
    private String wbKey;
    private String wbRedirectUrl;
    private String extraDebugUrl;

    /**
     * The constructor is private, so build is the only way to get a config. The fields are copied
     * here, so later builder calls do not change a config that already exists.
     */
    private SnsAuthConfig(Builder builder) {
        qqAppId = builder.qqAppId;
        wxAppId = builder.wxAppId;
        wbAppId = builder.wbAppId;
        wbKey = builder.wbKey;
        wbRedirectUrl = builder.wbRedirectUrl;
        extraDebugUrl = builder.extraDebugUrl;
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

    public String getExtraDebugUrl() {
        return extraDebugUrl;
    }

    @Override
    public String toString() {
        // wbKey and extraDebugUrl are not included, so logging a config never prints the Weibo
        // key.
        return "SnsAuthConfig{qqAppId='" + qqAppId + "', wxAppId='" + wxAppId + "', wbAppId='" + wbAppId
                + "', wbRedirectUrl='" + wbRedirectUrl + "'}";
    }

    public static class Builder {
        private String qqAppId;
        private String wxAppId;
        private String wbAppId;
        private String wbKey;
        private String wbRedirectUrl;
        private String extraDebugUrl;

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

        public Builder setExtraDebugUrl(String extraDebugUrl) {
            this.extraDebugUrl = extraDebugUrl;
            return this;
        }

        public SnsAuthConfig build() {
            // Each call makes a fresh config from the builder's current values, so one builder can
            // produce several configs.
            return new SnsAuthConfig(this);
        }
    }
}
