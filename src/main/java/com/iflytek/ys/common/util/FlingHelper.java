/*
 * Detects vertical flings. Callers pass raw touch events to recordEvent and Y positions to
 * trackMove, which replays them into a VelocityTracker and calls the listener when speed passes
 * the minimum fling velocity. recordEvent must run first, because trackMove does nothing until a
 * down time is stored and the last action was a move.
 */
package com.iflytek.ys.common.util;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

public class FlingHelper {
	
	private static final String TAG = "CommonFlingHelper";

	private float minFlingVelocity;

	private VelocityTracker velocityTracker;

	private int lastY;
	private int lastAction;
	private long downTime;

	private FlingListener listener;

	public FlingHelper(Context context) {
		ViewConfiguration conf = ViewConfiguration.get(context);
		minFlingVelocity = conf.getScaledMinimumFlingVelocity();
	}

	public void trackMove(int currentY) {
		
		if(this.lastY == currentY){
			return;
		}
		
		if(downTime <= 0){
			return;
		}
		
		if(lastAction != MotionEvent.ACTION_MOVE){
			return;
		}
		
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}

		// Builds a synthetic move at x 0 from the stored down time. Units of 1000 give pixels per
		// second, and because screen Y grows downward, a positive velocity means a downward fling.
		MotionEvent event = MotionEvent.obtain(downTime, System.currentTimeMillis(), MotionEvent.ACTION_MOVE, 0, currentY, 0);

		velocityTracker.addMovement(event);

		velocityTracker.computeCurrentVelocity(1000);
		float yVelocity = velocityTracker.getYVelocity();
		
		if(yVelocity >= minFlingVelocity) {
			if(listener != null) {
				listener.onFlingDown();
			}
		} else if(yVelocity <= -minFlingVelocity) {
			if(listener != null) {
				listener.onFlingUp();
			}
		}
		
		this.lastY = currentY;
	}

	public void recordEvent(MotionEvent event){
		
		if(event == null){
			return;
		}
		
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			this.downTime = event.getDownTime();
		}
		
		this.lastAction = event.getAction();
	}

	public interface FlingListener {
		void onFlingDown();
		
		void onFlingUp();
	}

	/**
	 * Releases the tracker, and the next tracked move obtains a fresh one; down time and last
	 * action are kept.
	 */
	public void reset() {
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}

	public float getMinFlingVelocity() {
		return minFlingVelocity;
	}

	public void setMinFlingVelocity(float minFlingVelocity) {
		this.minFlingVelocity = minFlingVelocity;
	}

	public FlingListener getListener() {
		return listener;
	}

	public void setListener(FlingListener listener) {
		this.listener = listener;
	}
}
