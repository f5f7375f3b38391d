/*
 * Reads and builds origin ids of the form prefix + '_' + suffix using four fixed prefixes.
 * getOriginIdPrefix and getOriginIdNotPrefix split an id at its first underscore.
 * transformOriginId keeps ids that start with a known prefix and rewrites any other id into the
 * "st_" form using its part after the first underscore. getOriginId picks the TTS or audio id from
 * OriginIdGenerator by whether the article is synthetic.
 */
package com.iflytek.readassistant.biz.data.utils;

import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * OriginId 工具类
 * 结构{前缀}_{后缀}，eg：user_{用户修改正文MD5值}
 * 需要兼容老数据的无前缀情况
 */
public class OriginIdUtils {
    /**
     * isLegalOriginId accepts exactly these four prefixes. The generate methods prepend them to a
     * non-empty suffix.
     */
    private static final String PREFIX_USER  = "user_";
    private static final String PREFIX_URL   = "url_";
    private static final String PREFIX_TTS   = "st_";
    private static final String PREFIX_AUDIO = "sa_";

    private static final char SEPARATOR_CHAR = '_';

    /**
     * 获取前缀，没有返回原串
     */
    public static String getOriginIdPrefix(String originId) {
        // Splits at the first underscore: "user_abc" gives "user", and "abc" has no underscore and
        // comes back whole.
        if (StringUtils.isEmpty(originId)) {
            return null;
        }
        return substringBefore(originId, SEPARATOR_CHAR);
    }

    /**
     * 获取非前缀部分，没有返回原串
     */
    public static String getOriginIdNotPrefix(String originId) {
        if (StringUtils.isEmpty(originId)) {
            return null;
        }
        // "user_abc" gives "abc". For "abc" the index is -1, so substring(0) returns the whole
        // string. For "a_" the underscore is last and the id is returned unchanged.
        int index = originId.indexOf(SEPARATOR_CHAR);
        if (index >= originId.length() - 1) {
            return originId;
        }

        return originId.substring(index + 1);
    }

    /**
     * 原id合法，返回原串
     * 原id不合法：取无前缀的值，生成新的tts前缀id
     */
    public static String transformOriginId(String originId) {
        // For example, "123" is not legal and becomes "st_123", while "foo_bar" becomes "st_bar".
        // Null comes back when the remaining part is empty.
        if (StringUtils.isEmpty(originId)) {
            return null;
        }
        if (isLegalOriginId(originId)) {
            return originId;
        }
        return generateTtsOriginId(getOriginIdNotPrefix(originId));
    }

    public static boolean isLegalOriginId(String originId) {
        if (StringUtils.isEmpty(originId)) {
            return false;
        }
        return originId.startsWith(PREFIX_URL)
                || originId.startsWith(PREFIX_USER)
                || originId.startsWith(PREFIX_AUDIO)
                || originId.startsWith(PREFIX_TTS);
    }

    public static String generateUserOriginId(String suffix) {
        if (StringUtils.isEmpty(suffix)) {
            return null;
        }
        return PREFIX_USER + suffix;
    }

    public static String generateUrlOriginId(String suffix) {
        if (StringUtils.isEmpty(suffix)) {
            return null;
        }
        return PREFIX_URL + suffix;
    }

    public static String generateTtsOriginId(String suffix) {
        if (StringUtils.isEmpty(suffix)) {
            return null;
        }
        return PREFIX_TTS + suffix;
    }

    public static String generateAudioOriginId(String suffix) {
        if (StringUtils.isEmpty(suffix)) {
            return null;
        }
        return PREFIX_AUDIO + suffix;
    }

    public static String substringBefore(String str, char separator) {
        if (StringUtils.isEmpty(str)) {
            return str;
        }
        int i = str.indexOf(separator);
        if ((i < 0)) {
            return str;
        }
        return str.substring(0, i);
    }

    /**
     * The choice follows ArticleUtils.isSynthetic: the TTS id if true, the audio id otherwise. A
     * null article gives null from either generator.
     */
    public static String getOriginId(ArticleInfo articleInfo) {
        boolean isSynthetic = ArticleUtils.isSynthetic(articleInfo);
        String originId;
        if (isSynthetic) {
            originId = OriginIdGenerator.generateServerTtsArticleOriginId(articleInfo);
        } else {
            originId = OriginIdGenerator.generateServerAudioArticleOriginId(articleInfo);
        }
        return originId;
    }
}
