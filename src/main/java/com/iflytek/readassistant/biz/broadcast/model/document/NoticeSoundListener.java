/*
 * Acts as the FocusHandler given to NoticeSoundPlayer's SoundPoolWrapper; both focus callbacks are
 * empty and the owner is only stored.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import com.iflytek.ys.common.audio.FocusHandler;

class NoticeSoundListener implements FocusHandler{

	private final NoticeSoundPlayer owner;

	NoticeSoundListener(NoticeSoundPlayer noticeSoundPlayer) {
		this.owner = noticeSoundPlayer;
	}

	@Override
	public void onEvent(int event) {
	}

	@Override
	public void onRequestResult(int isGain, int code) {
	}
}
