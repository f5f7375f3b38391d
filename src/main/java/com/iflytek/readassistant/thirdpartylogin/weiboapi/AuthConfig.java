/*
 * Reads the account SDK's Weibo API on every call instead of caching it, so an API created by a
 * later weiboLogin is picked up.
 */
package com.iflytek.readassistant.thirdpartylogin.weiboapi;

import com.iflytek.account.thirdlogin.sns.AccountPlatform;
import com.sina.weibo.sdk.openapi.IWBAPI;

/**
 * 微博授权配置：SSO handler是账号SDK持有的微博API，AccountPlatform.weiboLogin之前为null
 */
class AuthConfig {

    IWBAPI getSsoHandler() {
        return AccountPlatform.getWeiboApi();
    }
}
