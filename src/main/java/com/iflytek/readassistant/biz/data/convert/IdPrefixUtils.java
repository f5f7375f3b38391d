/*
 * Splits, checks and builds origin ids made of a prefix, an underscore and a suffix. extractPrefix
 * and extractSuffix cut an id at its first underscore, and hasKnownPrefix tests an id against the
 * four prefix constants. The add methods join a constant to a suffix. normalizeId combines these
 * steps: an id with a known prefix passes through, and any other id keeps only its suffix and gets
 * the server tts prefix.
 */
package com.iflytek.readassistant.biz.data.convert;

import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.core.util.StringUtils2;

/**
 * {@link MetaData}类的id前缀处理辅助类
 */
public class IdPrefixUtils {

	private static final char SEPARATOR = '_';

	private static final String URL_PREFIX = "url_";

	private static final String USER_PREFIX = "user_";

	private static final String SERVER_AUDIO_PREFIX = "sa_";

	private static final String SERVER_TTS_PREFIX = "st_";

	/**
	 * 解析{@link MetaData#getOriginId()}里的前缀类型。
	 *
	 * @param originId
	 * @return
	 */
	public static String extractPrefix(String originId) {
		if (StringUtils2.isEmpty(originId)) {
			return null;
		}

		// The prefix comes back without the separator, so "url_abc" gives "url", and an id with no
		// underscore comes back whole.
		return substringBefore(originId, SEPARATOR);
	}

	/**
	 * 解析{@link MetaData#getOriginId()}里的id后缀。
	 *
	 * @param originId
	 * @return
	 */
	public static String extractSuffix(String originId) {
		if (StringUtils2.isEmpty(originId)) {
			return null;
		}

		int index = originId.indexOf(SEPARATOR);
		// With no separator the index is -1, so the check fails for a non-empty id and
		// substring(0) returns the whole id. The check only fires when the first underscore is the
		// last character, so "url_" is returned unchanged rather than as an empty suffix. For
		// example, "url_a_b" gives "a_b".
		if (index >= originId.length() - 1) {
			return originId;
		}

		return originId.substring(index + 1);
	}

	/**
	 * 标准化{@link MetaData#getOriginId()}。
	 *
	 * 对于不带前缀或前缀非指定的id后缀按服务器生成的前缀处理。
	 */
	public static String normalizeId(String originId) {
		if (StringUtils2.isEmpty(originId)) {
			return null;
		}

		if (hasKnownPrefix(originId)) {
			return originId;
		}

		// Ids without a known prefix are re-tagged as server tts, so "abc_123" and "123" both
		// become "st_123".
		return addServerTtsPrefix(extractSuffix(originId));
	}

	/**
	 * 检测id是否包含指定的前缀。
	 *
	 * @param originId
	 * @return
	 */
	public static boolean hasKnownPrefix(String originId) {
		if (StringUtils2.isEmpty(originId)) {
			return false;
		}

		return originId.startsWith(URL_PREFIX)
				|| originId.startsWith(USER_PREFIX)
				|| originId.startsWith(SERVER_AUDIO_PREFIX)
				|| originId.startsWith(SERVER_TTS_PREFIX);
	}

	/**
	 * 对给定的id添加用户编辑前缀。
	 *
	 * @param idSuffix
	 * @return
	 * @see IdPrefixType#USER_EDIT
	 */
	public static String addUserPrefix(String idSuffix) {
		if (StringUtils2.isEmpty(idSuffix)) {
			return null;
		}

		return USER_PREFIX + idSuffix;
	}

	/**
	 * 对给定的id添加url解析前缀。
	 *
	 * @param idSuffix
	 * @return
	 * @see IdPrefixType#URL_PARSE
	 */
	public static String addUrlPrefix(String idSuffix) {
		if (StringUtils2.isEmpty(idSuffix)) {
			return null;
		}

		return URL_PREFIX + idSuffix;
	}

	/**
	 * 对给定的id添加服务器端生成tts前缀。
	 *
	 * @param idSuffix
	 * @return
	 * @see IdPrefixType#SERVER_TTS
	 */
	public static String addServerTtsPrefix(String idSuffix) {
		if (StringUtils2.isEmpty(idSuffix)) {
			return null;
		}

		return SERVER_TTS_PREFIX + idSuffix;
	}

	/**
	 * 对给定的id添加服务器端生成音频的前缀。
	 *
	 * @param idSuffix
	 * @return
	 * @see IdPrefixType#SERVER_AUDIO
	 */
	public static String addServerAudioPrefix(String idSuffix) {
		if (StringUtils2.isEmpty(idSuffix)) {
			return null;
		}

		return SERVER_AUDIO_PREFIX + idSuffix;
	}

	/**
	 * 获取指定分割字符前面的字符串内容。
	 *
	 * @param str
	 * @param ch
	 * @return
	 */
	public static String substringBefore(String str, char ch) {
		if (StringUtils2.isEmpty(str)) {
			return str;
		}

		int index = str.indexOf(ch);

		if (index < 0) {
			return str;
		}

		return str.substring(0, index);
	}

	/**
	 * 根据文章信息生成服务器端的文章id。
	 *
	 * @param articleInfo
	 * @return
	 */
	public static String buildIdForArticle(ArticleInfo articleInfo) {
		// An article that ArticleEntityConverter.isEntityEmpty reports as empty gets a server tts
		// id, and any other article gets a server audio id; both are built from the article id by
		// SourceIdUtils.
		if (ArticleEntityConverter.isEntityEmpty(articleInfo)) {
			return SourceIdUtils.buildServerTtsId(articleInfo);
		} else {
			return SourceIdUtils.buildServerAudioId(articleInfo);
		}
	}
}
