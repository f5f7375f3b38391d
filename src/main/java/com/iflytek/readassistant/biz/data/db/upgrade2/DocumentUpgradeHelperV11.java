/*
 * Empties the stored content of documents that came from web page parsing, for upgrades that cross
 * version 11. execUpgrade queries document items and play history entries whose source is
 * url_parse, using the two filter classes. It takes the MetaData of each, sets its content to an
 * empty string and saves all of them in one saveAll call through MetaDbHelper. prepare must run
 * first, since it assigns the three helpers used here.
 */
package com.iflytek.readassistant.biz.data.db.upgrade2;

import android.content.Context;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.cache.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.biz.data.cache.dbhelper.DocumentItemDbHelper;
import com.iflytek.readassistant.biz.data.cache.dbhelper.MetaDbHelper;
import com.iflytek.readassistant.biz.data.cache.dbhelper.PlayHistoryListDbHelper;
import com.iflytek.readassistant.biz.data.db.upgrade.UpgradeStep;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import org.greenrobot.greendao.database.Database;

import java.util.ArrayList;
import java.util.List;

public class DocumentUpgradeHelperV11 implements UpgradeStep {
    private static final String LOG_TAG = "DocumentUpgradeHelperV11";

    private DocumentItemDbHelper documentItemDao;
    private MetaDbHelper documentRelationDao;
    private PlayHistoryListDbHelper playListItemDao;

    @Override
    public void prepare() {
        Context context = ReadAssistantApp.getAppContext();
        documentItemDao = DbHelperFactory.getDocumentItemHelper(context);
        documentRelationDao = DbHelperFactory.getMetaHelper(context);
        playListItemDao = DbHelperFactory.getPlayHistoryHelper(context);
    }

    /**
     * Runs only when upgrading from a version below 11 to 11 or later.
     */
    @Override
    public boolean canUpgrade(Database db, int oldVersion, int newVersion) {
        return oldVersion < 11 && 11 <= newVersion;
    }

    @Override
    public void execUpgrade(Database db, int oldVersion, int newVersion) {
        SdkLog.info(LOG_TAG, "greenDAO run DocumentUpgradeHelperV11 execUpgrade ");
        //获取来源为网页解析的听单条目和历史记录条目
        List<DocumentItem> documentItemList = documentItemDao.queryPage(0, new UrlParseDocumentItemFilter(this));
        List<PlayListItem> playListItemList = playListItemDao.queryPage(0, new UrlParseHistoryListFilter(this));
        // One list collects the metadata from both sources so that a single saveAll writes them;
        // if neither query returns anything, saveAll still runs with an empty list.
        List<MetaData> metaDataList = new ArrayList<>();
        if (!CollectionUtils.isEmpty(documentItemList)) {
            SdkLog.info(LOG_TAG, "greenDAO clear url data content documentItemList " + documentItemList.size());
            //获取网页听单包含的文档信息，置空后保存
            for (DocumentItem documentItem : documentItemList) {
                MetaData metaData = documentItem.getMetaData();
                SdkLog.info(LOG_TAG, "greenDAO documentItem " + metaData.getOriginId());
                // Content becomes an empty string, not null; the rest of the metadata, such as the
                // origin id, is kept and saved back.
                metaData.setContent("");
                metaDataList.add(metaData);
            }
        }
        //历史记录中的网页文档同样置空
        if (!CollectionUtils.isEmpty(playListItemList)) {
            SdkLog.info(LOG_TAG, "greenDAO clear url data content playListItemList " + playListItemList.size());
            for (PlayListItem listItem : playListItemList) {
                MetaData metaData = listItem.getMetaData();
                SdkLog.info(LOG_TAG, "greenDAO playListItem " + metaData.getOriginId());
                metaData.setContent("");
                metaDataList.add(metaData);
            }
        }
        documentRelationDao.saveAll(metaDataList);
    }

    /**
     * Nothing to remove: the step rewrites metadata rows in place and leaves no old data behind.
     */
    @Override
    public void deleteOldData(Database db, int oldVersion, int newVersion) {

    }
}
