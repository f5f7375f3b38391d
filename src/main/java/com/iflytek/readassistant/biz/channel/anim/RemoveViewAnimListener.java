/*
 * Animator listener for a channel removal animation: it shows the floating icon when the animation
 * starts and, at the end, removes that icon from its container and makes the related item views
 * visible again.
 */
package com.iflytek.readassistant.biz.channel.anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.iflytek.readassistant.biz.channel.ui.view.ChannelEditItemView;
import com.iflytek.readassistant.route.common.entities.Channel;

/**
 * 执行removeView动画的listener
 */
class RemoveViewAnimListener extends AnimatorListenerAdapter {
	final ViewGroup container;
	final ImageView icon;
	final Channel channel;
	final ChannelEditItemView itemView;
	final ChannelAdapter host;

	RemoveViewAnimListener(ChannelAdapter host,ViewGroup container, ImageView icon, ChannelEditItemView itemView, Channel channel) {
		this.host = host;
		this.container = container;
		this.icon = icon;
		this.itemView = itemView;
		this.channel = channel;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		super.onAnimationStart(animation);
		icon.setVisibility(View.VISIBLE);
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		// The icon is only a temporary copy for the animation, so it has to leave the container
		// here or it would stay drawn over the grid.
		this.container.removeView(icon);
		if (itemView.getVisibility() == View.INVISIBLE) {
			itemView.setVisibility(View.VISIBLE);
		}
		// 恢复仍记录在动画中的频道视图
		ChannelEditItemView preItemView = host.animatingChannels.remove(channel);
		// The recorded view is restored only if it still shows this channel; a view now bound to
		// another channel keeps its current alpha and visibility.
		if (preItemView != null && channel.equals(preItemView.getChannel())) {
			preItemView.setItemAlpha(1F);
			preItemView.setVisibility(View.VISIBLE);
		}
	}
}
