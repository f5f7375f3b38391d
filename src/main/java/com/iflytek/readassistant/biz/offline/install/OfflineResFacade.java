/*
 * Public OfflineResService that passes each call unchanged to the InstallManager singleton:
 * installing a speaker or the common resources, querying download progress and checking
 * installation.
 */
package com.iflytek.readassistant.biz.offline.install;

import com.iflytek.readassistant.biz.offline.download.DownloadProgress;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

/**
 * 离线语音离线资源安装facade
 *
 */
public class OfflineResFacade implements OfflineResService {

    /**
     * Fetched once per facade instance; every method goes through it.
     */
    private InstallManager facade = InstallManager.getInstance();

    @Override
    public void installSpeaker(SpeakerInfo speakerInfo){
        facade.installResource(speakerInfo);
    }

    @Override
    public void installCommonRes() {
        facade.installCommonRes();
    }

    @Override
    public DownloadProgress queryDownloadState(SpeakerInfo speakerInfo) {
        return facade.queryDownloadState(speakerInfo);
    }

    @Override
    public boolean isInstalled(SpeakerInfo speakerInfo) {
        return facade.isInstalled(speakerInfo);
    }
}
