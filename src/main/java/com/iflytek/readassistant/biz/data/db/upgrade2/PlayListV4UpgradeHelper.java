/*
 * Moves rows from the old playlist table into the store returned by
 * DbHelperFactory.getPlayListHelper, as one of the version 4 steps. prepare fetches that store,
 * canUpgrade checks that the old table exists, execUpgrade reads one saved broadcast type and then
 * walks every row, and deleteOldData drops the old table. Each row becomes a PlayListItem with
 * MetaData built according to its stored document type string, and the item is passed to replace
 * on the store. Rows with an unrecognised type produce no item and write nothing.
 */
package com.iflytek.readassistant.biz.data.db.upgrade2;

import android.content.Context;
import android.database.Cursor;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.data.cache.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.biz.data.cache.dbhelper.PlayListDbHelper;
import com.iflytek.readassistant.biz.data.convert.ArticleEntityConverter;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.db.GreenDaoDBUtils;
import com.iflytek.readassistant.biz.data.db.upgrade.UpgradeStep;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.IdPrefixType;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.readassistant.route.common.entities.model.MediaInfo;
import com.iflytek.readassistant.route.common.entities.model.ReadProgress;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.json.JsonUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

import org.json.JSONException;
import org.json.JSONObject;
import org.greenrobot.greendao.database.Database;

/**
 * 播放队列表
 *
 */
public class PlayListV4UpgradeHelper implements UpgradeStep {
	private static final String TAG = "PlayListUpgradeHelperV4";
	
    private static final String TABLE_NAME = "playlist";
	
	private PlayListDbHelper playListDb;

	@Override
	public void prepare() {
		SdkLog.debug(TAG, "initDbHelper()");
		
		Context context = ReadAssistantApp.getAppContext();
		// The target play list helper is obtained here, so prepare must run before execUpgrade.
		playListDb = DbHelperFactory.getPlayListHelper(context);

	}

	@Override
	public boolean canUpgrade(Database db, int oldVersion, int newVersion) {
		boolean canUpgrade = GreenDaoDBUtils.tableExists(db, TABLE_NAME);
		
		SdkLog.debug(TAG, "canUpgrade() canUpgrade = " + canUpgrade);
		
		return canUpgrade;
	}

	@Override
	public void execUpgrade(Database db, int oldVersion, int newVersion) {
		// One saved setting decides for the whole table whether any row is migrated; individual
		// rows are not checked against it.
		String broadcastType = FlySettings.getSettings().getString(
    			"com.iflytek.readassistant.business.speech.document.playlist.persistent.KEY_BROADCAST_TYPE");
		
    	DocumentType playType = DocumentType.fromName(broadcastType);
    	// A missing or unknown type, or a file play list, returns without copying any rows.
    	// canUpgrade has already returned true, so the thread still drops the playlist table
    	// afterwards.
    	if(playType == null){
    		SdkLog.debug(TAG, "execUpgrade() playlist is empty, return");
    		return;
    	}
    	
    	if(playType == DocumentType.FILE_DOC){
    		SdkLog.debug(TAG, "execUpgrade() playlist is file, return");
    		return;
    	}
    	
		Cursor cursor = null;
		int counter = 0;
		
		// A failing row is logged and skipped; later rows are still migrated. counter counts the
		// rows that succeeded.
		try {
			// migrateRow reads columns by index, so the column order of this select * result must
			// match the indexes used there.
			cursor = db.rawQuery("select * from " + TABLE_NAME, null);
			if (cursor.moveToFirst()) {
	            do {
	            	try {
	            		migrateRow(cursor);
	            		// The count rises for every row that returns without an exception, which
	            		// includes rows of an unknown type that wrote nothing.
	            		counter++;
	            	} catch (Exception e) {
	            		SdkLog.debugWithThrowable(TAG, "execUpgrade() row migrate failed", e);
	            	}
	            } while(cursor.moveToNext());
	        }
			
			SdkLog.debug(TAG, "execUpgrade() migrate " + counter + " playlist item");
		} catch (Exception e) {
			SdkLog.debugWithThrowable(TAG, "execUpgrade() error happened", e);
		} finally {
			if(null != cursor) {
				cursor.close();
			}
		}
	}
	
	/**
	 * Reads one row by column position and builds a PlayListItem from it; a JSONException or any
	 * other failure propagates to execUpgrade, which logs it and skips the row. Columns 0 to 8 are
	 * id, document type, title, JSON data, doc id, extra, update time, speaker info and read
	 * progress; some of them are only logged.
	 */
	private void migrateRow(Cursor cursor) throws JSONException,
			IllegalAccessException, InstantiationException {
		
		String historyId = cursor.getString(0);
		String historyDocType = cursor.getString(1);
		String title = cursor.getString(2);
		String jsonData = cursor.getString(3);
		String docId = cursor.getString(4);
		String extra = cursor.getString(5);
		long updateTime = cursor.getLong(6);
		String speakerInfo = cursor.getString(7);
		String readProgressInfo = cursor.getString(8);
		
		SdkLog.debug(TAG, "extractData() historyId = " + historyId
				+ ", historyDocType = " + historyDocType
				+ ", title = " + title 
				+ ", jsonData = " + jsonData 
				+ ", docId = " + docId 
				+ ", extra = " + extra 
				+ ", updateTime = " + updateTime
				+ ", speakerInfo = " + speakerInfo
				+ ", readProgressInfo = " + readProgressInfo
				);

		PlayListItem item = null;

		// feed_article rows hold ArticleInfo JSON; buildMetaData derives the origin id with the
		// server TTS prefix, and the item is marked with the subscribe source.
		if("feed_article".equals(historyDocType)) {
			SdkLog.debug(TAG, "extractData() migrate feed_article");

			ArticleInfo articleInfo = new ArticleInfo();
			articleInfo.fromJsonString(jsonData);
			SdkLog.debug(TAG, "extractData() articleInfo = " + articleInfo);
			
			MetaData metaData = MetaDataUtils.buildMetaData(articleInfo,
					IdPrefixType.SERVER_TTS);

			// Without stored progress the broadcast percent stays as buildMetaData set it;
			// otherwise the ratio from the ReadProgress JSON replaces it.
			if (readProgressInfo != null) {
				ReadProgress progress = new ReadProgress();
				progress.fromJsonString(readProgressInfo);
				metaData.setBroadcastPercent(progress.getProgressRatio());
			}
			
			item = new PlayListItem();
			
			item.setMetaData(metaData);
			item.setOriginId(metaData.getOriginId());
			item.setSource(ArticleSource.subscribe);
			item.setUpdateTime(updateTime);
		} else if("morning_news".equals(historyDocType)) {
			SdkLog.debug(TAG, "extractData() migrate morning_news");

			JSONObject json = new JSONObject(jsonData);
			// optString yields an empty string when content is missing, so such a row still
			// migrates with empty content.
			String content = json.optString("content");
			
			// A row with no stored read progress is migrated with a ratio of 0.
			double progressRatio = 0;
			if (readProgressInfo != null) {
				ReadProgress progress = new ReadProgress();
				progress.fromJsonString(readProgressInfo);
				progressRatio = progress.getProgressRatio();
			}
			
			MetaData metaData = MetaDataUtils.createLocalMetaData(title, content,
					progressRatio, false);
			
			item = new PlayListItem();
			
			item.setMetaData(metaData);
			item.setOriginId(metaData.getOriginId());
			item.setUpdateTime(updateTime);
			item.setSource(ArticleSource.user_edit);
		} else if("user_edit".equals(historyDocType)) {
			SdkLog.debug(TAG, "extractData() migrate user_edit");

			JSONObject json = new JSONObject(jsonData);
			String content = json.optString("content");
			
			double progressRatio = 0;
			if (readProgressInfo != null) {
				ReadProgress progress = new ReadProgress();
				progress.fromJsonString(readProgressInfo);
				progressRatio = progress.getProgressRatio();
			}
			
			MetaData metaData = MetaDataUtils.createLocalMetaData(title, content,
					progressRatio, false);
			
			item = new PlayListItem();
			
			item.setMetaData(metaData);
			item.setOriginId(metaData.getOriginId());
			item.setUpdateTime(updateTime);
			item.setSource(ArticleSource.user_edit);
		} else if ("url_parse".equals(historyDocType)) {
			SdkLog.debug(TAG, "extractData() migrate url_parse");

			ArticleInfo articleInfo = new ArticleInfo();
			articleInfo.fromJsonString(jsonData);
			SdkLog.debug(TAG, "extractData() articleInfo = " + articleInfo);
			
			MetaData metaData = MetaDataUtils.buildMetaData(articleInfo,
					IdPrefixType.URL_PARSE);

			if (readProgressInfo != null) {
				ReadProgress progress = new ReadProgress();
				progress.fromJsonString(readProgressInfo);
				metaData.setBroadcastPercent(progress.getProgressRatio());
			}
			
			item = new PlayListItem();
			
			item.setMetaData(metaData);
			item.setOriginId(metaData.getOriginId());
			item.setSource(ArticleSource.url_parse);
			item.setUpdateTime(updateTime);
		} else if ("favorite".equals(historyDocType)) {
			SdkLog.debug(TAG, "extractData() migrate favorite");
			
			JSONObject json = new JSONObject(jsonData);
    		String typeName = json.optString("documentType");
        	String docId1 = json.optString("docId");
        	String title1 = json.optString("title");
        	// optDouble returns NaN when percent is absent, and that NaN is stored as the
        	// broadcast percent.
        	double percent1 = json.optDouble("percent");
        	String content = json.optString("content");
        	String actionUrl = json.optString("actionUrl");
        	String action = json.optString("action");
        	// optLong returns 0 when updateTime is absent, so both the item update time and the
        	// creation time become 0.
        	long updateTime1 = json.optLong("updateTime");
        	String speakerInfo1 = json.optString("speakerInfo");
        	
        	// 去掉内容开头的BOM字符
        	if(!StringUtils2.isEmpty((CharSequence) content)){
        		// The empty check comes first because charAt(0) would throw on an empty string;
        		// for example, a leading U+FEFF followed by abc leaves abc.
        		if(content.charAt(0) == '\uFEFF'){
            		content = content.substring(1);
            	}
        	}
        	
        	String imageUrl = json.optString("imageUrl");
        	String fromJsonDataType = json.optString("fromJsonDataType");
        	String fromJsonData = json.optString("fromJsonData");
        	
        	ArticleInfo articleInfo = null;
        	// Only an article payload is parsed; any other fromJsonDataType leaves articleInfo
        	// null, and that null is passed to buildItemId and buildArticleJson.
        	if("article".equals(fromJsonDataType)){
        		articleInfo = JsonUtils.parseModel(fromJsonData, ArticleInfo.class);
        	}
        	
        	String articleSource = json.optString("source");
        	ArticleSource source = ArticleSource.fromCode(articleSource);
        	// A missing or unrecognised source code makes fromCode return null, which falls back
        	// to user_edit.
        	if(source == null) {
        		source = ArticleSource.user_edit;
        	}
			
			// The origin id comes from DocumentUpgradeHelperV4.buildItemId, built from content,
			// action URL, article and source, and is set on both the item and its MetaData.
			String originId = DocumentUpgradeHelperV4.buildItemId(content, actionUrl,
					articleInfo, source);
			
			item = new PlayListItem();
			
			item.setOriginId(originId);
			item.setSource(source);
			item.setUpdateTime(updateTime1);
			
			MetaData metaData = new MetaData();
			metaData.setOriginId(originId);
			// The title comes from the row title column, while content, URL, percent and speaker
			// come from the JSON.
			metaData.setTitle(title);
			metaData.setContent(content);
			metaData.setContentUrl(actionUrl);
			metaData.setMediaInfo((MediaInfo)null);
			metaData.setBroadcastPercent(percent1);
			metaData.setCreateTime(updateTime1);
			metaData.setSpeaker(JsonUtils.parseModel(speakerInfo1, SpeakerInfo.class));
			metaData.setReaded(false);
			metaData.setOriginData(MetaDataUtils.buildArticleJson(articleInfo));
			metaData.setExtra("");
			
			item.setMetaData(metaData);
		} else if ("column_audio".equals(historyDocType)) {
			SdkLog.debug(TAG, "extractData() migrate column_audio");
			
			JSONObject json = new JSONObject(jsonData);
			String articleJson = json.optString("articleInfo");

			ArticleInfo articleInfo = new ArticleInfo();
			articleInfo.fromJsonString(articleJson);
			SdkLog.debug(TAG, "extractData() articleInfo = " + articleInfo);

			IdPrefixType prefixType = IdPrefixType.SERVER_AUDIO;
			if (ArticleEntityConverter.isEntityEmpty(articleInfo)) {
				prefixType = IdPrefixType.SERVER_TTS;
			}

			MetaData metaData = MetaDataUtils.buildMetaData(articleInfo,
					prefixType);

			if (readProgressInfo != null) {
				ReadProgress progress = new ReadProgress();
				progress.fromJsonString(readProgressInfo);
				metaData.setBroadcastPercent(progress.getProgressRatio());
			}

			item = new PlayListItem();

			item.setMetaData(metaData);
			item.setOriginId(metaData.getOriginId());
			item.setSource(ArticleSource.column);
			item.setUpdateTime(updateTime);
		}

		SdkLog.debug(TAG, "extractData() playListItem = " + item);

		// Unrecognised document types leave item null, so nothing is written for them.
		if (item != null) {
			playListDb.replace(item);
		}
	}

	@Override
	public void deleteOldData(Database db, int oldVersion, int newVersion) {
		SdkLog.debug(TAG, "deleteOldData()");
		// The thread calls this after execUpgrade whenever canUpgrade was true, even if no rows
		// were copied.
		GreenDaoDBUtils.dropTable(db, TABLE_NAME);
	}

}
