/*
 * Converts MetaData objects to and from MetaDataDbInfo rows keyed by origin id;
 * DocumentItemDbHelper reads and fills this table for each document. Plain fields are copied
 * directly, while media info and speaker are stored as JSON strings and parsed back with
 * JsonUtils. The extra parameter map is flattened into one JSON object column. Failures in these
 * JSON steps are logged without stopping the conversion, so a row is still produced or read with
 * only the affected field missing.
 */
package com.iflytek.readassistant.biz.data.impl.sync;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractSyncDbHelper;
import com.iflytek.readassistant.biz.data.db.MetaDataDbInfo;
import com.iflytek.readassistant.biz.data.db.MetaDataDbInfoDao;
import com.iflytek.readassistant.route.common.entities.DataModule;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.readassistant.route.common.entities.subentities.MediaInfo;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.List;
import java.util.Map;

import org.a.a.a_2;
import org.a.a.e.g;
import org.a.a.e.i;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文章关联元数据存取帮助子类。
 */
public class MetaDbHelper extends AbstractSyncDbHelper<String, MetaData, MetaDataDbInfo> {

    private static final String TAG = "MetaDbHelper";

    MetaDbHelper(Context context) {
        super(context);
    }

    @Override
    protected a_2<MetaDataDbInfo, String> createDAO() {
        // The DAO comes from the shared DaoSession, the same database the document helpers use.
        return LocalDBDaoSessionCreator.getDaoSession(mContext).getMetaDataDbInfoDao();
    }

    @Override
    protected void buildQueryItemCondition(g<MetaDataDbInfo> cb, String originId) {
        cb.a(MetaDataDbInfoDao.Properties.OriginId.a(originId), new i[0]).a();
    }

    @Override
    protected void buildQueryListCondition(g<MetaDataDbInfo> cb, List<String> originIdList) {
        cb.a(MetaDataDbInfoDao.Properties.OriginId.a(originIdList), new i[0]).a();
    }

    @Override
    protected MetaData parseFromDBData(MetaDataDbInfo dbData) {
        if(dbData == null) {
            return null;
        }
        MetaData metaData = new MetaData();

        //若干属性复制
        metaData.setOriginId(dbData.getOriginId());
        metaData.setTitle(dbData.getTitle());
        metaData.setContent(dbData.getContent());
        metaData.setContentUrl(dbData.getContentUrl());
        // 媒体信息解析
        try{
        	// Media info is stored as a JSON string. If parsing throws, media info stays unset
        	// while the remaining fields are still filled.
        	metaData.setMediaInfo(JsonUtils.parseObject(dbData.getMediaInfo(), MediaInfo.class));
        }catch(Exception e){
        	Logging.d(TAG, "parseFromDBData()| error happened", e);
        }
        metaData.setBroadcastPercent(dbData.getBroadcastPercent());
        metaData.setCreateTime(dbData.getCreateTime());
        // 从string解析speaker
        try{
        	metaData.setSpeaker(JsonUtils.parseObject(dbData.getSpeaker(), SpeakerInfo.class));
        }catch(Exception e){
        	Logging.d(TAG, "parseFromDBData()| error happened", e);
        }
        metaData.setReaded(dbData.getIsReaded());
        metaData.setOriginData(dbData.getOriginData());

        String extraString = dbData.getExtra();
        if (!StringUtils.isEmpty(extraString)) {
            try {
                JSONObject extraObj = new JSONObject(extraString);
                // Each key of the extra JSON becomes one extra entry, read with optString, which
                // turns values into strings; for example, {"a":"1","b":2} yields a mapped to "1"
                // and b mapped to "2".
                JSONArray keys = extraObj.names();
                if (keys != null) {
                    for (int i = 0; i < keys.length(); i++) {
                        String key = (String) keys.get(i);
                        metaData.setExtra(key, extraObj.optString(key));
                    }
                }
            } catch (Exception e) {
                Logging.d(TAG, "parseFromDBData()", e);
            }
        }

        return metaData;
    }

    @Override
    protected MetaDataDbInfo transferToDbData(MetaData metaData) {
        if(metaData == null) {
            return null;
        }
        MetaDataDbInfo dbItem = new MetaDataDbInfo();

        dbItem.setOriginId(metaData.getOriginId());
        dbItem.setTitle(metaData.getTitle());
        Logging.i(TAG, "transferToDbData metaData.getOriginId() " + metaData.getOriginId());
        // Rows whose origin id starts with the URL_PARSE module value store empty content instead
        // of the text; any other origin id keeps its content. startsWith is called on the origin
        // id directly, so a non-null origin id is required here.
        if (metaData.getOriginId().startsWith(DataModule.URL_PARSE.getValue())) {
            dbItem.setContent("");
        } else {
            dbItem.setContent(metaData.getContent());
        }

        dbItem.setContentUrl(metaData.getContentUrl());
        // 媒体信息转成json字符串
        try{
        	// Null media info is stored as a null column rather than as a JSON string; the same
        	// holds for the speaker below.
        	dbItem.setMediaInfo(metaData.getMediaInfo() != null?
        			metaData.getMediaInfo().toJsonString() : null);
        }catch(Exception e){
        	Logging.d(TAG, "parseFromDBData()| error happened", e);
        }
        dbItem.setBroadcastPercent(metaData.getBroadcastPercent());
        dbItem.setCreateTime(metaData.getCreateTime());
        // 转成json字符串
        try{
        	dbItem.setSpeaker(metaData.getSpeaker() != null?
        			metaData.getSpeaker().toJsonString() : null);
        }catch(Exception e){
        	Logging.d(TAG, "parseFromDBData()| error happened", e);
        }
        dbItem.setIsReaded(metaData.isReaded());
        dbItem.setOriginData(metaData.getOriginData());

        // The extra column is written every time: a null or empty map gives "{}", which
        // parseFromDBData reads back as no extras. Map entries with a null value are dropped by
        // JSONObject.put.
        JSONObject extra = new JSONObject();
        try {
            Map<String, String> map = metaData.getExtraParamMap();
            if (map != null) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    extra.put(entry.getKey(), entry.getValue());
                }
            }
        } catch (JSONException e) {
            Logging.d(TAG, "transferToDbData()| error happened", e);
        }
        dbItem.setExtra(extra.toString());

        return dbItem;
    }

    @Override
    protected boolean isDbDataMatchParam(MetaDataDbInfo dbData, String originId) {
        // A null row never matches.
        if(dbData == null) {
            return false;
        }
        return StringUtils.isEqual(dbData.getOriginId(), originId);
    }

    @Override
    public MetaDataDbInfo queryDbData(MetaData dataItem) {
        // Requires a non-null dataItem. The lookup uses the same OriginId condition as
        // buildQueryItemCondition, built directly on the DAO's queryBuilder.
        String originId = dataItem.getOriginId();
        return mDbDao.queryBuilder().a(MetaDataDbInfoDao.Properties.OriginId.a(originId), new i[0]).c();
    }
}
