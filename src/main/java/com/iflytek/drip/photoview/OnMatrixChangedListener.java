package com.iflytek.drip.photoview;

import android.graphics.RectF;

/**
 * Receives the displayed bounds after any matrix change, whether from a resize or a zoom.
 */
public interface OnMatrixChangedListener {

	/**
	 * Callback for when the Matrix displaying the Drawable has changed. This
	 * could be because the View's bounds have changed, or the user has zoomed.
	 * 
	 * @param rect
	 *            - Rectangle displaying the Drawable's new bounds.
	 */
	void onMatrixChanged(RectF rect);
}
