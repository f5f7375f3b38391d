/*
 * Shows a panel that opens from the left or right edge at a vertical offset given by intent
 * extras. It animates the root layout's width from 50 to 250 with duration 300, and a tap on the
 * full-screen layout plays the reverse animation. When the intent asks for no view, the activity
 * only posts FinishRunnable one second later. While the panel is shown, the activity listens on
 * the default event bus, and a FloatEvent with code "5" hides the panel, asks FloatingService to
 * remove the float and finishes. removeViews and attachViews move child views between parents.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.FloatingService;
import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.anim.AnimatorBuilder;
import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.event.FloatEvent;
import com.iflytek.readassistant.dependency.base.config.ReadConfig;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.thread.TaskRunner;

@Deprecated
public class FloatViewActivity extends BaseActivity implements View.OnClickListener {
	private static final String TAG = "FloatViewActivity";

	private LinearLayout rootLayout;
	/**
	 * Package-private fields, assigned in initViews.
	 */
	View fullLayout;
	View logoView;
	LinearLayout addLayout;

	/**
	 * The edge the panel is anchored to. openPanel overwrites it from EXTRA_FLOAT_LEFT.
	 */
	boolean isLeft = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Build.VERSION.SDK_INT >= 21) {
			getWindow().setNavigationBarColor(getResources().
					getColor(R.color.transparent));
		}
		SdkLog.debug(TAG, TAG + " onCreate");

		// A missing no-view extra reads as false, so the panel path is taken.
		boolean isNoView = getIntent().getExtras().getBoolean("EXTRA_FLOAT_START_ACTIVITY_NO_VIEW");
		SdkLog.debug(TAG, TAG + " isNoView=" + isNoView);
		if (isNoView) {
			// This path sets no layout and registers for no events. FinishRunnable receives this
			// activity and runs on the main handler after 1000 ms.
			TaskRunner.getMainHandler().postDelayed(new FinishRunnable(this), 1000);
		} else {
			setContentView(R.layout.ra_layout_desktop_float);
			// This must run before openPanel and setOnClickListener, because it assigns the
			// fullLayout and rootLayout fields they use.
			initViews();
			openPanel();
			fullLayout.setOnClickListener(this);

			// Registration happens only when the panel is shown.
			EventBusManager.registerIfNotRegistered(this, EventBusType.DEFAULT);
		}
	}

	private void initViews() {
		fullLayout = findViewById(R.id.layout_float_full);
		rootLayout = (LinearLayout) findViewById(R.id.layout_float_root);
		logoView = findViewById(R.id.layout_float_logo);
		addLayout = (LinearLayout) findViewById(R.id.layout_float_add);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		SdkLog.debug(TAG, TAG + " onNewIntent");
		super.onNewIntent(intent);
	}

	@Override
	protected void onRestart() {
		SdkLog.debug(TAG, TAG + " onRestart");
		super.onRestart();
	}

	@Override
	protected void onStart() {
		SdkLog.debug(TAG, TAG + " onStart");
		super.onStart();
	}

	@Override
	protected void onResume() {
		SdkLog.debug(TAG, TAG + " onResume");
		super.onResume();
	}

	private void openPanel() {
		// Missing extras read as false and 0, which means the panel sits on the right edge with no
		// top margin.
		isLeft = getIntent().getExtras().getBoolean("EXTRA_FLOAT_LEFT");
		int topMargin = getIntent().getExtras().getInt("EXTRA_FLOAT_TOP_MARGIN");
		// These casts assume fullLayout sits in a FrameLayout and rootLayout in a LinearLayout. A
		// layout file with other parents would throw ClassCastException here.
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) fullLayout.getLayoutParams();
		lp.gravity = isLeft ? Gravity.LEFT : Gravity.RIGHT;

		// The params object is changed in place, so requestLayout is needed for the new gravity to
		// take effect. The same holds for rootLayout below.
		fullLayout.requestLayout();

		LinearLayout.LayoutParams rootLP = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
		rootLP.topMargin = topMargin;
		rootLP.gravity = isLeft ? Gravity.LEFT : Gravity.RIGHT;

		rootLayout.requestLayout();
		SdkLog.debug(TAG, TAG + " onCreate isLeft=" + isLeft + " topMargin=" + topMargin);
		AnimatorBuilder animator=new AnimatorBuilder(rootLayout);
		animator.setDuration(300);
		animator.setAnimatorListener(new ShowStartEventListener(this));
		animator.setAnimatorListener(new AnimEndRedrawListener(this));
		// Grows from the collapsed width 50 to the expanded 250. onClick runs the same two values
		// in reverse.
		animator.animateWidth(50.0f, 250.0f);
		animator.start();
	}

	@Override
	protected boolean isSwipeBackEnabled() {
		return false;
	}

	@Override
	protected boolean isContentOverStatusBar() {
		return false;
	}

	@Override
	protected boolean isOverlayEnabled() {
		return false;
	}

	@Override
	protected ReadConfig buildStatusBarConfig() {
		return ReadConfig.newBuilder()
				.setLevel(0)
				.setEnabled(false)
				.setDebug(false)
				.build();
	}

	public void onEventMainThread(FloatEvent event) {
		SdkLog.debug(TAG, "onEventMainThread()| event = " + event);
		// Only code "5" is acted on. Other FloatEvents are just logged.
		if ("5".equals(event.getCode())) {
			SdkLog.debug(TAG, "start remove ");
			// Hiding the panel first takes it off screen at once, before finish tears the activity
			// down.
			fullLayout.setVisibility(View.GONE);
			// The service is started with the application context, not this activity, which is
			// about to finish.
			Intent intent = new Intent(getApplicationContext(), FloatingService.class);
			intent.setAction("action_remove_float");
			getApplicationContext().startService(intent);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		// Only taps on the full-screen layout are handled. FadeUpdateListener gets each animation
		// update, and FinishAnimListener gets the animator events.
		if (v.getId() == R.id.layout_float_full) {
			AnimatorBuilder animator=new AnimatorBuilder(rootLayout);
			animator.setDuration(300);
			animator.animateWidth(250.0f, 50.0f);
			animator.setUpdateListener(new FadeUpdateListener(this));
			animator.setAnimatorListener(new FinishAnimListener(this));
			animator.start();
		}
	}

	/**
	 * Removes each given view from parent. Per ViewGroup.removeView, a view that is not a child of
	 * parent is left as it is.
	 */
	public void removeViews(ViewGroup parent, View... views) {
		for (View view : views) {
			parent.removeView(view);
		}
	}

	public void attachViews(ViewGroup parent, View... views) {
		for (View v : views) {
			// Empties the view's current parent of all its children, not only v, then appends v to
			// parent. For example, moving one of three children of A into B leaves A with no
			// children.
			ViewGroup parentView = (ViewGroup) v.getParent();
			if (parentView != null) {
				parentView.removeAllViews();
			}
			// When v was already a child of parent, this removal plus the removeAllViews above
			// means parent is emptied before v is added back.
			parent.removeView(v);
			parent.addView(v);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Also runs on the no-view path, where nothing was registered, so the if-registered form
		// is used.
		EventBusManager.unregisterIfRegistered(this, EventBusType.DEFAULT);
	}
}
