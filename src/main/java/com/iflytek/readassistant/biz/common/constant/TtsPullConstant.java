/*
 * Holds the values used when another app starts this one: minimum caller versions, intent action
 * strings, the allowed caller packages, intent extra keys, and integer codes for requested actions
 * and content types.
 */
package com.iflytek.readassistant.biz.common.constant;

/**
 * 被拉起的常量类
 *
 */
public class TtsPullConstant {
    public static final int IME_APP_LIMIT_VERSION = 9472;  // 输入法拉起客户端安卓方的最低版本
    public static final int IME_APP_LIMIT_VERSION_DEEP_LINK = 9588;

    public static final String DIALOG_SHOW_ACTION = "app.custom.action.SHOW_COPY_DIALOG";//显示朗读弹窗相关
    public static final String START_TTS_ACTION = "app.custom.permission.START_TTS";
    public static final int BUILD_SDK_LIMIT_VERSION = 29; // 系统API版本限制
    public static final String INPUT_METHOD_PKG = "com.iflytek.inputmethod";
    /**
     * Contains exactly one entry, the input method package above.
     */
    public static final String[] AUTHORIZED_PKGS = new String[]{INPUT_METHOD_PKG};
    public static final String EXTRA_PARAM_VERSION = "version";
    public static final String EXTRA_PARAM_FROM = "from";
    /**
     * Same string as ActivityResultConstant.ACTION, so both constants name the same extra key.
     */
    public static final String EXTRA_PARAM_ACTION = "action";
    public static final String EXTRA_PARAM_TTS_CONTENT = "ttsContent";
    public static final String EXTRA_PARAM_CONTENT_TYPE = "contentType";
    /**
     * The action codes are 0, 1 and 3; no constant here uses 2.
     */
    public static final int ACTION_START = 0;
    public static final int ACTION_PAUSE = 1;
    public static final int ACTION_SHOW_DIALOG = 3; //显示朗读弹窗
    public static final int CONTENT_TYPE_COPY = 0;// 0:粘贴板内容  1:OCR后的内容
    public static final int CONTENT_TYPE_OCR = 1;// 0:粘贴板内容  1:OCR后的内容
    public static final int CONSTANT_ZERO = 0;

}
