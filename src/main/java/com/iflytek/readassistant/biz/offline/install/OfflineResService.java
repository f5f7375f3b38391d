package com.iflytek.readassistant.biz.offline.install;

import com.iflytek.readassistant.biz.offline.download.DownloadProgress;
import com.iflytek.readassistant.dependency.base.common.ReadyObserver;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

/**
 * 离线语音安装逻辑
 * 
 */
public interface OfflineResService extends ReadyObserver {
	/**
	 * 判断发音人相关离线资源是否已安装
	 */
	boolean isInstalled(SpeakerInfo speakerInfo);

	/**
	 * 安装通用资源
	 */
	void installCommonRes();

	/**
	 * 安装发音人相关离线语音资源
	 */
	void installSpeaker(SpeakerInfo speakerInfo);

	/**
	 * 查询发音人离线资源下载状态
	 */
	DownloadProgress queryDownloadState(SpeakerInfo speakerInfo);
}
