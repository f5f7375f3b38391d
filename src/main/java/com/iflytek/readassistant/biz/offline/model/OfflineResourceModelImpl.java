/*
 * Implements the offline resource model by passing each call unchanged to the
 * OfflineResourceInstallManager singleton, so every model object shares one install state.
 */
package com.iflytek.readassistant.biz.offline.model;

import com.iflytek.readassistant.biz.offline.entities.OfflineResDownloadInfo;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

/**
 * <p> 离线资源Model的实现
 * 
 */

public class OfflineResourceModelImpl implements IOfflineResourceModel {
	private OfflineResourceInstallManager mInstallManager;
	
	{
		// The instance initializer fetches the singleton once, and all model objects use that
		// manager's waiting map and helpers.
		mInstallManager = OfflineResourceInstallManager.getInstance();
	}

	@Override
	public void installResource(SpeakerInfo speakerInfo) {
		mInstallManager.installResource(speakerInfo);
	}

	@Override
	public void installCommonResource() {
		mInstallManager.installCommonResource();
	}
	
	@Override
	public OfflineResDownloadInfo queryDownloadingState(SpeakerInfo speakerInfo) {
		return mInstallManager.queryDownloadingState(speakerInfo);
	}

	@Override
	public boolean isOfflineResourceInstalled(SpeakerInfo speakerInfo) {
		return mInstallManager.isOfflineResourceInstalled(speakerInfo);
	}

}
