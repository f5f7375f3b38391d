/*
 * Converts play-history entries between PlayListItem and HistoryListDbInfo rows keyed by origin
 * id. A row stores only the origin id, source, update time and the extra map as a JSON object. The
 * article's MetaData lives with MetaDbHelper: transferToDbData writes to it when the record is
 * new, and parseFromDBData reads it back by the same origin id. Converting an item to a row
 * therefore has a side effect on the meta store.
 */
package com.iflytek.readassistant.biz.data.impl.sync;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractSyncDbHelper;
import com.iflytek.readassistant.biz.data.db.HistoryListDbInfo;
import com.iflytek.readassistant.biz.data.db.HistoryListDbInfoDao;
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

public class PlayHistoryListDbHelper extends AbstractSyncDbHelper<String,PlayListItem,HistoryListDbInfo> {
	private static final String TAG = "PlayHistoryListDbHelper";
    protected MetaDbHelper mMetaDbHelper;
	PlayHistoryListDbHelper(Context context) {
		super(context);		
		// The meta helper is obtained once here and used by both conversion directions.
		mMetaDbHelper = SyncDbHelperFactory.getMetaHelper(context);
	}

	@Override
	protected a_2<HistoryListDbInfo, String> createDAO() {
		return LocalDBDaoSessionCreator.getDaoSession(mContext).getHistoryListDbInfoDao();
		
	}

	@Override
	protected void buildQueryItemCondition(g<HistoryListDbInfo> queryBuilder,
		String param) {
		// Rows are keyed by OriginId, the same field isDbDataMatchParam and queryDbData use.
		queryBuilder.a(HistoryListDbInfoDao.Properties.OriginId.a(param)).a();
	}

	@Override
	protected void buildQueryListCondition(g<HistoryListDbInfo> queryBuilder,
		List<String> paramList) {
		queryBuilder.a(HistoryListDbInfoDao.Properties.OriginId.a(paramList)).a();
	}

	@Override
	protected PlayListItem parseFromDBData(HistoryListDbInfo dbData) {
		if (dbData == null) {
			return null;
		}
		
		PlayListItem playListItem = new PlayListItem();
		
		String originId = dbData.getOriginId();
		playListItem.setOriginId(originId);
		// MetaData is not in this row; it is fetched from the meta store using the origin id.
		playListItem.setMetaData(mMetaDbHelper.queryItem(originId));

		playListItem.setSource(DocumentSource.parseFrom(dbData.getSource()));
		playListItem.setUpdateTime(dbData.getUpdateTime());
		String extra = dbData.getExtra();
		if (!StringUtils.isEmpty(extra)) {
			JSONObject jsonExtra;
			try {
				jsonExtra = new JSONObject(extra);
				JSONArray names = jsonExtra.names();
				// An empty JSON object such as {} yields null names, which this check skips.
				if(names != null){
					for(int i = 0; i < names.length(); i++){
						String key = (String) names.get(i);
						// Each value is read back as a string; for example {"k":"v"} restores the
						// extra k=v.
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
	protected HistoryListDbInfo transferToDbData(PlayListItem data) {
		if (data == null) {
			return null;
		}
		HistoryListDbInfo infoDB = new HistoryListDbInfo();
		infoDB.setOriginId(data.getOriginId());
		infoDB.setSource(data.getSource()!= null?data.getSource().getValue():null);
		infoDB.setUpdateTime(data.getUpdateTime());
		
		// A null or empty extra map is written as {}, so the extra column is never null.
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
		// Metadata is inserted only when no record with its origin id exists, so repeated saves of
		// the same item do not insert it again.
		if(null != metaData && !mMetaDbHelper.isExistsByParam(metaData.getOriginId())){
			mMetaDbHelper.insertItem(metaData);
		}
		return infoDB;

	}


	@Override
	protected boolean isDbDataMatchParam(HistoryListDbInfo item, String param) {
		if (item == null) {
			return false;
		}
		
		return StringUtils.isEqual(item.getOriginId(), param);
	}

	@Override
	public HistoryListDbInfo queryDbData(PlayListItem data) {
		if (data == null) {
			return null;
		}
		
		String docId = data.getOriginId();
		return mDbDao.queryBuilder().a(HistoryListDbInfoDao.Properties.OriginId.a(docId)).c();
	}


}
