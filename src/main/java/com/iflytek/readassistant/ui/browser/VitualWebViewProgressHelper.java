/*
 * Shows and hides a progress view from page events. Progress 0 shows and starts the bar and
 * schedules ClearRunnable to hide it after 20 seconds. Progress 100 ends the animation, marked as
 * an error when errorStatus is 0, then cancels the timeout and hides the bar. Other values are
 * ignored. setProgressView must run before handleProgress.
 */
package com.iflytek.readassistant.ui.browser;

import android.view.View;
import android.view.animation.Animation;

import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.readassistant.base.skin.customView.XProgressView;

import java.lang.ref.WeakReference;

public class VitualWebViewProgressHelper {
	
	private static final int PROGRESS_TIME_OUT_INTERVAL = 20000;
	ClearRunnable mClearRunnable;
	
	XProgressView mProgressView;
	
	/**
	 * Cancels any pending timeout for the old view before binding a new ClearRunnable to the new
	 * one.
	 */
	public void setProgressView(XProgressView progressView) {
		if(mClearRunnable != null) {
			TaskRunner.getMainHandler().removeCallbacks(mClearRunnable);
		}
		mProgressView = progressView;
		mClearRunnable = new ClearRunnable(mProgressView);
	}
	
	public void handleProgress(int progress, int errorStatus) {
		if(progress == 0) {
			if(mProgressView.getVisibility() == View.GONE) {
				mProgressView.setVisibility(View.VISIBLE);
			}
			mProgressView.startAnimation();
			// Removing before posting keeps a single timeout, restarted at 20 seconds, when pages
			// start back to back.
			TaskRunner.getMainHandler().removeCallbacks(mClearRunnable);
			TaskRunner.getMainHandler().postDelayed(mClearRunnable, PROGRESS_TIME_OUT_INTERVAL);
		} else if(progress == 100) {
			boolean isError = errorStatus == 0 ? true : false;
			mProgressView.endAnimation(new XProgressView.MyEndAnimationListener() {
				@Override
				public void onAnimationEnd(Animation animation) {
					TaskRunner.getMainHandler().removeCallbacks(mClearRunnable);
					mProgressView.setVisibility(View.GONE);
				}
			}, isError);
		}
	}

	/**
	 * Holds the view weakly, so a pending post does not keep it alive.
	 */
	static class ClearRunnable implements Runnable {
		
		private WeakReference<XProgressView> mProgressViewRef;
		
		public ClearRunnable(XProgressView progressView) {
			mProgressViewRef = new WeakReference<XProgressView>(progressView);
		}

		@Override
		public void run() {
			XProgressView progressView = mProgressViewRef.get();
			if(progressView != null) {
				progressView.clearAnimation();
				progressView.setVisibility(View.GONE);
			}
		}

	}

}
