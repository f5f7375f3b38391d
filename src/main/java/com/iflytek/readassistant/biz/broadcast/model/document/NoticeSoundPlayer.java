/*
 * Plays and stops a single notice sound through one lazily created, process-wide instance. The
 * constructor loads the R.raw.notice resource into its SoundPoolWrapper.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import android.content.Context;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.ys.common.audio.SoundPoolWrapper;

/**
 * 提示音播放
 */
public class NoticeSoundPlayer  {

	private SoundPoolWrapper player;

	private Context context;

	private static volatile NoticeSoundPlayer instance;

	/**
	 * Double-checked locking on the volatile field creates the player once, even when several
	 * threads make the first call together.
	 */
	public static NoticeSoundPlayer getInstance() {
		if (null == instance) {
			synchronized (NoticeSoundPlayer.class) {
				if (null == instance) {
					instance = new NoticeSoundPlayer();
				}
			}
		}
		return instance;
	}

	private NoticeSoundPlayer() {
		context = ReadAssistantApp.getAppContext();
		player = new SoundPoolWrapper(context,new NoticeSoundListener(this));
		int[] filesIds = { R.raw.notice };
		player.init(filesIds, 3);
	}

	public void playNotice() {
		player.play(R.raw.notice, 0);
	}

	public void stopNotice() {
		player.stop(R.raw.notice);
	}
}
