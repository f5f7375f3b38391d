/*
 * Stores one boolean setting per subscription name, keyed by the fixed prefix plus the name, so
 * closing the hint for one name leaves every other name unaffected. saveClosed writes true under
 * that key and isClosed reads it back with false as the default.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.util.StringUtils2;

/**
 * 记录用户主动关闭过订阅提示的听单名称，关闭过的听单不再提示
 */
public class SubscribeHintCloseHelper {
    private static final String KEY_CLOSED_PREFIX = "com.iflytek.readassistant.KEY_SUBSCRIBE_HINT_CLOSED_";

    private static volatile SubscribeHintCloseHelper instance;

    public static SubscribeHintCloseHelper getInstance() {
        if (instance == null) {
            synchronized (SubscribeHintCloseHelper.class) {
                if (instance == null) {
                    instance = new SubscribeHintCloseHelper();
                }
            }
        }
        return instance;
    }

    private SubscribeHintCloseHelper() {
    }

    /**
     * 保存听单的订阅提示已被关闭
     */
    public void saveClosed(String subscribeName) {
        // An empty name is ignored, so the bare prefix is never used as a key.
        if (StringUtils2.isEmpty(subscribeName)) {
            return;
        }
        FlySettings.getSettings().setSetting(KEY_CLOSED_PREFIX + subscribeName, true);
    }

    /**
     * 听单的订阅提示是否被关闭过
     */
    public boolean isClosed(String subscribeName) {
        // A name that saveClosed would refuse reports false, so the hint is not treated as closed
        // for it.
        if (StringUtils2.isEmpty(subscribeName)) {
            return false;
        }
        return FlySettings.getSettings().getBoolean(KEY_CLOSED_PREFIX + subscribeName, false);
    }
}
