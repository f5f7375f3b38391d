/*
 * Converts play-history items to and from HistoryListDbInfo rows through the base helper's hooks.
 * On write, the row gets the origin id, source value, update time and extras as a JSON object. The
 * item's metadata is inserted into the meta helper unless that helper already has its origin id.
 * On read, the metadata is fetched back by the row's origin id and the extras object is unpacked
 * key by key.
 */
package com.iflytek.readassistant.biz.data.cache.dbhelper;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractDbHelper;
import com.iflytek.readassistant.biz.data.db.HistoryListDbInfoDao;
import com.iflytek.readassistant.biz.data.db.HistoryListDbInfo;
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
 * Maps play-history items to HistoryListDbInfo rows keyed by origin id. Article metadata is not kept
 * in the row but in the shared entity cache.
 */
public class PlayHistoryListDbHelper extends AbstractDbHelper<String, PlayListItem, HistoryListDbInfo> {

	private static final String TAG = "PlayHistoryListDbHelper";
	
	protected MetaDbHelper metaHelper;
	
	PlayHistoryListDbHelper(Context context) {
		super(context);
		// Taken from the factory, so this helper shares one meta helper instance with the
		// play-list and card helpers.
		metaHelper = DbHelperFactory.getMetaHelper(context);
	}
	
	@Override
    protected AbstractDao<HistoryListDbInfo, String> createDao() {
	    return DaoManager.getDatabase(context).getHistoryListDbInfoDao();
    }

	@Override
    protected void applyParamFilter(QueryBuilder<HistoryListDbInfo> deleteQuery, String key) {
	    deleteQuery.where(HistoryListDbInfoDao.Properties.originId.eq(key)).build();
    }

	@Override
    protected void applyParamListFilter(QueryBuilder deleteQuery, List paramList) {
		deleteQuery.where(HistoryListDbInfoDao.Properties.originId.in(paramList)).build();
    }
	
	@Override
    protected PlayListItem toDataItem(HistoryListDbInfo dbInfo) {
		if(dbInfo==null) return null;
		PlayListItem playListItem = new PlayListItem();
		
		String originId = dbInfo.getOriginId();
		playListItem.setOriginId(originId);
		// Metadata is resolved from the entity cache by this row's id. It is found only if
		// toDbItem cached it under the same origin id.
		playListItem.setMetaData(metaHelper.getOne(originId));
		playListItem.setSource(ArticleSource.fromCode(dbInfo.getSource()));
		playListItem.setUpdateTime(dbInfo.getUpdateTime());
		
		String extraJson = dbInfo.getExtra();
		
		if(!StringUtils2.isEmpty(extraJson)){
			try {
				// Malformed JSON throws here before any extra is put, so the item keeps no extras
				// and the error is only logged.
				JSONObject object = new JSONObject(extraJson);
				JSONArray array = object.names();
				if(array != null){
					for(int i=0; i<array.length(); i++){
						String key = (String)array.get(i);
						// optString turns every value into a String, so an extras object of
						// {"a":"1","b":2} comes back as a → "1" and b → "2".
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
    protected HistoryListDbInfo toDbItem(PlayListItem playListItem) {
		if(playListItem==null){
			return null;
		}
		
		HistoryListDbInfo dbInfo = new HistoryListDbInfo();
		dbInfo.setOriginId(playListItem.getOriginId());
		dbInfo.setSource(playListItem.getSource()!=null?playListItem.getSource().getValue():null);
		dbInfo.setUpdateTime(playListItem.getUpdateTime());
		
		// An empty or null extras map still writes "{}", so this method never leaves the column
		// null.
		JSONObject extraJson = new JSONObject();
		try {
			Map<String,String> map = playListItem.getExtraParamMap();
			if(map!=null){
				for(Map.Entry<String,String> entry:map.entrySet()){
					// A null value removes the key, so that entry is not stored. If put throws,
					// the loop stops and the entries added before it are kept.
					extraJson.put(entry.getKey(), entry.getValue());
				}
			}
		} catch (JSONException e) {
			SdkLog.debugWithThrowable(TAG, "transferToDbData()| error happened", e);
		}
		
		dbInfo.setExtra(extraJson.toString());
		
		MetaData metaData = playListItem.getMetaData();
		if(metaData!=null){
			// An entry already cached under this origin id is not replaced, so later metadata
			// changes do not reach the cache this way.
			if(!metaHelper.hasKey(metaData.getOriginId())){
				metaHelper.insert(metaData);
			}
		}
		
		return dbInfo;
    }

	@Override
    protected boolean matchesParam(HistoryListDbInfo dbInfo, String key) {
		if(dbInfo==null){
			return false;
		}
	    return StringUtils2.equals(dbInfo.getOriginId(), key);
    }
	
	@Override
    public HistoryListDbInfo findDbItem(PlayListItem playListItem) {
		if(playListItem==null) return null;
		String originId = playListItem.getOriginId();
		QueryBuilder<HistoryListDbInfo> pickQuery = dao.queryBuilder();
		pickQuery.where(HistoryListDbInfoDao.Properties.originId.eq(originId));
		// Returns null when no row has this origin id, and greenDAO's unique throws if several
		// rows share it.
		return pickQuery.unique();
    }
}
