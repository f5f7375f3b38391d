/*
 * String error codes for downloads, stored through DownloadInfo.setErrorCode and compared as
 * strings. Values run from 900 to 907, and ERROR_CANCELLED (907) is declared before 905 and 906.
 */
package com.iflytek.ys.common.download.model;

import com.iflytek.ys.core.common.error.ErrorCodeSpec;

public class DownloadErrorCodes implements ErrorCodeSpec {
	public static final String ERROR_CONNECT_FAILED = "900";
	public static final String ERROR_NO_SPACE = "901";
	public static final String ERROR_FILE_NOT_FOUND = "902";
	public static final String ERROR_FILE_WRITE = "903";
	public static final String ERROR_HTTP_RESPONSE = "904";
	public static final String ERROR_CANCELLED = "907";
	public static final String ERROR_TIMEOUT = "905";
	public static final String ERROR_UNSUPPORTED_MIME = "906";
}
