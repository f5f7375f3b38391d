/*
 * Resets the bar's translation animator and animating-in flag when its slide animation stops,
 * whether it was cancelled or it finished; only a finished animation goes on to reveal the guide
 * views.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class BroadcastBarAnimatorListener extends AnimatorListenerAdapter {
      BroadcastBarAnimatorListener(final  BroadcastBar bar) {
        this.bar = bar;
    }

    final  BroadcastBar bar;

    @Override
    public void onAnimationCancel(final Animator animation) {
        this.bar.translationAnimator = null;
        this.bar.isAnimatingIn = false;
    }

    @Override
    public void onAnimationEnd(final Animator animation) {
        this.bar.translationAnimator = null;
        this.bar.isAnimatingIn = false;
        // Fades the guide in over 500 ms; the offline speaker guide is optional, hence the null
        // check.
        this.bar.broadcastBarGuide.animate()
                .alpha(1.0f)
                .setDuration(500l);
        if(bar.offlineSpeakerGuide != null) {
            this.bar.offlineSpeakerGuide.animate()
                    .alpha(1.0f)
                    .setDuration(500l);
        }

    }

}
