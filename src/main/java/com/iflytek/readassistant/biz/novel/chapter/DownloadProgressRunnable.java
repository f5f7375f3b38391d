/*
 * Posted by MainThreadListener.onDownloadProgress. The DownloadInfo is stored as given, without
 * copying. When run, it reads owner.delegate at that moment and does nothing if it is null.
 */
package com.iflytek.readassistant.biz.novel.chapter;

import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.ys.common.download.model.DownloadInfo;

/**
 * 转发下载进度回调
 */
class DownloadProgressRunnable implements Runnable {
    final MainThreadListener owner;
    final NovelItem book;
    final DownloadInfo progress;

    DownloadProgressRunnable(MainThreadListener owner, NovelItem book,
            DownloadInfo progress) {
        this.owner = owner;
        this.book = book;
        this.progress = progress;
    }

    @Override
    public void run() {
        if (owner.delegate != null) {
            owner.delegate.onDownloadProgress(book, progress);
        }
    }
}
