/*
 * Relays the result of one chapter-list request for a public online novel back to the handler that
 * made it. DocumentChapterHandler registers it with NovelChapterListManager just before
 * requesting; results for other novels are ignored, and a matching success or error is forwarded
 * to the caller's listener, after which the adapter unregisters itself.
 */
package com.iflytek.readassistant.biz.novel.chapter.analysis;

import com.iflytek.readassistant.biz.novel.chapter.NovelChapterListManager;
import com.iflytek.readassistant.biz.novel.chapter.NovelListController;
import com.iflytek.readassistant.biz.novel.book.ActionListener;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.model.ChapterInfo;

import java.util.List;

/**
 * 目录请求回调适配器
 *
 * @description 用于处理公有化小说打开时更新目录的回调
 */
class ChapterLoadCallbackAdapter implements NovelChapterListManager.ChapterListListener {

    final DocumentChapterHandler handler;

    final ActionListener listener;

    final NovelChapterListManager loader;

    ChapterLoadCallbackAdapter(DocumentChapterHandler handler, ActionListener listener, NovelChapterListManager loader) {
        this.handler = handler;
        this.listener = listener;
        this.loader = loader;
    }

    /**
     * On success the novel's update flag is cleared and the handler reloads its chapters from the
     * manager before onFinish is sent.
     */
    @Override
    public void onChaptersLoaded(NovelItem novelItem, List<ChapterInfo> chapterList) {
        if (novelItem == null || handler.docInfo == null) {
            return;
        }
        if (!novelItem.getNovelId().equals(handler.docInfo.getNovelId())) {
            return;
        }
        NovelListController.getInstance().setHasUpdate(novelItem, false);
        // 刷新
        handler.loadChapterList(handler.docInfo);
        if (listener != null) {
            listener.onFinish();
        }
        // Unregistering after reporting keeps later results from reaching this listener again.
        loader.removeListener(this);
    }

    @Override
    public void onError(NovelItem novelItem, String errCode, String errMsg) {
        if (novelItem == null || handler.docInfo == null) {
            return;
        }
        if (!novelItem.getNovelId().equals(handler.docInfo.getNovelId())) {
            return;
        }
        if (listener != null) {
            listener.onError(errCode, errMsg);
        }
        loader.removeListener(this);
    }
}
