/*
 * Applies a "delete categories" sync event. For each category with a non-empty server id, the
 * matching local set is found, its already synced articles are sent to the server with a null
 * category, and the set is then removed from the store. Categories whose set is not found locally
 * are only logged.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.applier;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.data.utils.DocumentUtils;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.ListenCategory;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

/**
 * 删除分类事件处理类
 *
 */
class DeleteCategoriesSyncApplier implements ISyncApplier {
	private static final String TAG = "DeleteCategoriesSyncApplier";

	@Override
	public void apply(ListenEventInfo listenEventInfo) {
		List<ListenCategory> listenCategorys = listenEventInfo.getListenCategories();
		// 删除分类
		for (ListenCategory listenCategory : listenCategorys) {
			String serverSetId = listenCategory.getCategorySid();
			if (TextUtils.isEmpty(serverSetId)) {
				Logging.d(TAG, "apply() listenCategory " + listenCategory + " is invalid");
				continue;
			}
			DocumentSet set = DocumentUtils.queryDocumentSetByServerId(serverSetId);
			if (set != null) {
				// Items are read while the set is still in the store; removeSet runs only
				// afterwards.
				List<DocumentItem> items = DocumentListController.getInstance().getItemsOf(set);
				// 将该分类下已同步到服务器的文章剥离出来，并发送解绑消息给服务器
				List<DocumentItem> nonCategoryItems = new ArrayList<>();
				if (!ArrayUtils.isEmpty(items)) {
					for (DocumentItem item : items) {
						// Items with no server id are left out of the message, since there is
						// nothing on the server to reassign.
						if (item != null && !TextUtils.isEmpty(item.getServerId())) {
							nonCategoryItems.add(item);
						}
					}
					// Passing null as the category moves the items to no category. The call is
					// made even when every item was filtered out, and is skipped only when the set
					// has no items.
					SyncHelper.handleEventItems(SyncHelper.modifyArticlesCategory(null, nonCategoryItems));
				}
				DocumentListController.getInstance().getStore().removeSet(set);
				continue;
			}
			Logging.d(TAG, "apply() document set not found");
		}
	}
}
