package com.iflytek.ys.common.push;

import android.content.Context;

/**
 * 推送服务类
 */

public final class PushManager {
    private static PushService instance;

    /**
     * 初始化
     * @param context 上下文
     */
    public static void init(Context context) {
        // Later init calls are ignored, so the first Context is the one used. Until init has run,
        // getInstance returns null and setLogEnabled does nothing.
        if (instance == null) {
            instance = new UmengPushService(context);
        }
    }

    /**
     * 获取推送服务实例
     */
    public static PushService getInstance() {
        return instance;
    }

    /**
     * 设置log开关
     * @param logEnabled 开关
     */
    public static void setLogEnabled(boolean logEnabled) {
        if (instance != null) {
            instance.setLogEnabled(logEnabled);
        }
    }
}
