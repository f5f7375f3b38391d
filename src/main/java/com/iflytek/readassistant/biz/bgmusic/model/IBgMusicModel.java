/*
 * Defines the background-music model contract as an IModel with a server request method and a list
 * getter.
 */
package com.iflytek.readassistant.biz.bgmusic.model;

import com.iflytek.readassistant.dependency.base.model.IModel;
import com.iflytek.readassistant.route.common.entities.BgMusicInfo;

import java.util.List;

public interface IBgMusicModel extends IModel {

	void requestSeverBgMusic();

	List<BgMusicInfo> getBgMusicInfoList();
}
