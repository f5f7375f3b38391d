package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc;

import com.iflytek.ys.common.contentlist.entities.ContentListItemType;

/**
 * 文章收藏夹列表Item数据类型
 */
public interface DocumentItemType extends ContentListItemType {

    /**
     * 引导布局
     */
    public static final int ARTICLE_TYPE_GUIDE_LINE = 0x01;

    /**
     * 文章收藏夹为空时提示布局
     */
    public static final int ARTICLE_TYPE_EMPTY_TIP = 0x02;

    /**
     * 文章收藏夹头部提示布局
     */
    public static final int ARTICLE_TYPE_DOCUMENT_INFO_TIP = 0x03;

}
