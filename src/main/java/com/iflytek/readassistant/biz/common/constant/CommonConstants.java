/*
 * Shared constants: modes, content types, a custom permission and action, Intent extra keys, a
 * list of caller packages, two request codes and a minimum version number.
 */
package com.iflytek.readassistant.biz.common.constant;

public class CommonConstants {
    /**
     * MODE_NONE and MODE_DEFAULT are both 0, so a stored mode value cannot tell them apart.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_ALTERNATE = 1;

    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_ALTERNATE = 1;
    /**
     * No type has the value 2; the extended type is 3.
     */
    public static final int TYPE_EXTENDED = 3;

    /**
     * 用于启动朗读的权限
     */
    public static final String PERMISSION_START_TTS = "app.custom.permission.START_TTS";

    /**
     * 唤起app剪切板弹窗朗读
     */
    public static final String ACTION_SHOW_COPY_DIALOG = "app.custom.action.SHOW_COPY_DIALOG";

    public static final String EXTRA_ACTION = "action";
    public static final String EXTRA_FROM = "from";
    public static final String EXTRA_TTS_CONTENT = "ttsContent";
    public static final String EXTRA_CONTENT_TYPE = "contentType";
    public static final String EXTRA_VERSION = "version";

    public static final String PACKAGE_INPUT_METHOD = "com.iflytek.inputmethod";

    /**
     * Holds one entry, the same string as PACKAGE_INPUT_METHOD.
     */
    public static final String[] PACKAGE_NAMES = {PACKAGE_INPUT_METHOD};

    public static final int REQUEST_CODE_COPY = 0x2500;

    public static final int REQUEST_CODE_TTS = 0x2574;

    public static final int VERSION_CODE_MIN = 29;
}
