package com.iflytek.drip.photoview;

import android.widget.ImageView;

/**
 * SimpleViewPagerAdapter forwards these taps as photo taps at (0, 0).
 */
public interface OnOutsidePhotoTapListener {

	/**
	 * A callback to receive taps on the view outside of the photo itself.
	 * 
	 * @param view - View the user tapped.
	 */
	void onOutsidePhotoTap(ImageView view);
}
