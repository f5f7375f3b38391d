/*
 * Posted by MainThreadListener.onDownloadCancel. When run, it hands the stored book to the
 * delegate's onDownloadCancel, or does nothing if owner.delegate is null then.
 */
package com.iflytek.readassistant.biz.novel.chapter;

import com.iflytek.readassistant.route.common.entities.NovelItem;

/**
 * 下载取消
 */
class NovelFailedRunnable implements Runnable {
    final MainThreadListener owner;
    final NovelItem book;

    NovelFailedRunnable(MainThreadListener owner, NovelItem book) {
        this.owner = owner;
        this.book = book;
    }

    @Override
    public void run() {
        if (owner.delegate != null) {
            owner.delegate.onDownloadCancel(book);
        }
    }
}
