/*
 * Maps MetaData objects to MetaDataDbInfo rows and back, with the origin id as the key for both
 * the in-memory match and the OriginId queries. Plain fields are copied directly. Media info and
 * speaker are stored as their JSON strings and parsed back with JsonUtils, and the extras map is
 * flattened into one JSON object in the extra column. Each serialization step that fails is logged
 * and skipped, so a partly filled row or object is returned rather than an exception.
 */
package com.iflytek.readassistant.biz.data.cache.dbhelper;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractDbHelper;
import com.iflytek.readassistant.biz.data.db.MetaDataDbInfoDao;
import com.iflytek.readassistant.biz.data.db.MetaDataDbInfo;
import com.iflytek.readassistant.route.common.entities.IdPrefixType;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.readassistant.route.common.entities.model.MediaInfo;
import com.iflytek.ys.core.json.JsonUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores MetaData in MetaDataDbInfo rows of the meta_data table, keyed by the origin id. Media
 * info and speaker are kept as JSON, and the extras as one extra JSON object.
 */
public class MetaDbHelper extends AbstractDbHelper<String, MetaData, MetaDataDbInfo> {
    /**
     * tag
     */
    private static final String LOG_TAG = "MetaDbHelper";

    MetaDbHelper(Context context) {
        super(context);
    }

    @Override
    protected AbstractDao<MetaDataDbInfo, String> createDao() {
        // Shares the DaoManager session with the other helpers, so they all write to the same
        // document_db.
        return DaoManager.getDatabase(context).getMetaDataDbInfoDao();
    }

    @Override
    protected boolean matchesParam(MetaDataDbInfo dbOne, String key) {
        if (dbOne == null) {
            return false;
        }
        return StringUtils2.isEqual(dbOne.getOriginId(), key);
    }

    @Override
    protected void applyParamFilter(QueryBuilder<MetaDataDbInfo> builder, String key) {
        // Adds the condition to the caller's builder. The query built here is not kept.
        builder.where(MetaDataDbInfoDao.Properties.OriginId.eq(key), new WhereCondition[0]).build();
    }

    @Override
    protected void applyParamListFilter(QueryBuilder builder, List originIds) {
        builder.where(MetaDataDbInfoDao.Properties.OriginId.in(originIds), new WhereCondition[0]).build();
    }

    /**
     * transfer meta to db entity
     * 
     * @param metaData
     * @return MetaDataDbInfo
     */
    @Override
    protected MetaDataDbInfo toDbItem(MetaData metaData) {
        if (metaData == null) {
            return null;
        }

        MetaDataDbInfo dbOne = new MetaDataDbInfo();
        dbOne.setOriginId(metaData.getOriginId());
        dbOne.setTitle(metaData.getTitle());

        SdkLog.info(LOG_TAG, "transferToDbData metaData.getOriginId() " + metaData.getOriginId());
        // The origin id must be non-null here, because startsWith is called on it. Ids with the
        // URL_PARSE prefix are saved with empty content, so toDataItem returns "" as their
        // content, while other ids keep their full text.
        if (metaData.getOriginId().startsWith(IdPrefixType.URL_PARSE.getPrefix())) {
            dbOne.setContent("");
        } else {
            dbOne.setContent(metaData.getContent());
        }

        dbOne.setContentUrl(metaData.getContentUrl());

        // A failed media info serialization is only logged. Media info stays unset and the row is still
        // saved.
        try {
            dbOne.setMediaInfo(
                    metaData.getMediaInfo() != null ? metaData.getMediaInfo().toJsonString() : null);
        } catch (Exception e) {
            SdkLog.debugWithThrowable(LOG_TAG, "parseFromDBData()| error happened", e);
        }

        dbOne.setBroadcastPercent(metaData.getBroadcastPercent());
        dbOne.setCreateTime(metaData.getCreateTime());

        // A failed speaker serialization is only logged, and speaker stays unset.
        try {
            dbOne.setSpeaker(
                    metaData.getSpeaker() != null ? metaData.getSpeaker().toJsonString() : null);
        } catch (Exception e) {
            SdkLog.debugWithThrowable(LOG_TAG, "parseFromDBData()| error happened", e);
        }

        dbOne.setIsReaded(metaData.isReaded());

        dbOne.setOriginData(metaData.getOriginData());

        // A null extras map still yields "{}", so the extra column is always written. With
        // org.json, an entry with a null value adds no key: {a=1, b=null} is stored as {"a":"1"}.
        JSONObject extraObject = new JSONObject();
        try {
            Map<String, String> pairs = metaData.getExtras();
            if (pairs != null) {
                for (Map.Entry<String, String> entry : pairs.entrySet()) {
                    extraObject.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (JSONException e) {
            SdkLog.debugWithThrowable(LOG_TAG, "transferToDbData()| error happened", e);
        }
        dbOne.setExtra(extraObject.toString());

        return dbOne;
    }

    /**
     * parse entity from db data
     * 
     * @param dbOne
     * @return MetaData
     */
    @Override
    protected MetaData toDataItem(MetaDataDbInfo dbOne) {
        if (dbOne == null) {
            return null;
        }

        MetaData metaData = new MetaData();
        metaData.setOriginId(dbOne.getOriginId());
        metaData.setTitle(dbOne.getTitle());
        metaData.setContent(dbOne.getContent());
        metaData.setContentUrl(dbOne.getContentUrl());

        // Bad media info or speaker JSON only leaves media info or speaker unset.
        try {
            metaData.setMediaInfo(JsonUtils.parseModel(dbOne.getMediaInfo(), MediaInfo.class));
        } catch (Exception e) {
            SdkLog.debugWithThrowable(LOG_TAG, "parseFromDBData()| error happened", e);
        }

        metaData.setBroadcastPercent(dbOne.getBroadcastPercent());
        metaData.setCreateTime(dbOne.getCreateTime());

        try {
            // Speaker parsing is tried apart from media info, so a bad media info string does not
            // stop the speaker from loading.
            metaData.setSpeaker(JsonUtils.parseModel(dbOne.getSpeaker(), SpeakerInfo.class));
        } catch (Exception e) {
            SdkLog.debugWithThrowable(LOG_TAG, "parseFromDBData()| error happened", e);
        }

        metaData.setReaded(dbOne.getIsReaded());
        metaData.setOriginData(dbOne.getOriginData());

        String extra = dbOne.getExtra();

        if (!StringUtils2.isEmpty(extra)) {
            try {
                JSONObject extraObj = new JSONObject(extra);
                // names is null for an object with no keys, such as the "{}" stored for empty
                // extras, so that case is skipped.
                JSONArray keys = extraObj.names();
                if (keys != null) {
                    for (int i = 0; i < keys.length(); i++) {
                        String key = (String) keys.get(i);
                        // Each value comes back as a string through optString, matching the string
                        // map that toDbItem wrote.
                        metaData.putExtra(key, extraObj.optString(key));
                    }
                }
            } catch (Exception e) {
                // A failure part way through keeps the extras already put on the object.
                SdkLog.debugWithThrowable(LOG_TAG, "parseFromDBData()", e);
            }
        }

        return metaData;
    }

    /**
     * query the db entry with the meta data's origin id
     * 
     * @param metaData
     * @return MetaDataDbInfo
     */
    @Override
    public MetaDataDbInfo findDbItem(final MetaData metaData) {
        // metaData must not be null, because it is read before any check. unique throws when
        // several rows share the origin id, and nothing here catches that.
        String key = metaData.getOriginId();
        MetaDataDbInfo dbEntity = dao.queryBuilder()
                .where(MetaDataDbInfoDao.Properties.OriginId.eq(key), new WhereCondition[0]).unique();
        if (dbEntity == null) {
            return null;
        }

        return dbEntity;
    }
}
