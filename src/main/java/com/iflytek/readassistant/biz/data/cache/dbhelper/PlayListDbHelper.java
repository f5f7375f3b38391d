package com.iflytek.readassistant.biz.data.cache.dbhelper;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractDbHelper;
import com.iflytek.readassistant.biz.data.db.PlayListDbInfoDao;
import com.iflytek.readassistant.biz.data.db.SubCardListEntry;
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
 * Same mapping as the play-history helper, but into SubCardListEntry. The origin id goes in
 * cardId, the source code in title, the update time in position and the extras JSON in content.
 * Metadata stays in the shared entity cache.
 */
public class PlayListDbHelper extends AbstractDbHelper<PlayListItem, SubCardListEntry, String> {

	private static final String TAG = "PlayListDbHelper";
	
	protected MetaDbHelper entityCache;
	
	PlayListDbHelper(Context context) {
		super(context);
		entityCache = DbHelperFactory.getEntityCache(context);
	}
	
	@Override
    protected org.a.a.a_2<SubCardListEntry, String> createDao() {
	    return DaoManager.getDatabase(context).getPlayListDbInfoDao();
    }

	@Override
    protected void deleteByKey(o<SubCardListEntry> deleteQuery, String key) {
	    deleteQuery.a(PlayListDbInfoDao.Properties.originId.a(key)).c();
    }

	@Override
    protected void applyParamListFilter(o deleteQuery, List paramList) {
		deleteQuery.a(PlayListDbInfoDao.Properties.originId.a(paramList)).c();
    }
	
	@Override
    protected PlayListItem fromDbInfo(SubCardListEntry dbInfo) {
		if(dbInfo==null) return null;
		PlayListItem playListItem = new PlayListItem();
		
		String originId = dbInfo.getCardId();
		playListItem.setOriginId(originId);
		// Metadata is found only if toDbInfo cached it under this same origin id.
		playListItem.setMetaData(entityCache.getOne(originId));
		playListItem.setSource(ArticleSource.fromCode(dbInfo.getTitle()));
		playListItem.setUpdateTime(dbInfo.getPosition());
		
		String extraJson = dbInfo.getContent();
		
		// Empty content means no extras. Values come back through optString, so each one is a
		// String. Malformed JSON is logged and no extras are set.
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
    protected SubCardListEntry toDbInfo(PlayListItem playListItem) {
		if(playListItem==null){
			return null;
		}
		
		SubCardListEntry dbInfo = new SubCardListEntry();
		dbInfo.setCardId(playListItem.getOriginId());
		dbInfo.setTitle(playListItem.getSource()!=null?playListItem.getSource().getCode():null);
		dbInfo.setPosition(playListItem.getUpdateTime());
		
		// Without an extras map, "{}" is stored. On a failed put, the entries added before it are
		// still written.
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
		
		dbInfo.setContent(extraJson.toString());
		
		// The metadata is inserted only if the cache lacks its origin id, and an existing entry is
		// left as it is. fromDbInfo looks it up by the item's origin id, so both ids must be
		// equal.
		MetaData metaData = playListItem.getMetaData();
		if(metaData!=null){
			if(!entityCache.hasKey(metaData.getOriginId())){
				entityCache.insert(metaData);
			}
		}
		
		return dbInfo;
    }

	@Override
    protected boolean isKeyMatch(SubCardListEntry dbInfo, String key) {
		if(dbInfo==null){
			return false;
		}
	    return StringUtils2.equals(dbInfo.getCardId(), key);
    }
	
	@Override
    public SubCardListEntry findByEntity(PlayListItem playListItem) {
		if(playListItem==null) return null;
		String playUrl = playListItem.getOriginId();
		o<SubCardListEntry> pickQuery = dao.m();
		pickQuery.a(PlayListDbInfoDao.Properties.originId.a(playUrl));
		SubCardListEntry entity = pickQuery.k();
	    return entity;
    }
}
