/*
 * Update listener that hides the activity's fullLayout on any frame whose animated value, cast to
 * int, is below 100.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.ui;

import android.animation.ValueAnimator;
import android.view.View;

class FadeUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final FloatViewActivity activity;

    FadeUpdateListener(FloatViewActivity activity){
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // getAnimatedValue must return an Integer here, so this listener only fits int-valued
        // animators.
        if((int)animation.getAnimatedValue() <100){
            activity.fullLayout.setVisibility(View.GONE);
        }
    }
}
