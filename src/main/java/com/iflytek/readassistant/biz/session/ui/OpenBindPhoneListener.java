/*
 * Click handler on the change-phone screen that opens BindPhoneActivity with no extras, launching
 * through AndroidUtil.startActivitySafely and using the activity as the context.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.content.Intent;
import android.view.View;

import com.iflytek.readassistant.biz.AndroidUtil;

class OpenBindPhoneListener implements View.OnClickListener {
	final ChangePhoneBindActivity activity;

	OpenBindPhoneListener(ChangePhoneBindActivity changePhoneBindActivity) {
		activity = changePhoneBindActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity, BindPhoneActivity.class);
		AndroidUtil.startActivitySafely(this.activity, intent);
	}
}
