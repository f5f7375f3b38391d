/*
 * Pauses and resumes playback as audio focus changes, using an AudioFocusController it creates and
 * registers itself with. Both kinds of focus loss go to autoPause, which pauses only a player that
 * is playing and not paused by the user, and records that the pause was automatic. Both kinds of
 * gain go to autoResume, which resumes only when that record is set. Playback is driven through
 * the PlaybackControl the caller sets, or a DefaultPlaybackControl when none is set.
 */
package com.iflytek.voiceplatform.base.audio;

import android.content.Context;

import com.iflytek.ys.core.log.SdkLog;

/**
 * <p>
 * 音频播放的打断与接续辅助类。</p>
 * <p>
 * 根据音频焦点的变化自动暂停与恢复播放。</p>
 */
public class PlayerAutoResumeHelper extends AudioFocusController.FocusCallbacks {
	private static final String TAG = "PlayerAutoResumeHelper";

	private AudioFocusController focusManager;

	/**
	 * True only between an automatic pause and the next gain or requestFocus, so a gain never
	 * resumes a player that the user paused.
	 */
	private boolean autoPaused;

	private Context context;

	private PlaybackControl controller;

	/**
	 * 播放控制操作
	 */
	public static abstract class PlaybackControl {
		public abstract void resume();
		public abstract void pause();
		public abstract boolean isPlaying();
		public abstract boolean isPausedByUser();
	}

	/**
	 * 构造函数
	 *
	 * @param context 用户上下文
	 */
	public PlayerAutoResumeHelper(Context context) {
		focusManager = new AudioFocusController(context);
		focusManager.setCallbacks(this);
		this.context = context;
	}

	/**
	 * 请求播放焦点，并清除自动暂停标志
	 */
	public void requestFocus() {
		SdkLog.debug(TAG, "requestFocus()");
		focusManager.requestFocus();
		// Clearing after the request means a pause left over from an earlier loss is not resumed
		// by a later gain.
		autoPaused = false;
	}

	/**
	 * 释放焦点
	 */
	public void cancelFocus() {
		SdkLog.debug(TAG, "cancelFocus()");
		focusManager.abandonFocus(context);
	}

	/**
	 * 设置操作控制接口，未设置时使用默认实现
	 *
	 * @param controller 操作控制接口
	 */
	public void setController(PlaybackControl controller) {
		this.controller = controller;
	}

	private void autoResume() {

		SdkLog.debug(TAG, "autoResume()");

		if (autoPaused) {
			autoPaused = false;
			getController().resume();
			SdkLog.debug(TAG, "autoResume() auto resumed");
		} else {
			SdkLog.debug(TAG, "autoResume() not auto paused, ignore");
		}
	}

	private void autoPause() {

		SdkLog.debug(TAG, "autoPause()");
		// A player that is user-paused or idle is left alone, so autoPaused stays false and the
		// next gain does nothing.
		if (!getController().isPausedByUser() && getController().isPlaying()) {
			autoPaused = true;
			getController().pause();
			SdkLog.debug(TAG, "autoPause() auto paused");
		} else {
			SdkLog.debug(TAG, "autoPause() player is paused by user, ignore");
		}

	}

	@Override
	public void onGain() {
		SdkLog.debug(TAG, "onFocusGain()");
		autoResume();
	}

	@Override
	public void onLoss() {
		SdkLog.debug(TAG, "onFocusLoss()");
		autoPause();
	}

	@Override
	public void onLossTransient() {
		SdkLog.debug(TAG, "onFocusLossTransient()");
		autoPause();
	}

	@Override
	public void onGainTransient() {
		SdkLog.debug(TAG, "onFocusGainTransient()");
		autoResume();
	}

	private PlaybackControl getController() {

		if(controller != null) {
			return controller;
		} else {
			return new DefaultPlaybackControl(this);
		}
	}

}
