/*
 * Receives the result of one chapter-page request for one novel and hands it back to the manager.
 * Each outcome first drops the novel id from the manager's in-flight map, so a later request for
 * the same novel is not skipped. A non-empty page is converted and appended through saveChapters,
 * and an empty final page is reported as a loaded empty list. A null response, an empty page that
 * claims more, a failure or a cancel each becomes an error notification.
 */
package com.iflytek.readassistant.biz.novel.chapter;

import com.iflytek.readassistant.biz.data.convert.NovelUtils;
import com.iflytek.readassistant.biz.data.voice.ListResponseResult;
import com.iflytek.readassistant.route.common.entities.BookChapter;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.model.ChapterInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

class ChapterListCallback implements ResultCallback<ListResponseResult<BookChapter>> {

    final NovelChapterListManager mgr;

    final NovelItem novelItem;

    ChapterListCallback(NovelChapterListManager mgr, NovelItem novelItem) {
        this.mgr = mgr;
        this.novelItem = novelItem;
    }

    @Override
    public void onResult(ListResponseResult<BookChapter> bookChapterListResponse, long requestId) {
        // Locks the same map the manager locks when it checks and marks a novel as downloading, so
        // this removal can't interleave with that check.
        synchronized (mgr.downloadingNovels) {
            mgr.downloadingNovels.remove(novelItem.getNovelId());
        }
        if (bookChapterListResponse == null) {
            onError("801706", "chapter info is null", requestId);
            return;
        }

        List<BookChapter> chapterList = bookChapterListResponse.getDataList();
        if (CollectionUtils.isEmpty(chapterList)) {
            // An empty page that still claims more data counts as a failure, not as the end of the
            // list.
            if (bookChapterListResponse.isHasMore()) {
                onError("801706", "chapter info is null", requestId);
            } else {
                // 当前没有章节列表，且当前已经是最后一章
                mgr.notifyChaptersLoaded(novelItem, new ArrayList<>());
            }
        } else {
            List<ChapterInfo> catalogItems = NovelUtils.toCatalogItems(chapterList);
            mgr.saveChapters(novelItem, catalogItems);
        }
    }

    @Override
    public void onError(String errorCode, String message, long requestId) {
        synchronized (mgr.downloadingNovels) {
            mgr.downloadingNovels.remove(novelItem.getNovelId());
        }
        // Listeners get the given code but always the fixed text "query link error", not the
        // incoming message.
        mgr.notifyError(novelItem, errorCode, "query link error");
    }

    @Override
    public void onCancel(long requestId) {
        synchronized (mgr.downloadingNovels) {
            mgr.downloadingNovels.remove(novelItem.getNovelId());
        }
        mgr.notifyError(novelItem, "800002", "cancel");
    }

}
