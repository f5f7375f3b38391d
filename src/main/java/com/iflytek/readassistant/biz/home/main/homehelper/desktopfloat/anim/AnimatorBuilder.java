/*
 * Fluent builder that animates a view's layout width or height between two dp values. animateWidth
 * or animateHeight converts dp to pixels and creates an ObjectAnimator on a ViewSizer that wraps
 * the view. The duration, update listener and animator listeners are only stored until start
 * applies them. One of the animate methods must be called before start; each replaces the
 * animator, so the last call wins.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.anim;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.view.View;

import com.iflytek.ys.core.bitmap.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class AnimatorBuilder {
    /**
     * Stays 0 unless setDuration is called, and start applies it as is.
     */
    private int                           duration;
    private View                          view;
    private ObjectAnimator                animator;
    private ValueAnimator.AnimatorUpdateListener updateListener;
    /**
     * Listeners accumulate: each setAnimatorListener call adds to the list rather than replacing.
     */
    private List<Animator.AnimatorListener> animatorListeners = new ArrayList<>();

    @SuppressLint("AnimatorKeep")
    public AnimatorBuilder(View view) {
        this.view = view;
    }

    public AnimatorBuilder setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public AnimatorBuilder setUpdateListener(ValueAnimator.AnimatorUpdateListener updateListener){
        this.updateListener = updateListener;
        return this;
    }

    public AnimatorBuilder setAnimatorListener(Animator.AnimatorListener listener){
        this.animatorListeners.add(listener);
        return this;
    }
    /**
     * 宽度动画
     */
    public AnimatorBuilder animateWidth(float fromDp, float toDp) {
        int fromPixel = DisplayUtils.dpToPxStatic(fromDp);
        int toPixel = DisplayUtils.dpToPxStatic(toDp);

        ViewSizer sizer = new ViewSizer();
        sizer.setView(view);
        // ObjectAnimator finds ViewSizer.setWidth by the property name "width" through reflection
        // on every frame, so renaming that setter or the string breaks the animation;
        // animateHeight relies on setHeight the same way.
        animator = ObjectAnimator.ofInt(sizer, "width", fromPixel, toPixel);
        return this;
    }

    /**
     * 高度动画
     */
    public AnimatorBuilder animateHeight(float fromDp, float toDp) {
        int fromPixel = DisplayUtils.dpToPxStatic(fromDp);
        int toPixel = DisplayUtils.dpToPxStatic(toDp);

        ViewSizer sizer = new ViewSizer();
        sizer.setView(view);
        animator = ObjectAnimator.ofInt(sizer, "height", fromPixel, toPixel);
        return this;
    }

    /**
     * Settings changed after start are not applied; calling start again re-adds the stored
     * listeners to the same animator.
     */
    public void start(){
        animator.setDuration(duration);
        if(updateListener != null){
            animator.addUpdateListener(updateListener);
        }
        for(Animator.AnimatorListener animatorListener : animatorListeners){
            animator.addListener(animatorListener);
        }
        animator.start();
    }
}
