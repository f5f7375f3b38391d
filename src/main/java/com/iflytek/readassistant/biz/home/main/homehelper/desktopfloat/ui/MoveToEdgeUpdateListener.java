/*
 * On each frame of the snap animation, writes the animated x into the icon's layoutParams and
 * pushes them to the window, where checkBounds clamps both coordinates.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.ui;

import android.animation.ValueAnimator;

class MoveToEdgeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final FloatHandlerCallback callback;

    MoveToEdgeUpdateListener(FloatHandlerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        callback.floatView.layoutParams.x = (int) animation.getAnimatedValue();
        callback.floatView.updateViewPosition(callback.floatView, callback.floatView.layoutParams);
    }
}
