/*
 * Drives the loading dialog around a chapter load started from the bookshelf and, once loading
 * ends, turns the chapter into a broadcast document list and opens the broadcast screen. The load
 * reports through onStart, then either onFinish or onError. Both end paths close the dialog first,
 * then stop quietly if the fragment's userCancelled flag is set.
 */
package com.iflytek.readassistant.biz.novel.ui;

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

import java.util.Collection;

class ChapterLoadCallback implements ActionListener {
    final BookShelfFragment fragment;
    final ArticleEditWaitDialog loadingDialog;
    final NovelItem chapter;
    final DocumentChapterHandler resolver;

    ChapterLoadCallback(BookShelfFragment fragment, ArticleEditWaitDialog loadingDialog, NovelItem chapter, DocumentChapterHandler resolver) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
        this.chapter = chapter;
        this.resolver = resolver;
    }

    @Override
    public void onStart() {
        loadingDialog.show();
    }

    @Override
    public void onFinish() {
        loadingDialog.dismiss();
        if(fragment.userCancelled) {
            SdkLog.d("BookShelfFragment", "onChapterResolved()| is canceled");
            return;
        }
        // Builds the playable document list and its start index from the chapter and the resolver
        // that parsed it. A null result or an empty list means nothing can be played, so a failure
        // toast is shown and no screen is opened.
        DocumentUtil.DocumentParseResult result = NovelUtils.buildNovelInfo(chapter, resolver);
        if(result == null || CollectionUtils.isEmpty((Collection) result.documents)) {
            SdkLog.d("BookShelfFragment", "onChapterResolved()| item is null");
            ToastUtils.showToast(fragment.getContext(), "\u83b7\u53d6\u64ad\u62a5\u5185\u5bb9\u5931\u8d25");
            return;
        }
        DocumentManager.getInstance().setDocumentList(result.documents,
                result.index, DocumentType.FILE_DOC);
        // The order is stamped with the current time before refreshNovel, so the item handed to
        // the list controller already carries the new value.
        chapter.setOrder(System.currentTimeMillis());
        NovelListController.getInstance().refreshNovel(chapter);
        AndroidUtil.gotoActivity(fragment.getContext(), BroadcastActivity.class, null);
    }

    @Override
    public void onError(String error, String message) {
        // The dialog is dismissed before the cancellation check so that it closes on every error,
        // including a cancelled one.
        loadingDialog.dismiss();
        if(fragment.userCancelled) {
            SdkLog.d("BookShelfFragment", "onError()| is canceled");
            return;
        }
        fragment.showToast("\u83b7\u53d6\u7ae0\u8282\u5217\u8868\u5931\u8d25");
    }
}
