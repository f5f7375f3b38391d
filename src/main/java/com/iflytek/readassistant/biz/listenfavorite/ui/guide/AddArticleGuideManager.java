/*
 * Singleton over FlySettings that stores two flags, one for the add-article guide and one for the
 * photo guide. Each flag defaults to true when it has never been stored. needsGuide stays true
 * while either flag is true, and setNeedShowGuide writes the same value to both flags.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.guide;

import com.iflytek.ys.common.util.FlySettings;

/**
 *  引导提示管理类
 */
public class AddArticleGuideManager {
    /**
     * LOG日志TAG
     */
    private static final String TAG = "AddArticleGuideManager";

    /**
     * 保存有关是否需要显示添加文章引导所用到的key
     */
    private static final String ADD_ARTICLE_GUIDE_KEY = "KEY_NEED_SHOW_ADD_ARTICLE_GUIDE";

    /**
     * 保存有关是否需要显示照片引导所用到的key
     */
    private static final String PHOTO_GUIDE_KEY = "KEY_NEED_SHOW_PHOTO_GUIDE";

    /**
     * Double-checked locking on the class with a volatile field gives one instance across threads.
     * The instance holds no state, so every read goes to the settings.
     */
    public static AddArticleGuideManager getInstance() {
        if (instance == null) {
            synchronized (AddArticleGuideManager.class) {
                if (instance == null)
                    instance = new AddArticleGuideManager();
            }
        }
        return instance;
    }

    private static volatile AddArticleGuideManager instance;

    /**
     * 不允许外部构造
     */
    private AddArticleGuideManager() {
    }

    /**
     * @return 引导功能是否需要显示？（添加文章引导或照片引导）
     */
    public boolean needsGuide() {
        // For example, after setPhotoGuideNeeded(false) alone the add-article flag still defaults
        // to true, so a guide is still needed.
        return isAddArticleGuideNeeded() || isPhotoGuideNeeded();
    }

    /**
     * @return 是否需要显示添加文章引导
     */
    public boolean isAddArticleGuideNeeded() {
        return FlySettings.getSettings().getBoolean(ADD_ARTICLE_GUIDE_KEY, true);
    }

    /**
     * 设置需要显示引导
     * @param need 是否需要显示
     */
    public void setNeedShowGuide(boolean need) {
        // 设置需要显示添加文章引导
        FlySettings.getSettings().setBoolean(ADD_ARTICLE_GUIDE_KEY, need);

        // 同时设置需要显示第二个引导
        setPhotoGuideNeeded(need);
    }

    /**
     * @return 是否需要显示照片引导
     */
    public boolean isPhotoGuideNeeded() {
        return FlySettings.getSettings().getBoolean(PHOTO_GUIDE_KEY, true);
    }

    /**
     * 设置是否需要显示照片引导
     */
    public void setPhotoGuideNeeded(boolean need) {
        // Only the photo flag is written here, unlike setNeedShowGuide, which writes both flags.
        FlySettings.getSettings().setBoolean(PHOTO_GUIDE_KEY, need);
    }
}
