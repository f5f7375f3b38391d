/*
 * Clears stored article content for document items and play-history entries fetched with a
 * url_parse source filter, on upgrades crossing to version 11. initDbHelper must run before
 * execUpgrade to obtain the three DbHelpers from SyncDbHelperFactory. execUpgrade then queries
 * both lists, sets each item's MetaData content to an empty string, gathers them into one list and
 * writes it in a single updateList call through the meta DbHelper. The raw database argument is
 * not used, and deleteOldData does nothing.
 */
package com.iflytek.readassistant.biz.data.db.upgrade.impl;

import android.content.Context;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.db.DocumentItemDbInfoDao;
import com.iflytek.readassistant.biz.data.db.HistoryListDbInfoDao;
import com.iflytek.readassistant.biz.data.db.upgrade.IDbUpgradeHelper;
import com.iflytek.readassistant.biz.data.entities.PlayListItem;
import com.iflytek.readassistant.biz.data.impl.sync.DocumentItemDbHelper;
import com.iflytek.readassistant.biz.data.impl.sync.MetaDbHelper;
import com.iflytek.readassistant.biz.data.impl.sync.PlayHistoryListDbHelper;
import com.iflytek.readassistant.biz.data.impl.sync.SyncDbHelperFactory;
import com.iflytek.readassistant.biz.data.intefaces.IQueryBuilderComposer;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.DocumentSource;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

import org.a.a.b.a_2;
import org.a.a.e.g;

/**
 * 清空网页解析文章内容的升级帮助器
 *
 */
public class DocumentUpgradeHelperV11 implements IDbUpgradeHelper {

    private static final String TAG = "DocumentUpgradeHelperV11";
    /**
     * These DbHelpers stay null until initDbHelper runs.
     */
    private DocumentItemDbHelper mItemDbHelper;
    private PlayHistoryListDbHelper mHistoryListDbHelper;
    private MetaDbHelper mMetaDbHelper;

    /**
     * 初始化helper中需要用到的DbHelper
     */
    @Override
    public void initDbHelper() {
        Context context = ReadAssistantApp.getAppContext();
        mItemDbHelper = SyncDbHelperFactory.getDocumentItemHelper(context);
        mMetaDbHelper = SyncDbHelperFactory.getMetaHelper(context);
        mHistoryListDbHelper = SyncDbHelperFactory.getHistoryListHelper(context);
    }

    /**
     * 是否需要执行该{@link IDbUpgradeHelper}的{@link #execUpgrade(a_2, int, int)}
     *
     * @param db         数据库
     * @param oldVersion 旧版本号
     * @param newVersion 新板本号
     */
    @Override
    public boolean canUpgrade(a_2 db, int oldVersion, int newVersion) {
        // Runs only on upgrades that cross from below 11 to 11 or later.
        return oldVersion < 11 && 11 <= newVersion;
    }

    /**
     * 真正执行升级操作，如果{@link #canUpgrade(a_2, int, int)}返回true则调用该方法
     *
     * @param db         数据库
     * @param oldVersion 旧版本号
     * @param newVersion 新板本号
     */
    @Override
    public void execUpgrade(a_2 db, int oldVersion, int newVersion) {
        Logging.i(TAG, "greenDAO run DocumentUpgradeHelperV11 execUpgrade ");
        // The composer receives the query builder, passes it a term built from the document
        // table's Source property and url_parse's value, and returns the same builder.
        List<DocumentItem> documentItemList = mItemDbHelper.queryList(0, new IQueryBuilderComposer() {
            @SuppressWarnings("unchecked")
            @Override
            public <DBDATA> g<DBDATA> composeBuilder(g<DBDATA> mBuilder) {
                mBuilder.a(DocumentItemDbInfoDao.Properties.Source.a(DocumentSource.url_parse.getValue()));
                return mBuilder;
            }
        });

        // Same pattern as above, built on the history table's Source property.
        List<PlayListItem> playListItemList = mHistoryListDbHelper.queryList(0, new IQueryBuilderComposer() {
            @SuppressWarnings("unchecked")
            @Override
            public <DBDATA> g<DBDATA> composeBuilder(g<DBDATA> mBuilder) {
                mBuilder.a(HistoryListDbInfoDao.Properties.Source.a(DocumentSource.url_parse.getValue()));
                return mBuilder;
            }
        });
        // Collects the changed MetaData from both lists so they can be written back in one call at
        // the end.
        List<MetaData> metaDataList = new ArrayList<>();
        // An empty result just skips its loop; the update below still runs, possibly with an empty
        // list.
        if (!ArrayUtils.isEmpty(documentItemList)) {
            Logging.i(TAG, "greenDAO clear url data content documentItemList " + documentItemList.size());
            for (DocumentItem documentItem : documentItemList) {
                MetaData metaData = documentItem.getMetaData();
                Logging.i(TAG, "greenDAO documentItem " + metaData.getTitle());
                // Only the content is blanked; the title and other MetaData fields are kept and
                // written back unchanged.
                metaData.setContent("");
                metaDataList.add(metaData);
            }
        }
        if (!ArrayUtils.isEmpty(playListItemList)) {
            Logging.i(TAG, "greenDAO clear url data content playListItemList " + playListItemList.size());
            for (PlayListItem playListItem : playListItemList) {
                MetaData metaData = playListItem.getMetaData();
                Logging.i(TAG, "greenDAO playListItem " + metaData.getTitle());
                // History entries get the same treatment as document items.
                metaData.setContent("");
                metaDataList.add(metaData);
            }
        }
        // Only MetaData rows are written; the document item and history rows themselves are not
        // updated.
        mMetaDbHelper.updateList(metaDataList);
    }

    /**
     * 删除旧版本数据
     *
     * @param db         数据库
     * @param oldVersion 旧版本号
     * @param newVersion 新板本号
     */
    @Override
    public void deleteOldData(a_2 db, int oldVersion, int newVersion) {
        //无旧数据
    }
}
