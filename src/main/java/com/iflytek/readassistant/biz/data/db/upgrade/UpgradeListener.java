/*
 * Callbacks for upgrade progress; the upgrade thread calls onFinished when done.
 */
package com.iflytek.readassistant.biz.data.db.upgrade;

public interface UpgradeListener {
	
	void onStatus(String status);
	
	void onFinished();

}
