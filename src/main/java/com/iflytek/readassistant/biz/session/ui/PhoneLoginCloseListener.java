/*
 * Close button handler for the phone login screen; it records event FT04018 before finishing the
 * activity.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class PhoneLoginCloseListener implements View.OnClickListener {
	final PhoneLoginActivity activity;

	PhoneLoginCloseListener(PhoneLoginActivity phoneLoginActivity) {
		this.activity = phoneLoginActivity;
	}

	@Override
	public void onClick(View v) {
		DataStatisticsHelper.recordOpEvent("FT04018");
		activity.finish();
	}
}
