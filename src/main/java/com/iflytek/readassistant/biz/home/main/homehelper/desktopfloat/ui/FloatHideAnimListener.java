package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Runs when the menu's opening animation ends, so the guide views are added only once the
 * function views have reached their places.
 */
class FloatHideAnimListener extends AnimatorListenerAdapter{
    final DesktopFloatView controller;

    FloatHideAnimListener(DesktopFloatView controller){
        super();
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        controller.addGuideOtherViews();
    }
}
