/*
 * Posted by MainThreadListener.onDownloadError. When run, it passes the book, errCode and errDesc
 * to the delegate's onDownloadError, unless owner.delegate is null at that time.
 */
package com.iflytek.readassistant.biz.novel.chapter;

import com.iflytek.readassistant.route.common.entities.NovelItem;

/**
 * 转发下载失败回调
 */
class NovelProgressRunnable implements Runnable {
    final MainThreadListener owner;

    final NovelItem book;

    /**
     * Declared before errCode, but the constructor and run both take errCode first.
     */
    final String errDesc;

    final String errCode;

    NovelProgressRunnable(MainThreadListener owner, NovelItem book, String errCode,
            String errDesc) {
        this.owner = owner;
        this.book = book;
        this.errCode = errCode;
        this.errDesc = errDesc;
    }

    @Override
    public void run() {
        if (owner.delegate != null) {
            owner.delegate.onDownloadError(book, errCode, errDesc);
        }
    }
}
