/*
 * Ids and display titles for the two pseudo-categories, all articles and uncategorized;
 * DocumentFilterManager accepts both ids without a category lookup.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.constant;


public interface DocumentCategoryConstants {
    String CATEGORY_ALL = "category_all";

    String CATEGORY_NONE = "category_none";

    String CATEGORY_ALL_TITLE = "全部文章";

    String CATEGORY_UNCATEGORIZED_TITLE = "未分类";

}
