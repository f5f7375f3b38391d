/*
 * Downloads, unpacks and loads a native document-processing library (one entry, keyed "pdf" with
 * file libmupdf.so) into the process. A download starts with a resource XML request for RES_TYPE.
 * The link URL from that response is stored on the NovelLibrary entry and handed to
 * DownloadController. Progress comes back as EventDownloadStatusChanged events on the main thread,
 * matched to entries by URL. On success the zip's first entry is unpacked on a pool thread, copied
 * into the so_res directory and passed to System.load. All results go to the single current
 * listener, which each startDownloadNovelLibrary call replaces.
 */
package com.iflytek.readassistant.business.novel;

import android.os.Handler;
import android.os.Looper;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.blc.DownResXmlRequest;
import com.iflytek.readassistant.biz.common.model.request.model.abs.CommonRequest;
import com.iflytek.readassistant.business.novel.interfaces.INovelLibraryDownloadListener;
import com.iflytek.readassistant.dependency.download.event.EventDownloadStatusChanged;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventModuleType;
import com.iflytek.ys.common.download.DownloadController;
import com.iflytek.ys.common.download.entities.DownloadInfo;
import com.iflytek.ys.common.download.entities.DownloadStatus;
import com.iflytek.ys.core.resultlistener.ActionResultListenerAdapter;
import com.iflytek.ys.core.resultlistener.IActionResultListener;
import com.iflytek.ys.core.thread.ThreadPoolManager;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.util.file.ZipUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.IflyEnviroment;
import com.iflytek.ys.core.util.xml.XmlDoc;
import com.iflytek.ys.core.util.xml.XmlElement;
import com.iflytek.ys.core.util.xml.XmlUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;

public final class NovelLibraryDownloadManager {
	private static final String TAG = "NovelLibraryDownloadManager";

	/**
	 * Resource type passed to sendRequest when asking for the library's download address.
	 */
	private static final int RES_TYPE = 43;
	/** 当前下载任务监听器 */
	private INovelLibraryDownloadListener mListener;

	/**
	 * Library descriptors keyed by type; event handlers find an entry by comparing its URL, which
	 * startDownloadNovelLibrary sets from the resource response.
	 */
	HashMap<String, NovelLibrary> mNovelLibraryInfos = new HashMap<String, NovelLibrary>();

	/**
	 * Event bus registration is what lets onEventMainThread receive download events;
	 * initNovelLibraryInfos also sets mLoadDir, which every file path here is built from.
	 */
	private NovelLibraryDownloadManager() {
		initEventBus();
		initNovelLibraryInfos();
	}

	/**
	 * 实例
	 */
	private static NovelLibraryDownloadManager mInstance;

	/**
	 * Created lazily on first call, so the event bus registration in the constructor runs once for
	 * the singleton.
	 */
	public static NovelLibraryDownloadManager getInstance() {
		if (null == mInstance) {
			synchronized (NovelLibraryDownloadManager.class) {
				if (null == mInstance) {
					mInstance = new NovelLibraryDownloadManager();
				}
			}
		}
		return mInstance;
	}

	private void initEventBus() {
		EventBusManager.registerSafe(this, EventModuleType.DOWNLOAD);
	}


	private void initNovelLibraryInfos() {
		mLoadDir = getNovelLibraryDirPath();
		NovelLibrary mupdf = new NovelLibrary("pdf", "libmupdf.so", "", "", false, false);

		mNovelLibraryInfos.put("pdf", mupdf);
	}

	/**
	 * 判断是否需要下载文档处理库
	 */
	public boolean isLibrarayNeedDownload(String type) {
		NovelLibrary conf = mNovelLibraryInfos.get(type);
		if (conf == null) {
			return false;
		}
		// Only the existence of mLoadDir plus the file name is checked, e.g.
		// <data>/so_res/libmupdf.so; an unknown type returns false just like a library already on
		// disk.
		String filePath = mLoadDir + conf.getName();
		File file = new File(filePath);
		return !file.exists();
	}

	/**
	 * 判断文档处理库是否需要加载
	 */
	public boolean isLibrarayNeedLoad(String type) {
		NovelLibrary conf = mNovelLibraryInfos.get(type);
		if (conf != null) {
			// Uses only the in-memory flag that is set true after a successful System.load in this
			// class; it is not read from disk.
			return !conf.getIsLoaded();
		}
		return false;
	}

	/**
	 * 开始下载指定类型的处理库
	 */
	public void startDownloadNovelLibrary(final String type, INovelLibraryDownloadListener novelLibraryDownloadListener) {
		try {
			// Replacing the listener before the request means every later download event for any
			// library goes to this caller.
			mListener = novelLibraryDownloadListener;
			DownResXmlRequest request = new DownResXmlRequest();
			request.setRequestListener(new CommonRequest.IRequestListener<XmlDoc>() {
				@Override
				public void onError(String httpErrorCode) {
					Logging.d(TAG, "onError()| 获取资源地址失败 HttpErrorCode= " + httpErrorCode);
					if (null != mListener) {
						// No download exists yet at this point, so an empty DownloadInfo is passed
						// along with the HTTP error code.
						mListener.onError(DownloadInfo.newInstance(), httpErrorCode);
					}

				}

				@Override
				public void onCancel() {
					Logging.d(TAG, "onCancel()| 获取资源地址取消");

				}

				@Override
				public void onResult(XmlDoc result) {
					Logging.d(TAG, "onResult()| 获取资源地址返回");

					XmlElement elementRoot = result.getRoot();

					String CODE = XmlUtils.getSubValue(elementRoot, "status");
					XmlUtils.getSubValue(elementRoot, "descinfo");

					// Only status "000000" counts as success; any other status is forwarded as the
					// error code through onError.
					if (!"000000".equals(CODE)) {
						onError(CODE);
						return;
					}
					List<XmlElement> eles = elementRoot.getSubElement("res");

					if (ArrayUtils.isEmpty(eles)) {
						onError("801706");
						return;
					}

					// Every res element must carry a linkurl or the request fails with 801706;
					// with several elements, mPdfUrl ends up holding the last one.
					for (XmlElement ele : eles) {
						mPdfUrl = XmlUtils.getSubValue(ele, "linkurl");
						if (StringUtils.isEmpty(mPdfUrl)) {
							onError("801706");
							return;
						}
					}
					// An unknown type is only detected after the response arrives, and then
					// nothing is downloaded or reported to the listener.
					NovelLibrary conf = mNovelLibraryInfos.get(type);
					if (conf == null) {
						Logging.d(TAG, "startDownloadNovelLibrary return as no need lib-load for " + type);
						return;
					}
					// Storing the URL on the entry is what lets onEventMainThread and
					// cacelDownloadNovelLibrary recognise this download, since both match by URL.
					conf.setUrl(mPdfUrl);
					DownloadInfo downloadInfo = DownloadInfo.newInstance()
							.setUrl(conf.getUrl()).setVisibility(0);

					DownloadController.getInstance(ReadAssistantApp.getAppContext()).startDownload(downloadInfo);

				}
			});
			request.sendRequest(RES_TYPE);

		} catch (Exception e) {
			// Exceptions while building or sending the request are only logged; the listener is
			// not called.
			Logging.d(TAG, "startDownloadNovelLibrary()| error", e);
		}
	}

	/**
	 * Link URL read from the most recent resource response; shared across calls.
	 */
	String mPdfUrl;

	/**
	 * Removes the download task by the URL stored on the entry, so it only reaches a task after
	 * startDownloadNovelLibrary has stored that URL.
	 */
	public void cacelDownloadNovelLibrary(String type) {
		try {
			NovelLibrary conf = mNovelLibraryInfos.get(type);
			if (conf == null) {
				Logging.d(TAG, "startDownloadNovelLibrary return as no need lib-load for " + type);
				return;
			}
			String url = conf.getUrl();
			DownloadController.getInstance(ReadAssistantApp.getAppContext()).removeTask(url);
		} catch (Exception e) {
			Logging.d(TAG, "cacelDownloadNovelLibrary()| error", e);
		}
	}

	/**
	 * 事件接收方法
	 */
	public void onEventMainThread(EventDownloadStatusChanged event) {

		try {
			DownloadStatus status = event.getStatus();
			DownloadInfo downloadInfo = event.getDownloadInfo();
			String url = downloadInfo.getUrl();


			// 下载失败，错误码
			String errorCode = event.getErrorCode();

			if (status == null || downloadInfo == null) {
				Logging.d(TAG, "onEventMainThread()| event not legal");
				return;
			}
			// Events for downloads other than these libraries are ignored; URLs are compared
			// ignoring case.
			boolean isFind = false;

			for (NovelLibrary lib : mNovelLibraryInfos.values()) {
				if (url.equalsIgnoreCase(lib.getUrl())) {
					isFind = true;
					break;
				}
			}
			if (!isFind) {
				return;
			}

			switch (status) {
				case started:
					if (null != mListener) {
						mListener.onStart(downloadInfo);
					}
					Logging.d(TAG, "onEventMainThread started");
					break;
				case running:
					if (null != mListener) {
						mListener.onRunning(downloadInfo);
					}
					Logging.d(TAG, "onEventMainThread running");
					break;
				case success:
					// The downloaded flag is set before unpacking starts; the listener learns
					// whether loading worked through notifyLoadResult, not here.
					updateNovelLibraryDownloadStatus(url, true);
					if (loadNovelLibrary(downloadInfo)) {
						Logging.d(TAG, "onEventMainThread success");
					}
					break;
				case error:
					// 错误码907按下载成功处理
					if ("907".equals(errorCode)) {
						updateNovelLibraryDownloadStatus(url, true);
						// If the library still needs loading, it is unpacked and loaded as on
						// success. Otherwise the listener gets onSuccess at once. With no
						// listener, the event is only logged.
						if (isLibrarayNeedLoad(getNovelLibraryTypeByUrl(downloadInfo.getUrl()))) {
							loadNovelLibrary(downloadInfo);
							return;
						}
						if (null != mListener) {
							mListener.onSuccess(downloadInfo);
							return;
						}
					}
					if (null != mListener) {
						mListener.onError(downloadInfo, errorCode);
					}
					Logging.d(TAG, "onEventMainThread error errorCode = " + errorCode);
					break;
				default:
					break;
			}

		} catch (Exception e) {
			Logging.d(TAG, "onEventMainThread()| error", e);
		}
	}

	/**
	 * Returns the type of the first entry whose URL matches ignoring case, or null when none does.
	 */
	private String getNovelLibraryTypeByUrl(String url) {
		String type = null;
		if (mNovelLibraryInfos != null) {
			for (NovelLibrary lib : mNovelLibraryInfos.values()) {
				if (url.equalsIgnoreCase(lib.getUrl())) {
					type = lib.getType();
					return type;
				}
			}
		}
		return type;
	}

	/**
	 * 更新下载状态
	 */
	private void updateNovelLibraryDownloadStatus(String url, boolean status) {
		if (mNovelLibraryInfos != null) {
			for (NovelLibrary lib : mNovelLibraryInfos.values()) {
				if (url.equalsIgnoreCase(lib.getUrl())) {
					lib.setIsDownloaded(status);
				}
			}
		}
	}

	/**
	 * 更新加载状态
	 */
	final void updateNovelLibraryLoadStatus(String url, boolean status) {


		if (mNovelLibraryInfos != null) {
			for (NovelLibrary lib : mNovelLibraryInfos.values()) {
				if (url.equalsIgnoreCase(lib.getUrl())) {
					lib.setIsLoaded(status);
				}
			}
		}
	}

	/**
	 * 加载处理库
	 */
	private boolean loadNovelLibrary(final DownloadInfo downloadInfo) {
		try {
			final String novelLibraryType = getNovelLibraryTypeByUrl(downloadInfo.getUrl());
			final String filePath = downloadInfo.getFilePath();
			final IActionResultListener listener = new ActionResultListenerAdapter() {

				@Override
				public void onResult(Object result) {
					try {
						System.load(mLoadDir + mNovelLibraryInfos.get(novelLibraryType).getName());
					} catch (UnsatisfiedLinkError e) {
						onError("-2", "加载失败 " + e);
						return;
					}
					updateNovelLibraryLoadStatus(downloadInfo.getUrl(), true);
					Logging.d(TAG, "loadNovelLibrary for " + novelLibraryType + " success. ");
					notifyLoadResult(downloadInfo, null);
				}

				@Override
				public void onError(String errCode, String desc) {
					Logging.d(TAG, "loadNovelLibrary for " + novelLibraryType + " error. errorCode=" + errCode);
					notifyLoadResult(downloadInfo, errCode);
				}
			};
			ThreadPoolManager.EXECUTOR.execute(new Runnable() {
				@Override
				public void run() {
					// Only the first zip entry is used; an archive with no entries is reported as
					// error -2.
					List<ZipEntry> zipEntryList = ZipUtils.getEntries(filePath);
					if (ArrayUtils.isEmpty(zipEntryList)) {
						if (listener != null) {
							listener.onError("-2", "解压失败");
						}
						Logging.d(TAG, "loadNovelLibrary zipEntryList is empty");
						return;
					}
					ZipEntry zipEntry = zipEntryList.get(0);
					// 拷贝目标须在so目录内（如"../x"则失败）
					if (!isInsideDir(mLoadDir, mLoadDir + zipEntry.getName())) {
						if (listener != null) {
							listener.onError("-2", "解压失败");
						}
						return;
					}
					// The zip is unpacked into the path FileUtils.getFilePathFromUri returns for
					// it, and the first entry is then copied from there into mLoadDir under the
					// same name.
					String filepathFromUri = FileUtils.getFilePathFromUri(filePath);
					ZipUtils.unZip(filePath, filepathFromUri);
					FileUtils.copyFile(filepathFromUri + File.separator + zipEntry.getName(), mLoadDir + zipEntry.getName(), false);
					if (listener != null) {
						listener.onResult(null);
					}
				}
			});
		} catch (Exception e) {
			Logging.d(TAG, "loadNovelLibrary error ", e);
			return false;
		}
		return true;
	}

	/**
	 *
	 * @param type 载入指定类型的文档处理库
	 */

	public boolean loadNovelLibrary(String type) {
		try {
			NovelLibrary conf = mNovelLibraryInfos.get(type);
			if (conf != null) {
				String filePath = mLoadDir + conf.getName();
				if (!FileUtils.isExist(filePath)) {
					return false;
				}
				System.load(filePath);
				mNovelLibraryInfos.get(type).setIsLoaded(true);
				Logging.d(TAG, "loadNovelLibrary for " + type + " success. ");
			}

		} catch (Exception e) {
			Logging.d(TAG, "loadNovelLibrary error ", e);
			return false;
		}
		return true;
	}

	/**
	 * 比较规范路径，".."和链接均被解析；目录本身不算在内
	 */
	private static boolean isInsideDir(String dir, String path) {
		try {
			// Appending the separator makes the directory itself and sibling names like so_res2
			// fail the prefix test; e.g. dir /d/so_res and path /d/so_res/../x resolve to /d/x,
			// which fails.
			return new File(path).getCanonicalPath().startsWith(new File(dir).getCanonicalPath() + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	private void notifyLoadResult(final DownloadInfo downloadInfo, final String errorCode) {
		// Posting to the main looper moves pool-thread results onto the main thread, where the
		// download event callbacks also run; a null errorCode means success.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (null == mListener) {
					return;
				}
				if (null == errorCode) {
					mListener.onSuccess(downloadInfo);
				} else {
					mListener.onError(downloadInfo, errorCode);
				}
			}
		});
	}

	/**
	 * Directory, ending in a slash, where libraries are copied and loaded from; file names are
	 * appended to it directly.
	 */
	String mLoadDir;

	public static String getNovelLibraryDirPath() {
		// Appends so_res/ to the data path, adding a slash first when missing, e.g. /data/app
		// becomes /data/app/so_res/.
		String dataPath = IflyEnviroment.getDataPath();
		if (!dataPath.endsWith("/")) {
			dataPath = dataPath + "/";
		}
		dataPath = dataPath + "so_res/";
		return dataPath;
	}
}
