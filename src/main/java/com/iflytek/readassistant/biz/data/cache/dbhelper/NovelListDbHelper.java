package com.iflytek.readassistant.biz.data.cache.dbhelper;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractDbHelper;
import com.iflytek.readassistant.biz.data.convert.NovelUtils;
import com.iflytek.readassistant.biz.data.db.MetaDataEntry;
import com.iflytek.readassistant.biz.data.db.NovelListDbInfoDao;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.NovelItemTypes.ChapterInfo;
import com.iflytek.readassistant.route.common.entities.NovelItemTypes.NovelSourceSite;
import com.iflytek.readassistant.route.common.entities.NovelItemTypes.ReadProgress;
import com.iflytek.readassistant.route.common.entities.NovelItemTypes.StorageType;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.core.json.JsonUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.List;

import org.a.a.g.o;

/**
 * Maps NovelItem to MetaDataEntry rows keyed by novel id. Columns are reused under unrelated
 * names, so fromDbInfo and toDbInfo must stay exact mirrors. A field moved on one side only is
 * lost on the next read.
 */
public class NovelListDbHelper extends AbstractDbHelper<NovelItem, MetaDataEntry, String> {

	private static final String TAG = "NovelListDbHelper";
	
	NovelListDbHelper(Context context) {
		super(context);
	}
	
	@Override
    protected org.a.a.a_2<MetaDataEntry, String> createDao() {
	    dao = DaoManager.getDatabase(context).getNovelListDbInfoDao();
		return dao;
    }

	@Override
    protected void deleteByKey(o<MetaDataEntry> deleteQuery, String key) {
	    deleteQuery.a(NovelListDbInfoDao.Properties.novelId.a(key)).c();
    }

	@Override
    protected void applyParamListFilter(o deleteQuery, List paramList) {
		deleteQuery.a(NovelListDbInfoDao.Properties.novelId.a(paramList)).c();
    }
	
	@Override
    protected NovelItem fromDbInfo(MetaDataEntry dbInfo) {
		if (null == dbInfo) {
			return null;
		}
		
		// The column-to-field pairs below match toDbInfo. For example, the title lives in fileName
		// and the cover URL in author.
		NovelItem meta = new NovelItem();
		meta.setNovelId(dbInfo.getFileId());
		meta.setTitle(dbInfo.getFileName());
		meta.setAuthor(dbInfo.getFilePath());
		meta.setDesc(dbInfo.getFileType());
		meta.setCoverUrl(dbInfo.getAuthor());
		
		meta.setSource(StorageType.fromCode(dbInfo.getTitle()));
		meta.setFilePath(dbInfo.getCover());
		
		// An empty summary leaves the chapter list unset. Unparsable JSON is logged and also
		// leaves it unset.
		if (!StringUtils2.isEmpty(dbInfo.getSummary())) {
			try {
				meta.setChapterList(JsonUtils.parseModelArray(dbInfo.getSummary(), ChapterInfo.class));
			} catch (Exception e) {
				SdkLog.debugWithThrowable(TAG, "parseFromDBData()| error happened", e);
			}
		}
		
		meta.setUpdateTime(dbInfo.getSize());
		
		// Speaker and progress have no empty check. Any parse failure is logged and leaves that
		// field unset, and the rest of the item is still returned.
		try {
			meta.setSpeaker(JsonUtils.parseModel(dbInfo.getEncoding(), SpeakerInfo.class));
		} catch (Exception e) {
			SdkLog.debugWithThrowable(TAG, "parseFromDBData()| error happened", e);
		}
		
		try {
			meta.setBroadcastProgressInfo(JsonUtils.parseModel(dbInfo.getLanguage(), ReadProgress.class));
		} catch (Exception e) {
			SdkLog.debugWithThrowable(TAG, "parseFromDBData()| error happened", e);
		}
		
		meta.setOriginData(dbInfo.getPublisher());

		// The isbn column holds a JSON object with "curr_id" and a "list" of source sites. The
		// current site is the list entry whose site id equals curr_id.
		String originData2 = dbInfo.getIsbn();
		String currSourceSiteId = JsonUtils.parseStringOpt2(originData2,
				"curr_id");
		List<NovelSourceSite> novelSourceSites = JsonUtils
				.parseModelArrayOpt(originData2, "list",
						NovelSourceSite.class);
		meta.setCurrentSourceSite(CollectionUtils.find(novelSourceSites, currSourceSiteId,
				new NovelListMatcher(this)));
		meta.setNovelSourceSiteList(novelSourceSites);
		
		meta.setOrder(dbInfo.getPages());
	    return meta;
    }

	@Override
    protected MetaDataEntry toDbInfo(NovelItem bo) {
		if (null == bo) {
			return null;
		}
		
		MetaDataEntry entry = new MetaDataEntry();
		entry.setFileId(bo.getNovelId());
		entry.setFileName(bo.getTitle());
		entry.setFilePath(bo.getAuthor());
		entry.setFileType(bo.getDesc());
		entry.setAuthor(bo.getCoverUrl());
		
		entry.setTitle(bo.getSource() != null ? bo.getSource().getCode() : null);
		entry.setCover(bo.getFilePath());

		// A serialization failure is logged and leaves this column unset. The entry is still
		// returned.
		try {
			entry.setSummary(JsonUtils.toJsonString(bo.getChapterList()));
		} catch (Exception e) {
			SdkLog.debugWithThrowable(TAG, "parseFromDBData()| error happened", e);
		}
		
		entry.setSize(bo.getUpdateTime());
		
		try {
			entry.setEncoding(JsonUtils.toJsonString(bo.getSpeaker()));
		} catch (Exception e) {
			SdkLog.debugWithThrowable(TAG, "parseFromDBData()| error happened", e);
		}
		
		try {
			entry.setLanguage(JsonUtils.toJsonString(bo.getBroadcastProgressInfo()));
		} catch (Exception e) {
			SdkLog.debugWithThrowable(TAG, "parseFromDBData()| error happened", e);
		}
		
		entry.setPublisher(bo.getOriginData());
		
		// generateOriginData2 must write the "curr_id" and "list" keys that fromDbInfo reads back.
		// With no current site, a null id is passed.
		NovelSourceSite currbook = bo.getCurrentSourceSite();
		String currId = currbook != null ? currbook.getSiteId() : null;
		String ori2 = NovelUtils.generateOriginData2(currId, bo.getNovelSourceSiteList());
		entry.setIsbn(ori2);
		
		entry.setPages(bo.getOrder());
		
		entry.setDescription("");
		
		return entry;
    }

	@Override
    protected boolean isKeyMatch(MetaDataEntry e, String key) {
		if (null == e) {
			return false;
		}
	    return StringUtils2.equals(e.getFileId(), key);
    }
	
	@Override
    public MetaDataEntry findByEntity(NovelItem bo) {
		String fileId = bo.getNovelId();
		o<MetaDataEntry> pickQuery = dao.m();
		pickQuery.a(NovelListDbInfoDao.Properties.novelId.a(fileId));
		MetaDataEntry metaDataEntry = pickQuery.k();
		
	    return metaDataEntry;
    }
}
