package com.iflytek.readassistant.biz.data.cache.dbhelper;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.AbstractDbHelper;
import com.iflytek.readassistant.biz.data.db.DocumentSetEntry;
import com.iflytek.readassistant.biz.data.db.DocumentSetItemRelationDbInfoDao;
import com.iflytek.readassistant.biz.data.voice.DocumentSetItemRelation;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;
import java.util.UUID;

import org.a.a.g.o;
import org.a.a.g.q;
import org.json.JSONObject;

/**
 * Stores relations in DocumentSetEntry rows: relation id→set id column, set id→name, item
 * id→description, server id→cover url, order→create time. The extra server id goes as JSON in
 * extra. matchesKey and deleteByKey both use the set id column, which here holds the relation id.
 */
public class DocumentSetItemRelationDbHelper extends AbstractDbHelper<String, DocumentSetItemRelation, DocumentSetEntry>{
    /**
     * tag
     */
    private static final String LOG_TAG = "DocumentSetItemRelationDbHelper";
    
    /**
     * constructor
     * 
     * @param context
     */
    DocumentSetItemRelationDbHelper(Context context) {
        super(context);
    }

    @Override
    protected org.a.a.a_2<DocumentSetEntry, String> createDao() {
        return DaoManager.getDatabase(context).getDocumentSetItemRelationDbInfoDao();
    }

    @Override
    protected boolean matchesKey(DocumentSetEntry dbData, String key) {
        
        // A null row or a null key never matches.
        if (null != dbData && null != key){
            return key.equals(dbData.getSetId());
        }
        return false;
    }

    @Override
    protected void deleteByKey(o<DocumentSetEntry> builder, String key) {
        builder.a(DocumentSetItemRelationDbInfoDao.Properties.setId.a(key),
                new q[0]).c();
    }

    @Override
    protected void applyParamListFilter(o builder, List setIds) {

        ((o) (builder.a(DocumentSetItemRelationDbInfoDao.Properties.setId.a(setIds), new q[0]))).c();
    }

    /** transfer setItemRelation to dbEntity
     * 
     * @param setItemRelation
     * @return DocumentSetEntry
     */
    @Override
    protected DocumentSetEntry transferToDbData(DocumentSetItemRelation setItemRelation) {

        if (setItemRelation == null) {
            return null;
        }
        DocumentSetEntry entity = new DocumentSetEntry();
        // A relation without an id gets a random UUID before saving. The caller's object is
        // changed too, so it keeps that id after the call.
        if (setItemRelation.getId() == null) {
            // 自动创建一个ID
            setItemRelation.setId(UUID.randomUUID().toString());
        }
        entity.setSetId(setItemRelation.getId());
        entity.setName(setItemRelation.getSetId());
        entity.setDescription(setItemRelation.getItemId());
        entity.setCoverUrl(setItemRelation.getServerId());
        entity.setCreateTime(setItemRelation.getOrder());

        String extra = setItemRelation.getExtraServerId();
       
        // An empty extra server id writes no extra JSON, and the field then stays unset on read.
        if (!TextUtils.isEmpty(extra)) {
         
            try {
                JSONObject extraObj = new JSONObject();
                extraObj.put("extraServerId", extra);
                entity.setExtra(extraObj.toString());
            } catch (Exception e) {
                SdkLog.debugWithThrowable(LOG_TAG, "transferToDbData()", e);
            }
        }
        
        return entity;
    }

    /** transfer dbdata to setItemRelation
     * 
     * @param dbEntry
     * @return DocumentSetItemRealtion
     */
    @Override
    protected DocumentSetItemRelation parseFromDBData(DocumentSetEntry dbEntry) {

        if (dbEntry == null) {
            return null;
        }
        DocumentSetItemRelation setItemRelation = new DocumentSetItemRelation();
        setItemRelation.setId(dbEntry.getSetId());
        setItemRelation.setSetId(dbEntry.getName());
        setItemRelation.setItemId(dbEntry.getDescription());
        setItemRelation.setServerId(dbEntry.getCoverUrl());
        setItemRelation.setOrder(dbEntry.getCreateTime());
        
        // Unparsable extra JSON is only logged. The relation is still returned, without an extra
        // server id.
        String extra = dbEntry.getExtra();
        if (!TextUtils.isEmpty(extra)) {
            try {
                JSONObject extraObj = new JSONObject(extra);
                parseExtra3(extraObj, setItemRelation);
            } catch (Exception e) {
                SdkLog.debugWithThrowable(LOG_TAG, "parseFromDBData()", e);
            }
        }
        
        return setItemRelation;
    }
    
    /** parse ext db info form extraObj to setItemRelation
     * 
     * @param extraObj
     * @param setItemRelation
     */
    private void parseExtra3(JSONObject extraObj, DocumentSetItemRelation setItemRelation) {
        SdkLog.debug(LOG_TAG, "parseExtra() extraObj = " + extraObj + ", setItemRelation = "
                + setItemRelation);
        if (extraObj == null || setItemRelation == null) {
            SdkLog.debug(LOG_TAG, "parseExtra() extraObj or setItemRelation is empty");
            return;
        }
        // optString returns "" when the key is missing.
        String extraServerId = extraObj.optString("extraServerId");
        SdkLog.debug(LOG_TAG, "parseExtra() extraServerId = " + extraServerId);
        setItemRelation.setExtraServerId(extraServerId);
    }

    /** query the db entry of setItemRelation
     * 
     * @param setItemRelation
     * @return DocumentSetEntry
     */
    @Override
    public DocumentSetEntry queryDbItem(final DocumentSetItemRelation setItemRelation) {
        // Returns null for a null relation, when there is no dao, or when the lookup throws.
        // Errors are logged.
        if (setItemRelation == null || dao == null) {
            return null;
        }

        try {
            o<DocumentSetEntry> queryBuilder = dao.m();
            deleteByKey(queryBuilder, setItemRelation.getId());

            DocumentSetEntry dbEntity = queryBuilder.k();

            return dbEntity;
        } catch (Exception e) {
            SdkLog.errorWithThrowable(LOG_TAG, "queryDbItem()| error happened", e);
        }

        return null;
    }

}
