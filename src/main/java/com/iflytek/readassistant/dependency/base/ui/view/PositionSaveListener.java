/*
 * Animator listener that writes the float view's translation into FloatViewPosStore once an
 * animation ends.
 */
package com.iflytek.readassistant.dependency.base.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.iflytek.readassistant.dependency.base.common.FloatViewPosStore;

/**
 * 动画结束后保存浮动view的位置
 */
class PositionSaveListener extends AnimatorListenerAdapter {
    final BroadcastFloatView floatView;

    PositionSaveListener(BroadcastFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Float translations are truncated to int, so -959.6 is stored as -959.
        FloatViewPosStore.updateFloatViewPos((int) floatView.getTranslationX(),
                (int) floatView.getTranslationY());
    }
}
