/*
 * Applies a downloaded add-category sync event: it reads the first category of the event, requires
 * its server id, client id and name to be non-empty, and stores a new DocumentSet keyed by the
 * client id with the server id and update time attached. Any missing field ends the apply without
 * a write.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync.applier;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.voice.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.route.common.entities.ListenCategory;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 分类添加同步类
 */

class AddCategoryApplier implements SyncApplier {
    private static final String TAG = "AddCategorySyncApplier";


    @Override
    public void apply(ListenEventInfo listenEventInfo) {
        // Only the first category is used; the event must carry at least one.
        ListenCategory listenCategory = listenEventInfo.getListenCategories().get(0);
        String sid = listenCategory.getCategorySid();
        if (TextUtils.isEmpty(sid)) {
            SdkLog.debug(TAG, "apply() category sid is empty, return");
            return;
        }

        String cid = listenCategory.getCategoryCid();
        if (TextUtils.isEmpty(cid)) {
            SdkLog.debug(TAG, "apply() category cid is empty, return");
            return;
        }

        String categoryName = listenCategory.getName();
        if (TextUtils.isEmpty(categoryName)) {
            SdkLog.debug(TAG, "apply() category name is empty, return");
            return;
        }

        //插入数据库
        DocumentSet dbCategory = new DocumentSet();
        // The local set id is the client id, and the server id is stored beside it for later
        // lookups.
        dbCategory.setId(cid);
        dbCategory.setServerId(sid);
        dbCategory.setName(categoryName);
        dbCategory.setUpdateTime(listenCategory.getUpdateTime());
        dbCategory.setUpdateTime(listenCategory.getUpdateTime());
        DocumentListController.getInstance().getStore().addSet(dbCategory);

        SdkLog.debug(TAG, "apply() document set inserted");
    }
}
