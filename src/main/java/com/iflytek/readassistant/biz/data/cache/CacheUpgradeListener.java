/*
 * Links a pending database upgrade to the cache: status updates are ignored, and once the upgrade
 * finishes the owner's first cache load starts.
 */
package com.iflytek.readassistant.biz.data.cache;

import com.iflytek.readassistant.biz.data.db.upgrade.UpgradeListener;
import com.iflytek.ys.core.log.SdkLog;

class CacheUpgradeListener implements UpgradeListener {
	final CacheDbHelper owner;

	CacheUpgradeListener(CacheDbHelper helper) {
		this.owner = helper;
	}

	@Override
	public void onStatus(String status) {
		// DO NOTHING
	}

	@Override
	public void onFinished() {
		SdkLog.debug("CacheDbHelper", "onFinish()| upgrade finish, init cache");
		owner.initCacheList();
	}
}
