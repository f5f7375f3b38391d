/*
 * Defines what the background-music dialog's view must render: the whole music list, and the local
 * download state of one track picked by its music id.
 */
package com.iflytek.readassistant.biz.bgmusic.ui;

import com.iflytek.readassistant.biz.bgmusic.event.BgMusicDownloadState;
import com.iflytek.readassistant.biz.bgmusic.presenter.IBgMusicDialogPresenter;
import com.iflytek.readassistant.dependency.base.ui.IPresenterView;
import com.iflytek.readassistant.route.common.entities.BgMusicInfo;

import java.util.List;

public interface IBgMusicDialogView extends IPresenterView<IBgMusicDialogPresenter, Void> {

	/**
	 * 展示背景音乐列表
	 */
	void showBackgroundMusicList(List<BgMusicInfo> musicInfoList);

	/**
	 * 刷新某首背景音乐的本地下载状态
	 */
	void refreshBgMusicDownloadState(String bgMusicId, BgMusicDownloadState state);

}
