/*
 * Background job that deletes the stored chapter directory of each novel in its list, one after
 * another. NovelListController.deleteNovels fills it with a copy of the removed items and posts it
 * after their store rows are gone.
 */
package com.iflytek.readassistant.biz.novel.chapter;

import com.iflytek.readassistant.biz.novel.filedesc.NovelChapterStorage;
import com.iflytek.readassistant.route.common.entities.NovelItem;

import java.util.ArrayList;

class NovelBatchDeleteTask implements Runnable {
    final NovelListController listController;
    final ArrayList<NovelItem> novelItems;

    NovelBatchDeleteTask(NovelListController listController, ArrayList<NovelItem> novelItems) {
        this.listController = listController;
        this.novelItems = novelItems;
    }

    @Override
    public void run() {
        for (NovelItem item : novelItems) {
            NovelChapterStorage.deleteNovelDir(item);
        }
    }
}
