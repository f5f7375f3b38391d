/*
 * Click handler for the copy control of ExchangeCodeView: it copies whatever codeText shows at
 * click time to the clipboard, then confirms with a toast.
 */
package com.iflytek.readassistant.biz.vip.view;

import android.view.View;

import com.iflytek.ys.common.clipboard.ClipboardHelper;
import com.iflytek.ys.core.bitmap.ToastUtils;

/**
 * 复制兑换码点击响应
 *
 */
class CopyCodeClickListener implements View.OnClickListener {
	
	final ExchangeCodeView view;

	CopyCodeClickListener(ExchangeCodeView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// 复制兑换码到剪切板
		ClipboardHelper.getInstance(view.getContext())
				.setText(view.codeText.getText());
		
		//toast提示
		ToastUtils.showToast(view.getContext(), "已复制到剪贴板");
	}
	
}
