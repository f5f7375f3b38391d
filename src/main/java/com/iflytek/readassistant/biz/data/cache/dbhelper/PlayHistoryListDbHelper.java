package com.iflytek.readassistant.biz.data.cache.dbhelper;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractDbHelper;
import com.iflytek.readassistant.biz.data.db.HistoryListDbInfoDao;
import com.iflytek.readassistant.biz.data.db.SyncEventEntry;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.List;
import java.util.Map;

import org.a.a.g.o;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps play-history items to SyncEventEntry rows keyed by origin id. Article metadata is not kept
 * in the row but in the shared entity cache.
 */
public class PlayHistoryListDbHelper extends AbstractDbHelper<PlayListItem, SyncEventEntry, String> {

	private static final String TAG = "PlayHistoryListDbHelper";
	
	protected MetaDbHelper entityCache;
	
	PlayHistoryListDbHelper(Context context) {
		super(context);
		entityCache = DbHelperFactory.getEntityCache(context);
	}
	
	@Override
    protected org.a.a.a_2<SyncEventEntry, String> createDao() {
	    return DaoManager.getDatabase(context).getHistoryListDbInfoDao();
    }

	@Override
    protected void deleteByKey(o<SyncEventEntry> deleteQuery, String key) {
	    deleteQuery.a(HistoryListDbInfoDao.Properties.originId.a(key)).c();
    }

	@Override
    protected void applyParamListFilter(o deleteQuery, List paramList) {
		deleteQuery.a(HistoryListDbInfoDao.Properties.originId.a(paramList)).c();
    }
	
	@Override
    protected PlayListItem fromDbInfo(SyncEventEntry dbInfo) {
		if(dbInfo==null) return null;
		PlayListItem playListItem = new PlayListItem();
		
		String originId = dbInfo.getEventId();
		playListItem.setOriginId(originId);
		// Metadata is resolved from the entity cache by this row's id. It is found only if
		// toDbInfo cached it under the same origin id.
		playListItem.setMetaData(entityCache.getOne(originId));
		playListItem.setSource(ArticleSource.fromCode(dbInfo.getType()));
		playListItem.setUpdateTime(dbInfo.getTimestamp());
		
		// Extras are a flat JSON object. optString turns non-string values into their text, so
		// every extra reads back as a String. A malformed payload is logged, and the item comes
		// back without extras.
		String extraJson = dbInfo.getPayload();
		
		if(!StringUtils2.isEmpty(extraJson)){
			try {
				JSONObject object = new JSONObject(extraJson);
				JSONArray array = object.names();
				if(array != null){
					for(int i=0; i<array.length(); i++){
						String key = (String)array.get(i);
						String value = object.optString(key);
						playListItem.putExtraParam(key, value);
					}
				}
			} catch (Exception e) {
				SdkLog.debugWithThrowable(TAG, "parseFromDBData()", e);
			}
		}
		
	    return playListItem;
    }

	@Override
    protected SyncEventEntry toDbInfo(PlayListItem playListItem) {
		if(playListItem==null){
			return null;
		}
		
		SyncEventEntry dbInfo = new SyncEventEntry();
		dbInfo.setEventId(playListItem.getOriginId());
		dbInfo.setType(playListItem.getSource()!=null?playListItem.getSource().getCode():null);
		dbInfo.setTimestamp(playListItem.getUpdateTime());
		
		// A null extras map still writes an empty JSON object. If a put fails, the entries added
		// before it are kept and written.
		JSONObject extraJson = new JSONObject();
		try {
			Map<String,String> map = playListItem.getExtraParamMap();
			if(map!=null){
				for(Map.Entry<String,String> entry:map.entrySet()){
					extraJson.put(entry.getKey(), entry.getValue());
				}
			}
		} catch (JSONException e) {
			SdkLog.debugWithThrowable(TAG, "transferToDbData()| error happened", e);
		}
		
		dbInfo.setPayload(extraJson.toString());
		
		// Caches the metadata only when its origin id is absent, so an existing cache entry is
		// never refreshed from here. Lookup later uses the item's origin id, not the metadata's,
		// so the two must agree.
		MetaData metaData = playListItem.getMetaData();
		if(metaData!=null){
			if(!entityCache.hasKey(metaData.getOriginId())){
				entityCache.insert(metaData);
			}
		}
		
		return dbInfo;
    }

	@Override
    protected boolean isKeyMatch(SyncEventEntry dbInfo, String key) {
		if(dbInfo==null){
			return false;
		}
	    return StringUtils2.equals(dbInfo.getEventId(), key);
    }
	
	@Override
    public SyncEventEntry findByEntity(PlayListItem playListItem) {
		if(playListItem==null) return null;
		String playUrl = playListItem.getOriginId();
		o<SyncEventEntry> pickQuery = dao.m();
		pickQuery.a(HistoryListDbInfoDao.Properties.originId.a(playUrl));
		SyncEventEntry entity = pickQuery.k();
	    return entity;
    }
}
