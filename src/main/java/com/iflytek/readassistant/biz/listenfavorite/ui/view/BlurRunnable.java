/*
 * Background step of the cover pipeline. It blurs the loaded bitmap off the main thread, then
 * posts the result back to the main handler.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.view;

import android.graphics.Bitmap;

import com.iflytek.ys.core.bitmap.BitmapUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.thread.TaskRunner;

class BlurRunnable implements Runnable {
	final CoverTarget target;
	final Bitmap bitmap;

	BlurRunnable(CoverTarget target, Bitmap bitmap) {
		this.target = target;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		Bitmap blurBitmap = BitmapUtils.blurScaledBitmap(bitmap, 4,
				EnvironmentInfo.getScreenWidth(),
				EnvironmentInfo.getScreenWidth());
		// The view is touched only on the main thread, through SetDrawableRunnable.
		TaskRunner.getMainHandler().post(new SetDrawableRunnable(this, blurBitmap));
	}
}
