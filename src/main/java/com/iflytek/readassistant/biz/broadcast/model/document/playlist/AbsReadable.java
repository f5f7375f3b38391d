/*
 * Defines the contract a playlist entry must meet for the broadcast player: display text, the text
 * or audio to play, whether that content is ready, and progress reporting. Subclasses supply novel
 * chapters, articles and plain audio, and `asHistory` turns an entry into a history item.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.playlist;

import com.iflytek.readassistant.biz.data.voice.PlayListItem;

/**
 * 播放的数据单元抽象
 */
public abstract class AbsReadable {

    // ===== 基本信息 =====
    /**
     * 获取标题，用于显示
     */
    public abstract String getTitle();

    /**
     * 获取副标题，用于显示
     */
    public abstract String getSubtitle();

    // ===== 正文内容 =====

    /**
     * 获取待播报的文本内容
     */
    public abstract String getReadContent();

    /**
     * 获取是否播报标题
     */
    public abstract boolean isReadTitle();

    /**
     * 正文内容是否已准备好(解析好，已下载到本地等)
     */
    public abstract boolean isReadContentPrepared();

    // ===== 正文音频 =====

    /**
     * 获取待播报的音频网络地址
     */
    public String getReadUrl() {
        // By default there is no audio address, so the entry is read from its text; only
        // subclasses backed by audio return a URL.
        return null;
    }

    /**
     * 获取当前内容的已读比例
     */
    public abstract double getReadPercent();

    /**
     * 内容播报进度更新
     */
    public abstract void onReadProgressUpdate(int offsetInPage, int pageLength);

    /**
     * 数据处理完毕的回调
     */
    public void onResolved() {

    }

    /**
     * 生成播放历史
     */
    public abstract PlayListItem asHistory();
}
