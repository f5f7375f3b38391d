/*
 * Collects statistics about interrupted broadcasts and, separately, decides when to show the
 * splash screen after the app returns to the foreground. A synthesis attempt is bracketed by
 * handleSynthesizeBegin, which records the starting network type, attempt id and retry flag. The
 * matching handleSynthesizeEnd reports an IF06021 event with device, network and background
 * details, sometimes after a network ping. Read errors while an offline speaker is in use are
 * reported as IF06022. App foreground and background changes arrive through ActivityStack; they
 * update the background flags used in reports and the timestamp that gates the splash screen.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.moniter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.biz.broadcast.model.vip.VipInfoManager;
import com.iflytek.readassistant.biz.broadcast.utils.OfflineSpeakerUtils;
import com.iflytek.readassistant.biz.splash.ui.SplashActivity;
import com.iflytek.readassistant.dependency.base.event.ReadErrorEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.common.EventBase;
import com.iflytek.readassistant.route.common.entities.VipInfo;
import com.iflytek.ys.core.activity.ActivityStack;
import com.iflytek.ys.core.util.common.ValueUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.IflyEnviroment;

/**
 * 播报过程中的断开行为收集辅助类
 */
public class BroadcastInterruptCollectHelper implements ActivityStack.OnAppStateChangeListener{

	private static final String TAG = "BroadcastInterruptCollectHelper";

	/**
	 * Id of the synthesis most recently begun; handleSynthesizeEnd ignores ends that carry any
	 * other id.
	 */
	private long mSynthesizeId;
	private boolean mIsRetry;
	private String mInitialApn;

	private long mBackgroundStartTime;
	/**
	 * Kept current by onAppStateChange and read whenever a report is built.
	 */
	private boolean mIsInBackground;
	/**
	 * False until the first app state change, so the very first foreground transition never opens
	 * the splash screen.
	 */
	private boolean isShowAds = false;
	/**
	 * Static time of the last background switch or of the last gate check; isCheckedBackGround
	 * both reads and overwrites it.
	 */
	private static long lastClickTime;

	private static final String APN_NO_NETWORK = "NO_NETWORK";
	/** 切换后台后回到前台时展示开屏页的最短间隔 */
	private static final int MIN_CLICK_DELAY_TIME = 15 * 1000 * 60;

	/**
	 * Listens on the READ and EXTERNAL buses and to app state changes from the first getInstance
	 * call onward.
	 */
	private BroadcastInterruptCollectHelper() {
		EventBusManager.registerSafe(this, EventBusType.READ, EventBusType.EXTERNAL);
		ActivityStack.getInstance().registerAppStateChangeListener(this);
	}

	private static volatile BroadcastInterruptCollectHelper sInstance;

	public static BroadcastInterruptCollectHelper getInstance() {
		if (sInstance == null) {
			synchronized (BroadcastInterruptCollectHelper.class) {
				if (sInstance == null) {
					sInstance = new BroadcastInterruptCollectHelper();
				}
			}
		}
		return sInstance;
	}

	public void waitEvent() {
	}

	/**
	 * When offline this returns the NO_NETWORK literal instead of an APN type, so start and end
	 * values can still be compared as strings.
	 */
	private String getCurrentApn() {
		return IflyEnviroment.isNetworkAvailable() ?
				IflyEnviroment.getApnType().toString() : APN_NO_NETWORK;
	}

	public void onEventMainThread(EventBase event) {
		if (event instanceof ReadErrorEvent) {
			collectOfflineInterruptInfo(((ReadErrorEvent) event).getCode());
		}
	}

	/**
	 * Must run before the matching handleSynthesizeEnd, because it sets the starting APN that
	 * collectInterruptInfo compares against. A retry is counted only when the controller is in a
	 * retry context and this is not the first try.
	 */
	public void handleSynthesizeBegin(long id, boolean isFirstTry) {
		mInitialApn = getCurrentApn();
		mSynthesizeId = id;
		mIsRetry = DocumentBroadcastControllerImpl.getInstance().isInRetryContext() && !isFirstTry;
	}

	public void handleSynthesizeEnd(long id, String errorCode) {
		if (mSynthesizeId != id) {
			return;
		}
		// A code that fails to parse counts as 0 here, so it is still reported; only the exact
		// code -1024 is skipped.
		int error = ValueUtils.parseInt(errorCode, 0);
		if (-1024 == error) {
			return;
		}
		collectInterruptInfo(errorCode);
	}

	private void collectInterruptInfo(String errorCode) {
		Logging.d(TAG, "collectInterruptInfo() errorCode = " + errorCode);
		final String currentApn = getCurrentApn();
		final EventExtraBuilder builder = EventExtraBuilder.newBuilder();
		builder.setExtra("d_initial_apn", mInitialApn);
		builder.setExtra("d_end_apn", currentApn);
		builder.setExtra("d_background", ValueUtils.toIntZeroOne(mIsInBackground));
		if (mIsInBackground) {
			// Whole seconds since the app went to the background; for example, 90500 ms gives 90.
			long backgroundTime = (System.currentTimeMillis() - mBackgroundStartTime) / 1000;
			builder.setExtra("d_background_time",
					String.valueOf((int) backgroundTime));
		}
		builder.setExtra("d_error_code", String.valueOf(errorCode));
		builder.setExtra("d_screen_on",
				ValueUtils.toIntZeroOne(IflyEnviroment
						.isScreenOn(ReadAssistantApp.getAppContext())));
		builder.setExtra("d_manufacturer", IflyEnviroment.getManufacturer());
		builder.setExtra("d_model", IflyEnviroment.getPhoneModel());
		builder.setExtra("d_os_version",
				String.valueOf(IflyEnviroment.getOSVersionCode()));
		builder.setExtra("d_is_retry", ValueUtils.toIntZeroOne(mIsRetry));
		// 出错、网络未变化且不是重试时才ping网络
		int errorCodeInt = ValueUtils.parseInt(errorCode, -1);
		if (errorCodeInt != 0 && mInitialApn.equals(currentApn) && !mIsRetry) {
			// The event is recorded asynchronously once the ping ends, with the ping state's
			// ordinal added; the builder is final so the callback can keep filling it.
			PingUtil.getInstance().ping(new PingUtil.IPingListener() {
				@Override
				public void onPingFinished(PingUtil.PingState pingState) {
					builder.setExtra("d_ping_state",
							String.valueOf(pingState.ordinal()));
					DataStatisticsHelper.recordOpEvent("IF06021",
							builder.build());
				}
			});
		} else {
			// Success, a changed network or a retry is recorded at once, without a ping state.
			DataStatisticsHelper.recordOpEvent("IF06021",
					builder.build());
		}
	}

	private void collectOfflineInterruptInfo(String errorCode) {
		// Only errors during offline-speaker playback are reported; all others are dropped.
		if (OfflineSpeakerUtils.isCurrentSpeakerOffline()) {
			EventExtraBuilder builder = EventExtraBuilder.newBuilder();
			builder.setExtra("d_error_code", errorCode);
			DataStatisticsHelper.recordOpEvent("IF06022",
					builder.build());
		}
	}

	@Override
	public void onAppStateChange(boolean isForeground, Context context) {
		Logging.d(TAG, "onAppStateChange() foreground = " + isForeground + "   context:"+(context != null));

		// The background start time is refreshed on each switch to the background and left
		// untouched in the foreground. Reports read it only while the flag is set.
		mIsInBackground = !isForeground;
		if (mIsInBackground) {
			mBackgroundStartTime = System.currentTimeMillis();
		}

		if (isForeground){
			// The splash screen opens only if an earlier state change was seen, at least 15
			// minutes have passed, and the VIP type is 0 or -1. Null VIP info or an empty type
			// shows nothing.
			if (isShowAds) {
				if (isCheckedBackGround()) {
					VipInfo vipInfo = VipInfoManager.getInstance().getVipInfo();
					if (vipInfo != null && !TextUtils.isEmpty(vipInfo.getVipType())) {
						if (vipInfo.getVipType().equals("0") || vipInfo.getVipType().equals("-1")) {//非vip用户才展示开屏页
							Intent intent = new Intent(context, SplashActivity.class);
							intent.putExtra("form.key",false);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							context.startActivity(intent);
						}
					}
				}
			}
		}else {
			// Marks the start of the background period for the 15-minute gate.
			lastClickTime = System.currentTimeMillis();
		}
		// Set after the check, so the first call of all, in either direction, only arms later
		// foreground checks.
		isShowAds = true;

	}

	/**
	 * 判断切换后台时间是否不少于15分钟
	 *
	 * @return 是否达到间隔
	 */
	public static boolean isCheckedBackGround() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		// 15 * 1000 * 60 is 900000 ms, so a gap of 899999 ms fails and one of 900000 ms passes.
		boolean isCheck = timeD >= MIN_CLICK_DELAY_TIME;
		// Because the time is reset here, a second check right after a passing one fails, and the
		// gate counts from the last check as well as from the last background switch.
		lastClickTime = time;
		return isCheck;
	}
}
