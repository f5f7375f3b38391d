/*
 * Downloads a URL into a file on external storage and can resume a partial file. start resolves
 * the target directory (and, when resuming, the existing file) with checkCurrentFilePath, records
 * the bytes already on disk in mBytesRead, and sends a StringRequest through NetworkClient with
 * this object as its result listener. onStart must come before onData: it picks a unique name
 * ending in ".tmp", checks free space and opens the file for appending. onBuffer then appends each
 * chunk and throttles progress callbacks, and the success listener's onFinish renames the
 * temporary file to its final name. cancel sets mCancel, which every stage checks before returning
 * "-2" or notifying the listener.
 */
package com.iflytek.ys.core.http.impl;

import android.os.Environment;
import android.os.SystemClock;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.iflytek.ys.core.http.interfaces.HttpContext;
import com.iflytek.ys.core.http.interfaces.HttpDownload;
import com.iflytek.ys.core.http.listener.OnHttpDownloadListener;
import com.iflytek.ys.core.http.volley.NetworkClient;
import com.iflytek.ys.core.http.volley.Response;
import com.iflytek.ys.core.http.volley.VolleyError;
import com.iflytek.ys.core.http.volley.toolbox.StringRequest;
import com.iflytek.ys.core.util.file.FileUtils;
import com.iflytek.ys.core.util.file.SdCardUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class HttpDownloadImpl implements HttpDownload, Response.ResultListener {
	static final String TAG = "HttpDownload";
	/**
	 * Matches only a quoted name after "attachment;", e.g. attachment; filename="a.pdf" captures
	 * a.pdf; unquoted or inline values give no match.
	 */
	private static final Pattern CONTENT_DISPOSITION_PATTERN = Pattern
			.compile("attachment;\\s*filename\\s*=\\s*\"([^\"]*)\"");

	private static final String DEFAULT_DL_FILENAME = "downloadfile";
	private static final String DEFAULT_DL_HTML_EXTENSION = ".html";
	private static final String DEFAULT_DL_TEXT_EXTENSION = ".txt";
	private static final String DEFAULT_DL_BINARY_EXTENSION = ".bin";
	private static final String DOWNLOAD_TEMP_EXTENSION = ".tmp";

	/**
	 * Minimum gap in milliseconds between two onProgress calls.
	 */
	private static final int MIN_PROGRESS_CALLBACK_TIME = 250;

	private long mId;
	private int mType;
	private OnHttpDownloadListener mListener;
	private FileOutputStream mDownloadFileStream;
	private long mBytesTotal;
	private long mBytesRead;

	/**
	 * Bytes and elapsed-realtime time at the last progress callback; onBuffer compares against
	 * both to throttle.
	 */
	private long mLastBytesReadWhenChangeProgress;
	private long mLastTimeChangeProgress;
	private long mMinBytesStepToChangeProgress;
	private String mErrorDetail;
	private String mSpecifiedPath;
	private String mFileDir;
	private String mFilename;
	private String mExtension;
	private boolean mCancel;
	/**
	 * When true and a specified path is set, onFinish moves the data to that path; otherwise the
	 * final name comes from the temporary name.
	 */
	private boolean mCover;
	private NetworkClient mNetwork;
	private StringRequest mRequest;

	public HttpDownloadImpl() {
		this(System.currentTimeMillis(), 0, null);
	}

	public HttpDownloadImpl(int type, HttpContext httpContext) {
		this(System.currentTimeMillis(), 0, httpContext);
	}

	public HttpDownloadImpl(long id, int type, HttpContext httpContext) {
		mId = id;
		mType = type;
		mNetwork = new NetworkClient();
	}

	private boolean isFilenameValid(String filename) {
		return filename != null ? filename.startsWith(Environment
				.getExternalStorageDirectory().getAbsolutePath()) : false;
	}

	/**
	 * Resolves the download directory (and, when resuming, the existing file).
	 * Returns the number of bytes already downloaded, or -1 if the path is unusable.
	 */
	private long checkCurrentFilePath(String filename, boolean onlyPath) {
		long cur = -1;
		if (!TextUtils.isEmpty(filename)) {
			cur = 0;
			File file = new File(filename);
			// An existing file path with onlyPath false is a resume: "/sdcard/d/a.tmp" sets
			// mFileDir "/sdcard/d", mFilename to the path, and returns its length as the offset.
			if (file.exists()) {
				if (file.isDirectory()) {
					mFileDir = filename;
				} else {
					mFileDir = file.getParentFile().getAbsolutePath();
					if (!onlyPath) {
						cur = file.length();
						mFilename = filename;
					}
				}
			} else {
				// A path that does not exist yet is used only for its directory: "/sdcard/d/a.apk"
				// gives mFileDir "/sdcard/d" and offset 0.
				if (onlyPath) {
					if (filename.endsWith(File.separator)) {
						mFileDir = filename;
					} else {
						// A name with no separator gives -1 here and is taken whole as the
						// directory.
						int end = filename.lastIndexOf(File.separator);
						if ((0 <= end) && (end < filename.length())) {
							mFileDir = filename.substring(0,
									filename.lastIndexOf(File.separator));
						} else {
							mFileDir = filename;
						}
					}
				} else {
					// A missing resume file returns -1 so start falls back to the specified path.
					cur = -1;
				}
			}
		}
		return cur;
	}

	@Override
	public void start(String url_,
			String currentFilePath, String filePath, boolean cover, String eTag) {
		if (Logging.isDebugLogging()) {
			Logging.d(TAG, "currentPath : " + currentFilePath
					+ ", specifiedPath : " + filePath + ", url : " + url_);
		}
		mErrorDetail = null;
		if (SdCardUtils.checkSDCardStatus()) {
			// Cleared so only a resume sets mFilename; onStart then generates a fresh name when it
			// stays null.
			mFilename = null;
			long cur = checkCurrentFilePath(currentFilePath, false);
			if (cur < 0) {
				cur = checkCurrentFilePath(filePath, true);
			}
			if (cur < 0) {
				onError("801816", null);
				return;
			}
			mCover = cover;
			// getOffset and the Range header read this field when the request asks for them, not
			// at construction.
			mBytesRead = cur;

			mRequest = new StringRequest(url_, new Response.Listener<String>() {
				@Override
				public void onResponse(Object tag, String response) {
					onFinish();
				}
			}, new Response.ErrorListener() {
				@Override
				public void onErrorResponse(VolleyError error) {
					if (error != null)
						onError(error.getErrorCode(), error.getMessage());
					else
						onError("-1", "Unknow error!");
				}
			}) {
				@Override
				public long getOffset() {
					return mBytesRead;
				}

				@Override
				public Map<String, String> getHeaders() {
					HashMap<String, String> headers = new HashMap<String, String>();
					// Resuming from 1024 bytes sends "Range: bytes=1024-" so only the rest is
					// fetched.
					if (mBytesRead > 0) {
						if (eTag != null)// 断点续传，如果有ETag值，带上ETag值验证
							headers.put("If-Match", eTag);
						headers.put("Range", "bytes=" + mBytesRead + "-");
					}
					// Asks for an uncompressed body, so bytes written and Range offsets count the
					// same bytes.
					headers.put("Accept-Encoding", "identity");
					return headers;
				}

				@Override
				public String getBodyContentType() {
					return "binary/octet-stream";
				}
			};

			// Routes onStart and onData to this object; it is set before the request is queued.
			mRequest.setResultListener(this);
			mNetwork.doHttpRequest(mRequest);
		} else {
			onError("801801", null);
		}
	}

	/**
	 * Example: "application/pdf" gives ".pdf" when MimeTypeMap knows it; an unmapped "text/html"
	 * always gives ".html"; other unmapped text types give ".txt" and everything else ".bin", but
	 * only with useDefaults, otherwise null.
	 */
	private static String chooseExtensionFromMimeType(String mimeType,
			boolean useDefaults) {

		String extension = null;
		if (mimeType != null) {
			extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(
					mimeType);
			if (extension != null) {
				extension = "." + extension;
			}
		}
		if (extension == null) {
			if (mimeType != null
					&& mimeType.toLowerCase(Locale.ENGLISH).startsWith("text/")) {
				if (mimeType.equalsIgnoreCase("text/html")) {
					extension = DEFAULT_DL_HTML_EXTENSION;
				} else if (useDefaults) {
					extension = DEFAULT_DL_TEXT_EXTENSION;
				}
			} else if (useDefaults) {
				extension = DEFAULT_DL_BINARY_EXTENSION;
			}
		}
		return extension;
	}

	/**
	 * Keeps the name's own extension (with its dot) unless the MIME type maps it differently, in
	 * which case the MIME type's extension wins if one exists; a null MIME type always keeps the
	 * name's extension.
	 */
	private static String chooseExtensionFromFilename(String mimeType,
			String filename, int lastDotIndex) {

		String extension = null;
		if (mimeType != null) {
			String typeFromExt = MimeTypeMap.getSingleton()
					.getMimeTypeFromExtension(
							filename.substring(lastDotIndex + 1));
			if (typeFromExt == null ||
					!typeFromExt.equalsIgnoreCase(mimeType)) {
				extension = chooseExtensionFromMimeType(mimeType, false);
			}
		}
		if (extension == null) {
			extension = filename.substring(lastDotIndex);
		}
		return extension;
	}

	private static String parseContentDisposition(String contentDisposition) {
		try {
			Matcher m = CONTENT_DISPOSITION_PATTERN.matcher(contentDisposition);
			if (m.find()) {
				return m.group(1);
			}
		} catch (IllegalStateException ex) {
			// This function is defined as returning null when it can't parse
			// the header
		}
		return null;
	}

	private static String chooseFilename(String url, String contentDisposition, String contentFilename) {
        String filename = null;

       if (contentDisposition != null) {
            filename = parseContentDisposition(contentDisposition);
            if (filename != null) {
                int index = filename.lastIndexOf('/') + 1;
                if (index > 0) {
                    filename = filename.substring(index);
                }
            }
        }

        if (filename == null) {
        	try {
        		url = URLDecoder.decode(url, "UTF-8");
        	} catch (Exception e) {
        		// fall back to the undecoded url
			}
        	
            int endIndex = url.indexOf("?");
            if (endIndex > -1) {
            	filename = getFileNameFromUrl(url.substring(0, endIndex));
            } else {
            	filename = getFileNameFromUrl(url);
            }
        }

		// Covers URLs ending in '/' or without any '/', and an empty quoted Content-Disposition
		// name.
		if(TextUtils.isEmpty(filename)) {
			filename = DEFAULT_DL_FILENAME;
		}

        return filename;
    }

	/**
	 * Null for a null URL, no slash, or a trailing slash.
	 */
	private static String getFileNameFromUrl(String url) {
		int index = -1;
		if (url != null) {
			index = url.lastIndexOf('/');
			if (index > -1 && index < url.length() - 1) {
				return url.substring(index + 1);
			}
		}
		return null;
	}

	/**
	 * Returns the unique file name (without the final extension) and the chosen extension.
	 */
	private static String[] generateSaveFile(String path,
			String origHint, String contentDisposition,
			String contentFilename, String contentType, String extension) {

		String filename = chooseFilename(origHint, contentDisposition,
				contentFilename);
		if (filename == null) {
			return null;
		}

		// Splits at the last dot: "a.tar.gz" gives name "a.tar" and the extension chosen for
		// ".gz".
		int index = filename.lastIndexOf('.');
		boolean missingExtension = index < 0;
		String extensionName = null;
		String filenameName = null;

		if (missingExtension) {
			extensionName = chooseExtensionFromMimeType(contentType, true);
			filenameName = filename;
		} else {
			extensionName = chooseExtensionFromFilename(contentType, filename,
					index);
			filenameName = filename.substring(0, index);
		}

		if ((path != null) && (!path.endsWith(File.separator))) {
			path = path + File.separator;
		}

		filenameName = FileUtils
				.chooseUniqueFilename(path != null ? (path + filenameName) : filenameName,
						extensionName, extension);
		return new String[] { filenameName, extensionName };
	}

	@Override
	public void setOnHttpDownloadListener(OnHttpDownloadListener listener) {
		this.mListener = listener;
	}

	public String getLastErrorDetail() {
		return mErrorDetail;
	}

	@Override
	public String onData(byte[] content, int length) {
		return onBuffer(content, length);
	}

	public void onCancel() {
		closeDownloadFileStream();
	}

	/**
	 * The listener hears of errors only while not cancelled, but the stream is always closed,
	 * which also clears mFilename.
	 */
	public void onError(String errorCode, String detail) {
		if (!mCancel) {
			if (mListener != null) {
				mListener.onError(errorCode, detail, this);
			}
		}
		closeDownloadFileStream();
	}

	/**
	 * Needs onStart to have set mFilename and mExtension. Example: temporary "/sdcard/d/a.tmp"
	 * with extension ".apk" becomes "/sdcard/d/a.apk"; any file already there is deleted before
	 * the rename.
	 */
	public void onFinish() {
		String targetPath = mSpecifiedPath;
		if (!mCover || (targetPath == null)) {
			int index = mFilename.lastIndexOf('.');
			targetPath = mFilename.substring(0, index).concat(mExtension);
		}
		File oldFile = new File(targetPath);
		if (oldFile.exists()) {
			oldFile.delete();
		}
		File tmpFile = new File(mFilename);
		tmpFile.renameTo(oldFile);
		if (!mCancel) {
			if (mListener != null) {
				mListener.onFinish(targetPath, this);
			}
		}
		closeDownloadFileStream();
	}

	/**
	 * Returns "000000" once the file stream is open, "-2" when cancelled, and another code
	 * otherwise, with mErrorDetail set where a reason is known; cancel is rechecked between the
	 * slower steps.
	 */
	@Override
	public String onStart(long contentLength, String contentType, String lastUrl,
			String strETag, String contentDisposition, String contentFilename) {
		if (mCancel) {
			return "-2";
		}
		if (mFileDir == null) {
			return "801816";
		}
		String urlSpec = lastUrl;

		String[] resultArr = generateSaveFile(mFileDir, urlSpec, contentDisposition,
				contentFilename, contentType, DOWNLOAD_TEMP_EXTENSION);
		if (resultArr == null) {
			return "801816";
		}
		// a resumed download keeps writing to its existing file
		if (mFilename == null) {
			mFilename = resultArr[0];
			if (mFilename == null) {
				mErrorDetail = "file name is null";
				return "801816";
			}
			mFilename = mFilename.concat(DOWNLOAD_TEMP_EXTENSION);
		}
		// Taken from the response even when resuming, because onFinish builds the final name from
		// it.
		mExtension = resultArr[1];

		if (Logging.isDebugLogging()) {
			Logging.d(TAG, "onStart, bytesRead : " + mBytesRead + ", length : "
					+ contentLength);
			Logging.d(TAG, "onStart, filename : " + mFilename
					+ ", extension : " + mExtension);
		}

		long availableSpace = SdCardUtils.getAvailableSpace(SdCardUtils
				.getExternalStorageDirectory());
		// Only the remaining bytes must fit: length 10,000,000 with 4,000,000 already read needs
		// 6,000,000 free.
		if (availableSpace < contentLength - mBytesRead) {
			mErrorDetail = "availableSpace is " + availableSpace
					+ ", while left size is " + (contentLength - mBytesRead);
			return "801802";
		}
		File sdFolder = new File(mFileDir);
		if (!sdFolder.exists()) {
			sdFolder.mkdirs();
		}
		if (mCancel) {
			return "-2";
		}
		try {
			mBytesTotal = contentLength;
			// Restarts the throttle baseline, so the first progress callback comes at least 250 ms
			// after this point.
			mLastTimeChangeProgress = SystemClock.elapsedRealtime();
			mLastBytesReadWhenChangeProgress = 0;
			// Append mode, so a resumed download continues after the bytes already on disk.
			mDownloadFileStream = new FileOutputStream(mFilename, true);
			if (mCancel) {
				return "-2";
			}
			if (mListener != null) {
				mListener.onStart(contentLength, contentType, mFilename,
						strETag, this);
			}
		} catch (FileNotFoundException e) {
			if (Logging.isDebugLogging()) {
				Logging.e(TAG, "onStart, create file error", e);
			}
			mErrorDetail = e.getMessage();
			return "801803";
		}
		return "000000";
	}

	private String onBuffer(byte[] content, int len) {
		if (mCancel) {
			return "-2";
		}
		// A chunk before a successful onStart has no stream to write to.
		if (mDownloadFileStream == null) {
			return "801815";
		}
		String resFlag = null;
		try {
			mDownloadFileStream.write(content, 0, len);
			if (mCancel) {
				return "-2";
			}
			mDownloadFileStream.flush();
			if (mCancel) {
				return "-2";
			}
			mBytesRead += len;
			if ((mListener != null)
					&& (mBytesRead - mLastBytesReadWhenChangeProgress >= mMinBytesStepToChangeProgress)) {
				long nowTime = SystemClock.elapsedRealtime();
				if (nowTime - mLastTimeChangeProgress >= MIN_PROGRESS_CALLBACK_TIME) {
					// Counts resumed bytes too: 512,000 of 2,048,000 gives 25.
					int percent = (int) (mBytesRead * 100 / mBytesTotal);
					mListener.onProgress(mBytesRead, percent, this);
					mLastBytesReadWhenChangeProgress = mBytesRead;
					mLastTimeChangeProgress = nowTime;
				}
			}
			resFlag = "000000";
		} catch (IOException ioe) {
			// A write failure is reported as one code while the SD card still checks out and
			// another when it does not.
			if (SdCardUtils.checkSDCardStatus()) {
				resFlag = "801802";
			} else {
				resFlag = "801801";
			}
			mErrorDetail = ioe.getMessage();
			return resFlag;
		}
		return resFlag;
	}

	private void closeDownloadFileStream() {
		if (mDownloadFileStream != null) {
			try {
				mDownloadFileStream.close();
			} catch (IOException ioe) {
				// ignored, the stream is dropped anyway
			}
			mDownloadFileStream = null;
		}
		// Clearing the name makes the next start resolve its file afresh.
		mFilename = null;
	}

	@Override
	public long getId() {
		return mId;
	}

	@Override
	public int getType() {
		return mType;
	}

	/**
	 * Synchronized; after this every callback returns "-2" and the listener is no longer notified.
	 */
	@Override
	public synchronized void cancel() {
		mCancel = true;
		if (mRequest != null) {
			mRequest.cancel();
		}
	}
}
