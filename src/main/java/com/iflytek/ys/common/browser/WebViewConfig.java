/*
 * Holds the settings a WebViewEx applies: listener handlers, the prompt prefix that marks
 * component calls, a user agent suffix and the JavaScript switch. Configs are created only through
 * Builder, whose apply builds one and installs it on a WebViewEx. WebViewEx then calls
 * findHandlers on every callback to pick listeners by type.
 */
package com.iflytek.ys.common.browser;

import com.iflytek.ys.common.browser.listener.WebListener;

import java.util.ArrayList;
import java.util.List;

/**
 * WebView配置
 */
public class WebViewConfig {

    /**
     * 处理器
     */
    private List<WebListener> handlers;

    /**
     * 定义桥接前缀
     */
    private String bridgePrefix;
    /**
     * 自定义UA后缀
     */
    private String userAgentSuffix;
    /**
     * javascript是否可用
     */
    private boolean javaScriptEnabled;


    /**
     * Private so that Builder.apply is the only way to create a config.
     */
    private WebViewConfig() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * 配置Builder
     */
    public static class Builder {

        /**
         * 处理器
         */
        private List<WebListener> handlers = new ArrayList<>();

        /**
         * 默认桥接前缀
         */
        private static final String DEFAULT_BRIDGE_PREFIX = "iflytek:";
        /**
         * 默认UA后缀
         */
        private static final String DEFAULT_USER_AGENT_SUFFIX = "ifly_kt";

        private String bridgePrefix = DEFAULT_BRIDGE_PREFIX;
        private String userAgentSuffix = DEFAULT_USER_AGENT_SUFFIX;

        private boolean javaScriptEnabled = true;

        /**
         * 增加监听者，支持多个
         * @param listener
         * @return
         */
        public Builder addHandler(WebListener listener) {
            // Listeners already present by equals are skipped, so the same listener is never
            // called twice for one event.
            if (!this.handlers.contains(listener)) {
                this.handlers.add(listener);
            }
            return this;
        }

        /**
         * 设置桥接前缀
         * @param bridgePrefix
         * @return
         */
        public Builder setBridgePrefix(String bridgePrefix) {
            this.bridgePrefix = bridgePrefix;
            return this;
        }

        public Builder setUserAgentSuffix(String userAgentSuffix) {
            this.userAgentSuffix = userAgentSuffix;
            return this;
        }

        public Builder setJavaScriptEnabled(boolean javaScriptEnabled) {
            this.javaScriptEnabled = javaScriptEnabled;
            return this;
        }

        /**
         * The config receives the builder's own handler list, not a fresh one, so handlers added
         * to this builder after apply also appear in the applied config.
         */
        public void apply(WebViewEx webView) {
            WebViewConfig config = new WebViewConfig();
            config.handlers = this.handlers;
            config.bridgePrefix = this.bridgePrefix;
            config.userAgentSuffix = this.userAgentSuffix;
            config.javaScriptEnabled = this.javaScriptEnabled;
            webView.setConfig(config);
        }
    }

    public List<WebListener> getHandlers() {
        return handlers;
    }

    public String getBridgePrefix() {
        return bridgePrefix;
    }

    public String getUserAgentSuffix() {
        return userAgentSuffix;
    }

    public boolean isJavaScriptEnabled() {
        return javaScriptEnabled;
    }

    /**
     * Returns matching handlers in the order they were added, or an empty list when clazz is null.
     * Order matters because WebViewEx asks only the first match for download, URL override and JS
     * dialog events, but notifies all matches for other events.
     */
    public <T> List<T> findHandlers(Class<T> clazz) {
        if (clazz == null) {
            return new ArrayList<>();
        } else {
            List<T> output = new ArrayList<>();
            for (WebListener handler : handlers) {
                if (clazz.isInstance(handler)) {
                    T tv = (T)handler;
                    output.add(tv);
                }
            }
            return output;
        }
    }
}
