/*
 * Static factories for the desktop float's short animations, each lasting 100 ms.
 * createIntAnimator builds a linear integer ValueAnimator; the alpha and scale factories return
 * view animations that keep their end state. playShowHideAnimation combines alpha and scale into
 * one set and starts it on the root views of the four function views held by FloatFunctions, so
 * FloatFunctions.init must have run first.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.anim;

import android.animation.ValueAnimator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;

import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.manager.FloatFunctions;

public class AnimationHelper {

    /**
     * The values go straight to ValueAnimator.ofInt and the listener is optional; the caller must
     * start the returned animator.
     */
    public static ValueAnimator createIntAnimator(ValueAnimator.AnimatorUpdateListener listener, int... values) {
        ValueAnimator animator = ValueAnimator.ofInt(values);
        animator.setDuration(100);
        animator.setInterpolator(new LinearInterpolator());
        if (listener != null) {
            animator.addUpdateListener(listener);
        }

        return animator;
    }

    public static AlphaAnimation createAlphaAnimation(float startAlpha, float endAlpha) {
        AlphaAnimation animation = new AlphaAnimation(startAlpha, endAlpha);
        animation.setDuration(100);
        // Fill-after keeps the final alpha once the animation ends, so a fade to 0 leaves the view
        // invisible until another animation runs.
        animation.setFillAfter(true);
        return animation;
    }

    public static ScaleAnimation createScaleAnimation(float startX, float endX, float startY, float endY) {
        // Pivots are 0.5 relative to the view itself, so scaling grows from and shrinks toward the
        // view's centre.
        ScaleAnimation animation = new ScaleAnimation(startX, endX, startY, endY, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(100);
        animation.setFillAfter(true);
        return animation;
    }

    public static void playShowHideAnimation(boolean isShow) {
        // Passing true makes the child animations share the set's interpolator.
        AnimationSet animationSet = new AnimationSet(true);
        if (isShow) {
            animationSet.addAnimation(createAlphaAnimation(0, 1));
            animationSet.addAnimation(createScaleAnimation(0, 1, 0, 1));
        } else {
            animationSet.addAnimation(createAlphaAnimation(1, 0));
            animationSet.addAnimation(createScaleAnimation(1, 0, 1, 0));
        }

        // One AnimationSet instance is started on all four root views so they fade and scale
        // together.
        FloatFunctions.getInstance().getPlayView().getFloatRootView().startAnimation(animationSet);
        FloatFunctions.getInstance().getAddView().getFloatRootView().startAnimation(animationSet);
        FloatFunctions.getInstance().getReadClipView().getFloatRootView().startAnimation(animationSet);
        FloatFunctions.getInstance().getOpenBroadcastView().getFloatRootView().startAnimation(animationSet);
    }
}
