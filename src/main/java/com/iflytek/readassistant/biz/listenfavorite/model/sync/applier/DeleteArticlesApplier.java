/*
 * Applies a downloaded delete-articles sync event: for each article in the event it finds the
 * local item by server id and removes it from the favorites store. Entries with no server id are
 * skipped, and items already gone locally are only logged.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.applier;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.ListenArticle;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * 删除收藏同步类
 */

class DeleteArticlesApplier implements SyncApplier{
    private static final String TAG = "DeleteArticlesSyncApplier";

    @Override
    public void apply(ListenEventInfo listenEventInfo) {
        List<ListenArticle> listenArticleList = listenEventInfo.getListenItems();

        // Each entry is handled on its own, so one bad or missing entry does not stop the rest.
        for (ListenArticle listenArticle : listenArticleList) {
            String articleServerId = listenArticle.getItemSid();
            if (TextUtils.isEmpty(articleServerId)) {
                SdkLog.debug(TAG, "apply() article sid is empty");
                continue;
            }

            // Lookup is by server id, since that is the only id checked on the downloaded entry.
            DocumentItem deleteItem = SubscribeUtils.findSubscribeItemById(articleServerId);

            if (deleteItem != null) {
                DocumentListController.getInstance().getStore().removeItem(deleteItem);
                SdkLog.debug(TAG, "apply() article " + deleteItem + " deleted");

            } else {
                // Already absent locally is not an error; the loop moves on to the next entry.
                SdkLog.debug(TAG, "apply() article have deleted in local");
            }

        }
    }
}
