package com.iflytek.drip.photoview;

/**
 * Receives the scale factor together with the gesture's focus point.
 */
public interface OnScaleChangedListener {
	/**
	 * The scale level of the view
	 * @param scaleFactor
     * @param focusX
     * @param focusY
     */
	void onScaleChange(float scaleFactor, float focusX, float focusY);
}
