/*
 * Stores one-time guide flags as booleans in FlySettings: one for the reading bar, two for the
 * offline speaker upgrade guides and one for the click-to-read guide. Each is method reads a flag
 * and each mark method sets it to true. Nothing in this class clears a flag, so once marked a
 * guide stays shown.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast;

import com.iflytek.ys.common.util.FlySettings;

/*
朗读相关引导配置信息
 */
public class BroadcastGuidePrefs {

    private static volatile BroadcastGuidePrefs instance;

    /**
     * The key strings are the stored identities; renaming one makes values written under the old
     * key unreachable.
     */
    private static final String BROADCAST_BAR_SHOWN = "com.iflytek.readassistant.ui.speech.broadcast.KEY_BROADCAST_BAR_SHOWN";

    // 朗读条离线发音人升级引导，用于标记该引导是否已展示过
    private static final String BROADCAST_BAR_OFFLINE_UPGRADE_GUIDE_SHOWN = "com.iflytek.readassistant.KEY_BROADCAST_BAR_OFFLINE_SPEAKER_UPGRADE_GUIDE_SHOWN";

    // 朗读页离线发音人升级引导，用于标记该引导是否已展示过
    private static final String BROADCAST_PAGE_OFFLINE_UPGRADE_GUIDE_SHOWN = "com.iflytek.readassistant.KEY_BROADCAST_PAGE_OFFLINE_SPEAKER_UPGRADE_GUIDE_SHOWN";

    // 标记是否已展示点读引导
    public static final String CLICK_READ_GUIDE_SHOWN = "com.iflytek.readassistant.KEY_CLICK_READ_GUIDE_SHOWN";

    // 是否已展示过朗读条
    public static boolean isBroadcastBarShown() {
        // getBoolean is called without a default, so the result for a never-written key depends on
        // FlySettings. LyricPageGuide, by contrast, passes a default.
        return FlySettings.getSettings().getBoolean(BROADCAST_BAR_SHOWN);
    }

    public static void markBroadcastBarShown() {
        FlySettings.getSettings().putBoolean(BROADCAST_BAR_SHOWN, true);
    }

    // 是否已展示过朗读条升级到离线发音人的相关引导
    public static boolean isBarOfflineUpgradeGuideShown() {
        return FlySettings.getSettings().getBoolean(BROADCAST_BAR_OFFLINE_UPGRADE_GUIDE_SHOWN);
    }

    public static void markBarOfflineUpgradeGuideShown() {
        FlySettings.getSettings().putBoolean(BROADCAST_BAR_OFFLINE_UPGRADE_GUIDE_SHOWN, true);
    }

    // 是否已展示过朗读页升级到离线发音人的相关引导
    public static boolean isPageOfflineUpgradeGuideShown() {
        return FlySettings.getSettings().getBoolean(BROADCAST_PAGE_OFFLINE_UPGRADE_GUIDE_SHOWN);
    }

    public static void markPageOfflineUpgradeGuideShown() {
        FlySettings.getSettings().putBoolean(BROADCAST_PAGE_OFFLINE_UPGRADE_GUIDE_SHOWN, true);
    }

    // 点读引导是否已展示过
    public static boolean isClickReadGuideShown() {
        // Uses the public CLICK_READ_GUIDE_SHOWN key, so code outside this class can address the
        // same flag.
        return FlySettings.getSettings().getBoolean(CLICK_READ_GUIDE_SHOWN);
    }

    public static void markClickReadGuideShown() {
        FlySettings.getSettings().putBoolean(CLICK_READ_GUIDE_SHOWN, true);
    }
}
