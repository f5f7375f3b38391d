package com.iflytek.readassistant.biz.data.cache.dbhelper;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractDbHelper;
import com.iflytek.readassistant.biz.data.db.PlayListDbInfoDao;
import com.iflytek.readassistant.biz.data.db.PlayListDbInfo;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Same mapping as the play-history helper, but into PlayListDbInfo rows keyed by origin id: the
 * source code in source, the update time in updateTime and the extras JSON in extra. Metadata
 * stays in the shared entity cache.
 */
public class PlayListDbHelper extends AbstractDbHelper<String, PlayListItem, PlayListDbInfo> {

	private static final String TAG = "PlayListDbHelper";
	
	protected MetaDbHelper metaHelper;
	
	PlayListDbHelper(Context context) {
		super(context);
		metaHelper = DbHelperFactory.getMetaHelper(context);
	}
	
	@Override
    protected AbstractDao<PlayListDbInfo, String> createDao() {
	    return DaoManager.getDatabase(context).getPlayListDbInfoDao();
    }

	@Override
    protected void applyParamFilter(QueryBuilder<PlayListDbInfo> deleteQuery, String key) {
	    deleteQuery.where(PlayListDbInfoDao.Properties.originId.eq(key)).build();
    }

	@Override
    protected void applyParamListFilter(QueryBuilder deleteQuery, List paramList) {
		deleteQuery.where(PlayListDbInfoDao.Properties.originId.in(paramList)).build();
    }
	
	@Override
    protected PlayListItem toDataItem(PlayListDbInfo dbInfo) {
		if(dbInfo==null) return null;
		PlayListItem playListItem = new PlayListItem();
		
		String originId = dbInfo.getOriginId();
		playListItem.setOriginId(originId);
		// Metadata is found only if toDbItem cached it under this same origin id.
		playListItem.setMetaData(metaHelper.getOne(originId));
		playListItem.setSource(ArticleSource.fromCode(dbInfo.getSource()));
		playListItem.setUpdateTime(dbInfo.getUpdateTime());
		
		String extraJson = dbInfo.getExtra();
		
		// An empty extra means no extras. Values come back through optString, so each one is a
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
    protected PlayListDbInfo toDbItem(PlayListItem playListItem) {
		if(playListItem==null){
			return null;
		}
		
		PlayListDbInfo dbInfo = new PlayListDbInfo();
		dbInfo.setOriginId(playListItem.getOriginId());
		dbInfo.setSource(playListItem.getSource()!=null?playListItem.getSource().getValue():null);
		dbInfo.setUpdateTime(playListItem.getUpdateTime());
		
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
		
		dbInfo.setExtra(extraJson.toString());
		
		// The metadata is inserted only if the cache lacks its origin id, and an existing entry is
		// left as it is. toDataItem looks it up by the item's origin id, so both ids must be
		// equal.
		MetaData metaData = playListItem.getMetaData();
		if(metaData!=null){
			if(!metaHelper.hasKey(metaData.getOriginId())){
				metaHelper.insert(metaData);
			}
		}
		
		return dbInfo;
    }

	@Override
    protected boolean matchesParam(PlayListDbInfo dbInfo, String key) {
		if(dbInfo==null){
			return false;
		}
	    return StringUtils2.equals(dbInfo.getOriginId(), key);
    }
	
	@Override
    public PlayListDbInfo findDbItem(PlayListItem playListItem) {
		if(playListItem==null) return null;
		String originId = playListItem.getOriginId();
		QueryBuilder<PlayListDbInfo> pickQuery = dao.queryBuilder();
		pickQuery.where(PlayListDbInfoDao.Properties.originId.eq(originId));
		return pickQuery.unique();
    }
}
