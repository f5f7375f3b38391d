package com.iflytek.drip.photoview;

import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * A callback to receive a MOVE or RELESE callback on a view. Note that this differs from
 * * onDragListener as well.
 */
public  interface OnViewVerticalMoveListener {
    /**
     * Callback for target view vertical move
     *
     * @param bottomImage
     * @param dy
     */
    public void onViewVerticalMove(ImageView bottomImage, float dy, MotionEvent motionEvent);

    /**
     * Callback for when the finger released
     *
     * @param bottomImage
     * @param dy
     */
    public void onReleseUp(ImageView bottomImage, float dy);
}
