/*
 * init restores the last saved plan from FlySettings and registers this object as the plan
 * listener on ABTestPlanController. queryABTest asks the controller to fetch a plan. onABTestPlan
 * replaces the held info and saves it under two keys. getAbTestInfo returns the restored or latest
 * plan, or null when there is neither. Calling queryABTest before init only logs.
 */
package com.iflytek.readassistant.biz.abtest;

import android.content.Context;

import com.iflytek.abplan.ABTestPlanController;
import com.iflytek.abplan.inter.IPlanListener;
import com.iflytek.readassistant.route.abtest.IABTestModule;
import com.iflytek.readassistant.route.abtest.model.ABTestInfo;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.log.SdkLog;

import org.json.JSONObject;

/**
 * abtest模块实现类：向abtest服务拉取分组方案，保存分组标签和方案内容
 */
public class ABTestModuleImpl implements IABTestModule, IPlanListener {

	private static final String TAG = "ABTestModuleImpl";

	private static final String KEY_AB_TAG = "com.iflytek.readassistant.KEY_AB_TEST_TAG";
	private static final String KEY_AB_JSON = "com.iflytek.readassistant.KEY_AB_TEST_JSON";

	/**
	 * 服务端未下发sync_interval时两次拉取的间隔（小时）
	 */
	private static final long DEFAULT_INTERVAL_HOUR = 1;

	private ABTestPlanController mController;

	/**
	 * Volatile, so a plan set on another thread is seen by callers of getAbTestInfo.
	 */
	private volatile ABTestInfo mABTestInfo;

	@Override
	public void init(Context context) {
		SdkLog.debug(TAG, "init()");
		// A second init does nothing, so the listener is registered only once.
		if (mController != null) {
			return;
		}
		// 上次拉取到的方案
		String tag = FlySettings.getSettings().getString(KEY_AB_TAG);
		String json = FlySettings.getSettings().getString(KEY_AB_JSON);
		// The plan is restored when either key was saved; with neither saved, mABTestInfo stays
		// null until the first plan arrives.
		if (tag != null || json != null) {
			ABTestInfo info = new ABTestInfo();
			info.abTag = tag;
			info.abJson = json;
			mABTestInfo = info;
		}
		mController = ABTestPlanController.getInstance(context);
		mController.setPlanListener(this);
	}

	@Override
	public void queryABTest() {
		SdkLog.debug(TAG, "queryABTest()");
		if (mController == null) {
			SdkLog.debug(TAG, "queryABTest() not init");
			return;
		}
		mController.fetchAbTestPlan(false, false);
	}

	@Override
	public ABTestInfo getAbTestInfo() {
		return mABTestInfo;
	}

	@Override
	public long getDefaultABTestIntervalHour() {
		return DEFAULT_INTERVAL_HOUR;
	}

	@Override
	public void onABTestPlan(JSONObject vars, String tag) {
		ABTestInfo info = new ABTestInfo();
		info.abTag = tag;
		// A null vars is stored as null JSON, so a plan that has only a tag is kept that way.
		info.abJson = vars == null ? null : vars.toString();
		SdkLog.debug(TAG, "onABTestPlan() " + info);
		mABTestInfo = info;
		// The plan is saved after it replaces the in-memory copy, so the next init restores this
		// plan.
		FlySettings.getSettings().setString(KEY_AB_TAG, info.abTag);
		FlySettings.getSettings().setString(KEY_AB_JSON, info.abJson);
	}
}
