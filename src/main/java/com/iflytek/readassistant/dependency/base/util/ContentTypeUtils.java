/*
 * Sorts ArticleSource values into groups such as playable, column, server TTS and user-created,
 * and maps each source to a numeric string code and to an IdPrefixType. Null input gives false
 * from every predicate, "0" from getTypeCode and USER_EDIT from toSourceType.
 */
package com.iflytek.readassistant.dependency.base.util;

import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.IdPrefixType;

/**
 * 文章类型相关的工具方法封装
 *
 */
public class ContentTypeUtils {

    /**
     * 是否是可播报类型
     * @param articleSource
     * @return
     */
    public static boolean isPlayableType(ArticleSource articleSource) {
        if (articleSource == null) {
            return false;
        }

        // Only these five sources are unplayable; any value not listed here falls through to true.
        switch (articleSource) {
            case embed:
            case copy_read:
            case url_parse:
            case user_edit:
            case unknown:
                return false;
            default:
                break;
        }

        return true;
    }

    /**
     * 是否是专栏类型
     *
     * @param articleSource
     * @return
     */
    public static boolean isColumnType(ArticleSource articleSource) {

        if (articleSource == null) {
            return false;
        }
        // Covers column and every column_ variant, unlike isColumn, which matches plain column
        // only.
        switch (articleSource) {
            case column:
            case column_hist_tts:
            case column_theme_article:
            case column_weibo_news:
            case column_hot:
            case column_article_list:
            case column_day_listen:
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * 是否是专栏
     *
     * @param articleSource
     * @return
     */
    public static boolean isColumn(ArticleSource articleSource) {

        if (articleSource == null) {
            return false;
        }
        // A single-case switch, the same as comparing the source with column.
        switch (articleSource) {
            case column:
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * 是否是服务器tts
     *
     * @param articleSource
     * @return
     */
    public static boolean isServerTts(ArticleSource articleSource) {
        if (articleSource == null) {
            return false;
        }
        // subscribe plus five column_ variants; column itself and column_theme_article are not
        // server TTS.
        switch (articleSource) {
            case subscribe:
            case column_article_list:
            case column_day_listen:
            case column_hot:
            case column_hist_tts:
            case column_weibo_news:
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * 是否是未知、复制朗读或用户编辑类型
     *
     * @param articleSource
     * @return
     */
    public static boolean isEmbedLike(ArticleSource articleSource) {
        if (articleSource == null) {
            return false;
        }

        // Same three sources as isSpecialSource; unknown counts here but not in isUserSourced.
        switch (articleSource) {
            case unknown:
            case copy_read:
            case user_edit:
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * 是否是用户主动创建的(非程序创建)
     *
     * @param articleSource
     * @return
     */
    public static boolean isUserSourced(ArticleSource articleSource) {
        if (articleSource == null) {
            return false;
        }
        // Includes embed and url_parse, which isEmbedLike leaves out, and excludes unknown.
        switch (articleSource) {
            case embed:
            case url_parse:
            case copy_read:
            case user_edit:
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * 是否是未知、复制朗读或用户编辑类型
     *
     * @param articleSource
     * @return
     */
    public static boolean isSpecialSource(ArticleSource articleSource) {
        if (articleSource == null) {
            return false;
        }

        // Gives the same answer as isEmbedLike for every input, but the two sets are kept
        // separately, so changing one does not change the other.
        switch (articleSource) {
            case unknown:
            case copy_read:
            case user_edit:
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * 不是网页解析类
     *
     * @param articleSource
     * @return
     */
    public static boolean isNotUrlParse(ArticleSource articleSource) {
        // A null source returns false, while every non-null value other than url_parse, including
        // unknown, returns true.
        if (articleSource == null) {
            return false;
        }

        switch (articleSource) {
            case url_parse:
                return false;
            default:
                return true;
        }
    }

    /**
     * 获取文章来源编号
     *
     * @param articleSource
     * @return
     */
    public static String getTypeCode(ArticleSource articleSource) {
        if (articleSource == null) {
            return "0";
        }

        // Sources with no case here, such as copy_read, user_edit or unknown, map to "0", the same
        // code as null.
        switch (articleSource) {
            case embed:
                return "1";
            case url_parse:
                return "2";
            case column:
                return "3";
            case column_hist_tts:
                return "5";
            case column_hot:
                return "6";
            case column_article_list:
                return "7";
            case column_day_listen:
                return "8";
            case column_theme_article:
                return "9";
            case subscribe:
                return "10";
            case column_weibo_news:
                return "11";
            case news:
                return "12";
            case related_article:
                return "13";
            case hot_express:
                return "14";
            case uc_news:
                return "15";
            case rec_news:
                return "16";
            default:
                return "0";
        }
    }

    /**
     * 转换articlesource为idtype
     *
     * @param articleSource
     * @return
     */
    public static IdPrefixType toSourceType(ArticleSource articleSource) {
        if (articleSource == null) {
            return IdPrefixType.USER_EDIT;
        }

        // Order matters here. Server TTS is checked first, so column_day_listen gives SERVER_TTS
        // even though it is also a column type. Only plain column reaches SERVER_AUDIO, and
        // column_theme_article, which matches none of these, ends as USER_EDIT.
        if (ContentTypeUtils.isServerTts(articleSource)) {
            return IdPrefixType.SERVER_TTS;
        } else if (ArticleSource.url_parse == articleSource) {
            return IdPrefixType.URL_PARSE;
        } else if (ContentTypeUtils.isColumn(articleSource)) {
            return IdPrefixType.SERVER_AUDIO;
        } else {
            return IdPrefixType.USER_EDIT;
        }
    }

}
