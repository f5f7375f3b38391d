/*
 * Opens a QQ chat with the customer service account through a custom-scheme intent. If starting it
 * throws, for example because no installed app handles the scheme, the number is copied to the
 * clipboard and a toast says so.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.iflytek.ys.common.clipboard.ClipboardHelper;
import com.iflytek.ys.core.bitmap.ToastUtils;

class QqContactClickListener implements View.OnClickListener {
	final ContractDialog dialog;

	QqContactClickListener(ContractDialog contractDialog) {
		dialog = contractDialog;
	}

	@Override
	public void onClick(View v) {
		try {
			dialog.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=100000000")));
		} catch (Exception e) {
			ClipboardHelper.getInstance(dialog.context).setText("100000000");
			ToastUtils.showToast(dialog.context, "客服QQ号已复制");
		}

	}
}
