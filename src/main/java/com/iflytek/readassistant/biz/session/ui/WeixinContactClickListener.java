/*
 * Copies the fixed customer service WeChat id to the clipboard and shows a toast saying so; unlike
 * the QQ row, it never tries to open an app.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.view.View;

import com.iflytek.ys.common.clipboard.ClipboardHelper;
import com.iflytek.ys.core.bitmap.ToastUtils;

class WeixinContactClickListener implements View.OnClickListener {
	final ContractDialog dialog;

	WeixinContactClickListener(ContractDialog contractDialog) {
		dialog = contractDialog;
	}

	@Override
	public void onClick(View v) {
		ClipboardHelper.getInstance(dialog.context).setText("service_example");
		ToastUtils.showToast(dialog.context, "客服微信号已复制");
	}
}
