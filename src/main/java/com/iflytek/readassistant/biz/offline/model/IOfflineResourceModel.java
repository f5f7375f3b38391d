package com.iflytek.readassistant.biz.offline.model;

import com.iflytek.readassistant.biz.offline.entities.OfflineResDownloadInfo;
import com.iflytek.readassistant.dependency.base.model.IModel;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

/**
 * 离线资源Model
 */
public interface IOfflineResourceModel extends IModel {

    /**
     * 安装发音人资源（需要时先安装公共资源）
     */
    void installResource(SpeakerInfo speakerInfo);

    /**
     * 安装离线合成公共资源
     */
    void installCommonResource();

    /**
     * 查询发音人资源的下载进度，没有在下载时为null
     */
    OfflineResDownloadInfo queryDownloadingState(SpeakerInfo speakerInfo);

    /**
     * 发音人资源是否已安装
     */
    boolean isOfflineResourceInstalled(SpeakerInfo speakerInfo);
}
