/*
 * Controls the explore page's channel pager. handleCreate loads the subscribed channel list from
 * the channel manager, shows it, jumps to the stored current index and registers for CHANNEL and
 * EXTERNAL events; destroy unregisters them. Tab clicks, resume, pause and visibility changes
 * become calls on the current channel's IChannelLifeCircle, which is fetched from the view each
 * time. Channel events either reload the list or re-select the page. handlePageSelected and the
 * event handlers use mChannelManager, which only handleCreate sets, so handleCreate has to run
 * before them.
 */
package com.iflytek.readassistant.biz.explore.mainframe.presenter;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.iflytek.readassistant.biz.channel.model.abs.IChannelManager;
import com.iflytek.readassistant.biz.channel.model.event.EventChannelChanged;
import com.iflytek.readassistant.biz.channel.model.event.EventCurrentChannelChanged;
import com.iflytek.readassistant.biz.channel.model.impl.ChannelManagerFactory;
import com.iflytek.readassistant.biz.explore.mainframe.callback.IChannelLifeCircle;
import com.iflytek.readassistant.biz.home.EventHomeTabClick;
import com.iflytek.readassistant.dependency.base.ui.view.BasePresenter;
import com.iflytek.readassistant.dependency.base.ui.view.IBasePresenterView;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventModuleType;
import com.iflytek.readassistant.route.common.EventBase;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.ys.core.util.log.Logging;

import java.util.List;

/**
 * 发现页频道展示控制
 */

public class ExplorePresenter extends BasePresenter<ExplorePresenter.IExploreView> {
	private static final String TAG = "ExplorePresenter";

	public interface IExploreView extends IBasePresenterView {
		/**
		 * 获取fragment当前索引
		 * @return 当前索引
		 */
		int getCurrentIndex();

		/**
		 * 设置当前viewpager页索引
		 * @param index 页索引
		 */
		void switchToPage(int index);

		/**
		 * 获取当前频道对应的view实现
		 *
		 * @return 当前频道的生命周期回调，可能为null
		 */
		IChannelLifeCircle getCurrentIChannelLifeCircle();

		/**
		 * 获取当前fragment的可见状态
		 * @return 是否对用户可见
		 */
		boolean getUserVisibleHint();

		/**
		 * 显示频道列表
		 * @param channelList 待显示的频道列表（已订阅）
		 */
		void showChannels(List<Channel> channelList);
	}

	/**
	 * 频道管理器
	 */
	private IChannelManager mChannelManager;
	/**
	 * 视图创建后设为true
	 */
	private boolean mViewCreated;
	/**
	 * 频道列表（已订阅）
	 */
	private List<Channel> mChannelList;
	
	/**
	 * 首次调用onResume
	 */
	private boolean mFirstResume = true;

	/**
	 * Nothing is set up here; the channel manager and list are obtained in handleCreate.
	 */
	public ExplorePresenter() {
	}

	/**
	 * 初始化
	 */
	public void handleCreate() {
		Logging.d(TAG, "handleCreate()");
		// From this point handlePause and handleUserVisibleHint stop returning early and start
		// dispatching callbacks.
		mViewCreated = true;

		mChannelManager = ChannelManagerFactory.getChannelManager();

		mChannelList = mChannelManager.getOwnChannelList();

		// The list is shown before the page switch, so the stored index refers to the list now on
		// screen.
		getView().showChannels(mChannelList);

		int currentIndex = mChannelManager.getCurrentChannelIndex();
		getView().switchToPage(currentIndex);

		// Registration comes last, so channel events are handled only once the manager and the
		// initial list are in place.
		EventBusManager.registerSafe(this, EventModuleType.CHANNEL, EventModuleType.EXTERNAL);
	}

	/**
	 * 用户点击频道Tab，点击当前页时分发点击事件，否则切换到对应页
	 * 
	 * @param index 点击的Tab索引
	 */
	public void handleTabClick(int index) {
		Logging.d(TAG, "handleTabClick() index = " + index);

		int currentIndex = getView().getCurrentIndex();
		// Clicking the tab already shown is passed to that channel as a tab click; clicking any
		// other tab only switches the page.
		if (currentIndex == index) {
			dispatchTabClick();
		} else {
			getView().switchToPage(index);
		}
	}

	/**
	 * 向当前频道分发Tab点击
	 */
	public void handleRefreshCurrentIndex() {
		Logging.d(TAG, "handleRefreshCurrentIndex() currentIndex = " + getView().getCurrentIndex());

		dispatchTabClick();
	}

	/**
	 * viewpager页面切换事件
	 * 
	 * @param index 选中的页索引
	 */
	public void handlePageSelected(int index) {
		Logging.d(TAG, "handlePageSelected() index = " + index);

		// This only records the index in the channel manager; a page change dispatches no
		// lifecycle callback.
		mChannelManager.setCurrentChannelIndex(index);
	}

	public void handleResume() {
		Logging.d(TAG, "handleResume() isVisibleToUser = " + getView().getUserVisibleHint());
		// The first resume is skipped, so the initial display sends no foreground callback. Later
		// resumes dispatch only while the view reports it is visible to the user.
		if (mFirstResume) {
			mFirstResume = false;
			return ;
		}
		if (getView().getUserVisibleHint()) {
			dispatchExplorePageForeground();	
		}
	}

	public void handlePause() {
		Logging.d(TAG, "handlePause() isVisibleToUser = " + getView().getUserVisibleHint());
		// Before handleCreate, no background callback is sent.
		if (!mViewCreated) {
			return;
		}
		
		// 所在Activity正在结束时不再分发
		IExploreView exploreView = getView();
		// The background callback is skipped only when the view is a Fragment whose Activity is
		// finishing. A view that is not a Fragment, or a fragment with a null Activity, carries on
		// to the visibility check.
		if (exploreView instanceof Fragment) {
			Activity activity = ((Fragment) exploreView).getActivity();
			if (activity != null && activity.isFinishing()) {
				return;
			}
		}

		if (getView().getUserVisibleHint()) {
			dispatchExplorePageBackground();
		}
	}

	/**
	 * Each dispatch helper asks the view for the current channel's callback at call time. It does
	 * nothing when that callback is null, which is always the case with DummyView.
	 */
	private void dispatchTabClick() {
		Logging.d(TAG, "dispatchTabClick()");
		IChannelLifeCircle channelLifeCircle = getView().getCurrentIChannelLifeCircle();
		if (channelLifeCircle != null) {
			channelLifeCircle.onTabClick();
		}
	}

	private void dispatchExploreTabClick() {
		Logging.d(TAG, "dispatchExploreTabClick()");
		IChannelLifeCircle channelLifeCircle = getView().getCurrentIChannelLifeCircle();
		if (channelLifeCircle != null) {
			channelLifeCircle.onExploreTabClick();
		}
	}

	private void dispatchExplorePageForeground() {
		Logging.d(TAG, "dispatchExplorePageForeground()");
		IChannelLifeCircle channelLifeCircle = getView().getCurrentIChannelLifeCircle();
		if (channelLifeCircle != null) {
			channelLifeCircle.onExplorePageForeground();
		}
	}

	private void dispatchExplorePageBackground() {
		Logging.d(TAG, "dispatchExplorePageBackground()");
		IChannelLifeCircle channelLifeCircle = getView().getCurrentIChannelLifeCircle();
		if (channelLifeCircle != null) {
			channelLifeCircle.onExplorePageBackground();
		}
	}

	/**
	 * 可见状态变化事件
	 * 
	 * @param isVisibleToUser 是否对用户可见
	 */
	public void handleUserVisibleHint(boolean isVisibleToUser) {
		Logging.d(TAG, "handleUserVisibleHint() isVisibleToUser = " + isVisibleToUser);
		// Ignored before creation. After that, false maps straight to the background callback and
		// true to the foreground one, without the first-resume skip that handleResume applies.
		if (!mViewCreated) {
			return;
		}
		if (!isVisibleToUser) {
			dispatchExplorePageBackground();
		} else {
			dispatchExplorePageForeground();
		}
	}

	/**
	 * Event types other than the three checked here are ignored.
	 */
	public void onEventMainThread(EventBase event) {
		if (event instanceof EventChannelChanged) {
			handleChannelChanged();
		} else if (event instanceof EventHomeTabClick) {
			EventHomeTabClick homeTabClick = (EventHomeTabClick) event;
			// 2为首页发现Tab的索引
			if (2 == homeTabClick.mTabIndex) {
				dispatchExploreTabClick();
			}
		} else if (event instanceof EventCurrentChannelChanged) {
			handleCurrentChannelChanged();
		}
	}

	private void handleChannelChanged() {
		// The page is re-selected from the manager's current index before the list is reloaded and
		// shown again.
		handleCurrentChannelChanged();

		mChannelList = mChannelManager.getOwnChannelList();
		getView().showChannels(mChannelList);
	}

	private void handleCurrentChannelChanged() {
		// Serves both current-channel events and the first step of a full channel change.
		int currentIndex = mChannelManager.getCurrentChannelIndex();
		getView().switchToPage(currentIndex);
	}

	@Override
	public void destroy() {
		super.destroy();
		// Unregisters with the same module types that handleCreate registered.
		EventBusManager.unregisterSafe(this, EventModuleType.CHANNEL, EventModuleType.EXTERNAL);
	}

	private IExploreView getView() {
		// While mView is null, each call builds a new DummyView, so callers never have to check
		// for null.
		if (mView != null) {
			return mView;
		}

		return new DummyView();
	}

	/**
	 * No-op view: it reports index 0, not visible to the user, and no lifecycle callback. As a
	 * result, handlers that reach it change nothing and dispatch nothing.
	 */
	private static class DummyView implements IExploreView {
		@Override
		public void switchToPage(int index) {

		}
		@Override
		public void showToast(int resid) {

		}

		@Override
		public void showLoading(String message) {

		}

		@Override
		public void hideLoading() {

		}

		@Override
		public void showToast(String message) {

		}

		@Override
		public int getCurrentIndex() {
			return 0;
		}

		@Override
		public boolean getUserVisibleHint() {
			return false;
		}

		@Override
		public void showChannels(List<Channel> channelList) {

		}

		@Override
		public IChannelLifeCircle getCurrentIChannelLifeCircle() {
			return null;
		}
	}
}
