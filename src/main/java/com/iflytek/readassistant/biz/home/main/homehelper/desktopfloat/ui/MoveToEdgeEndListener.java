/*
 * When the snap animation ends, copies the icon's final window position into pointX and pointY,
 * saves it under the point keys so that the next initView restores it, and records event FT31006
 * with the coordinates.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.log.SdkLog;

class MoveToEdgeEndListener extends AnimatorListenerAdapter {
    final FloatHandlerCallback callback;

    MoveToEdgeEndListener(FloatHandlerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);

        // The last frame went through updateViewPosition, which clamps the icon with checkBounds,
        // so the saved point is already in bounds.
        callback.floatView.pointX = callback.floatView.layoutParams.x;
        callback.floatView.pointY = callback.floatView.layoutParams.y;
        SdkLog.info("DesktopFloatView", "onAnimationEnd mLayoutParams.x=" + callback.floatView.layoutParams.x +"  mLayoutParams.y="+ callback.floatView.layoutParams.y);
        FlySettings.getSettings().putInt(DesktopFloatView.SHOW_FLOAT_POINT_X_KEY, callback.floatView.layoutParams.x);
        FlySettings.getSettings().putInt(DesktopFloatView.SHOW_FLOAT_POINT_Y_KEY, callback.floatView.layoutParams.y);
        DataStatisticsHelper.recordOpEventWithBuilder("FT31006", EventExtraBuilder.create()
                .setExtra("d_point_x", callback.floatView.layoutParams.x + "")
                .setExtra("d_point_y", callback.floatView.layoutParams.y + ""));
    }
}
