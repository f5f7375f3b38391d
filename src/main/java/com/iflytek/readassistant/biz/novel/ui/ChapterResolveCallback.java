/*
 * Drives the wait dialog and the outcome of a chapter-resolve request started from
 * NovelDetailActivity. onStart shows the dialog. onFinish and onError both dismiss it first, then
 * stop early if activity.loadingChapters is true, which CancelListener sets when the dialog is
 * canceled. A successful finish turns the novel and its resolved chapters into playable documents,
 * queues them, stamps the novel's update time and opens the broadcast screen.
 */
package com.iflytek.readassistant.biz.novel.ui;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.biz.data.convert.NovelUtils;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.listenfavorite.ui.ArticleEditWaitDialog;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentUtil;
import com.iflytek.readassistant.biz.novel.book.ActionListener;
import com.iflytek.readassistant.biz.novel.chapter.NovelListController;
import com.iflytek.readassistant.biz.novel.chapter.analysis.DocumentChapterHandler;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;

class ChapterResolveCallback implements ActionListener {

    final NovelDetailActivity activity;
    final ArticleEditWaitDialog dialog;
    final DocumentChapterHandler chapterRequest;

    ChapterResolveCallback(
            NovelDetailActivity activity,
            ArticleEditWaitDialog waitDialog,
            DocumentChapterHandler documentChapterHandler) {
        this.activity = activity;
        this.dialog = waitDialog;
        this.chapterRequest = documentChapterHandler;
    }

    @Override
    public void onStart() {
        dialog.show();
    }

    @Override
    public void onFinish() {
        dialog.dismiss();
        // The dismiss comes before the flag check, so the dialog is closed even when the result is
        // then ignored.
        if (activity.loadingChapters) {
            SdkLog.debug("NovelDetailActivity", "onChapterResolved()| is canceled");
            return;
        }
        // The parse result carries the documents and the start index; a null result or an empty
        // document list gives a toast and nothing is queued.
        DocumentUtil.DocumentParseResult item = NovelUtils.buildNovelInfo(activity.novel,chapterRequest);
        if (item == null || CollectionUtils.isEmpty(item.documents)) {
            SdkLog.debug("NovelDetailActivity", "onChapterResolved()| item is null");
            activity.showToast("获取播报内容失败");
            return;
        }

        // The documents are queued as FILE_DOC, with play starting at item.index.
        DocumentManager.getInstance().addDocuments(item.documents, item.index,
                DocumentType.FILE_DOC);

        // 更新列表中的时间
        activity.novel.setUpdateTime(System.currentTimeMillis());
        // The time is set before refreshNovel so the refreshed list entry carries the new value.
        NovelListController.getInstance().refreshNovel(activity.novel);

        //转至播报界面
        AndroidUtil.gotoActivity(activity, BroadcastActivity.class, null);
    }

    @Override
    public void onError(String s,String msg) {
        dialog.dismiss();
        if (activity.loadingChapters) {
            SdkLog.debug("NovelDetailActivity", "onError()| is canceled");
            return;
        }
        activity.showToast("获取章节列表失败");
    }
}
