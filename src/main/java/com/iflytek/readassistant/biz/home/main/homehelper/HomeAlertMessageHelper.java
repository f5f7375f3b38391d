/*
 * Fetches an alert when the screen is created and shows it as an image dialog once both the alert
 * data and a shown SplashState are available. These can arrive in either order: the fetch callback
 * sets alertMessage and checks shouldShowGuide, while the splash handler checks alertMessage and
 * sets shouldShowGuide. Whichever comes second triggers showNewYearGuideDialog, which loads the
 * image with Glide into AlertImageTarget.
 */
package com.iflytek.readassistant.biz.home.main.homehelper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.readassistant.biz.campaign.activity.AlertMessageManager;
import com.iflytek.readassistant.biz.campaign.activity.GetAlertMessageRequestHelper;
import com.iflytek.readassistant.biz.data.voice.model.AlertMessage;
import com.iflytek.readassistant.biz.home.main.ContextHolder;
import com.iflytek.readassistant.biz.splash.a.SplashState;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.core.callback.ResultCallback2;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

public class HomeAlertMessageHelper extends HomeHelper {
	private static final String TAG = "HomeAlertMessageHelper";

	/**
	 * Set once the splash is reported shown, so a fetch result that arrives later can show the
	 * dialog immediately.
	 */
	boolean shouldShowGuide = false;

	/**
	 * First non-null alert from the fetch, written by AlertMessageCallback. It stays null until
	 * then.
	 */
	AlertMessage alertMessage;

	private ResultCallback2<List<AlertMessage>> alertCallback = new AlertMessageCallback(this);


	public HomeAlertMessageHelper(ContextHolder contextHolder) {
		super(contextHolder);
	}

	@Override
	protected String getLogTag() {
		return TAG;
	}

	@Override
	protected void onInit() {
		EventBusManager.register(this, EventBusType.EXTERNAL);
	}

	@Override
	protected void onPrepare() {
		EventBusManager.unregister(this, EventBusType.EXTERNAL);
	}

	@Override
	public void onCreate(Bundle bundle) {
		//获取弹窗信息
		boolean isShouldShowAlert = AlertMessageManager.getInstance().shouldShowAlert();
		// When AlertMessageManager says no alert should show, the fetch is skipped, alertMessage
		// stays null, and the splash event then shows nothing.
		if (isShouldShowAlert) {
			GetAlertMessageRequestHelper requestHelper = new GetAlertMessageRequestHelper();
			requestHelper.fetchAlertMessages(alertCallback);
		}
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
	public void selectTab(int tabIndex) {

	}

    @Override
    public void onNewIntent(Intent intent) {

	}

	public void onEventMainThread(Object event) {

		if (event == null) {
			return;
		}
		//首页启动
		if(event instanceof SplashState) {
			onSplashState((SplashState) event);
		}
	}

	private void onSplashState(SplashState state){
		// A SplashState that was not shown neither shows the dialog nor sets shouldShowGuide.
		if (!state.isShown()) {
			return;
		}
		if (alertMessage != null) {
			showNewYearGuideDialog();
		}
		shouldShowGuide = true;
	}

	final void showNewYearGuideDialog() {
		SdkLog.debug(TAG, "showNewYearGuideDialog()");

		// Validation guards the get(0) call below against a null alert, an empty image list, or a
		// null first image.
		if(!isLegalAlert(alertMessage)){
			SdkLog.debug(TAG, "showNewYearGuideDialog() | NewYear AlertMessage is not legal");
			return;
		}

		// 获取初始化图片
		Context context = getActivityContext();
		// With no activity context, the image is not requested and nothing is shown.
		if (context != null) {

			// Only the first image's URL is used. DiskCacheStrategy.SOURCE caches the downloaded
			// original rather than transformed copies.
			ImageLoader.with(context)
					.load(alertMessage.getImageDataList().get(0).getImageUrl())
					.asBitmap()
					.diskCacheStrategy(DiskCacheStrategy.SOURCE)
					.into(new AlertImageTarget(this, context));

		}
	}

	/**
	 * 检查弹窗配置是否正确
	 * @param alertMessage 弹窗数据
	 * @return true表示弹窗配置正确
	 */
	private boolean isLegalAlert(AlertMessage alertMessage){
		// An alert counts as valid when it is non-null, has a non-empty image list whose first
		// entry is non-null, and has a non-empty action list.
		if(alertMessage == null){
			return false;
		}
		//检查图片信息
		if(CollectionUtils.isEmpty(alertMessage.getImageDataList())){
			return false;
		}
		if(alertMessage.getImageDataList().get(0) == null){
			return false;
		}
		//检查actionInfolist
		if(CollectionUtils.isEmpty(alertMessage.getActionInfoList())){
			return false;
		}
		return alertMessage.getActionInfoList().size() >= 1;
	}
}
