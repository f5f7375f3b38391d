/*
 * The presenter contract that binds the offline resource service as model to the offline voice
 * list view. Its one added operation installs a speaker's resource and can also record that
 * speaker as recent.
 */
package com.iflytek.readassistant.biz.offline.presenter;

import com.iflytek.readassistant.biz.offline.install.OfflineResService;
import com.iflytek.readassistant.biz.offline.ui.OfflineVoiceListView;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

public interface OfflineResContract
        extends Presenter<OfflineResService, OfflineVoiceListView> {

    /**
     * 安装离线资源
     */
    void installResource(SpeakerInfo speakerInfo, boolean addToRecentSpeaker);

}
