/*
 * Builder for animating one view's width or height. The caller sets the duration and listeners,
 * picks one dimension with a set*Anim call, then calls start. The set*Anim calls take dp values
 * and turn them into pixels. They build an ObjectAnimator on a ViewSizer that wraps the view, and
 * ObjectAnimator calls that object's setter for the named property on each frame.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.View;

import com.iflytek.ys.core.util.app.DimensionUtils;

public class ViewSizeAnimator {

    private View view;
    /**
     * Duration in milliseconds; it stays 0 unless setTime is called, so the animation jumps
     * straight to its target.
     */
    private int time;
    private ValueAnimator.AnimatorUpdateListener updateListener;
    private ObjectAnimator mAnimator;
    private Animator.AnimatorListener mAnimatorListener;

    @SuppressLint("AnimatorKeep")
    public ViewSizeAnimator(View view) {
        this.view = view;
    }

    public ViewSizeAnimator setTime(int time) {
        this.time = time;
        return this;
    }

    public ViewSizeAnimator setUpdateListener(ValueAnimator.AnimatorUpdateListener updateListener) {
        this.updateListener = updateListener;
        return this;
    }

    public ViewSizeAnimator setAnimatorListener(Animator.AnimatorListener animatorListener) {
        this.mAnimatorListener = animatorListener;
        return this;
    }

    public ViewSizeAnimator setChangeWidthAnim(float startWidth, float targetWidth) {
        int start = DimensionUtils.dip2px(startWidth);
        int target = DimensionUtils.dip2px(targetWidth);
        ViewSizer viewAnimFactory = new ViewSizer();
        viewAnimFactory.setView(view);
        // Replaces any earlier animator, so only the last set*Anim call before start takes effect.
        mAnimator = ObjectAnimator.ofInt(viewAnimFactory, "width", start, target);
        return this;
    }

    public ViewSizeAnimator setChangeHeightAnim(float startHeight, float targetHeight) {
        int start = DimensionUtils.dip2px(startHeight);
        int target = DimensionUtils.dip2px(targetHeight);
        ViewSizer viewAnimFactory = new ViewSizer();
        viewAnimFactory.setView(view);
        mAnimator = ObjectAnimator.ofInt(viewAnimFactory, "height", start, target);
        return this;
    }

    /**
     * Needs a prior setChangeWidthAnim or setChangeHeightAnim, since mAnimator is null until then;
     * each call adds the listeners to the animator again.
     */
    public void start() {
        mAnimator.setDuration(time);
        if (updateListener != null) {
            mAnimator.addUpdateListener(updateListener);
        }
        if (mAnimatorListener != null) {
            mAnimator.addListener(mAnimatorListener);
        }
        mAnimator.start();
    }
}
