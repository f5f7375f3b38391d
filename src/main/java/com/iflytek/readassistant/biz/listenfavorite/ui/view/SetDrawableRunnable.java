/*
 * Main-thread step that wraps the blurred bitmap in a BitmapDrawable, using the view's resources,
 * and puts it on the DocumentSetInfoView's cover.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

class SetDrawableRunnable implements Runnable {
	final BlurRunnable task;
	final Bitmap bitmap;

	SetDrawableRunnable(BlurRunnable task, Bitmap bitmap) {
		this.task = task;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		task.target.owner.cover.setImageDrawable(new BitmapDrawable(
				task.target.owner.getResources(), bitmap));
	}
}
