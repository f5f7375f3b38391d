/*
 * Logs a statistics event when a field on the phone login screen gains focus: FT29001 for the
 * phone field and FT29003 for the verification code field.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class PhoneFocusListener implements View.OnFocusChangeListener {
	final PhoneLoginActivity activity;

	PhoneFocusListener(PhoneLoginActivity phoneLoginActivity) {
		this.activity = phoneLoginActivity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Focus loss is ignored, and so is focus on any other view.
		if (!hasFocus) {
			return;
		}
		int id = v.getId();
		if (id != R.id.phone_login_phone_edittext) {
			if (id != R.id.verify_code_edit) {
				return;
			}
			DataStatisticsHelper.recordOpEvent("FT29003");
			return;
		}
		DataStatisticsHelper.recordOpEvent("FT29001");
	}
}
