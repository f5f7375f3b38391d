/*
 * Finishes a pending account migration on a SplashState event. It reads a stored user id and name,
 * marks the migration handled in persistent settings, and then either schedules an automatic
 * re-login or asks the user to log in manually. Bus registration is made in onInit and removed in
 * onPrepare, so events are received only between those two calls. Key and touch events are never
 * consumed.
 */
package com.iflytek.readassistant.biz.home.main.homehelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.iflytek.drip.passport.sdk.AccountPlatform;
import com.iflytek.drip.passport.sdk.util.AuthTypes;
import com.iflytek.readassistant.biz.home.main.ContextHolder;
import com.iflytek.readassistant.biz.session.user.UserSessionApi;
import com.iflytek.readassistant.biz.splash.a.SplashState;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.StringUtils2;

public class HomeAccountUpdateHelper extends HomeHelper {
	private static final String TAG = "HomeAccountUpdateHelper";

	public HomeAccountUpdateHelper(ContextHolder contextHolder) {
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
	public void onCreate(Bundle bundle) {

	}

	@Override
	public void selectTab(int tabIndex) {

	}

    @Override
    public void onNewIntent(Intent intent) {

	}

	public void onEventMainThread(SplashState event) {
		SdkLog.debug(getLogTag(), "onEventMainThread event = " + event);

        // The flag is persisted, so once a run gets past this check, every later splash event
        // returns here.
        boolean isSet = FlySettings.getSettings().getBoolean("com.iflytek.readassistant.KEY_HANDLE_ACCOUNT_UPDATE", false);
        if (isSet) {
			SdkLog.info(TAG, "KEY_HANDLE_ACCOUNT_UPDATE  true");
            return;
        }
		
        // Action 1 is posted on the USER bus before the saved credentials are read, so it is sent
        // even when none exist.
        UserSessionApi.UserStateChangeEvent userEvent = new UserSessionApi.UserStateChangeEvent();
        userEvent.setAction(1);
        EventBusManager.getEventBus(EventBusType.USER).post(userEvent);
        
		String userId = FlySettings.getSettings().getString("com.iflytek.readassistant.KEY_ACCOUNT_UPDATE_USERID");
		String userName = FlySettings.getSettings().getString("com.iflytek.readassistant.KEY_ACCOUNT_UPDATE_USERNAME");
		SdkLog.debug(getLogTag(), "use save  userId = " + userId + " userName" + userName);
		//处理过了
		FlySettings.getSettings().setBoolean("com.iflytek.readassistant.KEY_HANDLE_ACCOUNT_UPDATE", true);
		
		// The handled flag is already written above, so a missing id or name ends the migration
		// for good with no login attempt.
		if (StringUtils2.isEmpty(userId) || StringUtils2.isEmpty(userName)) {
			return;
		}
		
		// With a network, the re-login starts automatically through ReloginRunnable 1000 ms later.
		// Without one, a non-cancelable action sheet asks the user to log in again, and its cancel
		// button leads to the manual login in ReloginClickPolicy.
		if (EnvironmentInfo.isNetworkAvailable()) {
			TaskRunner.getMainHandler().postDelayed(new ReloginRunnable(this, userName, userId), 1000);
		} else {
			ActionSheetBuilder.create().setTitle("系统已升级，需要重新登录").setCancelText("好的").setCancelable(false)
					.setCallback(new ReloginClickPolicy(this))
					.show(getActivity());

			DataStatisticsHelper.recordOpEvent("FT29004");
		}	
	}

	/**
	 * userName only selects the login type through AuthTypes, and userId is the value passed to
	 * autoLogin.
	 */
	public void reLogin(final String userName, String userId) {
		// The outcome arrives in ReloginCallback, which handles the failure, bind-phone and
		// success cases.
		AccountPlatform.autoLogin(userId,
				AuthTypes.getLoginType(userName), new ReloginCallback(this));
	}

}
