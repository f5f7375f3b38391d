package com.iflytek.readassistant.biz.bgmusic.playlist;

import com.iflytek.readassistant.dependency.base.common.ReadyObserver;
import com.iflytek.readassistant.route.common.entities.MusicInfo;

import java.util.List;

/**
 * Data source for the music list. The presenter calls loadMusicListFromNetwork on every refresh.
 */
public interface BgMusicModel extends ReadyObserver {
	
	void loadMusicListFromNetwork();
	
	List<MusicInfo> getBgMusicList();
}
