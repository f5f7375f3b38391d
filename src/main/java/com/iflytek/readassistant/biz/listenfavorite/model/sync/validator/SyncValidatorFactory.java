/*
 * Maps each sync event type string to one shared validator instance, built once when the class
 * loads, so a caller can look up how to check an event from its type alone. A null or empty type,
 * or one that is not among the nine registered keys, yields null, so callers must handle a missing
 * validator.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.validator;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 同步事件校验类的工厂类
 *
 */
public class SyncValidatorFactory {

    /**
     * All callers share one instance per event type; the map is filled only in the static block
     * below and is not changed afterwards.
     */
    private static Map<String, BaseSyncValidator> sValidatorMap = new HashMap<>();

    static {
        sValidatorMap.put("add_category", new AddCategorySyncValidator());
        sValidatorMap.put("modify_category", new ModifyCategorySyncValidator());
        sValidatorMap.put("delete_categories", new DeleteCategoriesSyncValidator());
        sValidatorMap.put("sort_categories", new SortCategoriesSyncValidator());
        sValidatorMap.put("add_article", new AddArticleSyncValidator());
        sValidatorMap.put("modify_article_content", new ModifyArticleContentSyncValidator());
        sValidatorMap.put("delete_articles", new DeleteArticlesSyncValidator());
        sValidatorMap.put("modify_articles_category", new ModifyArticlesCategorySyncValidator());
        sValidatorMap.put("sort_articles", new SortArticlesSyncValidator());
    }

    /**
     * 根据事件类型获取对应的校验器
     */
    public static BaseSyncValidator getEventValidator(String eventType) {
        if (TextUtils.isEmpty(eventType)) {
            return null;
        }
        // An unregistered type, such as a misspelled key, returns null rather than throwing.
        return sValidatorMap.get(eventType);
    }

}
