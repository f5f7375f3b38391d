/*
 * Keeps the last recommended-subscription list in memory and forwards fetches to
 * GetUserSubscribeRequestHelper. The helper's results go straight to the listener passed in by the
 * caller rather than back through this class.
 */
package com.iflytek.readassistant.biz.newsrecsub.model;

import com.iflytek.readassistant.biz.subscribe.ui.subscribe.GetUserSubscribeRequestHelper;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;

import java.util.ArrayList;
import java.util.List;

public class NewsRecSubsModelImpl implements INewsRecSubsModel {
	private final static String TAG = "NewsRecSubsModelImpl";
	/**
	 * Starts as an empty list so getRecSubsData returns non-null before the first successful
	 * response.
	 */
	private List<SubscribeInfo> mSubscribeInfoList = new ArrayList<>();
	private static final int SUBSCRIBE_REQUEST_OFFSET = 0;
	private static final int SUBSCRIBE_REQUEST_COUNT = 10;

	private GetUserSubscribeRequestHelper mGetUserSubscribeRequestHelper;

	public NewsRecSubsModelImpl(GetUserSubscribeRequestHelper.IGetUserSubscribeResultListener listener) {
		mGetUserSubscribeRequestHelper = new GetUserSubscribeRequestHelper(listener);
	}

	@Override
	public void requestRecSubsData() {
		// Passes the count of 10 and the offset of 0 defined above.
		mGetUserSubscribeRequestHelper.sendRequest("6", SUBSCRIBE_REQUEST_COUNT, SUBSCRIBE_REQUEST_OFFSET, 0);
	}

	@Override
	public void setRecSubsData(List<SubscribeInfo> subscribeInfos) {
		// Stores the caller's list itself, replacing the previous one.
		mSubscribeInfoList = subscribeInfos;
	}

	@Override
	public List<SubscribeInfo> getRecSubsData() {
		return mSubscribeInfoList;
	}
}
