/*
 * Implements the background-music model by passing both calls to the shared BackgroundMusicManager
 * instance, which the constructor obtains once.
 */
package com.iflytek.readassistant.biz.bgmusic.model;

import com.iflytek.readassistant.route.common.entities.BgMusicInfo;

import java.util.List;

public class BgMusicModelImpl implements IBgMusicModel {

	private BackgroundMusicManager mMusicManager;

	public BgMusicModelImpl(){
		mMusicManager = BackgroundMusicManager.getInstance();
	}

	@Override
	public void requestSeverBgMusic() {
		mMusicManager.updateSeverBgMusic();
	}

	@Override
	public List<BgMusicInfo> getBgMusicInfoList() {
		return mMusicManager.getBgMusicInfoList();
	}
}
