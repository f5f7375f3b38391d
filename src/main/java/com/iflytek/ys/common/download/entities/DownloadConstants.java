/*
 * Holds the shared vocabulary of the download system: the broadcast actions that DownloadBroadcast
 * sends, key strings that mirror DownloadInfo's fields, integer command codes, and the visibility
 * flags that DownloadInfo tests. Every action string is built by appending a suffix to one common
 * prefix. Changing that prefix renames all of them together, and any receiver registered on the
 * old strings stops matching.
 */
package com.iflytek.ys.common.download.entities;

/**
 * 下载系统中用到的常量
 */
public class DownloadConstants {

	private static final String DOWNLOAD_ACTION_PREF = "com.iflytek.ys.common.download";
	public static final String SERVICE_ACTION = DOWNLOAD_ACTION_PREF
			+ ".download.handler_service";
	public static final String EXTRA_ACTION = DOWNLOAD_ACTION_PREF
			+ ".download.action";

	public static final String ACTION_DOWNLOAD_SUCCESS = DOWNLOAD_ACTION_PREF
			+ ".download.finished";

	public static final String ACTION_DOWNLOAD_WAITING = DOWNLOAD_ACTION_PREF
			+ ".download.waiting";

	public static final String ACTION_DOWNLOAD_PENDING = DOWNLOAD_ACTION_PREF
			+ ".download.pending";

	public static final String ACTION_DOWNLOAD_STARTED = DOWNLOAD_ACTION_PREF
			+ ".download.started";

	public static final String ACTION_DOWNLOAD_RUNNING = DOWNLOAD_ACTION_PREF
			+ ".download.running";

	public static final String ACTION_DOWNLOAD_STOPPED = DOWNLOAD_ACTION_PREF
			+ ".download.stopped";

	public static final String ACTION_DOWNLOAD_ERROR = DOWNLOAD_ACTION_PREF
			+ ".download.error";

	public static final String ACTION_DOWNLOAD_REMOVED = DOWNLOAD_ACTION_PREF
			+ ".download.removed";

	public static final String ACTION_DOWNLOAD_ALL_REMOVED = DOWNLOAD_ACTION_PREF
			+ ".download.all.removed";

	public static final String ACTION_DOWNLOAD_ALL_STOPPED = DOWNLOAD_ACTION_PREF
			+ ".download.all.stopped";
	// 最大下载重试次数
	public static final int MAX_RETRY_COUNT = 3;

	/**
	 * There is one key string for each of DownloadInfo's 21 fields. COLUMN_VIEW pairs with
	 * mViewFlag, and COLUMN_ENTRY pairs with mEntry, whose key is "entry_type" rather than
	 * "entry".
	 */
	public static final String COLUMN_ID = "id";
	public static final String COLUMN_TITLE = "title";
	public static final String COLUMN_RANGE = "range";
	public static final String COLUMN_CURRENT_BYTES = "current_bytes";
	public static final String COLUMN_TOTAL_BYTES = "total_bytes";
	public static final String COLUMN_STATUS = "status";
	public static final String COLUMN_VISIBILITY = "visibility";
	public static final String COLUMN_ERROR_CODE = "error_code";
	public static final String COLUMN_URL = "url";
	public static final String COLUMN_ETAG = "etag";
	public static final String COLUMN_RETRY_COUNT = "retry_count";
	public static final String COLUMN_FILE_PATH = "file_path";
	public static final String COLUMN_SPECIFIED_PATH = "specified_path";
	public static final String COLUMN_MIME_TYPE = "mime_type";
	public static final String COLUMN_TYPE = "type";
	public static final String COLUMN_COVER = "cover";
	public static final String COLUMN_REDIRECT_URL = "redirect_url";
	public static final String COLUMN_VIEW = "view";
	public static final String COLUMN_ENTRY = "entry_type";
	public static final String COLUMN_DELETE_DB = "delete_db";
	public static final String COLUMN_EXTRA = "extra";

	/**
	 * 更新版本的更新任务对应的Id
	 */
	public static final long UPDATE_ID = 1013;

	/**
	 * The command codes skip 11, going from ACTION_CHANGE_FOREGROUND at 10 straight to
	 * ACTION_CHANGE_VIEW at 12.
	 */
	public static final int ACTION_NOTHING = 0;
	public static final int ACTION_ADD = 1;
	public static final int ACTION_RESUME = 2;
	public static final int ACTION_RESUME_ALL = 3;
	public static final int ACTION_RESTART = 4;
	public static final int ACTION_PAUSE = 5;
	public static final int ACTION_REMOVE = 6;
	public static final int ACTION_CHANGE_VISIBILITY = 7;
	public static final int ACTION_RESTART_ALL = 8;
	public static final int ACTION_CHANGE_ALL_VISIBILITY = 9;
	public static final int ACTION_CHANGE_FOREGROUND = 10;
	public static final int ACTION_CHANGE_VIEW = 12;

	/**
	 * These codes sit in a separate range starting at 1001, apart from the 0 to 12 codes above.
	 */
	public static final int ACTION_UPDATE_TASK = 1001;
	public static final int ACTION_CANCEL_ALL_NOTIFICATION = 1002;
	/**
	 * Its value equals COLUMN_VISIBILITY, so the two names give the same key string.
	 */
	public static final String EXTRA_VISIBILITY = "visibility";
	public static final int ACTION_CANCEL_NOTIFICATION = 1003;

	// 下载可见性标识
	public static final int NO_VISIBILITY = 0;
	/**
	 * ALL_VISIBILITY, the DownloadInfo default, passes both isNotificationVisibility and
	 * isDownloadListVisibility. NO_VISIBILITY passes neither, and each of the other two flags
	 * passes only its own check.
	 */
	public static final int ALL_VISIBILITY = 1;
	public static final int DOWNLOAD_LIST_VISIBILITY = 2;
	public static final int NOTIFICATION_VISIBILITY = 3;

	/**
	 * DownloadBroadcast stores the DownloadInfo under this key in each per-task Intent, and
	 * receivers must read it back with the same key.
	 */
	public static final String EXTRA_DOWNLOAD_INFO = "EXTRA_DOWNLOAD_INFO";
}
