package com.iflytek.readassistant.biz.broadcast.model.document.headset.abs;

import android.content.Context;

/**
 * 耳机硬件控制相关接口
 */
public interface IMediaButtonWatcher {

    /**
     * 初始化
     * @param context
     */
    void init(Context context);

    /**
     * 开始监听耳机控制事件
     */
    void watch();

    /**
     * 取消监听耳机控件事件
     */
    void unWatch();
}
