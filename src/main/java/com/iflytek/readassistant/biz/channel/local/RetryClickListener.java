/*
 * Handles the retry button that LocalChannelSelectBinder.onOffline puts on the error view.
 */
package com.iflytek.readassistant.biz.channel.local;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
	
	final LocalChannelSelectBinder binder;
	
	RetryClickListener(LocalChannelSelectBinder binder) {
		this.binder = binder;
	}
	
	@Override
	public void onClick(View v) {
		// Each click calls sendRequest on the activity's locationManager.
		this.binder.activity.locationManager.sendRequest();
	}
	
}
