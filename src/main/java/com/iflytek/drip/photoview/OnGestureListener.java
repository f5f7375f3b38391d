/*
 * Package-private gesture callbacks that report drag deltas with their event, a fling's start
 * point and velocity, and a scale factor around a focus point.
 */
package com.iflytek.drip.photoview;

import android.view.MotionEvent;

interface OnGestureListener {

	void onDrag(float dx, float dy, MotionEvent event);

	void onFling(float startX, float startY, float velocityX,
			float velocityY);

	void onScale(float scaleFactor, float focusX, float focusY);

}
