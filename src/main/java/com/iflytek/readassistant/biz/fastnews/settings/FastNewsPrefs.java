/*
 * Reads and writes two persistent fast-news switches, push and play, in the shared settings store.
 * Each is a boolean under its own key that reads as true until it is set. FastNewsReadableList
 * reads the play switch to queue articles from any day.
 */
package com.iflytek.readassistant.biz.fastnews.settings;

import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.common.util.FlySettings;

public class FastNewsPrefs {
    
    public static boolean pushEnabledCache;
    public static ArticleInfo cachedArticleInfo;
    /**
     * 设置速报推送开关
     */
    public static void setPushSwitch(boolean on) {
        // The setter and getter of each switch must use the same key string. The getter's default
        // applies only while no value has been stored.
        FlySettings.getSettings().putBoolean("com.iflytek.readassistant.KEY_FAST_NEWS_PUSH_SWITCH", on);
    }
    
    /**
     * 获取速报推送开关，默认打开
     */
    public static boolean getPushSwitch() {
        return FlySettings.getSettings().getBoolean("com.iflytek.readassistant.KEY_FAST_NEWS_PUSH_SWITCH", true);
    }
    
    /**
     * 设置速报语音播报开关
     */
    public static void setPlaySwitch(boolean on) {
        FlySettings.getSettings().putBoolean("com.iflytek.readassistant.KEY_FAST_NEWS_PLAY_SWITCH", on);
    }

    /**
     * 获取速报语音播报开关，默认打开
     */
    public static boolean getPlaySwitch() {
        return FlySettings.getSettings().getBoolean("com.iflytek.readassistant.KEY_FAST_NEWS_PLAY_SWITCH", true);
    }
}
