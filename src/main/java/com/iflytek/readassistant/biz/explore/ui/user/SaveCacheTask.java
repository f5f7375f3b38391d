/*
 * Writes the serialized id array to FlySettings under the key that UserSubscribeManager reads
 * back. UserSubscribeManager posts this task to the background handler.
 */
package com.iflytek.readassistant.biz.explore.ui.user;

import com.iflytek.ys.common.util.FlySettings;

import org.json.JSONArray;

class SaveCacheTask implements Runnable {
	final UserSubscribeManager manager;
	final JSONArray array;

	SaveCacheTask(UserSubscribeManager m, JSONArray a) {
		this.manager = m;
		this.array = a;
	}

	@Override
	public void run() {
		FlySettings.getSettings().put("KEY_USER_SUBSCRIBE_ID_CACHE", array.toString());
	}
}
