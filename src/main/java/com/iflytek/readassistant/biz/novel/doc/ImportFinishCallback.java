/*
 * Receives the result of a document import and tells the home screen to switch to its page index 3
 * over the external event bus. It then closes the activity that started the import, unless that
 * activity is the home screen itself.
 */
package com.iflytek.readassistant.biz.novel.doc;

import android.app.Activity;

import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.listenfavorite.ui.event.EventHomeCurrentPage;
import com.iflytek.readassistant.biz.novel.ui.FileDocumentHandler;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.NovelItem;

final class ImportFinishCallback implements FileDocumentHandler.DocumentCallback {

    final Activity activity;

    ImportFinishCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(NovelItem onResult) {
        // The imported item is not used; with a null activity nothing is posted.
        if (activity != null) {
            //通知首页切换页面
            EventBusManager.getEventBus(EventBusType.EXTERNAL)
                    .post(new EventHomeCurrentPage(3));

            // 非首页时关闭当前页面
            if (!(activity instanceof Home)) {
                activity.finish();
            }
        }
    }
}
