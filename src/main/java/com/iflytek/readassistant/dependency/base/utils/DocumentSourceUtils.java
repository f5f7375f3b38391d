/*
 * Classifies an article's source enum into groups: server, column, audio, TTS, user-edited, UGC
 * and sharable. It also maps a source to a statistics document-type code and to an id prefix
 * module. Every method treats null first, returning false, "0" or USER_EDIT, before the switch
 * runs. getModule builds on isTtsArticle and isAudioArticle, so changing those groups changes its
 * result.
 */
package com.iflytek.readassistant.dependency.base.utils;

import com.iflytek.readassistant.route.common.entities.IdPrefixType;
import com.iflytek.readassistant.route.common.entities.ArticleSource;

public class DocumentSourceUtils {

    /**
     * Uses a deny list: the five listed sources are local, and every other value, including any
     * added later, counts as a server article.
     */
    public static boolean isServerArticle(ArticleSource documentSource) {
        if (documentSource == null) {
            return false;
        }
        switch (documentSource) {
            case unknown:
            case user_edit:
            case copy_read:
            case url_parse:
            case embed:
                return false;
        }
        return true;
    }

    /**
     * Uses an allow list of the seven column sources; any other value is false.
     */
    public static boolean isColumnArticle(ArticleSource documentSource) {
        if (documentSource == null) {
            return false;
        }

        switch (documentSource) {
            case column:
            case column_article_list:
            case column_day_listen:
            case column_hist_tts:
            case column_hot:
            case column_theme_article:
            case column_weibo_news:
                return true;
        }
        return false;
    }

    /**
     * Only the plain column source counts as audio; the other column sources are TTS.
     */
    public static boolean isAudioArticle(ArticleSource documentSource) {
        if (documentSource == null) {
            return false;
        }
        switch (documentSource) {
            case column:
                return true;
        }
        return false;
    }

    /**
     * The TTS group is the column sources other than column and column_theme_article, plus
     * subscribe.
     */
    public static boolean isTtsArticle(ArticleSource documentSource) {
        if (documentSource == null) {
            return false;
        }
        switch (documentSource) {
            case column_article_list:
            case column_day_listen:
            case column_hist_tts:
            case column_hot:
            case column_weibo_news:
            case subscribe:
                return true;
        }
        return false;
    }

    /**
     * Includes unknown, unlike isUGCArticle, which instead includes url_parse and embed.
     */
    public static boolean isUserEditArticle(ArticleSource documentSource){
        if (documentSource == null) {
            return false;
        }
        switch (documentSource) {
            case copy_read:
            case user_edit:
            case unknown:
                return true;
        }
        return false;
    }

    public static boolean isUGCArticle(ArticleSource documentSource) {
        if (documentSource == null) {
            return false;
        }

        switch (documentSource) {
            case copy_read:
            case url_parse:
            case embed:
            case user_edit:
                return true;
        }
        return false;
    }

    /**
     * Despite its name, this set also omits embed and adds unknown compared with isUGCArticle.
     */
    public static boolean isUGCArticleExceptUrlParse(ArticleSource documentSource) {
        if (documentSource == null) {
            return false;
        }

        switch (documentSource) {
            case unknown:
            case copy_read:
            case user_edit:
                return true;
        }
        return false;
    }

    /**
     * Every source except url_parse, null excluded, is sharable.
     */
    public static boolean isSharableArticle(ArticleSource documentSource) {
        if (documentSource == null) {
            return false;
        }

        switch (documentSource) {
            case url_parse:
                return false;
        }
        return true;
    }

    /**
     * 获取统计协议中定义的文档类型
     */
    public static String getEventDocumentType(ArticleSource documentSource) {
        // A null source and unknown both map to "0". Any source not listed, such as copy_read or
        // user_edit, also falls to the default "0".
        if (documentSource == null) {
            return "0";
        }

        switch (documentSource) {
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

            case unknown:
            default:
                return "0";
        }
    }

    /**
     * The order of checks matters. TTS sources map to SERVER_TTS, then url_parse to URL_PARSE,
     * then column to SERVER_AUDIO, and all else to USER_EDIT. For example, subscribe gives
     * SERVER_TTS, column gives SERVER_AUDIO, and news gives USER_EDIT.
     */
    public static IdPrefixType getModule(ArticleSource documentSource) {
        if (documentSource == null) {
            return IdPrefixType.USER_EDIT;
        }

        if (isTtsArticle(documentSource)) {
            return IdPrefixType.SERVER_TTS;
        }

        if (ArticleSource.url_parse == documentSource) {
            return IdPrefixType.URL_PARSE;
        }

        if (isAudioArticle(documentSource)) {
            return IdPrefixType.SERVER_AUDIO;
        }

        return IdPrefixType.USER_EDIT;
    }
}
