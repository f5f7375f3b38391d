/*
 * Moves the subscribed-article list cached as a JSON string in FlySettings into the
 * SubArticleDbHelper store. execUpgrade reads the string under the settings key, parses it into
 * CardsInfo objects and inserts them all; deleteOldData then removes the key.
 */
package com.iflytek.readassistant.biz.data.db.upgrade2;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.cache.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.biz.data.cache.dbhelper.SubArticleDbHelper;
import com.iflytek.readassistant.biz.data.db.upgrade.UpgradeStep;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.json.JsonUtils;
import com.iflytek.ys.core.log.SdkLog;

import org.greenrobot.greendao.database.Database;

import java.util.List;

/**
 * 文章订阅列表数据库升流程
 */
public class SubscribeArticleUpgradeHelperV4 implements UpgradeStep {
    /**
     * Runs whenever the old settings key still exists, whatever the versions. Removing the key in
     * deleteOldData stops it from running again.
     */
    private static final String LOG_TAG = "SubscribeArticleUpgradeHelperV4";

    /**
     * 文章订阅列表缓存的Setting选项key
     */
    private static final String SETTINGS_KEY = "settings_article_list";

    /**
     * Created lazily in prepare, which must run before execUpgrade.
     */
    private SubArticleDbHelper articleCache;

    @Override
    public void prepare() {
        // Calling prepare again keeps the helper already obtained.
        if (articleCache == null) {
            articleCache = DbHelperFactory.getSubArticleHelper(ReadAssistantApp.getAppContext());
        }
    }

    @Override
    public boolean canUpgrade(Database db, int oldVersion, int newVersion) {
        return FlySettings.getSettings()
                .contains(SETTINGS_KEY);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void execUpgrade(Database db, int oldVersion, int newVersion) {
        // 数据迁移
        String articleListString = FlySettings.getSettings()
                .getString(SETTINGS_KEY);
        try {
            // Any exception from parsing or inserting is logged and swallowed, so execUpgrade
            // returns normally even when nothing was migrated.
            List<CardsInfo> articleInfos = JsonUtils.parseModelArray(articleListString,
                    CardsInfo.class);
            articleCache.insertAll(articleInfos);

            // Each parsed item is logged only when logging is on and parsing produced a list.
            if (SdkLog.isEnabled() && articleInfos != null) {
                for (CardsInfo cardsInfo : articleInfos) {
                    SdkLog.debug(LOG_TAG, "execUpgrade()| cardsInfo= " + cardsInfo);
                }
            }
        } catch (Exception e) {
            SdkLog.debugWithThrowable(LOG_TAG, "upgrade()| error happened", e);
        }
    }

    @Override
    public void deleteOldData(Database db, int oldVersion, int newVersion) {
        // 删除数据
        FlySettings.getSettings()
                .remove(SETTINGS_KEY);
    }

}
