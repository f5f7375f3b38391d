/*
 * Animator listener that, when a FloatViewActivity animation ends, attaches the play, add and
 * read-clip views from the FloatFunctions singleton into the activity's addLayout. It reads
 * activity.isLeft when the animation ends, not when the listener is built.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.manager.FloatFunctions;

class AnimEndRedrawListener extends AnimatorListenerAdapter {
    final FloatViewActivity activity;

    AnimEndRedrawListener(FloatViewActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if(activity.isLeft){
            activity.attachViews(
                    activity.addLayout,FloatFunctions.getInstance().getPlayView(),
                    FloatFunctions.getInstance().getAddView(),
                    FloatFunctions.getInstance().getReadClipView());
        }else{
            // Only when isLeft is false is the logo hidden first; the attach call is the same in
            // both branches.
            activity.logoView.setVisibility(View.GONE);
            activity.attachViews(activity.addLayout, FloatFunctions.getInstance().getPlayView(),
                    FloatFunctions.getInstance().getAddView(),FloatFunctions.getInstance().getReadClipView());
        }
        super.onAnimationEnd(animation);
    }
}
