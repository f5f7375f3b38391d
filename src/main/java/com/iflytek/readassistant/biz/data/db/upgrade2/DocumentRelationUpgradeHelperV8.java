/*
 * Copies each row of the old document_set_item_relation table into a DocumentSetItemRelation
 * entity and inserts it through DocumentSetItemRelationDbHelper. prepare fetches that helper, so
 * it must run before migrateRow.
 */
package com.iflytek.readassistant.biz.data.db.upgrade2;

import android.database.Cursor;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.cache.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.biz.data.cache.dbhelper.DocumentSetItemRelationDbHelper;
import com.iflytek.readassistant.biz.data.voice.DocumentSetItemRelation;

import java.util.UUID;

/**
 * 听单关联表升级助手
 */
public class DocumentRelationUpgradeHelperV8 extends BaseUpgradeHelper {
    private static final String LOG_TAG = "DocumentRelationUpgradeHelperV8";
    private static final String TABLE_NAME = "document_set_item_relation";

    private DocumentSetItemRelationDbHelper documentSetDao;

    @Override
    public void prepare() {
        documentSetDao = DbHelperFactory.getSetItemRelationHelper(ReadAssistantApp.getAppContext());
    }

    @Override
    protected void migrateRow(Cursor cursor) {
        // Column 0 is read but not copied; the new entity gets its own id below.
        cursor.getLong(0);
        // Columns 1 to 4 hold set id, item id, server id and order, taken by position in the
        // cursor.
        String setId = cursor.getString(1);
        String itemId = cursor.getString(2);
        String serverId = cursor.getString(3);
        long order = cursor.getLong(4);

        DocumentSetItemRelation documentSetItemRelation = new DocumentSetItemRelation();
        // A fresh random UUID string for each row, so the id differs from any earlier copy of the
        // same relation.
        documentSetItemRelation.setId(UUID.randomUUID()
                .toString());
        documentSetItemRelation.setSetId(setId);
        documentSetItemRelation.setItemId(itemId);
        documentSetItemRelation.setServerId(serverId);
        documentSetItemRelation.setOrder(order);

        // 写入数据库
        documentSetDao.insert(documentSetItemRelation);
    }

    @Override
    protected String getLogTag() {
        return LOG_TAG;
    }

    @Override
    protected String getTableName() {
        return TABLE_NAME;
    }
}
