/*
 * Slides BroadcastActivity's indicator vertically as tab 0 is left or entered, using a translation
 * range given in pixels; other positions are ignored.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity;

import net.lucode.hackware.magicindicator.NavigatorHelper;

class IndicatorAnimator extends NavigatorHelper.OnNavigatorScrollListener {
    final float translationRange;
    final BroadcastActivity activity;

    IndicatorAnimator(BroadcastActivity activity, float translationRange) {
        super();
        this.activity = activity;
        this.translationRange = translationRange;
    }

    @Override
    public void onLeave(int position, int positionOffset, float positionOffsetPixels, boolean isLeftToRight) {
        // Moves the indicator up by the range times the float argument. With a range of 160px and
        // 0.25, it sits 40px higher.
        if (position == 0) {
            activity.magicIndicator.setTranslationY(-translationRange * positionOffsetPixels);
        }
    }

    @Override
    public void onEnter(int position, int positionOffset, float positionOffsetPixels, boolean isLeftToRight) {
        // Mirror of onLeave: a float of 0 lifts it the full range, 1 leaves it in place.
        if (position == 0) {
            activity.magicIndicator.setTranslationY(-translationRange * (1.0F - positionOffsetPixels));
        }

    }
}
