/*
 * Converts between the app's DocumentItem and the DocumentDbInfo row stored in the document table.
 * Plain fields map one to one, the document type is stored as its string value, the voice settings
 * as a JSON string in speaker, and chapter info, image URL and reading progress are packed into
 * one JSON object in extra. Reading back parses extra once per section, and each parse step
 * swallows JSON errors, leaving only that part null.
 */
package com.iflytek.readassistant.business.documentlist.cache.db;

import android.text.TextUtils;

import com.iflytek.readassistant.base.utils.StringUtils;
import com.iflytek.readassistant.business.documentlist.model.ChapterInfo;
import com.iflytek.readassistant.business.documentlist.model.DocumentItem;
import com.iflytek.readassistant.business.documentlist.model.DocumentType;
import com.iflytek.readassistant.business.documentlist.model.ReadProgress;
import com.iflytek.readassistant.business.voice.VoiceInfo;

import org.json.JSONObject;

public final class DbParser {
	/**
	 * 转换
	 * 
	 * @param dbInfo
	 * @return
	 */
	public static DocumentItem parseInfo(DocumentDbInfo dbInfo) {
		if (dbInfo == null) {
			return null;
		}

		DocumentItem item = new DocumentItem();
		item.setDocId(dbInfo.getDocid());
		item.setActionUrl(dbInfo.getActionurl());
		item.setContent(dbInfo.getContent());
		item.setType(parseArticleType(dbInfo.getCtype()));
		item.setTitle(dbInfo.getTitle());
		// Both values are unboxed here, so rows read through this method are expected to have
		// updatetime and readpercent set.
		item.setUpdateTime(dbInfo.getUpdatetime().longValue());
		item.setAction(dbInfo.getAction());
		item.setReadPercent(dbInfo.getReadpercent().doubleValue());
		item.setVoiceInfo(parseSpeakInfo(dbInfo.getSpeaker()));

		//如果是文件，那么需要解析出章节信息
		if (DocumentType.file == item.getType() && !TextUtils.isEmpty(dbInfo.getExtra())) {
			item.setChapterInfo(parseChapterList(dbInfo.getExtra()));
		}
		// 解析图片地址
		item.setImageUrl(parseImageUrl(dbInfo.getExtra()));

		// 解析已阅读的进度信息
		item.setReadProgress(parseReadProgress(dbInfo.getExtra()));

		return item;
	}

	/**
	 * 将DocumentItem转换成DocumentDbInfo
	 * 
	 * @param item
	 * @return
	 */
	public static DocumentDbInfo transferDbInfo(DocumentItem item) {
		
		if(item == null){
			return null;
		}
		
		DocumentDbInfo dbInfo = new DocumentDbInfo();
		dbInfo.setDocid(item.getDocId());
		dbInfo.setAction(item.getAction());
		dbInfo.setTitle(item.getTitle());
		dbInfo.setUpdatetime(item.getUpdateTime());
		dbInfo.setCtype(DocumentType.toValue(item.getType()));
		dbInfo.setActionurl(item.getActionUrl());
		dbInfo.setReadpercent(item.getReadPercent());
		// Normally a JSON object string, "{}" when the item has no chapter, image or progress.
		dbInfo.setExtra(parseExtraStr(item));
		dbInfo.setContent(item.getContent());
		if (item.getVoiceInfo() != null) {
			try {
				// Serialization errors are swallowed, leaving speaker null while the rest of the
				// row is still saved; an item without voice info also leaves it null.
				dbInfo.setSpeaker(item.getVoiceInfo().toJson().toString());
			} catch (Exception e) {
			}
		}

		return dbInfo;
	}

	/**
	 * 解析extra字段的json数据
	 * 
	 * @param item
	 * @return
	 */
	private static String parseExtraStr(DocumentItem item) {
		String extraStrResult = null;
		if (item == null) {
			return extraStrResult;
		}

		try {
			// Example: an item with image "a.png" and no chapter or progress yields
			// {"key_imageurl":"a.png"}.
			JSONObject jsonResult = new JSONObject();
			ChapterInfo chapterInfo = item.getChapterInfo();
			if (null != chapterInfo) {
				// putOpt skips the entry when toJson returns null.
				jsonResult.putOpt(DbConstant.KEY_CHAPTERINFO, chapterInfo.toJson());
			}

			if (!TextUtils.isEmpty(item.getImageUrl())) {
				jsonResult.putOpt(DbConstant.KEY_IMAGEURL, item.getImageUrl());
			}
			
			ReadProgress progress = item.getReadProgress();
			if (progress != null) {
				jsonResult.put(DbConstant.KEY_READ_PROGRESS_INFO, progress.toJson());
			}
			// Any exception before this line leaves the result null, which transferDbInfo stores
			// as a null extra.
			extraStrResult = jsonResult.toString();
		} catch (Exception e) {

		}

		return extraStrResult;
	}

	/**
	 * 解析章节列表数据
	 * 
	 * @param extra
	 * @return
	 */
	private static ChapterInfo parseChapterList(String extra) {
		ChapterInfo chapterInfoRes = null;
		if (TextUtils.isEmpty(extra)) {
			return chapterInfoRes;
		}

		try {
			JSONObject jsonResult = new JSONObject(extra);
			// optJSONObject gives null when the key is missing or not an object, so extra without
			// chapter data yields null.
			JSONObject jsonChapter = jsonResult.optJSONObject(DbConstant.KEY_CHAPTERINFO);
			if (jsonChapter != null) {
				ChapterInfo chapterInfo = new ChapterInfo();
				chapterInfo.parseJson(jsonChapter);
				chapterInfoRes = chapterInfo;
			}
		} catch (Exception e) {
		}

		return chapterInfoRes;
	}

	/**
	 * 解析出已阅读信息
	 * 
	 * @param extra
	 * @return
	 */
	private static ReadProgress parseReadProgress(String extra) {
		ReadProgress readProgress = null;
		if (TextUtils.isEmpty(extra)) {
			return readProgress;
		}

		try {
			JSONObject jsonResult = new JSONObject(extra);
			JSONObject jsonReadProgress = jsonResult.optJSONObject(DbConstant.KEY_READ_PROGRESS_INFO);
			if (jsonReadProgress != null) {
				ReadProgress progress = new ReadProgress();
				if (jsonReadProgress != null) {
					// Missing keys read as 0 through optInt, so a partial progress object still
					// yields a ReadProgress.
					progress.setCurrentPageIndex(jsonReadProgress.optInt("current_page_index"));
					progress.setOffsetInPage(jsonReadProgress.optInt("offset_in_page"));
					progress.setCurrentPageLength(jsonReadProgress.optInt("current_page_length"));
					progress.setTotalPageCount(jsonReadProgress.optInt("total_page_count"));
				}
				readProgress = progress;
			}
		} catch (Exception e) {
		}

		return readProgress;
	}

	/**
	 * 解析出图片地址
	 * 
	 * @param extra
	 * @return
	 */
	private static String parseImageUrl(String extra) {
		String imageUrlRes = null;
		if (TextUtils.isEmpty(extra)) {
			return imageUrlRes;
		}

		try {
			JSONObject jsonResult = new JSONObject(extra);
			// optString returns "" when the key is absent, so extra without an image gives an
			// empty string, while malformed JSON gives null.
			imageUrlRes = jsonResult.optString(DbConstant.KEY_IMAGEURL);
		} catch (Exception e) {
		}

		return imageUrlRes;
	}

	/**
	 * 转换
	 * 
	 * @param speak
	 * @return
	 */
	private static VoiceInfo parseSpeakInfo(String speak) {
		VoiceInfo voiceInfo = null;
		if (TextUtils.isEmpty(speak)) {
			return voiceInfo;
		}

		try {
			VoiceInfo parsedInfo = new VoiceInfo();
			// A non-empty but blank string such as "  " skips parsing and still returns a
			// VoiceInfo with default fields; invalid JSON throws before voiceInfo is assigned, so
			// the result is null.
			if (!StringUtils.isBlank((CharSequence) speak)) {
				JSONObject jsonObj = null;
				jsonObj = new JSONObject(speak);
				parsedInfo.setSpeakerId(jsonObj.optString("speakerId"));
				parsedInfo.setName(jsonObj.optString("name"));
				parsedInfo.setNickName(jsonObj.optString("nickName"));
				parsedInfo.setDesc(jsonObj.optString("desc"));
				// volume and rate default to 0 when missing; the string fields default to "".
				parsedInfo.setVolume(jsonObj.optInt("volume"));
				parsedInfo.setIntonation(jsonObj.optString("intonation"));
				parsedInfo.setImgUrl(jsonObj.optString("imgUrl"));
				parsedInfo.setEngine(jsonObj.optString("engine"));
				parsedInfo.setAuditionText(jsonObj.optString("auditionText"));
				parsedInfo.setRate(jsonObj.optInt("rate"));
			}
			voiceInfo = parsedInfo;
		} catch (Exception e) {
		}

		return voiceInfo;
	}

	/**
	 * 转换
	 * 
	 * @return
	 */
	private static DocumentType parseArticleType(String itemType) {

		// Rows with no type fall back to article; any other value is resolved by
		// DocumentType.fromValue.
		if (itemType == null) {
			return DocumentType.article;
		}
		return DocumentType.fromValue(itemType);
	}
}
