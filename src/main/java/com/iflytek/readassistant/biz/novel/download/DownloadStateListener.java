/*
 * Receives the states of a novel download, each call naming the NovelItem concerned; progress also
 * carries a DownloadInfo and errors a code and description.
 */
package com.iflytek.readassistant.biz.novel.download;

import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.ys.common.download.model.DownloadInfo;

public interface DownloadStateListener {

    void onDownloadStart(NovelItem novelItem);

    void onDownloadProgress(NovelItem novelItem, DownloadInfo info);

    void onDownloadError(NovelItem novelItem, String errCode, String errDesc);

    void onDownloadPause(NovelItem novelItem);

    void onDownloadResume(NovelItem novelItem);

    void onDownloadComplete(NovelItem novelItem);

    void onDownloadCancel(NovelItem novelItem);

    void onDownloadDelete(NovelItem novelItem);
}
