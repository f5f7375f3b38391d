/*
 * Reads and writes the flag that decides whether the add-article page shows its user guide, and
 * resolves the guide page and highlight video addresses from global configuration with built-in
 * defaults. All methods are static and share no state beyond the settings store and the config
 * helper.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist;

import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.ys.common.util.FlySettings;


public class AddArticleUserGuideHelper {

    private static final String TAG = "AddArticleUserGuideHelper";

    public static final String SHOW_USER_GUIDE_KEY = "KEY_SHOW_ADD_ARTICLE_PAGE_USER_GUIDE";

    public static final String USER_GUIDE_URL_KEY = "KEY_ADD_ARTICLE_PAGE_USER_GUIDE_URL";

    public static final String NOVICE_GUIDE_URL = "http://s1.guide-cdn.example/guide/novice_guide/index.html";
    public static final String HIGHLIGHT_VIDEO_URL = "http://s1.guide-cdn.example/guide/copyread_guide.html?t=20190228";

    /**
     * Defaults to true, so the guide keeps showing until setShowUserGuide(false) has been stored.
     */
    public static boolean isShowUserGuide() {
        return FlySettings.getSettings().getBoolean(SHOW_USER_GUIDE_KEY, true);
    }

    public static void setShowUserGuide(boolean show) {
        FlySettings.getSettings().setBoolean(SHOW_USER_GUIDE_KEY, show);
    }

    /**
     * Passes the remote config name, the local key and the novice guide default to the fallback
     * lookup.
     */
    public static String getUserGuideUrl() {
        return GlobalConfigHelper.getInstance().getConfigWithFallback(
                "user_guide_url", USER_GUIDE_URL_KEY, NOVICE_GUIDE_URL);
    }

    public static String getVideoGuideUrl() {

        return GlobalConfigHelper.getInstance().getConfig(
                "highlight_guide_video_url", HIGHLIGHT_VIDEO_URL);
    }

}
