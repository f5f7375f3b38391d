/*
 * Posted by MainThreadListener.onDownloadComplete. When run, it hands the stored book to the
 * delegate's onDownloadComplete, or does nothing if owner.delegate is null then.
 */
package com.iflytek.readassistant.biz.novel.chapter;

import com.iflytek.readassistant.route.common.entities.NovelItem;

/**
 * 转发下载完成回调
 */
class NovelResumeRunnable implements Runnable {
    final MainThreadListener owner;
    final NovelItem book;

    NovelResumeRunnable(MainThreadListener owner, NovelItem book) {
        this.owner = owner;
        this.book = book;
    }

    @Override
    public void run() {
        if (owner.delegate != null) {
            owner.delegate.onDownloadComplete(book);
        }
    }
}
