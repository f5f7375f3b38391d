/*
 * Handles the end of the chapter analysis that prepareChapter starts, and starts playback. On
 * success it builds the readable list and the start index from the document and the analysed
 * chapters. It plays only when that list has entries and either the network is up or the current
 * voice is offline. Each failure shows a toast and notifies no one.
 */
package com.iflytek.readassistant.biz.novel.ui;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.model.DocumentInfoConvertHelper;
import com.iflytek.readassistant.biz.broadcast.offline.OfflineVoiceHelper;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentUtil;
import com.iflytek.readassistant.biz.novel.chapter.analysis.DocumentChapterHandler;
import com.iflytek.readassistant.biz.novel.book.ActionListenerAdapter;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.ys.core.bitmap.ToastUtils;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

class PlayBackgroundCallback extends ActionListenerAdapter {
    final FileDocumentHandler outer;
    final NovelItem document;
    /**
     * Handler that ran the analysis; createReadables and getReadIndex read its results.
     */
    final DocumentChapterHandler resolver;

    PlayBackgroundCallback(FileDocumentHandler outer, NovelItem document, DocumentChapterHandler resolver) {
        this.outer = outer;
        this.document = document;
        this.resolver = resolver;
    }

    @Override
    public void onFinish() {
        final DocumentUtil.DocumentParseResult result = new DocumentUtil.DocumentParseResult();
        result.documents = DocumentInfoConvertHelper.createReadables(document, resolver);
        // Index in the readable list where playback begins, derived from the document and the
        // resolver.
        result.index = DocumentInfoConvertHelper.getReadIndex(document, resolver);

        // An empty list means there is nothing to read, so nothing is played.
        if (CollectionUtils.isEmpty(result.documents)) {
            SdkLog.debug("FileDocumentHandler", "playBackground()| item is null");
            ToastUtils.showToast(ReadAssistantApp.getAppContext(), "获取播报内容失败");
            return;
        }

        // 当前网络不可用并且不是离线播放时，不播放该文档
        if (!EnvironmentInfo.isNetworkAvailable() && !OfflineVoiceHelper.isCurrentVoiceOffline()) {
            SdkLog.debug("FileDocumentHandler", "playBackground()| offline mode and network not available");
            ToastUtils.showToast(ReadAssistantApp.getAppContext(), "网络未连接，无法在线朗读");
            return;
        }
        // Reached only when the list has entries and either the network is available or the
        // selected voice works offline.
        DocumentManager.getInstance().play(result.documents, result.index, DocumentType.FILE_DOC);
    }

    @Override
    public void onError(String failure, String description) {
        // Only a toast; the caller's DocumentCallback was already notified by ResolveCallback.
        ToastUtils.showToast(ReadAssistantApp.getAppContext(), "解析章节内容失败");
    }
}
