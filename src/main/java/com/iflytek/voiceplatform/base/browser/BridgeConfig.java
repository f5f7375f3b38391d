/*
 * Immutable settings for the JavaScript bridge: message prefix, object name and enabled flag. A
 * BridgeConfig can only come from Builder.install, which copies the builder's values into a new
 * instance and hands it to WebViewComponentManager.setDispatcher, so later builder changes never
 * reach an installed config.
 */
package com.iflytek.voiceplatform.base.browser;

/**
 * 注入javascript对象的配置类
 */
public class BridgeConfig {
    private String prefix;
    private String objectName;
    private boolean enabled;

    private BridgeConfig() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getPrefix() {
        return prefix;
    }

    public String getObjectName() {
        return objectName;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public static class Builder {

        /**
         * These defaults apply when a setter is not called; WebViewComponentManager overrides the
         * prefix and keeps the object name.
         */
        private static final String DEFAULT_PREFIX = "iflytek:";
        private static final String DEFAULT_OBJECT_NAME = "ifly_kt";
        private String prefix = DEFAULT_PREFIX;
        private String objectName = DEFAULT_OBJECT_NAME;
        private boolean enabled = true;

        public Builder setPrefix(String prefix) {
            this.prefix = prefix;
            return this;
        }

        /** 设置注入对象名
         */
        public Builder setObjectName(String objectName) {
            this.objectName = objectName;
            return this;
        }

        public Builder setEnabled(boolean enable) {
            this.enabled = enable;
            return this;
        }

        public void install(WebViewComponentManager calledObject) {

            BridgeConfig config = new BridgeConfig();
            config.prefix = this.prefix;
            config.objectName = this.objectName;
            config.enabled = this.enabled;
            calledObject.setDispatcher(config);
        }

    }
}
