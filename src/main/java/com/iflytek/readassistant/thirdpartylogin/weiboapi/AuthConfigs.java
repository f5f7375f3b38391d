/*
 * Holds the one shared AuthConfig; the private constructor blocks instances.
 */
package com.iflytek.readassistant.thirdpartylogin.weiboapi;

/**
 * 微博授权配置
 */
final class AuthConfigs {
    /**
     * 账号SDK的微博配置
     */
    static final AuthConfig DEFAULT = new AuthConfig();

    private AuthConfigs() {
    }
}
