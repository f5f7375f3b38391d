/*
 * Declares the dialog presenter's lifecycle calls: handleCreate to load and show music data, and
 * handleDestroy when the view is destroyed.
 */
package com.iflytek.readassistant.biz.bgmusic.presenter;

import com.iflytek.readassistant.biz.bgmusic.model.IBgMusicModel;
import com.iflytek.readassistant.biz.bgmusic.ui.IBgMusicDialogView;
import com.iflytek.readassistant.dependency.base.presenter.IPresenter;

public interface IBgMusicDialogPresenter extends
		IPresenter<IBgMusicModel, IBgMusicDialogView> {

	/**
	 * 对外接口：初始化
	 */
	void handleCreate();

	/**
	 * 对外接口：界面销毁回调
	 */
	void handleDestroy();

}
