/*
 * Drives the followed-media page. It requests pages of PAGE_SIZE subscriptions through
 * TypedSubscribeRequestHelper, gathers them in subscribeList and shows them through the adapter
 * created in bindListView. Callers follow the activity's order of bindListView,
 * setPageChangeListener, then sendRequest, because every request and result path returns early
 * while no PageChangeListener is set. Results come back through PresenterCallback, which calls
 * updateListView on success and reads adapter and listener directly on error. Every successful
 * page also passes its ids to UserSubscribeManager.
 */
package com.iflytek.readassistant.biz.explore.ui.user;

import android.content.Context;

import com.iflytek.readassistant.biz.subscribe.ui.subscribe.TypedSubscribeRequestHelper;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.core.bitmap.ToastUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户关注业务
 *
 */
public class UserSubscribePresenter{
	private final static String TAG = "UserSubscribePresenter";
	/** 每页展示数目 */
	private static final int PAGE_SIZE = 20;

	/** 关注条目列表 */
	private List<SubscribeInfo> subscribeList;
	/**是否可以加载更多*/
	private boolean hasMore;

	private Context context;
	private CommonListView listView;
	UserSubscribeAdapter adapter;

	private TypedSubscribeRequestHelper requestManager;
	PageChangeListener listener;

	private TypedSubscribeRequestHelper.TypedSubscribeListener callback = new PresenterCallback(this);

	public UserSubscribePresenter(Context context) {
		this.context = context;
		subscribeList = new ArrayList<SubscribeInfo>();
		// The callback field initializer runs before this constructor body, so the callback
		// already exists when it is handed to the request helper.
		requestManager = new TypedSubscribeRequestHelper(callback);
	}

	/**
	 * 绑定listview, 设置adapter
	 * @param listView
	 */
	public void bindListView(CommonListView listView) {
		this.listView = listView;
		listView.setFooterShownOnNoMore(false);
		listView.setFooterShownOnSuccess(false);
		listView.setPullEnabled(false, true);
		// The adapter exists only from this point on; PresenterCallback.onError checks for null
		// before using it.
		adapter = new UserSubscribeAdapter(context);
		listView.setAdapter(adapter);
	}

	public void setPageChangeListener(PageChangeListener listener){
		this.listener = listener;
	}
	/**
	 * 发起用户关注查询请求
	 * @param offset 请求的偏移量
	 */
	public void sendRequest(int offset) {
		SdkLog.debug(TAG, "sendUserSubscribeRequest() | offset = " + offset);
		if(listener == null){
			SdkLog.debug(TAG, "sendUserSubscribeRequest() | PageChangeListener is null");
			return;
		}
		// Offline handling mirrors the error handling: a full-page network error when nothing is
		// shown yet, otherwise a toast. In both cases no request is sent.
		if (!EnvironmentInfo.isNetworkAvailable()) {
			if(subscribeList.isEmpty()){
				listener.showNetworkError();
			}else{
				showToast("网络未连接");
			}
			return;
		}
		// Only the first page shows the loading view; a load-more request keeps the list on
		// screen.
		if(offset == 0){
			listener.showLoading();
		}
		requestManager.requestByType("1", PAGE_SIZE, offset, 0);
	}

	/**
	 * 加载更多
	 */
	public void loadMore() {
		if(listener == null){
			SdkLog.debug(TAG, "listViewLoadMore() | PageChangeListener is null");
			return;
		}
		if (!hasMore) {
			showToast("没有更多了呢");
		} else {
			// The next offset is the number of items already held. After two full pages that is
			// 40, so the request asks for items from 40 onward.
			sendRequest(subscribeList.size());
		}
	}


	final void updateListView(List<SubscribeInfo> subscribeInfoList, boolean hasMore) {
		if(listener == null){
			SdkLog.debug(TAG, "updataUserSubListView() | PageChangeListener is null");
			return;
		}
		// hasMore is stored before the empty check, so an empty last page still makes the next
		// loadMore toast instead of sending a request.
		this.hasMore = hasMore;
		if (subscribeInfoList != null && !subscribeInfoList.isEmpty()) {
			// 关注条目列表
			subscribeList.addAll(subscribeInfoList);
			// The shared list now holds every page received so far, and re-setting it on the
			// adapter shows all of them. setHasMore and stopLoadMore end the footer's loading
			// state. showContent runs only when the list and adapter are bound.
			if (listView != null && adapter != null) {
				adapter.setSubscribes(subscribeList);
				adapter.notifyDataSetChanged();
				listView.setHasMore(this.hasMore);
				listView.stopLoadMore();
                listener.showContent();
			}
			// 添加关注id记录
            List<String> subIds = new ArrayList<String>();
			// Null entries and empty sub ids are left out of the ids handed to
			// UserSubscribeManager.
			for(SubscribeInfo subscribeInfo : subscribeInfoList){
				if(subscribeInfo == null)
					continue;
				if(!StringUtils2.isEmpty(subscribeInfo.getSubId()))
                    subIds.add(subscribeInfo.getSubId());
			}
			//同时更新缓存
			UserSubscribeManager.getInstance().saveSubscribeIds(subIds);
		} else {
			// An empty result with nothing yet shown gives a "暂无关注" page with no retry; once rows
			// exist, only a toast is shown.
			if(subscribeList.isEmpty()){
				listener.showError(false, "暂无关注");
			}else{
				showToast("获取数据失败，请稍后重试");
			}
		}
		
	}

	/**
	 * 显示提示信息
	 * @param message
	 */
	void showToast(String message){
		ToastUtils.showToast(context, message);
	}

	/**
	 * 提供给上层的界面状态改变回调
	 */
	public interface PageChangeListener{
		/**
		 * 显示loading加载页面
		 */
		void showLoading();

		/**
		 * 请求错误
		 * @param showTryAgain 是否提供点击重试功能
		 * @param message 错误提示信息
		 */
		void showError(boolean showTryAgain, String message);

		/**
		 * 网络错误
		 */
		void showNetworkError();

		/**
		 * 显示正常的页面
		 */
		void showContent();
	}

}
