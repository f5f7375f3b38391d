/*
 * Handles the end of the controller's store init: the loaded list passed in is not used; instead
 * the default novel is inserted into the controller's store and the list-changed event is posted
 * with isInit true.
 */
package com.iflytek.readassistant.biz.novel.chapter;

import com.iflytek.readassistant.biz.data.store.ListCallback;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.ys.core.log.SdkLog;

import java.util.List;

/**
 * 小说列表加载完成的回调
 */

class NovelListInitListener implements ListCallback<NovelItem> {
    final NovelListController listController;

    NovelListInitListener(NovelListController listController) {
        this.listController = listController;
    }

    @Override
    public void onResult(List<NovelItem> novelItems) {
        SdkLog.debug("NovelListController", "onInitFinish");
        // The default novel goes in before the notification, so listeners that reload the list see
        // it.
        DefaultNovelHelper.insertDefaultNovel(listController.dataManager);
        listController.notifyNovelListChanged(true);
    }
}
