package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.constant;

/**
 * 文章分类相关的常量类
 *
 */

public interface DocumentCategoryConstant {
    // 分类信息
    /** 全部文章文集ID */
    String CATEGORY_ALL = "category_all";

    /** 未分类文集ID */
    String CATEGORY_NONE = "category_none";

    // 分类名
    /** 全部文章文集名称 */
    String CATEGORY_ALL_NAME = "全部文章";

    /** 未分类文集名称 */
    String CATEGORY_NONE_NAME = "未分类";
}
