/*
 * Shows the subscription management page: a title bar with a right icon, a subscription list, a
 * category list and two error views. onCreate attaches the item click and load-more listeners and
 * gives both lists and manageCallback to a ResetTouchTask held as presenter, then calls start on
 * it. Every listener and the callback is created with this activity when the object is built, so
 * each is ready before onCreate runs. onDestroy removes the presenter from the event bus under
 * SUBSCRIBE_CHANGED.
 */
package com.iflytek.readassistant.ui.main.explore.manage;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.utils.DensityUtils;
import com.iflytek.readassistant.base.view.ErrorView;
import com.iflytek.readassistant.business.eventbus.EventBus;
import com.iflytek.readassistant.business.eventbus.EventBusKeys;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.ptr.CommonListView;
import com.iflytek.readassistant.ui.ptr.PullRefreshListener;

/**
 * 公众号管理
 */
public class SubscribeManageActivity extends BaseActivity {

	LinearLayout container;

	private CommonListView subscribeListView;

	CommonListView categoryListView;

	ErrorView errorView;

	ErrorView emptyErrorView;
	
	ResetTouchTask presenter;
	
	private PageTitleView titleView;
	
	@Override
	protected final boolean isGestureEnabled() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subscribe_manage);
		titleView = (PageTitleView) findViewById(R.id.simImmerseTitleView);
		// Title bar setup: detail text at 17sp on the header color, 15dp padding on both icons,
		// and a default right icon whose clicks go to RightIconClickListener with this activity.
		titleView.setDetailTextSize(17.0F).setDetailText("公众号分类").setRootBackgroundColor(getResources().getColor(R.color.header_color))
		.setLeftIconPadding(DensityUtils.dp2px(this, 15.0), DensityUtils.dp2px(this, 15.0))
		.showRightIcon().setRightIconDefault().setRightIconPadding(
				DensityUtils.dp2px(this, 15.0), DensityUtils.dp2px(this, 15.0)).setRightIconClickListener(new RightIconClickListener(this));
		container = (LinearLayout) findViewById(R.id.subscribe_manage_container);
		subscribeListView = (CommonListView) findViewById(R.id.subscribe_manage_listView);
		categoryListView = (CommonListView) findViewById(R.id.subscribe_category_listView);
		errorView = (ErrorView) findViewById(R.id.subscribe_manage_errorView);
		emptyErrorView = (ErrorView) findViewById(R.id.subscribe_category_error_view);
		
		// Item clicks are set on the inner ListView of the subscription list, and the load-more
		// listener is set on the category list.
		subscribeListView.getListView().setOnItemClickListener(itemClickListener);
		categoryListView.setLoadMoreListener(refreshListener);
		
		
		// The lists and callback are set before start, so the task holds them when it begins.
		presenter = new ResetTouchTask(this);
		presenter.setSubscribeListView(subscribeListView);
		presenter.setCategoryListView(categoryListView);
		presenter.setCallback(manageCallback);
		presenter.start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// presenter is non-null only if onCreate reached the point where it is built. It is then
		// removed from the bus so the bus keeps no reference to it once the page is gone.
		if (presenter != null) {
			EventBus.unregister(presenter, EventBusKeys.SUBSCRIBE_CHANGED);
		}
	}

	/**
	 * 公众号列表点击
	 */
	private AdapterView.OnItemClickListener itemClickListener = new ManageItemClickListener(this);

	private PullRefreshListener refreshListener = new ManageRefreshListener(this);


	/**
	 * 回调处理
	 */
	private LocateTask manageCallback = new ManageCallback(this);

	/**
	 * Back and retry listeners built with this activity when the object is built.
	 */
	View.OnClickListener backClickListener = new BackClickListener(this);
	
	View.OnClickListener retryClickListener = new RetryClickListener(this);

}
