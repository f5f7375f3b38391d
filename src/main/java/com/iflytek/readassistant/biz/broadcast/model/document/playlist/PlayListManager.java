package com.iflytek.readassistant.biz.broadcast.model.document.playlist;

import com.iflytek.readassistant.biz.data.voice.PlayListItem;

import java.util.List;

/**
 * 播放列表管理器，负责播放列表数据的获取和存储
 */
public interface PlayListManager {

	/**
	 * 重载播放列表，将播放列表从外部存储中重新读入
	 */
	void reload();

	/**
	 * 更新播放条目
	 */
	void updateItem(PlayListItem playListItem);

	/**
	 * 保存播放队列
	 */
	void savePlayList(List<PlayListItem> playListItemList);

	/**
	 * 获得播放列表
	 */
	List<PlayListItem> getPlayList();

	/**
	 * 清空播放列表
	 */
	void clearPlayList();

}
