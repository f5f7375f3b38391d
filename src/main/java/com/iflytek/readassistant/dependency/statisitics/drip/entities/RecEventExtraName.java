/*
 * Keys for recommendation event extras. Some fields have both a d_ and an i_ key, for example
 * d_listenid and i_listenid differ only by prefix, so the prefix alone decides which key is
 * written.
 */
package com.iflytek.readassistant.dependency.statisitics.drip.entities;

/** 推荐事件使用的名称 */
public interface RecEventExtraName {
    // 推荐结果来源
    public static final String D_RESULTFROM =  "d_resultfrom";
    // 本次浏览文章编号
    public static final String D_TEXTNO =  "d_textno";
    // 上次浏览文章编号
    public static final String D_PRETEXTNO =  "d_pretextno";
    // 持续时间
    public static final String D_DUR =  "d_dur";
    // 文档标题
    public static final String D_TITLE =  "d_title";
    /**
     * Its own key d_readdur, separate from D_DUR, and the same string as
     * HtEventExtraName.D_READDUR.
     */
    public static final String D_READDUR =  "d_readdur";
    // 推荐算法版本
    public static final String D_CID =  "d_cid";
    // 文档类型
    public static final String D_TYPE =  "d_type";
    // 播报时切换到该篇文章的方式
    public static final String D_LOC =  "d_loc";
    // 播报id
    public static final String D_LISTEN_ID =  "d_listenid";
    // 播报明细
    public static final String D_SPEECH_DETAIL =  "d_speechdetail";
    
    // 连播session id
    public static final String I_SSID =  "i_ssid";
    /**
     * The string i_title, the i_ counterpart of D_TITLE's d_title.
     */
    public static final String I_TITLE =  "i_title";
    // 播报前文章标题
    public static final String I_PRETITLE =  "i_pretitle";
    // 播报总文章计数

    public static final String I_TOTALNUM =  "i_totalnum";
    // 一次播报的标识id
    public static final String I_LISTEN_ID =  "i_listenid";
}
