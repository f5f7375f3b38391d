/*
 * Animator listener for a FloatViewActivity animation that ends by closing it. It posts a
 * FloatEvent built with "4" on the default event bus as the animation starts. When the animation
 * ends, it hides fullLayout, detaches the three function views taken from FloatFunctions, and then
 * finishes the activity.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.event.FloatEvent;
import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.manager.FloatFunctions;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;

class FinishAnimListener extends AnimatorListenerAdapter {

    final FloatViewActivity activity;

    FinishAnimListener(FloatViewActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        EventBusManager.getEventBus(EventBusType.DEFAULT)
                .post(new FloatEvent("4"));
        super.onAnimationStart(animation);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.fullLayout.setVisibility(View.GONE);
        // The views belong to the shared FloatFunctions singleton, so they are detached here,
        // before finish(), rather than left in this activity's layout.
        activity.removeViews(FloatFunctions.getInstance().getPlayView(),
                FloatFunctions.getInstance().getAddView(),
                FloatFunctions.getInstance().getReadClipView());
        activity.finish();
    }
}
