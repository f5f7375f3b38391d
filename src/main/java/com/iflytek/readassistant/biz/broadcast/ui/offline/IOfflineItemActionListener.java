package com.iflytek.readassistant.biz.broadcast.ui.offline;

import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

/**
 * 离线列表Item动作监听
 */

public interface IOfflineItemActionListener {
    /**
     * 右侧动作按钮被点击时调用
     */
    void onBtnClick(SpeakerInfo info);
}
