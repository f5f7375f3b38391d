/*
 * Only dismisses the new-message dialog, with no statistics or read marking; the dialog installs
 * it as the close action before it checks for a message.
 */
package com.iflytek.readassistant.biz.message.ui;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	
	final NewMessageDialog dialog;
	
	DismissClickListener(NewMessageDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
