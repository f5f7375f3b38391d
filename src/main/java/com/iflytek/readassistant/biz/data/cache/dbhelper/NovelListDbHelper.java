/*
 * Converts between NovelItem and its NovelListDbInfo row, and supplies the hooks the base helper
 * calls: building the dao, filtering deletes by novel id, matching rows to a key and finding an
 * item's row. Plain fields copy across unchanged, and the storage type is kept as its code.
 * Chapter list, speaker and broadcast progress are kept as JSON strings, each in its own try
 * block, so a failure loses only that field. Source sites share one site column, written by
 * NovelUtils and split back into the site list and the current site on read.
 */
package com.iflytek.readassistant.biz.data.cache.dbhelper;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractDbHelper;
import com.iflytek.readassistant.biz.data.convert.NovelUtils;
import com.iflytek.readassistant.biz.data.db.NovelListDbInfo;
import com.iflytek.readassistant.biz.data.db.NovelListDbInfoDao;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.model.ChapterInfo;
import com.iflytek.readassistant.route.common.entities.model.NovelSourceSite;
import com.iflytek.readassistant.route.common.entities.model.ReadProgress;
import com.iflytek.readassistant.route.common.entities.model.StorageType;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.core.json.JsonUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * Maps NovelItem to NovelListDbInfo rows keyed by novel id. toDataItem and toDbItem must stay
 * exact mirrors. A field moved on one side only is lost on the next read.
 */
public class NovelListDbHelper extends AbstractDbHelper<String, NovelItem, NovelListDbInfo> {

	private static final String TAG = "NovelListDbHelper";
	
	NovelListDbHelper(Context context) {
		super(context);
	}
	
	@Override
    protected AbstractDao<NovelListDbInfo, String> createDao() {
	    // The dao is also kept in the inherited field, which findDbItem queries directly.
	    dao = DaoManager.getDatabase(context).getNovelListDbInfoDao();
		return dao;
    }

	@Override
    protected void applyParamFilter(QueryBuilder<NovelListDbInfo> deleteQuery, String key) {
	    deleteQuery.where(NovelListDbInfoDao.Properties.novelId.eq(key)).build();
    }

	@Override
    protected void applyParamListFilter(QueryBuilder deleteQuery, List paramList) {
		// Raw types pass through here, and the id list is matched with an IN condition on novelId.
		deleteQuery.where(NovelListDbInfoDao.Properties.novelId.in(paramList)).build();
    }
	
	@Override
    protected NovelItem toDataItem(NovelListDbInfo dbInfo) {
		if (null == dbInfo) {
			return null;
		}
		
		// The column-to-field pairs below match toDbItem.
		NovelItem meta = new NovelItem();
		meta.setNovelId(dbInfo.getNovelId());
		meta.setTitle(dbInfo.getTitle());
		meta.setAuthor(dbInfo.getAuthor());
		meta.setDesc(dbInfo.getDesc());
		meta.setCoverUrl(dbInfo.getCoverUrl());
		
		// fromCode decodes the code that toDbItem stores with getCode, including the null written
		// when the item had no source.
		meta.setSource(StorageType.fromCode(dbInfo.getSource()));
		meta.setFilePath(dbInfo.getFilePath());
		
		// An empty chapter list column leaves the chapter list unset. Unparsable JSON is logged and also
		// leaves it unset.
		if (!StringUtils2.isEmpty(dbInfo.getChapterList())) {
			try {
				meta.setChapterList(JsonUtils.parseModelArray(dbInfo.getChapterList(), ChapterInfo.class));
			} catch (Exception e) {
				SdkLog.debugWithThrowable(TAG, "parseFromDBData()| error happened", e);
			}
		}
		
		meta.setUpdateTime(dbInfo.getUpdateTime());
		
		// Unlike the chapter list, speaker and progress are parsed without an emptiness test. An
		// empty or absent column therefore reaches the parser, and any exception is logged and
		// leaves the field unset.
		try {
			meta.setSpeaker(JsonUtils.parseModel(dbInfo.getSpeaker(), SpeakerInfo.class));
		} catch (Exception e) {
			SdkLog.debugWithThrowable(TAG, "parseFromDBData()| error happened", e);
		}
		
		try {
			meta.setBroadcastProgressInfo(JsonUtils.parseModel(dbInfo.getBroadcastProgressInfo(), ReadProgress.class));
		} catch (Exception e) {
			SdkLog.debugWithThrowable(TAG, "parseFromDBData()| error happened", e);
		}
		
		meta.setOriginData(dbInfo.getOriginData());

		// The site column holds a JSON object with "curr_id" and a "list" of source sites. The
		// current site is the list entry whose site id equals curr_id.
		String originData2 = dbInfo.getSite();
		String currSourceSiteId = JsonUtils.parseStringOpt(originData2,
				"curr_id");
		List<NovelSourceSite> novelSourceSites = JsonUtils
				.parseModelArrayOpt(originData2, "list",
						NovelSourceSite.class);
		// Example: with curr_id "s2" and a list holding sites "s1" and "s2", the matcher picks the
		// "s2" entry as the current site. The whole list, that entry included, is still set as the
		// site list.
		meta.setCurrentSourceSite(CollectionUtils.find(novelSourceSites, currSourceSiteId,
				new NovelListMatcher(this)));
		meta.setNovelSourceSiteList(novelSourceSites);
		
		meta.setOrder(dbInfo.getOrder());
	    return meta;
    }

	@Override
    protected NovelListDbInfo toDbItem(NovelItem bo) {
		if (null == bo) {
			return null;
		}
		
		NovelListDbInfo entry = new NovelListDbInfo();
		entry.setNovelId(bo.getNovelId());
		entry.setTitle(bo.getTitle());
		entry.setAuthor(bo.getAuthor());
		entry.setDesc(bo.getDesc());
		entry.setCoverUrl(bo.getCoverUrl());
		
		entry.setSource(bo.getSource() != null ? bo.getSource().getCode() : null);
		entry.setFilePath(bo.getFilePath());

		try {
			// A null chapter list is still handed to the serializer, and an exception leaves the
			// column unset.
			entry.setChapterList(JsonUtils.toJsonString(bo.getChapterList()));
		} catch (Exception e) {
			SdkLog.debugWithThrowable(TAG, "parseFromDBData()| error happened", e);
		}
		
		entry.setUpdateTime(bo.getUpdateTime());
		
		try {
			entry.setSpeaker(JsonUtils.toJsonString(bo.getSpeaker()));
		} catch (Exception e) {
			SdkLog.debugWithThrowable(TAG, "parseFromDBData()| error happened", e);
		}
		
		try {
			entry.setBroadcastProgressInfo(JsonUtils.toJsonString(bo.getBroadcastProgressInfo()));
		} catch (Exception e) {
			SdkLog.debugWithThrowable(TAG, "parseFromDBData()| error happened", e);
		}
		
		entry.setOriginData(bo.getOriginData());
		
		// generateOriginData must write the "curr_id" and "list" keys that toDataItem reads back.
		// With no current site, a null id is passed.
		NovelSourceSite currbook = bo.getCurrentSourceSite();
		String currId = currbook != null ? currbook.getSiteId() : null;
		String ori2 = NovelUtils.generateOriginData(currId, bo.getNovelSourceSiteList());
		entry.setSite(ori2);
		
		entry.setOrder(bo.getOrder());
		
		// extra is always written as an empty string, and toDataItem never reads it back.
		entry.setExtra("");
		
		return entry;
    }

	@Override
    protected boolean matchesParam(NovelListDbInfo e, String key) {
		// A null row never matches any key.
		if (null == e) {
			return false;
		}
	    return StringUtils2.equals(e.getNovelId(), key);
    }
	
	@Override
    public NovelListDbInfo findDbItem(NovelItem bo) {
		String fileId = bo.getNovelId();
		QueryBuilder<NovelListDbInfo> pickQuery = dao.queryBuilder();
		pickQuery.where(NovelListDbInfoDao.Properties.novelId.eq(fileId));
		// greenDAO's unique returns null when no row has this novel id and throws if more than one
		// does, so each novel id is expected to appear in only one row.
		NovelListDbInfo metaDataEntry = pickQuery.unique();
		
	    return metaDataEntry;
    }
}
