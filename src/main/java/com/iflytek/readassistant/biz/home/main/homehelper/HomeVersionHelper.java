/*
 * Runs an automatic update check a short time after the splash reports its state, and shows the
 * result in an AutoVersionCheckDialog when the context is an Activity. Control passes from the
 * SplashState event to a CheckVersionTask posted on the main handler, then to the update
 * presenter, and back into onVersionChecked through UpdateCheckListener. The dialog reference is
 * kept so that onDestroy can dismiss it.
 */
package com.iflytek.readassistant.biz.home.main.homehelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.iflytek.readassistant.biz.home.main.ContextHolder;
import com.iflytek.readassistant.biz.splash.a.SplashState;
import com.iflytek.readassistant.biz.update.dialog.AutoVersionCheckDialog;
import com.iflytek.readassistant.biz.update.model.UpdateCheckType;
import com.iflytek.readassistant.biz.update.model.VersionInfo;
import com.iflytek.readassistant.biz.update.presenter.UpdateCheckListener;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.thread.TaskRunner;

public class HomeVersionHelper extends HomeHelper implements UpdateCheckListener {

	private static final String TAG = "HomeVersionHelper";
	private static final int SHOW_DELAY_MS = 500;
	private AutoVersionCheckDialog versionDialog;

	public HomeVersionHelper(ContextHolder contextHolder) {
		super(contextHolder);
	}

	@Override
	protected String getLogTag() {
		return TAG;
	}

	@Override
	protected void onInit() {
		EventBusManager.registerIfNotRegistered(this, EventBusType.EXTERNAL);
	}

	@Override
	protected void onPrepare() {
		EventBusManager.unregisterIfRegistered(this, EventBusType.EXTERNAL);
	}

	@Override
	protected void onRelease() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onResume() {

	}

	@Override
	public void onPause() {

	}

	@Override
	public void onStop() {

	}

	@Override
	public void onVersionChecked(UpdateCheckType updateCheckType,
			VersionInfo versionInfo) {
		// This null check only decides whether to log. The dialog below is built with versionInfo
		// either way.
		if (versionInfo != null) {
			SdkLog.debug(getLogTag(), "onShow versioncheck = "
					+ updateCheckType + " versioninfo = " + versionInfo);
		}
		Context context = getActivityContext();
		// instanceof also rejects null, so no dialog is created without an Activity context.
		if (context instanceof Activity) {
			versionDialog = new AutoVersionCheckDialog(context, versionInfo);
			versionDialog.show();
		}
	}

	@Override
	public void onCreate(Bundle bundle) {

	}

	@Override
	public void selectTab(int tabIndex) {

	}

    @Override
    public void onNewIntent(Intent intent) {

	}

	public void onEventMainThread(Object event) {
		SdkLog.debug(getLogTag(), "onEventMainThread event = " + event);

		if (event != null) {
			// Any SplashState, shown or not, schedules the check 1500 ms later on the main thread.
			if (event instanceof SplashState) {

				// Errors from posting are logged and swallowed, so this event handler does not
				// throw.
				try {
					TaskRunner.getMainHandler().postDelayed(new CheckVersionTask(this), 1500);
				} catch (Exception e) {
					SdkLog.debugWithThrowable(TAG, "executeAfterShieldDismiss error happened", e);
				}
			}
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// A dialog still showing when the activity is destroyed is dismissed so its window is not
		// leaked. The field is cleared only in that case.
		if (versionDialog != null && versionDialog.isShowing()) {
			versionDialog.dismiss();
			versionDialog = null;
		}
	}

}
