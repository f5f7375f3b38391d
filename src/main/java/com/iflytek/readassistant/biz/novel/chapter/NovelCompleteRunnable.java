/*
 * Posted by MainThreadListener.onDownloadResume. When run, it hands the stored book to the
 * delegate's onDownloadResume, or does nothing if owner.delegate is null then.
 */
package com.iflytek.readassistant.biz.novel.chapter;

import com.iflytek.readassistant.route.common.entities.NovelItem;

/**
 * 转发下载恢复回调
 */
class NovelCompleteRunnable implements Runnable {
    final MainThreadListener owner;
    final NovelItem book;

    NovelCompleteRunnable(MainThreadListener owner, NovelItem book) {
        this.owner = owner;
        this.book = book;
    }

    @Override
    public void run() {
        if (owner.delegate != null) {
            owner.delegate.onDownloadResume(book);
        }
    }
}
