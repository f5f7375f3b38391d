/*
 * Creates the play list store; each call returns a new database-backed instance with its own
 * cache, loaded on first use.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.playlist.persistent.impl;

import com.iflytek.readassistant.biz.broadcast.model.document.playlist.persistent.abs.IPlayList;

public class PlayListFactory {

	public static IPlayList create(){
		return new PlayListDbImpl();
	}

}
