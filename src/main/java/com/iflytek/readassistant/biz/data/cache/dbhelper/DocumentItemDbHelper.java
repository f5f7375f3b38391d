package com.iflytek.readassistant.biz.data.cache.dbhelper;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.AbstractDbHelper;
import com.iflytek.readassistant.biz.data.db.DocumentItemDbInfoDao;
import com.iflytek.readassistant.biz.data.db.ReadRecordEntry;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.List;

import org.a.a.g.o;
import org.a.a.g.q;
import org.json.JSONObject;

/**
 * Stores DocumentItem as ReadRecordEntry rows. The origin id goes in the book id column, and
 * create and update time go in start and end time. Server ids are kept as JSON in the remark.
 * Metadata is stored apart through MetaDbHelper, keyed by the same origin id.
 */
public class DocumentItemDbHelper extends AbstractDbHelper<String, DocumentItem, ReadRecordEntry> {
    /**
     * tag
     */
    private static final String LOG_TAG = "DocumentItemDbHelper";
    /**
     * helper for the items' meta data
     */
    protected MetaDbHelper dao2;

    /**
     * constructor
     * @param context
     */
    DocumentItemDbHelper(Context context) {
        super(context);
        // Metadata is read and written through this helper, using the item's origin id as the key.
        dao2 = DbHelperFactory.getEntityCache(context);
    }

    @Override
    protected org.a.a.a_2 <ReadRecordEntry, String> createDao() {
        return DaoManager.getDatabase(context).getDocumentItemDbInfoDao();
    }

    @Override
    protected boolean matchesKey(ReadRecordEntry readRecordEntry, String s) {
        if (readRecordEntry == null) {
            return false;
        }
        return StringUtils2.isEqual(readRecordEntry.getBookId(), s);
    }

    @Override
    protected void deleteByKey(o<ReadRecordEntry> builder, String key) {
        builder.a(DocumentItemDbInfoDao.Properties.originId.a(key), new q[0]).c();
    }

    @Override
    protected void applyParamListFilter(o builder, List originIds) {
        ((o) builder.a(DocumentItemDbInfoDao.Properties.originId.a(originIds), new q[0])).c();
    }

    /**
     * transfer DocumentItem to dbEntity
     *
     * @param documentItem
     * @return ReadRecordEntry
     */
    @Override
    protected ReadRecordEntry transferToDbData(DocumentItem documentItem) {
        if (documentItem == null) {
            return null;
        }
        ReadRecordEntry entity = new ReadRecordEntry();
        entity.setBookId(documentItem.getOriginId());

        // The title column holds the title, or the source value when the title is empty.
        // parseFromDBData rebuilds the source from this column.
        if (!TextUtils.isEmpty(documentItem.getTitle())) {
            entity.setTitle(documentItem.getTitle());
        } else {
            entity.setTitle(documentItem.getSource() != null ?
                    documentItem.getSource().getValue() : null);
        }
        entity.setStartTime(documentItem.getCreateTime());
        entity.setEndTime(documentItem.getUpdateTime());
        // The remark must be filled here, because parseFromDBData reads serverId and extraServerId
        // back from it.
        fillExtra2(entity, documentItem);
        MetaData metaData = documentItem.getMetaData();
        // Metadata is inserted only when no row with its origin id exists yet. Metadata for an
        // already known id is not rewritten by this call.
        if (metaData != null && !dao2.hasKey(metaData.getOriginId())) {
            dao2.insert(metaData);
        }

        return entity;
    }

    /**
     * transfer dbdata to DocumentItem
     *
     * @param readRecordEntry
     * @return DocumentItem
     */
    @Override
    protected DocumentItem parseFromDBData(ReadRecordEntry readRecordEntry) {

        if (readRecordEntry == null) {
            return null;
        }
        DocumentItem documentItem = new DocumentItem();
        String itemId = readRecordEntry.getBookId();
        documentItem.setOriginId(itemId);
        // Metadata is loaded with the same origin id that was saved as the book id.
        documentItem.setMetaData(dao2.getOne(itemId));

        documentItem.setSource(ArticleSource.fromValue(readRecordEntry.getTitle()));
        documentItem.setCreateTime(readRecordEntry.getStartTime());
        documentItem.setUpdateTime(readRecordEntry.getEndTime());

        String extra = readRecordEntry.getRemark();
        // An empty or unparsable remark leaves both server ids unset. A parse failure is only
        // logged, and the item is still returned.
        if (!StringUtils2.isEmpty(extra)) {
            try {
                JSONObject extraObj = new JSONObject(extra);
                parseExtra2(extraObj, documentItem);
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
    private void parseExtra2(JSONObject extraObj, DocumentItem documentItem) {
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
     * @param readRecordEntry
     * @param documentItem
     */
    private void fillExtra2(ReadRecordEntry readRecordEntry, DocumentItem documentItem) {

        String serverId = documentItem.getServerId();
        String extraServerId = documentItem.getExtraServerId();

        // JSONObject.put with a null value stores no key, so null server ids are left out of the
        // remark JSON.
        try {
            JSONObject extraObj = new JSONObject();
            extraObj.put("serverId", serverId);
            extraObj.put("extraServerId", extraServerId);
            readRecordEntry.setRemark(extraObj.toString());
        } catch (Exception e) {
            SdkLog.debugWithThrowable(LOG_TAG, "fillExtra()", e);
        }

    }

    /**
     * get readrecordentry through the item's origin id
     *
     * @param documentItem
     * @return ReadRecordEntry
     */
    @Override
    public ReadRecordEntry queryDbItem(DocumentItem documentItem) {
        // A null item gives null. Otherwise the lookup uses the item's origin id, the same column
        // deleteByKey filters on.
        if (documentItem == null) {
            return null;
        }
        String key = documentItem.getOriginId();
        ReadRecordEntry dbEntity = dao.m()
                .a(DocumentItemDbInfoDao.Properties.originId.a(key), new q[0]).k();
        if (dbEntity == null) {
            return null;
        }

        return dbEntity;
    }
}
