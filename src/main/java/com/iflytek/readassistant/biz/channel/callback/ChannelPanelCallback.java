package com.iflytek.readassistant.biz.channel.callback;

/**
 * 频道面板回调接口
 */
public interface ChannelPanelCallback {

    /**
     * 设置频道面板展开状态
     * 
     * @param expand
     */
    void setExpanded(boolean expand);

    /**
     * 设置频道面板是否在编辑模式
     * 
     * @param isEdit
     *            是否进入频道编辑模式
     */
    void setEditMode(boolean isEdit);
}
