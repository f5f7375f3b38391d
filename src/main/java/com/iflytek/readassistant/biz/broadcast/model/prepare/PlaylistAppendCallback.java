/*
 * Turns freshly loaded novel chapters into playlist items once their analysis is done.
 * PlaylistPrepareController creates one with the novel, the chapter list and the
 * DocumentChapterHandler it then calls analyze on. When that handler reports finish, the chapters
 * become Readables and are appended to the controller's DocumentManager.
 */
package com.iflytek.readassistant.biz.broadcast.model.prepare;

import com.iflytek.readassistant.biz.broadcast.model.document.model.DocumentInfoConvertHelper;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.novel.chapter.analysis.DocumentChapterHandler;
import com.iflytek.readassistant.biz.novel.book.ActionListener;
import com.iflytek.readassistant.route.common.entities.NovelItem;

import java.util.List;

/**
 * Appends loaded chapters to the playlist once the chapter handler has parsed them. All the work
 * is in onFinish; onStart and onError do nothing.
 */
class PlaylistAppendCallback implements ActionListener {
    final PlaylistPrepareController controller;
    final NovelItem novelItem;
    final List chapterInfoList;
    /**
     * The same handler that ran the analysis is passed to createChapterReadables, so the readables
     * are built from its results.
     */
    final DocumentChapterHandler playlistBuilder;

    PlaylistAppendCallback(PlaylistPrepareController controller, NovelItem novelItem, List chapterInfoList, DocumentChapterHandler playlistBuilder) {
        this.controller = controller;
        this.novelItem = novelItem;
        this.chapterInfoList = chapterInfoList;
        this.playlistBuilder = playlistBuilder;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(String action, String error) {
    }

    @Override
    public void onFinish() {
        List<Readable> chapterList = DocumentInfoConvertHelper.createChapterReadables(
                this.novelItem, this.chapterInfoList, this.playlistBuilder);
        // Goes through the controller's package-private document field, so chapters land in the
        // same DocumentManager whose size and index the controller checks.
        controller.document.appendReadables(chapterList);
    }
}
