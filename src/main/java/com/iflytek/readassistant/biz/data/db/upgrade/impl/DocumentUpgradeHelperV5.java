/*
 * Creates a single default document set and attaches every existing document to it, numbering the
 * links in the order the query returns them. The fixed set id both names the set and marks the
 * work as done, so a run that finds the set already present does nothing. initDbHelper must run
 * before execUpgrade to assign the three helpers.
 */
package com.iflytek.readassistant.biz.data.db.upgrade.impl;

import android.content.Context;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.db.DocumentItemDbInfoDao;
import com.iflytek.readassistant.biz.data.db.upgrade.IDbUpgradeHelper;
import com.iflytek.readassistant.biz.data.entities.DocumentSet;
import com.iflytek.readassistant.biz.data.entities.DocumentSetItemRelation;
import com.iflytek.readassistant.biz.data.impl.sync.DocumentItemDbHelper;
import com.iflytek.readassistant.biz.data.impl.sync.DocumentSetDbHelper;
import com.iflytek.readassistant.biz.data.impl.sync.DocumentSetItemRelationDbHelper;
import com.iflytek.readassistant.biz.data.impl.sync.SyncDbHelperFactory;
import com.iflytek.readassistant.biz.data.intefaces.IQueryBuilderComposer;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.a.a.b.a_2;
import org.a.a.e.g;

/**
 * 数据库5的迁移：引入默认听单，并把已有文档挂载上去
 * <p/>
 */
public class DocumentUpgradeHelperV5 implements IDbUpgradeHelper {
    private static final String TAG = "DocumentUpgradeHelperV5";
    /**
     * Every relation created here points at this id, and the lookup at the start of execUpgrade
     * searches for it.
     */
    private static final String DEFAULT_DOCUMENT_SET_ID = "1620F99D1181B863141EAC3B13FFC464";
    private Context mContext;
    private DocumentItemDbHelper mItemDbHelper;
    private DocumentSetDbHelper mSetDbHelper;
    private DocumentSetItemRelationDbHelper mRelationDbHelper;

    @Override
    public boolean canUpgrade(a_2 db, int oldVersion, int newVersion) {
        // This holds for any newVersion of 5 or more, whatever oldVersion is; repeat runs are
        // stopped by the existence check, not here.
        return 5 <= newVersion;
    }

    @Override
    public void initDbHelper() {
        mContext = ReadAssistantApp.getAppContext();
        mItemDbHelper = SyncDbHelperFactory.getDocumentItemHelper(mContext);
        mSetDbHelper = SyncDbHelperFactory.getDocumentSetDbHelper(mContext);
        mRelationDbHelper = SyncDbHelperFactory.getDocumentSetItemRelationDbHelper(mContext);
    }

    @Override
    public void execUpgrade(a_2 db, int oldVersion, int newVersion) {
        // 插入默认听单
        DocumentSet defaultSet = (DocumentSet) mSetDbHelper
                .queryItem(DEFAULT_DOCUMENT_SET_ID);
        // Because it returns early, documents added after the first run are never attached by this
        // helper.
        if (defaultSet != null) {
            Logging.d(TAG, "execUpgrade()| defaultSet is not null, not need update");
            return;
        }
        defaultSet = new DocumentSet();
        defaultSet.setId(DEFAULT_DOCUMENT_SET_ID);
        // Order 0 together with the fixed id defines the default set. The earlier empty image URL
        // is replaced by the resource URI below.
        defaultSet.setOrder(0);
        defaultSet.setServerId("");
        defaultSet.setImageUrl("");
        defaultSet.setName("默认听单");
        defaultSet
                .setImageUrl("android.resource://com.iflytek.readassistant/drawable/ra_view_fg_default_document_set");
        defaultSet.setUpdateTime(System.currentTimeMillis());
        mSetDbHelper.insertItem(defaultSet);

        // 挂载到默认听单上，按order排序
        List<DocumentItem> documentItemList = mItemDbHelper.queryList(0,
                new IQueryBuilderComposer() {
                    @Override
                    public <DBDATA> g<DBDATA> composeBuilder(
                            g<DBDATA> originBuilder) {
                        originBuilder
                                .b(DocumentItemDbInfoDao.Properties.Order);
                        return originBuilder;
                    }
                });
        // With no documents, the default set is still inserted but no relations are created.
        if (ArrayUtils.isEmpty(documentItemList)) {
            return;
        }

        List<DocumentSetItemRelation> relationList = new ArrayList<DocumentSetItemRelation>();
        for (int i = 0; i < documentItemList.size(); i++) {
            DocumentItem documentItem = documentItemList.get(i);
            DocumentSetItemRelation relation = new DocumentSetItemRelation();
            // Each relation gets its own random UUID as its id, so the relation ids differ on
            // every run.
            relation.setId(UUID.randomUUID().toString());
            relation.setSetId(DEFAULT_DOCUMENT_SET_ID);
            // Documents are linked by origin id, the same key the V4 migration stored for each
            // document.
            relation.setItemId(documentItem.getOriginId());
            // The relation order is the item's position in the query result, counting 0, 1, 2 and
            // so on.
            relation.setOrder(i);

            relationList.add(relation);
        }
        // All relations are written in one insertList call after the loop, not one at a time.
        mRelationDbHelper.insertList(relationList);
    }

    @Override
    public void deleteOldData(a_2 db, int oldVersion, int newVersion) {
    }
}
