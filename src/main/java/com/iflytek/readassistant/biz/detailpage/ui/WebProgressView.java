/*
 * Thin bar that animates toward a web page's load progress and hides itself once the bar reaches
 * 100. setProgress records a clamped target. An animator then moves currentProgress toward that
 * target, and onDraw paints that fraction of the view width. A skin change re-reads the main
 * color. The animator is cancelled when the view leaves its window.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import com.iflytek.readassistant.R;
import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.common.browser.listener.ProgressListener;
import com.iflytek.ys.common.skin.manager.SkinChangeCallback;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 显示网页加载进度的View
 */
public class WebProgressView extends View
		implements ValueAnimator.AnimatorUpdateListener, ProgressListener, SkinChangeCallback {
	private static final String TAG = "WebProgressView";

	/**
	 * Only a ColorDrawable can be recolored by setProgressColor.
	 */
	private Drawable progressDrawable = new ColorDrawable();
	private ValueAnimator animator = new ValueAnimator();

	/**
	 * The target is the last requested value, while the current value is what is drawn and is
	 * changed only by the animator or by a reset.
	 */
	private int targetProgress;
	private int currentProgress;

	public WebProgressView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		// Registering this view as the update listener is what moves currentProgress during the
		// animation.
		animator.addUpdateListener(this);
		// 设置初始颜色
		setProgressColor(getResources().getColor(R.color.ra_color_main));
	}

	public WebProgressView(Context context) {
		this(context, null);
	}

	@Override
	public void onSkinChangeEnd() {
		// The color is re-read from the skin resource manager so that it follows the newly applied
		// skin.
		setProgressColor(SkinManagerFactory.getSkinManager().getResourceManager().getColor(R.color.ra_color_main));
	}

	@Override
	public void onSkinChangeStart() {
	}

	@Override
	public void onProgressChanged(WebViewEx webView, int progress) {
		setProgress(progress);
	}

	public void setProgress(int progress) {
		SdkLog.debug(TAG, "setProgress() progress = " + progress);

		// Values outside 0 to 100 are clamped, so 150 becomes 100 and -5 becomes 0.
		if (progress > 100) {
			progress = 100;
		} else if (progress < 0) {
			progress = 0;
		}
		targetProgress = progress;
		// An equal value starts no animation. If one is running, it is cancelled and the bar stays
		// where it is drawn.
		if (currentProgress < targetProgress) {
			// 如果当前进度小于目标值，就进行动画执行
			animateToProgress();
		}else if(currentProgress > targetProgress ){
			// 进度回退时从0重新开始动画
			currentProgress = 0;
			// For example, with the bar at 80 and a new progress of 30, the bar restarts at 0 and
			// animates from 0 to 30.
			animateToProgress();
		} else if (animator.isRunning()) {
			// 取消动画
			animator.cancel();
		}
	}

	private void animateToProgress() {
		// The running animation is cancelled first so that the new range starts from the bar's
		// current drawn value.
		if (animator.isRunning()) {
			animator.cancel();
		}
		animator.setIntValues(currentProgress, targetProgress);
		animator.start();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Cancelling on detach stops further updates that would call setVisibility and invalidate
		// on a detached view.
		if (animator.isRunning()) {
			animator.cancel();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// For example, at 40 percent on a 500 px view the bar is 200 px wide. Its height reaches
		// getBottom().
		if (progressDrawable != null) {
			// 需要绘制的长度
			int width = Math.round((currentProgress / 100F) * getWidth());
			progressDrawable.setBounds(0, 0, width, getBottom());
			progressDrawable.draw(canvas);
		}
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// This is the only place, apart from the reset in setProgress, where the drawn progress
		// changes.
		currentProgress = (Integer) animation.getAnimatedValue();
		if (currentProgress == 100) {
			// 当进度完成后，再隐藏
			if (getVisibility() != View.GONE) {
				setVisibility(View.GONE);
			}
		} else if (getVisibility() != View.VISIBLE) {
			// Any value below 100 makes the bar visible again, for example when a new page starts
			// loading after an earlier one finished.
			setVisibility(View.VISIBLE);
		}
		invalidate();
	}

	/**
	 * 设置进度条的颜色
	 */
	public void setProgressColor(int color) {
		// The color is applied only if the drawable is a ColorDrawable, and the view is redrawn
		// only in that case.
		if (progressDrawable instanceof ColorDrawable) {
			((ColorDrawable) progressDrawable).setColor(color);
			invalidate();
		}
	}

	public void setInterpolator(Interpolator interpolator) {
		// The interpolator applies to each later animation, because the same animator is reused.
		animator.setInterpolator(interpolator);
	}

	/**
	 * 设置动画时间
	 */
	public void setAnimationDuration(int duration) {
		// The duration applies to each later animation, and the default duration stays in effect
		// until this is called.
		animator.setDuration(duration);
	}
}
