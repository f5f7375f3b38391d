/*
 * Posted by MainThreadListener.onDownloadPause. When run, it hands the stored book to the
 * delegate's onDownloadPause, or does nothing if owner.delegate is null then.
 */
package com.iflytek.readassistant.biz.novel.chapter;

import com.iflytek.readassistant.route.common.entities.NovelItem;

/**
 * 转发下载暂停回调
 */
class NovelStateRunnable implements Runnable {
    final MainThreadListener owner;
    final NovelItem book;

    NovelStateRunnable(MainThreadListener owner, NovelItem book) {
        this.owner = owner;
        this.book = book;
    }

    @Override
    public void run() {
        if (owner.delegate != null) {
            owner.delegate.onDownloadPause(book);
        }
    }
}
