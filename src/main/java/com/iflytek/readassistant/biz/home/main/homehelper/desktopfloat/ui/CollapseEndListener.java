/*
 * Runs once the collapse animation ends: detaches the four function views from the window manager,
 * marks the menu closed and gives the icon its collapsed look.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.manager.FloatFunctions;

class CollapseEndListener extends AnimatorListenerAdapter {
    final DesktopFloatView floatView;

    CollapseEndListener(DesktopFloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        floatView.removeFromWindow(FloatFunctions.getInstance().getPlayView());
        floatView.removeFromWindow(FloatFunctions.getInstance().getAddView());
        floatView.removeFromWindow(FloatFunctions.getInstance().getReadClipView());
        floatView.removeFromWindow(FloatFunctions.getInstance().getOpenBroadcastView());
        // The menu is marked closed only here, after the animation, so isMenuOpen stays true while
        // the buttons slide back; until then onTouchEvent neither drags the icon nor posts a snap.
        floatView.isMenuOpen = false;
        // Resource 0 clears the background that expandMenu set.
        floatView.rootView.setBackgroundResource(0);
        floatView.iconView.setImageResource(R.drawable.ra_app_logo_round_half_transparent);
    }
}
