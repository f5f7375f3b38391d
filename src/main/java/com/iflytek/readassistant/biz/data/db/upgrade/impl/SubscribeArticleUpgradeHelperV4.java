/*
 * Copies subscribed-article cards, stored as a JSON array under an old settings key, into the
 * sub-article database helper, then removes the key. canUpgrade depends on whether that setting
 * exists, execUpgrade parses and inserts the list, and deleteOldData removes the setting; none of
 * them uses the database argument. initDbHelper must run before execUpgrade so that the helper is
 * present.
 */
package com.iflytek.readassistant.biz.data.db.upgrade.impl;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.db.upgrade.IDbUpgradeHelper;
import com.iflytek.readassistant.biz.data.impl.sync.SubArticleDbHelper;
import com.iflytek.readassistant.biz.data.impl.sync.SyncDbHelperFactory;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.List;

import org.a.a.b.a_2;

/**
 * 功能：升级订阅文摘
 */
public class SubscribeArticleUpgradeHelperV4 implements IDbUpgradeHelper {
    private static final String TAG = "SubscribeArticleUpgradeHelperV4";

    // 老的key
    private static final String SETTINGS_ARTICLE_LIST = "settings_article_list";

    private SubArticleDbHelper mDbHelper;

    @Override
    public void initDbHelper() {
        // The helper is created once; later calls keep the first instance.
        if (mDbHelper == null) {
            mDbHelper = SyncDbHelperFactory.getSubArticleHelper(ReadAssistantApp.getAppContext());
        }
    }

    @Override
    public boolean canUpgrade(a_2 db, int oldVersion, int newVersion) {
        return IflySetting.getInstance().isSetted(SETTINGS_ARTICLE_LIST);
    }

    @Override
    public void execUpgrade(a_2 db, int oldVersion, int newVersion) {
        String oldValue = IflySetting.getInstance().getString(SETTINGS_ARTICLE_LIST);

        List<CardsInfo> cardsInfoList = null;
        // A parse or insert failure is only logged and swallowed, so the caller sees a normal
        // return either way.
        try {
            cardsInfoList = JsonUtils.parseArray(oldValue, CardsInfo.class);
            mDbHelper.insertList(cardsInfoList);

            // Each parsed card is logged only when debug logging is on and parsing produced a
            // list.
            if (Logging.isDebugLogging()
                    && cardsInfoList != null) {
                for (CardsInfo cardsInfo : cardsInfoList) {
                    Logging.d(TAG, "execUpgrade()| cardsInfo= " + cardsInfo);
                }
            }
        } catch (Exception e) {
            Logging.d(TAG, "upgrade()| error happened", e);
        }
    }

    @Override
    public void deleteOldData(a_2 db, int oldVersion, int newVersion) {
        IflySetting.getInstance().removeSetting(SETTINGS_ARTICLE_LIST);
    }

}
