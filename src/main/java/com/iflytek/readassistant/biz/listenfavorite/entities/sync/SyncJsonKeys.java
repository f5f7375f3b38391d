/*
 * Defines the JSON keys used in sync data for category and article entries, such as ids, server id
 * lists, item lists and order.
 */
package com.iflytek.readassistant.biz.listenfavorite.entities.sync;

/**
 * 同步数据相关Json Key定义
 *
 */
public interface SyncJsonKeys {
    // 分类相关Key
    String categoryIdKey = "categoryId";
    String categoryServerIdsKey = "categoryServerIds";
    String categoryItemsKey = "categoryItems";

    // 文章相关Key
    String itemIdKey = "itemId";
    String itemServerIdKey = "itemServerId";
    String itemServerIdsKey = "itemServerIds";
    String orderKey = "order";
    String articleItemsKey = "articleItems";
}
