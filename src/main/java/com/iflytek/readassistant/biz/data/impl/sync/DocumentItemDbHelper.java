/*
 * Converts between DocumentItem objects and DocumentItemDbInfo rows in the shared document
 * database, keyed by origin id. Reading a row rebuilds the item, fetches its MetaData from a
 * MetaDbHelper by the same origin id, and restores the server ids from a JSON extra column.
 * Writing does the reverse, and it also inserts the item's MetaData through that helper when no
 * metadata row with that origin id exists yet. The inherited AbstractSyncDbHelper logic drives
 * these hooks, and the query conditions and isDbDataMatchParam all select on the origin id.
 */
package com.iflytek.readassistant.biz.data.impl.sync;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.AbstractSyncDbHelper;
import com.iflytek.readassistant.biz.data.db.DocumentItemDbInfo;
import com.iflytek.readassistant.biz.data.db.DocumentItemDbInfoDao;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.DocumentSource;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.List;

import org.a.a.a_2;
import org.a.a.e.g;
import org.a.a.e.i;
import org.json.JSONObject;

/**
 * 文章项存取帮助子类。
 */
public class DocumentItemDbHelper extends AbstractSyncDbHelper<String, DocumentItem, DocumentItemDbInfo> {
    private static final String TAG = "DocumentItemDbHelper";

    /**
     * Metadata helper from SyncDbHelperFactory. Document rows hold no metadata columns, so both
     * parsing and transfer go through this helper, keyed by the document's origin id.
     */
    protected MetaDbHelper mMetaDbHelper;

    DocumentItemDbHelper(Context context) {
        super(context);
        mMetaDbHelper = SyncDbHelperFactory.getMetaHelper(context);
    }

    @Override
    protected a_2<DocumentItemDbInfo, String> createDAO() {
        // Takes the DAO from the single process-wide DaoSession, so this helper works on the same
        // document_db database as the other sync helpers.
        return LocalDBDaoSessionCreator.getDaoSession(mContext).getDocumentItemDbInfoDao();
    }

    @Override
    protected void buildQueryItemCondition(g<DocumentItemDbInfo> cb, String originId) {
        // Filters on the OriginId column with one key; the list variant below applies the same
        // column to every origin id in the list.
        cb.a(DocumentItemDbInfoDao.Properties.OriginId.a(originId), new i[0]).a();
    }

    @Override
    protected void buildQueryListCondition(g<DocumentItemDbInfo> cb, List<String> originIdList) {
        cb.a(DocumentItemDbInfoDao.Properties.OriginId.a(originIdList), new i[0]).a();
    }

    @Override
    protected DocumentItem parseFromDBData(DocumentItemDbInfo dbData) {
        if(dbData == null) {
            return null;
        }
        DocumentItem documentItem = new DocumentItem();

        String originId = dbData.getOriginId();
        documentItem.setOriginId(originId);

        // Metadata is stored in its own table under the same origin id, so each parsed document
        // costs one extra metadata query.
        MetaData metaData = mMetaDbHelper.queryItem(originId);
        documentItem.setMetaData(metaData);

        documentItem.setSource(DocumentSource.parseFrom(dbData.getSource()));
        documentItem.setOrder(dbData.getOrder());
        documentItem.setUpdateTime(dbData.getUpdateTime());

        String extraString = dbData.getExtra();
        // The extra column holds a JSON object such as {"serverId":"s1","extraServerId":"e1"}. A
        // null or empty column leaves both server ids unset, and malformed JSON is logged and
        // skipped, so the item is still returned.
        if (!StringUtils.isEmpty(extraString)) {
            try {
                JSONObject extraObj = new JSONObject(extraString);
                parseExtra(extraObj, documentItem);
            } catch (Exception e) {
                Logging.d(TAG, "parseFromDBData()", e);
            }
        }
        return documentItem;
    }

    private void parseExtra(JSONObject extraObj, DocumentItem documentItem) {
        Logging.d(TAG, "parseExtra() extraObj = " + extraObj + ", documentItem = " + documentItem);
        if (extraObj != null && documentItem != null) {
            // optString yields an empty string for an absent key, so an extra of {"serverId":"s1"}
            // gives serverId s1 and an extraServerId of "" rather than null.
            String serverId = extraObj.optString("serverId");
            String extraServerId = extraObj.optString("extraServerId");
            Logging.d(TAG, "parseExtra() serverId =" + serverId + ", extraServerId = " + extraServerId);
            documentItem.setServerId(serverId);
            documentItem.setExtraServerId(extraServerId);
        } else {
            Logging.d(TAG, "parseExtra() extraObj or setItemRelation is empty");
        }
    }

    @Override
    protected DocumentItemDbInfo transferToDbData(DocumentItem dataItem) {
        if(dataItem == null) {
            return null;
        }
        DocumentItemDbInfo dbItem = new DocumentItemDbInfo();

        dbItem.setOriginId(dataItem.getOriginId());
        // The raw source value wins when it is non-empty; otherwise the DocumentSource's own value
        // is used, and null is stored when neither exists.
        dbItem.setSource(!TextUtils.isEmpty(dataItem.getSourceValue()) ? dataItem.getSourceValue() :
                dataItem.getSource() != null ? dataItem.getSource().getValue() : null);
        dbItem.setOrder(dataItem.getOrder());
        dbItem.setUpdateTime(dataItem.getUpdateTime());

        // The extra column is written on every transfer. A server id that is null is dropped by
        // JSONObject.put, so null ids are stored as "{}" and come back as empty strings when
        // parsed.
        fillExtra(dbItem, dataItem);

        MetaData metaData = dataItem.getMetaData();
        // Storing a document also stores its metadata, but only when no row with that origin id
        // exists yet, so changed MetaData on an already stored document is not written here.
        if(metaData != null && !mMetaDbHelper.isExistsByParam(metaData.getOriginId())) {
            mMetaDbHelper.insertItem(metaData);
        }

        return dbItem;
    }

    private void fillExtra(DocumentItemDbInfo dbItem, DocumentItem dataItem) {
        String serverId = dataItem.getServerId();
        String extraServerId = dataItem.getExtraServerId();
        try {
            JSONObject extraObj = new JSONObject();
            extraObj.put("serverId", serverId);
            extraObj.put("extraServerId", extraServerId);
            dbItem.setExtra(extraObj.toString());
        } catch (Exception ex) {
            Logging.d(TAG, "fillExtra()", ex);
        }
    }

    @Override
    protected boolean isDbDataMatchParam(DocumentItemDbInfo dbData, String originId) {
        // A null row never matches.
        if(dbData == null) {
            return false;
        }
        return StringUtils.isEqual(dbData.getOriginId(), originId);
    }

    @Override
    public DocumentItemDbInfo queryDbData(DocumentItem dataItem) {
        if (dataItem == null) {
            return null;
        }
        String originId = dataItem.getOriginId();
        // Looks up the stored row by the item's origin id, using the same OriginId condition as
        // buildQueryItemCondition but built directly on the DAO's queryBuilder.
        return mDbDao.queryBuilder().a(DocumentItemDbInfoDao.Properties.OriginId.a(originId), new i[0]).c();
    }
}
