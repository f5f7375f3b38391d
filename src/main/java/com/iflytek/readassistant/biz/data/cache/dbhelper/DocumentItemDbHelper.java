package com.iflytek.readassistant.biz.data.cache.dbhelper;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.AbstractDbHelper;
import com.iflytek.readassistant.biz.data.db.DocumentItemDbInfoDao;
import com.iflytek.readassistant.biz.data.db.DocumentItemDbInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONObject;

/**
 * Stores DocumentItem as DocumentItemDbInfo rows, keyed by the origin id. Server ids are kept as
 * JSON in the extra column.
 * Metadata is stored apart through MetaDbHelper, keyed by the same origin id.
 */
public class DocumentItemDbHelper extends AbstractDbHelper<String, DocumentItem, DocumentItemDbInfo> {
    /**
     * tag
     */
    private static final String LOG_TAG = "DocumentItemDbHelper";
    /**
     * helper for the items' meta data
     */
    protected MetaDbHelper metaHelper;

    /**
     * constructor
     * @param context
     */
    DocumentItemDbHelper(Context context) {
        super(context);
        // Metadata is read and written through this helper, using the item's origin id as the key.
        metaHelper = DbHelperFactory.getMetaHelper(context);
    }

    @Override
    protected AbstractDao <DocumentItemDbInfo, String> createDao() {
        return DaoManager.getDatabase(context).getDocumentItemDbInfoDao();
    }

    @Override
    protected boolean matchesParam(DocumentItemDbInfo dbItem, String s) {
        if (dbItem == null) {
            return false;
        }
        return StringUtils2.isEqual(dbItem.getOriginId(), s);
    }

    @Override
    protected void applyParamFilter(QueryBuilder<DocumentItemDbInfo> builder, String key) {
        builder.where(DocumentItemDbInfoDao.Properties.originId.eq(key), new WhereCondition[0]).build();
    }

    @Override
    protected void applyParamListFilter(QueryBuilder builder, List originIds) {
        builder.where(DocumentItemDbInfoDao.Properties.originId.in(originIds), new WhereCondition[0]).build();
    }

    /**
     * transfer DocumentItem to dbEntity
     *
     * @param documentItem
     * @return DocumentItemDbInfo
     */
    @Override
    protected DocumentItemDbInfo toDbItem(DocumentItem documentItem) {
        if (documentItem == null) {
            return null;
        }
        DocumentItemDbInfo entity = new DocumentItemDbInfo();
        entity.setOriginId(documentItem.getOriginId());

        // The source column holds the source value, or the source's own value when the source
        // value is empty. toDataItem rebuilds the source from this column.
        if (!TextUtils.isEmpty(documentItem.getSourceValue())) {
            entity.setSource(documentItem.getSourceValue());
        } else {
            entity.setSource(documentItem.getSource() != null ?
                    documentItem.getSource().getValue() : null);
        }
        entity.setOrder(documentItem.getOrder());
        entity.setUpdateTime(documentItem.getUpdateTime());
        // The extra must be filled here, because toDataItem reads serverId and extraServerId
        // back from it.
        fillExtra(entity, documentItem);
        MetaData metaData = documentItem.getMetaData();
        // Metadata is inserted only when no row with its origin id exists yet. Metadata for an
        // already known id is not rewritten by this call.
        if (metaData != null && !metaHelper.hasKey(metaData.getOriginId())) {
            metaHelper.insert(metaData);
        }

        return entity;
    }

    /**
     * transfer dbdata to DocumentItem
     *
     * @param dbItem
     * @return DocumentItem
     */
    @Override
    protected DocumentItem toDataItem(DocumentItemDbInfo dbItem) {

        if (dbItem == null) {
            return null;
        }
        DocumentItem documentItem = new DocumentItem();
        String itemId = dbItem.getOriginId();
        documentItem.setOriginId(itemId);
        // Metadata is loaded with the same origin id that was saved as the book id.
        documentItem.setMetaData(metaHelper.getOne(itemId));

        documentItem.setSource(ArticleSource.fromCode(dbItem.getSource()));
        documentItem.setOrder(dbItem.getOrder());
        documentItem.setUpdateTime(dbItem.getUpdateTime());

        String extra = dbItem.getExtra();
        // An empty or unparsable extra leaves both server ids unset. A parse failure is only
        // logged, and the item is still returned.
        if (!StringUtils2.isEmpty(extra)) {
            try {
                JSONObject extraObj = new JSONObject(extra);
                parseExtra(extraObj, documentItem);
            } catch (Exception e) {
                SdkLog.debugWithThrowable(LOG_TAG, "parseFromDBData()", e);
            }
        }
        return documentItem;
    }

    /**
     * parse ext dbdata from extraObj to documentItem
     *
     * @param extraObj
     * @param documentItem
     */
    private void parseExtra(JSONObject extraObj, DocumentItem documentItem) {
        SdkLog.debug(LOG_TAG, "parseExtra() extraObj = " + extraObj + ", documentItem = " + documentItem);
        if (extraObj == null || documentItem == null) {
            SdkLog.debug(LOG_TAG, "parseExtra() extraObj or setItemRelation is empty");
            return;
        }
        // optString returns "" for a missing key, so absent ids come back as empty strings rather
        // than null.
        String serverId = extraObj.optString("serverId");
        String extraServerId = extraObj.optString("extraServerId");
        SdkLog.debug(LOG_TAG, "parseExtra() serverId =" + serverId + ", extraServerId = " + extraServerId);
        documentItem.setServerId(serverId);
        documentItem.setExtraServerId(extraServerId);
    }

    /**
     * fill in dbEntity ext dbdata info
     *
     * @param dbItem
     * @param documentItem
     */
    private void fillExtra(DocumentItemDbInfo dbItem, DocumentItem documentItem) {

        String serverId = documentItem.getServerId();
        String extraServerId = documentItem.getExtraServerId();

        // JSONObject.put with a null value stores no key, so null server ids are left out of the
        // extra JSON.
        try {
            JSONObject extraObj = new JSONObject();
            extraObj.put("serverId", serverId);
            extraObj.put("extraServerId", extraServerId);
            dbItem.setExtra(extraObj.toString());
        } catch (Exception e) {
            SdkLog.debugWithThrowable(LOG_TAG, "fillExtra()", e);
        }

    }

    /**
     * get the db item through the item's origin id
     *
     * @param documentItem
     * @return DocumentItemDbInfo
     */
    @Override
    public DocumentItemDbInfo findDbItem(DocumentItem documentItem) {
        // A null item gives null. Otherwise the lookup uses the item's origin id, the same column
        // deleteByKey filters on.
        if (documentItem == null) {
            return null;
        }
        String key = documentItem.getOriginId();
        DocumentItemDbInfo dbEntity = dao.queryBuilder()
                .where(DocumentItemDbInfoDao.Properties.originId.eq(key), new WhereCondition[0]).unique();
        if (dbEntity == null) {
            return null;
        }

        return dbEntity;
    }
}
