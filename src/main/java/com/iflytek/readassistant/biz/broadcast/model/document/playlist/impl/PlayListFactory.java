/*
 * Returns a new database-backed play list on each call; nothing is cached here.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.playlist.impl;

import com.iflytek.readassistant.biz.broadcast.model.document.playlist.PlayListManager;

/**
 * 播放队列实现构建
 */
public class PlayListFactory {

	public static PlayListManager create() {
		return new PlayListDbImpl();
	}
}
