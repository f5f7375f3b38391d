/*
 * Runnable that asks NovelChapterListManager for the chapter list of the activity's novel, reading
 * activity.novel at run time rather than at construction.
 */
package com.iflytek.readassistant.biz.novel.ui;

import com.iflytek.readassistant.biz.novel.chapter.NovelChapterListManager;

class DetailRecordRunnable implements Runnable {
    final NovelDetailActivity activity;

    DetailRecordRunnable(NovelDetailActivity noveldetailActivity) {
        activity = noveldetailActivity;
    }

    @Override
    public void run() {
        NovelChapterListManager.getInstance().requestChapterList(activity.novel);
    }
}
