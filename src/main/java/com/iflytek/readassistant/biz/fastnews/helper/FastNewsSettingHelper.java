/*
 * Reads and writes two persisted boolean switches for fast news, push and play, through the
 * IflySetting store, each under its own fixed key. Both getters return true when the switch was
 * never written. The two public static fields are plain shared state with no logic in this class.
 */
package com.iflytek.readassistant.biz.fastnews.helper;

import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.common.util.IflySetting;

/**
 * 描述：资讯设置项的帮助类
 */
public class FastNewsSettingHelper {
    public static boolean isShowPushDialogAfterSplash = false;
    public static ArticleInfo articleInfo;
    /**
     * 设置推送状态
     *
     * @param isOn true为开，false为关
     */
    public static void setPushSetting(boolean isOn) {
        IflySetting.getInstance().setSetting("com.iflytek.readassistant.KEY_FAST_NEWS_PUSH_SWITCH", isOn);
    }

    /**
     * 当前资讯推送是否开启
     */
    public static boolean getPushSetting() {
        return IflySetting.getInstance().getBoolean("com.iflytek.readassistant.KEY_FAST_NEWS_PUSH_SWITCH", true);
    }

    /**
     * 设置播报状态
     *
     * @param isOn true为开，false为关
     */
    public static void setPlaySetting(boolean isOn) {
        IflySetting.getInstance().setSetting("com.iflytek.readassistant.KEY_FAST_NEWS_PLAY_SWITCH", isOn);
    }

    /**
     * 当前资讯播报是否播报
     */
    public static boolean getPlaySetting() {
        // FastNewsReadableListHelper reads this: when it is false, only articles from the same day
        // as its reference item are appended to the playlist.
        return IflySetting.getInstance().getBoolean("com.iflytek.readassistant.KEY_FAST_NEWS_PLAY_SWITCH", true);
    }
}
