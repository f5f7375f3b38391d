/*
 * On each frame of the menu animation, moves the four function windows from one animated value:
 * read goes straight up, open straight down, and add and play move sideways while one rises and
 * the other falls. The start coordinates are fixed when the listener is built, so one instance
 * serves one animation.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.ui;

import android.animation.ValueAnimator;

import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.manager.FloatFunctions;
import com.iflytek.ys.core.log.SdkLog;

class FunctionAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final DesktopFloatView floatView;
    final int startY;
    final int startAddReadX;
    final int startOpenY;

    FunctionAnimUpdateListener(DesktopFloatView floatView, int startY, int startAddReadX, int startOpenY) {
        this.floatView = floatView;
        this.startY = startY;
        this.startAddReadX = startAddReadX;
        this.startOpenY = startOpenY;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        SdkLog.info("DesktopFloatView", " update animation value= " + animation.getAnimatedValue());
        floatView.readParams.y = startY - (int) animation.getAnimatedValue();
        floatView.updateViewPosition(FloatFunctions.getInstance().getReadClipView(), floatView.readParams);

        // +1 on the left edge makes the side buttons move right, toward the screen; −1 moves them
        // left.
        float isLeft = floatView.isLeftEdge ? 1 : -1;

        // x moves 6/7 of the value, and y follows 3/5 of the inward offset from the icon. Example:
        // value 210 on the left edge with start x equal to icon x: x grows by 180, add y = icon y
        // − 108, and play y = icon y + 108.
        floatView.addParams.x = (int) (startAddReadX +  isLeft * (int) animation.getAnimatedValue()*6/7f);
        int ofOffsetX = (int) ((floatView.addParams.x - floatView.layoutParams.x)*isLeft);
        floatView.addParams.y = floatView.layoutParams.y - (int) (ofOffsetX * 3.0/5.0);

        floatView.updateViewPosition(FloatFunctions.getInstance().getAddView(), floatView.addParams);

        floatView.playParams.x = (int) (startAddReadX + isLeft * (int) animation.getAnimatedValue() *6/7f);
        int ofOffsetX2 = (int) (isLeft * (floatView.playParams.x - floatView.layoutParams.x));
        floatView.playParams.y = floatView.layoutParams.y + (int) (ofOffsetX2 * 3.0/5.0);
        floatView.updateViewPosition(FloatFunctions.getInstance().getPlayView(), floatView.playParams);

        floatView.openParams.y = startOpenY + (int) animation.getAnimatedValue();
        floatView.updateViewPosition(FloatFunctions.getInstance().getOpenBroadcastView(), floatView.openParams);
    }
}
