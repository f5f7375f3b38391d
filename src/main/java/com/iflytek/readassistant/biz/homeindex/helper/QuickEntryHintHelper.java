/*
 * Decides whether the quick-entry hint bubble should appear for a banner. The hint applies only to
 * banners whose action location is "channel_page" with channelId "9000001" in the extra-param
 * JSON. A single FlySettings flag, true by default, is cleared by dismissHint, after which
 * shouldShowHint returns false for every banner.
 */
package com.iflytek.readassistant.biz.homeindex.helper;

import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.readassistant.route.common.entities.ActionInfo;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.json.JsonUtils;

/**
 * 快捷入口小气泡帮助类
 *
 */
public class QuickEntryHintHelper {
    private static final String TAG = "QuickEntryHintHelper";
    private static final String SHOW_HINT_KEY = "com.iflytek.readassistant.KEY_SHOW_FAST_NEWS_HINT";

    /**
     * 是否显示提示框
     * @return true：显示，false：不显示
     */
    public static boolean shouldShowHint(BannerInfo bannerInfo) {
        if (bannerInfo == null) {
            return false;
        }
        //获取是否需要展示项
        boolean show = FlySettings.getSettings().getBoolean(SHOW_HINT_KEY, true);
        return show && isQuickEntryChannel(bannerInfo);
    }

    /**
     * 不显示提示框
     */
    public static void dismissHint(BannerInfo bannerInfo) {
        if (bannerInfo == null) {
            return;
        }
        if (isQuickEntryChannel(bannerInfo)) {
            // Dismissing a banner of any other kind leaves the flag untouched, so the hint can
            // still show later for a matching banner.
            FlySettings.getSettings().putBoolean(SHOW_HINT_KEY, false);
        }
    }


    private static boolean isQuickEntryChannel(BannerInfo bannerInfo) {
        if (bannerInfo == null) {
            return false;
        }
        //获取BannerInfo里的动作信息
        ActionInfo actionInfo = bannerInfo.getActionInfo();
        if (actionInfo == null) {
            return false;
        }
        //获取动作位置
        String actionLocation = actionInfo.getLocation();
        // 检查actionLocation是否是“channel_page”
        if (!("channel_page".equals(actionLocation))) {
            return false;
        }
        //获取内容关键字信息
        String extraParams = actionInfo.getExtraParam();
        //获取内容关键字里channelId信息
        String channelId = JsonUtils.parseStringOpt(extraParams, "channelId");
        // Comparing from the constant's side means a null channelId yields false rather than an
        // exception.
        return "9000001".equals(channelId);
    }

}
