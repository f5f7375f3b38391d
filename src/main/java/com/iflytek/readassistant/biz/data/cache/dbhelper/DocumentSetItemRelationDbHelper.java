/*
 * Maps DocumentSetItemRelation objects to DocumentSetItemRelationDbInfo rows and back. The set id,
 * item id, server id and order are copied as they are, while the extra server id travels in a
 * small JSON object in the extra column. A relation without an id gets a random UUID before it is
 * stored. findDbItem then finds its row through applyParamFilter, the same id filter that the base
 * class is handed.
 */
package com.iflytek.readassistant.biz.data.cache.dbhelper;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.AbstractDbHelper;
import com.iflytek.readassistant.biz.data.db.DocumentSetItemRelationDbInfo;
import com.iflytek.readassistant.biz.data.db.DocumentSetItemRelationDbInfoDao;
import com.iflytek.readassistant.biz.data.voice.DocumentSetItemRelation;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;
import java.util.UUID;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONObject;

/**
 * Stores relations in DocumentSetItemRelationDbInfo rows, keyed by the relation id. The extra
 * server id goes as JSON in extra. matchesParam and applyParamFilter both use the id column.
 */
public class DocumentSetItemRelationDbHelper extends AbstractDbHelper<String, DocumentSetItemRelation, DocumentSetItemRelationDbInfo>{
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
    protected AbstractDao<DocumentSetItemRelationDbInfo, String> createDao() {
        return DaoManager.getDatabase(context).getDocumentSetItemRelationDbInfoDao();
    }

    @Override
    protected boolean matchesParam(DocumentSetItemRelationDbInfo dbData, String key) {
        
        if (null != dbData && null != key){
            return key.equals(dbData.getId());
        }
        return false;
    }

    @Override
    protected void applyParamFilter(QueryBuilder<DocumentSetItemRelationDbInfo> builder, String key) {
        // Adds an id equality condition to the builder in place. findDbItem relies on this before
        // it calls unique on the same builder.
        builder.where(DocumentSetItemRelationDbInfoDao.Properties.id.eq(key),
                new WhereCondition[0]).build();
    }

    @Override
    protected void applyParamListFilter(QueryBuilder builder, List ids) {

        // Matches any row whose id is in the given list, for batch queries.
        builder.where(DocumentSetItemRelationDbInfoDao.Properties.id.in(ids), new WhereCondition[0]).build();
    }

    /** transfer setItemRelation to dbEntity
     * 
     * @param setItemRelation
     * @return DocumentSetItemRelationDbInfo
     */
    @Override
    protected DocumentSetItemRelationDbInfo toDbItem(DocumentSetItemRelation setItemRelation) {

        if (setItemRelation == null) {
            return null;
        }
        DocumentSetItemRelationDbInfo entity = new DocumentSetItemRelationDbInfo();
        // The UUID is also written onto the passed relation, not just onto the row. The caller's
        // object and the stored row then carry the same id, so a later findDbItem with that object
        // finds the row.
        if (setItemRelation.getId() == null) {
            // 自动创建一个ID
            setItemRelation.setId(UUID.randomUUID().toString());
        }
        entity.setId(setItemRelation.getId());
        entity.setSetId(setItemRelation.getSetId());
        entity.setItemId(setItemRelation.getItemId());
        entity.setServerId(setItemRelation.getServerId());
        entity.setOrder(setItemRelation.getOrder());

        String extra = setItemRelation.getExtraServerId();
       
        // A null or empty extra server id leaves the extra column unset, so toDataItem skips
        // parsing and sets no extra server id on the relation it reads back.
        if (!TextUtils.isEmpty(extra)) {
         
            try {
                JSONObject extraObj = new JSONObject();
                // For extraServerId "e1", the column holds {"extraServerId":"e1"}.
                extraObj.put("extraServerId", extra);
                entity.setExtra(extraObj.toString());
            } catch (Exception e) {
                // A JSON failure is only logged, and the row is still returned without extra.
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
    protected DocumentSetItemRelation toDataItem(DocumentSetItemRelationDbInfo dbEntry) {

        if (dbEntry == null) {
            return null;
        }
        DocumentSetItemRelation setItemRelation = new DocumentSetItemRelation();
        setItemRelation.setId(dbEntry.getId());
        setItemRelation.setSetId(dbEntry.getSetId());
        setItemRelation.setItemId(dbEntry.getItemId());
        setItemRelation.setServerId(dbEntry.getServerId());
        setItemRelation.setOrder(dbEntry.getOrder());
        
        String extra = dbEntry.getExtra();
        if (!TextUtils.isEmpty(extra)) {
            try {
                JSONObject extraObj = new JSONObject(extra);
                parseExtra(extraObj, setItemRelation);
            } catch (Exception e) {
                // Bad JSON in extra is only logged, and the relation comes back with its other
                // fields.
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
    private void parseExtra(JSONObject extraObj, DocumentSetItemRelation setItemRelation) {
        SdkLog.debug(LOG_TAG, "parseExtra() extraObj = " + extraObj + ", setItemRelation = "
                + setItemRelation);
        if (extraObj == null || setItemRelation == null) {
            SdkLog.debug(LOG_TAG, "parseExtra() extraObj or setItemRelation is empty");
            return;
        }
        // optString gives an empty string when the key is missing, so an extra without that key
        // yields "" rather than leaving the value unset.
        String extraServerId = extraObj.optString("extraServerId");
        SdkLog.debug(LOG_TAG, "parseExtra() extraServerId = " + extraServerId);
        setItemRelation.setExtraServerId(extraServerId);
    }

    /** query the db entry of setItemRelation
     * 
     * @param setItemRelation
     * @return DocumentSetItemRelationDbInfo
     */
    @Override
    public DocumentSetItemRelationDbInfo findDbItem(final DocumentSetItemRelation setItemRelation) {
        // A null relation or a null DAO gives null instead of running a query.
        if (setItemRelation == null || dao == null) {
            return null;
        }

        try {
            QueryBuilder<DocumentSetItemRelationDbInfo> queryBuilder = dao.queryBuilder();
            // Looks the row up by the relation id, the key that toDbItem wrote.
            applyParamFilter(queryBuilder, setItemRelation.getId());

            // unique returns null when no row matches and throws when several do. That exception
            // is handled by the catch below.
            DocumentSetItemRelationDbInfo dbEntity = queryBuilder.unique();

            return dbEntity;
        } catch (Exception e) {
            // Any query failure is logged and reported as no row found.
            SdkLog.errorWithThrowable(LOG_TAG, "queryDbItem()| error happened", e);
        }

        return null;
    }

}
