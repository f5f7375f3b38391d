package com.iflytek.readassistant.biz.bgmusic.presenter;

import com.iflytek.readassistant.biz.bgmusic.playlist.BgMusicModel;
import com.iflytek.readassistant.biz.bgmusic.ui.BackgroundMusicView;
import com.iflytek.readassistant.dependency.base.presenter.Presenter;

/**
 * Declares what the background music screen drives on its presenter: reloading the list and ending
 * its event bus registration, typed to BgMusicModel and BackgroundMusicView.
 */
public interface BgMusicPresenterContract extends Presenter<BgMusicModel, BackgroundMusicView>{

	/**
	 * 刷新
	 */
	void refresh();
	
	/**
	 * 注销事件
	 */
	void unregisterEvents();

}
