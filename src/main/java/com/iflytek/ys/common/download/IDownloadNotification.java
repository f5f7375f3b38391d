/*
 * Lets a downloader refresh notifications for one download or a collection, and cancel them by id
 * or all at once.
 */
package com.iflytek.ys.common.download;

import com.iflytek.ys.common.download.model.DownloadInfo;

import java.util.Collection;

public interface IDownloadNotification {
    void updateNotification(DownloadInfo info);

    void updateNotification(Collection<DownloadInfo> info);

    void cancelNotification(long id);

    void cancelAllNotification();


}
