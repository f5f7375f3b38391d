/*
 * Keeps a LooperTextView cycling: when an animation it listens to ends, it asks the view to try
 * the next tip; start and repeat events are ignored.
 */
package com.iflytek.readassistant.biz.hotexpress.ui;

import android.view.animation.Animation;

/**
 * <li>Description:循环播放动画监听器
 */
class LooperAnimationListener implements Animation.AnimationListener {
	final LooperTextView owner;

	LooperAnimationListener(LooperTextView owner) {
		this.owner = owner;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.tryNextTip();
	}
}
