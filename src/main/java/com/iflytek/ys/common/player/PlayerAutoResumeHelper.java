/*
 * Connects audio focus changes to a player so that losing focus pauses it and regaining focus
 * resumes it. FocusController reports focus events to this helper, and the helper acts on the
 * player through an AutoResumeHandler. On a loss it pauses only a player that is playing and not
 * idle, and it remembers that it did so. On a gain it resumes only when that record is set. Call
 * setAutoResumeHandler before focus changes arrive; until then a do-nothing handler is used and
 * focus loss pauses nothing.
 */
package com.iflytek.ys.common.player;

import android.content.Context;

import com.iflytek.ys.common.audio.FocusController;
import com.iflytek.ys.core.util.log.Logging;

public class PlayerAutoResumeHelper extends FocusController.FocusCallback {
	private static final String TAG = "PlayerAutoResumeHelper";

	/**
	 * 当前播放器是否因失焦自动暂停
	 */
	private boolean mAutoPaused;

	/**
	 * 音频焦点接口
	 */
	private FocusController mFocusController;
	/**
	 * 是否处于焦点下
	 */
	private boolean mHasFocus;

	/**
	 * 自动恢复播放接口
	 */
	private AutoResumeHandler mAutoResumeHandler;

	/**
	 * Kept because abandonFocus needs a context when focus is given up.
	 */
	private Context mContext;

	public PlayerAutoResumeHelper(Context context) {
		mFocusController = new FocusController(context);
		// Registering this object as the callback is what routes the four focus events into
		// onGain, onGainTransient, onLoss and onLossTransient.
		mFocusController.setCallback(this);
		mContext = context;
	}

	/**
	 * 自动恢复播放
	 */
	private void autoResume() {
		Logging.d(TAG, "autoResume()");
		// The flag is cleared before resuming, so a second gain event without a loss between them
		// does not resume twice, and a player the user paused is never resumed.
		if (mAutoPaused) {
			mAutoPaused = false;
			getAutoResumeHandler().autoResume();
			Logging.d(TAG, "autoResume() auto resumed");
		} else {
			Logging.d(TAG, "autoResume() not auto paused, ignore");
		}
	}

	/**
	 * 自动暂停播放
	 */
	private void autoPause() {
		Logging.d(TAG, "autoPause()");
		// An idle player, or one that is not playing, was stopped by the user, so it is left alone
		// and mAutoPaused is not set.
		if (getAutoResumeHandler().isIdle() || !getAutoResumeHandler().isPlaying()) {
			Logging.d(TAG, "autoPause() player is paused by user, ignore");
			return;
		}
		mAutoPaused = true;
		getAutoResumeHandler().autoPause();
		Logging.d(TAG, "autoPause() auto paused");
	}

	@Override
	public void onGain() {
		Logging.d(TAG, "onFocusGain()");
		autoResume();
		setHasFocus(true);
	}

	@Override
	public void onGainTransient() {
		Logging.d(TAG, "onFocusGainTransient()");
		autoResume();
		setHasFocus(true);
	}

	@Override
	public void onLoss() {
		Logging.d(TAG, "onFocusLoss()");
		autoPause();
		setHasFocus(false);

	}

	@Override
	public void onLossTransient() {
		Logging.d(TAG, "onFocusLossTransient()");
		autoPause();
		setHasFocus(false);

	}

	/**
	 * 请求焦点
	 */
	public void requestFocus() {
		Logging.d(TAG, "requestFocus()");
		mFocusController.requestDefaultFocus();
		// Clears any pause left by an earlier loss, so a later gain does not resume playback on
		// top of an explicit request.
		mAutoPaused = false;
		setHasFocus(true);
	}

	/**
	 * 放弃焦点
	 */
	public void cancelFocus() {
		Logging.d(TAG, "cancelFocus()");
		mFocusController.abandonFocus(mContext);
		setHasFocus(false);
	}

	/**
	 * 是否持有焦点
	 * 
	 * @return
	 */
	public boolean hasFocus() {
		return mHasFocus;
	}

	public void setHasFocus(boolean hasFocus) {
		this.mHasFocus = hasFocus;
	}

	private AutoResumeHandler getAutoResumeHandler() {
		if (mAutoResumeHandler != null)
			return mAutoResumeHandler;
		return new AutoResumeHandler() {
			@Override
			public void autoResume() {

			}

			@Override
			public void autoPause() {

			}

			@Override
			public boolean isPlaying() {
				return false;
			}

			@Override
			public boolean isIdle() {
				return false;
			}
		};
	}

	/**
	 * 设置自动恢复播放接口
	 * 
	 * @param handler
	 */
	public void setAutoResumeHandler(AutoResumeHandler handler) {
		mAutoResumeHandler = handler;
	}

	/**
	 * Implemented by the player; isIdle and isPlaying decide whether a focus loss may pause it.
	 */
	public static abstract class AutoResumeHandler {
		/**
		 * 是否处于播放状态
		 * 
		 * @return
		 */
		public abstract boolean isPlaying();

		/**
		 * 是否处于空闲状态
		 * 
		 * @return
		 */
		public abstract boolean isIdle();

		/**
		 * 自动暂停，若先前不在播放中，onFocusLose时不用自动暂停
		 */
		public abstract void autoPause();

		/**
		 * 自动恢复播放
		 */
		public abstract void autoResume();
	}
}
