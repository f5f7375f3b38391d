package com.iflytek.readassistant.biz.broadcast.model.synthesis;

/**
 * 朗读合成任务的动作
 */
public enum BroadcastAction {
    /**
     * 准备合成
     */
    prepare,
    /**
     * 开始合成
     */
    begin,
    /**
     * 合成成功
     */
    complete,
    /**
     * 中断合成
     */
    interrupt,
    /**
     * 暂停合成
     */
    pause,
    /**
     * 恢复合成
     */
    resume,
    /**
     * 结束合成
     */
    finish,
    /**
     * 合成进度更新
     */
    progress,
    /**
     * 加载离线资源
     */
    initlocal,
    /**
     * 音频数据完成
     */
    audio_data_end,
    /**
     * 音频数据更新
     */
    audio_get
}
