package com.iflytek.drip.photoview;

import android.widget.ImageView;

/**
 * SimpleViewPagerAdapter also calls this with x and y of 0 for taps outside the photo. Those taps
 * therefore look the same as a tap at the photo's top-left corner.
 */
public interface OnPhotoTapListener {

	/**
	 * A callback to receive where the user taps on a photo. You will only
	 * receive a callback if the user taps on the actual photo, tapping on 'whitespace'
	 * will be ignored.
	 * 
	 * @param view - View the user tapped.
	 * @param x - where the user tapped from the left of the Drawable, as percentage of the Drawable width.
	 * @param y - where the user tapped from the top of the Drawable, as percentage of the Drawable height.
	 */
	void onPhotoTap(ImageView view, float x, float y);
}
