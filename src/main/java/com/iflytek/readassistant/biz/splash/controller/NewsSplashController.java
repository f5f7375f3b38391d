/*
 * Runs a splash screen that may show a third-party ad, and ends it through finish(), which reports
 * to the OnFinishListener whether a splash action was clicked. show() picks a delay from network
 * availability and the stored "splash_ads.key" setting, schedules MSG_DELAY, and requests an ad
 * from AdsManager with this controller as listener. Ad and view callbacks, and CountdownTask on a
 * Timer thread, post messages to SplashHandler on the main looper, which updates the skip button,
 * runs the countdown and finishes. The finished, adsTimedOut and adClicked flags are shared by
 * these paths; finish() runs its cleanup once, then nulls splashView and releases the ads manager
 * and event bus registration.
 */
package com.iflytek.readassistant.biz.splash.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.actionprotocol.util.ActionConstants;
import com.iflytek.readassistant.biz.actionprotocol.util.ActionUtils;
import com.iflytek.readassistant.biz.ads.model.AdsManager;
import com.iflytek.readassistant.biz.data.voice.SplashInfo;
import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.readassistant.biz.splash.a.SplashAdView;
import com.iflytek.readassistant.biz.splash.a.SplashCacheManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.ActionInfo;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;
import com.lormeno.priory.config.AdError;
import com.lormeno.priory.conn.NativeDataRef;

import java.util.Timer;

/**
 * Controller for the splash screen.
 */
public final class NewsSplashController implements AdsManager.AdsListener,
		SplashAdView.SplashAdListener {

	private static final String TAG = "NewsSplashController";

	/**
	 * MSG_DELAY delay when the network is unavailable.
	 */
	private static final int MIN_SKIP_DELAY_MS = 500;
	/**
	 * MSG_DELAY delay when the network is available, giving the ad request this long to return
	 * data.
	 */
	private static final int AD_REQUEST_TIMEOUT_MS = 4000;
	/**
	 * Countdown period; onTimeRemaining also divides by it to turn milliseconds into seconds.
	 */
	private static final int TICK_INTERVAL_MS = 1000;

	private static final int MSG_DELAY = 1;
	/**
	 * CountdownTask posts the literals 3 and 6, so these two values must stay equal to what it
	 * sends.
	 */
	private static final int MSG_UPDATE_SKIP = 3;
	private static final int MSG_ADS_CLICK = 4;
	private static final int MSG_SKIP_CLICK = 5;
	private static final int MSG_ADS_TIMEOUT = 6;
	private static final int MSG_ADS_SHOW_COMPLETE = 7;

	private static final String COUNTDOWN_FORMAT = " %d s";

	private OnFinishListener listener;

	private SplashAdView splashView;

	private SplashHandler handler;

	private Timer timer;

	private Context context;
	private NativeDataRef adsData;
	private SplashInfo splashInfo;
	/**
	 * Set only by finish(); later finish() calls just log, and a late onAdLoaded(adData) is not
	 * shown.
	 */
	private volatile boolean finished = Boolean.FALSE; // 闪屏对外是否已结束
	/**
	 * Once set by MSG_ADS_TIMEOUT, skip and ad-click messages are ignored.
	 */
	private volatile boolean adsTimedOut = Boolean.FALSE; // 是否已超时
	/**
	 * Passed to onFinish; becomes true only when a splash action is about to be executed.
	 */
	private volatile boolean adClicked = Boolean.FALSE; // 广告已点击
	/**
	 * Decremented by CountdownTask on the Timer thread.
	 */
	int remainingTicks = 2;
	/**
	 * Cleared by onAdShown so that onCancel no longer finishes the splash.
	 */
	boolean isAdsEnabled = true;

	/**
	 * The interface to notify the splash is finish
	 */
	public interface OnFinishListener {
		/**
		 * Notify the splash is finish
		 * 
		 * @param isAdClicked
		 *            is the ad clicked
		 */
		void onFinish(boolean isAdClicked);
	}

	/**
	 * Set the onFinishListener
	 * 
	 * @param lis
	 *            onFinishListener
	 */
	public void setOnFinishListener(OnFinishListener lis) {
		listener = lis;
	}

	/**
	 * @param context
	 *            Context
	 */
	public NewsSplashController(Context context) {
		// The handler uses the main looper so messages posted from the Timer thread touch views on
		// the UI thread; the ADS registration is undone in finish().
		this.context = context;

		splashView = new SplashAdView(this.context); // 第一步：初始化闪屏界面
		splashView.initView();
		splashView.setListener(this); // 第二步：设置监听器
		EventBusManager.register(this, new EventBusType[]{EventBusType.ADS});
		handler = new SplashHandler(Looper.getMainLooper());
	}

	private class SplashHandler extends Handler {
		public SplashHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// With the default "2", the value is flipped to "1" and the splash ends after 200 ms;
			// a later show() reads "1" and waits 4000 ms (online), finishing here only if no ad
			// data arrived by then.
			case MSG_DELAY:
				SdkLog.debug(TAG, ("MSG_DELAY"));
				String adsType = FlySettings.getSettings().getString("splash_ads.key",
						"2");
				SdkLog.debug(TAG, adsType);
				if (adsType.equals("2")) {

					FlySettings.getSettings().putString("splash_ads.key", "1");
					finish();
				} else if (adsData == null) {

					finish();
				}
				break;
			case MSG_UPDATE_SKIP:
				SdkLog.debug(TAG, ("MSG_UPDATE_SKIP"));
				if (splashView != null) {
					splashView.showSkipCountdown(msg.arg1);
				}
				break;
			case MSG_ADS_CLICK:
				SdkLog.debug(TAG, "MSG_ADS_CLICK" + " isAdsDelayTimeout = "
						+ adsTimedOut);
				// Stopping the countdown keeps the splash open while the ad's target is shown;
				// onAdReturn then finishes because timer is null.
				if (!adsTimedOut && timer != null) {
					timer.cancel();
					timer = null;
				}
				break;
			case MSG_SKIP_CLICK:
				SdkLog.debug(TAG, "MSG_SKIP_CLICK" + " isAdsDelayTimeout = "
						+ adsTimedOut);
				// After a timeout the splash has already finished, so only earlier skips end it
				// here.
				if (!adsTimedOut) {
					if (timer != null) {
						timer.cancel();
						timer = null;
					}
					finish();
				}

				break;
			case MSG_ADS_TIMEOUT:
				SdkLog.debug(TAG, "MSG_ADS_TIMEOUT");
				adsTimedOut = Boolean.TRUE;
				finish();
				break;
			// Shows 3 now; the task's first tick at 1 s shows 2, then 1 at 2 s, and times out at 3
			// s.
			case MSG_ADS_SHOW_COMPLETE:
				SdkLog.debug(TAG, "MSG_ADS_SHOW_COMPLETE");
				if (splashView != null) {
					splashView.showSkipCountdown(3);
					startCountdown();
					if(splashView.getThirdPartJumpView() != null){
						splashView.getThirdPartJumpView().setVisibility(View.VISIBLE);
					}
				}
				break;

			default:
				break;
			}
		}

	}

	public View getSplashView() {
		if (splashView != null) {
			return splashView.getSplashView();
		} else {
			return null;
		}
	}

	public ViewGroup getAdContainer() {
		if (splashView != null) {
			return splashView.getAdContainer();
		} else {
			return null;
		}
	}

	public void show(Activity activity, ViewGroup adsLayout) {

		SdkLog.debug(TAG,
				"handleOnCreate() splash info is illegal, request ads");
		long adsDelayTime;
		String iflytekCloud = null;
		// 判断网络是否可用
		boolean isNetWorkEnabled = EnvironmentInfo.isNetworkAvailable();
		// Offline leaves iflytekCloud null, so no ad is requested and only MSG_DELAY ends the
		// splash.
		if (isNetWorkEnabled) {
			SdkLog.debug(TAG, "handleOnCreate() , request ads");
			splashView
					.setBackgroundRes(R.drawable.ra_imageview_bg_splash_window_bg);
			adsDelayTime = AD_REQUEST_TIMEOUT_MS;
			iflytekCloud = GlobalConfigHelper.getInstance().getConfig(
					"ad_push_setting", "youlianghui");
			SdkLog.debug(TAG, " request ads type: iflytekCloud : "
					+ iflytekCloud);
		} else {
			SdkLog.debug(TAG,
					"handleOnCreate() network is not available, don't request ads");
			splashView
					.setBackgroundRes(R.drawable.ra_imageview_bg_splash_window_bg);
			adsDelayTime = MIN_SKIP_DELAY_MS;
		}
		// The cached splash supplies the id for statistics and the action run on click.
		splashInfo = SplashCacheManager.getInstance().getCachedSplash();

		String adsType = FlySettings.getSettings().getString("splash_ads.key", "2");
		SdkLog.debug(TAG, adsType);

		// splash_ads.key 为 "2" 时，0.2s 后检查是否关闭闪屏
		if (adsType.equals("2")) {
			handler.sendEmptyMessageDelayed(MSG_DELAY, 200L);
		} else {
			// 否则按广告请求的等待时间延迟检查
			handler.sendEmptyMessageDelayed(MSG_DELAY, adsDelayTime);
		}
		// 无论是否有广告都更新缓存
		SplashCacheManager.getInstance().refreshSplash();

		// An unrecognised provider value also requests nothing and falls through to the MSG_DELAY
		// check.
		if (StringUtils2.isEmpty(iflytekCloud)) {
			return;
		}

		if (iflytekCloud.equals("iflytekCloud")) {
			AdsManager.getInstance().requestAd(
					1,
					activity,
					splashView.getSkipButton(),
					adsLayout,
					"YOUR_IFLYTEK_AD_UNIT_ID",
					this);
		} else if(iflytekCloud.equals("youlianghui")){//优量汇广告
			AdsManager.getInstance().requestAd(
					2,
					activity,
					splashView.getSkipButton(),
					adsLayout,
					"YOUR_YOULIANGHUI_AD_UNIT_ID",
					this);
		}
	}

	/**
	 * Called by CountdownTask from the Timer thread; arg1 carries the seconds shown on the skip
	 * button.
	 */
	final void postMessage(int type, Object obj, int arg1) {
		Message msg = handler.obtainMessage();
		msg.what = type;
		msg.obj = obj;
		msg.arg1 = arg1;
		handler.sendMessage(msg);
	}

	/**
	 * The null check keeps a second show-complete from scheduling another task; the first run
	 * comes one interval after scheduling, and an exception is only logged.
	 */
	private void startCountdown() {
		try {
			if (timer == null) {
				timer = new Timer();
				//倒计时任务
				timer.schedule(new CountdownTask(this), TICK_INTERVAL_MS,
						TICK_INTERVAL_MS);
			}
		} catch (Exception e) {
			SdkLog.errorWithThrowable(TAG, "", e);
		}
	}

	/**
	 * finished is set before anything else so that calls made while the listener runs return
	 * early. The listener is told before the view is released, and every cleanup step below runs
	 * only on the first call.
	 */
	private void finish() {
		if (finished) {
			SdkLog.debug(TAG, "handleFinish already finished");
			return;
		}

		// 销毁资源，关闭无用界面
		finished = Boolean.TRUE;
		if (handler != null) {
			handler.removeMessages(MSG_DELAY);
		}

		if (timer != null) {
			timer.cancel();
			timer = null;
		}

		if(listener != null){
			listener.onFinish(adClicked);
		}
		
		if (splashView != null) {
			splashView.cancelAnimation();
			splashView = null;
		}
		
		AdsManager.getInstance().release();
		EventBusManager.unregister(this, EventBusType.ADS);
	}

	/**
	 * 广告视图被点击
	 */
	@Override
	public void onThirdPartJumpClick(View v) {
		SdkLog.debug(TAG, "onAdsViewClick");
		if (adsData != null) {
			adsData.onClick(v);
			if (timer != null) {
				timer.cancel();
				timer = null;
				SdkLog.debug(TAG, "mTimer:" + timer);
			}
		}
	     
		if (splashInfo != null) {
			SdkLog.debug(TAG, "mTimer: " + "  mCurrentSplashInfo");
			DataStatisticsHelper.recordHtEventWithParams(
					"FT15002",
					EventExtraBuilder.create()
							.setExtra("d_splashid",
									splashInfo.getSplashId()).getExtraMap());

			ActionInfo actionInfo = splashInfo.getActionInfo();
			if (actionInfo != null
					&& !ActionConstants.NO_ACTION.equals(actionInfo.getAction())) {
				// Must be set before finish(), which passes it to the listener.
				adClicked = true;
				finish();
				ActionUtils.executeAction(actionInfo,
						"splash", null);
			}
		}

	}

	/**
	 * 点击了跳过按钮
	 */
	@Override
	public void onSkipClick() {
		DataStatisticsHelper
				.recordOpEvent("FT31020");
		
		SdkLog.debug(TAG, "onSkipViewClick");

		if (splashInfo != null) {
			DataStatisticsHelper.recordHtEventWithParams("FT15003",
					EventExtraBuilder.create()
							.setExtra("d_splashid",
									splashInfo.getSplashId()).getExtraMap());
		}
		
		//统计：跳过广告
		if(adsData != null){
			DataStatisticsHelper.recordHtEventWithParams(
					"FT28009",
					EventExtraBuilder.create().setExtra("d_ads_id", adsData.getAddress()).getExtraMap());
		}
		
		handler.sendEmptyMessage(MSG_SKIP_CLICK);
	}

	/**
	 * 广告显示完成
	 */
	@Override
	public void onAdLoaded() {
		
		SdkLog.debug(TAG, "onAdsShowComplete");

		if (splashInfo != null) {
			DataStatisticsHelper.recordHtEventWithParams("FT15001",
					EventExtraBuilder.create()
							.setExtra("d_splashid",
									splashInfo.getSplashId()).getExtraMap());
		}
		
		//统计：广告展示事件
		if(adsData != null){
			DataStatisticsHelper.recordHtEventWithParams(
					"FT28007",
					EventExtraBuilder.create().setExtra("d_ads_id", adsData.getAddress()).getExtraMap());
		}
		
		
		handler.sendEmptyMessage(MSG_ADS_SHOW_COMPLETE);
	}

	/**
	 * 删除广告点击
	 */
	@Override
	public void onDeleteAdClick() {
		// Takes the same path as a skip, without statistics.
		handler.sendEmptyMessage(MSG_SKIP_CLICK);
	}

	/**
	 * 广告返回
	 */
	public void onAdReturn() {
		// Ends the splash only when no countdown is running, as after an ad click cancelled it.
		if (timer == null) {
			SdkLog.debug(TAG, "adReturnJumpMain");
			finish();
		}
	}


	/**
	 * 广告点击
	 */
	@Override
	public void onAdShown() {
		SdkLog.debug(TAG, "onAdClick: 腾讯云广告点击");
		// Removing MSG_DELAY and the countdown leaves ending the splash to a splash action,
		// onAdReturn or other ad callbacks.
		isAdsEnabled = false;
		handler.removeMessages(MSG_DELAY);
		if (timer != null) {
			timer.cancel();
			timer = null;
			SdkLog.debug(TAG, "mTimer:" + timer);
		}
		
		if (splashInfo != null) {
			SdkLog.debug(TAG, "mTimer: " + "  mCurrentSplashInfo");
			DataStatisticsHelper.recordHtEventWithParams("FT15002",
					EventExtraBuilder.create()
							.setExtra("d_splashid",
									splashInfo.getSplashId()).getExtraMap());

			ActionInfo actionInfo = splashInfo.getActionInfo();
			if (actionInfo != null
					&& !ActionConstants.NO_ACTION.equals(actionInfo.getAction())) {
				adClicked = true;
				finish();
				ActionUtils.executeAction(actionInfo,"splash", null);
			}
		}
	}

	/**
	 * 广告剩余时间
	 */
	@Override
	public void onTimeRemaining(long millisRemaining) {
		// Below 500 ms the splash ends; finish() nulls splashView, so the text update below is
		// then skipped.
		if (millisRemaining < 500L) {
			SdkLog.debug(TAG, "onAdTick: " + isAdsEnabled);
			finish();
		}
		if (splashView != null && splashView.getSkipButton() !=null) {
			splashView.getSkipButton().setVisibility(View.VISIBLE);
			// Example: 2600 ms gives 2.6, rounded to 3, shown as " 3 s".
			splashView.getSkipButton().setText(
			String.format(COUNTDOWN_FORMAT,
			Math.round(millisRemaining / (float) TICK_INTERVAL_MS)));
			
			if(splashView.getDeleteAdButton() != null){
				splashView.getDeleteAdButton().setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onAdClicked() {
		SdkLog.debug(TAG, "onAdClosed: ");
		
	}

	@Override
	public void onAdClosed() {
		SdkLog.debug(TAG, "onNoAds: ");
	}

	@Override
	public void onAdExposed() {
		finish();
		SdkLog.debug(TAG, "onCancel: ");
	}

	/**
	 * 广告数据返回
	 */
	@Override
	public void onAdLoaded(NativeDataRef adData) {
		SdkLog.debug(TAG, "handleOnCreate() get ads success");
		if (!finished) {
			if (adData != null) {
				adsData = adData;
				splashView.showAd(adData, true);
			} else {
				handler.removeMessages(MSG_DELAY);
				finish();
			}
		} else {
			// Already finished, so this call only logs.
			finish();
		}
	}

	@Override
	public void onConfirm() {
		finish();
	}

	/**
	 * 广告请求失败
	 */
	@Override
	public void onAdFailed(AdError adError) {
		finish();
		SdkLog.debug(TAG, "handleOnCreate() get ads Failed" + adError.getErrorCode());
	}

	@Override
	public void onCancel() {
		if (isAdsEnabled) {
			finish();
			SdkLog.debug(TAG, "onCancel: ");
		}
	}

	/**
	 * Receives ADS events for the constructor's registration and does nothing with them.
	 */
	public void onEventMainThread(EventBaseParam event) {

	}

}
