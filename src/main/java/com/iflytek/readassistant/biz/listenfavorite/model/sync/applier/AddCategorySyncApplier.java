/*
 * Applies an "add category" sync event: the first category must have a non-empty server id, client
 * id and name, otherwise it is logged and dropped. It is then stored as a new DocumentSet with
 * order and update time copied from the event.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.applier;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.route.common.entities.ListenCategory;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 添加分类事件处理类
 *
 */
class AddCategorySyncApplier implements ISyncApplier {
	private static final String TAG = "AddCategorySyncApplier";

	@Override
	public void apply(ListenEventInfo listenEventInfo) {

		// Expects the event to carry at least one category; get(0) on an empty list throws.
		ListenCategory listenCategory = listenEventInfo.getListenCategories().get(0);

		String categorySid = listenCategory.getCategorySid();
		if (TextUtils.isEmpty(categorySid)) {
			Logging.d(TAG, "apply() category sid is empty, return");
			return;
		}

		String categoryCid = listenCategory.getCategoryCid();
		if (TextUtils.isEmpty(categoryCid)) {
			Logging.d(TAG, "apply() category cid is empty, return");
			return;
		}

		String categoryName = listenCategory.getName();
		// 分类名为空
		if (TextUtils.isEmpty(categoryName)) {
			Logging.d(TAG, "apply() category name is empty, return");
			return;
		}

		DocumentSet categoryItem = new DocumentSet();
		// The local set id is the client id, which is what AddArticleSyncApplier reads back
		// through getId after looking the set up by its server id.
		categoryItem.setId(categoryCid);
		categoryItem.setServerId(categorySid);
		categoryItem.setName(categoryName);
		categoryItem.setOrder(listenCategory.getOrder());
		categoryItem.setUpdateTime(listenCategory.getUpdateTime());
		DocumentListController.getInstance().getStore().addSet(categoryItem);
		Logging.d(TAG, "apply() document set inserted");
	}
}
