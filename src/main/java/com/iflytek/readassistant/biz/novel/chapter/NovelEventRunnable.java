/*
 * Posted by MainThreadListener.onDownloadStart. When run, it hands the stored book to the
 * delegate's onDownloadStart, or does nothing if owner.delegate is null then.
 */
package com.iflytek.readassistant.biz.novel.chapter;

import com.iflytek.readassistant.route.common.entities.NovelItem;

/**
 * 转发下载开始回调
 */
class NovelEventRunnable implements Runnable {
    final MainThreadListener owner;
    final NovelItem book;

    NovelEventRunnable(MainThreadListener owner, NovelItem book) {
        this.owner = owner;
        this.book = book;
    }

    @Override
    public void run() {
        if (owner.delegate != null) {
            owner.delegate.onDownloadStart(book);
        }
    }
}
