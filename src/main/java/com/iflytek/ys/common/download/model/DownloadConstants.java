/*
 * Shared constants for the download code: field and extra keys, visibility levels, request codes,
 * broadcast actions and integer statuses. Actions are built by appending to PACKAGE_NAME. The
 * status values 0 to 8 match the DownloadStatus codes, so DownloadStatus.fromCode converts them.
 */
package com.iflytek.ys.common.download.model;

public class DownloadConstants {
	public static final int DEFAULT_RETRY_LIMIT = 12;
	public static final String KEY_ID = "id";
	public static final String KEY_URL = "url";
	public static final String KEY_FILE_PATH = "file_path";
	public static final String KEY_SPECIFIED_PATH = "specified_path";
	public static final String KEY_TOTAL_BYTES = "total_bytes";
	public static final String KEY_CURRENT_BYTES = "current_bytes";
	public static final String KEY_MIME_TYPE = "mime_type";
	public static final String KEY_STATUS = "status";
	public static final String KEY_ERROR_CODE = "error_code";
	public static final String KEY_VISIBILITY = "visibility";
	public static final String KEY_TYPE = "type";
	public static final String KEY_ENTRY_TYPE = "entry_type";
	public static final String KEY_VIEW = "view";
	public static final String KEY_TITLE = "title";
	public static final String KEY_COVER = "cover";
	public static final String KEY_RANGE = "range";
	public static final String KEY_ETAG = "etag";
	public static final String KEY_REDIRECT_URL = "redirect_url";
	public static final String KEY_RETRY_COUNT = "retry_count";
	public static final String KEY_DELETE_DB = "delete_db";
	public static final String KEY_EXTRA = "extra";

	/**
	 * DownloadInfo.isVisibleInNotification is true for 1 and 3, and isVisibleInList is true for 1
	 * and 2. So VISIBILITY_VISIBLE (0) passes neither check, and VISIBILITY_HIDDEN (2) still shows
	 * in the list.
	 */
	public final static int VISIBILITY_VISIBLE = 0;
	public final static int VISIBILITY_VISIBLE_NOTIFY_COMPLETED = 1;
	public final static int VISIBILITY_HIDDEN = 2;
	public final static int VISIBILITY_VISIBLE_NOTIFY_ONLY_COMPLETION = 3;
	
	/**
	 * Same text as PACKAGE_NAME + ".download.action", but written out in full.
	 */
	public final static String ACTION_DOWNLOAD = "com.iflytek.ys.common.download.download.action";
	public final static int REQUEST_CODE_RESUME = 1003;
    public final static int REQUEST_CODE_PAUSE = 1002;
    public final static int REQUEST_CODE_START = 1001;
    /**
     * Declared long, unlike the int request codes above.
     */
    public final static long NOTIFICATION_ID = 1013;
    
    private final static String PACKAGE_NAME = "com.iflytek.ys.common.download";
	/**
	 * Example: ACTION_WAITING is "com.iflytek.ys.common.download" + ".download.waiting", which
	 * gives "com.iflytek.ys.common.download.download.waiting". Changing PACKAGE_NAME renames every
	 * action built from it, and receivers must follow.
	 */
	public final static String ACTION_HANDLER_SERVICE = PACKAGE_NAME
			+ ".download.handler_service";
	public final static String ACTION_WAITING = PACKAGE_NAME
			+ ".download.waiting";
	public final static String ACTION_PENDING = PACKAGE_NAME
			+ ".download.pending";
	public final static String ACTION_STARTED = PACKAGE_NAME
			+ ".download.started";
	public final static String ACTION_RUNNING = PACKAGE_NAME
			+ ".download.running";
	public final static String ACTION_ERROR = PACKAGE_NAME + ".download.error";
	public final static String ACTION_FINISHED = PACKAGE_NAME
			+ ".download.finished";
	public final static String ACTION_STOPPED = PACKAGE_NAME
			+ ".download.stopped";
	public final static String ACTION_REMOVED = PACKAGE_NAME
			+ ".download.removed";
	public final static String ACTION_ALL_STOPPED = PACKAGE_NAME
			+ ".download.all.stopped";
	public final static String ACTION_ALL_REMOVED = PACKAGE_NAME
			+ ".download.all.removed";
	
	public static final String EXTRA_KEY_DOWNLOAD_INFO = "EXTRA_DOWNLOAD_INFO";
	/**
	 * Holds the same string as KEY_VISIBILITY, so both name the same key.
	 */
	public static final String KEY_VISIBILITY_LEGACY = "visibility";
	
	/**
	 * STATUS_DEFAULT has the same value as STATUS_STARTED (3).
	 */
	public static final int STATUS_DEFAULT = 3;
	public static final int STATUS_NONE = 0;
	public static final int STATUS_WAITING = 1;
	public static final int STATUS_PENDING = 2;
	public static final int STATUS_STARTED = 3;
	public static final int STATUS_RUNNING = 4;
	public static final int STATUS_SUCCESS = 5;
	public static final int STATUS_STOPPED = 6;
	public static final int STATUS_ERROR = 7;
	public static final int STATUS_REMOVED = 8;
	/**
	 * 9 and 10 have no DownloadStatus constant, so DownloadStatus.fromCode maps both to unknown.
	 */
	public static final int STATUS_UNKNOWN_ERROR = 9;
	public static final int STATUS_CANCELLED = 10;
}
