/*
 * Converts play-list entries between PlayListItem and PlayListDbInfo rows, with the same layout
 * and logic as the play-history helper but its own table and DAO. Rows carry the origin id,
 * source, update time and a JSON-encoded extra map. MetaData is kept by MetaDbHelper: it is
 * inserted during transferToDbData if absent and loaded during parseFromDBData by origin id.
 */
package com.iflytek.readassistant.biz.data.impl.sync;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractSyncDbHelper;
import com.iflytek.readassistant.biz.data.db.PlayListDbInfo;
import com.iflytek.readassistant.biz.data.db.PlayListDbInfoDao;
import com.iflytek.readassistant.biz.data.entities.PlayListItem;
import com.iflytek.readassistant.route.common.entities.DocumentSource;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.a.a.a_2;
import org.a.a.e.g;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayListDbHelper extends AbstractSyncDbHelper<String,PlayListItem, PlayListDbInfo> {
	private static final String TAG = "PlayListDbHelper";
    protected MetaDbHelper mMetaDbHelper;
	PlayListDbHelper(Context context) {
		super(context);		
		// The meta helper comes from the factory and serves both conversion directions.
		mMetaDbHelper = SyncDbHelperFactory.getMetaHelper(context);
	}

	@Override
	protected a_2<PlayListDbInfo, String> createDAO() {
		return LocalDBDaoSessionCreator.getDaoSession(mContext).getPlayListDbInfoDao();
		
	}

	@Override
	protected void buildQueryItemCondition(g<PlayListDbInfo> queryBuilder,
		String param) {
		// Lookups key on OriginId, matching the comparison in isDbDataMatchParam.
		queryBuilder.a(PlayListDbInfoDao.Properties.OriginId.a(param)).a();
	}

	@Override
	protected void buildQueryListCondition(g<PlayListDbInfo> queryBuilder,
		List<String> paramList) {
		queryBuilder.a(PlayListDbInfoDao.Properties.OriginId.a(paramList)).a();
	}

	@Override
	protected PlayListItem parseFromDBData(PlayListDbInfo dbData) {
		if (dbData == null) {
			return null;
		}
		
		PlayListItem playListItem = new PlayListItem();
		
		String originId = dbData.getOriginId();
		playListItem.setOriginId(originId);
		// Metadata is loaded from the meta store by origin id rather than from this row.
		playListItem.setMetaData(mMetaDbHelper.queryItem(originId));

		playListItem.setSource(DocumentSource.parseFrom(dbData.getSource()));
		playListItem.setUpdateTime(dbData.getUpdateTime());
		String extra = dbData.getExtra();
		// A parsing failure is logged, and any extra keys set before the failure stay in place.
		if (!StringUtils.isEmpty(extra)) {
			JSONObject jsonExtra;
			try {
				jsonExtra = new JSONObject(extra);
				JSONArray names = jsonExtra.names();
				if(names != null){
					for(int i = 0; i < names.length(); i++){
						String key = (String) names.get(i);
						// Values come back through optString, so each extra value is restored as a
						// string.
						playListItem.setExtra(key,jsonExtra.optString(key));
					}
				}
			} catch (Exception e) {
				Logging.d(TAG, "parseFromDBData()", e);
			}
		}
		return playListItem;
	}

	@Override
	protected PlayListDbInfo transferToDbData(PlayListItem data) {
		if (data == null) {
			return null;
		}
		PlayListDbInfo infoDB = new PlayListDbInfo();
		infoDB.setOriginId(data.getOriginId());
		infoDB.setSource(data.getSource()!= null?data.getSource().getValue():null);
		infoDB.setUpdateTime(data.getUpdateTime());
		
		// Each map entry becomes one JSON property; for example {a=1} is stored as {"a":"1"}, and
		// a null map as {}.
		JSONObject jsonObject = new JSONObject();
		try {
			Map<String, String> extraParamMap = data.getExtraParamMap();
			if (extraParamMap != null) {
				Iterator<Entry<String, String>> iterator = extraParamMap.entrySet().iterator();
				while (iterator.hasNext()) {
					Entry<String, String> entry = iterator.next();
					jsonObject.put(entry.getKey(), entry.getValue());
				}
			}
		} catch (JSONException e) {
			Logging.d(TAG, "transferToDbData()| error happened", e);
		}		
		infoDB.setExtra(jsonObject.toString());
		
		MetaData metaData = data.getMetaData();
		// Insert metadata only when the meta store has no record for this origin id yet.
		if(null != metaData && !mMetaDbHelper.isExistsByParam(metaData.getOriginId())){
			mMetaDbHelper.insertItem(metaData);
		}
		return infoDB;

	}


	@Override
	protected boolean isDbDataMatchParam(PlayListDbInfo item, String param) {
		if (item == null) {
			return false;
		}
		
		// A row matches when its origin id equals param; null rows return false.
		return StringUtils.isEqual(item.getOriginId(), param);
	}

	@Override
	public PlayListDbInfo queryDbData(PlayListItem data) {
		// A null item yields null instead of running a query.
		if (data == null) {
			return null;
		}
		
		String docId = data.getOriginId();
		return mDbDao.queryBuilder().a(PlayListDbInfoDao.Properties.OriginId.a(docId)).c();
	}

}
