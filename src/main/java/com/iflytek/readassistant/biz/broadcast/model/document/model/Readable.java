/*
 * Base type for broadcast items that defines title, content, progress and availability hooks and
 * maps the AbsReadable callbacks used by the broadcast controller onto them. Progress callbacks go
 * to updateProgress, resolution goes to markAsRead, and history goes to getPlayListItem.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.model;

import com.iflytek.readassistant.biz.broadcast.model.document.playlist.AbsReadable;

public abstract class Readable extends AbsReadable {

    /**
     * 获取可朗读文档的标题
     *
     * @return
     */
    public abstract String getTitle();

    /**
     * 获取可朗读内容
     *
     * @return
     */
    public abstract String getContent();

    /**
     * 获取朗读媒体对象（如mp3等）的url
     *
     * @return
     */
    public String getReadUrl() {
        return null;
    }

    /**
     * 获取可朗读文档的来源名称
     *
     * @return
     */
    public abstract String getSourceName();

    /**
     * 获取朗读进度
     *
     * @return
     */
    public abstract double getReadPercent();

    /**
     * 更新朗读进度
     */
    public abstract void updateProgress(int currPos, int max);

    /**
     * 是否可朗读
     *
     * @return
     */
    public abstract boolean isReadable();

    /**
     * Does nothing by default; CommonReadable overrides it.
     */
    public void markAsRead() {
    }

    /**
     * 获取与该朗读实体对应的播放列表项
     * @return
     */
    public abstract com.iflytek.readassistant.biz.data.voice.PlayListItem getPlayListItem();

    /**
     * 是否是不可朗读实体
     * @return
     */
    public abstract boolean isUnavailable();

    // ===== 播报控制器所用的AbsReadable接口 =====

    @Override
    public String getSubtitle() {
        return getSourceName();
    }

    @Override
    public String getReadContent() {
        return getContent();
    }

    @Override
    public boolean isReadTitle() {
        // Titles are read by default; ArticleReadable turns this off, and CommonReadable decides
        // from the metadata.
        return true;
    }

    @Override
    public boolean isReadContentPrepared() {
        // Content counts as prepared exactly when the subclass reports it readable.
        return isReadable();
    }

    @Override
    public void onReadProgressUpdate(int offsetInPage, int pageLength) {
        updateProgress(offsetInPage, pageLength);
    }

    @Override
    public void onResolved() {
        markAsRead();
    }

    @Override
    public com.iflytek.readassistant.biz.data.voice.PlayListItem asHistory() {
        return getPlayListItem();
    }
}
