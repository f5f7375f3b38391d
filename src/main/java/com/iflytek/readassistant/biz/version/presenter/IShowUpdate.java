package com.iflytek.readassistant.biz.version.presenter;

import com.iflytek.readassistant.biz.version.model.model.VersionCheckType;
import com.iflytek.readassistant.biz.update.model.VersionInfo;

/**
 * Receives an update to present, whether it is the cached result or a fresh server result.
 */
public interface IShowUpdate {
	void onShow(VersionCheckType type, VersionInfo versionInfo);
}
