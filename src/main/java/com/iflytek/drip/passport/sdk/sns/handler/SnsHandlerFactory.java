/*
 * Maps an auth type to a new handler of the matching class; an unlisted type returns null, and a
 * null type makes the switch throw, which doAuth guards against.
 */
package com.iflytek.drip.passport.sdk.sns.handler;

import com.iflytek.drip.passport.sdk.sns.model.SnsAuthType;

public class SnsHandlerFactory {

    public static SnsAuthHandler createHandler(SnsAuthType snsAuthType) {
        SnsAuthHandler handler = null;
        switch (snsAuthType) {
            case QQ:
                handler = new QQAuthHandler();
                break;
            case WEIXIN:
                handler = new WXAuthHandler();
                break;
            case WEIBO:
                handler = new WeiboAuthHandler();
                break;
        }
        return handler;
    }
}
