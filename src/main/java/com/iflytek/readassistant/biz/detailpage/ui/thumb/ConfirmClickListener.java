/*
 * Handles the dialog's confirm click. It asks the dialog's listener to reset its item when a
 * listener is set, then always closes the dialog.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {

	final ThumbDialog dialog;

	ConfirmClickListener(ThumbDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.listener != null) {
			dialog.listener.onItemReset();
		}
		dialog.dismiss();
	}
}
