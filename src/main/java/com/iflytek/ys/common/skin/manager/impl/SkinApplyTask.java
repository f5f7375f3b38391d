/*
 * Runnable that reskins an activity in a fixed order. It tells the delegate's listener the change
 * has started, builds the view and applies the background, then reskins that view's tree and every
 * tracked view. It then lets the delegate apply the view, asks a SkinHost activity to refresh, and
 * finally reports the end.
 */
package com.iflytek.ys.common.skin.manager.impl;

import android.app.Activity;
import android.view.View;

import com.iflytek.ys.common.skin.manager.SkinChangeCallback;
import com.iflytek.ys.common.skin.manager.SkinHost;

class SkinApplyTask implements Runnable
{
	final SkinDelegate owner;
	final Activity activity;
	
	SkinApplyTask(SkinDelegate delegate,Activity activity)
	{
		this.owner = delegate;
		this.activity = activity;
	}
	
	@Override
	public void run()
	{
		// The listener is read once, so the start and end notices go to the same object.
		SkinChangeCallback listener = owner.getSkinListener();
		if(listener != null)
		{
			listener.onSkinChangeStart();
		}
		View view = owner.createView();
		owner.applyBackground();
		owner.manager.applySkin(view, true);
		// apply skin to other tracked view
		owner.manager.applyToTrackedViews();
		owner.applyView(view);
		if(this.activity instanceof SkinHost)
		{
			((SkinHost)activity).refreshSkin();
		}
		if(listener != null)
		{
			listener.onSkinChangeEnd();
		}
	}
}
