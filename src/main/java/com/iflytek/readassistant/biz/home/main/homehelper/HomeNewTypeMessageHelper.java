/*
 * On each home-screen resume, this helper may show a device-specific message dialog once. It waits
 * while the edit guide still needs to be shown, and on Android 10 (Q) and later it also waits
 * until the desktop float has been handled. After the dialog is shown, the helper records a
 * statistics event and clears the device flag in MessageManager. Its other lifecycle hooks are
 * empty, and its input hooks return false.
 */
package com.iflytek.readassistant.biz.home.main.homehelper;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.iflytek.readassistant.biz.home.main.HomeContext;
import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.manager.DesktopFloatManager;
import com.iflytek.readassistant.biz.home.main.homehelper.userguide.EditGuideManager;
import com.iflytek.readassistant.biz.message.manager.MessageManager;
import com.iflytek.readassistant.biz.message.ui.NewMessageDialog;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.IflyEnviroment;

public class HomeNewTypeMessageHelper extends AbsHomeBizHelper{

	private static final String TAG = "HomeNewTypeMessageHelper";

	public HomeNewTypeMessageHelper(HomeContext homeContext){
		super(homeContext);
	}
	@Override
	protected void registerEventBus() {

	}

	@Override
	protected void unRegisterEventBus() {

	}

	@Override
	protected String getTAG() {
		return TAG;
	}

	@Override
	protected void onDestroy() {
		
	}

	@Override
	public void onHomeCreate(Bundle savedInstanceState) {

	}

	@Override
	public void onHomeOnResume() {
		// The edit guide is checked first, and while it is pending the method returns; a later
		// resume tries again.
		if (EditGuideManager.getInstance().isNeedShowGuide()) {
			Logging.i(TAG, "isNeedShowGuide=" + EditGuideManager.getInstance().isNeedShowGuide());
			return;
		}
		// On API 29 and above, the method also returns until the desktop float is marked handled;
		// below API 29 this check is skipped.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !DesktopFloatManager.getInstance().isHandledDesktopFloat()) {
			Logging.i(TAG, "isHandledDesktopFloat=" + DesktopFloatManager.getInstance().isHandledDesktopFloat());
			return;
		}
		final BannerInfo device = MessageManager.getInstance().getDeviceMessage();
		boolean isShowMessageForDevice = MessageManager.getInstance().shouldShowForDevice();
		Logging.i(TAG, "onHomeOnResume isShowMessageForDevice =" + isShowMessageForDevice);
		// A non-null message and the device flag are both required; if either is missing, nothing
		// is shown and the flag stays set.
		if (device != null && isShowMessageForDevice) {
			NewMessageDialog newMessage = new NewMessageDialog(getHomeActivity());
			newMessage.setMessage(device);
			newMessage.show();
			// The event is tagged with the manufacturer name in upper case.
			DataStatisticsHelper.recordOpEventWithBuilder("FT30000", EventExtraBuilder.create().setExtra(
					"d_device", IflyEnviroment.getManufacturer().toUpperCase()));
			// The flag is cleared only on the path where the dialog was shown.
			MessageManager.getInstance().disableShowForDevice();
		}
	}

	@Override
	public void onHomePause() {

	}

	@Override
	public void onHomeStart() {

	}

	@Override
	public void onHomeStop() {

	}

	@Override
	public void onHomeNewIntent(Intent intent) {

	}

	@Override
	public void onHomeTitleClick(int what) {

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Returns false, so this helper never reports the event as handled.
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return false;
	}
}
