/*
 * Lets the VIP dialog's cancel button open the article editor: onConfirm does nothing, and
 * onCancel passes the article and context captured at construction to ShareModuleImpl.gotoEdit.
 */
package com.iflytek.readassistant.biz.share;

import android.content.Context;

import com.iflytek.readassistant.biz.vip.VipCenterDialog;
import com.iflytek.readassistant.route.common.entities.MetaData;

class ShareEditCallback implements VipCenterDialog.VipCenterDialogListener {
	final ShareModuleImpl shareModule;
	final MetaData article;
	final Context context;

	ShareEditCallback(ShareModuleImpl shareModule, MetaData article, Context context) {
		this.shareModule = shareModule;
		this.article = article;
		this.context = context;
	}

	@Override
	public void onConfirm() {
	}

	@Override
	public void onCancel() {
		shareModule.gotoEdit(article, context);
	}
}
