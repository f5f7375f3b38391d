/*
 * Base for the app's activities. onCreate sets up a window with no title bar. It builds a root
 * FrameLayout holding a vertical LinearLayout, whose weighted inner FrameLayout becomes
 * contentContainer, and both setContentView overrides place subclass content there. It registers
 * with the EventBus for the modules from getModuleIds and forwards each lifecycle callback to
 * LifecycleDispatcher and ActivityEventBus. Touches go through a GestureDetector when
 * isGestureEnabled returns true, and a KeyHandler sees key presses first. onDestroy undoes the
 * registrations and releases the helpers.
 */
package com.iflytek.readassistant.ui.common;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.iflytek.lib.base.util.Logger;
import com.iflytek.lib.base.util.system.NetworkUtils;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.activity.lifecycle.ActivityEventBus;
import com.iflytek.readassistant.base.activity.lifecycle.LifecycleDispatcher;
import com.iflytek.readassistant.base.activity.lifecycle.LifecycleEvent;
import com.iflytek.readassistant.business.event.BaseEvent;
import com.iflytek.readassistant.business.eventbus.EventBus;
import com.iflytek.readassistant.business.eventbus.EventBusKeys;
import com.iflytek.readassistant.business.service.ServiceManager;
import com.iflytek.readassistant.business.statisitics.StatisticsAgent;
import com.iflytek.readassistant.business.trace.PageTraceLogger;

public abstract class BaseActivity extends FragmentActivity {

	private FrameLayout rootLayout;

	protected FrameLayout contentContainer;

	/** 滑动手势的距离阈值 */
	static final float swipeThreshold = (NetworkUtils.getScreenWidth() / 5);

	/**
	 * Half of swipeThreshold, which is one fifth of the screen width. For example, a width of 1080
	 * gives 216 and 108. Both are static, so they are computed once, when the class is
	 * initialized.
	 */
	static final float halfSwipeThreshold = swipeThreshold / 2;

	/**
	 * 是否是可滑动手势的activity
	 * 
	 * @return true 是可以手势
	 */
	protected abstract boolean isGestureEnabled();

	/** 提示组件 */
	private TipHelper tipHelper;

	private GestureDetector gestureDetector;

	/**
	 * This listener is built from this activity during field initialization, before onCreate runs.
	 * The GestureDetector created in onCreate wraps it.
	 */
	private GestureDetector.OnGestureListener gestureListener = new GestureHandler(
			this);

	protected static GestureDetector.OnGestureListener createGestureListener() {
		return null;
	}

	private KeyHandler keyHandler;

	/** 手势状态标记，在{@link MotionEvent#ACTION_DOWN}时重置 */
	boolean touchIntercepted;

	private int[] moduleIds;

	private boolean destroyed = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 设置无标题栏
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFormat(PixelFormat.RGBA_8888);

		// The view tree is root FrameLayout, then a vertical LinearLayout, then contentContainer.
		// The container has height 0 and weight 1, so it fills all the height the LinearLayout has
		// left.
		rootLayout = new FrameLayout(this);

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		contentContainer = new FrameLayout(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0);
		lp.weight = 1;
		layout.addView(contentContainer, lp);
		rootLayout.addView(layout);

		// This calls super.setContentView because the overrides below would put rootLayout inside
		// contentContainer itself.
		super.setContentView(rootLayout);

		this.tipHelper = new TipHelper(this);

		// Subclasses override getModuleIds to choose their EventBus modules. Returning null skips
		// both the registration here and the unregistration in onDestroy.
		moduleIds = getModuleIds();
        if (moduleIds != null) {
            EventBus.register(this, moduleIds);
        }

		LifecycleDispatcher.getInstance().dispatch(LifecycleEvent.onCreate, this);
		ActivityEventBus.getInstance().onActivityCreated(this);

		gestureDetector = new GestureDetector(this, gestureListener);

		keyHandler = new KeyHandler(this);

		ServiceManager.getInstance(this).start();
	}

	/**
	 * 获取关注的EventBus模块
	 */
	protected int[] getModuleIds() {
		return new int[] { EventBusKeys.DEFAULT};
	}

	@Override
	public void setContentView(View view) {
		// Old content is removed first, so each call replaces rather than adds. A null view leaves
		// the container empty.
		contentContainer.removeAllViews();
		if(view != null){
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
			contentContainer.addView(view, lp);
			Logger.d("BaseActivity", "setContentView() view = " + view);
		}
	}

	@Override
	public void setContentView(int layoutResID) {
		contentContainer.removeAllViews();
		// Inflating with contentContainer as the parent attaches the layout to it, so subclasses'
		// findViewById calls find the inflated views.
		LayoutInflater.from(this).inflate(layoutResID, contentContainer);
		Logger.d("BaseActivity", "setContentView() layoutId = " + layoutResID);
	}

	public void onEventMainThread(BaseEvent event) {

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The flag is cleared at the start of every gesture, so state from an earlier gesture
			// does not carry over.
			touchIntercepted = false;
			break;

		default:
			break;
		}

		if (isGestureEnabled()) {
			// Because of short-circuit evaluation, super.dispatchTouchEvent runs only when the
			// detector does not consume the event. A consumed event never reaches the child views.
			return gestureDetector.onTouchEvent(event)
					|| super.dispatchTouchEvent(event);
		} else {
			return super.dispatchTouchEvent(event);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// KeyHandler gets the first chance at every key. When it handles a key, the default
		// behavior for that key does not run.
		if (keyHandler.handleKeyDown(keyCode)) {
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void finish() {
		super.finish();
		// This runs after super.finish so the slide animation replaces the default exit
		// transition. Subclasses can override applyExitTransition to change it.
		applyExitTransition();
	}

	protected void applyExitTransition() {
		overridePendingTransition(R.anim.common_act_slide_in_left, R.anim.common_act_slide_out_right);
	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		super.onDestroy();
        if (moduleIds != null) {
            EventBus.unregister(this, moduleIds);
        }

		LifecycleDispatcher.getInstance().dispatch(LifecycleEvent.onDestory, this);
		ActivityEventBus.getInstance().onActivityDestroyed(this);

		if (tipHelper != null) {
			tipHelper.release();
			tipHelper = null;
		}

        // contentContainer is null after this point, so neither setContentView override may be
        // called after onDestroy.
        if (null != contentContainer) {
            contentContainer.removeAllViews();
            contentContainer = null;
        }
	}

	@Override
	protected void onPause() {
		super.onPause();
		LifecycleDispatcher.getInstance().dispatch(LifecycleEvent.onPause, this);
		ActivityEventBus.getInstance().onActivityPaused(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		LifecycleDispatcher.getInstance().dispatch(LifecycleEvent.onStop, this);
		ActivityEventBus.getInstance().onActivityStopped(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		StatisticsAgent.onPageResume();

		LifecycleDispatcher.getInstance().dispatch(LifecycleEvent.onResume, this);
		ActivityEventBus.getInstance().onActivityResumed(this);

		keyHandler.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		LifecycleDispatcher.getInstance().dispatch(LifecycleEvent.onStart, this);
		ActivityEventBus.getInstance().onActivityStarted(this);

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

	}

	/**
	 * 显示提示消息
	 * 
	 * @param msg
	 */
	public final void showTip(final String msg) {
		// Once onDestroy has released tipHelper, tips are dropped without any error.
		if(tipHelper != null) {
			tipHelper.createTip(msg).show();
		}
	}

	/**
	 * 显示提示消息
	 * 
	 * @param msgId
	 */
	public final void showTipRes(int msgId) {
		if(tipHelper != null) {
			tipHelper.createTipRes(msgId).show();
		}
	}

	protected final void shareText(String msg) {
		// Only records the text for this activity with PageTraceLogger; no share action happens in
		// this method.
		PageTraceLogger.getInstance();
		PageTraceLogger.record(this, msg);
	}
}
