/*
 * Entry activity that forwards at once to either the privacy screen or the splash screen,
 * depending on a stored guide state, and finishes itself with no transition animation. When it is
 * destroyed, it kills its own process.
 */
package com.iflytek.readassistant.biz.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.iflytek.readassistant.biz.splash.privacy.PrivacyActivity;
import com.iflytek.readassistant.biz.splash.ui.SplashActivity;
import com.iflytek.ys.common.util.FlySettings;

/**
 * 主页面跳板
 */
public final class JumpActivity extends Activity {
	private static final String TAG = "Ra_JumpActivity";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate()");
		startSplash();
	}

	private void startSplash() {
		// Skip the forwarding if the activity is already finishing, so no second screen is
		// started.
		if (isFinishing()) {
			return;
		}

		Log.d(TAG, "startSplash()");

		// 判断是否需要先显示隐私政策
		String guideState = FlySettings.getSettings().getString("splash_guide.key", "2");
		// The default "2" also applies when the key was never written, so a missing value routes
		// to the privacy screen as well.
		if (guideState.equals("2")) {
			startActivity(new Intent(this, PrivacyActivity.class));
			overridePendingTransition(0, 0);
			finish();
		} else {
			Intent i = new Intent(this, SplashActivity.class);
			i.putExtra("form.key", true);
			startActivity(i);
			overridePendingTransition(0, 0);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "onDestroy()");
		try {
			// Ends the whole app process, so everything else running in it stops with this
			// activity.
			android.os.Process.killProcess(android.os.Process.myPid());
		} catch (Exception e) {
			Log.d(TAG, "onDestroy()", e);
		}
	}
}
