package com.iflytek.readassistant.biz.bgmusic.playlist;

import com.iflytek.readassistant.route.common.entities.MusicInfo;

import java.util.List;

public class BgMusicModelImpl implements BgMusicModel {
	
	private BgMusicManager dataManager;
	
	public BgMusicModelImpl(){
		dataManager = BgMusicManager.getInstance();
	}

	/**
	 * Reloads the music list from the network. getBgMusicList returns whatever the manager
	 * holds at the time.
	 */
	@Override
	public void loadMusicListFromNetwork() {
		dataManager.loadMusicListFromNetwork();
	}
	
	@Override
	public List<MusicInfo> getBgMusicList(){
		return dataManager.getMusicList();
	}

}
