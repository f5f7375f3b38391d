/*
 * Callback for a button click on one offline speaker item.
 */
package com.iflytek.readassistant.biz.offline.ui;

import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

public interface IOfflineItemActionListener {
    void onBtnClick(SpeakerInfo speakerInfo);
}
