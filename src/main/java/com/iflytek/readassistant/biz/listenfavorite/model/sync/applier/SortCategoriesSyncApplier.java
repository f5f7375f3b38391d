/*
 * Applies the server's category order. Each category whose sid is found locally takes the server's
 * order value and is saved. Categories with an empty sid or no local match are skipped without
 * stopping the loop. There is no timestamp check, so server order replaces local order.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.applier;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.route.common.entities.ListenCategory;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * 同步：排序分组
 */

class SortCategoriesSyncApplier implements SyncApplier {
    private static final String TAG = "SortCategoriesSyncApplier";

    @Override
    public void apply(ListenEventInfo listenEventInfo) {
        List<ListenCategory> categories = listenEventInfo.getListenCategories();
        for (ListenCategory category : categories) {
            String sid = category.getCategorySid();
            // Skipping here affects only this category, not the rest of the event.
            if (TextUtils.isEmpty(sid)) {
                SdkLog.debug(TAG, "apply() category sid is empty");
                continue;
            }
            // 事件对应的分组
            DocumentSet documentSet = SubscribeUtils.findCategoryById(sid);
            if (documentSet != null) {
                documentSet.setOrder(category.getOrder());
                DocumentListController.getInstance().getStore().saveSet(documentSet);
            } else {
                SdkLog.debug(TAG, "apply() document set not found");
            }
        }

    }


}
