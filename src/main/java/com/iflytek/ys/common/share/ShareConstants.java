/*
 * Shared MIME type, and the Chinese labels that adapters splice into audio share text.
 */
package com.iflytek.ys.common.share;

public class ShareConstants {
    public static final String TEXT_MIME_TYPE = "text/plain";
    
    public static final String AUTHOR_LABEL = "作者";
    public static final String VOICE_LABEL = "声音";
}
