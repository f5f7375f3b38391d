/*
 * Maps each server sync type string, "1" to "9", to one shared applier instance, all built once in
 * the static initializer.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.applier;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 事件同步器工厂
 */

public class SyncApplierFactory {
    /**
     * Each instance is reused for every event of its type; the appliers shown keep no fields
     * besides TAG.
     */
    private static Map<String, SyncApplier> appliers = new HashMap<>();
    static {
        appliers.put("1", new AddCategoryApplier());
        appliers.put("2", new ModifyCategorySyncApplier());
        appliers.put("3", new DeleteCategoriesApplier());
        appliers.put("4", new SortCategoriesSyncApplier());
        appliers.put("5", new AddArticleApplier());
        appliers.put("6", new ModifyArticleContentSyncApplier());
        appliers.put("7", new DeleteArticlesApplier());
        appliers.put("8", new ModifyArticlesCategorySyncApplier());
        appliers.put("9", new SortArticlesSyncApplier());
    }

    /**
     * Returns null for an empty or null type and for any unmapped type, so callers must handle
     * null.
     */
    public static SyncApplier getApplier(String syncType) {
        if (TextUtils.isEmpty(syncType)) {
            return null;
        }
        return appliers.get(syncType);
    }
}
