// Stand-in for the QQ Connect SDK's QQShare (com.tencent.connect.share), an outside share service
// that no registry serves: the keys and values of a QQ share request.
package com.tencent.connect.share;

public class QQShare {
    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
    public static final String SHARE_TO_QQ_IMAGE_URL = "imageUrl";
    public static final String SHARE_TO_QQ_IMAGE_LOCAL_URL = "imageLocalUrl";
    public static final String SHARE_TO_QQ_APP_NAME = "appName";
    public static final String SHARE_TO_QQ_REQ_TYPE = "req_type";
    public static final String SHARE_To_QQ_EXT_INT = "cflag";

    /** req_type of a web page (or audio) share. */
    public static final int SHARE_TO_QQ_TYPE_DEFAULT = 1;
    /** req_type of a local image share. */
    public static final int SHARE_TO_QQ_TYPE_IMAGE = 5;
    /** cflag bit: open the Qzone share at once. */
    public static final int SHARE_TO_QQ_FLAG_QZONE_AUTO_OPEN = 1;
}
