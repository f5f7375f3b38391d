/*
 * Maps each sync event action name to the validator that builds its request. The table is filled
 * once, when the class loads, and the same validator instance is returned on every lookup for that
 * action.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.validator;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 同步事件校验器注册中心
 *
 */
public class SyncValidatorRegistry {

	private static Map<String, BaseSyncValidator> VALIDATORS = new HashMap<>();

	static {
		// Nine actions are registered; any other action name yields null from getValidator.
		VALIDATORS.put("add_category", new AddCategorySyncValidator());
		VALIDATORS.put("modify_category", new ModifyCategorySyncValidator());
		VALIDATORS.put("delete_categories", new DeleteCategoriesSyncValidator());
		VALIDATORS.put("sort_categories", new SortCategoriesSyncValidator());
		VALIDATORS.put("add_article", new AddArticleSyncValidator());
		VALIDATORS.put("modify_article_content", new ModifyArticleContentSyncValidator());
		VALIDATORS.put("delete_articles", new DeleteArticlesSyncValidator());
		VALIDATORS.put("modify_articles_category", new ModifyArticlesCategorySyncValidator());
		VALIDATORS.put("sort_articles", new SortArticlesSyncValidator());
	}

	public static BaseSyncValidator getValidator(String action) {
		// Null or empty action names return null without touching the map.
		if (TextUtils.isEmpty(action)) {
			return null;
		}
		return VALIDATORS.get(action);
	}
}
