/*
 * Applies a downloaded delete-categories sync event. For each category with a server id it finds
 * the local set, queues a modify_articles_category event that moves the set's server-known
 * articles to no category, then removes the set from the store. Categories with no server id, or
 * no matching local set, are skipped.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.applier;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncHelper;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.ListenCategory;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类删除同步类
 */

class DeleteCategoriesApplier implements SyncApplier {
    private static final String TAG = "DeleteCategoriesSyncApplier";


    @Override
    public void apply(ListenEventInfo listenEventInfo) {
        List<ListenCategory> listenCategoryList = listenEventInfo.getListenCategories();

        for (ListenCategory listenCategory : listenCategoryList) {
            String categoryServerId = listenCategory.getCategorySid();
            if (TextUtils.isEmpty(categoryServerId)) {
                SdkLog.debug(TAG, "apply() listenCategory " + listenCategory + " is invalid");
                continue;
            }
            // 获取本分类的内容
            DocumentSet deleteSet = SubscribeUtils.findCategoryById(categoryServerId);

            if (deleteSet != null) {
                List<DocumentItem> itemList = DocumentListController.getInstance().getItemsOf(deleteSet);

                if (!CollectionUtils.isEmpty(itemList)) {
                    // 有需要修改状态的文章
                    List<DocumentItem> changeList = new ArrayList<>();
                    // Null items and items without a server id are left out, since only
                    // server-known articles can be moved on the server.
                    for (DocumentItem item : itemList) {
                        if (item == null || TextUtils.isEmpty(item.getServerId())) {
                            continue;
                        }
                        changeList.add(item);
                    }
                    // A null category id moves the articles out of any category; the event is
                    // queued before the set is removed below.
                    SyncHelper.handleEventItems(SyncHelper.modifyArticlesCategory(null, changeList));
                }
                // 数据库里删除
                DocumentListController.getInstance().getStore().removeSet(deleteSet);
            } else {
                SdkLog.debug(TAG, "apply() document set not found");
            }
        }
    }
}
