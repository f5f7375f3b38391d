/*
 * Receives the speaker of a clicked list row.
 */
package com.iflytek.readassistant.biz.broadcast.ui.offline;

import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

/**
 * speaker item的点击监听接口
 *
 */
public interface OnSpeakerClickListener {

    void onSpeakerClick(SpeakerInfo speakerInfo);
}
