package com.iflytek.readassistant.biz.broadcast.model.document.history.abs;

import com.iflytek.readassistant.biz.data.voice.PlayListItem;

import java.util.List;

/**
 * 历史阅读列表接口
 */
public interface IHistoryList {
    /**
     * 初始化相关设定
     */
    void init();

    /**
     * 添加到阅读历史记录
     *
     * @param playItem
     *            阅读播放列表节点
     */
    void addToHistory(PlayListItem playItem);

    /**
     * 更新阅读历史
     *
     * @param playItem
     *            阅读播放列表节点
     */
    void updateHistory(PlayListItem playItem);

    /**
     * 获取所有的历史记录
     *
     * @return 历史记录列表
     */
    List<PlayListItem> listAllHistories();

    /**
     * 清空历史记录
     */
    void clearHistory();

}
