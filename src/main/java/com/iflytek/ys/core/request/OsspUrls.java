package com.iflytek.ys.core.request;

import com.iflytek.ys.core.util.DateTimeUtils;

/**
 * The address of an OSSP request: the base url with the command, the request time and the
 * protocol version as query parameters, e.g. "http://host/path?&c=1038&t=20240101120000&v=1.0".
 * The time has the same form as the one the request cipher keys on.
 */
final class OsspUrls {

	static final String TIME_FORMAT = "yyyyMMddHHmmss";

	private OsspUrls() {
	}

	static String build(String baseUrl, String cmd, long requestTime, String version) {
		return baseUrl + "?&c=" + (cmd == null ? "" : cmd)
				+ "&t=" + DateTimeUtils.formatDate(requestTime, TIME_FORMAT)
				+ "&v=" + (version == null ? "" : version);
	}
}
