/*
 * Downloads a novel's chapter file in two stages: a catalogue query supplies a site id and
 * download URL, and that URL is then handed to the shared download controller while this manager
 * listens for download status events on the event bus. A context map keyed by novel id tracks
 * requests in flight and rejects a second request for the same novel. Download events are matched
 * back to a request by comparing the event URL with the chapter URL on the novel's current source
 * site. On success the gzip file is unpacked into a temp cache dir and saved through
 * NovelFileUtils, the intermediate files and the download task are deleted, and the chapter count
 * is stored and pushed to NovelListController. Each failing or finishing path removes the context
 * so that a new request for that novel can start.
 */
package com.iflytek.readassistant.biz.novel.model;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.voice.ChapterFileInfo;
import com.iflytek.readassistant.biz.data.convert.NovelUtils;
import com.iflytek.readassistant.biz.novel.model.interfaces.INovelChapterDownloadListener;
import com.iflytek.readassistant.biz.novel.model.request.QueryBookCatalogueRequestHelper;
import com.iflytek.readassistant.biz.novel.model.utils.NovelFileUtils;
import com.iflytek.readassistant.dependency.download.event.EventDownloadStatusChanged;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.ServerNovelInfo;
import com.iflytek.readassistant.route.common.entities.subentities.BroadcastProgressInfo;
import com.iflytek.readassistant.route.common.entities.model.ChapterInfo;
import com.iflytek.readassistant.route.common.entities.model.NovelSourceSite;
import com.iflytek.ys.common.download.DownloadController;
import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.common.download.model.DownloadStatus;
import com.iflytek.ys.core.resultlistener.ResultListenerAdapter;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * @description 小说章节文件下载管理器
 */
public class NovelChapterDownloadManager {
    /**
     * Logging tag
     */
    private static final String TAG = "NovelChapterDownloadManager";

    /**
     * Sent as the source argument of the catalogue query in downloadChapterFile.
     */
    private static final String SOURCE_HAIMIAN = "1";

    /**
     * 单例对象
     */
    private static NovelChapterDownloadManager mInstance = null;

    /**
     * 下载上下文，以小说id为key
     */
    private HashMap<String, NovelDownloadContext> mContextMap = new HashMap<String, NovelDownloadContext>();

    /**
     * private constructor, used for singleton
     */
    private NovelChapterDownloadManager() {
    }

    /**
     * 获取单例对象
     */
    public static NovelChapterDownloadManager getInstance() {
        // Double-checked lazy init: the outer check skips locking once the instance exists, and
        // the inner check stops two threads that both saw null from creating two instances.
        if (null == mInstance) {
            synchronized (NovelChapterDownloadManager.class) {
                if (null == mInstance) {
                    mInstance = new NovelChapterDownloadManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * 下载指定章节文件
     *
     * @param novelItem
     * @param listener
     */
    public void downloadChapterFile(final NovelItem novelItem, INovelChapterDownloadListener listener) {
        Logging.d(TAG, "downloadChapterFile()| novelItem= " + novelItem);

        // A null item is reported as "300006" with a null novel argument, and nothing is stored.
        if (null == novelItem) {
            if (null != listener) {
                listener.onError(null, "300006", "PARAM is null");
            }
            return;
        }

        // The wrapper is what gets stored in the context and receives all later callbacks. A null
        // listener stays null, and every callback site checks for that.
        if (null != listener) {
            listener = new ChapterDownloadListenerWrapper(listener);
        }

        // 正在下载中
        NovelDownloadContext context;
        // A novel id already in the map means a download is in flight, so this request fails with
        // "100002" and the earlier request carries on untouched.
        synchronized (mContextMap) {
            context = mContextMap.get(novelItem.getNovelId());
        }
        if (null != context) {
            if (null != listener) {
                listener.onError(novelItem, "100002", "request is running for "
                        + novelItem.getNovelId());
            }
            return;
        }

        // The conversion is checked before the context is stored, so this error path leaves the
        // map unchanged.
        final ServerNovelInfo novelInfo = NovelUtils.toNovel(novelItem);

        if (null == novelInfo) {
            if (null != listener) {
                listener.onError(novelItem, "300006", "not server novel info");
            }
            return;
        }

        // The context is registered before the query is sent, so a repeat call made during the
        // network query is already rejected.
        NovelDownloadContext downloadContext = new NovelDownloadContext(novelItem, listener);
        synchronized (mContextMap) {
            mContextMap.put(novelItem.getNovelId(), downloadContext);
        }

        final INovelChapterDownloadListener resultListener = listener;
        new QueryBookCatalogueRequestHelper().sendRequest(novelInfo.getNovelId(), SOURCE_HAIMIAN, new ResultListenerAdapter<ChapterFileInfo>() {
            /*
             * Handles the chapter file info returned by {@link QueryBookCatalogueRequestHelper}.
             * @param chapterInfo result of the query
             * @param requestCost cost time for this request
             */
            @Override
            public void onResult(ChapterFileInfo chapterInfo, long requestCost) {
                // A null result is routed through onError, so the context is removed and the
                // listener gets "801706" with a "query link error" message.
                if (null == chapterInfo) {
                    onError("801706", "chapter info is null", requestCost);
                    return;
                }
                handleQueryUrlResult(novelItem, chapterInfo, resultListener);
            }

            /*
             * Handles a failed query of {@link QueryBookCatalogueRequestHelper}.
             * @param errorCode error code of the query
             * @param errorDesc error description of the query
             * @param requestCost cost time for this request
             */
            @Override
            public void onError(String errorCode, String errorDesc, long requestCost) {
                // The context is removed before the listener is notified, so the listener can
                // retry straight from its callback.
                removeDownloadContext(novelItem);
                if (null != resultListener) {
                    resultListener.onError(novelItem, errorCode, "query link error " + errorDesc);
                }
            }
        });
    }

    /**
     * 链接查询结果结果处理
     *
     * @param novelItem
     * @param listener
     * @param chapterInfo
     */
    final void handleQueryUrlResult(final NovelItem novelItem, ChapterFileInfo chapterInfo,
                                    final INovelChapterDownloadListener listener) {
        // Both the site id and the URL are required. The resolve rule may be empty and is stored
        // as it is.
        String siteId = chapterInfo.getSiteId();
        String url = chapterInfo.getDownloadUrl();
        String resolveRule = chapterInfo.getResolveRule();
        if (StringUtils.isEmpty(siteId) || StringUtils.isEmpty(url)) {
            removeDownloadContext(novelItem);
            if (null != listener) {
                listener.onError(novelItem, "200004",
                        "siteId or downloadUrl is null");
            }
            return;
        }

        // The source site is the item's current one, or else the list entry whose site id equals
        // the returned one, or else a new one. Whichever is chosen is overwritten with the
        // returned values and becomes the item's only source site.
        NovelSourceSite sourceSite = novelItem.getCurrentSourceSite();
        List<NovelSourceSite> sourceSiteList = novelItem.getNovelSourceSiteList();
        if (null == sourceSite) {
            sourceSite = ArrayUtils.matchItem(sourceSiteList, siteId,
                    new ArrayUtils.IMatcher<NovelSourceSite, String>() {
                        @Override
                        public boolean isMatch(NovelSourceSite item, String param) {
                            return StringUtils.isEqual(item.getSiteId(), param);
                        }
                    });
        }

        if (null == sourceSite) {
            sourceSite = new NovelSourceSite();
        }
        sourceSite.setSiteId(siteId);
        // Storing the URL here is required before startDownload, because download events reach
        // this context only through a URL comparison against the current source site's chapter
        // URL.
        sourceSite.setChapterUrl(url);
        sourceSite.setResolveRule(resolveRule);
        novelItem.setCurrentSourceSite(sourceSite);
        novelItem.setNovelSourceSiteList(Arrays.asList(sourceSite));

        NovelFileUtils.createNovelSiteDir(novelItem, sourceSite);

        // Subscribes this manager to the download bus so that status changes for the started task
        // reach onEventBackgroundThread.
        EventBusManager.registerSafe(this, EventBusType.DOWNLOAD);
        Logging.d(TAG, "handleQueryUrlResult()| begin download chapter: " + url);

        DownloadInfo info = DownloadInfo.newInstance()
                .setUrl(url)
                .setTitle("小说章节文件_" + siteId)
                .setVisibility(0)
                .setType(2);
        // 下载文件
        DownloadController controller = DownloadController.getInstance(ReadAssistantApp.getAppContext());
        // The result is not awaited here; progress and completion arrive only as status events.
        controller.startDownload(info);
    }

    /**
     * 移除下载对象记录
     *
     * @param novelItem
     */
    final void removeDownloadContext(NovelItem novelItem) {
        // Removal is by novel id, so removing an id that is absent does nothing.
        Logging.d(TAG, "removeDownloadContext()| novelItem= " + novelItem);
        synchronized (mContextMap) {
            mContextMap.remove(novelItem.getNovelId());
        }
    }

    /**
     * EventBus thread: background thread
     * 只响应本管理器发起的章节文件的下载事件
     *
     * @param event
     */
    public void onEventBackgroundThread(EventDownloadStatusChanged event) {
        DownloadStatus downloadStatus = event.getStatus();
        DownloadInfo downloadInfo = event.getDownloadInfo();
        String errorCode = event.getErrorCode();

        Logging.d(TAG, "onEventMainThread()| downloadStatus = " + downloadStatus + "errorCode = " + errorCode);
        if (null == downloadStatus || null == downloadInfo) {
            Logging.d(TAG, "onEventMainThread()| event not legal");
            return;
        }

        String chapterUrl = downloadInfo.getUrl();
        // Events for downloads that have no matching in-flight novel find no context and are
        // dropped.
        NovelDownloadContext context = queryDownloadContextByUrl(chapterUrl);
        if (null == context) {
            Logging.d(TAG, "onEventMainThread()| download context is null, for " + chapterUrl);
            return;
        }

        switch (downloadStatus) {
            case error:
                // Error code "907" is handled like success: the listener is told of success and
                // the file at the reported path is processed. "901" resumes the same task and
                // keeps the context, so its later events still match. Any other code ends the
                // request.
                if ("907".equals(errorCode)) {
                    if (null != context.listener) {
                        context.listener.onDownloadSuccess(context.novelItem);
                    }
                    processChapterFile(context, chapterUrl, downloadInfo.getFilePath());
                } else if ("901".equals(errorCode)) {
                    DownloadController controller = DownloadController.getInstance(
                            ReadAssistantApp.getAppContext());
                    controller.resumeTask(downloadInfo.getUrl());
                } else {
                    removeDownloadContext(context.novelItem);
                    if (null != context.listener) {
                        context.listener.onDownloadError(context.novelItem);
                    }
                }
                break;
            // Removed and stopped both end the request and free the novel id; started and running
            // only notify the listener.
            case removed:
                removeDownloadContext(context.novelItem);
                if (null != context.listener) {
                    context.listener.onDownloadRemoved(context.novelItem);
                }
                break;
            case started:
                if (null != context.listener) {
                    context.listener.onDownloadStart(context.novelItem);
                }
                break;
            case stopped:
                removeDownloadContext(context.novelItem);
                if (null != context.listener) {
                    context.listener.onDownloadStop(context.novelItem);
                }
                break;
            case running:
                if (null != context.listener) {
                    context.listener.onDownloadRunning(context.novelItem, downloadInfo);
                }
                break;
            case success:
                if (null != context.listener) {
                    context.listener.onDownloadSuccess(context.novelItem);
                }
                // The listener hears onDownloadSuccess before the file is unpacked and saved.
                // onSuccess or onError then follows from processChapterFile.
                processChapterFile(context, chapterUrl, downloadInfo.getFilePath());
                break;
            default:
                break;
        }
    }

    /**
     * 处理下载的文件
     *
     * @param chapterUrl
     * @param filePath
     */
    private void processChapterFile(NovelDownloadContext context, String chapterUrl, String filePath) {
        // The context is removed first, so no later event for this URL reaches this novel and a
        // new request can start, even if unpacking or saving fails below.
        removeDownloadContext(context.novelItem);

        final NovelItem novelItem = context.novelItem;
        final NovelSourceSite sourceSite = novelItem.getCurrentSourceSite();
        final String cacheDir = NovelFileUtils.getNovelCacheDirPath() + "/temp/";
        // 将下载的gzip文件解压到临时目录
        String comFilePath = getChapterFilePath(filePath, cacheDir);
        // An unzip failure returns before the cleanup below, so the downloaded file and the
        // download task are kept.
        if (StringUtils.isEmpty(comFilePath)) {
            if (null != context.listener) {
                context.listener.onError(novelItem, "300008",
                        "unzip file failed");
            }
            return;
        }

        // 保存到新的缓存文件夹
        boolean isSuccess = NovelFileUtils.saveNovelChapter(novelItem, sourceSite, comFilePath);

        // 删除中间文件和下载的文件
        FileUtils.deleteFileFromPath(cacheDir);
        // Cleanup runs whether or not saving succeeded: it deletes the whole temp dir and the
        // downloaded gzip file, then removes the controller's task for this URL.
        FileUtils.deleteFileFromPath(filePath);

        DownloadController.getInstance(ReadAssistantApp.getAppContext()).removeTask(chapterUrl);

        if (!isSuccess) {
            if (null != context.listener) {
                context.listener
                        .onError(novelItem, "300008",
                                "save file failed");
            }
            return;
        }

        // The count is taken from the saved file. For example, a list of 120 entries sets the
        // chapter count and the progress total page count to 120. An unreadable list gives 0,
        // which sets the chapter count to 0 but leaves the total page count unchanged.
        List<ChapterInfo> list = NovelFileUtils.readNovelChapterList(novelItem, novelItem.getCurrentSourceSite());
        int chapterCount = null != list ? list.size() : 0;
        novelItem.getCurrentSourceSite().setChapterCount(chapterCount);

        BroadcastProgressInfo progressInfo = novelItem.getBroadcastProgressInfo();
        if (null != progressInfo && 0 != chapterCount) {
            progressInfo.setTotalPageCount(chapterCount);
        }

        // The updated item is stored before success is reported.
        NovelListController.getInstance().updateItem(novelItem);

        if (null != context.listener) {
            context.listener.onSuccess(novelItem);
        }

    }

    /**
     * 获取文件路径
     *
     * @param chapterFilePath
     * @param cacheDir
     */
    private String getChapterFilePath(String chapterFilePath, String cacheDir) {
        if (StringUtils.isEmpty(chapterFilePath) || StringUtils.isEmpty(cacheDir)) {
            return null;
        }

        File file = new File(chapterFilePath);
        if (!file.exists()) {
            return null;
        }

        // A trailing separator is added only when missing. For example, "/dl/book.gz" with cache
        // dir ".../temp/" gives ".../temp/book.gz", so the unpacked output keeps the downloaded
        // file's name.
        cacheDir = cacheDir.endsWith(File.separator) ? cacheDir : cacheDir + File.separator;
        String cacheFilePath = cacheDir + file.getName();

        // 在temp目录解压文件
        boolean result = unGZipFile(chapterFilePath, cacheFilePath);
        if (!result) {
            return null;
        }
        return cacheFilePath;
    }

    /**
     * 依据url查找
     *
     * @param chapterUrl
     */
    private NovelDownloadContext queryDownloadContextByUrl(String chapterUrl) {
        // Linear scan under the map lock. Entries with no item or no current source site are
        // skipped, and the first match wins if two novels share a chapter URL.
        if (null == chapterUrl) {
            return null;
        }
        synchronized (mContextMap) {
            for (Map.Entry<String, NovelDownloadContext> entry : mContextMap.entrySet()) {
                NovelDownloadContext context = entry.getValue();
                if (null == context || null == context.novelItem) {
                    continue;
                }
                NovelSourceSite sourceSite = context.novelItem.getCurrentSourceSite();
                if (null == sourceSite) {
                    continue;
                }

                if (StringUtils.isEqual(sourceSite.getChapterUrl(), chapterUrl)) {
                    return context;
                }
            }
        }
        return null;
    }

    /**
     * 解压缩<code>srcPath</code>文件为<code>destPath</code>文件
     *
     * @param srcPath
     * @param destPath
     * @return boolean
     */
    public static boolean unGZipFile(String srcPath, String destPath) {
        // Returns false without throwing when a path is empty, the source is missing, the parent
        // dir can't be created, or any exception occurs while reading or writing.
        if (StringUtils.isEmpty(srcPath) || StringUtils.isEmpty(destPath)) {
            return false;
        }
        File srcFile = new File(srcPath);
        if (!srcFile.exists()) {
            return false;
        }

        File destFile = new File(destPath);
        if (!destFile.getParentFile().exists() && !destFile.getParentFile().mkdirs()) {
            return false;
        }

        // Decompressed bytes are copied in 128-byte chunks until read returns -1 at the end of the
        // gzip stream.
        byte[] buffer = new byte[128];
        int read = 0;
        GZIPInputStream gzip = null;
        FileOutputStream out = null;

        try {
            gzip = new GZIPInputStream(new FileInputStream(srcPath));
            out = new FileOutputStream(destPath);

            while ((read = gzip.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }

            out.flush();

            // The finally block still runs after this return and closes both streams. Close errors
            // are only logged and don't change the true result.
            return true;
        } catch (Exception e) {
            if (Logging.isDebugLogging()) {
                Logging.e(TAG, "unGZipFile() exception = " + e);
            }
        } finally {
            if (null != gzip) {
                try {
                    gzip.close();
                } catch (Exception e) {
                    if (Logging.isDebugLogging()) {
                        Logging.e(TAG, "unGZipFile() e = " + e);
                    }

                }
            }
            if (null != out) {
                try {
                    out.close();
                } catch (Exception e) {
                    if (Logging.isDebugLogging()) {
                        Logging.e(TAG, "unGZipFile() e = " + e);
                    }
                }
            }
        }

        // Reached only after an exception in the try block.
        return false;
    }

    /**
     * 下载时的context信息
     */
    private static class NovelDownloadContext {
        /**
         * The item's current source site carries the chapter URL used to match events; the
         * listener may be null.
         */
        NovelItem novelItem;
        INovelChapterDownloadListener listener;

        public NovelDownloadContext(NovelItem novelItem, INovelChapterDownloadListener listener) {
            this.novelItem = novelItem;
            this.listener = listener;
        }
    }
}
