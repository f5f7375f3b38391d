/*
 * Applies a server rename of a category. The first category's sid, cid and name must all be
 * non-empty. The local set is found by sid, then renamed and saved only when its update time is
 * not newer than the server category's. Otherwise the local name is kept.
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
 * 同步：修改分组事件
 */

class ModifyCategorySyncApplier implements SyncApplier {
    private static final String TAG = "ModifyCategorySyncApplier";

    @Override
    public void apply(ListenEventInfo listenEventInfo) {
        List<ListenCategory> categories = listenEventInfo.getListenCategories();
        // Only the first category is handled, so the list must hold at least one.
        ListenCategory category = categories.get(0);
        String sid = category.getCategorySid();
        // category sid 为空
        if (TextUtils.isEmpty(sid)) {
            SdkLog.debug(TAG, "apply() category sid is empty");
            return;
        }
        String cid = category.getCategoryCid();
        // category cid 为空
        if (TextUtils.isEmpty(cid)) {
            SdkLog.debug(TAG, "apply() category cid is empty");
            return;
        }
        String name = category.getName();
        if (TextUtils.isEmpty(name)) {
            SdkLog.debug(TAG, "apply() name is empty");
            return;
        }
        DocumentSet documentSet = SubscribeUtils.findCategoryById(sid);
        if (documentSet != null) {
            SdkLog.debug(TAG, "apply() found target document set");
            SdkLog.debug(TAG, "apply() local document set updateTime = " + documentSet.getUpdateTime() + ", event time = " + listenEventInfo.getTime());
            // 检查变化时间，本地分组没有变动过，则直接修改分组名称
            if (documentSet.getUpdateTime() <= category.getUpdateTime()) {
                SdkLog.debug(TAG, "apply() accept server content");
                documentSet.setName(name);
                // 修改本地DocumentSet缓存时间
                documentSet.setUpdateTime(category.getUpdateTime());
                DocumentListController.getInstance().getStore().saveSet(documentSet);
            } else {
                SdkLog.debug(TAG, "apply() retain local content");
            }
        } else {
            SdkLog.debug(TAG, "apply() document set not found");
        }

    }

}
