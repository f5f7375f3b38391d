/*
 * Downloads and loads native libraries, currently one pdf entry. startDownload asks the server for
 * a resource list through UrlFetchCallback, which stores the URL in the entry and starts a
 * DownloadController task. Download status events then reach onEventMainThread, which keeps only
 * events whose URL matches an entry. On success it queues UnzipRunnable, whose LoadCallback loads
 * the .so and marks it loaded. loadNative loads a file already in the so directory directly, and
 * the libraries map, soDir and downloadUrl are shared with those callbacks.
 */
package com.iflytek.readassistant.content;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.resource.DownResXmlRequest;
import com.iflytek.readassistant.content.download.DownloadListener2;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.download.event.EventDownloadStatusChanged;
import com.iflytek.ys.common.download.DownloadController;
import com.iflytek.ys.common.download.model.DownloadInfo;
import com.iflytek.ys.common.download.model.DownloadStatus;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.thread.BoundedExecutor;

import java.io.File;
import java.util.HashMap;

/**
 * so库资源下载加载管理，当前暂时只包括小说so库，用于解析pdf等小说文本
 */
public final class NovelLibraryManager {
	private static final String TAG = "NovelLibraryDownloadManager";
	private static final int DOWNLOAD_TASK_ID = 43;
	private static NovelLibraryManager instance;//单例模式

	HashMap<String, LibraryEntry> libraries = new HashMap<String, LibraryEntry>(); //不同类型so库信息列表，具体类型不同的so，根据库名称来区分
	/**
	 * Written by UrlFetchCallback for each res element, so it holds the last link URL received.
	 */
	String downloadUrl;//当前下载地址，存放临时地址，用于记录和查看地址是否有效
	String soDir;//so库存放地址
	/**
	 * Only one listener is kept: each startDownload replaces it, and it receives events for every
	 * entry's download.
	 */
	private DownloadListener2 callback;//下载相关回调

	private NovelLibraryManager() {
		registerBus();
		initLibraries();//初始化so库相关配置
	}

	/**
	 * 双重检查单例
	 */
    public static NovelLibraryManager getInstance() {
        if (instance == null) {
	        synchronized (NovelLibraryManager.class) {
		        if (instance == null) {
			        instance = new NovelLibraryManager();
		        }
	        }
        }
		return instance;
	}

	/**
	 * 注册事件响应
	 */
	private void registerBus() {
		//只注册一次
		EventBusManager.registerIfNotRegistered(this, EventBusType.DOWNLOAD);
	}

	/*** 初始化so库列表*/
	private void initLibraries() {
		soDir = getSoDirectory();

		// The URL starts empty, so no download event is treated as this manager's until
		// UrlFetchCallback fills it in.
		LibraryEntry entry = new LibraryEntry(
				"pdf", "libmupdf.so", "", "", false, false);
		libraries.put("pdf", entry);

	}

	/*** 是否需要下载资源*/
    public boolean needsDownload(String name) {
		LibraryEntry entry = libraries.get(name);
		if (entry == null) {
			return false;
		}

		String path = soDir + entry.getSoName();
		File file = new File(path);

		return !file.exists(); 	//返回是否存在进行下载
	}

    /**
     * Reads only the in-memory flag, which starts false; a name not in the map, including null,
     * returns false.
     */
    public boolean needsLoad(String name) {
		LibraryEntry entry = libraries.get(name);
		if (entry != null) {
			return !entry.isLoaded(); //返回是否没有加载进行加载
		}
		return false;
	}

	/**
	 * 开始下载
	 * @param callback 下载相关回调
	 */
	public void startDownload(String name, DownloadListener2 callback) {
		try {
			this.callback = callback;
			
			//到服务器获取资源地址
			DownResXmlRequest request = new DownResXmlRequest();
			//设置访问回调
			request.setCallback(new UrlFetchCallback(this, name));
			//发送请求获取资源
			request.requestResource(DOWNLOAD_TASK_ID);
		} catch (Exception e) {
			SdkLog.debugWithThrowable(TAG, "startDownloadNovelLibrary()| error", e);
		}
	}

	/*** 取消下载*/
    public void cancelDownload(String name) {
		try {
	        LibraryEntry entry = libraries.get(name);
	        if (entry == null) {
	        	SdkLog.debug(TAG, "startDownloadNovelLibrary return as no need lib-load for " + name);
	        	return;
	        }
	        String url = entry.getUrl();
			//取消下载
			DownloadController.getInstance(ReadAssistantApp.getAppContext()).removeDownloadTask(url);
		} catch (Exception e) {
			SdkLog.debugWithThrowable(TAG, "cacelDownloadNovelLibrary()| error", e);
		}
	}

	/*** EventBus响应下载回调 */
	public void onEventMainThread(EventDownloadStatusChanged event) {
		try {
			DownloadStatus status = event.getStatus();
	        DownloadInfo download = event.getDownloadInfo();
	        String downloadUrl = download.getUrl();
	        String errorCode = event.getErrorCode();
	        
	        if (status == null || download == null) {
	        	SdkLog.debug(TAG, "onEventMainThread()| event not legal");
	        	return;
	        }
	        
			// 判断是否是自己的任务
	        boolean isOwn = false;
	        for(LibraryEntry item : libraries.values()){
				if (downloadUrl.equalsIgnoreCase(item.getUrl())) {
					isOwn = true;
					break;
				}
			}
			if (!isOwn) {
				return;
			}
			
			switch (status) {
			case running:  // 下载中
				if (callback != null) {
					callback.onProgress(download);
				}
				SdkLog.debug(TAG, "onEventMainThread running");
				break;
	        // loadLibrary only queues the unzip, so onStarted is reported once the job is queued,
	        // before the .so is loaded; the loaded flag stays false until LoadCallback succeeds.
	        case success: // 下载成功
	        	// 标记下载成功
	        	markDownloaded(downloadUrl, true);
	        	// 开始加载，加载完成前保持未加载状态
	        	markLoaded(downloadUrl, false);
	        	boolean isSuccess = loadLibrary(download);
	        	if (isSuccess) {
					if (callback != null) {
						callback.onStarted(download);
					}
	        		SdkLog.debug(TAG, "onEventMainThread success");
	        	}
	        	break;
	        case error:  // 下载失败
	        	// For error code 907 the file counts as downloaded and is loaded if not yet
	        	// loaded. With a listener this reports onStarted and returns; without one it falls
	        	// through to the log line below.
	        	if ("907".equals(errorCode)) { // 下载文件可复用
	        		markDownloaded(downloadUrl, true);
	        		String name = findLibraryName(download.getUrl());
	        		if (needsLoad(name)) {
	        			loadLibrary(download);
	        		}
					if (callback != null) {
						callback.onStarted(download);
						return;
					}
	        	}
	        	if (callback != null) {
	        		callback.onFailed(download, errorCode);
	        	}
	            SdkLog.debug(TAG, "onEventMainThread error errorCode = " + errorCode);
	            break;
	        case started: // 开始
	        	if (callback != null) {
	        		callback.onPaused(download);
	        	}
	            SdkLog.debug(TAG, "onEventMainThread started");
	            break;
	        default:
		        break;
	        }
	        
		} catch(Exception e) {
			SdkLog.debugWithThrowable(TAG, "onEventMainThread()| error", e);
		}
	}

	/*** 根据下载地址查找所属so库类型*/
    private String findLibraryName(String downloadUrl) {
		if (libraries != null) {
			for (LibraryEntry entry : libraries.values()) {
				if (downloadUrl.equalsIgnoreCase(entry.getUrl())) {
					return entry.getName();
				}
			}
		}
		return null;
	}

	/**
	 * Updates every entry whose URL matches while ignoring case, so two entries sharing a URL
	 * change together.
	 */
	private void markDownloaded(String downloadUrl, boolean downloaded) {
        if(libraries != null){
			for(LibraryEntry entry : libraries.values()){
				if (downloadUrl.equalsIgnoreCase(entry.getUrl())) {
					entry.setDownloaded(downloaded);
				}
			}
		}
	}
	
	final void markLoaded(String downloadUrl, boolean loaded) {
		if(libraries != null){
			for(LibraryEntry entry : libraries.values()){
				if (downloadUrl.equalsIgnoreCase(entry.getUrl())) {
					entry.setLoaded(loaded);
				}
			}
		}
	}

	/*** 加载本地so库
	 * * 1）解压下载的zip；
	 * 2）将对应so库拷贝到so目录下
	 * 3）通过System.load()加载so到进程内存 */
    private boolean loadLibrary(DownloadInfo download) {
		try {
			String libName = findLibraryName(download.getUrl());
			String downFile = download.getFilePath();
			LoadCallback callback = new LoadCallback(this, libName, download);
			//解压加载的可执行线程
			UnzipRunnable unzipRunnable = new UnzipRunnable(this, downFile, callback);
			BoundedExecutor.EXECUTOR.execute(unzipRunnable);
			return true;
		} catch (Exception e) {
			SdkLog.debugWithThrowable(TAG, "loadNovelLibrary error ", e);
			return false;
		}
	}

	/**
	 * 加载已经放到so存储目录下的so到内存
	 */
	public boolean loadNative(String name) {
		try {
			LibraryEntry entry = libraries.get(name);
			if (entry != null) {
				String path = soDir + entry.getSoName();
				if (FileUtils.exists(path)) {
					System.load(path);
					libraries.get(name).setLoaded(true);
					SdkLog.debug(TAG, "loadNovelLibrary for " + name + " success. ");
				} else {
					return false;
				}
			}
		} catch (Exception e) {
			SdkLog.debugWithThrowable(TAG, "loadNovelLibrary error ", e);
			return false;
		}
		return true;
	}

	/**
	 * 获取SO库存放地址
	 */
	public static String getSoDirectory() {
		String filesDir = EnvironmentInfo.getFilesDir();
		if (!filesDir.endsWith("/")) {
			filesDir = filesDir + "/";
		}
		return filesDir + "so_res/";
	}

}
