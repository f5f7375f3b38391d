/*
 * A strip in the main color that fakes page-load progress with view animations instead of a real
 * value. startAnimation grows its width from the left edge, from 0 to 90% over 20 s, slowing as it
 * goes, and holds there. endAnimation either scales it from 90% to full or fades it out within 300
 * ms, then reports through the listener. Call startAnimation first, since the ending scale starts
 * from 90%.
 */
package com.iflytek.readassistant.base.skin.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

import com.iflytek.readassistant.R;

/**
 * 网页加载的虚拟进度条：开始时从左向右增长到九成，结束时走满（出错时淡出），结束动画完成后通知监听器
 */
public class XProgressView extends View {

	/** 开始动画走到九成所用的时间，与进度超时一致 */
	private static final long START_DURATION = 20000;

	/** 结束动画时长 */
	private static final long END_DURATION = 300;

	/**
	 * Both animations share this value, so the end animation starts where the start animation
	 * stops.
	 */
	private static final float START_SCALE = 0.9f;

	public XProgressView(Context context) {
		this(context, null);
	}

	public XProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(getResources().getColor(R.color.ra_color_main));
	}

	/**
	 * 开始虚拟进度
	 */
	public void startAnimation() {
		// X scales from 0 to START_SCALE while Y stays at 1. The pivot sits at relative (0,0), so
		// the bar grows from its left edge.
		ScaleAnimation animation = new ScaleAnimation(0f, START_SCALE, 1f, 1f,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
		animation.setDuration(START_DURATION);
		// Deceleration makes early progress fast and later progress slow, so the bar is past
		// halfway well before 10 s.
		animation.setInterpolator(new DecelerateInterpolator());
		// fillAfter keeps the last frame; without it the bar would snap back to its full laid-out
		// width when the animation ends.
		animation.setFillAfter(true);
		startAnimation(animation);
	}

	/**
	 * 结束虚拟进度
	 * @param listener 结束动画完成时通知
	 * @param isError 是否加载出错，出错时淡出，否则走满
	 */
	public void endAnimation(MyEndAnimationListener listener, boolean isError) {
		Animation animation;
		if (isError) {
			animation = new AlphaAnimation(1f, 0f);
		} else {
			// This always starts at START_SCALE, so ending before the start animation reaches 90%
			// first jumps the bar to 90%.
			animation = new ScaleAnimation(START_SCALE, 1f, 1f, 1f,
					Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
		}
		animation.setDuration(END_DURATION);
		animation.setFillAfter(true);
		animation.setAnimationListener(listener);
		startAnimation(animation);
	}

	/**
	 * 结束动画监听器，只需实现 onAnimationEnd
	 */
	public abstract static class MyEndAnimationListener implements Animation.AnimationListener {
		@Override
		public void onAnimationStart(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}
	}
}
