package com.iflytek.readassistant.biz.share.ui;

import com.iflytek.readassistant.biz.share.presenter.SharePresenterContract;
import com.iflytek.readassistant.dependency.base.ui.MvpView;
import com.iflytek.ys.common.share.content.ShareChannel;

import java.util.List;

/**
 * 分享对话框视图接口
 */
public interface ShareDialogView extends MvpView<SharePresenterContract, Void> {

	/**
	 * Beyond MvpView, the view can be closed, given a title and a channel list, and taken out of the
	 * loading state.
	 */
	void hideDialog();

	void setTitle(String title);

    void showShareTargets(List<ShareChannel> content);

    void hideLoading();

}
