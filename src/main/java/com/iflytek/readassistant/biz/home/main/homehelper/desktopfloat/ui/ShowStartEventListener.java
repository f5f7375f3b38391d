/*
 * Animator listener that, as soon as the animation starts, posts a FloatEvent built with "1" on
 * the default event bus and then runs the adapter's own start handling. End, cancel and repeat
 * keep the adapter's empty defaults.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.event.FloatEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;

class ShowStartEventListener extends AnimatorListenerAdapter  {

    final FloatViewActivity activity;

    ShowStartEventListener(FloatViewActivity activity){
        super();
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        EventBusManager.getEventBus(EventBusType.DEFAULT)
                .post(new FloatEvent("1"));
        super.onAnimationStart(animation);
    }
}
