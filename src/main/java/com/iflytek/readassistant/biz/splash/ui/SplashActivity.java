/*
 * Hosts the launch splash: onCreate adapts to display cutouts, inflates the layout and fills the
 * root FrameLayout with the view of a NewsSplashController, which reports back through onFinish.
 * SplashStateManager is marked as showing while the splash is up. onFinish clears that mark and,
 * unless the activity is already finishing, either opens Home or only closes, depending on the
 * FORM_KEY extra. onResume uses the skipNextResume flag so that the first resume after creation is
 * skipped and every second resume after that calls onAdReturn on the controller.
 */
package com.iflytek.readassistant.biz.splash.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.splash.controller.NewsSplashController;
import com.iflytek.readassistant.biz.splash.a.SplashStateManager;
import com.iflytek.readassistant.dependency.base.config.ReadConfig;
import com.iflytek.ys.core.adaptation.AdaptationManager;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 开屏页activity
 */
public class SplashActivity extends BaseActivity implements NewsSplashController.OnFinishListener {

    private static final String TAG = "SplashActivity";
    private FrameLayout rootView;
    private NewsSplashController splashView;

    /**
     * False after onCreate; each resume flips it, and onAdReturn runs only on the resumes that
     * find it true.
     */
    private boolean skipNextResume = false;

    /**
     * Intent extra read by finishSplash. When it is absent it defaults to true, so Home is opened
     * after the splash; passing false only closes the splash.
     */
    public static final String FORM_KEY = "form.key";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cutout support is requested only on devices that AdaptationManager reports as having a
        // cutout.
        if(AdaptationManager.getInstance().hasCutout(this)) {
            AdaptationManager.getInstance().supportCutout(this);
        }

        setContentView(R.layout.ra_activity_splash);

        rootView = (FrameLayout) findViewById(R.id.splash_root);

        showSplashView();
        // Set after the splash is attached, so the first onResume after creation only arms the
        // flag.
        skipNextResume = false;
    }

    private void showSplashView() {
        // Marked before the controller starts; onFinish clears it again.
        SplashStateManager.getInstance().setSplashShowing(true);
        SdkLog.debug(TAG, "showSplashView()");
        splashView = new NewsSplashController(getApplicationContext());
        splashView.setOnFinishListener(this);
        View vi = splashView.getSplashView();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The splash view fills the root frame, and show() is called only after that view is
        // attached, with the controller's own ad container.
        rootView.addView(vi, params);
        splashView.show(this, splashView.getAdContainer());
    }

    @Override
    public void onFinish(boolean isniBan) {
        SplashStateManager.getInstance().setSplashShowing(false);
        // Keeps Home from being started and finish() from being called again when the activity is
        // already closing.
        if (!isFinishing()) {
            finishSplash();
        }
    }

    private void finishSplash() {
        // SplashGuideActivity passes true explicitly, so the guide path always continues to Home.
        if (getIntent().getBooleanExtra(FORM_KEY, true)) {
            // 跳转到首页
            Intent i = new Intent(SplashActivity.this, Home.class);
            startActivity(i);
            // 取消开屏页 activity 的 跳转动画
            overridePendingTransition(0, 0);
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume: 00000011111000");
        // Trace: onCreate leaves the flag false; the first resume sets it true; the next resume
        // calls onAdReturn and resets it to false; the third only sets it true again.
        if (skipNextResume && splashView != null) {
            splashView.onAdReturn();
            skipNextResume = false;
        } else {
            skipNextResume = true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, "onPause: 00000011111000");
    }


    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected boolean isOverlayEnabled() {
        return false;
    }

    @Override
    public boolean isSkinEnabled() {
        return false;
    }

    @Override
    protected ReadConfig buildStatusBarConfig() {
        return null;
    }

}
