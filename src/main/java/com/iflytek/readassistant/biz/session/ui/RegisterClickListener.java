/*
 * Click handler on the phone login screen that opens PhoneRegisterActivity with
 * EXTRA_REGISTER_OR_FINDPASSWORD set to false, then records event FT04020.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.content.Intent;
import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class RegisterClickListener implements View.OnClickListener {
	final PhoneLoginActivity activity;

	RegisterClickListener(PhoneLoginActivity phoneLoginActivity) {
		activity = phoneLoginActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent =  new Intent(this.activity, PhoneRegisterActivity.class);
		intent.putExtra("EXTRA_REGISTER_OR_FINDPASSWORD", false);
		AndroidUtil.startActivitySafely(this.activity, intent);
		DataStatisticsHelper.recordOpEvent("FT04020");
	}
}
