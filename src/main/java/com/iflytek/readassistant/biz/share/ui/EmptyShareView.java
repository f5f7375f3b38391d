/*
 * A ShareDialogView with no dialog behind it. Text-resource and error messages become toasts on
 * the application context, while title, loading, dialog, presenter and data calls do nothing. This
 * lets the share flow still report messages when no dialog is on screen.
 */
package com.iflytek.readassistant.biz.share.ui;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.share.presenter.SharePresenterContract;
import com.iflytek.ys.common.share.content.ShareChannel;
import com.iflytek.ys.core.bitmap.ToastUtils;

import java.util.List;

/**
 * 空的分享视图
 *
 */
public class EmptyShareView implements ShareDialogView {
	@Override
	public void showTextRes(int resId) {
		// The application context is used because this view holds no Context of its own.
		ToastUtils.showToastResId(ReadAssistantApp.getAppContext(), resId);
	}

	@Override
	public void showError2(String err) {
		ToastUtils.showToast(ReadAssistantApp.getAppContext(), err);
	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void hideDialog() {

	}

	@Override
	public void setTitle(String title) {

	}

	@Override
	public void setPresenter2(SharePresenterContract presenter) {

	}

    @Override
    public void showTitledText(String text, String subText) {

    }

    @Override
    public void showData(Void data) {

    }

    @Override
    public void showShareTargets(List<ShareChannel> content) {

    }

    @Override
    public void showText(String text) {

    }
}
