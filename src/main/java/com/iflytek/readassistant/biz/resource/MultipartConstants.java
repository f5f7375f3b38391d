/*
 * Constants for building multipart/mixed bodies: the boundary, the line break, the dash prefix and
 * the content types of the parts.
 */
package com.iflytek.readassistant.biz.resource;

public class MultipartConstants {
    public static final String CRLF = "\r\n";
    /**
     * In a multipart body, each part begins after a line of TWO_DASHES plus this boundary, so this
     * string must not occur inside any part's content.
     */
    public static final String BOUNDARY = "=====iflytek_ydhl_ossp2.0_blc1.0_nextpart=====";
    public static final String TWO_DASHES = "--";
    public static final String COLON = ":";
    public static final String CONTENT_TYPE_TEXT_XML = "text/xml";
    public static final String CONTENT_TYPE_MULTIPART_MIXED = "multipart/mixed";
    public static final String CONTENT_TYPE_DICT = "application/x-dict";
    public static final String CONTENT_TYPE_JSON = "application/json";
    public static final String CONTENT_TYPE_DC = "application/x-dc";
    public static final String CONTENT_TYPE_APP = "application/x-app";
    public static final String CONTENT_TYPE_APPLICATION_PREFIX = "application/";
    public static final String CONTENT_TYPE_DICT_RELATION = "application/x-dict-relation";

    /**
     * Yields multipart/mixed;boundary="..." with the boundary quoted, which MIME requires here
     * because the boundary contains '=' characters.
     */
    public static final String getMultipartContentType() {
        StringBuilder builder = new StringBuilder();
        builder.append(CONTENT_TYPE_MULTIPART_MIXED).append(";").append(
                "boundary").append("=").append("\"" + BOUNDARY + "\"");
        return builder.toString();
    }

}
