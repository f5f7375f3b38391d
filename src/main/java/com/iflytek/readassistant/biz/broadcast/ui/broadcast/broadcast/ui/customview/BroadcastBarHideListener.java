package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class BroadcastBarHideListener extends AnimatorListenerAdapter {
    final BroadcastBar bar;

    BroadcastBarHideListener(BroadcastBar bar) {
        this.bar = bar;
    }

    /**
     * Both cancel and end clear the state, so a new animation can start either way.
     */
    @Override
    public void onAnimationCancel(Animator animator) {
        this.bar.translationAnimator = null;
        this.bar.isAnimatingIn = false;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.bar.translationAnimator = null;
        this.bar.isAnimatingIn = false;
    }
}
