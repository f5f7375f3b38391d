package com.iflytek.readassistant.biz.ads.constant;

/**
 * 广告模块常量定义
 */
public class AdsConstant {
    /**
     * 类型为图片*/
    public static final int MAT_TYPE_IMG = 0;
    /**
     * 类型为视频*/
    public static final int MAT_TYPE_VIDEO = 1;
    /**
     * 类型为网页*/
    public static final int MAT_TYPE_HTML = 2;
    /**
     * 类型为语音*/
    public static final int MAT_TYPE_VOICE = 3;
    /**
     * 打开网页动作*/
    public static final int ACTION_OPEN_URL = 1;
    /**
     * 唤醒app动作*/
    public static final int ACTION_WAKE_APP = 8;
    /**
     * 下载app动作*/
    public static final int ACTION_DOWNLOAD_APP = 2;
    /**
     * 无动作*/
    public static final int ACTION_NO_OPERATION = 0;
}
