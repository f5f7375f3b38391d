/*
 * The action and uri keys build the forwarded Intent, and the request code key tags its result.
 */
package com.iflytek.readassistant.biz.common.activityresult;

/**
 * 启动NoViewForResultActivity时携带的参数key
 */
public class ActivityResultExtras {
    public static final String EXTRA_ACTION = "action";
    public static final String EXTRA_URI = "uri";
    public static final String EXTRA_REQUEST_CODE = "request_code";
}
