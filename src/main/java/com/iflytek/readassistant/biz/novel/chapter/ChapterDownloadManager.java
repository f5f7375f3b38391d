/*
 * Downloads a novel's chapter file in two stages: downloadChapter stores a context for the novel
 * under its novel id and asks BookCatalogueRequestHelper for the chapter file's site and URL, and
 * ChapterInfoCallback hands the answer to handleQueryUrlResult, which binds that site to the novel
 * and starts the download through DownloadController. Progress arrives as
 * EventDownloadStatusChanged events on the event bus, and onEventBackgroundThread links each event
 * to a context by comparing its URL with the chapter URL of each context's current source site. On
 * success the gzip file is unpacked under the cache root, stored through NovelChapterStorage, the
 * chapter totals are updated, and the listener is told. The context map is the shared state: the
 * paths that end a request remove the novel's entry, and that is what lets the same novel be
 * requested again.
 */
package com.iflytek.readassistant.biz.novel.chapter;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.convert.NovelUtils;
import com.iflytek.readassistant.biz.data.voice.ChapterFileInfo;
import com.iflytek.readassistant.biz.novel.bookupdate.BookCatalogueRequestHelper;
import com.iflytek.readassistant.biz.novel.download.DownloadStateListener;
import com.iflytek.readassistant.biz.novel.filedesc.NovelChapterStorage;
import com.iflytek.readassistant.dependency.download.event.EventDownloadStatusChanged;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.ServerNovelInfo;
import com.iflytek.readassistant.route.common.entities.model.ChapterInfo;
import com.iflytek.readassistant.route.common.entities.model.NovelSourceSite;
import com.iflytek.readassistant.route.common.entities.model.ReadProgress;
import com.iflytek.ys.common.download.DownloadController;
import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.common.download.model.DownloadStatus;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

/**
 * 章节文件下载管理
 */
public class ChapterDownloadManager {
	private static final String TAG = "NovelChapterDownloadManager";	
	private static ChapterDownloadManager instance;
	/**
	 * 章节查询请求的类型参数
	 */
	private static final String DEFAULT_TYPE = "1";
	
	// 代表正在执行的下载
	private HashMap<String, DownloadContext> downloadContexts = new HashMap<String, DownloadContext>();

	private ChapterDownloadManager() {
	}
	
	public static ChapterDownloadManager getInstance() {
		if (null == instance) {
			synchronized(ChapterDownloadManager.class) {
				if (null == instance) {
					instance = new ChapterDownloadManager();
				}
			}
		}
		return instance;
	}
	
	/**
	 * 下载章节文件
	 * 
	 * @param novelItem
	 * @param listener
	 */
	public synchronized void downloadChapter(NovelItem novelItem, DownloadStateListener listener) {
		SdkLog.debug(TAG, "downloadChapterFile()| novelItem= " + novelItem);
		// A null item is reported with a null novel and code 300006; at this point the listener is
		// still the caller's own object, because wrapping happens below.
		if (novelItem == null) {
            if (listener != null) {
            	listener.onDownloadError(null, "300006", "PARAM is null");
            }
            return;
        }
		if (null != listener) {
			// From here on the wrapper, not the caller's listener, is what the context and the
			// query callback hold, so every later notification goes through MainThreadListener.
			listener = new MainThreadListener(listener);
		}
		
		// 同一本小说只允许同时有一个请求
		DownloadContext existContext = downloadContexts.get(novelItem.getNovelId());
        // A pending query or download for the same novel id rejects this call with 100002 and
        // leaves the existing request untouched.
        if (existContext != null) {
            if (listener != null) {
            	listener.onDownloadError(novelItem, "100002", "request is running for " + novelItem.getNovelId());
            }
            return;
        }
        
        // The conversion is checked before the context is stored, so a failure here leaves no
        // entry that would block later requests.
        ServerNovelInfo serverNovelInfo = NovelUtils.toNovel(novelItem);
        if (serverNovelInfo == null) {
        	 if (listener != null) {
                 listener.onDownloadError(novelItem, "300006", "not server novel info");
            }
            return;
        }
        // 缓存下载上下文
        DownloadContext downloadContext = new DownloadContext(novelItem,  listener);
        // The entry is stored before the query is sent, so a duplicate call made while the query
        // is in flight is rejected, and the callback's removal on error always finds it.
        downloadContexts.put(novelItem.getNovelId(), downloadContext);
        
        // 查询章节文件地址
        new BookCatalogueRequestHelper().sendRequest(serverNovelInfo.getNovelId(), DEFAULT_TYPE, 
        		new ChapterInfoCallback(this, novelItem, listener));	
	}
	
	/**
	 * 处理请求查询链接/url结果,根据查询结果执行下载
	 * 
	 * @param novelItem
	 * @param chapterInfo
	 * @param listener
	 */
	void handleQueryUrlResult(final NovelItem novelItem, ChapterFileInfo chapterInfo, DownloadStateListener listener) {

        // Reached only with a non-null ChapterFileInfo, because ChapterInfoCallback sends null
        // results to onError; the resolve rule is not checked and is stored as received.
        String siteId = chapterInfo.getSiteId();
        String downloadUrl = chapterInfo.getDownloadUrl();
        String resolveRule = chapterInfo.getResolveRule();

        // 检查返回的查询/url结果是否合法:包下载url为空代表查询链接错误
        if (StringUtils.isEmpty(siteId) || StringUtils.isEmpty(downloadUrl)) {
        	// The context is released before 200004 is reported, so the novel can be requested
        	// again.
        	removeDownloadContext(novelItem);
        	if (listener != null) {
                listener.onDownloadError(novelItem, "200004", "siteId or downloadUrl is null");
            }
            return;
        }

        // 查询获取地址成功，绑定章节源
        NovelSourceSite sourceSite = novelItem.getCurrentSourceSite();
        List<NovelSourceSite> siteList = novelItem.getNovelSourceSiteList();
        
        // 从novelItem获取source site，如果不存在，则从列表中查询或新建
        if (sourceSite == null) {
        	// The site list is searched only when the novel has no current site; an existing
        	// current site is reused and overwritten even if its id differs from siteId.
        	sourceSite = CollectionUtils.find(siteList, siteId, new ChapterSourceMatcher(this));
        }
        if (sourceSite == null) {
        	sourceSite = new NovelSourceSite();
        }
        // The chapter URL set here is what findDownloadContext later compares with event URLs, so
        // it must be in place before startDownload is called.
        sourceSite.setSiteId(siteId);
        sourceSite.setChapterUrl(downloadUrl);
        sourceSite.setResolveRule(resolveRule);
        novelItem.setCurrentSourceSite(sourceSite);
        // 更新siteList
        novelItem.setNovelSourceSiteList(Arrays.asList(sourceSite));
        NovelChapterStorage.hasNovelSiteDir(novelItem, sourceSite);
       
        // 通过下载模块下载资源，注册eventbus
        EventBusManager.registerIfNotRegistered(this, EventBusType.DOWNLOAD);
        
        // 执行下载
        SdkLog.debug(TAG, "handleQueryUrlResult()| begin download chapter: " + downloadUrl);
        
        // The event bus registration above comes before startDownload, so the first status events
        // for this URL reach onEventBackgroundThread.
        DownloadInfo downloadInfo = DownloadInfo.create().
        		setUrl(downloadUrl).
                setTitle("小说章节文件_" + siteId).
                setVisibility(0).
                setType(2);
        DownloadController.getInstance(ReadAssistantApp.getAppContext()).startDownload(downloadInfo);

    }   
    
	/**
     * 清除下载上下文
     *
     */
    synchronized void removeDownloadContext(final NovelItem novelItem) {
        // Synchronized like downloadChapter and findDownloadContext, so changes to the map from
        // the query callback and the event handler do not overlap; removing an id that is not
        // present does nothing, so repeated calls are harmless.
        SdkLog.debug(TAG, "removeDownloadContext()| novelItem= " + novelItem);
        // 清除下载上下文信息
        downloadContexts.remove(novelItem.getNovelId());		
      
    }
       
    /**
     * 处理下载进度变化
     */
    public void onEventBackgroundThread(EventDownloadStatusChanged event) {
        //下载的业务逻辑在后台线程执行
    	DownloadStatus downloadStatus = event.getStatus();
        DownloadInfo downloadInfo = event.getDownloadInfo();
        String errorCode = event.getErrorCode();

        SdkLog.debug(TAG, "onEventMainThread()| downloadStatus = " + downloadStatus + "errorCode = " + errorCode);

        // Events missing either the status or the download info are dropped.
        if (downloadStatus == null || downloadInfo == null) {
            SdkLog.debug(TAG, "onEventMainThread()| event not legal");
            return;
        }

        String downloadUrl = downloadInfo.getUrl();
        // Events are linked to a novel only by URL, because the map is keyed by novel id.
        DownloadContext downloadContext = findDownloadContext(downloadUrl);
        // 如果没有缓存下载上下文，代表这次下载不需要关心，不继续处理，防止其他的下载也会回调到这里。
        if (downloadContext == null) {
        	SdkLog.debug(TAG, "onEventMainThread()| download context is null, for " + downloadUrl);
            return;
        }

        // started and running only forward to the listener and keep the context, so later events
        // for the same URL still match.
        switch (downloadStatus) {
            case started:
                if (downloadContext.callback != null) {
                	downloadContext.callback.onDownloadStart(downloadContext.novelItem);
                }
                break;
            case running:
                if (downloadContext.callback != null) {
                	downloadContext.callback.onDownloadProgress(downloadContext.novelItem, downloadInfo);
                }
                break;
            case stopped:
                // stopped and removed release the context before notifying, so a listener that
                // restarts the download is not rejected with 100002.
                removeDownloadContext(downloadContext.novelItem);
                if (downloadContext.callback != null) {
                	downloadContext.callback.onDownloadPause(downloadContext.novelItem);
                }
                break;
            case removed:
                removeDownloadContext(downloadContext.novelItem);
                if (downloadContext.callback != null) {
                	downloadContext.callback.onDownloadDelete(downloadContext.novelItem);
                }
                break;
            case success:
            	// A final progress call with the finished DownloadInfo comes before saving;
            	// saveDownloadedChapter releases the context.
            	if (downloadContext.callback != null) {
                	downloadContext.callback.onDownloadProgress(downloadContext.novelItem, downloadInfo);
                }
                saveDownloadedChapter(downloadContext, downloadUrl, downloadInfo.getFilePath());
                break;
            case error:
                // Error code 907 is handled exactly like success. Code 901 asks the controller to
                // resume the same URL and keeps the context so its later events still match. Any
                // other code releases the context and passes the code through.
                if ("907".equals(errorCode)) {
                	if (downloadContext.callback != null) {
	                	downloadContext.callback.onDownloadProgress(downloadContext.novelItem, downloadInfo);
	                }
                	saveDownloadedChapter(downloadContext, downloadUrl, downloadInfo.getFilePath());
                } else if ("901".equals(errorCode)) {
                    DownloadController.getInstance(ReadAssistantApp.getAppContext())
                    .resumeDownloadTask(downloadInfo.getUrl());
                } else {
                	removeDownloadContext(downloadContext.novelItem);
                    if (downloadContext.callback != null) {
                    	downloadContext.callback.onDownloadError(downloadContext.novelItem, errorCode, "download error");
                    }
                }
                break;
            default:
                break;
        }
    }
	
    /**
     * 保存下载的文件
     * 
     * @param downloadContext
     * @param chapterFileUrl
     * @param chapterFileTempPath
     */
    private void saveDownloadedChapter(DownloadContext downloadContext, String chapterFileUrl, 
    		String chapterFileTempPath) {
    	// The context is released first, so the novel is free for a new request even if unpacking
    	// or saving fails; the item and callback are read from the local context object.
    	removeDownloadContext(downloadContext.novelItem);
        // 从缓存获取上下文信息
    	NovelItem novelItem = downloadContext.novelItem;
        NovelSourceSite sourceSite = novelItem.getCurrentSourceSite();
        
        // 解压文件至缓存文件夹的临时目录
        String targetDirPath = NovelChapterStorage.getCacheRootPath() + "/temp/";
        // The decompressed file keeps the downloaded file's name; for example, a temp file named
        // ch.dat ends up as <cacheRoot>/temp/ch.dat with its gzip content expanded.
        String chapterTempUnzipFilePath = unzipChapterFile(chapterFileTempPath, targetDirPath);
        // Returning here skips the deletions and the task removal below.
        if (StringUtils.isEmpty(chapterTempUnzipFilePath)) {
        	 if (downloadContext.callback != null) {
             	downloadContext.callback.onDownloadError(novelItem, "300008", "unzip file failed"); 
             }
             return;
        }
        
        // 拷贝章节文件至缓存文件夹 
        boolean saveResult = NovelChapterStorage.encryptChapterFile(novelItem, sourceSite, chapterTempUnzipFilePath);
        // 删除文件夹下面的所有文件
        FileUtils.deleteFileFromPath(targetDirPath);
        // 删除下载模块的临时文件
        FileUtils.deleteFileFromPath(chapterFileTempPath);
        // 下载模块清理下载任务
        DownloadController.getInstance(ReadAssistantApp.getAppContext())
        .removeDownloadTask(chapterFileUrl);
        
        // The temp directory, the downloaded file and the controller task are cleared whether or
        // not storing succeeded; only then is the result checked.
        if (!saveResult) {
        	if (downloadContext.callback != null) {
        		downloadContext.callback.onDownloadError(novelItem, "300008", "save file failed");
            }	
        	return;
        }
        
        // 更新章节列表
        List<ChapterInfo> chapterList = NovelChapterStorage.readChapterList(novelItem, novelItem.getCurrentSourceSite());
        int totalChapterNum = chapterList != null ? chapterList.size() : 0;       
        novelItem.getCurrentSourceSite().setChapterCount(totalChapterNum);
        
        // 更新章节进度总数
        ReadProgress readProgress = novelItem.getBroadcastProgressInfo();
        // The site's chapter count is set even when it is 0, but the progress total is changed
        // only for a non-zero count.
        if (readProgress != null && totalChapterNum != 0) {
            readProgress.setTotalPageCount(totalChapterNum);
        }
        // The updated item is passed to NovelListController before onDownloadComplete is called.
        NovelListController.getInstance().refreshNovel(novelItem);
        
        if (downloadContext.callback != null) {
        	downloadContext.callback.onDownloadComplete(novelItem);
        }
    }
    
    /**
     * 解压保存的章节文件
     * 
     * @param chapterFilePath
     * @param unzipDirPath
     */
    private String unzipChapterFile(String chapterFilePath, String unzipDirPath) {
    	// Returns the path of the decompressed file, or null for an empty argument, a missing
    	// source file or a failed decompression.
    	if (StringUtils.isEmpty(chapterFilePath) || StringUtils.isEmpty(unzipDirPath)) {
    		 return null;
    	}
    	
    	File file = new File(chapterFilePath);
    	if (!file.exists()) {
    		return null;
    	}
    	// For example, "/cache/temp" becomes "/cache/temp/"; the caller's path already ends with
    	// "/", so it is left unchanged.
    	if (!unzipDirPath.endsWith(File.separator)) {
    		unzipDirPath = unzipDirPath + File.separator;
    	}
    	String tempFilePath = unzipDirPath + file.getName();
    	boolean success = unGZipFile(chapterFilePath, tempFilePath);
    	if (!success) {
    		return null;
    	}
    	return tempFilePath;
    }
	
	/**
	 * Scans in HashMap iteration order and returns the first context whose current site's chapter
	 * URL equals downloadUrl; if two novels share a URL, which one is returned depends on that
	 * order.
	 */
	private synchronized DownloadContext findDownloadContext(String downloadUrl) {
		if (downloadUrl == null) {
			return null;
		}
		Iterator<Map.Entry<String, DownloadContext>> iter = downloadContexts.entrySet().iterator();
		while (iter.hasNext()) {
			Map.Entry<String, DownloadContext> entry = iter.next();
			DownloadContext context = entry.getValue();
			// Entries with no context or no novel item are skipped rather than matched.
			if ((context == null) || (context.novelItem == null)) {
				continue;
			}
			NovelSourceSite sourceSite = context.novelItem.getCurrentSourceSite();
			if ((sourceSite != null)) {
				if (StringUtils.isEqual(sourceSite.getChapterUrl(), downloadUrl)) {
					return context;
				}
			}
		}
		return null;
	}
	 
    /**
     * Decompresses the whole gzip source into destFilePath and creates missing parent directories;
     * returns false for empty paths, a missing source, a failed mkdirs or any exception while
     * reading or writing.
     */
    public static boolean unGZipFile(String srcFilePath, String destFilePath) {
    	if (StringUtils.isEmpty(srcFilePath) || StringUtils.isEmpty(destFilePath)) {
    		return false;
    	}
        
        if (!new File(srcFilePath).exists()) {
            return false;
        }
        
        File destFile = new File(destFilePath);
        if (!destFile.getParentFile().exists() && !destFile.getParentFile().mkdirs()) {
        	return false;
        }
        
        byte[] buf = new byte[128];
        int len = -1;
        GZIPInputStream gzin = null;
        FileOutputStream fout = null;
        
        try {
    		gzin = new GZIPInputStream(new FileInputStream(srcFilePath));
    		fout = new FileOutputStream(destFilePath);
    		
    		// Copies in 128-byte chunks until read returns -1, the end of the decompressed data.
    		while ((len = gzin.read(buf)) != -1) {
    			fout.write(buf, 0, len);
    		}
    		fout.flush();
    	} catch (Exception e) {
    		if (SdkLog.isEnabled()) {
    			SdkLog.error(TAG, "unGZipFile() exception = " + e);
    		}
    		return false;
    	} finally {
    		// Each stream is closed in its own try, so a failure closing one still lets the other
    		// close; errors on close are only logged and do not change the returned value.
    		if (gzin != null) {
    			try {
					gzin.close();
				} catch (Exception e) {
					 if (SdkLog.isEnabled()) {
		    			 SdkLog.error(TAG, "unGZipFile() e = " + e);
		    		 }
				}
    		}
    		
    		if (fout != null) {
    			try {
    				fout.close();
    			} catch (Exception e) {
    				 if (SdkLog.isEnabled()) {
		    			SdkLog.error(TAG, "unGZipFile() e = " + e);
    				 }
    			}
    		}
    	}
      
        return true;
    }
	
	/**
	 * Pairs the novel with its wrapped listener; one is stored per novel id for the time between
	 * downloadChapter and the end of the request, and the manager reads its fields directly.
	 */
	private static class DownloadContext {
		NovelItem novelItem;
		DownloadStateListener callback;
        
        public DownloadContext(NovelItem novelItem, DownloadStateListener listener) {
            this.novelItem = novelItem;
            this.callback = listener;
        }
    }
}
