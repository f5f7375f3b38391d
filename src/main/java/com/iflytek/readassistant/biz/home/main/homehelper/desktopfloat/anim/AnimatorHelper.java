/*
 * Builds short animations for the desktop float windows: an integer ValueAnimator, and alpha and
 * scale tweens that all run for 100 ms. executeAnimators combines the alpha and scale tweens into
 * one set, either growing from nothing to full size or shrinking to nothing. It then starts that
 * set on the root views of the four windows held by FloatFunction. FloatFunction.init must have
 * run first, or those getters return null and the calls throw NullPointerException.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.anim;

import android.animation.ValueAnimator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;

import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.manager.FloatFunction;

public class AnimatorHelper {

    /**
     * Steps linearly through the given int values over 100 ms, for example 0 to 200 in 100 ms;
     * with one value, ValueAnimator treats it as the end value.
     */
    public static ValueAnimator createValueAnimator(ValueAnimator.AnimatorUpdateListener updateListener, int... values) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(values);
        valueAnimator.setDuration(100);
        valueAnimator.setInterpolator(new LinearInterpolator());
        if (updateListener != null) {
            valueAnimator.addUpdateListener(updateListener);
        }
        return valueAnimator;
    }

    public static AlphaAnimation createAlphaAnimator(float from, float to) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(from, to);
        alphaAnimation.setDuration(100);
        // Keeps the final alpha after the animation ends, so a hidden window stays transparent
        // instead of snapping back to full opacity.
        alphaAnimation.setFillAfter(true);
        return alphaAnimation;
    }

    public static ScaleAnimation createScaleAnimator(float fromX, float toX, float fromY, float toY) {
        // Both pivots are half the view's own size, so the view grows from and shrinks toward its
        // centre.
        ScaleAnimation scaleAnimation = new ScaleAnimation(fromX, toX, fromY, toY,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(100);
        scaleAnimation.setFillAfter(true);
        return scaleAnimation;
    }

    public static void executeAnimators(boolean isShow) {
        // true makes the set's interpolator apply to both child tweens, so alpha and scale advance
        // in step.
        AnimationSet animationSet = new AnimationSet(true);
        if (isShow) {
            AlphaAnimation alphaAnimation = createAlphaAnimator(0, 1.0f);
            ScaleAnimation scaleAnimation = createScaleAnimator(0, 1.0f, 0, 1.0f);
            animationSet.addAnimation(alphaAnimation);
            animationSet.addAnimation(scaleAnimation);
        } else {
            AlphaAnimation alphaAnimation = createAlphaAnimator(1.0f, 0);
            ScaleAnimation scaleAnimation = createScaleAnimator(1.0f, 0, 1.0f, 0);
            animationSet.addAnimation(alphaAnimation);
            animationSet.addAnimation(scaleAnimation);
        }

        // The same AnimationSet instance is started on each root view, so all four windows fade
        // and scale together.
        FloatFunction.getInstance().getPlayView().getFloatRootView().startAnimation(animationSet);
        FloatFunction.getInstance().getAddView().getFloatRootView().startAnimation(animationSet);
        FloatFunction.getInstance().getReadClipView().getFloatRootView().startAnimation(animationSet);
        FloatFunction.getInstance().getOpenView().getFloatRootView().startAnimation(animationSet);
    }
}
