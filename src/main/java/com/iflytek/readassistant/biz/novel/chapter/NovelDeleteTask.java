/*
 * Background job that deletes one novel's stored chapter directory through
 * NovelChapterStorage.deleteNovelDir. NovelListController.deleteNovel posts it after the store row
 * is deleted and listeners have been notified.
 */
package com.iflytek.readassistant.biz.novel.chapter;

import com.iflytek.readassistant.biz.novel.filedesc.NovelChapterStorage;
import com.iflytek.readassistant.route.common.entities.NovelItem;

class NovelDeleteTask implements Runnable {
    final NovelListController listController;
    final NovelItem novelItem;

    NovelDeleteTask(NovelListController listController, NovelItem novelItem) {
        this.listController = listController;
        this.novelItem = novelItem;
    }

    @Override
    public void run() {
        NovelChapterStorage.deleteNovelDir(novelItem);
    }
}
