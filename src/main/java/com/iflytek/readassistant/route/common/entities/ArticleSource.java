/*
 * Lists where an article came from and maps each source to a string code. Each constant takes its
 * code from the nested SourceCodes table, getValue returns that code, and fromCode turns a code
 * string back into a constant. The two directions are kept in step by hand. A new constant needs
 * both a code in SourceCodes and a branch in fromCode, or its code will read back as unknown.
 */
package com.iflytek.readassistant.route.common.entities;

import com.iflytek.ys.core.util.StringUtils2;

/**
 * 文章来源
 */

public enum ArticleSource {
    /**
     * 未知来源
     */
    unknown(SourceCodes.UNKNOWN_CODE),

    /**
     * 嵌入式
     */
    embed(SourceCodes.EMBED_CODE),

    /**
     * 地址订阅
     */
    subscribe(SourceCodes.SUBSCRIBE_CODE),

    /**
     * url解析
     */
    url_parse(SourceCodes.URL_PARSE_CODE),

    /**
     * 复制朗读
     */
    copy_read(SourceCodes.COPY_READ_CODE),

    /**
     * 用户编辑
     */
    user_edit(SourceCodes.USER_EDIT_CODE),

    /**
     * 专栏
     */
    column(SourceCodes.COLUMN_CODE),

    /**
     * 热门专栏
     */
    column_hot(SourceCodes.COLUMN_HOT_CODE),

    /**
     * 专栏文章列表
     */
    column_article_list(SourceCodes.COLUMN_ARTICLE_LIST_CODE),

    /**
     * 历史播放
     */
    column_hist_tts(SourceCodes.COLUMN_HIST_TTS_CODE),

    /**
     * 每日收听
     */
    column_day_listen(SourceCodes.COLUMN_DAY_LISTEN_CODE),

    /**
     * 专题列表
     */
    column_theme_article(SourceCodes.COLUMN_THEME_ARTICLE_CODE),

    /**
     * 相关文章
     */
    related_article(SourceCodes.RELATED_ARTICLE_CODE),

    /**
     * 新闻
     */
    news(SourceCodes.NEWS_CODE),

    /**
     * 热点快递
     */
    hot_express(SourceCodes.HOT_EXPRESS_CODE),

    /**
     * UC新闻
     */
    uc_news(SourceCodes.UC_NEWS_CODE),

    /**
     * 推荐新闻
     */
    rec_news(SourceCodes.REC_NEWS_CODE),

    /**
     * 快速新闻
     */
    fast_news(SourceCodes.FAST_NEWS_CODE),

    /**
     * 微博新闻
     */
    column_weibo_news(SourceCodes.COLUMN_WEIBO_NEWS_CODE);

    /**
     * Holds the codes as private constants, so the enum constructors and fromCode compare against
     * the same strings. Every code here is distinct, so each code maps to at most one constant.
     */
    private static class SourceCodes {
        /**
         * 未知来源
         */
        public static final String UNKNOWN_CODE = "0";

        /**
         * 地址订阅
         */
        public static final String SUBSCRIBE_CODE = "1";

        /**
         * url解析
         */
        public static final String URL_PARSE_CODE = "2";

        /**
         * 用户编辑
         */
        public static final String USER_EDIT_CODE = "3";

        /**
         * 嵌入式
         */
        public static final String EMBED_CODE = "4";


        /**
         * 复制朗读
         */
        public static final String COPY_READ_CODE = "5";

        /**
         * 专栏
         */
        public static final String COLUMN_CODE = "7";

        /**
         * 热门专栏
         */
        public static final String COLUMN_HOT_CODE = "8";

        /**
         * 专栏文章列表
         */
        public static final String COLUMN_ARTICLE_LIST_CODE = "9";


        /**
         * 历史播放
         */
        public static final String COLUMN_HIST_TTS_CODE = "10";

        /**
         * 每日收听
         */
        public static final String COLUMN_DAY_LISTEN_CODE = "11";

        /**
         * 专题列表
         */
        public static final String COLUMN_THEME_ARTICLE_CODE = "12";

        /**
         * 相关文章
         */
        public static final String RELATED_ARTICLE_CODE = "13";

        /**
         * 新闻
         */
        public static final String NEWS_CODE = "14";

        /**
         * 热点快递
         */
        public static final String HOT_EXPRESS_CODE = "15";
        /**
         * UC新闻
         */
        public static final String UC_NEWS_CODE = "16";

        /**
         * 推荐新闻
         */
        public static final String REC_NEWS_CODE = "17";
        /**
         * 快速新闻
         */
        public static final String FAST_NEWS_CODE = "18";

        /**
         * 微博新闻
         */
        public static final String COLUMN_WEIBO_NEWS_CODE = "19";
    }

    /**
     * The code string given at construction. getValue returns it unchanged.
     */
    private String value;

    private ArticleSource(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Compares the code with each SourceCodes constant in turn using equals, so matching is exact
     * and case sensitive, and returns the first match. Input that StringUtils2 reports empty
     * returns unknown before any comparison. A code with no branch also falls through to unknown,
     * for example "6" or " 7" with a leading space. Every constant has a branch or is unknown
     * itself, so getValue followed by fromCode returns the same constant for each one.
     */
    public static ArticleSource fromCode(String value) {
        if(StringUtils2.isEmpty(value)) {
            return unknown;
        } else if(SourceCodes.SUBSCRIBE_CODE.equals(value)) {
            return subscribe;
        } else if(SourceCodes.URL_PARSE_CODE.equals(value)) {
            return url_parse;
        } else if(SourceCodes.USER_EDIT_CODE.equals(value)) {
            return user_edit;
        } else if(SourceCodes.EMBED_CODE.equals(value)) {
            return embed;
        } else if(SourceCodes.COPY_READ_CODE.equals(value)) {
            return copy_read;
        } else if (SourceCodes.COLUMN_CODE.equals(value)) {
            return column;
        } else if (SourceCodes.COLUMN_HOT_CODE.equals(value)) {
            return column_hot;
        } else if (SourceCodes.COLUMN_ARTICLE_LIST_CODE.equals(value)) {
            return column_article_list;
        } else if (SourceCodes.COLUMN_HIST_TTS_CODE.equals(value)) {
            return column_hist_tts;
        } else if (SourceCodes.COLUMN_DAY_LISTEN_CODE.equals(value)){
            return column_day_listen;
        } else if (SourceCodes.COLUMN_THEME_ARTICLE_CODE.equals(value)) {
            return column_theme_article;
        } else if (SourceCodes.RELATED_ARTICLE_CODE.equals(value)) {
            return related_article;
        } else if (SourceCodes.NEWS_CODE.equals(value)) {
            return news;
        } else if (SourceCodes.HOT_EXPRESS_CODE.equals(value)) {
            return hot_express;
        } else if (SourceCodes.UC_NEWS_CODE.equals(value)) {
            return uc_news;
        } else if (SourceCodes.REC_NEWS_CODE.equals(value)) {
            return rec_news;
        } else if (SourceCodes.FAST_NEWS_CODE.equals(value)) {
            return fast_news;
        } else if (SourceCodes.COLUMN_WEIBO_NEWS_CODE.equals(value)) {
            return column_weibo_news;
        }
        // Fallback for any code without a branch above, including the unknown code "0" itself.
        return unknown;
    }
}
