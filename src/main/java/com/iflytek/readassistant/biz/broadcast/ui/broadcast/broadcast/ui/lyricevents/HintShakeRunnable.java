/*
 * Makes the fragment's bubble view visible and sets it bobbing up and down without end.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.lyricevents;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class HintShakeRunnable implements Runnable {
    OptionFragment fragment;
    HintShakeRunnable(OptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.bubbleView.setVisibility(View.VISIBLE);
        // 每秒抖动1次
        Animation animation = new TranslateAnimation(0, 0, -15, 15);
        animation.setRepeatCount(TranslateAnimation.INFINITE);
        animation.setRepeatMode(TranslateAnimation.REVERSE);
        animation.setDuration(1000);
        fragment.bubbleView.startAnimation(animation);
    }
}
