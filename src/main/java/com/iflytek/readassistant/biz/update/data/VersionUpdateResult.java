/*
 * Event posted on the VERSION_UPDATE bus after a version check: the base carries the result code
 * and description, and this class adds the check type the result answers and, on success, the
 * version info. checkType defaults to auto, and versionInfo stays null for errors and for the busy
 * reply.
 */
package com.iflytek.readassistant.biz.update.data;

import com.iflytek.readassistant.biz.update.model.UpdateCheckType;
import com.iflytek.readassistant.biz.update.model.VersionInfo;
import com.iflytek.readassistant.route.common.EventBaseParam;

/**
 * 版本更新回调
 */

public final class VersionUpdateResult extends EventBaseParam {

	private UpdateCheckType checkType = UpdateCheckType.auto;
	private VersionInfo versionInfo;

	public VersionUpdateResult(String errCode, String desc) {
		super(errCode, desc);
	}
	
	public UpdateCheckType getCheckType() {
		return checkType;
	}

	public void setCheckType(UpdateCheckType checkType) {
		this.checkType = checkType;
	}

	public VersionInfo getVersionInfo() {
		return versionInfo;
	}

	public void setVersionInfo(VersionInfo versionInfo) {
		this.versionInfo = versionInfo;
	}
}
