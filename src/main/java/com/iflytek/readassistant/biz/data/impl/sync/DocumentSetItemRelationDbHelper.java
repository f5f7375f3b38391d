/*
 * Converts DocumentSetItemRelation objects, which link a set id to an item id, to and from
 * DocumentSetItemRelationDbInfo rows keyed by the relation's own String id. Writing assigns a
 * random UUID to a relation that has no id yet, and stores the optional extra server id in a JSON
 * extra column; reading restores it from that column. The query conditions, isDbDataMatchParam and
 * queryDbData all select on the Id column, so the id fixed at transfer time is what later lookups
 * and matching rely on.
 */
package com.iflytek.readassistant.biz.data.impl.sync;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.AbstractSyncDbHelper;
import com.iflytek.readassistant.biz.data.db.DocumentSetItemRelationDbInfo;
import com.iflytek.readassistant.biz.data.db.DocumentSetItemRelationDbInfoDao;
import com.iflytek.readassistant.biz.data.entities.DocumentSetItemRelation;
import com.iflytek.ys.core.util.log.Logging;

import java.util.List;
import java.util.UUID;

import org.a.a.a_2;
import org.a.a.e.g;
import org.a.a.e.i;
import org.json.JSONObject;

/**
 * 本地文章集--文章项关联关系存取帮助子类。
 */
public class DocumentSetItemRelationDbHelper extends AbstractSyncDbHelper<String,
        DocumentSetItemRelation,
        DocumentSetItemRelationDbInfo> {
    private static final String TAG = "DocumentSetItemRelationDbHelper";

    DocumentSetItemRelationDbHelper(Context context) {
        super(context);
    }

    @Override
    protected a_2<DocumentSetItemRelationDbInfo, String> createDAO() {
        // Uses the relation DAO from the process-wide DaoSession, so relations live in the same
        // database as sets and items.
        return LocalDBDaoSessionCreator.getDaoSession(mContext).getDocumentSetItemRelationDbInfoDao();
    }

    @Override
    protected void buildQueryItemCondition(g<DocumentSetItemRelationDbInfo> cb,
                                           String param) {
        cb.a(DocumentSetItemRelationDbInfoDao.Properties.Id.a(param), new i[0]).a();
    }

    @Override
    protected void buildQueryListCondition(g<DocumentSetItemRelationDbInfo> cb,
                                           List<String> originIdList) {
        // The list holds relation ids and is matched against the Id column, not against set or
        // item ids.
        cb.a(DocumentSetItemRelationDbInfoDao.Properties.Id.a(originIdList), new i[0]).a();
    }

    @Override
    protected DocumentSetItemRelation parseFromDBData(DocumentSetItemRelationDbInfo dbData) {
        if(dbData == null) {
            return null;
        }
        DocumentSetItemRelation relation = new DocumentSetItemRelation();
        relation.setId(dbData.getId());
        relation.setSetId(dbData.getSetId());
        relation.setItemId(dbData.getItemId());
        relation.setServerId(dbData.getServerId());
        relation.setOrder(dbData.getOrder());
        // Only extraServerId is kept in the extra JSON. A null or empty column leaves it unset,
        // and malformed JSON is logged and ignored, so the relation is still returned.
        String extraString = dbData.getExtra();
        if (!TextUtils.isEmpty(extraString)) {
            try {
                JSONObject extraObj = new JSONObject(extraString);
                parseExtra(extraObj, relation);
            } catch (Exception e) {
                Logging.d(TAG, "parseFromDBData()", e);
            }
        }
        return relation;
    }

    private void parseExtra(JSONObject extraObj, DocumentSetItemRelation setItemRelation) {
        Logging.d(TAG, "parseExtra() extraObj = " + extraObj + ", setItemRelation = " + setItemRelation);
        if (extraObj != null && setItemRelation != null) {
            // optString returns an empty string for an absent key, so an extra of {} sets the
            // extra server id to "".
            String extraServerId = extraObj.optString("extraServerId");
            Logging.d(TAG, "parseExtra() extraServerId = " + extraServerId);
            setItemRelation.setExtraServerId(extraServerId);
        } else {
            Logging.d(TAG, "parseExtra() extraObj or setItemRelation is empty");
        }
    }

    @Override
    protected DocumentSetItemRelationDbInfo transferToDbData(DocumentSetItemRelation dataItem) {
        if(dataItem == null) {
            return null;
        }
        DocumentSetItemRelationDbInfo dbItem = new DocumentSetItemRelationDbInfo();

        // The generated id is written back into the caller's object, so the caller and the stored
        // row share it. For example, a new relation receives a 36-character random UUID string,
        // and later lookups by that id find the row.
        if (dataItem.getId() == null) {
            dataItem.setId(UUID.randomUUID().toString());
        }

        dbItem.setId(dataItem.getId());
        dbItem.setSetId(dataItem.getSetId());
        dbItem.setItemId(dataItem.getItemId());
        dbItem.setServerId(dataItem.getServerId());
        dbItem.setOrder(dataItem.getOrder());
        String extraServerId = dataItem.getExtraServerId();
        // The extra column is filled only for a non-empty extra server id; otherwise the new row
        // is left without an extra value.
        if (!TextUtils.isEmpty(extraServerId)) {
            try {
                JSONObject extraObj = new JSONObject();
                extraObj.put("extraServerId", extraServerId);
                dbItem.setExtra(extraObj.toString());
            } catch (Exception ex) {
                Logging.d(TAG, "transferToDbData()", ex);
            }
        }
        return dbItem;
    }

    @Override
    protected boolean isDbDataMatchParam(DocumentSetItemRelationDbInfo dbData, String param) {
        // A null key never matches, and equals is called on the key, so a row with a null id is
        // also rejected.
        if(dbData == null ||param == null) {
            return false;
        }
        return param.equals(dbData.getId());
    }

    @Override
    public DocumentSetItemRelationDbInfo queryDbData(DocumentSetItemRelation dataItem) {
        // Returns null when there is no relation or no DAO. Otherwise it reuses
        // buildQueryItemCondition, so the lookup is by the relation's id, and any exception from
        // the query is logged and turned into null.
        if (dataItem == null || mDbDao == null) {
            return null;
        } else {
            try {
                g<DocumentSetItemRelationDbInfo> wc = mDbDao.queryBuilder();
                buildQueryItemCondition(wc, dataItem.getId());
                return wc.c();
            } catch (Exception e) {
                Logging.e(TAG, "queryDbItem()| error happened", e);
                return null;
            }
        }
    }
}
