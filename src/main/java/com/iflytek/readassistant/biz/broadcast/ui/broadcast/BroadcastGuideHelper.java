/*
 * Reads and sets persistent boolean flags through IflySetting, one per guide: the change-speaker
 * tip, the offline-speaker-upgrade tip on the broadcast bar and on the broadcast page, and the
 * click-to-read guide. Each guide has an is…Shown query and a mark…Shown setter that share one
 * key. Callers check the query before showing a guide and call the setter afterwards.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast;

import com.iflytek.ys.common.util.IflySetting;

/**
 * 播报界面认知引导帮助类
 *
 */
public class BroadcastGuideHelper {

    private static volatile BroadcastGuideHelper sInstance;

    public static final String KEY_CLICK_READ_GUIDE_SHOWN =
            "com.iflytek.readassistant.KEY_CLICK_READ_GUIDE_SHOWN";
    /**
     * The stored key text does not follow the constant's name. Reads and writes use only the
     * constant, so the two stay matched.
     */
    private static final String KEY_BROADCAST_BAR_CHANGE_SPEAKER_GUIDE_SHOWN =
            "com.iflytek.readassistant.ui.speech.broadcast.KEY_BROADCAST_BAR_SHOWN";
    private static final String KEY_BROADCAST_BAR_OFFLINE_SPEAKER_UPGRADE_GUIDE_SHOWN =
                    "com.iflytek.readassistant.KEY_BROADCAST_BAR_OFFLINE_SPEAKER_UPGRADE_GUIDE_SHOWN";
    private static final String KEY_BROADCAST_PAGE_OFFLINE_SPEAKER_UPGRADE_GUIDE_SHOWN =
                    "com.iflytek.readassistant.KEY_BROADCAST_PAGE_OFFLINE_SPEAKER_UPGRADE_GUIDE_SHOWN";

    /**
     * 切换发音人的 Tip 是否已经显示过
     */
    public static boolean isChangeSpeakerGuideShown() {
        // Uses the one-argument getBoolean, so an unset key returns IflySetting's own default.
        // LyricGuideHelper, by contrast, passes an explicit default.
        return IflySetting.getInstance().getBoolean(KEY_BROADCAST_BAR_CHANGE_SPEAKER_GUIDE_SHOWN);
    }

    /**
     * 标记切换发音人的 Tip 是否已经显示过
     */
    public static void markChangeSpeakerGuideShown() {
        // Flags are only ever set to true. No method in this class resets them, so once marked, a
        // guide stays marked.
        IflySetting.getInstance().setSetting(KEY_BROADCAST_BAR_CHANGE_SPEAKER_GUIDE_SHOWN, true);
    }

    /**
     * 离线发音人升级的 Tip（播报 bar）是否已经显示过
     */
    public static boolean isBarOfflineSpeakerUpgradeGuideShown() {
        // The bar and page variants use separate keys, so marking one of them leaves the other
        // unshown.
        return IflySetting.getInstance()
                .getBoolean(KEY_BROADCAST_BAR_OFFLINE_SPEAKER_UPGRADE_GUIDE_SHOWN);
    }

    /**
     * 标记离线发音人升级的 Tip（播报 bar）是否已经显示过
     */
    public static void markBarOfflineSpeakerUpgradeGuideShown() {
        IflySetting.getInstance()
                .setSetting(KEY_BROADCAST_BAR_OFFLINE_SPEAKER_UPGRADE_GUIDE_SHOWN, true);
    }

    /**
     * 离线发音人升级的 Tip（播报页）是否已经显示过
     */
    public static boolean isPageOfflineSpeakerUpgradeGuideShown() {
        return IflySetting.getInstance()
                .getBoolean(KEY_BROADCAST_PAGE_OFFLINE_SPEAKER_UPGRADE_GUIDE_SHOWN);
    }

    /**
     * 标记离线发音人升级的 Tip（播报页）是否已经显示过
     */
    public static void markPageOfflineSpeakerUpgradeGuideShown() {
        IflySetting.getInstance()
                .setSetting(KEY_BROADCAST_PAGE_OFFLINE_SPEAKER_UPGRADE_GUIDE_SHOWN, true);
    }

    /**
     * “点按界面阅读文章”的引导是否已经显示过
     */
    public static boolean isClickReadGuideShown() {
        return IflySetting.getInstance().getBoolean(KEY_CLICK_READ_GUIDE_SHOWN);
    }

    /**
     * 标记“点按界面阅读文章”的引导是已经显示过
     */
    public static void markClickReadGuideShown() {
        IflySetting.getInstance().setSetting(KEY_CLICK_READ_GUIDE_SHOWN, true);
    }
}
