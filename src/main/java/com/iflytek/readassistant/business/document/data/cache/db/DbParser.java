/*
 * Converts between the app's document models and the row objects stored by the database layer, in
 * both directions. Document rows keep their main fields in columns and the speaker as a JSON
 * string. Everything else is packed into one JSON "extra" string, and its keys must match between
 * parseExtraStr on the write side and the parse helpers that parseInfo uses on the read side.
 * History and play-list rows share one field layout: on the way in, a missing history id is filled
 * with a random UUID and written back to the model, and on the way out the rebuilt HistoryDocument
 * goes to HistoryDocumentFactory with its type. Most parse failures are logged and leave only the
 * affected field unset.
 */
package com.iflytek.readassistant.business.document.data.cache.db;

import android.text.TextUtils;

import com.iflytek.common.util.log.Logging;
import com.iflytek.readassistant.business.document.model.ChapterInfo;
import com.iflytek.readassistant.business.document.model.DocumentInfo;
import com.iflytek.readassistant.business.document.model.DocumentSource;
import com.iflytek.readassistant.business.document.model.DocumentType;
import com.iflytek.readassistant.business.document.model.ReadProgress;
import com.iflytek.readassistant.business.speaker.SpeakerInfo;
import com.iflytek.readassistant.business.speech.document.history.model.HistoryDocument;
import com.iflytek.readassistant.business.speech.document.history.model.HistoryDocumentFactory;
import com.iflytek.readassistant.business.speech.document.history.model.HistoryDocumentType;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 数据库转换类
 *
 */
public final class DbParser {
	/** 日志标记 */
	private static final String TAG = "DbParser";

	/**
	 * Copies column values first, then reads the extra JSON; chapter info is read only for
	 * file-type documents. If extra is null or empty, order falls back to the update time; if
	 * extra is non-empty but not valid JSON, the JSONObject constructor throws before any
	 * extra-derived field is set, so order is left unset too.
	 */
	public static DocumentInfo parseInfo(DocumentDbInfo info) {
		if (info == null) {
			return null;
		}
		DocumentInfo ret = new DocumentInfo();
		ret.setDocid(info.getDocid());
		ret.setActionUrl(info.getActionurl());
		ret.setContent(info.getContent());
		ret.setDocumentType(parseArticleType(info.getCtype()));
		ret.setTitle(info.getTitle());
		ret.setUpdateTime(info.getUpdatetime());
		ret.setAction(info.getAction());
		ret.setReadPercent(info.getReadpercent());
		ret.setSpeaker(parseSpeakInfo(info.getSpeaker()));
		String extra = info.getExtra();
		if (!TextUtils.isEmpty(extra)) {
			try {
				JSONObject extraJson = new JSONObject(extra);
				if (DocumentType.file == ret.getDocumentType()) {
					ret.setChapterInfo(parseChapterList(extraJson));
				}
				ret.setImageUrl(parseImageUrl(extraJson));
				ret.setReadProgress(parseReadProgress(extraJson));
				ret.setOrder(parseOrder(extraJson, info.getUpdatetime()));
				ret.setFromJsonDataType(parseFromJsonDataType(extraJson));
				ret.setFromJsonData(parseFromJsonData(extraJson));
				ret.setSource(parseSource(extraJson));
			} catch (JSONException e) {
				Logging.error(TAG, "parseInfo()", e);
			}
		} else {
			ret.setOrder(info.getUpdatetime());
		}
		return ret;
	}

	/**
	 * A missing key_source passes optString's default, not null, into DocumentSource.fromName.
	 */
	private static DocumentSource parseSource(
			JSONObject extraJson) {
		return extraJson == null ? null : DocumentSource.fromName(extraJson.optString("key_source"));
	}

	private static String parseFromJsonDataType(JSONObject extraJson) {
		return extraJson == null ? null : extraJson.optString("key_from_json_data_type");
	}

	private static String parseFromJsonData(JSONObject extraJson) {
		return extraJson == null ? null : extraJson.optString("key_from_json_data");
	}

	/**
	 * 获取文章顺序字段
	 * @return ret 返回需要处理的文章顺次
	 */
	private static long parseOrder(JSONObject extra, long defaultOrder) {
		// A stored key_order wins only when positive; absent, 0, negative or non-numeric values
		// fall back to defaultOrder. Example: extra {"key_order":0} with update time 1500 gives
		// 1500, and since parseExtraStr always writes key_order, a document saved with order 0
		// reads back with its update time as its order.
		long ret = defaultOrder;
		if (extra == null) {
			return ret;
		}
		if (extra.has("key_order")) {
			long order = extra.optLong("key_order");
			if (order > 0) {
				ret = order;
			}
		}
		return ret;
	}

	public static DocumentDbInfo transferDbInfo(DocumentInfo documentInfo) {
		if (documentInfo == null) {
			return null;
		}
		DocumentDbInfo ret = new DocumentDbInfo();
		ret.setDocid(documentInfo.getDocid());
		ret.setAction(documentInfo.getAction());
		ret.setTitle(documentInfo.getTitle());
		ret.setUpdatetime(documentInfo.getUpdateTime());
		// The type is stored by name in ctype, and parseArticleType maps it back on read.
		ret.setCtype(DocumentType.toName(documentInfo.getDocumentType()));
		ret.setActionurl(documentInfo.getActionUrl());
		ret.setReadpercent(documentInfo.getReadPercent());
		ret.setExtra(parseExtraStr(documentInfo));
		ret.setContent(documentInfo.getContent());
		// A speaker that fails to serialize is logged and leaves the speaker column null; the row
		// is still returned.
		if (documentInfo.getSpeaker() != null) {
			try {
				ret.setSpeaker(documentInfo.getSpeaker().toJsonString());
			} catch (Exception e) {
				Logging.error(TAG, "transferDbInfo()", e);
			}
		}
		return ret;
	}

	/**
	 * 转换扩展信息
	 * @return jsonStr
	 */
	private static String parseExtraStr(DocumentInfo documentInfo) {
		// Stays null if anything below throws; parseInfo then treats extra as empty and uses the
		// update time as order.
		String ret = null;
		if (documentInfo != null) {
			try {

				JSONObject extraJson = new JSONObject();
				ChapterInfo chapterInfo = documentInfo.getChapterInfo();
				if (chapterInfo != null) {
					// Optional keys are written only when they have a value, and each key written
					// here has a matching reader used by parseInfo.
					extraJson.putOpt("key_chapterInfo", chapterInfo.toJson());
				}
				if (!TextUtils.isEmpty(documentInfo.getImageUrl())) {
					extraJson.putOpt("key_imageurl", documentInfo.getImageUrl());
				}
				ReadProgress readProgress = documentInfo.getReadProgress();
				if (readProgress != null) {
					extraJson.put("key_read_progress", readProgress.toJson());
				}
				// key_order is always written, even when it is 0, which parseOrder treats the same
				// as missing.
				extraJson.put("key_order", documentInfo.getOrder());
				if (!TextUtils.isEmpty(documentInfo.getFromJsonDataType())) {
					extraJson.putOpt("key_from_json_data_type", documentInfo.getFromJsonDataType());
				}
				if (!TextUtils.isEmpty(documentInfo.getFromJsonData())) {
					extraJson.putOpt("key_from_json_data", documentInfo.getFromJsonData());
				}
				if (documentInfo.getSource() != null) {
					extraJson.putOpt("key_source", documentInfo.getSource().getName());
				}
				ret = extraJson.toString();
			} catch (Exception e) {
				Logging.error(TAG, "parseExtraStr()", e);
			}
		}
		return ret;
	}

	/**
	 * Returns null for a null object, an absent key_chapterInfo, or an exception from
	 * ChapterInfo.fromJson, never a half-filled object.
	 */
	public static ChapterInfo parseChapterList(JSONObject jsonObject) {
		ChapterInfo ret = null;
		if (jsonObject != null) {
			try {
				JSONObject jsonItem = jsonObject.optJSONObject("key_chapterInfo");
				if (jsonItem != null) {
					ChapterInfo chapterInfo = new ChapterInfo();
					chapterInfo.fromJson(jsonItem);
					ret = chapterInfo;
				}
			} catch (Exception e) {
				Logging.error(TAG, "parseChapterList()", e);
			}
		}
		return ret;
	}

	/**
	 * Same rule as parseChapterList, for key_read_progress.
	 */
	private static ReadProgress parseReadProgress(JSONObject extraJson) {
		ReadProgress ret = null;
		if (extraJson != null) {
			try {
				JSONObject readProgressJson = extraJson
						.optJSONObject("key_read_progress");
				if (readProgressJson != null) {
					ReadProgress readProgress = new ReadProgress();
					readProgress.fromJson(readProgressJson);
					ret = readProgress;
				}
			} catch (Exception e) {
				Logging.error(TAG, "parseReadProgress()", e);
			}
		}
		return ret;
	}

	private static String parseImageUrl(JSONObject extraJson) {
		return extraJson == null ? null : extraJson.optString("key_imageurl");
	}

	/**
	 * A null or empty string gives null; a string that fails to parse is logged and also gives
	 * null, because ret is set only after fromJsonString returns.
	 */
	public static SpeakerInfo parseSpeakInfo(String speakerJson) {
		SpeakerInfo ret = null;
		if (!TextUtils.isEmpty(speakerJson)) {
			try {
				SpeakerInfo speakerInfo = new SpeakerInfo();
				speakerInfo.fromJsonString(speakerJson);
				ret = speakerInfo;
			} catch (Exception e) {
				Logging.error(TAG, "parseSpeakInfo()", e);
			}
		}
		return ret;
	}

	/**
	 * A null type name maps to article, so rows stored without ctype read back as articles; any
	 * other value, including an empty one, goes to DocumentType.fromName.
	 */
	public static DocumentType parseArticleType(String type) {
		if (type == null) {
			return DocumentType.article;
		} else {
			return DocumentType.fromName(type);
		}

	}

	/**
	 * HistoryDocument转数据库dbinfo
	 */
	public static HistoryDocumentDbInfo transferToHistoryDbInfo(HistoryDocument historyDocument) {
		// Rejects null input and input with an empty title or null type, returning null after a
		// warning.
		if (historyDocument == null) {
			Logging.warn(TAG, "transferToHistoryDbInfo() historyDocument is empty");
			return null;
		} else if (TextUtils.isEmpty(historyDocument.getTitle())
				|| historyDocument.getType() == null) {
			Logging.warn(TAG, "transferToHistoryDbInfo() historyDocument is illegal");
			return null;
		}

		String id;
		// An existing history id is reused as the row key; a new UUID is written back into the
		// model, so a later conversion of the same object yields the same id.
		if (!TextUtils.isEmpty(historyDocument.getHistoryId())) {
			id = historyDocument.getHistoryId();
		} else {
			id = UUID.randomUUID().toString();
			historyDocument.setHistoryId(id);
		}
		HistoryDocumentDbInfo dbInfo = new HistoryDocumentDbInfo(id);
		// The enum name is stored lowercased, and transferToHistoryInfo passes this string back to
		// HistoryDocumentType.fromName.
		dbInfo.setHistorydoctype(historyDocument.getType().name().toLowerCase());
		dbInfo.setTitle(historyDocument.getTitle());
		dbInfo.setUpdatetime(historyDocument.getUpdateTime());
		if (historyDocument.getReadProgress() != null) {
			try {
				dbInfo.setReadprogressinfo(historyDocument.getReadProgress().toJsonString());
			} catch (JSONException e) {
				Logging.error(TAG,
						"transferToHistoryDbInfo()", e);
			}
		}
		if (historyDocument.getSpeaker() != null) {
			try {
				dbInfo.setSpeakerinfo(historyDocument.getSpeaker()
						.toJsonString());
			} catch (JSONException e) {
				Logging.error(TAG,
						"transferToHistoryDbInfo()", e);
			}
		}
		// buildJsonData runs before getJsonData so the stored JSON reflects the current fields; if
		// it throws, whatever getJsonData then returns is stored.
		try {
			historyDocument.buildJsonData();
		} catch (JSONException e) {
			Logging.error(TAG, "transferToHistoryDbInfo()", e);
		}
		dbInfo.setJsondata(historyDocument.getJsonData());
		dbInfo.setDocid(historyDocument.getDocid());
		dbInfo.setExtra(historyDocument.getExtra());
		return dbInfo;
	}

	/**
	 * 数据库dbinfo转HistoryDocument
	 */
	public static HistoryDocument transferToHistoryInfo(
			HistoryDocumentDbInfo dbInfo) {
		if (dbInfo == null) {
			Logging.warn(TAG, "transferToHistoryInfo() historyDocumentDbInfo is empty");
			return null;
		}
		HistoryDocument historyDocument = new HistoryDocument();
		historyDocument.setHistoryId(dbInfo.getHistoryid());
		historyDocument.setTitle(dbInfo.getTitle());
		historyDocument.setUpdateTime(dbInfo.getUpdatetime());
		historyDocument.setType(HistoryDocumentType.fromName(dbInfo
				.getHistorydoctype()));
		// Speaker and read progress are set only after parsing succeeds, so a bad string leaves
		// them unset rather than partly filled.
		if (!TextUtils.isEmpty(dbInfo.getSpeakerinfo())) {
			SpeakerInfo speaker = new SpeakerInfo();
			try {
				speaker.fromJsonString(dbInfo.getSpeakerinfo());
				historyDocument.setSpeaker(speaker);
			} catch (JSONException e) {
				Logging.error(TAG, "transferToHistoryInfo()", e);
			}
		}
		if (!TextUtils.isEmpty(dbInfo.getReadprogressinfo())) {
			ReadProgress progressInfo = new ReadProgress();
			try {
				progressInfo.fromJsonString(dbInfo.getReadprogressinfo());
				historyDocument.setReadProgress(progressInfo);
			} catch (JSONException e) {
				Logging.error(TAG, "transferToHistoryInfo()", e);
			}
		}
		historyDocument.setJsonData(dbInfo.getJsondata());
		historyDocument.setDocid(dbInfo.getDocid());
		historyDocument.setExtra(dbInfo.getExtra());
		// The result is whatever HistoryDocumentFactory.create produces for this type, not
		// necessarily the instance filled in above.
		return HistoryDocumentFactory.create(historyDocument.getType(), historyDocument);
	}

	/**
	 * 转播放列表
	 */
	public static PlayListDbInfo transferToPlaylistDbInfo(HistoryDocument historyDocument) {
		// Same checks, id rule and field mapping as transferToHistoryDbInfo, but producing a
		// PlayListDbInfo row keyed by the history id.
		if (historyDocument == null) {
			Logging.warn(TAG, "transferToPlaylistDbInfo() historyDocument is empty");
			return null;
		} else if (TextUtils.isEmpty(historyDocument.getTitle())
				|| historyDocument.getType() == null) {
			Logging.warn(TAG, "transferToPlaylistDbInfo() historyDocument is illegal");
			return null;
		}

		String id;
		if (!TextUtils.isEmpty(historyDocument.getHistoryId())) {
			id = historyDocument.getHistoryId();
		} else {
			id = UUID.randomUUID().toString();
			historyDocument.setHistoryId(id);
		}
		PlayListDbInfo playListDbInfo = new PlayListDbInfo(id);

		playListDbInfo.setHistorydoctype(historyDocument.getType().name().toLowerCase());
		playListDbInfo.setTitle(historyDocument.getTitle());
		playListDbInfo.setUpdatetime(historyDocument.getUpdateTime());
		if (historyDocument.getReadProgress() != null) {
			try {
				playListDbInfo.setReadprogressinfo(historyDocument.getReadProgress().toJsonString());
			} catch (JSONException e) {
				Logging.error(TAG,
						"transferToPlaylistDbInfo()", e);
			}
		}
		if (historyDocument.getSpeaker() != null) {
			try {

				playListDbInfo.setSpeakerinfo(historyDocument.getSpeaker()
						.toJsonString());
			} catch (JSONException e) {
				Logging.error(TAG,
						"transferToPlaylistDbInfo()", e);
			}
		}
		try {
			historyDocument.buildJsonData();
		} catch (JSONException e) {
			Logging.error(TAG, "transferToPlaylistDbInfo()", e);
		}
		playListDbInfo.setJsondata(historyDocument.getJsonData());
		playListDbInfo.setDocid(historyDocument.getDocid());
		playListDbInfo.setExtra(historyDocument.getExtra());
		return playListDbInfo;
	}


	/**
	 * 播放列表转HistoryDocument
	 */
	public static HistoryDocument transferToPlaylistInfo(
			PlayListDbInfo historyDocumentDbInfo) {
		// Mirrors transferToHistoryInfo for play-list rows, including the type lookup and the
		// final factory call.
		if (historyDocumentDbInfo == null) {
			Logging.warn(TAG, "transferToPlaylistInfo() playListDbInfo is empty");
			return null;
		}
		HistoryDocument historyDocument = new HistoryDocument();
		historyDocument.setHistoryId(historyDocumentDbInfo.getHistoryid());
		historyDocument.setTitle(historyDocumentDbInfo.getTitle());
		historyDocument.setUpdateTime(historyDocumentDbInfo.getUpdatetime());
		historyDocument.setType(HistoryDocumentType.fromName(historyDocumentDbInfo
				.getHistorydoctype()));
		if (!TextUtils.isEmpty(historyDocumentDbInfo.getSpeakerinfo())) {
			SpeakerInfo speaker = new SpeakerInfo();
			try {
				speaker.fromJsonString(historyDocumentDbInfo.getSpeakerinfo());
				historyDocument.setSpeaker(speaker);
			} catch (JSONException e) {
				Logging.error(TAG, "transferToHistoryInfo()", e);
			}
		}
		if (!TextUtils.isEmpty(historyDocumentDbInfo.getReadprogressinfo())) {
			ReadProgress progressInfo = new ReadProgress();
			try {
				progressInfo.fromJsonString(historyDocumentDbInfo
						.getReadprogressinfo());
				historyDocument.setReadProgress(progressInfo);
			} catch (JSONException e) {
				Logging.error(TAG, "transferToHistoryInfo()", e);
			}
		}
		historyDocument.setJsonData(historyDocumentDbInfo.getJsondata());
		historyDocument.setDocid(historyDocumentDbInfo.getDocid());
		historyDocument.setExtra(historyDocumentDbInfo.getExtra());
		return HistoryDocumentFactory.create(historyDocument.getType(), historyDocument);
	}

}
