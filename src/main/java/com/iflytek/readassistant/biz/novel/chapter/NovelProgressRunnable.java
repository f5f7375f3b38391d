package com.iflytek.readassistant.biz.novel.chapter;

import com.iflytek.readassistant.route.common.entities.NovelItem;

/**
 * 转发下载失败回调
 */
class NovelProgressRunnable implements Runnable {
    final MainThreadListener owner;

    final NovelItem book;

    final String value;

    final String tag;

    /**
     * The caller passes the error as tag and the message as value; run forwards them in that
     * order.
     */
    NovelProgressRunnable(MainThreadListener owner, NovelItem book, String tag,
            String value) {
        this.owner = owner;
        this.book = book;
        this.tag = tag;
        this.value = value;
    }

    @Override
    public void run() {
        if (owner.delegate != null) {
            owner.delegate.onDownloadError(book, tag, value);
        }
    }
}
