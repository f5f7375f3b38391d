package com.iflytek.readassistant.biz.data.cache.dbhelper;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractDbHelper;
import com.iflytek.readassistant.biz.data.db.MetaDataDbInfoDao;
import com.iflytek.readassistant.biz.data.db.NovelListEntry;
import com.iflytek.readassistant.route.common.entities.IdPrefixType;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.readassistant.route.common.entities.model.MediaInfo;
import com.iflytek.ys.core.json.JsonUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.List;
import java.util.Map;

import org.a.a.g.o;
import org.a.a.g.q;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores MetaData in NovelListEntry rows: origin id→novel id, content→author, content url→cover,
 * media info JSON→intro, broadcast percent→score, create time→last read time, speaker
 * JSON→chapter, readed→favorite, origin data→source, extras→extra JSON.
 */
public class MetaDbHelper extends AbstractDbHelper<String, MetaData, NovelListEntry> {
    /**
     * tag
     */
    private static final String LOG_TAG = "MetaDbHelper";

    MetaDbHelper(Context context) {
        super(context);
    }

    @Override
    protected org.a.a.a_2<NovelListEntry, String> createDao() {
        return DaoManager.getDatabase(context).getMetaDataDbInfoDao();
    }

    @Override
    protected boolean matchesKey(NovelListEntry dbOne, String key) {
        if (dbOne == null) {
            return false;
        }
        return StringUtils2.isEqual(dbOne.getNovelId(), key);
    }

    @Override
    protected void deleteByKey(o<NovelListEntry> builder, String key) {
        builder.a(MetaDataDbInfoDao.Properties.novelId.a(key), new q[0]).c();
    }

    @Override
    protected void applyParamListFilter(o builder, List originIds) {
        ((o) builder.a(MetaDataDbInfoDao.Properties.novelId.a(originIds), new q[0])).c();
    }

    /**
     * transfer meta to db entity
     * 
     * @param metaData
     * @return NovelListEntry
     */
    @Override
    protected NovelListEntry transferToDbData(MetaData metaData) {
        if (metaData == null) {
            return null;
        }

        NovelListEntry dbOne = new NovelListEntry();
        dbOne.setNovelId(metaData.getOriginId());
        dbOne.setTitle(metaData.getTitle());

        SdkLog.info(LOG_TAG, "transferToDbData metaData.getOriginId() " + metaData.getOriginId());
        // The origin id is dereferenced, so metadata must carry one. Content is dropped for ids
        // with the URL_PARSE prefix, so those rows read back with empty content.
        if (metaData.getOriginId().startsWith(IdPrefixType.URL_PARSE.getPrefix())) {
            dbOne.setAuthor("");
        } else {
            dbOne.setAuthor(metaData.getContent());
        }

        dbOne.setCover(metaData.getContentUrl());

        // A failed media info serialization is only logged. Intro stays unset and the row is still
        // saved.
        try {
            dbOne.setIntro(
                    metaData.getMediaInfo() != null ? metaData.getMediaInfo().toJsonString() : null);
        } catch (Exception e) {
            SdkLog.debugWithThrowable(LOG_TAG, "parseFromDBData()| error happened", e);
        }

        dbOne.setScore(metaData.getBroadcastPercent());
        dbOne.setLastReadTime(metaData.getCreateTime());

        // A failed speaker serialization is only logged, and chapter stays unset.
        try {
            dbOne.setChapter(
                    metaData.getSpeaker() != null ? metaData.getSpeaker().toJsonString() : null);
        } catch (Exception e) {
            SdkLog.debugWithThrowable(LOG_TAG, "parseFromDBData()| error happened", e);
        }

        dbOne.setFavorite(metaData.isReaded());

        dbOne.setSource(metaData.getOriginData());

        // Extra is always written, as "{}" when the map is null or empty. For example, {a=1}
        // becomes {"a":"1"}. A JSON error stops the copy but keeps the pairs already put.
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
    protected MetaData parseFromDBData(NovelListEntry dbOne) {
        if (dbOne == null) {
            return null;
        }

        MetaData metaData = new MetaData();
        metaData.setOriginId(dbOne.getNovelId());
        metaData.setTitle(dbOne.getTitle());
        metaData.setContent(dbOne.getAuthor());
        metaData.setContentUrl(dbOne.getCover());

        // Bad intro or chapter JSON only leaves media info or speaker unset.
        try {
            metaData.setMediaInfo(JsonUtils.parseModel(dbOne.getIntro(), MediaInfo.class));
        } catch (Exception e) {
            SdkLog.debugWithThrowable(LOG_TAG, "parseFromDBData()| error happened", e);
        }

        metaData.setBroadcastPercent(dbOne.getScore());
        metaData.setCreateTime(dbOne.getLastReadTime());

        try {
            metaData.setSpeaker(JsonUtils.parseModel(dbOne.getChapter(), SpeakerInfo.class));
        } catch (Exception e) {
            SdkLog.debugWithThrowable(LOG_TAG, "parseFromDBData()| error happened", e);
        }

        metaData.setReaded(dbOne.getFavorite());
        metaData.setOriginData(dbOne.getSource());

        String extra = dbOne.getExtra();

        if (!StringUtils2.isEmpty(extra)) {
            try {
                JSONObject extraObj = new JSONObject(extra);
                // names() is null for an empty object, so "{}" adds no extras. Values come back as
                // strings through optString.
                JSONArray keys = extraObj.names();
                if (keys != null) {
                    for (int i = 0; i < keys.length(); i++) {
                        String key = (String) keys.get(i);
                        metaData.putExtra(key, extraObj.optString(key));
                    }
                }
            } catch (Exception e) {
                SdkLog.debugWithThrowable(LOG_TAG, "parseFromDBData()", e);
            }
        }

        return metaData;
    }

    /**
     * query the db entry with the meta data's origin id
     * 
     * @param metaData
     * @return novelListEntity
     */
    @Override
    public NovelListEntry queryDbItem(final MetaData metaData) {
        // The argument is dereferenced without a check, so it must not be null.
        String key = metaData.getOriginId();
        NovelListEntry dbEntity = dao.m()
                .a(MetaDataDbInfoDao.Properties.novelId.a(key), new q[0]).k();
        if (dbEntity == null) {
            return null;
        }

        return dbEntity;
    }
}
