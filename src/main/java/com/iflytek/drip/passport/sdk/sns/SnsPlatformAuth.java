/*
 * Runs QQ, WeChat or Weibo sign-in by holding each in-flight handler in a static map until its
 * platform result returns. doAuth creates, prepares, registers and launches a handler. Results
 * come back through onActivityResult, which matches a request code to the oldest pending handler
 * of one class, or through onResp, which matches the WeChat transaction. A handler leaves the map
 * before it receives its result. initialize should run before the first auth, because the API
 * holders read app ids from the config stored here when they are first built.
 */
package com.iflytek.drip.passport.sdk.sns;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.iflytek.drip.passport.sdk.sns.handler.QQAuthHandler;
import com.iflytek.drip.passport.sdk.sns.handler.SnsAuthHandler;
import com.iflytek.drip.passport.sdk.sns.handler.SnsHandlerFactory;
import com.iflytek.drip.passport.sdk.sns.handler.WeiboAuthHandler;
import com.iflytek.drip.passport.sdk.sns.listener.SnsAuthListener;
import com.iflytek.drip.passport.sdk.sns.model.SnsAuthConfig;
import com.iflytek.drip.passport.sdk.sns.model.SnsAuthType;
import com.iflytek.ys.core.log.SdkLog;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class SnsPlatformAuth {

    /**
     * Keyed by each handler's getKey(): QQ and Weibo handlers use themselves, the WeChat handler
     * its state string; insertion order decides which pending handler of a class is served first.
     */
    private static Map<Object, SnsAuthHandler> pendingHandlers = new LinkedHashMap<>();
    private static SnsAuthConfig config;

    public static void initialize(Context activity, SnsAuthConfig snsPlatformConfig) {
        SdkLog.debug(TAG, "initialize() snsPlatformConfig = " + snsPlatformConfig);
        config = snsPlatformConfig;
    }

    public static void doAuth(Activity activity, SnsAuthType snsAuthType, SnsAuthListener snsAuthListener) {
        SdkLog.debug(TAG, "doAuth() snsAuthType = " + snsAuthType);
        if (snsAuthType == null) {
            snsAuthListener.onFailure("-1", "snsAuthType is empty", null);
            return;
        }
        // A type the factory has no case for gives null, so nothing is registered and the listener
        // is never called.
        SnsAuthHandler authHandler = SnsHandlerFactory.createHandler(snsAuthType);
        if (authHandler != null) {
            // prepare must precede put because the WeChat key is the state set in prepare, and put
            // precedes launch so a returning result can find the handler.
            authHandler.prepare(activity, snsAuthListener);
            pendingHandlers.put(authHandler.getKey(), authHandler);
            authHandler.launchAuth();
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        SdkLog.debug(TAG, "onActivityResult() requestCode = " + requestCode + ", resultCode = " + resultCode + ", data = " + data);
        // Removing through the iterator and then breaking delivers the result to exactly one QQ
        // handler without a concurrent-modification error.
        if (requestCode == 11101) {
            SdkLog.debug(TAG, "onActivityResult() handle qq auth result");
            Iterator<Object> iterator = pendingHandlers.keySet().iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                if (next instanceof QQAuthHandler) {
                    iterator.remove();
                    ((QQAuthHandler)next).onActivityResult(requestCode, resultCode, data);
                    break;
                }
            }
        } else if (requestCode == 32973 || requestCode == 40000) {
            SdkLog.debug(TAG, "onActivityResult() handle weibo auth result");
            Iterator<Object> iterator = pendingHandlers.keySet().iterator();
            while (iterator.hasNext()) {
                Object next = iterator.next();
                if (next instanceof WeiboAuthHandler) {
                    iterator.remove();
                    ((WeiboAuthHandler)next).onActivityResult(requestCode, resultCode, data);
                    break;
                }
            }
        }
    }

    public static void onResp(SendAuth.Resp resp) {
        SdkLog.debug(TAG, "onActivityResult() resp = " + resp);
        // The transaction echoes the state the WeChat runnable put in the request, which is also
        // that handler's key; an unknown transaction is ignored.
        final SnsAuthHandler handler = pendingHandlers.get(resp.transaction);
        if (handler != null) {
            pendingHandlers.remove(resp.transaction);
            handler.onActivityResult(resp);
        }
    }

    public static SnsAuthConfig getConfig() {
        return config;
    }

    private static final String TAG = "SnsPlatformAuth";
}
