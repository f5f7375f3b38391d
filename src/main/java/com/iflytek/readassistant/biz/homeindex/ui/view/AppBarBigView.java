/*
 * The larger home bar variant. It adds a blinking view and a hint text taken from global config.
 * Attaching to a window starts an endless fade animation and detaching clears it, so the animation
 * runs only while the bar is on screen.
 */
package com.iflytek.readassistant.biz.homeindex.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.ys.core.log.SdkLog;

public class AppBarBigView extends AbsAppBarView {

    private static final String TAG = "AppBarBigView";
    boolean showAnimation = true;
    /**
     * animView and tipView are assigned in onViewInflated during the base constructor. Giving them
     * an initializer here would reset them after that method has run.
     */
    private View animView;
    private TextView tipView;

    public AppBarBigView(@NonNull Context context) {
        super(context);
    }

    public AppBarBigView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewInflated() {
        animView = findViewById(R.id.home_bar_input_box_anim);
        tipView = (TextView) findViewById(R.id.home_bar_input_box_tip);
        // The bundled add_article_bar_hint string is passed as the default for the tip_home_input
        // config key.
        String tip = GlobalConfigHelper.getInstance().getConfig("tip_home_input",
                getResources().getString(R.string.add_article_bar_hint));
        tipView.setHint(tip);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAlphaAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing on detach stops the infinite animation. A later reattach starts a fresh one in
        // onAttachedToWindow.
        clearBlinkAnimation();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ra_view_home_index_appbar;
    }

    /**
     * 设置透明度动画效果
     */
    private void startAlphaAnimation() {
        SdkLog.debug(TAG, "startAlphaAnimation()");
        // Does nothing when the layout has no anim view.
        if (animView == null) {
            return;
        }
        // The alpha fades from 0 to 1 over 1500 ms, then REVERSE plays it from 1 back to 0,
        // repeating forever. One full blink cycle therefore takes 3000 ms.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setDuration(1500);
        animView.startAnimation(alphaAnimation);
    }

    /**
     * 清除透明度动画效果
     */
    private void clearBlinkAnimation() {
        SdkLog.debug(TAG, "clearAlphaAnimation()");
        if (animView != null) {
            animView.clearAnimation();
        }
    }
}
