/*
 * Copies rows of the old document_set_item_relation table into relations saved through the
 * relation DbHelper, using the copy-table base class: canUpgrade holds while that table exists,
 * execUpgrade feeds each row to extractData, and deleteOldData drops the table unless the copy
 * failed. initDbHelper must run first so the DbHelper is set.
 */
package com.iflytek.readassistant.biz.data.db.upgrade.impl;

import android.database.Cursor;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.entities.DocumentSetItemRelation;
import com.iflytek.readassistant.biz.data.impl.sync.DocumentSetItemRelationDbHelper;
import com.iflytek.readassistant.biz.data.impl.sync.SyncDbHelperFactory;

import java.util.UUID;

/**
 * 用户听单数据升级时文章ID关系升级
 *
 */
public class DocumentRelationUpgradeHelperV8 extends AbstractCopyOldTableUpgradeHelper {

    private static final String TAG = DocumentRelationUpgradeHelperV8.class.getSimpleName();
    private static final String OLD_TABLE_NAME = "document_set_item_relation";
    private DocumentSetItemRelationDbHelper mRelationDbHelper;

    /**
     * 初始化helper中需要用到的DbHelper
     */
    @Override
    public void initDbHelper() {
        mRelationDbHelper = SyncDbHelperFactory.getDocumentSetItemRelationDbHelper(ReadAssistantApp.getAppContext());
    }

    /**
     * 从旧表中抽取出数据
     *
     * @param cursor 旧表数据
     */
    @Override
    protected void extractData(Cursor cursor) {
        //cursor 0 索引,_id, 旧版本数据库中存在但是被忽略
        cursor.getLong(0);
        String setId = cursor.getString(1);
        String itemId = cursor.getString(2);
        String serverId = cursor.getString(3);
        // Columns 1 to 4 are read by position and must match the old table's column layout.
        long order = cursor.getLong(4);
        DocumentSetItemRelation relation = new DocumentSetItemRelation();
        // Each copied relation gets a fresh random UUID, so the old _id values are not carried
        // over.
        relation.setId(UUID.randomUUID().toString());
        relation.setSetId(setId);
        relation.setItemId(itemId);
        relation.setServerId(serverId);
        relation.setOrder(order);
        mRelationDbHelper.insertItem(relation);
    }

    @Override
    protected String getOldTableName() {
        return OLD_TABLE_NAME;
    }

    @Override
    protected String getTag() {
        return TAG;
    }
}
