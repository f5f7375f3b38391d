/*
 * Shows a draggable floating icon over other apps through WindowManager, with a full-screen mask
 * window behind it and four function views that fan out around the icon when the menu opens.
 * Touches on the icon go through onTouchEvent, which drags the window, schedules LongPressRunnable
 * and posts click or snap-to-edge messages to a Handler; its FloatHandlerCallback expands or
 * collapses the menu. Expanding and collapsing both go through animateFunctionViews, whose
 * FunctionAnimUpdateListener moves the function windows by rewriting readParams, addParams,
 * playParams and openParams. initView runs in the constructor; showFloat then adds the icon at
 * pointX/pointY, which hold the last snapped position saved in FlySettings.
 */
package com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.FloatingService;
import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.anim.AnimationHelper;
import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.permission.FloatPermissionHelper;
import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.manager.ClipboardHelper;
import com.iflytek.readassistant.biz.home.main.homehelper.desktopfloat.manager.FloatFunctions;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

public class DesktopFloatView extends FrameLayout implements FloatWindowController{

	private static final String TAG = "DesktopFloatView";

	/**
	 * The guide flag stays true until hideGuide stores false; the point keys hold the icon's last
	 * snapped position and are written when the snap-to-edge animation ends.
	 */
	public static final String SHOW_NEW_FLOAT_GUIDE_KEY = "KEY_SHOW_NEW_FLOAT_GUIDE";
	public static final String SHOW_FLOAT_POINT_X_KEY = "KEY_SHOW_FLOAT_POINT_X";
	public static final String SHOW_FLOAT_POINT_Y_KEY = "KEY_SHOW_FLOAT_POINT_Y";

	/**
	 * Handled by FloatHandlerCallback; LongPressRunnable sends MSG_LONG_PRESS.
	 */
	static final int MSG_CLICK = 0x0a;
	static final int MSG_LONG_PRESS = 0x64;
	/**
	 * Carries the snap's target x as an Integer in msg.obj.
	 */
	static final int MSG_MOVE_TO_EDGE = 0x3e8;
	private WindowManager windowManager;
	/**
	 * The icon's own window params; onTouchEvent, checkBounds and the snap animation all change
	 * this one object in place, and the function views start each expansion from its x and y.
	 */
	WindowManager.LayoutParams layoutParams;
	ImageView iconView;
	private View fullView;
	/**
	 * Position where showFloat places the icon; initView loads it from settings and
	 * MoveToEdgeEndListener refreshes it after each snap.
	 */
	int pointX;
	int pointY;

	private View guideView;
	private int screenWidth;
	private int screenHeight;
	/**
	 * Captured on ACTION_DOWN; each ACTION_MOVE sets the window position to the down position plus
	 * the total finger offset, not to the previous position plus a step.
	 */
	private int touchDownRawX;
	private int touchDownRawY;
	private int downLayoutX;
	private int downLayoutY;
	private FloatWindowGuideView readGuideView;
	private FloatWindowGuideView addGuideView;
	private FloatWindowGuideView collapseGuideView;
	private FloatWindowGuideView playGuideView;
	private FloatWindowGuideView openGuideView;
	/**
	 * Set on ACTION_UP from the side the icon snaps to; FunctionAnimUpdateListener uses it to
	 * choose the direction the side buttons fan out.
	 */
	boolean isLeftEdge = true;
	final View rootView;
	/**
	 * True from expandMenu until CollapseEndListener runs; while true, drags don't move the icon
	 * and no snap is posted.
	 */
	boolean isMenuOpen;
	private long downTime;
	private long upTime;
	private boolean showGuide;
	/**
	 * Params of the four function windows; the animation rewrites their coordinates each frame,
	 * and a collapse starts from wherever the expansion left them.
	 */
	WindowManager.LayoutParams readParams;
	WindowManager.LayoutParams addParams;
	WindowManager.LayoutParams playParams;
	WindowManager.LayoutParams openParams;
    /**
     * Set when the long-press message is handled and cleared on every ACTION_UP after the click
     * test, so it suppresses only the click of the same gesture.
     */
    boolean isLongClick;
	/**
	 * Handler(Callback) binds to the constructing thread's Looper; all click, long-press and snap
	 * handling runs there.
	 */
	Handler handler = new Handler(new FloatHandlerCallback(this));

	private Runnable longPressRunnable = new LongPressRunnable(this);

	/**
	 * 1.5 s with a tick every 0.5 s; collapseMenu and removeFloat cancel it.
	 */
	private CountDownTimer autoHideTimer = new AutoHideTimer(this,1500,500);

	/**
	 * Construction adds only the mask window, still hidden; the icon window is added later by
	 * showFloat.
	 */
	public DesktopFloatView(@NonNull Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.ra_view_desktop_float, this);
		this.rootView = findViewById(R.id.float_root);
		this.iconView = findViewById(R.id.float_img);
		initView(context);
		FloatFunctions.getInstance().init(context);
	}

	/**
	 * Inflates the full-screen view, shows it and restores the saved float position.
	 */
	@Override
	public void initView(Context ctx) {
		// Inflated without a parent so that showFullView() can add it to the window manager as a window of
		// its own.
		fullView = LayoutInflater.from(ctx).inflate(R.layout.ra_layout_desktop_full_view, null);
		SdkLog.info(TAG, "initView mFullBgView is null " + (fullView == null));
		fullView.setOnClickListener(new FloatViewClickListener(this));
		// The mask is attached by showFullView below while still hidden; animateFunctionViews
		// makes it visible only while the menu is open.
		fullView.setVisibility(View.GONE);
		windowManager = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
		// Cached once; checkBounds, addToWindow and the edge choice in onTouchEvent all use these
		// sizes.
		screenWidth = EnvironmentInfo.getScreenWidth();
		screenHeight = EnvironmentInfo.getScreenHeight();
		SdkLog.info(TAG, "mScreenWidth  =" + screenWidth + "  mScreenHeight" + screenHeight);

		// Created before the settings read because its x and y, both 0 for fresh params, are the
		// defaults when nothing is saved.
		layoutParams = createLayoutParams();
		initGuideView(ctx);
		showFullView();

		this.pointX = FlySettings.getSettings().getInt(SHOW_FLOAT_POINT_X_KEY, layoutParams.x);

		this.pointY = FlySettings.getSettings().getInt(SHOW_FLOAT_POINT_Y_KEY, layoutParams.y);

		// Both checks test pointY: a saved y of 0, or no saved position, puts the icon at x = 10
		// dp and y = 3/5 of the screen height, e.g. 1200 on a 2000 px tall screen.
		if (pointY == 0) {
			pointX = DisplayUtils.dpToPxStatic(10.0);
		}
		if (pointY == 0) {
			pointY = screenHeight * 3 / 5;
		}
		// Starts at 0,0. addFunctionViews() creates new params before each menu expansion.
		readParams = createLayoutParams();
		addParams = createLayoutParams();
		playParams = createLayoutParams();
		openParams = createLayoutParams();
	}

	/**
	 * Acts only on Android 10 and later, the same versions on which expandMenu starts
	 * NoViewActivity: it asks FloatingService to show the float again when the overlay permission
	 * allows, and calls ClipboardHelper.finishActivities either way.
	 */
	final void restoreFloatService(){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			if (FloatPermissionHelper.canShowFloat()) {
				Intent intent = new Intent(getContext(), FloatingService.class);
				intent.setAction("action_show_float");
				getContext().startService(intent);
			}
			ClipboardHelper.getInstance().finishActivities();
		}
	}

	/**
	 * Looks up the guide view and hides it once the guide has already been shown.
	 */
	@Override
	public void initGuideView(@NonNull Context ctx) {
		SdkLog.info(TAG, "addGuideView  ");
		// The guide lives inside fullView, so fullView must be inflated before this runs.
		this.guideView = fullView.findViewById(R.id.view_desktop_full_guide);
		// Defaults to true, so the guide shows until hideGuide stores false.
		this.showGuide = FlySettings.getSettings().getBoolean(SHOW_NEW_FLOAT_GUIDE_KEY, true);
		if (!showGuide) {
			guideView.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds five labelled guide bubbles and adds each one 50 dp right of its button, reading the
	 * button params at call time: the read, add, play and open bubbles follow the function params
	 * and the collapse bubble follows the icon's. Example: a read button at x = 30 gets its bubble
	 * at x = 30 + 50 dp.
	 */
	final void addGuideOtherViews() {
		SdkLog.info(TAG, "addGuideOtherView  ");
		readGuideView = new FloatWindowGuideView(getContext());
		readGuideView.setGuide(R.drawable.ra_ic_float_guide_other_long, "朗读复制内容");
		addGuideView = new FloatWindowGuideView(getContext());
		addGuideView.setGuide(R.drawable.ra_ic_float_guide_other_short, "收藏复制内容");
		collapseGuideView = new FloatWindowGuideView(getContext());
		collapseGuideView.setGuide(R.drawable.ra_ic_float_guide_other_long, "收起菜单");
		playGuideView = new FloatWindowGuideView(getContext());
		playGuideView.setGuide(R.drawable.ra_ic_float_guide_other_short, "播放/暂停");
		openGuideView = new FloatWindowGuideView(getContext());
		openGuideView.setGuide(R.drawable.ra_ic_float_guide_other_long, "打开播放器");

		SdkLog.info(TAG, "addGuideOtherView mReadParams x= " + readParams.x + " y=" + readParams.y);
		addToWindow(readGuideView, createLayoutParams(), readParams.x + DisplayUtils.dpToPxStatic(50.0), readParams.y, true);
		SdkLog.info(TAG, "addGuideOtherView mAddParams x= " + addParams.x + " y=" + addParams.y);
		addToWindow(addGuideView, createLayoutParams(), addParams.x + DisplayUtils.dpToPxStatic(50.0), addParams.y, true);
		SdkLog.info(TAG, "addGuideOtherView mLayoutParams x= " + layoutParams.x + " y=" + layoutParams.y);
        // Clamping here writes 0 into the icon's own params, not just into the bubble's position.
        if(layoutParams.x<0){
        	layoutParams.x = 0;
		}
		addToWindow(collapseGuideView, createLayoutParams(), layoutParams.x + DisplayUtils.dpToPxStatic(50.0), layoutParams.y, true);
		SdkLog.info(TAG, "addGuideOtherView mPlayParams x= " + playParams.x + " y=" + playParams.y);
		addToWindow(playGuideView, createLayoutParams(), playParams.x + DisplayUtils.dpToPxStatic(50.0), playParams.y, true);
		SdkLog.info(TAG, "addGuideOtherView mOpenParams x= " + openParams.x + " y=" + openParams.y);
		addToWindow(openGuideView, createLayoutParams(), openParams.x + DisplayUtils.dpToPxStatic(50.0), openParams.y, true);
	}

	/**
	 * Called on every ACTION_UP but acts once, because showGuide is false afterwards; it stores
	 * the flag and detaches the five bubbles.
	 */
	public void hideGuide() {
		if (showGuide) {
			FlySettings.getSettings().putBoolean(SHOW_NEW_FLOAT_GUIDE_KEY, false);
			guideView.setVisibility(View.GONE);
			showGuide = false;
			removeFromWindow(readGuideView);
			removeFromWindow(addGuideView);
			removeFromWindow(collapseGuideView);
			removeFromWindow(playGuideView);
			removeFromWindow(openGuideView);
		}
	}

	/**
	 * endListener may be null, as on a plain click, and is only attached to the animator. The
	 * views are added at the icon's position before the animation moves them out.
	 */
	void expandMenu(Animator.AnimatorListener endListener) {
		addFunctionViews();
		animateFunctionViews(true, endListener);
		// Set as soon as the animation starts, so dragging is blocked during the expansion too.
		isMenuOpen = true;
		rootView.setBackgroundResource(R.drawable.ra_bg_desktop_float_radius);
		iconView.setImageResource(R.drawable.ra_ic_float_close);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			SdkLog.debug(TAG, "===-----Build.VERSION.SDK_INT >= TtsPullConstant.BUILD_SDK_LIMIT_VERSION---====");
			SdkLog.info(TAG, " start NoViewActivity");
			Intent i = new Intent(ReadAssistantApp.getAppContext(), NoViewActivity.class);
			// NEW_TASK is required because the activity is started from a non-activity context.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			getContext().startActivity(i);
		}
		iconView.setContentDescription("收起菜单");
	}

	@Override
	public void showFullView() {
		// wrapContent false gives a MATCH_PARENT mask at 0,0.
		addToWindow(fullView, createLayoutParams(), 0, 0, false);
	}

	@Override
	public void removeFullView() {
		removeFromWindow(fullView);
	}

	/**
	 * Only starts the reverse animation; CollapseEndListener detaches the views and clears
	 * isMenuOpen when it ends. Cancelling the timer stops a pending countdown from collapsing
	 * again.
	 */
	final void collapseMenu() {
		animateFunctionViews(false, new CollapseEndListener(this));
		iconView.setContentDescription("展开示例应用桌面菜单");
		autoHideTimer.cancel();
	}

	@Override
	public void addFunctionViews() {
		SdkLog.info(TAG, "addFunctionView mLayoutParams.x " + layoutParams.x + " y=" + layoutParams.y);
		// Each view gets new params placed at the icon's top-left, so every expansion fans out
		// from the icon's current position.
		readParams = createLayoutParams();
		addToWindow(FloatFunctions.getInstance().getReadClipView(), readParams, layoutParams.x, layoutParams.y, true);
		addParams = createLayoutParams();
		addToWindow(FloatFunctions.getInstance().getAddView(), addParams, layoutParams.x, layoutParams.y, true);
		playParams = createLayoutParams();
		addToWindow(FloatFunctions.getInstance().getPlayView(), playParams, layoutParams.x, layoutParams.y, true);
		openParams = createLayoutParams();
		addToWindow(FloatFunctions.getInstance().getOpenBroadcastView(), openParams, layoutParams.x, layoutParams.y, true);
	}

	/**
	 * Both directions animate a value from 0 to ±70 dp. On enter the views start at the icon's
	 * position; on leave they start where they now sit, and the negative value brings them back.
	 * Example with 70 dp = 210 px: the read view goes from icon y to y − 210 on enter and from
	 * there back down by 210 on leave.
	 */
	private void animateFunctionViews(boolean isEnter, final Animator.AnimatorListener endListener) {
		SdkLog.info(TAG, " showFunctionAnimator isEnter= " + isEnter);
		// Clamps the icon's params first, using this view's width, because they serve as the start
		// coordinates.
		checkBounds(layoutParams, getWidth());
		final int startY = isEnter ? layoutParams.y : readParams.y;
		final int startAddAndReadX = isEnter ? layoutParams.x : addParams.x;
		final int startOpenY = isEnter ? layoutParams.y : openParams.y;
		SdkLog.info(TAG, " startReadY=" + startY + " startAddAndReadX=" + startAddAndReadX + " startOpenY=" + startOpenY);
		AnimationHelper.playShowHideAnimation(isEnter);

		ValueAnimator.AnimatorUpdateListener updateListener = new FunctionAnimUpdateListener(this,startY,startAddAndReadX,startOpenY);

		int start = 0;
		int end = isEnter ? +DisplayUtils.dpToPxStatic(70.0) : -DisplayUtils.dpToPxStatic(70.0);
		ValueAnimator animator = AnimationHelper.createIntAnimator(updateListener, start, end);
		if (endListener != null) {
			animator.addListener(endListener);
		}
		animator.start();
		// The mask is shown or hidden when the animation starts, not when it ends.
		fullView.setVisibility(isEnter ? VISIBLE : GONE);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				SdkLog.info(TAG, "ACTION_DOWN");
				// A long press fires 200 ms after down unless a move beyond 10 px or the up
				// cancels it.
				handler.postDelayed(longPressRunnable, 200);
				touchDownRawX = (int) event.getRawX();
				touchDownRawY = (int) event.getRawY();
				downLayoutX = layoutParams.x;
				downLayoutY = layoutParams.y;
				downTime = System.currentTimeMillis();
				break;
			case MotionEvent.ACTION_MOVE:
				SdkLog.info(TAG, "ACTION_MOVE");
				int xOffset = (int) event.getRawX() - touchDownRawX;
				int yOffset = (int) event.getRawY() - touchDownRawY;

				if (Math.abs(xOffset) > 10 || Math.abs(yOffset) > 10) {
					handler.removeCallbacks(longPressRunnable);
				}
				// While the menu is open the finger still counts toward cancelling the long press,
				// but the window stays put.
				if (!isMenuOpen) {
					layoutParams.x = downLayoutX + xOffset;
					layoutParams.y = downLayoutY + yOffset;
					updateViewPosition(this, layoutParams);
				}
				break;
			case MotionEvent.ACTION_UP:
				SdkLog.info(TAG, "ACTION_UP");
				handler.removeCallbacks(longPressRunnable);
				upTime = System.currentTimeMillis();
				// A click means under 5 px of travel on both axes in under 500 ms: down at
				// (100,200) and up at (103,202) after 150 ms counts; after 300 ms the 200 ms long
				// press will normally have set isLongClick, so no click is sent.
				if (Math.abs(event.getRawX() - touchDownRawX) < 5 && (Math.abs(event.getRawY() - touchDownRawY) < 5) && (upTime - downTime < 500)) {
					SdkLog.debug(TAG, "float view click");
					if (!isLongClick) {
						handler.sendMessage(handler.obtainMessage(MSG_CLICK));
					}
				}

				isLongClick = false;

				// Snap target: if the icon's center is right of the screen middle, the right edge
				// minus its width minus 10 dp, otherwise 10 dp. Example with a 1080 px screen,
				// width 150, x = 600 and 10 dp = 30 px: 675 > 540, so desX = 900.
				int desX = 0;

				if (layoutParams.x + getWidth() / 2 > screenWidth / 2) {
					desX = screenWidth - getWidth() - DisplayUtils.dpToPxStatic(10.0);
				}
				// Decided before the 10 dp margin is added, while desX is still 0 for the left
				// side.
				isLeftEdge = (desX == 0);
				if (desX == 0) {
					desX = desX+DisplayUtils.dpToPxStatic(10.0);
				}
				if (!isMenuOpen) {
					handler.sendMessage(handler.obtainMessage(MSG_MOVE_TO_EDGE, desX));
				}
				hideGuide();
				break;
			default:
				break;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * Only the icon is clamped; function views move freely. updateViewLayout needs an attached
	 * view, so a detached one is skipped; before KitKat, which has no isAttachedToWindow, the
	 * update always runs.
	 */
	@Override
	public synchronized void updateViewPosition(View view, WindowManager.LayoutParams params) {
		if (view instanceof DesktopFloatView) {
			checkBounds(params, view.getWidth());
		}
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || view.isAttachedToWindow()) {
			this.windowManager.updateViewLayout(view, params);
		} else {
			return;
		}

	}

	/**
	 * Clamps lp in place: x into [0, screenWidth − width] and y into [70 dp, screenHeight − 140
	 * dp]. Example with 70 dp = 210 px on a 2000 px tall screen: y = 1900 becomes 1580 and y = 100
	 * becomes 210. The logs print the icon's params, not lp.
	 */
	public void checkBounds(WindowManager.LayoutParams lp, int width) {
		SdkLog.info(TAG, " checkAndModify before mLayoutParams.x= " + layoutParams.x + " mLayoutParams.y=" + layoutParams.y);
		if (lp.x < 0) {
			lp.x = 0;
		}
		if (screenWidth - lp.x <= width) {
			lp.x = screenWidth - width;
		}
		if (lp.y < 0) {
			lp.y = 0;
		}
		int i = DisplayUtils.dpToPxStatic(70.0);
		int bottomPadding = DisplayUtils.dpToPxStatic(70.0);
		if (screenHeight - lp.y < i + bottomPadding) {
			lp.y = screenHeight - i - bottomPadding;
		} else if (lp.y < i) {
			lp.y = i;
		}
		SdkLog.info(TAG, " checkAndModify after  mLayoutParams.x= " + layoutParams.x + " mLayoutParams.y=" + layoutParams.y);
	}

	/**
	 * Picks the overlay window type by API level. NOT_FOCUSABLE and NOT_TOUCH_MODAL let touches
	 * outside the window reach what lies beneath it and keep the keyboard focus elsewhere.
	 * Top-left gravity makes x and y absolute screen offsets, which every position calculation
	 * here relies on.
	 */
	private WindowManager.LayoutParams createLayoutParams() {
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			lp.type = WindowManager.LayoutParams.TYPE_PHONE;
		} else {
			lp.type = WindowManager.LayoutParams.TYPE_TOAST;
		}
		lp.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		lp.gravity = Gravity.LEFT | Gravity.TOP;
		lp.format = PixelFormat.RGBA_8888;
		lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		return lp;
	}

	@Override
	public void addToWindow(View v, WindowManager.LayoutParams lp, int x, int y, boolean wrapContent) {

		SdkLog.debug(TAG, " realShow view VISIBLE " + (v.getVisibility() == View.VISIBLE));

		// Negative x becomes 0 and y is capped at screenHeight; wrapContent false makes the window
		// fill the screen.
		lp.x = x < 0 ? 0 : x;
		lp.y = y > screenHeight ? screenHeight : y;
		lp.width = wrapContent ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
		lp.height = wrapContent ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;

		// A view that is already attached is left as it is, so the new lp is not applied to it;
		// add failures are logged and swallowed.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || !v.isAttachedToWindow()) {
			try {
				windowManager.addView(v, lp);
			} catch (Exception e) {
				SdkLog.error(TAG, " realShow addView Exception  " + e);
			}
		} else {
			return;
		}
	}

	/**
	 * Adds the hidden mask and then the icon at the saved point; while the guide is pending, the
	 * menu opens at once with FloatHideAnimListener as the end listener.
	 */
	@Override
	public void showFloat() {
		showFullView();
		addToWindow(this, layoutParams, pointX, pointY, true);
		if (showGuide) {
			expandMenu(new FloatHideAnimListener(this));
		}
	}




	/**
	 * Cancelling first makes the full 1.5 s count from this call.
	 */
	public void restartAutoHideTimer(){
		/// 恢复计时器时间
		autoHideTimer.cancel();
		autoHideTimer.start();
	}

	/**
	 * Removes only an attached view, or any view before KitKat; removeViewImmediate detaches
	 * synchronously, and errors are logged, not thrown.
	 */
	public void removeFromWindow(View view) {
		if (!(Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || view.isAttachedToWindow())) {
			return;
		}

		if (windowManager == null){
			return;
		}
		try {
			windowManager.removeViewImmediate(view);
		} catch (Exception e) {
			SdkLog.error(TAG, " removeViewImmediate  Exception  " + e);
		}
	}

	/**
	 * The icon and the mask go first; an open menu is then collapsed, and CollapseEndListener
	 * detaches the function views when that animation ends.
	 */
	@Override
	public void removeFloat() {
		removeFromWindow(this);
		removeFullView();
		if (isMenuOpen) {
			collapseMenu();
			hideGuide();
		}
		autoHideTimer.cancel();
	}
}
