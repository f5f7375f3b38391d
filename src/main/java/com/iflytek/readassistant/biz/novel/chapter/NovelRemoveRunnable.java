/*
 * Posted by MainThreadListener.onDownloadDelete. When run, it hands the stored book to the
 * delegate's onDownloadDelete, or does nothing if owner.delegate is null then.
 */
package com.iflytek.readassistant.biz.novel.chapter;

import com.iflytek.readassistant.route.common.entities.NovelItem;

/**
 * 下载删除任务
 */
class NovelRemoveRunnable implements Runnable {
    final MainThreadListener owner;

    final NovelItem book;

    NovelRemoveRunnable(MainThreadListener owner, NovelItem book) {
        this.owner = owner;
        this.book = book;
    }

    @Override
    public void run() {
        if (owner.delegate != null) {
            owner.delegate.onDownloadDelete(book);
        }
    }
}
