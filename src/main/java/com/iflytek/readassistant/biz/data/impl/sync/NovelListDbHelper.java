/*
 * Maps bookshelf novels between the NovelItem model and NovelListDbInfo rows keyed by novel id, by
 * overriding the hooks of the generic sync helper. Writing flattens nested objects (chapters,
 * speaker, broadcast progress) into JSON strings and packs the current source site and the site
 * list into one site column. Reading reverses each step. Every JSON field is converted inside its
 * own try block, so one bad value is logged and left unset while the rest of the row still
 * converts.
 */
package com.iflytek.readassistant.biz.data.impl.sync;

import android.content.Context;

import com.iflytek.readassistant.biz.data.AbstractSyncDbHelper;
import com.iflytek.readassistant.biz.data.db.NovelListDbInfo;
import com.iflytek.readassistant.biz.data.db.NovelListDbInfoDao;
import com.iflytek.readassistant.biz.data.utils.NovelUtils;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.readassistant.route.common.entities.subentities.BroadcastProgressInfo;
import com.iflytek.readassistant.route.common.entities.subentities.ChapterInfo;
import com.iflytek.readassistant.route.common.entities.subentities.NovelSource;
import com.iflytek.readassistant.route.common.entities.subentities.NovelSourceSite;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.List;

import org.a.a.a_2;
import org.a.a.e.g;

/**
 * 小说书架列表数据库助手类
 */
public class NovelListDbHelper extends AbstractSyncDbHelper<String, NovelItem, NovelListDbInfo> {
	private static final String TAG = "NovelListDbHelper";

	NovelListDbHelper(Context context) {
		super(context);
	}

	@Override
	protected a_2<NovelListDbInfo, String> createDAO() {
		// Besides returning the DAO, this helper keeps it in mDbDao, which queryDbData uses
		// directly.
		mDbDao = (LocalDBDaoSessionCreator.getDaoSession(mContext).getNovelListDbInfoDao());
		return mDbDao;
	}

	@Override
	protected void buildQueryItemCondition(g<NovelListDbInfo> queryBuilder, String param) {
		// Single-item lookups key on NovelId, the same field isDbDataMatchParam compares against
		// the param.
		queryBuilder.a(NovelListDbInfoDao.Properties.NovelId.a(param)).a();
	}

	@Override
	protected void buildQueryListCondition(g<NovelListDbInfo> queryBuilder, List<String> paramsList) {
		// List lookups use the same NovelId column with the whole list of ids.
		queryBuilder.a(NovelListDbInfoDao.Properties.NovelId.a(paramsList)).a();
	}

	@Override
	protected NovelItem parseFromDBData(NovelListDbInfo dbData) {
		if (null == dbData) {
			return null;
		}

		NovelItem novelItem = new NovelItem();
		novelItem.setNovelId(dbData.getNovelId());
		novelItem.setTitle(dbData.getTitle());
		novelItem.setAuthor(dbData.getAuthor());
		novelItem.setDesc(dbData.getDesc());
		novelItem.setCoverUrl(dbData.getCoverUrl());
		novelItem.setSource(NovelSource.parseFrom(dbData.getSource()));
		novelItem.setFilePath(dbData.getFilePath());

		// An empty or null chapter column leaves the chapter list unset instead of attempting a
		// parse.
		if (!StringUtils.isEmpty(dbData.getChapterList())) {
			try {
				List<ChapterInfo> chapterList = JsonUtils.parseArray(dbData.getChapterList(), ChapterInfo.class);
				novelItem.setChapterList(chapterList);
			} catch (Exception e) {
				Logging.d(TAG, "parseFromDBData()| error happened", e);
			}
		}

		novelItem.setUpdateTime(dbData.getUpdateTime());

		// Speaker and progress are parsed in separate try blocks, so a malformed speaker string
		// does not also drop the broadcast progress.
		try {
			novelItem.setSpeaker(JsonUtils.parseObject(dbData.getSpeaker(), SpeakerInfo.class));
		} catch (Exception e) {
			Logging.d(TAG, "parseFromDBData()| error happened", e);

		}

		try {
			novelItem.setBroadcastProgressInfo(JsonUtils.parseObject(dbData.getBroadcastProgressInfo(),
					BroadcastProgressInfo.class));
		} catch (Exception e) {
			Logging.d(TAG, "parseFromDBData()| error happened", e);
		}

		novelItem.setOriginData(dbData.getOriginData());
		
		String site = dbData.getSite();
		// The site column is a JSON object in which curr_id names the current site and list holds
		// the NovelSourceSite entries. The current site is the list entry whose siteId equals
		// curr_id.
		String currSiteId = JsonUtils.parseStringOpt(site,"curr_id");
		List<NovelSourceSite> novelSiteList = JsonUtils.parseArrayOpt(site, "list",NovelSourceSite.class);
		NovelSourceSite currNovelSite =ArrayUtils.matchItem(novelSiteList, currSiteId, new ArrayUtils.IMatcher<NovelSourceSite, String>() {
			public boolean isMatch(NovelSourceSite entity, String param) {
				// Null entries in the stored list are skipped before getSiteId is read.
				return !(null ==entity) && StringUtils.isEqual(entity.getSiteId(), param);
			};
		});
		novelItem.setCurrentSourceSite(currNovelSite);
		novelItem.setNovelSourceSiteList(novelSiteList);
		novelItem.setOrder(dbData.getOrder());
		return novelItem;
	}

	@Override
	protected NovelListDbInfo transferToDbData(NovelItem novel) {
		if (null == novel) {
			return null;
		}

		NovelListDbInfo novelListDbInfo = new NovelListDbInfo();
		novelListDbInfo.setNovelId(novel.getNovelId());
		novelListDbInfo.setTitle(novel.getTitle());
		novelListDbInfo.setAuthor(novel.getAuthor());
		novelListDbInfo.setDesc(novel.getDesc());
		novelListDbInfo.setCoverUrl(novel.getCoverUrl());
		// A missing source is stored as a null column value rather than failing.
		novelListDbInfo.setSource(null != novel.getSource() ? novel.getSource().getValue() : null);
		novelListDbInfo.setFilePath(novel.getFilePath());
		try {
			novelListDbInfo.setChapterList(JsonUtils.toJsonString(novel.getChapterList()));
		} catch (Exception e) {
			Logging.d(TAG, "parseFromDBData()| error happened", e);
		}

		novelListDbInfo.setUpdateTime(novel.getUpdateTime());

		try {
			novelListDbInfo.setSpeaker(JsonUtils.toJsonString(novel.getSpeaker()));
		} catch (Exception e) {
			Logging.d(TAG, "parseFromDBData()| error happened", e);
		}

		try {
			novelListDbInfo.setBroadcastProgressInfo(JsonUtils.toJsonString(novel.getBroadcastProgressInfo()));
		} catch (Exception e) {
			Logging.d(TAG, "parseFromDBData()| error happened", e);
		}

		novelListDbInfo.setOriginData(novel.getOriginData());
		
		
		NovelSourceSite currNovelSite = novel.getCurrentSourceSite();
		// Only the current site's id is stored, not the whole object, and it is null when no
		// current site is set. parseFromDBData rebuilds the object by matching this id in the
		// list.
		novelListDbInfo.setSite(NovelUtils.generateSite(
				currNovelSite!=null?currNovelSite.getSiteId():null,
				novel.getNovelSourceSiteList()));
		novelListDbInfo.setOrder(novel.getOrder());
		novelListDbInfo.setExtra("");
		return novelListDbInfo;
	}

	@Override
	protected boolean isDbDataMatchParam(NovelListDbInfo dbData, String param) {
		if (null == dbData) {
			return false;
		}

		// Null rows never match; otherwise a row matches when its novel id equals param.
		return StringUtils.isEqual(dbData.getNovelId(), param);
	}

	@Override
	public NovelListDbInfo queryDbData(NovelItem param) {
		// param must not be null, since its novel id is read without a check.
		String novelId = param.getNovelId();
		return mDbDao.queryBuilder().a(NovelListDbInfoDao.Properties.NovelId.a(novelId)).c();
	}
}
