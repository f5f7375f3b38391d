package com.iflytek.readassistant.biz.common.activityresult;

/**
 * Activity跳转参数
 *
 */
public class ActivityResultConstant {
    // 请求码
    public static final String REQUEST_CODE = "request_code";
    // 数据Uri
    public static final String URI = "uri";
    // 要求的操作
    public static final String ACTION = "action";
}
