/*
 * A bottom hint bar for a subscription. It starts hidden, inflates its own layout and builds a
 * SubscribeRequester tied to dataListener. The constructor also registers the view on the event
 * bus under SUBSCRIBE_CHANGED, and the view stays registered until its owner calls unregister.
 * refreshData stores a name and asks the server for data only when showing is allowed, the name is
 * non-empty and SubscribeManager does not already list it as subscribed; the answer arrives
 * through SubscribeDataListenerImpl. Subscription change events update the shown info and the
 * check view's selected state.
 */
package com.iflytek.readassistant.ui.main.explore.hot;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.common.lib.util.Logger;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.utils.StringUtils;
import com.iflytek.readassistant.business.event.BaseEvent;
import com.iflytek.readassistant.business.eventbus.EventBus;
import com.iflytek.readassistant.business.eventbus.EventBusKeys;
import com.iflytek.readassistant.business.subscribe.ArticleInfo;
import com.iflytek.readassistant.business.subscribe.SubscribeChangeEvent;
import com.iflytek.readassistant.business.subscribe.SubscribeDataListener;
import com.iflytek.readassistant.business.subscribe.SubscribeManager;
import com.iflytek.readassistant.business.subscribe.SubscribeRequester;

/**
 * 公众号底部提示View<br>
 * 用于自动刷新公众号信息\显示公众号信息
 */
public class SubscribeHintView extends FrameLayout {

	/**
	 * 公众号名称
	 */
	String subscribeName;

	/**
	 * 提示模式
	 */
	int hintMode;

	/**
	 * 是否已经销毁
	 */
	boolean destroyed = false;

	/**
	 * 当前显示的公众号信息
	 */
	ArticleInfo subscribeInfo;

	// 根布局
	LinearLayout contentLayout;
	// 左侧头像
	ImageView iconView;
	// 中间公众号名称
	TextView nameView;
	// 右侧按钮区域
	ImageView checkView;
	// 更多按钮
	View extraView;

	/**
	 * 是否需要显示
	 */
	private boolean needShow = true;

	private SubscribeRequester requester;

	/**
	 * A field initializer, so it is non-null when the constructor body passes it to the requester.
	 */
	private SubscribeDataListener dataListener = new SubscribeDataListenerImpl(this);

	/**
	 * Every constructor chains down to the three-argument one, so each instance inflates, binds
	 * and registers the same way.
	 */
	public SubscribeHintView(Context context) {
		this(context, null);
	}

	public SubscribeHintView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SubscribeHintView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// 默认隐藏
		this.setVisibility(View.GONE);

		// Inflating with this view as the root attaches the layout as its child, which lets the
		// findViewById calls below locate the parts.
		LayoutInflater.from(context)
				.inflate(R.layout.layout_subscribe_hint, this);

		contentLayout = (LinearLayout) findViewById(R.id.subscribe_hint_content);
		iconView = (ImageView) findViewById(R.id.subscribe_hint_icon);
		nameView = (TextView) findViewById(R.id.subscribe_hint_name);
		checkView = (ImageView) findViewById(R.id.subscribe_hint_checkBox);
		extraView = (View) findViewById(R.id.subscribe_hint_extra);
		// Every request made through this requester reports back to dataListener.
		requester = new SubscribeRequester(dataListener);

		// Registration happens at construction. Because the owner must call unregister, the bus
		// keeps a reference to this view until then.
		EventBus.register(this, EventBusKeys.SUBSCRIBE_CHANGED);
	}

	/**
	 * 设置提示样式
	 * 
	 * @param style
	 */
	public final void setHintMode(int style) {
		hintMode = style;
	}

	/**
	 * 
	 * 通过订阅号名称刷新数据
	 * 
	 * @param subscribeName
	 */
	public final void refreshData(String subscribeName) {

		Logger.d("SubscribeHintView", "refreshData()| subscribeName = "
				+ subscribeName);

		// The name is stored before the early returns, so it is kept even when no request is sent.
		this.subscribeName = subscribeName;
		if (!needShow) {
			Logger.d("SubscribeHintView", "refreshData()| not need show");
			return;
		}

		if (StringUtils.isEmpty(this.subscribeName)) {
			Logger.d("SubscribeHintView",
					"refreshData()| subscribeName is null");
			return;
		}

		// An already subscribed name sends no request, so the view keeps its current, by default
		// hidden, state.
		if (SubscribeManager.getInstance().isSubscribed(this.subscribeName)) {
			return;
		}

		Logger.d("SubscribeHintView", "refreshData()| sendRequest");

		// 未订阅时请求服务器
		requester.request(this.subscribeName);
	}


	/**
	 * Bus callback for the registered key. Only subscription change events are acted on, and only
	 * while showing is allowed.
	 */
	public void onEventMainThread(BaseEvent event) {
		if (this.needShow) {
			if (event instanceof SubscribeChangeEvent) { // 订阅号订阅状态变化
				final ArticleInfo info = ((SubscribeChangeEvent) event).info;

				// Updates only a visible view whose current subscription has the same id as the
				// event's. The current info's id must be non-null for the equals call.
				if (getVisibility() == View.VISIBLE
						&& this.subscribeInfo != null
						&& this.subscribeInfo.getId().equals(info.getId())) {
					// The stored info is kept in step with the check view, so later reads agree
					// with what is shown.
					this.subscribeInfo.setSubscribed(info.isSubscribed());

					if (info.isSubscribed()) {
						this.checkView.setSelected(true);
					} else {
						this.checkView.setSelected(false);
					}
				}
			}
		}
	}

	/**
	 * Marks the view destroyed and undoes the constructor's bus registration. The owner must call
	 * this when it discards the view.
	 */
	public final void unregister() {
		destroyed = true;
		EventBus.unregister(this, EventBusKeys.SUBSCRIBE_CHANGED);
	}
}
