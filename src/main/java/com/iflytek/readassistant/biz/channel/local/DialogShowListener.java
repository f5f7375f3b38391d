package com.iflytek.readassistant.biz.channel.local;

import android.content.DialogInterface;

/**
 * Starts location when the dialog is shown. Nothing happens if locationManager is null.
 */
class DialogShowListener implements DialogInterface.OnShowListener {

	final LocalChannelSelectActivity activity;
	
	DialogShowListener(LocalChannelSelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onShow(DialogInterface dialog) {
		if (activity.locationManager != null) {
			activity.locationManager.startLocation();
		}
	}
	
}
