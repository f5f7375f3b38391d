/*
 * Turns each row of the old documentinfo table into a new-style record. Rows whose type is file or
 * document become NovelItem entries saved through the novel list helper; every other row becomes a
 * DocumentItem with attached MetaData, saved through the document item helper. migrateRow handles
 * one cursor row and logs instead of throwing when it fails, so one bad row does not stop the
 * migration. prepare must run before any row is migrated, because both helpers stay null until it
 * sets them. Most derived data comes from the extra JSON column: article info, novel chapters,
 * read progress, source and order.
 */
package com.iflytek.readassistant.biz.data.db.upgrade2;

import android.content.Context;
import android.database.Cursor;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.cache.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.biz.data.cache.dbhelper.DocumentItemDbHelper;
import com.iflytek.readassistant.biz.data.cache.dbhelper.NovelListDbHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.convert.SourceIdUtils;
import com.iflytek.readassistant.dependency.base.util.EntityIdUtils;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.IdPrefixType;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.readassistant.route.common.entities.model.ChapterInfo;
import com.iflytek.readassistant.route.common.entities.model.MediaInfo;
import com.iflytek.readassistant.route.common.entities.model.ReadProgress;
import com.iflytek.readassistant.route.common.entities.model.StorageType;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.util.crypto.FileDigest;
import com.iflytek.ys.core.json.JsonUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * 升级到4版本，迁移documentinfo表中的文章和小说数据
 */
public class DocumentUpgradeHelperV4 extends BaseUpgradeHelper {

	private static final String LOG_TAG = "DocumentUpgradeHelperV4";

	private static final String TABLE_NAME = "documentinfo";

	/**
	 * This constant is compared with the key_from_json_data_type value from the extra JSON, not
	 * with the type column.
	 */
	private static final String ARTICLE_TYPE = "article";
	/**
	 * FILE_TYPE and DOCUMENT_TYPE are matched against the type column, and either one routes the
	 * row to the novel branch.
	 */
	private static final String FILE_TYPE = "file";
	public static final String DOCUMENT_TYPE = "document";
	private static final String ARTICLE_DATA_TYPE = "article";

	private DocumentItemDbHelper documentDao;
	private NovelListDbHelper novelDao;

	@Override
	protected String getTableName() {
		return TABLE_NAME;
	}

	@Override
	protected String getLogTag() {
		return LOG_TAG;
	}

	@Override
	protected void migrateRow(Cursor cursor) {
		try {
			extractCursorData(cursor);
		} catch (Exception e) {
			SdkLog.debugWithThrowable(LOG_TAG, "extractData()| error happened", e);
		}
	}

	/**
	 * Columns are read by position 0 to 9, so the cursor must carry type, origin id, title,
	 * percent, content, content URL, bczQuery, update time, speaker JSON and extra JSON in that
	 * order. Malformed extra JSON throws here, and migrateRow's catch then drops the row.
	 */
	private void extractCursorData(Cursor cursor) throws Exception {
		String type = cursor.getString(0);
		String originId = cursor.getString(1);
		String title = cursor.getString(2);
		double percent = cursor.getDouble(3);
		String content = cursor.getString(4);
		String contentUrl = cursor.getString(5);
		String bczQuery = cursor.getString(6);
		long updateTime = cursor.getLong(7);
		String speakerJson = cursor.getString(8);
		String extraJson = cursor.getString(9);
		// A null extra column leaves an empty object, so every optString below yields an empty
		// string and no article info, chapters or stored progress are found.
		JSONObject extraJsonObj = new JSONObject();
		if (extraJson != null) {
			extraJsonObj = new JSONObject(extraJson);
		}
		String imageUrl = extraJsonObj.optString("key_imageurl"); // 小说的封面图片
		String dataType = extraJsonObj.optString("key_from_json_data_type");
		String dataJson = extraJsonObj.optString("key_from_json_data");
		ArticleInfo articleInfo = null;
		// Article info is parsed only when the embedded data type is article. Otherwise it stays
		// null, which sends buildItemId to its content or URL fallback and passes null to
		// buildArticleJson.
		if (ARTICLE_TYPE.equals(dataType)) {
			articleInfo = JsonUtils.parseModel(dataJson, ArticleInfo.class);
		}
		if (FILE_TYPE.equals(type) || DOCUMENT_TYPE.equals(type)) { // 说明是小说
			StringUtils2.isEmpty(contentUrl);
			// 构建小说item
			NovelItem novelItem = new NovelItem();
			// The novel id is derived from the file path, and the update time doubles as the sort
			// order.
			novelItem.setNovelId(EntityIdUtils.localId(contentUrl));
			novelItem.setCoverUrl(imageUrl);
			novelItem.setFilePath(contentUrl);
			novelItem.setTitle(title);
			novelItem.setUpdateTime(updateTime);
			novelItem.setOrder(updateTime);
			novelItem.setSpeaker(JsonUtils.parseModel(speakerJson, SpeakerInfo.class));
			List<ChapterInfo> chapterInfoList = null;

			JSONObject chapterInfoJ
					= extraJsonObj.optJSONObject("key_chapterInfo");
			if (chapterInfoJ != null) {
				chapterInfoList = JsonUtils.parseModelArray(chapterInfoJ.optJSONArray("chapterList"),
						ChapterInfo.class);
			}
			// 播放进度
			ReadProgress readProgress = JsonUtils.parseModel(extraJsonObj,
					"key_read_progress", ReadProgress.class);
			// 没有记录读进度时，根据百分比计算进度
			if (readProgress == null && !CollectionUtils.isEmpty(chapterInfoList)) {
				// This runs only when no key_read_progress was stored. It needs the parsed chapter
				// list, so it runs before the single-chapter fallback below, and a row with no
				// chapterInfo keeps a null progress.
				readProgress = buildReadProgress(chapterInfoList, percent);
			}
			novelItem.setBroadcastProgressInfo(readProgress);
			// 默认都是file_system
			novelItem.setSource(StorageType.file_system);

			// 章节列表为空的话，用全文内容创建一个章节列表出来
			if (CollectionUtils.isEmpty(chapterInfoList) && content != null) {
				// Arrays.asList gives a fixed-size, one-element list that holds the whole text
				// under the row's title.
				chapterInfoList = Arrays.asList(ChapterInfo.createWithContent(title, content));
			}
			novelItem.setChapterList(chapterInfoList);
			if (SdkLog.isDebugging()) {
				SdkLog.debug(LOG_TAG, "extractData()| novelItem= " + novelItem);
			}
			novelDao.insert(novelItem);
		} else { // 其他类型，都当作文章类型处理
			// Any source code that fromCode cannot map, or maps to unknown, is stored as
			// user_edit.
			ArticleSource source = ArticleSource.fromCode(extraJsonObj.optString("key_source"));
			if (source == null || source == ArticleSource.unknown) {
				source = ArticleSource.user_edit; // 解析不正确时，按用户编辑保存
			}

			// The same id is set on both the DocumentItem and its MetaData, which keeps the two
			// linked.
			String itemId = buildItemId(content, contentUrl, articleInfo, source);

			DocumentItem documentItem = new DocumentItem();
			MetaData metaData = new MetaData();
			documentItem.setOriginId(itemId);
			documentItem.setSource(source);
			documentItem.setMetaData(metaData);
			documentItem.setUpdateTime(updateTime);
			// Without an extra column the update time is the order; with one, parseOrder prefers a
			// positive key_order.
			if (StringUtils2.isEmpty(extraJson)) {
				documentItem.setOrder(updateTime);
			} else {
				long order = parseOrder(extraJsonObj, updateTime);
				documentItem.setOrder(order);
			}

			metaData.setOriginId(itemId);
			metaData.setTitle(title);
			metaData.setContent(content);
			metaData.setContentUrl(contentUrl);
			metaData.setMediaInfo((MediaInfo) null);
			metaData.setBroadcastPercent(percent);
			metaData.setCreateTime(updateTime);
			metaData.setSpeaker(JsonUtils.parseModel(speakerJson, SpeakerInfo.class));
			metaData.setReaded(false);
			metaData.setOriginData(MetaDataUtils.buildArticleJson(articleInfo));
			metaData.setExtra("");
			if (SdkLog.isDebugging()) {
				SdkLog.debug(LOG_TAG, "extractData()| documentItem= " + documentItem);
			}
			documentDao.insert(documentItem);
		}
	}

	/**
	 * Chooses the id scheme by source. With article info, column uses a server audio id, subscribe
	 * uses a server TTS id, and url_parse uses a URL id from the article. Without it, column and
	 * subscribe fall back to a content-based id, and url_parse uses the URL_PARSE prefix plus a
	 * digest of the content URL. user_edit and any other source always use the content-based id.
	 */
	static String buildItemId(String content, String contentUrl, ArticleInfo articleInfo,
			ArticleSource source) {
		String itemId = null;
		switch (source) {
			case column:
				// 有文章信息时使用文章信息生成id；否则使用内容生成
				if (articleInfo != null) {
					itemId = SourceIdUtils.buildServerAudioId(articleInfo);
				} else {
					itemId = SourceIdUtils.buildUserEditId(content);
				}
				break;

			case subscribe:
				// 有文章信息时使用文章信息生成id；否则使用内容生成
				if (articleInfo != null) {
					itemId = SourceIdUtils.buildServerTtsId(articleInfo);
				} else {
					itemId = SourceIdUtils.buildUserEditId(content);
				}
				break;

			case url_parse:
				// 有文章信息时使用文章信息生成id；否则使用url的摘要生成
				if (articleInfo != null) {
					itemId = SourceIdUtils.buildUrlIdFromArticle(articleInfo);
				} else {
					itemId = SourceIdUtils.buildId(IdPrefixType.URL_PARSE,
							FileDigest.digest(contentUrl));
				}
				break;

			case user_edit:
			default:
				itemId = SourceIdUtils.buildUserEditId(content);
				break;
		}
		return itemId;
	}

	/**
	 * Returns an empty ReadProgress rather than null when there are no chapters, the percent is
	 * zero or no position is found, so this path always yields a progress object.
	 */
	private ReadProgress buildReadProgress(List<ChapterInfo> chapterInfoList, double percent) {
		ReadProgress readProgress = new ReadProgress();
		if (CollectionUtils.isEmpty(chapterInfoList) || 0 == percent) {
			return readProgress;
		}
		int[] chapterPos = calcChapterPosition(chapterInfoList, percent);
		if (chapterPos == null) {
			return readProgress;
		}
		readProgress.setPageIndex(chapterPos[0]);
		readProgress.setOffsetInPage(chapterPos[1]);
		readProgress.setCurrentPageLength(chapterPos[2]);
		readProgress.setTotalPageCount(chapterPos[3]);
		return readProgress;
	}

	/**
	 * 得到order的值，如果extraJsonObj没有值，就返回默认值
	 */
	private static long parseOrder(JSONObject extraJsonObj, long defaultOrder) {
		// A key_order that is missing, zero or negative falls back to the default; for example,
		// key_order -5 with update time 1000 gives 1000. optLong yields 0 for a non-numeric value,
		// so that case also falls back.
		if (extraJsonObj == null) {
			return defaultOrder;
		}
		if (extraJsonObj.has("key_order")) {
			long order = extraJsonObj.optLong("key_order");
			if (order <= 0) {
				order = defaultOrder;
			}
			return order;
		}
		return defaultOrder;
	}

	/**
	 * 根据全文的百分比位置，计算章节页码和偏移位置
	 *
	 * @return 返回数组的意义：[章节index， 章节中偏移位置， 章节内容长度， 章节总数]
	 */
	private static int[] calcChapterPosition(List<ChapterInfo> chapterInfoList, double percent) {
		// The percent is taken as a fraction of the last chapter's end position. For example,
		// chapters [0,400) and [400,1000) with percent 0.25 give offset 250, which lies in the
		// first chapter, so the result is [0, 250, 400, 2]. An offset that matches no half-open
		// range falls back to the first chapter.
		if (CollectionUtils.isEmpty(chapterInfoList) || 0 == percent) {
			return null;
		}

		// 百分比位置映射到文本全文的位置
		int offset = (int) Math.round(
				chapterInfoList.get(chapterInfoList.size() - 1).getPosChapterEnd() * percent);
		ChapterInfo chapterInfo = null;
		// 根据全文的位置确定所在的章节
		for (ChapterInfo chapter : chapterInfoList) {
			if (offset >= chapter.getPosChapterBegin() && offset < chapter.getPosChapterEnd()) {
				chapterInfo = chapter;
				break;
			}
		}
		if (chapterInfo == null) {
			chapterInfo = chapterInfoList.get(0);
		}
		return new int[] { chapterInfoList.indexOf(chapterInfo),
				offset - chapterInfo.getPosChapterBegin(),
				chapterInfo.getPosChapterEnd() - chapterInfo.getPosChapterBegin(),
				chapterInfoList.size() };
	}

	/**
	 * Fetches both helpers from the application context; migrateRow depends on them being set.
	 */
	@Override
	public void prepare() {
		Context context = ReadAssistantApp.getAppContext();
		documentDao = DbHelperFactory.getDocumentItemHelper(context);
		novelDao = DbHelperFactory.getNovelListHelper(context);
	}
}
