/*
 * Pauses and resumes a player as audio focus changes, as reported by a FocusController that the
 * constructor points at this helper. Loss callbacks pause and gain callbacks resume, and
 * pausedByFocus records whether the pause came from focus, so the helper resumes only what it
 * paused itself. The resumable flag becomes true on gain or requestFocus and false on loss or
 * cancelFocus.
 */
package com.iflytek.ys.common.audio;

import android.content.Context;

import com.iflytek.ys.core.log.SdkLog;

/**
 * 音频焦点变化时，自动暂停和恢复播放器
 */
public class AutoResumeHelper extends FocusController.FocusCallback {

	private static final String TAG = "PlayerAutoResumeHelper";
	
	private FocusController focusManager; // 焦点管理
	
	/**
	 * 焦点抢占导致的暂停
	 */
	private boolean pausedByFocus;

	/**
	 * 播放器的控制器绑定对象，可替换
	 */
	private PlayerControl playerControl;

	private Context context;
	
	private boolean resumable;
	
	public AutoResumeHelper(Context context) {
		focusManager = new FocusController(context);
		focusManager.setCallback(this);
		this.context = context;
	}
	
	private void autoResume() {
		SdkLog.debug(TAG, "autoResume()");
		// Only a pause made by autoPause is undone. For example, if the user pauses, then focus is
		// lost and regained, playback stays paused because pausedByFocus was never set.
		if (pausedByFocus) {
			pausedByFocus = false;
			getPlayerControl().resume();
			SdkLog.debug(TAG, "autoResume() auto resumed");
		} else {
			SdkLog.debug(TAG, "autoResume() not auto paused, ignore");
		}
	}
	
	private void autoPause() {
		SdkLog.debug(TAG, "autoPause()");
		// A player that is already paused or not playing is left alone, so the flag stays false
		// and the next gain will not start it.
		if (getPlayerControl().isPaused() || !getPlayerControl().isPlaying()) {
			SdkLog.debug(TAG, "autoPause() player is paused by user, ignore");
			return;
		}
		pausedByFocus = true;
		getPlayerControl().pause();
		SdkLog.debug(TAG, "autoPause() auto paused");
	}
	
	@Override
	public void onGain() {
		SdkLog.debug(TAG, "onFocusGain()");
		autoResume();
		setResumable(true);
	}

	@Override
	public void onGainTransient() {
		SdkLog.debug(TAG, "onFocusGainTransient()");
		autoResume();
		setResumable(true);
	}
	
	@Override
	public void onLoss() {
		SdkLog.debug(TAG, "onFocusLoss()");
		autoPause();
		setResumable(false);
	}
	
	@Override
	public void onLossTransient() {
		SdkLog.debug(TAG, "onFocusLossTransient()");
		autoPause();
		setResumable(false);
	}
	
	public void requestFocus() {
		SdkLog.debug(TAG, "requestFocus()");
		focusManager.requestDefaultFocus();
		// A fresh request clears any leftover focus pause, so a later gain does not resume
		// playback that was paused before the request.
		pausedByFocus = false;
		setResumable(true);
	}
	
	public void cancelFocus() {
		SdkLog.debug(TAG, "cancelFocus()");
		focusManager.abandonFocus(context);
		setResumable(false);
	}

	/**
	 * 是否可以恢复播放
	 */
	public boolean isResumable() {
		return resumable;
	}

	/**
	 * 是否可以恢复播放
	 */
	public void setResumable(boolean resumable) {
		this.resumable = resumable;
	}

	/**
	 * Without a PlayerControl set through setPlayerControl, each call builds a new
	 * PlayerControlAdapter around this helper.
	 */
	private PlayerControl getPlayerControl() {
		if (playerControl != null) {
			return playerControl;
		} else {
			return new PlayerControlAdapter(this);
		}
	}

	public void setPlayerControl(PlayerControl playerControl) {
		this.playerControl = playerControl;
	}


	/**
	 * 播放控制器绑定关系
	 */
	public abstract static class PlayerControl {

		public abstract void resume();

		public abstract void pause();

		public abstract boolean isPlaying();

		public abstract boolean isPaused();

	}

}
