package com.iflytek.ys.common.share;

/**
 * Label strings spliced into shared text by the share adapters.
 */
public class Constant {

	// speaker
	public static final String SPEAKER = "声音";
	// 作者
	public static final String AUTHOR = "作者";
	// plain text mimetype
	public static final String PLAIN_TEXT_MIME_TYPE = "text/plain";
}
