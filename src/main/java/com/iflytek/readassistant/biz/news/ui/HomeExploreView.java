/*
 * Builds the explore section of the home screen: a view pager of channel pages from
 * ExploreTabAdapter, with a MagicIndicator title bar bound to it. Construction creates the
 * presenter first, then inflates the layout, wires the listeners and calls presenter.handleCreate,
 * so the presenter exists before any callback uses it. The presenter pushes results back through
 * the ExploreView methods: setChannels refills the channels list that both adapters read, and
 * setCurrentTab moves the pager. Touch dispatch decides when a parent may take over a vertical
 * drag.
 */
package com.iflytek.readassistant.biz.news.ui;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.explore.ui.callback.ExploreTabCallback;
import com.iflytek.readassistant.biz.explore.ui.presenter.ExplorePresenter;
import com.iflytek.readassistant.biz.explore.ui.presenter.ExplorePresenter.ExploreView;
import com.iflytek.readassistant.biz.explore.ui.view.adapter.ExploreTabAdapter;
import com.iflytek.readassistant.biz.homeindex.ui.HomeRecyclerView;
import com.iflytek.readassistant.dependency.base.ui.view.EnableScrollViewPager;
import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.common.skin.manager.attr.SkinAttrGroup;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 首页发现栏目视图
 */
public class HomeExploreView extends FrameLayout implements ExploreView {

	/**
	 * 日志tag
	 */
	private static final String TAG = "HomeExploreView";

	private ExploreTabAdapter pagerAdapter;

	private EnableScrollViewPager viewPager;

	private MagicIndicator indicator;

	/**
	 * Package-visible so the page-change and title-click listeners can reach it.
	 */
	ExplorePresenter presenter;

	/**
	 * The pager adapter receives this same instance and the navigator adapter reads it, so
	 * setChannels refills it in place rather than replacing it.
	 */
	List<Channel> channels = new ArrayList<>();

	private HomeRecyclerView recyclerView;

	public HomeExploreView(Context context, AttributeSet attrs, FragmentManager manager) {
		this(context, attrs, 0, manager);
	}

	public HomeExploreView(Context context, FragmentManager manager, HomeRecyclerView recyclerView){
		this(context, null, 0, manager);
		// Assigned only after the chained constructor has finished, so nothing in initViews can
		// use it.
		this.recyclerView = recyclerView;
	}

	public HomeExploreView(Context context, AttributeSet attrs,
			int defStyleAttr, FragmentManager manager) {
		super(context, attrs, defStyleAttr);
		// Must come before initViews, whose listeners and final handleCreate call rely on the
		// presenter.
		initPresenter();
		initViews(context, manager);
	}
	
	/**
	 * 初始化视图组件
	 */
	private void initViews(Context context, FragmentManager manager) {
		LayoutInflater.from(context).inflate(R.layout.ra_view_home_explore, this);
		viewPager = (EnableScrollViewPager) findViewById(R.id.ra_home_explore_view_pager);
		indicator = (MagicIndicator) findViewById(R.id.ra_home_explore_magic_indicator);
		viewPager.addOnPageChangeListener(new ExplorePageChangeListener(this));
		findViewById(R.id.btn_channel_edit).setOnClickListener(new ChannelEditClickListener(this));
		pagerAdapter = new ExploreTabAdapter(getContext(), manager, channels);
		viewPager.setAdapter(pagerAdapter);
		initNavigator();
		SkinManagerFactory.createSkinAttrBuilder(this).applySkin(true);
		presenter.handleCreate();
	}

	private void initPresenter() {
		presenter = new ExplorePresenter();
		presenter.setController(this);
	}

	/**
	 * 初始化导航条
	 */
	private void initNavigator() {
		net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator commonNavigator =
				new net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator(getContext());
		SkinManagerFactory.createSkinAttrBuilder(commonNavigator).addSkinAttrs(
				new SkinAttrGroup[]{new SkinAttrGroup("commonNavigatorChange")});
		commonNavigator.setAdapter(new ExploreNavigatorAdapter(this));
		indicator.setNavigator(commonNavigator);
		LinearLayout titleContainer = commonNavigator.getTitleContainer();
		titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
		titleContainer.setDividerDrawable(new NavigatorDividerDrawable(this));
		// Binding ties pager scrolling and selection to the indicator; it runs after the navigator
		// has been set on the indicator.
		net.lucode.hackware.magicindicator.ViewPagerHelper.bind(indicator, viewPager);
	}
	
	@Override
	public void setChannels(List<Channel> channels) {
		// A null or empty list leaves no channels, so both adapters show nothing.
		this.channels.clear();
		if(!CollectionUtils.isEmpty(channels)) {
			this.channels.addAll(channels);
		}
		//更新通知导航条数量
		indicator.getNavigator().notifyDataSetChanged();
		//通知页面适配器刷新
		pagerAdapter.notifyDataSetChanged();
	}

	@Override
	public void setCurrentTab(int tab) {
		// Jumps straight to the tab without the smooth-scroll animation.
		viewPager.setCurrentItem(tab, false);
	}
	
	@Override
	public void showTextRes(int resId) {
	}
	
	@Override
	public void showErrorMessage(String errMsg) {
	}
	
	@Override
	public int getCurrentTab() {
		return viewPager.getCurrentItem();
	}
	
	@Override
	public void showLoadingHint(String subtitle) {

	}
	
	@Override
	public ExploreTabCallback getTabCallback() {
		// Null when the current page fragment does not implement ExploreTabCallback.
		Fragment currentFragment = pagerAdapter.getCurrentFragment();
		if(currentFragment instanceof ExploreTabCallback) {
			return (ExploreTabCallback) currentFragment;
		}
		return null;
	}
	
	@Override
	public boolean getUserVisibleHint() {
		// The view reports itself to the presenter as always visible.
		return true;
	}
	
	@Override
	public void hideLoadingHint() {
	}

	public boolean isFragmentAtTop() {
		Fragment currentFragment = pagerAdapter.getCurrentFragment();
		// Any other fragment type, or no fragment, counts as not at top.
		if(!(currentFragment instanceof NewsFragment)) {
			return false;
		}else {
			return ((NewsFragment) currentFragment).isListAtTop();
		}
	}

	/**
	 * lastY holds the previous event's y, so a move can tell whether the finger is dragging
	 * downward (y increasing).
	 */
	int lastX = 0;
	int lastY = 0;
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		int x = (int) ev.getX();
		int y = (int) ev.getY();
		SdkLog.debug(TAG, "dispatchTouchEvent() x = " + x + ", y = " + y);
		SdkLog.debug(TAG, "dispatchTouchEvent() getTop() = " + getTop());

		switch (ev.getAction()){
			case MotionEvent.ACTION_MOVE:
				// Lets the parent intercept again when this view sits below its parent's top, or
				// when the list is at its top and the finger moves down, e.g. y 200 after lastY
				// 180 gives +20.
				if(getTop() > 0 || (isFragmentAtTop() && y-lastY> 0)){
					requestDisallowInterceptTouchEvent(false);
				}
				break;
			case MotionEvent.ACTION_DOWN:
				// Each gesture starts with the parent blocked from intercepting, so this view
				// receives the moves first.
				requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_UP:
				break;
		}

		// Stored after every event, including the down event, so the first move is compared
		// against the down position.
		lastX = x;
		lastY = y;
		return super.dispatchTouchEvent(ev);
	}
}
