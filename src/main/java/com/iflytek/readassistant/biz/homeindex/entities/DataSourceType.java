package com.iflytek.readassistant.biz.homeindex.entities;

/**首页数据来源接口类型*/
public interface DataSourceType {

    /**快捷入口*/
    String QUICK_ENTRY = "1";

    /**Banner*/
    String BANNER = "2";
    
    /**快报标签*/
    String HOT_EXPRESS="3";
    /**热门栏目*/
    String HOT_COLUMN="4";
    /**热门小说*/
    String HOT_NOVEL="5";
    /**推荐新闻*/
    String RECOMMEND_NEWS="6";
}
