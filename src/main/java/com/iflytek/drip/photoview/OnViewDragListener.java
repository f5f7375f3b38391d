package com.iflytek.drip.photoview;

/**
 * Receives drag movement as dx and dy deltas.
 */
public interface OnViewDragListener {
    /**
     * Callback for when the PhotoView is dragged around.
     * @param dx
     * @param dy
     */
	void onDrag(float dx,float dy);
}
