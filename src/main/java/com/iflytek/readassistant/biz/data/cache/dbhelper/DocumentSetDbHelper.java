/*
 * Maps DocumentSet objects to DocumentSetDbInfo rows and back, copying one field to one column,
 * with the set id as the key. The DAO comes from the one shared DaoManager session. The single-key
 * and key-list queries both filter on the id column, and matchesParam checks the same id in
 * memory, so all three must agree on what the key is. findDbItem never looks anything up.
 */
package com.iflytek.readassistant.biz.data.cache.dbhelper;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractDbHelper;
import com.iflytek.readassistant.biz.data.db.DocumentSetDbInfo;
import com.iflytek.readassistant.biz.data.db.DocumentSetDbInfoDao;
import com.iflytek.readassistant.biz.data.voice.DocumentSet;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Stores DocumentSet in DocumentSetDbInfo rows, keyed by the set id. toDbItem and toDataItem
 * must keep the same fields in step.
 */
public class DocumentSetDbHelper extends AbstractDbHelper<String, DocumentSet, DocumentSetDbInfo> {
    /**
     * tag
     */
    private static final String LOG_TAG = "DocumentSetDbHelper";

    /**
     * constructor
     * 
     * @param context
     */
    DocumentSetDbHelper(Context context) {
        super(context);

    }

    @Override
    protected AbstractDao<DocumentSetDbInfo, String> createDao() {
        // The first helper to ask for the session opens document_db and runs the upgrade
        // controller. Later calls reuse that session.
        return DaoManager.getDatabase(context).getDocumentSetDbInfoDao();
    }

    @Override
    protected boolean matchesParam(DocumentSetDbInfo dbData, String key){

        // A null row or null key is never a match. Calling equals on the key keeps a row with a
        // null id from throwing: key "s1" against a null id gives false.
        if (null != dbData && null != key){
            return key.equals(dbData.getId());
        }
        return false;
    }

    @Override
    protected void applyParamFilter(QueryBuilder<DocumentSetDbInfo> builder, String key) {
        // The condition is added to the given builder itself, which the caller goes on to run. The
        // query built here is not kept.
        builder.where(DocumentSetDbInfoDao.Properties.id.eq(key),
                new WhereCondition[0]).build();
    }

    @Override
    protected void applyParamListFilter(QueryBuilder builder, List setIds) {
        builder.where(DocumentSetDbInfoDao.Properties.id.in(setIds), new WhereCondition[0]).build();
    }

    @Override
    protected DocumentSetDbInfo toDbItem(DocumentSet documentSet) {

        if (documentSet == null) {
            return null;
        }
        DocumentSetDbInfo entity = new DocumentSetDbInfo();
        // toDataItem reads back every field set here, so a new column needs both sides.
        entity.setId(documentSet.getId());
        entity.setName(documentSet.getName());
        entity.setImageUrl(documentSet.getImageUrl());
        entity.setServerId(documentSet.getServerId());
        entity.setUpdateTime(documentSet.getUpdateTime());
        entity.setOrder(documentSet.getOrder());
        return entity;
    }

    @Override
    protected DocumentSet toDataItem(DocumentSetDbInfo dbData) {

        if (null == dbData) {
            return null;
        }
        DocumentSet documentSet = new DocumentSet();
        documentSet.setId(dbData.getId());
        documentSet.setName(dbData.getName());
        documentSet.setImageUrl(dbData.getImageUrl());
        documentSet.setServerId(dbData.getServerId());
        
        documentSet.setUpdateTime(dbData.getUpdateTime());
        documentSet.setOrder(dbData.getOrder());

        return documentSet;
    }

    /**
     * document sets are not looked up in the db, always null
     * 
     * @param documentSet
     * @return null
     */
    @Override
    public DocumentSetDbInfo findDbItem(DocumentSet documentSet) {
        // Returns null for every set, even one stored under its id.
        return null;
    }

}
