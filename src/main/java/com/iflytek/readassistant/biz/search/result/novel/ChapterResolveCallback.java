/*
 * Receives progress from a chapter analysis started by the local novel adapter. It shows the wait
 * dialog at start and dismisses it at finish or on error. If the user has not canceled, a finished
 * analysis becomes playable documents, which are added to DocumentManager; the novel's order is
 * then stamped with the current time, the novel is refreshed and the broadcast screen opens. The
 * adapter's isCanceled flag, set by CancelDialogListener, is read on both finish and error, so a
 * canceled run ends with no toast and no navigation.
 */
package com.iflytek.readassistant.biz.search.result.novel;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.biz.data.convert.NovelUtils;
import com.iflytek.readassistant.biz.listenfavorite.ui.ArticleEditWaitDialog;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentUtil;
import com.iflytek.readassistant.biz.novel.chapter.NovelListController;
import com.iflytek.readassistant.biz.novel.chapter.analysis.DocumentChapterHandler;
import com.iflytek.readassistant.biz.novel.book.ActionListener;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.bitmap.ToastUtils;

class ChapterResolveCallback implements ActionListener {
    final LocalNovelSearchAdapter adapter;
    final NovelItem novelItem;
    final ArticleEditWaitDialog progressDialog;
    final DocumentChapterHandler resolver;

    ChapterResolveCallback(LocalNovelSearchAdapter adapter, ArticleEditWaitDialog progressDialog, NovelItem novelItem, DocumentChapterHandler resolver) {
        this.adapter = adapter;
        this.progressDialog = progressDialog;
        this.novelItem = novelItem;
        this.resolver = resolver;
    }

    @Override
    public void onStart() {
        progressDialog.show();
    }

    @Override
    public void onFinish() {
        progressDialog.dismiss();
        // The dialog is dismissed before this check, so it closes whether or not the run was
        // canceled.
        if (adapter.isCanceled) {
            SdkLog.debug("LocalNovelsSearchAdapter", "onChapterResolved()| is canceled");
        } else {
            // resolver is the same handler that ran this analysis, because LocalNovelSearchAdapter
            // passes it both here and as the analyze target.
            DocumentUtil.DocumentParseResult result = NovelUtils.buildNovelInfo(novelItem, resolver);
            // A null result, or one with no documents, counts as failure; it shows a toast and
            // adds nothing.
            if (result == null || CollectionUtils.isEmpty(result.documents)) {
                SdkLog.debug("LocalNovelsSearchAdapter", "onChapterResolved()| item is null");
                ToastUtils.showToast(adapter.context, "获取播报内容失败");
            } else {
                DocumentManager.getInstance().addDocuments(result.documents,
                        result.index, DocumentType.FILE_DOC);

                // The current time in milliseconds becomes the novel's order value before
                // refreshNovel is called with it.
                novelItem.setOrder(System.currentTimeMillis());
                NovelListController.getInstance().refreshNovel(novelItem);
                AndroidUtil.gotoActivity(adapter.context, BroadcastActivity.class, null);
            }
        }
    }

    @Override
    public void onError(String code, String msg) {
        progressDialog.dismiss();
        // A canceled run ends silently here too, so closing the dialog never produces an error
        // toast.
        if (adapter.isCanceled) {
            SdkLog.debug("LocalNovelsSearchAdapter", "onError()| is canceled");
        } else {
            ToastUtils.showToast(adapter.context, "获取章节列表失败");
        }
    }
}
