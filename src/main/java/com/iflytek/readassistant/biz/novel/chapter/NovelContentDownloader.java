/*
 * Downloads the content files for a batch of chapters and reports the batch back through one
 * callback after every item has finished. startParse registers for download events and starts one
 * download per chapter URL. onEventBackgroundThread matches each status event to a pending item by
 * URL, copies a finished file into chapter storage, records its path on the item and counts the
 * item as done. When the count reaches the batch size, the instance unregisters, clears its busy
 * flag and hands the whole list to the callback. Items whose copy failed come back without
 * content. One batch runs at a time per instance.
 */
package com.iflytek.readassistant.biz.novel.chapter;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.contentgenerate.model.ContentParser;
import com.iflytek.readassistant.biz.data.convert.NovelUtils;
import com.iflytek.readassistant.biz.novel.chapterparse.ChapterParseItem;
import com.iflytek.readassistant.biz.novel.filedesc.NovelChapterStorage;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.download.event.EventDownloadStatusChanged;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.model.ChapterInfo;
import com.iflytek.readassistant.route.common.entities.model.NovelSourceSite;
import com.iflytek.ys.common.download.DownloadController;
import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.common.download.model.DownloadStatus;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class NovelContentDownloader implements
        ContentParser<ChapterParseItem, ChapterParseItem> {

    private static final String TAG = "NovelContentDownload";

    /**
     * True from the start of a batch until its last item finishes; a startParse call in between is
     * rejected with error "100002".
     */
    private boolean downloading = false;

    /**
     * Items done in the current batch, whatever their outcome; onItemFinished compares it with
     * pendingItems.size() to find the end.
     */
    private int finishedCount;
    /**
     * All URL lookups search this list, and it is the list the callback receives.
     */
    private ArrayList<ChapterParseItem> pendingItems = new ArrayList<>();

    private ResultCallback<List<ChapterParseItem>> callback;


    public NovelContentDownloader() {
    }

    @Override
    public void startParse(List<ChapterParseItem> aUrlItemList, ResultCallback<List<ChapterParseItem>> callback) {
        SdkLog.debug(TAG, "downloadContent()| init");
        if (callback == null) {
            return;
        }
        if (CollectionUtils.isEmpty(aUrlItemList)) {
            callback.onError("300006", "param is null", 0);
            return;
        }

        if (downloading) {
            SdkLog.debug(TAG, "parseContent()| is requesting return");
            callback.onError("100002", "", 0);
            return;
        }
        downloading = true;
        finishedCount = 0;
        this.callback = callback;
        // A copy, so later changes to the caller's list don't alter how many items the batch waits
        // for.
        pendingItems = new ArrayList<>(aUrlItemList);

        for (ChapterParseItem itemInfo : pendingItems) {
            SdkLog.debug(TAG, "parseContent()| parse item for: " + itemInfo);
            String downloadUrl;
            String chapterId;
            // A null chapter info throws here; the item is counted as finished at once, so the
            // batch can still complete.
            try {
                downloadUrl = itemInfo.getChapterInfo().getResUrl();
                chapterId = itemInfo.getChapterInfo().getId();
            } catch (Exception e) {
                onItemFinished();
                continue;
            }

            SdkLog.debug(TAG, "handleQueryUrlResult()| begin download chapter: " + downloadUrl);
            EventBusManager.registerSafe(this, EventBusType.DOWNLOAD);
            SdkLog.debug(TAG, "sendResult()| EventBusManager registerSafe");
            DownloadInfo mDownloadInfo = DownloadInfo.create().setUrl(downloadUrl).setTitle("小说章节内容文件_" + chapterId)
                    .setVisibility(0).setType(3);
            DownloadController.getInstance(ReadAssistantApp.getAppContext()).startDownload(mDownloadInfo);
        }
    }

    @Override
    public boolean isRequesting() {
        return downloading;
    }

    /**
     * Receives DOWNLOAD events after startParse registers. Events for URLs outside the current
     * batch are ignored, so the app's other downloads don't advance the count.
     */
    public void onEventBackgroundThread(EventDownloadStatusChanged event) {
        DownloadStatus downloadStatus = event.getStatus();
        DownloadInfo downloadInfo = event.getDownloadInfo();
        String errorCode = event.getErrorCode();
        SdkLog.debug(TAG, "onEventMainThread()| downloadStatus = " + downloadStatus + "errorCode = " + errorCode);
        if (downloadStatus == null || downloadInfo == null) {
            SdkLog.debug(TAG, "onEventMainThread()| event not legal");
            return;
        }

        String downloadUrl = downloadInfo.getUrl();
        if (!hasPendingUrl(downloadUrl)) {
            SdkLog.debug(TAG, "onEventMainThread()| downloadUrl not exist");
            return;
        }

        // stopped, removed and most errors count the item as finished with no content. success and
        // error "907" copy the file first. Error "901" resumes the download and leaves the item
        // pending until a later event.
        switch (downloadStatus) {
            case stopped:
                onItemFinished();
                break;
            case removed:
                onItemFinished();
                break;
            case success: {
                handleDownloadSuccess(downloadUrl, downloadInfo.getFilePath());
                onItemFinished();
                break;
            }
            case error:
                if ("907".equals(errorCode)) {
                    // 存在文件，下载完，解析内容一样
                    handleDownloadSuccess(downloadUrl, downloadInfo.getFilePath());
                    onItemFinished();
                } else if ("901".equals(errorCode)) {
                    DownloadController.getInstance(ReadAssistantApp.getAppContext()).resumeDownloadTask(downloadInfo.getUrl());
                } else {
                    onItemFinished();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Example: with three pending items, the third call makes finishedCount 3, equal to the size.
     * The counter and flag then reset, the event registration is dropped, and the callback
     * receives all three items.
     */
    private void onItemFinished() {
        finishedCount++;
        if (finishedCount == pendingItems.size()) {
            SdkLog.debug(TAG, "sendResult()| onResult");
            finishedCount = 0;
            downloading = false;
            SdkLog.debug(TAG, "sendResult()| EventBusManager unregisterSafe");
            EventBusManager.unregisterSafe(this, EventBusType.DOWNLOAD);
            if (callback != null) {
                callback.onResult(pendingItems, 0);
            }
        }
    }

    /**
     * Copies the downloaded file into chapter storage and, only if that works, sets the item's
     * content to the stored chapter path for the default site. The downloaded file is deleted
     * either way.
     */
    private void handleDownloadSuccess(String downloadUrl, String filePath) {
        NovelItem novelItem = findNovelItemByUrl(downloadUrl);
        NovelSourceSite novelSourceSite = NovelUtils.createDefaultType();
        ChapterInfo chapterInfo = findChapterByUrl(downloadUrl);
        boolean result = NovelChapterStorage.copyChapterFile(novelItem, chapterInfo, filePath);
        if (result) {
            String path = NovelChapterStorage.getChapterPath(novelItem, novelSourceSite, chapterInfo);
            ChapterParseItem item = findItemByUrl(downloadUrl);
            if (item != null) {
                item.setContent(path);
            }
        }
        FileUtils.deleteFileFromPath(filePath);
    }

    /**
     * If two items share a URL, this method and the three finders below all match the first one in
     * list order.
     */
    private boolean hasPendingUrl(String downloadUrl) {
        if (StringUtils.isEmpty(downloadUrl)) {
            return false;
        }
        if (CollectionUtils.isEmpty(pendingItems)) {
            return false;
        }
        ChapterInfo chapterInfo;
        for (ChapterParseItem item : pendingItems) {
            if (item == null) {
                continue;
            }
            chapterInfo = item.getChapterInfo();
            if (chapterInfo != null && downloadUrl.equals(chapterInfo.getResUrl())) {
                return true;
            }
        }
        return false;
    }

    private ChapterParseItem findItemByUrl(String downloadUrl) {
        if (StringUtils.isEmpty(downloadUrl)) {
            return null;
        }
        if (CollectionUtils.isEmpty(pendingItems)) {
            return null;
        }
        ChapterInfo catalogItem;
        for (ChapterParseItem item : pendingItems) {
            if (item == null) {
                continue;
            }
            catalogItem = item.getChapterInfo();
            if (catalogItem != null && downloadUrl.equals(catalogItem.getResUrl())) {
                return item;
            }
        }
        return null;
    }

    private NovelItem findNovelItemByUrl(String downloadUrl) {
        if (StringUtils.isEmpty(downloadUrl)) {
            return null;
        }
        if (CollectionUtils.isEmpty(pendingItems)) {
            return null;
        }
        ChapterInfo catalogItem;
        for (ChapterParseItem item : pendingItems) {
            if (item == null) {
                continue;
            }
            catalogItem = item.getChapterInfo();
            if (catalogItem != null && downloadUrl.equals(catalogItem.getResUrl())) {
                return item.getNovelItem();
            }
        }
        return null;
    }

    private ChapterInfo findChapterByUrl(String downloadUrl) {
        if (StringUtils.isEmpty(downloadUrl)) {
            return null;
        }
        if (CollectionUtils.isEmpty(pendingItems)) {
            return null;
        }
        ChapterInfo catalogItem;
        for (ChapterParseItem item : pendingItems) {
            if (item == null) {
                continue;
            }
            catalogItem = item.getChapterInfo();
            if (catalogItem != null && downloadUrl.equals(catalogItem.getResUrl())) {
                return catalogItem;
            }
        }
        return null;
    }

}
