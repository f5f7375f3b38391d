/*
 * Callback contract for a novel's chapter download, where each method names the NovelItem
 * concerned and the running callback also receives the current DownloadInfo.
 */
package com.iflytek.readassistant.biz.novel.model.interfaces;

import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.ys.common.download.model.DownloadInfo;

public interface INovelChapterDownloadListener {
    void onDownloadStart(NovelItem novelItem);
    void onDownloadStop(NovelItem novelItem);
    void onDownloadRunning(NovelItem novelItem, DownloadInfo downloadInfo);
    void onDownloadSuccess(NovelItem novelItem);
    void onDownloadError(NovelItem novelItem);
    void onDownloadRemoved(NovelItem novelItem);
    void onSuccess(NovelItem novelItem);
    /**
     * Only this callback carries an error code and description, both as strings.
     */
    void onError(NovelItem novelItem, String errorCode, String errorDesc);
}
