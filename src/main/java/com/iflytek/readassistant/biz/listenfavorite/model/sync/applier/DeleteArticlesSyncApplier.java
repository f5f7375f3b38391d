/*
 * Applies a "delete articles" sync event by removing each listed article from the store, matched
 * by its server id. Entries with an empty sid are skipped, and ids with no local item are only
 * logged, so an event applied twice removes nothing the second time.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.applier;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.utils.DocumentUtils;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.ListenArticle;
import com.iflytek.ys.core.util.log.Logging;

import java.util.List;

/**
 * 删除文章事件处理类
 *
 */
class DeleteArticlesSyncApplier implements ISyncApplier {
	private static final String TAG = "DeleteArticlesSyncApplier";

	@Override
	public void apply(ListenEventInfo listenEventInfo) {
		List<ListenArticle> listenItems = listenEventInfo.getListenItems();
		// 删除文档
		for (ListenArticle listenItem : listenItems) {
			String serverArticleId = listenItem.getItemSid();
			if (TextUtils.isEmpty(serverArticleId)) {
				Logging.d(TAG, "apply() article sid is empty");
				continue;
			}
			// Deletion matches on the server id, unlike the add path, which looks up existing
			// entries by client id.
			DocumentItem item = DocumentUtils.queryDocumentItemByServerId(serverArticleId);
			if (item != null) {
				DocumentListController.getInstance().getStore()
						.removeItem(item);
				Logging.d(TAG, "apply() article " + item + " deleted");
				continue;
			}
			Logging.d(TAG, "apply() article have deleted in local");
		}
	}
}
