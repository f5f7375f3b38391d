/*
 * Converts between ArticleInfo and the MetaData records that carry a readable item, and looks up
 * item text. buildMetaData stores the article as the tag, plus a JSON copy as origin data; the
 * JSON leaves out the title, content, content url and media info. toArticle reverses this: it
 * first returns the tag, and otherwise parses the JSON and refills those four fields from the
 * MetaData. Ids come from SourceIdUtils, chosen by an IdPrefixType. Text lookups fall back to
 * MetaDataUpdateHelper, keyed by origin id.
 */
package com.iflytek.readassistant.biz.data.convert;

import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.DataModule;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.IdPrefixType;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * MetaData对象的辅助工具类
 */
public class MetaDataUtils {

	private static final String TAG = "MetaDataUtils";

	/**
	 * 将{@link MetaData}列表转换为{@link ArticleInfo}列表。
	 *
	 * @param metaDataList
	 * @return
	 */
	public static List<ArticleInfo> toArticleList(List<MetaData> metaDataList) {
		// A null or empty input gives null, whereas a list whose items all fail to convert gives
		// an empty list.
		if (CollectionUtils.isEmpty(metaDataList)) return null;

		List<ArticleInfo> result = new ArrayList<>();

		ArticleInfo current;
		for (MetaData metaData: metaDataList) {
			current = toArticle(metaData);
			if (current != null) {
				result.add(current);
			}
		}

		return result;
	}

	/**
	 * 将{@link MetaData}转换为{@link ArticleInfo}。
	 *
	 * @param data
	 * @return
	 */
	public static ArticleInfo toArticle(MetaData data) {
		if (data == null) {
			return null;
		}

		Object tag = data.getTag();
		// The tag acts as a cache, since buildMetaData and a successful parse both set it, so
		// repeated calls return the same ArticleInfo instance. An empty content on that instance
		// is filled in place from the MetaData.
		if (tag instanceof ArticleInfo) {
			ArticleInfo result = (ArticleInfo) tag;
			if (StringUtils2.isEmpty(result.getContent())) {
				result.setContent(data.getContent());
			}
			return result;
		}

		String originText = data.getOriginData();
		if (StringUtils2.isEmpty(originText)) {
			return null;
		}
		try {
			JSONObject rootJson = new JSONObject(originText);
			String type = rootJson.optString("type");
			// Origin data must look like {"type":"article","data":{...}}, the shape
			// buildArticleJson writes; any other type, or a missing data object, yields null.
			if (!StringUtils2.isEqual(type, "article")) {
				return null;
			}

			JSONObject jsonData = rootJson.optJSONObject("data");
			if (jsonData == null) {
				return null;
			}

			ArticleInfo result = new ArticleInfo();
			result.fromJsonObject(jsonData);
			// These four fields are not in the stored JSON, because buildArticleJson clears them,
			// so they are restored from the MetaData's own fields.
			result.setTitle(data.getTitle());
			result.setContent(data.getContent());
			result.setMediaInfo(data.getMediaInfo());
			result.setContentUrl(data.getContentUrl());

			data.setTag(result);

			return result;
		} catch (Exception e) {
			SdkLog.debugWithThrowable(TAG, "extractArticleInfo()| error happened", e);
		}

		return null;
	}

	/**
	 * 将{@link ArticleInfo}列表转换为{@link MetaData}列表。
	 *
	 * @param articleList
	 * @param prefixType
	 * @return
	 */
	public static List<MetaData> toMetaDataList(List<ArticleInfo> articleList, IdPrefixType prefixType) {
		if (CollectionUtils.isEmpty(articleList)) return null;

		List<MetaData> result = new ArrayList<>();

		MetaData current;
		for (ArticleInfo article: articleList) {
			current = buildMetaData(article, prefixType);
			if (current != null) {
				result.add(current);
			}
		}

		return result;
	}

	/**
	 * 将{@link ArticleInfo}对象转换为{@link MetaData}对象。
	 *
	 * @param article
	 * @param prefixType id前缀类型
	 * @return
	 */
	public static MetaData buildMetaData(ArticleInfo article, IdPrefixType prefixType) {
		if (article == null) {
			return null;
		}

		MetaData metaData = new MetaData();
		// With a null prefixType, SourceIdUtils falls back to USER_EDIT and derives the id from
		// the content.
		metaData.setOriginId(SourceIdUtils.buildSourceId(article, prefixType));
		metaData.setTitle(article.getTitle());
		metaData.setContent(article.getContent());
		metaData.setContentUrl(article.getContentUrl());
		try {
			metaData.setMediaInfo(article.getMediaInfo());
		} catch (Exception e) {
			SdkLog.errorWithThrowable(TAG, "generateMetaData()| error happened", e);
		}
		// A new record starts unread at zero progress, stamped with the current time and with the
		// most recently used speaker, if there is one.
		metaData.setBroadcastPercent(0.0);
		metaData.setCreateTime(System.currentTimeMillis());
		SpeakerInfo speaker = SpeakerManager.getInstance().getRecentSpeaker();
		if (speaker != null) {
			try {
				metaData.setSpeaker(speaker);
			} catch (Exception e) {
				SdkLog.debugWithThrowable(TAG, "transferMetaData()| error happened", e);
			}
		}
		metaData.setReaded(false);
		metaData.setOriginData(buildArticleJson(article));
		// Setting the tag lets toArticle return this article directly without parsing the origin
		// data.
		metaData.setTag(article);
		metaData.setExtra(null);

		return metaData;
	}

	/**
	 * 将{@link ArticleInfo}对象转换为{@link MetaData}对象。
	 *
	 * @param article
	 * @return
	 */
	public static MetaData createMetaData(ArticleInfo article) {
		if (article == null) {
			return null;
		}

		// Synthetic articles get a server tts id and all others a server audio id.
		IdPrefixType prefixType = article.isSynthetic() ? IdPrefixType.SERVER_TTS : IdPrefixType.SERVER_AUDIO;
		return buildMetaData(article, prefixType);
	}

	/**
	 * 将{@link ArticleInfo}对象转换为json字符串。
	 *
	 * @param article 待转换的文章
	 * @return
	 */
	public static String buildArticleJson(ArticleInfo article) {
		if (article == null) {
			return null;
		}

		JSONObject json = new JSONObject();

		try {
			json.put("type", "article");
			// The fields are cleared on the object returned by copy(), not on article. They are
			// kept out of the JSON because MetaData stores them in its own fields.
			ArticleInfo tmpArticle = article.copy();
			tmpArticle.setTitle(null);
			tmpArticle.setContent(null);
			tmpArticle.setContentUrl(null);
			tmpArticle.setMediaInfo(null);

			json.put("data", tmpArticle.toJsonObject());
			return json.toString();
		} catch (Exception e) {
			SdkLog.debugWithThrowable(TAG, "extractArticleInfo()| error happened", e);
		}
		return null;
	}

	/**
	 * 将本地朗读内容转换为{@link MetaData}对象
	 *
	 * @param title
	 * @param content
	 * @param percent
	 * @param isEnd
	 * @return
	 */
	public static MetaData createLocalMetaData(String title, String content,
											   double percent, boolean isEnd) {
		MetaData metaData = new MetaData();
		// The id is a user edit id built from the content, and null content gives a null id.
		metaData.setOriginId(SourceIdUtils.buildUserEditId(content));
		metaData.setTitle(title);
		metaData.setContent(content);
		metaData.setContentUrl(null);
		metaData.setMediaInfo(null);
		metaData.setBroadcastPercent(percent);
		metaData.setCreateTime(System.currentTimeMillis());
		SpeakerInfo speaker = SpeakerManager.getInstance().getRecentSpeaker();
		if (speaker != null) {
			try {
				metaData.setSpeaker(speaker);
			} catch (Exception e) {
				SdkLog.debugWithThrowable(TAG, "transferMetaData()| error happened", e);
			}
		}
		// Progress and read state come from the caller. No origin data is stored, so toArticle
		// cannot rebuild an ArticleInfo for this record by parsing.
		metaData.setReaded(isEnd);
		metaData.setOriginData(null);
		metaData.setExtra(null);

		return metaData;
	}

	/**
	 * 获取{@link DocumentItem}的内容，为空时按id获取
	 *
	 * @param documentItem
	 * @return
	 */
	public static String getContentUrl(DocumentItem documentItem) {
		if (documentItem == null) {
			return null;
		}

		// Returns the stored content text; when it is empty, the text is looked up in
		// MetaDataUpdateHelper by origin id.
		String contentUrl = documentItem.getMetaData().getContent();
		if (StringUtils2.isEmpty(contentUrl)) {
			contentUrl = MetaDataUpdateHelper.getInstance().getContent(documentItem.getOriginId());
		}

		return contentUrl;
	}

	/**
	 * 获取{@link MetaData}的内容，为空时按id获取
	 *
	 * @param data
	 * @return
	 */
	public static String getMetaDataUrl(MetaData data) {
		if (data == null) {
			return null;
		}

		String contentUrl = data.getContent();
		if (StringUtils2.isEmpty(contentUrl)) {
			contentUrl = MetaDataUpdateHelper.getInstance().getContent(data.getOriginId());
		}

		return contentUrl;
	}

	/**
	 * 获取文章的内容，为空时按生成的id获取。
	 *
	 * @param article 待处理的文章
	 * @param prefixType 生成id用到的前缀类型
	 * @return
	 */
	public static String getOrGenerateText(ArticleInfo article, IdPrefixType prefixType) {
		if (article == null) {
			return null;
		}

		String temp = article.getContent();
		if (!StringUtils2.isEmpty(temp)) {
			return temp;
		}

		// 获取id
		String id = SourceIdUtils.buildSourceId(article, prefixType);

		return MetaDataUpdateHelper.getInstance().getContent(id);
	}

	// The methods below keep the names and the DataModule parameter under which part of the
	// callers know these conversions. DataModule and IdPrefixType name the same id prefixes.

	public static ArticleInfo parseArticleInfo(MetaData metaData) {
		return toArticle(metaData);
	}

	public static List<ArticleInfo> parseArticleInfoList(List<MetaData> metaDataList) {
		return toArticleList(metaDataList);
	}

	public static List<MetaData> generateMetaDataList(List<ArticleInfo> articleInfoList, DataModule dataModule) {
		return toMetaDataList(articleInfoList, toPrefixType(dataModule));
	}

	public static MetaData generateMetaData(ArticleInfo articleInfo, DataModule dataModule) {
		return buildMetaData(articleInfo, toPrefixType(dataModule));
	}

	public static MetaData generateMetaData(ArticleInfo articleInfo) {
		return createMetaData(articleInfo);
	}

	public static String generateOriginData(ArticleInfo articleInfo) {
		return buildArticleJson(articleInfo);
	}

	public static MetaData generateUserEditMetaData(String title, String content,
													double broadcastPercent, boolean isReaded) {
		return createLocalMetaData(title, content, broadcastPercent, isReaded);
	}

	public static String getContent(DocumentItem documentItem) {
		return getContentUrl(documentItem);
	}

	public static String getContent(MetaData metaData) {
		return getMetaDataUrl(metaData);
	}

	public static String getContent(ArticleInfo articleInfo, DataModule dataModule) {
		return getOrGenerateText(articleInfo, toPrefixType(dataModule));
	}

	/**
	 * A null module gives null, which SourceIdUtils treats as USER_EDIT.
	 */
	private static IdPrefixType toPrefixType(DataModule dataModule) {
		// Enum.valueOf maps by constant name, so each DataModule passed here needs an IdPrefixType
		// of the same name, or an IllegalArgumentException is thrown.
		return dataModule == null ? null : IdPrefixType.valueOf(dataModule.name());
	}
}
