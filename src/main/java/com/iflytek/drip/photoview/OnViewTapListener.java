package com.iflytek.drip.photoview;

import android.view.View;

/**
 * Coordinates are in the view's own space, not fractions of the drawable as in OnPhotoTapListener.
 */
public interface OnViewTapListener {

	/**
	 * A callback to receive a taps on a view. Note that this differs from
	 * {@link OnPhotoTapListener#onPhotoTap(android.widget.ImageView, float, float)} as this
	 * is triggered if the user taps anywhere on the view, instead of the photo
	 * itself.
	 * 
	 * @param view - View the user tapped.
	 * @param x - where the user tapped from the left of the View.
	 * @param y - where the user tapped from the top of the View.
	 */
	void onViewTap(View view, float x, float y);
}
