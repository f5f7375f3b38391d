/*
 * Callback set for a novel library download, receiving the DownloadInfo at start, while running,
 * on success, error with a code, stop and removal.
 */
package com.iflytek.readassistant.business.novel.interfaces;

import com.iflytek.ys.common.download.entities.DownloadInfo;

public interface INovelLibraryDownloadListener {
    public void onStart(DownloadInfo info);

    public void onRunning(DownloadInfo info);

    public void onSuccess(DownloadInfo info);

    public void onError(DownloadInfo info, String errorCode);

    public void onStop(DownloadInfo info);

    public void onRemoved(DownloadInfo info);
}
